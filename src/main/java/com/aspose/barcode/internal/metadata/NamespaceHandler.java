/*
 * Handles Namespace elements in module metadata. For each one it reads the required Name attribute
 * and parses every child Class, Structure, Interface, Enumeration or Delegate element into a
 * TypeInfo through MetadataXmlParser. It stamps the namespace name on that TypeInfo and adds it to
 * the results set passed in by the creator. Any other element name, at either level, goes to
 * MetadataXmlParser.unexpectedNode.
 */
package com.aspose.barcode.internal.metadata;

import com.aspose.barcode.internal.metadatamodel.TypeInfo;

import java.util.LinkedHashSet;

import org.w3c.dom.Element;

class NamespaceHandler implements MetadataXmlParser.ElementHandler {
    final ModuleHandler outer;
    final LinkedHashSet results;

    NamespaceHandler(ModuleHandler outer, LinkedHashSet results) {
        this.outer = outer;
        this.results = results;
    }

    @Override
    public void handle(Element node) {
        // indexOfName gives the position of the node name among the listed names; only 0 is valid
        // here.
        switch(MetadataXmlParser.indexOfName(node.getNodeName(), "Namespace")) {
            case 0:
                readNamespace(node);
                break;
            default:
                MetadataXmlParser.unexpectedNode(node);
        }
    }

    private void readNamespace(Element node) {
        MetadataXmlParser.expectElement(node, "Namespace");
        final String namespaceName = MetadataXmlParser.requireAttribute(node, "Name");
        MetadataXmlParser.forEachChild(node.getChildNodes(), new MetadataXmlParser.ElementHandler() {
            @Override
            public void handle(Element child) {
                TypeInfo type = null;
                switch (MetadataXmlParser.indexOfName(child.getNodeName(), "Class", "Structure", "Interface", "Enumeration", "Delegate"))
                {
                    case 0:
                        type = MetadataXmlParser.parseClass(child);
                        break;
                    case 1:
                        type = MetadataXmlParser.parseStructure(child);
                        break;
                    case 2:
                        type = MetadataXmlParser.parseInterface(child);
                        break;
                    case 3:
                        type = MetadataXmlParser.parseEnumeration(child);
                        break;
                    case 4:
                        type = MetadataXmlParser.parseDelegate(child);
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

                // type stays null for an unexpected child, so nothing is added for it.
                if (type != null) {
                    type.namespaceName = namespaceName;
                    // results keeps insertion order, so types appear in document order.
                    results.add(type);
                }
            }
        });
    }
}
