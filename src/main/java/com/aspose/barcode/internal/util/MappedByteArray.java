/*
 * Copies a byte range of a primitive or boxed-primitive array into a little-endian ByteBuffer, and
 * copies edits back later. map rounds the byte range out to whole elements, and the constructor
 * encodes those elements in order. writeBack decodes the buffer in the same order and sets each
 * element again. elementTypeOf and sizeOf supply the ElementType and elementSize that map expects,
 * and the two must agree, since the buffer holds elementCount times elementSize bytes. The buffer
 * is a snapshot: the array and the buffer only meet again through writeBack.
 */
package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.runtime.ArgumentException;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The bytes of a range of a primitive array (or of an array of boxed primitives), laid out
 * little-endian as .NET keeps them in memory. Changes made to the buffer reach the array through
 * writeBack.
 */
public final class MappedByteArray {

    /** The kind of element an array holds. */
    public enum ElementType {
        /**
         * Each primitive and its box are handled alike by the constructor and by writeBack. Object
         * stands for every other component class, and such arrays cannot be mapped.
         */
        BooleanPrimitive, BooleanObject, BytePrimitive, ByteObject, CharPrimitive, CharObject,
        ShortPrimitive, ShortObject, IntPrimitive, IntObject, LongPrimitive, LongObject,
        FloatPrimitive, FloatObject, DoublePrimitive, DoubleObject, Object
    }

    private final Object array;
    private final ElementType elementType;
    private final int elementSize;
    /**
     * Index of the element whose first byte is buffer byte 0.
     */
    private final int firstElement;
    private final ByteBuffer buffer;

