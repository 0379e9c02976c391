/*
 * Models an XML attribute node whose name lives in a QualifiedName taken from the owner document's
 * name scope and whose value is held as child text nodes. The constructor enforces the reserved
 * xmlns and xml bindings and, unless told to skip, validates and interns the names. setNodeValue
 * and onValueChanged tell the owner document about changes, and writeTo serializes the attribute
 * unless it has been marked as defaulted. Base URI, depth and schema type lookups come from the
 * owner element.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.StringUtil;

public class XmlAttributeNode extends XmlNodeBase implements IAttribute {
    /**
     * Replaced as a whole by setPrefix and not changed in place; the prefix, local name and
     * namespace getters all read from it.
     */
    private QualifiedName qualifiedName;
    /**
     * Package-visible; markDefaulted sets it and setNodeValue clears it, and while it is true
     * isSpecified returns false and writeTo emits nothing.
     */
    boolean defaulted;
    private NodeOwner parentRef;
    private NodeMetadata ownerInfo;

    protected XmlAttributeNode(String prefix, String localName, String namespaceUri, XmlDocument ownerDoc) {
        this(prefix, localName, namespaceUri, ownerDoc, false, true);
    }

    XmlAttributeNode(String prefix, String localName, String namespaceUri, XmlDocument ownerDoc, boolean skipValidation, boolean validateXmlns) {
        super(ownerDoc);
        // With skipValidation, a null prefix or namespace is kept as given, and the names are
        // neither checked nor interned.
        if (!skipValidation) {
            prefix = prefix != null ? prefix : StringUtil.EMPTY;
            namespaceUri = namespaceUri != null ? namespaceUri : StringUtil.EMPTY;
        }
        // A namespace declaration, meaning prefix "xmlns" or no prefix with local name "xmlns",
        // must use the xmlns namespace URI; for example xmlns:a bound to any other URI throws.
        if (validateXmlns &&
                ("xmlns".equals(prefix) || "".equals(prefix) && "xmlns".equals(localName))) {
            if (!"http://www.w3.org/2000/xmlns/".equals(namespaceUri))
                throw new ArgumentException("Invalid attribute namespace for namespace declaration.");
        } else if (validateXmlns && "xml".equals(prefix) && !"http://www.w3.org/XML/1998/namespace".equals(namespaceUri)) {
            // The reserved "xml" prefix is likewise allowed only with its own namespace URI, and
            // the same message is used.
            throw new ArgumentException("Invalid attribute namespace for namespace declaration.");
        }
        if (!skipValidation) {
            if (!"".equals(prefix) && !NameValidator.isValidName(prefix))
                throw new ArgumentException("Invalid attribute prefix.");
            if (!NameValidator.isValidName(localName))
                throw new ArgumentException("Invalid attribute local name.");
            // Interning in the document's name table happens only after validation, so rejected
            // names never enter the table.
            prefix = ownerDoc.getNameTable().intern(prefix);
            localName = ownerDoc.getNameTable().intern(localName);
            namespaceUri = ownerDoc.getNameTable().intern(namespaceUri);
        }
        // Runs whether or not validation was skipped, so every attribute gets a QualifiedName from
        // the document's name scope.
        qualifiedName = ownerDoc.getNameScope().getOrCreate(prefix, localName, namespaceUri, true);
    }

    @Override
    public NodeOwner getParentRef() {
        return parentRef;
    }

    @Override
    public void setParentRef(NodeOwner value) {
        parentRef = value;
    }

    /**
     * Gives the attribute's own namespace, the same value as getNamespaceUriField.
     */
    @Override
    public String getNamespaceUri() {
        return qualifiedName.namespaceUri;
    }

    @Override
    public void setValue(String value) {
        setNodeValue(value);
    }

    @Override
    public void onValueChanged(String newValue) {
        // normalize runs before the change arguments are built; the schema slot is null when the
        // document has no schema info, and the event fires itself before the owner document's
        // fireChange receives it.
        normalize();
        NamespaceScope curTbl = getNamespaceScope();
        ChangeArgs args = new ChangeArgs(getOwnerDocument().getNameTable(), curTbl,
                getOwnerDocument().getSchemaInfo() != null ? getOwnerDocument().getSchemaInfo().getSchema() : null,
                getNamespaceUri(), getBaseUri(), getDepth(), null);
        NodeChangeEvent changeArgs = new NodeChangeEvent(newValue, 2, args);
        changeArgs.setContext(getOwnerDocument().getContext());
        changeArgs.fire();
        getOwnerDocument().fireChange(changeArgs, this);
    }

    @Override
    public String getLocalName() {
        return qualifiedName.localName;
    }

    @Override
    public String getResolvedName() {
        // Resolves against the document's name scope on every call instead of caching the result.
        return qualifiedName.resolve(getOwnerDocument().getNameScope());
    }

    @Override
    public String getNamespaceUriField() {
        return qualifiedName.namespaceUri;
    }

    @Override
    public int getNodeType() {
        return 2;
    }

    @Override
    int getNodeKind() {
        return 2;
    }

    @Override
    public XmlDocument getOwnerDocument() {
        return super.getOwnerDocument();
    }

    public XmlElement getParentElement() {
        return getOwnerElement();
    }

    @Override
    public XmlNodeBase getPreviousSibling() {
        return null;
    }

    @Override
    public String getPrefix() {
        return qualifiedName.prefix;
    }

    @Override
    public void setPrefix(String value) {
        // The read-only check comes first; an attribute with the "xmlns" prefix may only keep that
        // prefix, and the new QualifiedName keeps the current local name and namespace.
        if (isReadOnly()) {
            throw new XmlException("This node is readonly.");
        }
        if ("xmlns".equals(qualifiedName.prefix) && !"xmlns".equals(value)) {
            throw new ArgumentException("Cannot bind to the reserved namespace.");
        }
        String prefix = getOwnerDocument().getNameTable().intern(value);
        qualifiedName = getOwnerDocument().getNameScope().getOrCreate(prefix, qualifiedName.localName, qualifiedName.namespaceUri, true);
    }

    @Override
    public NodeMetadata getOwnerInfo() {
        return ownerInfo;
    }

    @Override
    void setOwnerInfo(NodeMetadata value) {
        ownerInfo = value;
    }

    public boolean isSpecified() {
        return !defaulted;
    }

    @Override
    public String getName() {
        return getDisplayName();
    }

    /**
     * The read-only check runs before the document is notified. A single character-data child is
     * updated in place. With no children, or when the first child is not character data or has a
     * next sibling, the node removes its children and appends a new text node.
     */
    @Override
    public void setNodeValue(String value) {
        if (isReadOnly()) {
            throw new ArgumentException("Attempt to modify a read-only node.");
        }
        // The document is told about the change before any child is touched, so at that point the
        // node still holds its old children.
        getOwnerDocument().notifyAttributeChange(this, getDisplayName(), value);
        XmlNodeBase childNode = getFirstChild();
        XmlNodeBase firstChild = childNode instanceof CharacterDataNode ? childNode : null;
        if (firstChild == null) {
            while (getFirstChild() != null) removeChild(getFirstChild());
            appendChildInternal(getOwnerDocument().createTextNode(value), false);
        } else {
            if (getFirstChild().getNextSibling() != null) {
                while (getFirstChild() != null) removeChild(getFirstChild());
                appendChildInternal(getOwnerDocument().createTextNode(value), false);
            } else {
                firstChild.setNodeValue(value);
            }
        }
        // Any assignment, even of the same text, turns a defaulted attribute into a specified one
        // that writeTo will emit.
        defaulted = false;
    }

    @Override
    String getBaseUri() {
        // A detached attribute reports an empty base URI; getDepth likewise falls back to 0.
        return getParentElement() != null ? getParentElement().getBaseUri() : StringUtil.EMPTY;
    }

    @Override
    int getDepth() {
        return getParentElement() != null ? getParentElement().getDepth() : 0;
    }

    @Override
    public XmlNodeBase appendChild(XmlNodeBase newChild) {
        return super.appendChild(newChild);
    }

    @Override
    public XmlNodeBase insertBefore(XmlNodeBase newChild, XmlNodeBase refChild) {
        return super.insertBefore(newChild, refChild);
    }

    @Override
    public XmlNodeBase replaceChild(XmlNodeBase newChild, XmlNodeBase oldChild) {
        return super.replaceChild(newChild, oldChild);
    }

    @Override
    public XmlNodeBase removeChild(XmlNodeBase oldChild) {
        return super.removeChild(oldChild);
    }

    @Override
    public XmlNodeBase insertAfter(XmlNodeBase newNode) {
        return super.insertAfter(newNode);
    }

    @Override
    public XmlNodeBase replaceAll(XmlNodeBase newNode, XmlNodeBase refNode) {
        return super.replaceAll(newNode, refNode);
    }

    @Override
    public XmlNodeBase cloneNode(boolean deep) {
        // The copy takes prefix, local name and namespace from qualifiedName; this method does not
        // carry over defaulted, parentRef or ownerInfo, and a shallow copy has no children.
        XmlNodeBase result = getOwnerDocument().createAttribute(qualifiedName.prefix, qualifiedName.localName, qualifiedName.namespaceUri,
                true, false);
        if (deep) {
            XmlNodeBase childNode = getFirstChild();
            for (; childNode != null; childNode = childNode.getNextSibling()) {
                result.appendChildInternal(childNode.cloneNode(deep), false);
            }
        }
        return result;
    }

    void markDefaulted() {
        defaulted = true;
    }

    @Override
    public void writeChildren(XmlWriter w) {
        for (XmlNodeBase n = getFirstChild(); n != null; n = n.getNextSibling()) {
            n.writeTo(w);
        }
    }

    @Override
    public void writeTo(XmlWriter w) {
        // Defaulted attributes are not written out.
        if (defaulted) {
            return;
        }
        // Writes the start of the attribute, then each child's own output as the value, then the
        // end; an empty prefix is passed as StringUtil.EMPTY.
        w.writeStartAttribute(qualifiedName.prefix.length() > 0 ? qualifiedName.prefix : StringUtil.EMPTY,
                qualifiedName.localName, qualifiedName.namespaceUri);
        writeChildren(w);
        w.writeEndAttribute();
    }

    SchemaType findTypeInfo() {
        // Returns null when the attribute is detached, when the document has no schema info, or
        // when no type matches the parent's resolved name; otherwise it looks up this attribute's
        // resolved name in that type.
        if (getParentElement() == null) {
            return null;
        }
        TypeDefinition type = getOwnerDocument().getSchemaInfo() != null ?
                getOwnerDocument().getSchemaInfo().getSchema().getTypeDefinitions().find(getParentElement().getResolvedName()) : null;
        return type != null ? type.findAttribute(getResolvedName()) : null;
    }
}
