/*
 * Turns a DOM tree of metadata XML into the metadatamodel objects by descending one element kind
 * at a time: Assemblies, Assembly, Modules, Module, then types, members, parameters and
 * attributes. Each parse method first checks the element name with expectElement and reads
 * required attributes with requireAttribute. It then walks child elements through forEachChild,
 * using a handler whose switch on indexOfName picks the sub-parser. Children are gathered in
 * LinkedHashSets so document order is kept before they are copied into the model arrays. Each
 * child record gets a back-reference to its owner. An unknown element or a missing required
 * attribute throws MetadataParseException, so parsing stops rather than returning a partial tree.
 */
package com.aspose.barcode.internal.metadata;

import com.aspose.barcode.internal.metadatamodel.Assembly;
import com.aspose.barcode.internal.metadatamodel.AttributeInfo;
import com.aspose.barcode.internal.metadatamodel.ConstructorMember;
import com.aspose.barcode.internal.metadatamodel.EventMember;
import com.aspose.barcode.internal.metadatamodel.ExecutableMember;
import com.aspose.barcode.internal.metadatamodel.FieldMember;
import com.aspose.barcode.internal.metadatamodel.Member;
import com.aspose.barcode.internal.metadatamodel.MethodMember;
import com.aspose.barcode.internal.metadatamodel.ModuleInfo;
import com.aspose.barcode.internal.metadatamodel.ParameterInfo;
import com.aspose.barcode.internal.metadatamodel.PropertyMember;
import com.aspose.barcode.internal.metadatamodel.TypeInfo;
import com.aspose.barcode.internal.modelsupport.MetadataParseException;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class MetadataXmlParser {
    /**
     * Entry point: the root must be an Assemblies element. Each child element is handed to
     * parseAssembly, whose name check rejects anything that is not an Assembly.
     */
    static Set<Assembly> parseAssemblies(Element element) {
        expectElement(element, "Assemblies");
        final Set<Assembly> assemblies = new LinkedHashSet();
        forEachChild(element.getChildNodes(), new ElementHandler() {
            public void handle(Element child) {
                Assembly assembly = MetadataXmlParser.parseAssembly(child);
                assemblies.add(assembly);
            }
        });
        return assemblies;
    }

    /**
     * AssemblyHandler fills the new Assembly as each child element arrives.
     */
    private static Assembly parseAssembly(Element element) {
        expectElement(element, "Assembly");
        Assembly assembly = new Assembly();
        forEachChild(element.getChildNodes(), new AssemblyHandler(assembly));
        return assembly;
    }

    /**
     * Only Module children are accepted. AssemblyHandler later sets each module's assembly
     * back-reference.
     */
    static Set<ModuleInfo> parseModules(Element element) {
        expectElement(element, "Modules");
        final Set<ModuleInfo> modules = new LinkedHashSet();
        forEachChild(element.getChildNodes(), new ElementHandler() {
            public void handle(Element child) {
                switch (MetadataXmlParser.indexOfName(child.getNodeName(), "Module")) {
                    case 0:
                        ModuleInfo module = MetadataXmlParser.parseModule(child);
                        modules.add(module);
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

            }
        });
        return modules;
    }

    /**
     * Name and ScopeName are required. ModuleHandler handles the Namespaces child and fills
     * module.types.
     */
    private static ModuleInfo parseModule(Element element) {
        expectElement(element, "Module");
        ModuleInfo module = new ModuleInfo();
        module.name = requireAttribute(element, "Name");
        module.scopeName = requireAttribute(element, "ScopeName");
        forEachChild(element.getChildNodes(), new ModuleHandler(module));
        return module;
    }

    /**
     * Shared body for the five type kinds: the caller has already checked the element name and
     * sets the kind flag afterwards. The Attributes XML attribute is the required integer flags
     * value, while an Attributes child element holds the attribute list.
     */
    private static TypeInfo parseTypeInfo(Element element) {
        final TypeInfo typeInfo = new TypeInfo();
        typeInfo.name = requireAttribute(element, "Name");
        typeInfo.flags = getIntAttribute(element, "Attributes");
        if (element.hasAttribute("JavaName")) {
            typeInfo.javaName = element.getAttribute("JavaName");
        }

        forEachChild(element.getChildNodes(), new ElementHandler() {
            public void handle(Element child) {
                switch (MetadataXmlParser.indexOfName(child.getNodeName(), "TypeParameters", "Interfaces", "Attributes", "Members")) {
                    case 0:
                        Set<String> typeParametersSet = MetadataXmlParser.parseTypeParameters(child);
                        typeInfo.typeParameters = typeParametersSet.toArray(new String[typeParametersSet.size()]);
                    case 1:
                        // Interfaces are ignored.
                        break;
                    case 2:
                        Set<AttributeInfo> attrSet = MetadataXmlParser.parseAttributes(child);
                        typeInfo.attributes = attrSet.toArray(new AttributeInfo[attrSet.size()]);
                        break;
                    case 3:
                        // Passing typeInfo lets every parsed member carry it as declaringType.
                        Set<Member> memSet = MetadataXmlParser.parseMembers(child, typeInfo);
                        typeInfo.members = memSet.toArray(new Member[memSet.size()]);
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

            }
        });
        return typeInfo;
    }

    /**
     * The five kind parsers below differ only in the element name they expect and the flag they
     * set on the shared result.
     */
    static TypeInfo parseDelegate(Element element) {
        expectElement(element, "Delegate");
        TypeInfo typeInfo = parseTypeInfo(element);
        typeInfo.isDelegate = true;
        return typeInfo;
    }

    static TypeInfo parseEnumeration(Element element) {
        expectElement(element, "Enumeration");
        TypeInfo typeInfo = parseTypeInfo(element);
        typeInfo.isEnumeration = true;
        return typeInfo;
    }

    static TypeInfo parseInterface(Element element) {
        expectElement(element, "Interface");
        TypeInfo typeInfo = parseTypeInfo(element);
        typeInfo.isInterface = true;
        return typeInfo;
    }

    static TypeInfo parseStructure(Element element) {
        expectElement(element, "Structure");
        TypeInfo typeInfo = parseTypeInfo(element);
        typeInfo.isStructure = true;
        return typeInfo;
    }

    static TypeInfo parseClass(Element element) {
        expectElement(element, "Class");
        TypeInfo typeInfo = parseTypeInfo(element);
        typeInfo.isClass = true;
        return typeInfo;
    }

    /**
     * Returns null, not an empty string, when JavaName is absent, so callers can tell a missing
     * name from an empty one.
     */
    private static String getJavaName(Element element) {
        return element.hasAttribute("JavaName") ? element.getAttribute("JavaName") : null;
    }

    /**
     * The member classes keep Object identity equality, so every parsed member is a distinct set
     * entry, in document order.
     */
    private static Set<Member> parseMembers(Element element, final TypeInfo type) {
        expectElement(element, "Members");
        final Set<Member> members = new LinkedHashSet();
        forEachChild(element.getChildNodes(), new ElementHandler() {
            public void handle(Element child) {
                Member member = null;
                int index = MetadataXmlParser.indexOfName(child.getNodeName(), "Ctor", "Field", "Method", "Property", "Event");
                switch (index) {
                    case 0:
                        member = MetadataXmlParser.parseConstructor(child, type);
                        break;
                    case 1:
                        member = MetadataXmlParser.parseField(child, type);
                        break;
                    case 2:
                        member = MetadataXmlParser.parseMethod(child, type);
                        break;
                    case 3:
                        member = MetadataXmlParser.parseProperty(child, type);
                        break;
                    case 4:
                        member = MetadataXmlParser.parseEvent(child, type);
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

                // unexpectedNode always throws, so member is non-null whenever this line runs.
                members.add(member);
            }
        });
        return members;
    }

    /**
     * Name and the integer Attributes flags are required, and JavaName is optional. Each parameter
     * gets this constructor as its owner.
     */
    private static ConstructorMember parseConstructor(Element element, TypeInfo declaringType) {
        expectElement(element, "Ctor");
        final ConstructorMember constructor = new ConstructorMember();
        constructor.name = requireAttribute(element, "Name");
        constructor.flags = getIntAttribute(element, "Attributes");
        constructor.javaName = getJavaName(element);
        constructor.declaringType = declaringType;
        forEachChild(element.getChildNodes(), new ElementHandler() {
            public void handle(Element child) {
                switch (MetadataXmlParser.indexOfName(child.getNodeName(), "Attributes", "Parameters")) {
                    case 0:
                        Set<AttributeInfo> attrSet = MetadataXmlParser.parseAttributes(child);
                        constructor.attributes = attrSet.toArray(new AttributeInfo[attrSet.size()]);
                        break;
                    case 1:
                        Set<ParameterInfo> paramsSet = MetadataXmlParser.parseParameters(child, constructor);
                        constructor.parameters = paramsSet.toArray(new ParameterInfo[paramsSet.size()]);
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

            }
        });
        return constructor;
    }

    /**
     * No children are read for a field. FieldType, Name and Attributes are all required.
     */
    private static FieldMember parseField(Element element, TypeInfo declaringType) {
        expectElement(element, "Field");
        FieldMember field = new FieldMember();
        field.typeName = requireAttribute(element, "FieldType");
        field.name = requireAttribute(element, "Name");
        field.flags = getIntAttribute(element, "Attributes");
        field.javaName = getJavaName(element);
        field.declaringType = declaringType;
        return field;
    }

    /**
     * Unlike properties and events, methods require both the Attributes flags and a ReturnType
     * attribute.
     */
    private static MethodMember parseMethod(Element element, TypeInfo declaringType) {
        expectElement(element, "Method");
        final MethodMember method = new MethodMember();
        method.name = requireAttribute(element, "Name");
        method.flags = getIntAttribute(element, "Attributes");
        method.javaName = getJavaName(element);
        method.returnType = requireAttribute(element, "ReturnType");
        method.declaringType = declaringType;
        forEachChild(element.getChildNodes(), new ElementHandler() {
            public void handle(Element child) {
                switch (MetadataXmlParser.indexOfName(child.getNodeName(), "Attributes", "TypeParameters", "Parameters")) {
                    case 0:
                        Set<AttributeInfo> attrSet = MetadataXmlParser.parseAttributes(child);
                        method.attributes = attrSet.toArray(new AttributeInfo[attrSet.size()]);
                        break;
                    case 1:
                        Set<String> paramsSet = MetadataXmlParser.parseTypeParameters(child);
                        method.typeParameters = paramsSet.toArray(new String[paramsSet.size()]);
                        break;
                    case 2:
                        Set<ParameterInfo> parameterSet = MetadataXmlParser.parseParameters(child, method);
                        method.parameters = parameterSet.toArray(new ParameterInfo[parameterSet.size()]);
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

            }
        });
        return method;
    }

    /**
     * The flags attribute is optional here, so flags stays 0 when it is absent. Accessors are
     * parsed with the property's declaring type and kept in document order.
     */
    private static PropertyMember parseProperty(Element element, final TypeInfo type) {
        expectElement(element, "Property");
        final PropertyMember property = new PropertyMember();
        property.name = requireAttribute(element, "Name");
        if (element.hasAttribute("Attributes")) {
            property.flags = getIntAttribute(element, "Attributes");
        }

        property.javaName = getJavaName(element);
        property.declaringType = type;
        final Set<MethodMember> methods = new LinkedHashSet();
        forEachChild(element.getChildNodes(), new ElementHandler() {
            public void handle(Element child) {
                MethodMember method = null;
                switch (MetadataXmlParser.indexOfName(child.getNodeName(), "Attributes", "Method")) {
                    case 0:
                        Set<AttributeInfo> attrSet = MetadataXmlParser.parseAttributes(child);
                        property.attributes = attrSet.toArray(new AttributeInfo[attrSet.size()]);
                        break;
                    case 1:
                        method = MetadataXmlParser.parseMethod(child, type);
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

                // Only Method elements add to the accessor set.
                if (method != null) {
                    methods.add(method);
                }
            }
        });
        property.accessors = methods.toArray(new MethodMember[methods.size()]);
        return property;
    }

    /**
     * Follows the same steps as parseProperty, except that the Method children become
     * event.methods.
     */
    private static EventMember parseEvent(Element element, TypeInfo declaringType) {
        expectElement(element, "Event");
        final EventMember event = new EventMember();
        event.name = requireAttribute(element, "Name");
        if (element.hasAttribute("Attributes")) {
            event.flags = getIntAttribute(element, "Attributes");
        }

        event.javaName = getJavaName(element);
        event.declaringType = declaringType;
        final Set<MethodMember> methods = new LinkedHashSet();
        forEachChild(element.getChildNodes(), new ElementHandler() {
            public void handle(Element child) {
                MethodMember method = null;
                switch (MetadataXmlParser.indexOfName(child.getNodeName(), "Attributes", "Method")) {
                    case 0:
                        Set<AttributeInfo> attrSet = MetadataXmlParser.parseAttributes(child);
                        event.attributes = attrSet.toArray(new AttributeInfo[attrSet.size()]);
                        break;
                    case 1:
                        // Methods under an event are parsed with no declaring type, unlike
                        // property accessors.
                        method = MetadataXmlParser.parseMethod(child, null);
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

                if (method != null) {
                    methods.add(method);
                }
            }
        });
        event.methods = methods.toArray(new MethodMember[methods.size()]);
        return event;
    }

    /**
     * When a node has no Attributes child, its owner's attributes field stays null. An empty
     * Attributes element gives a zero-length array instead.
     */
    static Set<AttributeInfo> parseAttributes(Element element) {
        expectElement(element, "Attributes");
        final Set<AttributeInfo> attributes = new LinkedHashSet();
        forEachChild(element.getChildNodes(), new ElementHandler() {
            public void handle(Element child) {
                AttributeInfo attribute = null;
                switch (MetadataXmlParser.indexOfName(child.getNodeName(), "Attribute")) {
                    case 0:
                        attribute = MetadataXmlParser.parseAttribute(child);
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

                attributes.add(attribute);
            }
        });
        return attributes;
    }

    /**
     * Only the Name attribute is read. Child elements of an Attribute node are not visited.
     */
    private static AttributeInfo parseAttribute(Element element) {
        expectElement(element, "Attribute");
        AttributeInfo attribute = new AttributeInfo();
        attribute.name = requireAttribute(element, "Name");
        return attribute;
    }

    /**
     * Names are Strings compared by value, so duplicates collapse: two TypeParameter children
     * named T give an array of length one.
     */
    private static Set<String> parseTypeParameters(Element element) {
        expectElement(element, "TypeParameters");
        final Set<String> typeParameters = new LinkedHashSet();
        forEachChild(element.getChildNodes(), new ElementHandler() {
            public void handle(Element child) {
                String parameter = null;
                switch (MetadataXmlParser.indexOfName(child.getNodeName(), "TypeParameter")) {
                    case 0:
                        parameter = MetadataXmlParser.requireAttribute(child, "Name");
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

                typeParameters.add(parameter);
            }
        });
        return typeParameters;
    }

    /**
     * position is a one-element array because the anonymous handler may only capture a final local
     * yet must bump the counter. Parameters are numbered from 0 in document order, so three
     * Parameter children get 0, 1 and 2.
     */
    private static Set<ParameterInfo> parseParameters(Element element, final ExecutableMember owner) {
        expectElement(element, "Parameters");
        final Set<ParameterInfo> parameters = new LinkedHashSet();
        final int[] position = new int[]{0};
        forEachChild(element.getChildNodes(), new ElementHandler() {
            public void handle(Element child) {
                ParameterInfo parameter = null;
                switch (MetadataXmlParser.indexOfName(child.getNodeName(), "Parameter")) {
                    case 0:
                        parameter = MetadataXmlParser.parseParameter(child);
                        parameter.position = position[0]++;
                        parameter.owner = owner;
                        break;
                    default:
                        MetadataXmlParser.unexpectedNode(child);
                }

                parameters.add(parameter);
            }
        });
        return parameters;
    }

    /**
     * Name and Type are required. The Attributes flags are optional and default to 0.
     */
    private static ParameterInfo parseParameter(Element element) {
        expectElement(element, "Parameter");
        ParameterInfo parameter = new ParameterInfo();
        parameter.name = requireAttribute(element, "Name");
        parameter.typeName = requireAttribute(element, "Type");
        if (element.hasAttribute("Attributes")) {
            parameter.flags = getIntAttribute(element, "Attributes");
        }

        return parameter;
    }

    // Passes only element nodes to the handler.
    static void forEachChild(NodeList list, ElementHandler handler) {
        for(int i = 0; i < list.getLength(); ++i) {
            Node node = list.item(i);
            // 1 is the DOM ELEMENT_NODE type, so whitespace text and comment nodes between
            // elements never reach a handler, and handlers can reject every name they do not
            // recognize.
            if (node.getNodeType() == 1) {
                handler.handle((Element)node);
            }
        }

    }

    /**
     * Returns the index of the first entry equal to name, or -1 when none matches or names is
     * null. Example: "Modules" against AssemblyName, Attributes, Modules gives 2, while "Module"
     * gives -1 and so reaches the caller's default case.
     */
    static int indexOfName(String name, String... names) {
        if (names == null) {
            return -1;
        } else {
            int i = 0;

            for(int n = names.length; i < n; ++i) {
                if (name.equals(names[i])) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Returns normally only when the node name equals name exactly, case included. Otherwise it
     * throws through unexpectedNode.
     */
    static void expectElement(Element element, String name) {
        if (!name.equals(element.getNodeName())) {
            unexpectedNode(element);
        }

    }

    /**
     * Always throws, so in each switch the statements after the default case run only for the
     * matching cases.
     */
    static void unexpectedNode(Element child) {
        throw new MetadataParseException(StringUtil.format("Unexpected node: {0}", new Object[]{child.getNodeName()}));
    }

    /**
     * hasAttribute is checked first so that a missing attribute fails with both the attribute and
     * node names in the message.
     */
    static String requireAttribute(Element element, String name) {
        if (!element.hasAttribute(name)) {
            throw new MetadataParseException(StringUtil.format("Expected attribute \"{0}\" not found for node \"{1}\"", new Object[]{name, element.getNodeName()}));
        } else {
            return element.getAttribute(name);
        }
    }

    /**
     * The value must exist and parse as a decimal int. A non-numeric value raises
     * NumberFormatException from Integer.parseInt rather than MetadataParseException.
     */
    static int getIntAttribute(Element element, String name) {
        return Integer.parseInt(requireAttribute(element, name));
    }

    /**
     * Callback that forEachChild gives each child element. The handlers in this package either
     * store the parsed child or throw for an unknown name.
     */
    interface ElementHandler {
        void handle(Element element);
    }
}
