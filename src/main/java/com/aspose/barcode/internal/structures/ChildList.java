/*
 * Keeps a node's child list and each child's parent link in step: insert, replace, remove and
 * clear each go through hooks that set or reset the child's parent to the owning TreeNode, which
 * creates one of these lists for its children. A node can sit in only one list at a time, since
 * checkItem rejects any node that already has a parent, so it must be removed from its old list
 * first.
 */
package com.aspose.barcode.internal.structures;

import java.util.Iterator;

/**
 * Node children list with parent sync.
 */
class ChildList<T> extends com.aspose.barcode.internal.objectmodel.BaseCollection
{
    private com.aspose.barcode.internal.structures.TreeNode<T> owner = null;
    public ChildList(com.aspose.barcode.internal.structures.TreeNode<T> owner)
    {
        if (owner == null)
            throw new com.aspose.barcode.internal.runtime.ArgumentNullException("owner");
        this.owner = owner;
    }

    public com.aspose.barcode.internal.structures.TreeNode<T> getOwner()
    {
        return this.owner;
    }

    private void attachItem(com.aspose.barcode.internal.structures.TreeNode<T> item)
    {
        if (item == null)
            throw new com.aspose.barcode.internal.runtime.ArgumentNullException("item");
        item.setParent(this.getOwner());
    }

    private void detachItem( com.aspose.barcode.internal.structures.TreeNode<T> item)
    {
        if (item == null)
            throw new com.aspose.barcode.internal.runtime.ArgumentNullException("item");
        com.aspose.barcode.internal.system.Debug.assertMessage(item.getParent() == this.getOwner(), "item.Parent == Owner");
        item.setParent(null);
    }

    private void checkItem( com.aspose.barcode.internal.structures.TreeNode<T> item)
    {
        if (item == null)
            throw new com.aspose.barcode.internal.runtime.ArgumentNullException("item");

        if (item.getParent() != null)
            throw new com.aspose.barcode.internal.runtime.InvalidOperationException("item.Parent != null");
    }

    public void insertItem(int index,  com.aspose.barcode.internal.structures.TreeNode<T> item)
    {
        // Checking first leaves the list unchanged when the item is rejected, and the parent is
        // set only after the base insert returns.
        this.checkItem(item);
        super.insertItem(index, item);
        this.attachItem(item);
    }


    @Override
    public void setItem(int index, Object value)
    {
        // The untyped overloads cast and forward to the typed ones, so the parent hooks run
        // whichever overload is called.
        this.setItem(index, (com.aspose.barcode.internal.structures.TreeNode<T>) value);
    }

    protected void setItem(int index, com.aspose.barcode.internal.structures.TreeNode<T> item)
    {
        // The new item is checked before the old one is detached, so a rejected item leaves the
        // old child attached; setting a node back at its own index also throws, since its parent
        // is already set.
        this.checkItem(item);
        this.detachItem((com.aspose.barcode.internal.structures.TreeNode<T>) getItem(index));
        super.setItem(index, item);
        this.attachItem(item);
    }

    protected void removeItemAt(int index)
    {
        this.detachItem((com.aspose.barcode.internal.structures.TreeNode<T>) getItem(index));
        super.removeItemAt(index);
    }

    protected void clearItems()
    {
        // Every child is detached before the base clear removes it, so none keeps a parent link to
        // this owner.
        Iterator iterator = this.getItems().iterator();
        while (iterator.hasNext())
        {
            this.detachItem((com.aspose.barcode.internal.structures.TreeNode<T>) iterator.next());
        }
        super.clearItems();
    }

    @Override
    public void insertItem(int index, Object item)
    {
        this.insertItem(index, (com.aspose.barcode.internal.structures.TreeNode<T>) item);
    }
}