    /**
     * Array.get boxes primitive elements, so both the primitive case and the boxed case cast to
     * the wrapper. A null Boolean is stored as 0, while a null in any other boxed array throws
     * NullPointerException on unboxing.
     */
    private MappedByteArray(Object array, ElementType elementType, int elementSize, int firstElement, int elementCount) {
        this.array = array;
        this.elementType = elementType;
        this.elementSize = elementSize;
        this.firstElement = firstElement;
        // Each put advances by exactly elementSize for its type, so the loop fills the capacity
        // exactly.
        this.buffer = ByteBuffer.allocate(elementCount * elementSize).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < elementCount; i++) {
            Object value = Array.get(array, firstElement + i);
            switch (elementType) {
                case BooleanPrimitive:
                case BooleanObject:
                    buffer.put((byte) (Boolean.TRUE.equals(value) ? 1 : 0));
                    break;
                case BytePrimitive:
                case ByteObject:
                    buffer.put((Byte) value);
                    break;
                case CharPrimitive:
                case CharObject:
                    buffer.putChar((Character) value);
                    break;
                case ShortPrimitive:
                case ShortObject:
                    buffer.putShort((Short) value);
                    break;
                case IntPrimitive:
                case IntObject:
                    buffer.putInt((Integer) value);
                    break;
                case LongPrimitive:
                case LongObject:
                    buffer.putLong((Long) value);
                    break;
                case FloatPrimitive:
                case FloatObject:
                    buffer.putFloat((Float) value);
                    break;
                case DoublePrimitive:
                case DoubleObject:
                    buffer.putDouble((Double) value);
                    break;
                default:
                    throw new ArgumentException("Object must be an array of primitives.");
            }
        }
        // After the loop the position sits at the capacity; rewind lets the caller read from byte
        // 0.
        buffer.rewind();
    }

    /**
     * Maps the whole elements that hold bytes offset..offset+count-1 of the array.
     */
    public static MappedByteArray map(Object array, int offset, int count, ElementType elementType, int elementSize) {
        checkRange(array, offset, count, elementSize);
        // Worked example with offset 5, count 6 and elementSize 4: first is 1, and end is
        // (5+6+3)/4 = 3. Elements 1 and 2 are mapped, which are array bytes 4..11. The requested
        // bytes then sit at buffer offsets 1..6.
        int first = offset / elementSize;
        int end = (offset + count + elementSize - 1) / elementSize;
        return new MappedByteArray(array, elementType, elementSize, first, end - first);
    }

    /**
     * Rejects a byte range that does not lie within the array.
     */
    public static void checkRange(Object array, int offset, int count, int elementSize) {
        // The products are computed in long, so a large array times elementSize cannot overflow
        // int. For example, an int array of length 3 holds 12 bytes, and offset 8 with count 5
        // reaches 13, so it is rejected.
        if ((long) offset + count > (long) Array.getLength(array) * elementSize) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
    }

    /**
     * The component class of an array object.
     */
    public static Class getElementClass(Object array) {
        // getComponentType gives null when the object is not an array.
        return array.getClass().getComponentType();
    }

    /**
     * Any class other than the eight primitives and their boxes, such as String or an array class,
     * gives Object.
     */
    public static ElementType elementTypeOf(Class type) {
        if (type == boolean.class) return ElementType.BooleanPrimitive;
        if (type == Boolean.class) return ElementType.BooleanObject;
        if (type == byte.class) return ElementType.BytePrimitive;
        if (type == Byte.class) return ElementType.ByteObject;
        if (type == char.class) return ElementType.CharPrimitive;
        if (type == Character.class) return ElementType.CharObject;
        if (type == short.class) return ElementType.ShortPrimitive;
        if (type == Short.class) return ElementType.ShortObject;
        if (type == int.class) return ElementType.IntPrimitive;
        if (type == Integer.class) return ElementType.IntObject;
        if (type == long.class) return ElementType.LongPrimitive;
        if (type == Long.class) return ElementType.LongObject;
        if (type == float.class) return ElementType.FloatPrimitive;
        if (type == Float.class) return ElementType.FloatObject;
        if (type == double.class) return ElementType.DoublePrimitive;
        if (type == Double.class) return ElementType.DoubleObject;
        return ElementType.Object;
    }

    /**
     * Bytes per element; 1 for Object, whose elements have no byte form.
     */
    public static int sizeOf(ElementType type) {
        // Boolean and byte types also fall to the default of 1.
        switch (type) {
            case CharPrimitive:
            case CharObject:
            case ShortPrimitive:
            case ShortObject:
                return 2;
            case IntPrimitive:
            case IntObject:
            case FloatPrimitive:
            case FloatObject:
                return 4;
            case LongPrimitive:
            case LongObject:
            case DoublePrimitive:
            case DoubleObject:
                return 8;
            default:
                return 1;
        }
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }

    /**
     * The byte offset in the array at which the buffer starts.
     */
    public int getStartOffset() {
        // For example, firstElement 1 with elementSize 4 gives 4. Subtract this from a byte offset
        // in the array to find its place in the buffer.
        return firstElement * elementSize;
    }

    /**
     * Stores the buffer's bytes back into the mapped elements.
     */
    public void writeBack() {
        // The duplicate shares the bytes but has its own position, so the caller's buffer position
        // is left as it was. A duplicate starts big-endian, so the order is set again to match how
        // the constructor wrote.
        ByteBuffer bytes = buffer.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        bytes.rewind();
        // Capacity divided by elementSize gives the same element count that the constructor
        // mapped.
        int count = bytes.capacity() / elementSize;
        for (int i = 0; i < count; i++) {
            Object value;
            switch (elementType) {
                case BooleanPrimitive:
                case BooleanObject:
                    // Any nonzero byte reads back as true.
                    value = bytes.get() != 0;
                    break;
                case BytePrimitive:
                case ByteObject:
                    value = bytes.get();
                    break;
                case CharPrimitive:
                case CharObject:
                    value = bytes.getChar();
                    break;
                case ShortPrimitive:
                case ShortObject:
                    value = bytes.getShort();
                    break;
                case IntPrimitive:
                case IntObject:
                    value = bytes.getInt();
                    break;
                case LongPrimitive:
                case LongObject:
                    value = bytes.getLong();
                    break;
                case FloatPrimitive:
                case FloatObject:
                    value = bytes.getFloat();
                    break;
                // Only the Double pair lands here, because a mapping of type Object is never
                // built; its constructor throws.
                default:
                    value = bytes.getDouble();
                    break;
            }
            // Each value was read with the getter that matches the element type, so its box
            // matches what Array.set needs for a primitive or boxed array.
            Array.set(array, firstElement + i, value);
        }
    }
}
