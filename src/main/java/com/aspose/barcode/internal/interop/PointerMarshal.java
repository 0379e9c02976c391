/*
 * Emulates raw memory access on top of Java arrays: a NativePointer holds a CacheKey whose target
 * is an array and whose offset marks where the pointer points. allocate wraps a fresh byte array,
 * typed write methods copy a slice of a Java array into the pointer's backing array starting at
 * the key offset (plus an extra offset in the At forms), and read methods copy the other way.
 * Every public pointer accessor rejects a null pointer or a missing key before delegating to
 * copyFromArray or copyToArray, which validate bounds and hand the transfer to ArrayCopy. Methods
 * taking a plain Object target always throw NotSupportedException.
 */
package com.aspose.barcode.internal.interop;

import com.aspose.barcode.internal.cache.CacheKey;
import com.aspose.barcode.internal.cache.PrimitiveArrayKey;
import com.aspose.barcode.PlatformInfo;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayCopy;
import com.aspose.barcode.internal.runtime.AccessViolationException;
import com.aspose.barcode.internal.runtime.NativePointer;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.NotSupportedException;

public class PointerMarshal {
    /**
     * Copies length bytes from array, beginning at startIndex, into the pointer's backing array at
     * its key offset. With element size 1 nothing is scaled. A null pointer or a pointer without a
     * key throws ArgumentNullException before any copy.
     */
    public static void writeBytes(byte[] array, int startIndex, NativePointer pointer, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyFromArray(array, 1, startIndex, pointer, pointer.getCacheKey().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Same contract with 2-byte elements, so the source offset and count are doubled before
     * ArrayCopy: startIndex 3 and length 4 pass source offset 6 and count 8.
     */
    public static void writeShorts(short[] array, int startIndex, NativePointer pointer, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyFromArray(array, 2, startIndex, pointer, pointer.getCacheKey().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * With 4-byte elements, startIndex 2 and length 3 on a pointer whose key offset is 8 reach
     * ArrayCopy.copy(source, 8, target, 8, 12).
     */
    public static void writeInts(int[] array, int startIndex, NativePointer pointer, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyFromArray(array, 4, startIndex, pointer, pointer.getCacheKey().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Longs move as 8-byte units, the same width sizeOf reports for them.
     */
    public static void writeLongs(long[] array, int startIndex, NativePointer pointer, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyFromArray(array, 8, startIndex, pointer, pointer.getCacheKey().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Floats share the 4-byte element size of ints.
     */
    public static void writeFloats(float[] array, int startIndex, NativePointer pointer, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyFromArray(array, 4, startIndex, pointer, pointer.getCacheKey().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Chars move as 2-byte units, like shorts.
     */
    public static void writeChars(char[] array, int startIndex, NativePointer pointer, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyFromArray(array, 2, startIndex, pointer, pointer.getCacheKey().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Reverse direction: copies length chars from the pointer's backing array at its key offset
     * into array at startIndex. Here the destination index is scaled by 2 and the pointer offset
     * is passed unchanged.
     */
    public static void readChars(NativePointer pointer, char[] array, int startIndex, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyToArray(pointer, pointer.getCacheKey().getOffset(), array, 2, startIndex, length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void writeDoubles(double[] array, int startIndex, NativePointer pointer, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyFromArray(array, 8, startIndex, pointer, pointer.getCacheKey().getOffset(), length);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Doubles are read as 8-byte units into array starting at startIndex.
     */
    public static void readDoubles(NativePointer pointer, double[] array, int startIndex, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyToArray(pointer, pointer.getCacheKey().getOffset(), array, 8, startIndex, length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void readFloats(NativePointer pointer, float[] array, int startIndex, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyToArray(pointer, pointer.getCacheKey().getOffset(), array, 4, startIndex, length);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Byte reads need no scaling: startIndex and length reach ArrayCopy unchanged.
     */
    public static void readBytes(NativePointer pointer, byte[] array, int startIndex, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyToArray(pointer, pointer.getCacheKey().getOffset(), array, 1, startIndex, length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void readShorts(NativePointer pointer, short[] array, int startIndex, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyToArray(pointer, pointer.getCacheKey().getOffset(), array, 2, startIndex, length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void readInts(NativePointer pointer, int[] array, int startIndex, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyToArray(pointer, pointer.getCacheKey().getOffset(), array, 4, startIndex, length);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void readLongs(NativePointer pointer, long[] array, int startIndex, int length) {
        if (pointer != null && pointer.getCacheKey() != null) {
            copyToArray(pointer, pointer.getCacheKey().getOffset(), array, 8, startIndex, length);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Backs the pointer with a new Java byte array of exactly size elements, which starts
     * zero-filled. Zero and negative sizes both throw ArgumentOutOfRangeException.
     */
    public static NativePointer allocate(int size) {
        if (size <= 0) {
            throw new ArgumentOutOfRangeException("cb", "Non-negative number required.");
        } else {
            return new NativePointer(CacheKey.of(new byte[size]));
        }
    }

    /**
     * Reads one value through a one-slot buffer. Every single-value accessor below follows this
     * pattern, so it shares the range checks of the bulk copy paths.
     */
    public static byte readByte(NativePointer pointer) {
        if (pointer != null && pointer.getCacheKey() != null) {
            byte[] buffer = new byte[1];
            copyToArray(pointer, pointer.getCacheKey().getOffset(), buffer, 1, 0, 1);
            return buffer[0];
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * offset is added to the key offset, so it counts from where the pointer points, not from the
     * start of the backing array. For example, key offset 4 and offset 3 read from position 7.
     */
    public static byte readByteAt(NativePointer pointer, int offset) {
        if (pointer != null && pointer.getCacheKey() != null) {
            byte[] buffer = new byte[1];
            copyToArray(pointer, pointer.getCacheKey().getOffset() + offset, buffer, 1, 0, 1);
            return buffer[0];
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void writeByte(NativePointer pointer, byte value) {
        if (pointer != null && pointer.getCacheKey() != null) {
            byte[] buffer = new byte[]{value};
            // The element size comes from sizeOf(Byte.TYPE), which returns 1.
            copyFromArray(buffer, sizeOf(Byte.TYPE), 0, pointer, pointer.getCacheKey().getOffset(), 1);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void writeByteAt(NativePointer pointer, int offset, byte value) {
        if (pointer != null && pointer.getCacheKey() != null) {
            byte[] buffer = new byte[]{value};
            copyFromArray(buffer, sizeOf(Byte.TYPE), 0, pointer, pointer.getCacheKey().getOffset() + offset, 1);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Throws NotSupportedException whatever the arguments; only NativePointer targets are handled,
     * and every FromObject or ToObject method behaves the same way.
     */
    public static byte readByteFromObject(Object target, int offset) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeByteToObject(Object target, int offset, byte value) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static short readShort(NativePointer pointer) {
        if (pointer != null && pointer.getCacheKey() != null) {
            short[] buffer = new short[1];
            copyToArray(pointer, pointer.getCacheKey().getOffset(), buffer, 2, 0, 1);
            return buffer[0];
        } else {
            throw new ArgumentNullException();
        }
    }

    public static short readShortAt(NativePointer pointer, int offset) {
        if (pointer != null && pointer.getCacheKey() != null) {
            short[] buffer = new short[1];
            copyToArray(pointer, pointer.getCacheKey().getOffset() + offset, buffer, 2, 0, 1);
            return buffer[0];
        } else {
            throw new ArgumentNullException();
        }
    }

    public static short readShortFromObject(Object target, int offset) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeShort(NativePointer pointer, short value) {
        if (pointer != null && pointer.getCacheKey() != null) {
            short[] buffer = new short[]{value};
            copyFromArray(buffer, 2, 0, pointer, pointer.getCacheKey().getOffset(), 1);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Writes a single short at key offset plus offset, with element size 2 scaling only the
     * one-slot buffer side.
     */
    public static void writeShortAt(NativePointer pointer, int offset, short value) {
        if (pointer != null && pointer.getCacheKey() != null) {
            short[] buffer = new short[]{value};
            copyFromArray(buffer, 2, 0, pointer, pointer.getCacheKey().getOffset() + offset, 1);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void writeByteToObjectAt(Object target, int offset, byte value) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static int readInt(NativePointer pointer) {
        if (pointer != null && pointer.getCacheKey() != null) {
            int[] buffer = new int[1];
            copyToArray(pointer, pointer.getCacheKey().getOffset(), buffer, 4, 0, 1);
            return buffer[0];
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Same offset arithmetic as readByteAt, with a 4-byte buffer.
     */
    public static int readIntAt(NativePointer pointer, int offset) {
        if (pointer != null && pointer.getCacheKey() != null) {
            int[] buffer = new int[1];
            copyToArray(pointer, pointer.getCacheKey().getOffset() + offset, buffer, 4, 0, 1);
            return buffer[0];
        } else {
            throw new ArgumentNullException();
        }
    }

    public static int readIntFromObject(Object target, int offset) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeInt(NativePointer pointer, int value) {
        if (pointer != null && pointer.getCacheKey() != null) {
            int[] buffer = new int[]{value};
            copyFromArray(buffer, 4, 0, pointer, pointer.getCacheKey().getOffset(), 1);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void writeIntAt(NativePointer pointer, int offset, int value) {
        if (pointer != null && pointer.getCacheKey() != null) {
            int[] buffer = new int[]{value};
            copyFromArray(buffer, 4, 0, pointer, pointer.getCacheKey().getOffset() + offset, 1);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void writeIntToObject(Object target, int offset, int value) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static long readLong(NativePointer pointer) {
        if (pointer != null && pointer.getCacheKey() != null) {
            long[] buffer = new long[1];
            copyToArray(pointer, pointer.getCacheKey().getOffset(), buffer, 8, 0, 1);
            return buffer[0];
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Same offset arithmetic as readByteAt, with an 8-byte buffer.
     */
    public static long readLongAt(NativePointer pointer, int offset) {
        if (pointer != null && pointer.getCacheKey() != null) {
            long[] buffer = new long[1];
            copyToArray(pointer, pointer.getCacheKey().getOffset() + offset, buffer, 8, 0, 1);
            return buffer[0];
        } else {
            throw new ArgumentNullException();
        }
    }

    public static int readLongFromObject(Object target, int offset) {
        throw new NotSupportedException("Only IntPtr supported");
    }

    public static void writeLong(NativePointer pointer, long value) {
        if (pointer != null && pointer.getCacheKey() != null) {
            long[] buffer = new long[]{value};
            copyFromArray(buffer, 8, 0, pointer, pointer.getCacheKey().getOffset(), 1);
        } else {
            throw new ArgumentNullException();
        }
    }

    public static void writeLongAt(NativePointer pointer, int offset, long value) {
        if (pointer != null && pointer.getCacheKey() != null) {
            long[] buffer = new long[]{value};
            copyFromArray(buffer, 8, 0, pointer, pointer.getCacheKey().getOffset() + offset, 1);
        } else {
            throw new ArgumentNullException();
        }
    }

    /**
     * Delegates to PlatformInfo. sizeOf does not consult this value and counts NativePointer as 8
     * bytes.
     */
    public static int getPointerSize() {
        return PlatformInfo.getPointerSize();
    }

    /**
     * Maps primitive types and their wrappers to widths: long, NativePointer and double give 8,
     * int and float 4, short and char 2, byte and boolean 1. Any other class throws
     * NotSupportedException, and so does null, since it matches none of the comparisons.
     */
    public static int sizeOf(Class type) {
        if (type != NativePointer.class && type != Long.TYPE && type != Long.class) {
            if (type != Integer.TYPE && type != Integer.class) {
                if (type != Short.TYPE && type != Short.class) {
                    if (type != Byte.TYPE && type != Byte.class) {
                        if (type != Character.TYPE && type != Character.class) {
                            if (type != Boolean.TYPE && type != Boolean.class) {
                                if (type != Float.TYPE && type != Float.class) {
                                    if (type != Double.TYPE && type != Double.class) {
                                        throw new NotSupportedException(type + " type is not supported");
                                    } else {
                                        return 8;
                                    }
                                } else {
                                    return 4;
                                }
                            } else {
                                return 1;
                            }
                        } else {
                            return 2;
                        }
                    } else {
                        return 1;
                    }
                } else {
                    return 2;
                }
            } else {
                return 4;
            }
        } else {
            return 8;
        }
    }

    /**
     * Shared write path. Checks run in a fixed order: destination present and not null, source not
     * null, key is a PrimitiveArrayKey, length and sourceStartIndex not negative, then three
     * bounds comparisons against the wrapped array lengths. The first failing check decides which
     * exception is thrown.
     */
    private static void copyFromArray(Object source, int elementSize, int sourceStartIndex, NativePointer destination, int destinationOffset, int length) {
        if (destination != null && !destination.isNull()) {
            if (source == null) {
                throw new ArgumentNullException("Source cannot be null");
            } else {
                CacheKey key = destination.getCacheKey();
                // Only PrimitiveArrayKey supplies the element size used in the last bounds check,
                // so any other CacheKey is rejected.
                if (!(key instanceof PrimitiveArrayKey)) {
                    throw new ArgumentException("invalid type of destination", "destination");
                } else {
                    PrimitiveArrayKey arrayKey = (PrimitiveArrayKey) key;
                    NetArray sourceArray = NetArray.wrap(source);
                    NetArray targetArray = NetArray.wrap(key.getTarget());
                    if (length < 0) {
                        throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
                    } else if (sourceStartIndex < 0) {
                        throw new ArgumentOutOfRangeException("sourceStartIndex", "Non-negative number required.");
                    } else if (sourceStartIndex > sourceArray.getLength() - length) {
                        throw new ArgumentOutOfRangeException("Source array was not long enough");
                    } else if (destinationOffset > targetArray.getLength() - length) {
                        throw new AccessViolationException("Source array was not long enough");
                    } else if (key.getOffset() > (targetArray.getLength() - length) * arrayKey.getElementSize()) {
                        throw new ArgumentOutOfRangeException("Destination array was not long enough");
                    } else {
                        // ArrayCopy receives the typed source offset and the count multiplied by
                        // elementSize, while destinationOffset passes unchanged. An
                        // ArgumentException from the copy is rethrown as AccessViolationException.
                        try {
                            ArrayCopy.copy(sourceArray, sourceStartIndex * elementSize, targetArray, destinationOffset, length * elementSize);
                        } catch (ArgumentException e) {
                            throw new AccessViolationException("Cannot write. Address inaccessible");
                        }
                    }
                }
            }
        } else {
            throw new ArgumentNullException("Destination cannot be null");
        }
    }

    /**
     * Mirror of copyFromArray for reads. The pointer's backing array is the source and the
     * caller's array the destination, so the scaling by elementSize now applies to
     * destinationStartIndex and the count.
     */
    private static void copyToArray(NativePointer source, int sourceOffset, Object destination, int elementSize, int destinationStartIndex, int length) {
        if (source != null && !source.isNull()) {
            if (destination == null) {
                throw new ArgumentNullException("Source cannot be null");
            } else {
                CacheKey key = source.getCacheKey();
                if (!(key instanceof PrimitiveArrayKey)) {
                    throw new ArgumentException("invalid type of source", "source");
                } else {
                    PrimitiveArrayKey arrayKey = (PrimitiveArrayKey) key;
                    NetArray sourceArray = NetArray.wrap(key.getTarget());
                    NetArray targetArray = NetArray.wrap(destination);
                    if (length < 0) {
                        throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
                    } else if (sourceOffset > sourceArray.getLength() - length) {
                        throw new ArgumentOutOfRangeException("Source array was not long enough");
                    } else if (destinationStartIndex < 0) {
                        throw new ArgumentOutOfRangeException("destinationStartIndex", "Non-negative number required.");
                    } else if (destinationStartIndex > targetArray.getLength() - length) {
                        throw new ArgumentOutOfRangeException("Destination array was not long enough");
                    } else if (key.getOffset() > (sourceArray.getLength() - length) * arrayKey.getElementSize()) {
                        throw new ArgumentOutOfRangeException("Source array was not long enough");
                    } else {
                        // A failure inside ArrayCopy surfaces as AccessViolationException rather
                        // than as the ArgumentException it raised.
                        try {
                            ArrayCopy.copy(sourceArray, sourceOffset, targetArray, destinationStartIndex * elementSize, length * elementSize);
                        } catch (ArgumentException e) {
                            throw new AccessViolationException("Cannot read. Address inaccessible");
                        }
                    }
                }
            }
        } else {
            throw new ArgumentNullException("Destination cannot be null");
        }
    }

    /**
     * The error code of the last failed native call. Memory here is a Java array and no native
     * call runs, so there is never an error pending: 0.
     */
    public static int getLastError() {
        return 0;
    }
}
