package com.aspose.barcode.internal.queue;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.NetArray;

import java.util.Iterator;

/**
 * <p>
 * CollectionBase.
 * 
 */
@ArrayMarker
public abstract class CollectionBase implements NetList, NetCollection, NetCloneable {
    @Override
    public int size() {
        return this.getList().size();
    }

    @Override
    public NetEnumerator getEnumerator() {
        return this.getList().getEnumerator();
    }

    @Override
    public void clear() {
        // onClear runs before the list is emptied. If it throws, the contents stay untouched.
        this.onClear();
        this.getList().clear();
        this.onClearComplete();
    }

    @Override
    public void removeAt(final int index) {
        // get throws for a bad index before any hook runs, and the stored value is checked before
        // onRemove sees it.
        Object value = this.getList().get(index);
        this.validate(value);
        this.onRemove(index, value);
        this.getList().removeAt(index);
        // There is no rollback here: if onRemoveComplete throws, the element stays removed.
        this.onRemoveComplete(index, value);
    }

    /**
     * Created lazily by getList, getCapacity or setCapacity. The no-argument constructor leaves it
     * null.
     */
    private NetArrayList list;

    protected CollectionBase() {
    }

    protected CollectionBase(final int capacity) {
        this.list = new NetArrayList(capacity);
    }

    /**
     * <p>
     * Gets the capacity of the collection.
     * 
     * @return The number of elements that the collection can contain.
     */

    public int getCapacity() {
        if (this.list == null) {
            this.list = new NetArrayList();
        }
        return this.list.getCapacity();
    }

    /**
     * <p>
     * Sets the capacity of the collection.
     * 
     * @param value
     *            The number of elements that the collection can contain.
     */
    public void setCapacity(final int value) {
        if (this.list == null) {
            this.list = new NetArrayList();
        }
        this.list.setCapacity(value);
    }

    protected NetArrayList getList() {
        if (this.list == null) {
            this.list = new NetArrayList();
        }
        return this.list;
    }

    protected NetCloneable getSelf() {
        return this;
    }

    /**
     * <p>
     * Performs additional custom processes when clearing the contents of the collection.
     */
    protected void onClear() {
    }

    /**
     * <p>
     * Allows derived classes to perform the specified actions after the contents of collection is cleared.
     */
    protected void onClearComplete() {
    }

    /**
     * <p>
     * Performs additional custom processes before inserting a new element within the collection.
     */
    protected void onInsert(int index, Object value) {
    }

    /**
     * <p>
     * Performs additional custom processes after inserting a new element within the collection.
     */
    protected void onInsertComplete(int index, Object value) {
    }

    /**
     * <p>
     * Performs additional custom processes when removing an element from the collection.
     */
    protected void onRemove(int index, Object value) {
    }

    /**
     * <p>
     * Allows derived classes to perform the specified actions when an element is removed from the collection.
     */
    protected void onRemoveComplete(int index, Object value) {
    }

    protected void onSet(int index, Object oldValue, Object newValue) {
    }

    protected void onSetComplete(int index, Object oldValue, Object newValue) {

    }

    /**
     * Rejects null, so add, insert and set never store null. Subclasses may override this to
     * narrow the accepted values.
     */
    protected void validate(Object value) {
        if (null == value)
            throw new ArgumentNullException(
                    "CollectionBase.OnValidate: Invalid parameter value passed to method: null");
    }

    @Override
    public void copyTo(NetArray array, int index) {
        this.getList().copyTo(array, index);
    }

    @Override
    public Object getSyncRoot() {
        return this.getList().getSyncRoot();
    }

    @Override
    public boolean isReadOnly2() {
        return this.getList().isReadOnly2();
    }

    @Override
    public int add(Object value) {
        this.validate(value);
        // The new element's index is the current size. It is passed to both hooks and returned.
        int index = this.getList().size();
        this.onInsert(index, value);
        this.getList().add(value);
        // If onInsertComplete throws, the element is removed again and the list is back to its
        // earlier contents. A failing onInsert stops the call before anything is stored.
        try {
            this.onInsertComplete(index, value);
        } catch (RuntimeException e) {
            this.getList().removeAt(index);
            throw e;
        }
        return index;
    }

    @Override
    public boolean contains(Object value) {
        return this.getList().contains(value);
    }

    @Override
    public int indexOf(Object value) {
        return this.getList().indexOf(value);
    }

    @Override
    public void insert(int index, Object value) {
        this.validate(value);
        this.onInsert(index, value);
        this.getList().insert(index, value);
        // Same rollback as in add, at the insertion index.
        try {
            this.onInsertComplete(index, value);
        } catch (RuntimeException e) {
            this.getList().removeAt(index);
            throw e;
        }
    }

    @Override
    public void discard(final Object value) {
        this.validate(value);
        // The index found here is the one reported to onRemove and onRemoveComplete.
        int index = this.getList().indexOf(value);
        if (index == -1) {
            throw new ArgumentException("The element cannot be found.", "value");
        }
        this.onRemove(index, value);
        this.getList().discard(value);
        this.onRemoveComplete(index, value);
    }

    @Override
    public boolean isFixedSize() {
        return this.getList().isFixedSize();
    }

    @Override
    public boolean isReadOnly() {
        return this.getList().isReadOnly();
    }

    @Override
    public Object get(int index) {
        return this.getList().get(index);
    }

    @Override
    public void set(int index, Object value) {
        // The range check comes before validate and the hooks, so a bad index throws
        // ArgumentOutOfRangeException even for a null value.
        if ((index < 0) || (index >= this.getList().size())) {
            throw new ArgumentOutOfRangeException("index");
        }
        this.validate(value);
        Object oldValue = this.getList().get(index);
        this.onSet(index, oldValue, value);
        this.getList().set(index, value);
        try {
            this.onSetComplete(index, oldValue, value);
        } catch (RuntimeException e) {
            // A failing onSetComplete puts the old value back before rethrowing.
            this.getList().set(index, oldValue);
            throw e;
        }
    }

    @Override
    public Iterator iterator() {
        return this.getEnumerator();
    }
}
