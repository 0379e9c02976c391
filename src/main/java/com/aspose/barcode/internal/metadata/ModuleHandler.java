/*
 * Fills a ModuleInfo from its child elements, accepting only Namespaces. The types gathered under
 * Namespaces get a back-reference to the module and are stored as its types array. Any other child
 * throws MetadataParseException.
 */
package com.aspose.barcode.internal.metadata;

import com.aspose.barcode.internal.metadatamodel.ModuleInfo;
import com.aspose.barcode.internal.metadatamodel.TypeInfo;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;

final class ModuleHandler implements MetadataXmlParser.ElementHandler {
    final ModuleInfo module;

    ModuleHandler(ModuleInfo module) {
        this.module = module;
    }

    public void handle(Element child) {
        switch(MetadataXmlParser.indexOfName(child.getNodeName(), "Namespaces")) {
            case 0:
                Set<TypeInfo> typesSet = this.parseNamespaces(child);
                Iterator iterator = typesSet.iterator();

                while(iterator.hasNext()) {
                    TypeInfo type = (TypeInfo)iterator.next();
                    type.module = this.module;
                }

                this.module.types = typesSet.toArray(new TypeInfo[typesSet.size()]);
                break;
            default:
                MetadataXmlParser.unexpectedNode(child);
        }

    }

    private Set<TypeInfo> parseNamespaces(Element element) {
        MetadataXmlParser.expectElement(element, "Namespaces");
        final LinkedHashSet<TypeInfo> namespaces = new LinkedHashSet();
        // The same set is handed to NamespaceHandler and returned, so whatever that handler adds
        // becomes the module's types.
        MetadataXmlParser.forEachChild(element.getChildNodes(), new NamespaceHandler(this, namespaces));
        return namespaces;
    }
}
