package com.aspose.barcode.internal.reflect;

/**
 * A reflected event.
 */
public abstract class EventInfo extends ReflectedMember {

    protected EventInfo() {
    }

    // Member kind code of an event
    @Override
    public int getModifiers() {
        return 2;
    }

    /**
     * Package-private, so only subclasses in this package can implement it.
     */
    abstract int getBindingFlags();
}
