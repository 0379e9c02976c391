/*
 * Abstract node whose children form a doubly linked list: each node keeps its parent, its first
 * and last child and both siblings, and link and unlink edit these pointers in place. The public
 * insert, replace and remove methods all reach link or unlink. With checks on, link refuses
 * changes under a read-only node, nodes of another document and this node's own ancestors, then
 * detaches the node from any old parent before splicing it in. Read-only state, depth and base URI
 * are found by walking up the parent chain. Subclasses supply name, node type, cloning and
 * writing.
 */
package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * A node of the XML object model: a doubly linked list of children under one parent, all belonging
 * to one document.
 */
public abstract class XmlNodeBase {
    private final XmlDocument ownerDocument;
    /**
     * Typed as a plain node, but getParentRef returns it only when it is a NodeOwner.
     */
    private XmlNodeBase parent;
    /**
     * firstChild and lastChild are both null when there are no children; link and unlink keep them
     * equal to the two ends of the sibling chain.
     */
    private XmlNodeBase firstChild;
    private XmlNodeBase lastChild;
    private XmlNodeBase nextSibling;
    private XmlNodeBase previousSibling;
    private NodeMetadata ownerInfo;
    /**
     * Package-visible flag; isReadOnly also reports true when any ancestor has it set.
     */
    boolean readOnly;

    protected XmlNodeBase(XmlDocument ownerDocument) {
        this.ownerDocument = ownerDocument;
    }

    public abstract String getName();

    public abstract String getLocalName();

    public abstract int getNodeType();

    public abstract XmlNodeBase cloneNode(boolean deep);

    public abstract void writeTo(XmlWriter w);

    public XmlDocument getOwnerDocument() {
        return ownerDocument;
    }

    /**
     * The owning element or document, when the parent is one.
     */
    public NodeOwner getParentRef() {
        return parent instanceof NodeOwner ? (NodeOwner) parent : null;
    }

    public void setParentRef(NodeOwner value) {
        // Sets only the parent pointer; sibling links and the old parent's child list are left as
        // they are, unlike link and unlink.
        parent = value;
    }

    public XmlElement getOwnerElement() {
        NodeOwner owner = getParentRef();
        return owner instanceof XmlElement ? (XmlElement) owner : null;
    }

    public String getNamespaceUri() {
        return StringUtil.EMPTY;
    }

    /**
     * The namespace the node's own name carries.
     */
    public String getNamespaceUriField() {
        return getNamespaceUri();
    }

    public String getPrefix() {
        return StringUtil.EMPTY;
    }

    /**
     * Only named nodes take a prefix; for the others the value is ignored.
     */
    public void setPrefix(String value) {
        if (isReadOnly()) {
            throw new XmlException("This node is readonly.");
        }
    }

    public String getResolvedName() {
        return getName();
    }

    public String getDisplayName() {
        String prefix = getPrefix();
        // Example: prefix "x" and local name "item" give "x:item"; a null or empty prefix gives
        // just "item".
        return prefix == null || prefix.isEmpty() ? getLocalName() : prefix + ":" + getLocalName();
    }

    int getNodeKind() {
        return getNodeType();
    }

    String getBaseUri() {
        return parent != null ? parent.getBaseUri() : StringUtil.EMPTY;
    }

    int getDepth() {
        // A node with no parent has depth 0, its child 1, that child's child 2.
        return parent != null ? parent.getDepth() + 1 : 0;
    }

    public NamespaceScope getNamespaceScope() {
        return getOwnerDocument().getNameScope();
    }

    public NodeMetadata getOwnerInfo() {
        return ownerInfo;
    }

    void setOwnerInfo(NodeMetadata value) {
        ownerInfo = value;
    }

    public boolean isReadOnly() {
        // Walks the parent chain, so a node under a read-only ancestor is read-only too.
        return readOnly || (parent != null && parent.isReadOnly());
    }

    public void setValue(String value) {
        setNodeValue(value);
    }

    /**
     * Only nodes that hold a value accept one.
     */
    public void setNodeValue(String value) {
        // Any node type that does not override this throws here; setValue reaches this method too.
        throw new InvalidOperationException("Cannot set a value on node type " + getNodeType() + ".");
    }

    /**
     * Called after the node's value was replaced. Plain nodes have nothing to check; nodes whose
     * values are checked override it.
     */
    public void onValueChanged(String newValue) {
    }

    public XmlNodeBase getFirstChild() {
        return firstChild;
    }

    public XmlNodeBase getNextSibling() {
        return nextSibling;
    }

    public XmlNodeBase getPreviousSibling() {
        return previousSibling;
    }

    public XmlNodeBase appendChild(XmlNodeBase newChild) {
        return appendChildInternal(newChild, true);
    }

    /**
     * Adds the node as last child, taking it from its old parent first. With check set, a node of
     * another document or one of this node's ancestors is refused.
     */
    XmlNodeBase appendChildInternal(XmlNodeBase newChild, boolean check) {
        // Linking after the current last child puts the node at the end; with no children
        // lastChild is null, so the node becomes the first child.
        return link(newChild, lastChild, check);
    }

