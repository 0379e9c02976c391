/*
 * Fills one Assembly from the child elements of an Assembly node: AssemblyName becomes its name
 * record with a parsed version, Attributes becomes its attribute array, and Modules becomes its
 * module array. MetadataXmlParser.parseAssembly creates the empty Assembly and passes this handler
 * to forEachChild, which calls handle once per child element. Any other element name throws a
 * MetadataParseException.
 */
package com.aspose.barcode.internal.metadata;

import com.aspose.barcode.internal.metadatamodel.Assembly;
import com.aspose.barcode.internal.metadatamodel.AssemblyName;
import com.aspose.barcode.internal.metadatamodel.AttributeInfo;
import com.aspose.barcode.internal.metadatamodel.ModuleInfo;
import com.aspose.barcode.internal.runtime.Version;

import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Element;

final class AssemblyHandler implements MetadataXmlParser.ElementHandler {
    final Assembly assembly;

    AssemblyHandler(Assembly assembly) {
        this.assembly = assembly;
    }

    public void handle(Element child) {
        // indexOfName gives the position of the node name in this list, so 0, 1 and 2 select the
        // cases below and -1 reaches default. A repeated child element overwrites the value stored
        // from the earlier one.
        switch(MetadataXmlParser.indexOfName(child.getNodeName(), "AssemblyName", "Attributes", "Modules")) {
            case 0:
                this.assembly.assemblyName = this.parseAssemblyName(child);
                break;
            case 1:
                Set<AttributeInfo> attrSet = MetadataXmlParser.parseAttributes(child);
                this.assembly.attributes = attrSet.toArray(new AttributeInfo[attrSet.size()]);
                break;
            case 2:
                Set<ModuleInfo> modulesSet = MetadataXmlParser.parseModules(child);
                Iterator iterator = modulesSet.iterator();

                while(iterator.hasNext()) {
                    ModuleInfo module = (ModuleInfo)iterator.next();
                    // Each module gets a back-reference to the owning assembly before the set is
                    // copied into the array.
                    module.assembly = this.assembly;
                }

                this.assembly.modules = modulesSet.toArray(new ModuleInfo[modulesSet.size()]);
                break;
            default:
                MetadataXmlParser.unexpectedNode(child);
        }

    }

    /**
     * Name and PublicKeyToken are required and throw when absent. The Version child is optional,
     * so without it version stays null, and findSameAssembly then matches it only with another
     * null version.
     */
    private AssemblyName parseAssemblyName(Element element) {
        MetadataXmlParser.expectElement(element, "AssemblyName");
        final AssemblyName assemblyName = new AssemblyName();
        assemblyName.name = MetadataXmlParser.requireAttribute(element, "Name");
        assemblyName.publicKeyToken = MetadataXmlParser.requireAttribute(element, "PublicKeyToken");
        MetadataXmlParser.forEachChild(element.getChildNodes(), new MetadataXmlParser.ElementHandler() {
            public void handle(Element child) {
                switch(MetadataXmlParser.indexOfName(child.getNodeName(), "Version")) {
                    case 0:
                        assemblyName.version = this.parseVersion(child);
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

            }

            private Version parseVersion(Element element) {
                MetadataXmlParser.expectElement(element, "Version");
                int major = MetadataXmlParser.getIntAttribute(element, "Major");
                int minor = MetadataXmlParser.getIntAttribute(element, "Minor");
                int revision = MetadataXmlParser.getIntAttribute(element, "Revision");
                int build = MetadataXmlParser.getIntAttribute(element, "Build");
                // Revision is read before Build but passed after it, in the order major, minor,
                // build, revision.
                return new Version(major, minor, build, revision);
            }
        });
        return assemblyName;
    }
}
