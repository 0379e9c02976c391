package com.aspose.barcode.internal.structures;

/**
 * A tree node.
 */
public class TreeNode<T>
{
    /**
     * Always replaced in the constructor by a ChildList that keeps each child's parent link in
     * sync.
     */
    private com.aspose.barcode.internal.collections.NetGenericList<com.aspose.barcode.internal.structures.TreeNode<T>> children = null;
    private com.aspose.barcode.internal.structures.TreeNode<T> parent;
    /// <summary>
    /// Access to the parent tree node.
    /// </summary>
    public com.aspose.barcode.internal.structures.TreeNode<T> getParent()
    {
        return this.parent;
    }

    /**
     * Package-private so only ChildList changes the link during attach and detach.
     */
    void setParent(com.aspose.barcode.internal.structures.TreeNode<T> value)
    {
        this.parent = value;
    }

    /// <summary>
    /// Access to the child tree nodes.
    /// </summary>
    public com.aspose.barcode.internal.collections.NetGenericList<com.aspose.barcode.internal.structures.TreeNode<T>> getChildren()
    {
        return this.children;
    }

    private T value;
    /// <summary>
    /// Generic node content data.
    /// </summary>
    public T getValue()
    {
        return this.value;
    }
    public void setValue( T value)
    {
        this.value = value;
    }

    /// <summary>
    /// Creates a new instance of this <see cref="Node{T}"/> class.
    /// </summary>
    public TreeNode()
    {
        // The child list receives this node as owner, so nodes added through it get this node as
        // parent.
        this.children = new ChildList<T>(this);
    }

    /// <summary>
    /// Creates a new instance of this <see cref="Node{T}"/> class.
    /// </summary>
    public TreeNode(T value)
    {
        // Chaining to this() creates the child list before the value is set, so every node has
        // one.
        this();
        this.setValue(value);
    }

    /**
     * Wraps the value in a new node and adds it through the child list, which sets its parent to
     * this node.
     */
    public com.aspose.barcode.internal.structures.TreeNode<T> addChild(T Value)
    {
        TreeNode<T> node = new TreeNode<T>(Value);
        this.getChildren().addItem(node);
        // The new node is returned so the caller can add children beneath it.
        return node;
    }

    @Override
    public String toString()
    {
        return com.aspose.barcode.internal.runtime.StringUtil.format("<Node> ({0})", new Object[]{this.getValue()});
    }
}