    public XmlNodeBase insertBefore(XmlNodeBase newChild, XmlNodeBase refChild) {
        // A null reference means append at the end.
        if (refChild == null) {
            return appendChild(newChild);
        }
        checkChild(refChild);
        // Linking after the reference's previous sibling places the node just before the
        // reference; when the reference is first, that sibling is null and the node becomes first
        // child.
        return link(newChild, refChild.previousSibling, true);
    }

    /**
     * Inserts the node as first child.
     */
    public XmlNodeBase insertAfter(XmlNodeBase newNode) {
        // A null 'after' node puts the new node at the front of the list.
        return link(newNode, null, true);
    }

    /**
     * Inserts newNode right after refNode, or as first child when refNode is null.
     */
    public XmlNodeBase replaceAll(XmlNodeBase newNode, XmlNodeBase refNode) {
        if (refNode != null) {
            checkChild(refNode);
        }
        return link(newNode, refNode, true);
    }

    public XmlNodeBase replaceChild(XmlNodeBase newChild, XmlNodeBase oldChild) {
        checkChild(oldChild);
        // The previous sibling is read before removal because unlink clears oldChild's sibling
        // links. Example: with children A, B, C, replacing B with D links D after A, giving A, D,
        // C.
        XmlNodeBase before = oldChild.previousSibling;
        removeChild(oldChild);
        link(newChild, before, true);
        return oldChild;
    }

    public XmlNodeBase removeChild(XmlNodeBase oldChild) {
        checkChild(oldChild);
        if (isReadOnly()) {
            throw new InvalidOperationException("This node is read-only. It cannot be modified.");
        }
        unlink(oldChild);
        return oldChild;
    }

    /**
     * Merges adjacent text children into one and drops empty ones.
     */
    public void normalize() {
        XmlNodeBase n = firstChild;
        while (n != null) {
            // next is read before any unlink, since unlinking clears the node's sibling pointers.
            XmlNodeBase next = n.nextSibling;
            if (n instanceof CharacterDataNode) {
                CharacterDataNode text = (CharacterDataNode) n;
                // Each following text sibling is appended to the first and removed. Example: texts
                // "a", "b", "c" become one node "abc".
                while (next instanceof CharacterDataNode) {
                    text.append(((CharacterDataNode) next).getData());
                    XmlNodeBase after = next.nextSibling;
                    unlink(next);
                    next = after;
                }
                // A run whose merged data is null or empty is removed entirely.
                if (text.getData() == null || text.getData().isEmpty()) {
                    unlink(text);
                }
            } else {
                // Non-text children are normalized recursively.
                n.normalize();
            }
            n = next;
        }
    }

    public void writeChildren(XmlWriter w) {
        for (XmlNodeBase n = firstChild; n != null; n = n.nextSibling) {
            n.writeTo(w);
        }
    }

    private void checkChild(XmlNodeBase child) {
        // Identity test on the parent pointer; a null child throws NullPointerException here.
        if (child.parent != this) {
            throw new ArgumentException("The node is not a child of this node.");
        }
    }

    // Links node after 'after' (or first when null).
    private XmlNodeBase link(XmlNodeBase node, XmlNodeBase after, boolean check) {
        if (check) {
            if (isReadOnly()) {
                throw new InvalidOperationException("This node is read-only. It cannot be modified.");
            }
            // For a document the target document is the node itself; otherwise it is this node's
            // owner document.
            XmlDocument doc = this instanceof XmlDocument ? (XmlDocument) this : getOwnerDocument();
            if (node.getOwnerDocument() != doc) {
                throw new ArgumentException("The node to be inserted is from a different document context.");
            }
            // Walks from this node up to the root: inserting a node under itself or its own
            // descendant would make a cycle in the parent chain.
            for (XmlNodeBase a = this; a != null; a = a.parent) {
                if (a == node) {
                    throw new ArgumentException("The node to be inserted is an ancestor of this node.");
                }
            }
        }
        // Linking a node after itself would point it at itself, so it is left where it is.
        if (node == after) {
            return node;
        }
        // Detaching first also covers moving a node within this same parent, because unlink
        // repairs the neighbours of 'after'.
        if (node.parent != null) {
            node.parent.unlink(node);
        }
        node.parent = this;
        node.previousSibling = after;
        // With a null 'after' the node goes before the current first child.
        node.nextSibling = after != null ? after.nextSibling : firstChild;
        // Each neighbour is pointed back at the node; a missing neighbour means the node is at
        // that end, so firstChild or lastChild is updated instead.
        if (node.previousSibling != null) {
            node.previousSibling.nextSibling = node;
        } else {
            firstChild = node;
        }
        if (node.nextSibling != null) {
            node.nextSibling.previousSibling = node;
        } else {
            lastChild = node;
        }
        return node;
    }

    /**
     * Bridges the neighbours over the node, updating firstChild or lastChild at the ends, then
     * clears the node's own links so it is fully detached. No read-only or membership check is
     * made here.
     */
    private void unlink(XmlNodeBase node) {
        if (node.previousSibling != null) {
            node.previousSibling.nextSibling = node.nextSibling;
        } else {
            firstChild = node.nextSibling;
        }
        if (node.nextSibling != null) {
            node.nextSibling.previousSibling = node.previousSibling;
        } else {
            lastChild = node.previousSibling;
        }
        node.parent = null;
        node.nextSibling = null;
        node.previousSibling = null;
    }
}
