/*
 * Converts loosely typed objects into concrete Java types. It provides reference casts and
 * instance tests that treat NetArray wrappers and raw Java arrays as interchangeable, numeric
 * conversions that unbox o according to an int type code, and creation of default values. The
 * numeric helpers narrow, mask or truncate the unboxed number, and map NaN, infinities and
 * out-of-range floating values to a fixed result per method rather than throwing. defaultValue
 * returns zero boxes for primitives and their wrappers and a Decimal zero. For OverflowException
 * subtypes it builds an instance through a registered InstanceFactory, else through a no-arg
 * constructor. Three static caches are shared across threads, and each is guarded by synchronizing
 * on itself. The last group of methods forwards other names to these operations.
 */
package com.aspose.barcode.internal.conversion;

import com.aspose.barcode.internal.runtime.OverflowException;

import com.aspose.barcode.internal.types.TypeUtils;
import com.aspose.barcode.internal.reflect.TypeInfoCache;
import com.aspose.barcode.internal.runtime.TypeMismatchException;
import com.aspose.barcode.internal.runtime.CloneableBase;
import com.aspose.barcode.internal.runtime.Decimal;
import com.aspose.barcode.internal.runtime.DoubleUtils;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.NullReferenceException;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.TypeInfo;
import com.aspose.barcode.internal.runtime.UInt64;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class ObjectConverter {

    public interface Provider<T> {
        T get();
    }

    /**
     * Cast that yields null instead of throwing when obj is not of the requested type. A null obj
     * returns null before type is checked, so castTo(null, null) is null. A NetArray request wraps
     * raw arrays and an array request unwraps a NetArray. Primitive types, and types for which
     * TypeUtils.getValueType finds a value type, are rejected, because null could not report a
     * failed cast for them. Example: castTo("a", Integer.class) gives null.
     */
    @SuppressWarnings({"unchecked"})
    public static <T> T castTo(Object obj, Class<T> type) {
        if (obj == null) {
            return null;
        } else if (type == null) {
            throw new IllegalStateException("type can't be null");
        } else if (type == NetArray.class) {
            return (T) toWrapper(obj);
        } else if (type.isArray()) {
            return (T) unwrapArray(obj, type);
        } else if (type.isPrimitive() || TypeUtils.getValueType(type) != null) {
            throw new IllegalStateException("reference type or nullable type required");
        }

        return type.isInstance(obj) ? (T) obj : null;
    }

    /**
     * Returns obj itself when it is already a NetArray, a NetArray.wrap of a raw Java array, or
     * else null so that castTo reports a failed cast.
     */
    private static NetArray toWrapper(Object obj) {
        if (NetArray.class.isInstance(obj)) {
            return (NetArray) obj;
        } else if (obj.getClass().isArray()) {
            return NetArray.wrap(obj);
        } else {
            return null;
        }
    }

    /**
     * Same test that toWrapper uses to decide whether it can produce a NetArray, so isInstanceOf
     * agrees with castTo for NetArray requests.
     */
    private static boolean isWrappable(Object obj) {
        return NetArray.class.isInstance(obj) || obj.getClass().isArray();
    }

    /**
     * Strips a NetArray down to its underlying Java array, then accepts it only if it is an
     * instance of the requested array type, so an int[] asked for as String[] gives null.
     */
    private static Object unwrapArray(Object obj, Class type) {
        if (NetArray.class.isInstance(obj))
            obj = NetArray.getUnderlying((NetArray)obj);
        if (obj.getClass().isArray() && type.isInstance(obj))
            return obj;
        return null;
    }
    
    /**
     * Boolean counterpart of unwrapArray, used by isInstanceOf.
     */
    private static boolean isArrayOf(Object obj, Class type) {
        if (NetArray.class.isInstance(obj))
            obj = NetArray.getUnderlying((NetArray)obj);
        return obj.getClass().isArray() && type.isInstance(obj);
    }


    /**
     * Unlike castTo, primitive classes are accepted and mapped to their wrapper through
     * TypeUtils.getWrapperType, so isInstanceOf(5, int.class) tests the boxed Integer and is true.
     * A null obj gives false even when type is null, because that check comes first.
     */
    public static <T> boolean isInstanceOf(Object obj, Class<T> type) {
        if (obj == null) {
            return false;
        } else if (type == null) {
            throw new IllegalStateException("type can't be null");
        } else if (type == NetArray.class) {
            return isWrappable(obj);
        } else if (type.isArray()) {
            return isArrayOf(obj, type);
        }

        return (type.isPrimitive() ? TypeUtils.getWrapperType(type) : type).isInstance(obj);
    }

    /**
     * Plain Class.isInstance test; a null iterator gives false.
     */
    public static boolean isIterator(Iterator iterator, Class<ResourceHandle> type) {
        return type.isInstance(iterator);
    }

    /**
     * Converts between NetArray and raw arrays without a type check and otherwise returns o
     * unchanged through an unchecked cast, so a mismatch surfaces as ClassCastException wherever
     * the caller uses the result. For a null o the type info decides: value types throw and
     * reference types give null.
     */
    @SuppressWarnings({"unchecked"})
    public static <T> T adaptTo( Object o, Class<T> newClass) {
        if ( o==null ) {
            if (getTypeInfo(newClass).isValueType())
                throw new IllegalStateException("Value type object can't be null");
            else
                return null;
        }

        if ( newClass==null  )
            throw new IllegalStateException("type can't be null");
        // A raw array asked for as NetArray is wrapped, while a NetArray asked for as NetArray
        // falls through and is returned as it is.
        if (newClass.equals( NetArray.class)) {
            if (o.getClass().isArray())
                return (T)NetArray.wrap(o);
        } else if (newClass.isArray()) {
            // Only NetArray input is unwrapped; a non-array object asked for as an array is
            // returned unchanged.
            if (o instanceof NetArray) {
                return (T)NetArray.getUnderlying((NetArray)o);
            }
        }
        return (T) o;
    }

    // Type codes: 4 char, 5 signed byte, 6 byte, 7 short, 8 unsigned short, 9 int,
    // 10 unsigned int, 11 long, 12 unsigned long, 13 float, 14 double, 15 Decimal.
    public static byte toByte(Object o, int t) {
        // The object must be boxed as the code says; a mismatch throws ClassCastException, and an
        // unknown code reaches TypeMismatchException.
        switch (t) {
            // Char to byte keeps the low 8 bits, so char 0x141 gives 65.
            case 4: return ((byte)((char)((Character)o)));
            case 5: return (Byte)o;
            case 6: return (Byte)o;
            case 7: return ((Short)o).byteValue();
            // An unsigned short is stored in an Integer; the mask keeps 16 bits and the byte cast
            // then keeps the low 8, so 0xABCD gives (byte)0xCD = -51.
            case 8: return ((byte)(((Integer)o) & 0xffff));
            case 9: return ((Integer)o).byteValue();
            case 10: return ((byte)(((Long)o) & 0xffffffffL));
            case 11: return ((Long)o).byteValue();
            case 12: return ((Long)o).byteValue();
            // NaN, infinities and values above Integer.MAX_VALUE give 0; otherwise the value is
            // truncated through long and its low 8 bits kept, so 300.7f gives 300 & 0xff = 44.
            // Negative values are not range checked here.
            case 13: {
                float v = ((Float)o);
                if (FloatHelper.isInfinity(v) || FloatHelper.isNaN(v))
                    return 0;
                if (v > Integer.MAX_VALUE)
                    return 0;
                return ((byte)(((long)v) & 0xff));
            }
            // Java narrows double to byte through int, so 300.5 gives 300 and then 44; below
            // Integer.MIN_VALUE the int step saturates and the low byte is 0.
            case 14: {
                double x = ((Double)o);
                if (DoubleUtils.isNaN(x) || DoubleUtils.isInfinity(x))
                    return 0;
                if (x > Integer.MAX_VALUE)
                    return 0;
                return ((byte)x);
            }
            // Result and range handling come from Decimal.toByte, applied to o.copy().
            case 15: return Decimal.toByte((((Decimal)o)).copy());
        }
        throw new TypeMismatchException();
    }

    /**
     * Differs from toByte for doubles: they are truncated through long with a cut-off at
     * Long.MAX_VALUE instead of Integer.MAX_VALUE. So 4294967297.0 gives 1 here but 0 in toByte.
     * Unsigned codes are masked straight to 8 bits.
     */
    public static byte toByteWrapped(Object o, int t) {
        switch (t) {
            case 4: return ((byte)((char)((Character)o)));
            case 5: return (Byte)o;
            case 6: return (Byte)o;
            case 7: return ((Short)o).byteValue();
            case 8: return ((byte)(((Integer)o) & 0xff));
            case 9: return ((Integer)o).byteValue();
            case 10: return ((byte)(((Long)o) & 0xff));
            case 11: return ((Long)o).byteValue();
            case 12: return ((Long)o).byteValue();
            case 13: {
                float v = ((Float)o);
                if (FloatHelper.isInfinity(v) || FloatHelper.isNaN(v))
                    return 0;
                if (v > Integer.MAX_VALUE)
                    return 0;
                return ((byte)(((long)v) & 0xff));
            }
            case 14: {
                double x = ((Double)o);
                if (DoubleUtils.isNaN(x) || DoubleUtils.isInfinity(x))
                    return 0;
                if (x >= Long.MAX_VALUE)
                    return 0;
                return ((byte)((Double)x).longValue());
            }
            case 15: return Decimal.toByteWrapped((((Decimal)o)).copy());
        }
        throw new TypeMismatchException();
    }

    /**
     * Same layout as toByte but keeps 16 bits: a signed byte sign-extends, so -1 gives -1, while
     * code 6 zero-extends, so -1 gives 255.
     */
    public static short toShort(Object o, int t) {
        switch (t) {
            case 4: return ((short)((char)((Character)o)));
            case 5: return ((Byte)o).shortValue();
            case 6: return ((short)(((Byte)o) & 0xff));
            case 7: return ((Short)o);
            case 8: return ((short)(((Integer)o) & 0xffff));
            case 9: return ((Integer)o).shortValue();
            case 10: return ((short)(((Long)o) & 0xffffL));
            case 11: return ((Long)o).shortValue();
            case 12: return ((Long)o).shortValue();
            // Same cut-off as toByte, then the low 16 bits of the truncated long, so 70000.9f
            // gives 70000 & 0xffff = 4464.
            case 13: {
                float v = ((Float)o);
                if (FloatHelper.isInfinity(v) || FloatHelper.isNaN(v))
                    return 0;
                if (v > Integer.MAX_VALUE)
                    return 0;
                return ((short)(((long)v) & 0xffff));
            }
            // (short)x narrows through int first, so a double within int range keeps its low 16
            // bits.
            case 14: {
                double x = ((Double)o);
                if (DoubleUtils.isNaN(x) || DoubleUtils.isInfinity(x))
                    return 0;
                if (x > Integer.MAX_VALUE)
                    return 0;
                return ((short)x);
            }
            case 15: return Decimal.toShort((((Decimal)o)).copy());
        }
        throw new TypeMismatchException();
    }

    /**
     * Every code except Decimal yields a value in 0..65535, because each branch masks to 16 bits
     * or is a char; Decimal defers to Decimal.toIntMasked. For example, Integer 70000 with code 9
     * gives 4464, and signed byte -1 gives 65535.
     */
    public  static int toIntMasked(Object o, int t) {
        switch (t) {
            case 4: return ((Character)o);
            case 5: return ((Byte)o).intValue() & 0xffff;
            case 6: return (Byte)o & 0xff;
            case 7: return (Short)o & 0xffff;
            case 8: return ((Integer)o).intValue() & 0xffff;
            case 9: return ((Integer)o).intValue() & 0xffff;
            case 10: return ((Long)o).intValue() & 0xffff;
            case 11: return ((Long)o).intValue() & 0xffff;
            case 12: return ((Long)o).intValue() & 0xffff;
            case 13: {
                float v = ((Float)o);
                if (FloatHelper.isInfinity(v) || FloatHelper.isNaN(v))
                    return 0;
                if (v > Integer.MAX_VALUE)
                    return 0;
                return ((int)(((long)v) & 0xffff));
            }
            // The double cut-off is Long.MAX_VALUE, so values past int range still wrap to 16
            // bits: 4294967297.0 gives 1.
            case 14: {
                double x = ((Double)o);
                if (DoubleUtils.isNaN(x) || DoubleUtils.isInfinity(x))
                    return 0;
                if (x >= Long.MAX_VALUE)
                    return 0;
                return ((int)(((long)x) & 0xffff));
            }
            case 15: return Decimal.toIntMasked((((Decimal)o)).copy());
        }
        throw new TypeMismatchException();
    }

    /**
     * Integer codes narrow like Java casts, so an unsigned 32-bit Long of 4294967295 gives -1.
     * Floating codes truncate toward zero and return Integer.MIN_VALUE for NaN, infinities and
     * out-of-range values.
     */
    public  static int toInt(Object o, int t) {
        switch (t) {
            case 4: return ((Character)o);
            case 5: return ((Byte)o).intValue();
            case 6: return (Byte)o & 0xff;
            case 7: return ((Short)o).intValue();
            case 8: return (Integer)o & 0xffff;
            case 9: return ((Integer)o).intValue();
            case 10: return (int)(((Long)o) & 0xffffffffL);
            case 11: return ((Long)o).intValue();
            case 12: return ((Long)o).intValue();
            case 13: {
                float v = ((Float)o);
                if (FloatHelper.isInfinity(v) || FloatHelper.isNaN(v))
                    return Integer.MIN_VALUE;
                // Floor for positives and ceil for negatives truncates toward zero: 2.7f gives 2
                // and -2.7f gives -2.
                Double d = v > 0 ? Math.floor(v) : Math.ceil(v);
                // The lower bound is MIN_VALUE + 1, so exactly -2147483648.0 fails the test, but
                // the fallback returns that same number; 2147483648.0 also gives
                // Integer.MIN_VALUE.
                if (d >= Integer.MIN_VALUE + 1 && d <= Integer.MAX_VALUE)
                    return d.intValue();
                return Integer.MIN_VALUE;
            }
            // Same rules as the float case: 3.0e9 gives Integer.MIN_VALUE and -3.9 gives -3.
            case 14: {
                double x = ((Double)o);
                if (DoubleUtils.isInfinity(x) || DoubleUtils.isNaN(x))
                    return Integer.MIN_VALUE;
                Double v = x > 0 ? Math.floor(x) : Math.ceil(x);
                if (v >= Integer.MIN_VALUE + 1 && v <= Integer.MAX_VALUE)
                    return v.intValue();
                return Integer.MIN_VALUE;
            }
            case 15: return Decimal.toInt((((Decimal)o)).copy());
        }
        throw new TypeMismatchException();
    }

    /**
     * Every code returns the 32-bit unsigned view as a long in 0..4294967295. Negative integers
     * sign-extend and are then masked, so signed byte -1 gives 4294967295. NaN and infinities give
     * 0.
     */
    public  static long toUnsignedInt(Object o, int t) {
        switch (t) {
            case 4: return ((Character)o);
            case 5: return ((Byte)o).longValue() & 0xffffffffL;
            case 6: return (Byte)o & 0xff;
            case 7: return ((Short)o).longValue() & 0xffffffffL;
            case 8: return ((Integer)o).longValue() & 0xffffffffL;
            case 9: return ((Integer)o).longValue() & 0xffffffffL;
            case 10: return ((Long)o) & 0xffffffffL;
            case 11: return ((Long)o) & 0xffffffffL;
            case 12: return ((Long)o) & 0xffffffffL;
            case 13: {
                float v = ((Float)o);
                if (FloatHelper.isInfinity(v) || FloatHelper.isNaN(v))
                    return 0;
                // After truncation the float must lie within -4294967295..4294967295, so negatives
                // wrap: -1.5f truncates to -1 and gives 4294967295.
                Double d = v > 0 ? Math.floor(v) : Math.ceil(v);
                if (d >= -0xffffffffL && d <= 0xffffffffL)
                    return d.longValue() & 0xffffffffL;
                return 0;

            }
            case 14: {
                double x = ((Double)o);
                if (DoubleUtils.isNaN(x) || DoubleUtils.isInfinity(x))
                    return 0;
                // Doubles are cut off only at Long.MAX_VALUE, so larger values wrap modulo 2^32:
                // 4294967297.0 gives 1.
                if (x >= 0x7fffffffffffffffL)
                    return 0;
                return ((long)x) &  0xffffffffL;
            }
            // The Decimal result is masked to 32 bits as well, keeping the same range as the other
            // codes.
            case 15: return Decimal.toUnsignedInt((((Decimal)o)).copy()) & 0xffffffffL;
        }
        throw new TypeMismatchException();
    }

    /**
     * Code 12 returns the stored bits unchanged, so unsigned values above Long.MAX_VALUE come back
     * negative. Floating codes truncate toward zero and give Long.MIN_VALUE for NaN, infinities
     * and values outside the long range.
     */
    public  static long toLong(Object o, int t) {
        switch (t) {
            case 4: return ((Character)o);
            case 5: return ((Byte)o).longValue();
            case 6: return (Byte)o & 0xff;
            case 7: return ((Short)o).longValue();
            case 8: return (Integer)o & 0xffff;
            case 9: return ((Integer)o).longValue();
            case 10: return (Long)o & 0xffffffffL;
            case 11: return (Long)o;
            case 12: return (Long)o;
            case 13: {
                float v = ((Float)o);
                if (FloatHelper.isInfinity(v) || FloatHelper.isNaN(v))
                    return Long.MIN_VALUE;
                Double d = v > 0 ? Math.floor(v) : Math.ceil(v);
                // Long.MIN_VALUE is exactly -2^63 as a double, so the lower bound admits it.
                // Long.MAX_VALUE becomes 2^63, so 2^63 itself falls to the fallback.
                if (d >= Long.MIN_VALUE && d < Long.MAX_VALUE)
                    return d.longValue();
                return Long.MIN_VALUE;
            }
            case 14: {
                double x = ((Double)o);
                if (DoubleUtils.isInfinity(x) || DoubleUtils.isNaN(x))
                    return Long.MIN_VALUE;
                Double v = x > 0 ? Math.floor(x) : Math.ceil(x);
                // The strict lower bound excludes exactly -2^63, but the fallback returns the same
                // Long.MIN_VALUE.
                if (v > Long.MIN_VALUE && v < Long.MAX_VALUE)
                    return v.longValue();
                return Long.MIN_VALUE;
            }
            case 15: return Decimal.toLong((((Decimal)o)).copy());
        }
        throw new TypeMismatchException();
    }

    /**
     * Differs from toLong in two ways. Unsigned short and unsigned int codes are taken as stored,
     * without masking. For floating codes, positive infinity and values above 2^63 give 0, while
     * NaN, negative infinity and values at or below Long.MIN_VALUE give Long.MIN_VALUE.
     */
    public  static long toLongChecked(Object o, int t) {
        switch (t) {
            case 4: return ((Character)o);
            case 5: return ((Byte)o).longValue();
            case 6: return (Byte)o & 0xff;
            case 7: return ((Short)o).longValue();
            case 8: return ((Integer)o).longValue();
            case 9: return ((Integer)o).longValue();
            case 10: return (Long)o;
            case 11: return (Long)o;
            case 12: return (Long)o;
            case 13: {
                float v = ((Float)o);
                if (FloatHelper.isPositiveInfinity(v))
                    return 0;
                if (FloatHelper.isNaN(v) || FloatHelper.isNegativeInfinity(v))
                    return Long.MIN_VALUE;
                Double d = v > 0 ? Math.floor(v) : Math.ceil(v);
                if (d <= Long.MIN_VALUE)
                    return Long.MIN_VALUE;
                // Exactly 2^63 maps to Long.MIN_VALUE, its 64-bit wrap, while anything larger maps
                // to 0.
                if (d == 9223372036854775808.0)
                    return Long.MIN_VALUE;
                if (d > 9223372036854775808.0)
                    return 0;
                return d.longValue();
            }
            case 14: {
                double x = ((Double)o);
                if (DoubleUtils.isPositiveInfinity(x))
                    return 0;
                if (DoubleUtils.isNaN(x) || DoubleUtils.isNegativeInfinity(x))
                    return Long.MIN_VALUE;
                Double v = x > 0 ? Math.floor(x) : Math.ceil(x);
                if (v <= Long.MIN_VALUE)
                    return Long.MIN_VALUE;
                if (v == 9223372036854775808.0)
                    return Long.MIN_VALUE;
                if (v > 9223372036854775808.0)
                    return 0;
                return v.longValue();
            }
            case 15: return Decimal.toLongChecked((((Decimal)o)).copy());
        }
        throw new TypeMismatchException();
    }

    /**
     * Unsigned codes are made non-negative before widening: byte & 0xff, 16- and 32-bit masks, and
     * a UInt64 built from the stored Long for code 12. Ints beyond 2^24 round, so 16777217 gives
     * 16777216.0f.
     */
    public  static float toFloat(Object o, int t) {
        switch (t) {
            case 4: return ((Character)o);
            case 5: return ((Byte)o).floatValue();
            case 6: return (Byte)o & 0xff;
            case 7: return ((Short)o).floatValue();
            case 8: return ((Integer)o).intValue() & 0xffff;
            case 9: return ((Integer)o).floatValue();
            case 10: return (Long)o & 0xffffffffL;
            case 11: return ((Long)o).floatValue();
            case 12: return new UInt64((Long)o).floatValue();
            case 13: return (Float)o;
            case 14: return ((Double)o).floatValue();
            case 15: return Decimal.toFloat((((Decimal)o)).copy());
        }
        throw new TypeMismatchException();
    }

    /**
     * Exact for all codes up to 32 bits; signed 64-bit values beyond 2^53 round, so
     * 9007199254740993 gives 9007199254740992.0.
     */
    public  static double toDouble(Object o, int t) {
        switch (t) {
            case 4: return ((Character)o);
            case 5: return ((Byte)o).doubleValue();
            case 6: return (Byte)o & 0xff;
            case 7: return ((Short)o).doubleValue();
            case 8: return ((Integer)o).intValue() & 0xffff;
            case 9: return ((Integer)o).doubleValue();
            case 10: return ((Long)o) & 0xffffffffL;
            case 11: return ((Long)o).doubleValue();
            case 12: return new UInt64((Long)o).doubleValue();
            case 13: return ((Float)o).doubleValue();
            case 14: return (Double)o;
            case 15: return Decimal.toDouble((((Decimal)o)).copy());
        }
        throw new TypeMismatchException();
    }

    /**
     * Each code goes to the Decimal factory named for it, so the unsigned codes pass their raw
     * stored values to fromUInt16, fromUInt32 and fromUInt64; a Decimal input returns o.copy().
     */
    public  static Decimal toNumeric(Object o, int t) {
        switch (t) {
            case 4: return Decimal.fromChar(((Character)o));
            case 5: return Decimal.fromSByte(((Byte)o));
            case 6: return Decimal.fromByte(((Byte)o));
            case 7: return Decimal.fromShort(((Short)o));
            case 8: return Decimal.fromUInt16(((Integer)o));
            case 9: return Decimal.fromInt(((Integer)o));
            case 10: return Decimal.fromUInt32(((Long)o));
            case 11: return Decimal.fromLong(((Long)o));
            case 12: return Decimal.fromUInt64(((Long)o));
            case 13: return Decimal.fromFloat(((Float)o));
            case 14: return Decimal.fromDouble(((Double)o));
            case 15: return (((Decimal)o)).copy();

        }
        throw new TypeMismatchException();
    }

    /**
     * Integer codes keep the low 16 bits as a UTF-16 unit: Integer 65601 gives 'A', since 65601 -
     * 65536 = 65.
     */
    public  static char toChar(Object o, int t) {
        switch (t) {
            case 4: return (Character)o;
            case 5: return (char)(((Byte)o).intValue());
            case 6: return (char)((Byte)o & 0xff);
            case 7: return (char)(((Short)o) & 0xffff);
            case 8: return (char)(((Integer)o).intValue());
            case 9: return (char)(((Integer)o).intValue());
            case 10: return (char)(((Long)o).intValue());
            case 11: return (char)(((Long)o).intValue());
            case 12: return (char)(((Long)o).intValue());
            case 13: {
                float v = ((Float)o);
                if (FloatHelper.isNaN(v) || FloatHelper.isInfinity(v))
                    return '\0';
                // Above the 4.2949673E9F cut-off the result is '\0'; below it the value is
                // truncated through long and masked to 16 bits, so 65601.5f gives 'A'.
                if (v > 4.2949673E9F)
                    return '\0';
                return (char)(((Float)v).longValue() & 0xffff);
            }
            case 14: {
                double x = ((Double)o);
                if (DoubleUtils.isNaN(x) || DoubleUtils.isInfinity(x))
                    return '\0';
                // Doubles are cut off at Long.MAX_VALUE rather than near 2^32, so 4294967361.0
                // wraps to 'A'.
                if (x >= Long.MAX_VALUE)
                    return '\0';
                return (char)(((Double)x).longValue() & 0xffff);
            }
            case 15: return Decimal.toChar((((Decimal)o)).copy());

        }
        throw new TypeMismatchException();
    }

    /**
     * A CloneableBase is replaced by what its Clone() returns; any other object, and null, is
     * returned as it is.
     */
    public static Object cloneIfCloneable(Object val) {
        if (val instanceof CloneableBase)
            return ((CloneableBase)val).Clone();
        return val;
    }

    /**
     * Throws the runtime's NullReferenceException on null; the cast is unchecked, so a wrong type
     * is not caught here.
     */
    @SuppressWarnings({"unchecked"})
    public static <T> T requireNonNull(Object obj, Class<T> type) {
        if (obj == null)
            throw new NullReferenceException();
        return (T)obj;
    }

    /**
     * adaptTo relies on this lookup to decide whether a null value is allowed for a class.
     */
    public static TypeInfo getTypeInfo(Class<?> clazz) {
        return TypeInfoCache.getTypeInfo(clazz);
    }

    /**
     * Primitive and wrapper classes match alike, so int.class and Integer.class both give Integer
     * 0, and Decimal gives Decimal.ZERO.copy(). Only OverflowException subtypes are instantiated;
     * every other type gives null.
     */
    @SuppressWarnings({"unchecked"})
    public static <T> Object defaultValue(Class<T> type) {
        if (type.equals(byte.class) || type.equals(Byte.class)) return Byte.valueOf((byte)0);
        if (type.equals(short.class) || type.equals(Short.class)) return Short.valueOf((short)0);
        if (type.equals(int.class) || type.equals(Integer.class)) return Integer.valueOf(0);
        if (type.equals(long.class) || type.equals(Long.class)) return Long.valueOf(0);
        if (type.equals(char.class) || type.equals(Character.class)) return Character.valueOf((char)0);
        if (type.equals(boolean.class) || type.equals(Boolean.class)) return Boolean.valueOf(false);
        if (type.equals(float.class) || type.equals(Float.class)) return Float.valueOf(0.0F);
        if (type.equals(double.class) || type.equals(Double.class)) return Double.valueOf(0.0);
        if (type.equals(Decimal.class)) return Decimal.ZERO.copy();
        if (OverflowException.class.isAssignableFrom(type)) {
            // Class.forName runs the type's static initialisation before the provider lookup, so a
            // static block in that class can call registerProvider in time. The check and the add
            // take separate locks, so two threads may both call forName; the set only stops later
            // calls, and it records the type even when forName fails.
            boolean needLoad = false;
            synchronized (loadedClasses) {
                needLoad = !loadedClasses.contains(type);
            }
            if (needLoad) {
                try {
                    Class.forName(type.getName());
                } catch (Exception e) {}
                synchronized (loadedClasses) {
                    loadedClasses.add((Class<?>) type);
                }
            }
            // Lookup order: a registered InstanceFactory first, then a cached constructor, then
            // Class.getConstructor(), which is cached for next time. Any exception, including a
            // missing public no-arg constructor, is rethrown wrapped in RuntimeException.
            try {
                InstanceFactory<T> provider = (InstanceFactory<T>) getCachedProvider(type);
                if (provider != null) {
                    return provider.create();
                }
                Constructor<T> constructor = getCachedConstructor(type);
                if (constructor == null) {
                    constructor = type.getConstructor();
                    if (constructor != null) {
                        cacheConstructor(type, constructor);
                    }
                }
                if (constructor != null) {
                    return constructor.newInstance();
                }
                return type.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    private static <T> Constructor<T> getCachedConstructor(Class<T> type) {
        @SuppressWarnings("unchecked")
        Constructor<T> result;
        synchronized (constructorCache) {
            result = (Constructor<T>)constructorCache.get(type);
        }
        return result;
    }

    private static <T> void cacheConstructor(Class<T> type, Constructor<T> constructor) {
        synchronized (constructorCache) {
            constructorCache.put(type, constructor);
        }
    }

    private static InstanceFactory getCachedProvider(Class<?> type) {
        InstanceFactory provider = null;
        synchronized (providerCache) {
            provider = providerCache.get(type);
        }
        return provider;
    }

    /**
     * A later registration for the same type replaces the earlier one; defaultValue consults
     * providers before constructors, so a registered factory takes precedence over reflection.
     */
    public static <T> void registerProvider(Class<T> type, InstanceFactory<T> provider) {
        synchronized(providerCache) {
            providerCache.put(type, provider);
        }
    }
    /**
     * Types whose class initialisation defaultValue has already triggered; like the two maps
     * below, it is a plain HashMap or HashSet and is only touched while synchronized on itself.
     */
    private static final HashSet<Class<?>> loadedClasses = new HashSet<>();
    /**
     * No-arg constructors that defaultValue has looked up, keyed by type.
     */
    private static final HashMap<Class<?>, Constructor<?>> constructorCache = new HashMap<>();
    /**
     * Factories from registerProvider, keyed by raw Class.
     */
    private static final HashMap<Class, InstanceFactory> providerCache = new HashMap<>();

    // The operations above under other names callers use.

    /**
     * The int cast of a boxed number; see toInt.
     */
    public static int convertToInt(Object o, int t) {
        return toInt(o, t);
    }

    public static int toInt32(Object o, int t) {
        return toInt(o, t);
    }

    /**
     * Overload of cast: an int type code selects this numeric form, while a Class argument selects
     * castTo.
     */
    public static int cast(Object o, int t) {
        return toInt(o, t);
    }

    public static int changeType(Object o, int t) {
        return toInt(o, t);
    }

    public static <T> T cast(Object obj, Class<T> type) {
        return castTo(obj, type);
    }

    public static <T> T asType(Object obj, Class<T> type) {
        return castTo(obj, type);
    }

    public static <T> boolean isInstance(Object obj, Class<T> type) {
        return isInstanceOf(obj, type);
    }

    public static <T> boolean isType(Object obj, Class<T> type) {
        return isInstanceOf(obj, type);
    }

    /**
     * Behaves exactly like adaptTo, including its exception for a null value-type target.
     */
    public static <T> T tryAdaptTo(Object o, Class<T> newClass) {
        return adaptTo(o, newClass);
    }

    /**
     * The value as an object; value types are copied, as boxing copies them.
     */
    public static Object box(Object value) {
        return cloneIfCloneable(value);
    }

    public static <T> T unbox(Object value, Class<T> type) {
        return Unboxing.unbox(value, type);
    }

    /**
     * Unchecked cast to the type inferred at the call site; no conversion or check happens here,
     * so a mismatch throws ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public static <T> T convert(Object value) {
        return (T) value;
    }

    /**
     * The value as text; see the runtime ObjectConverter.toText.
     */
    public static String toText(Object value) {
        return com.aspose.barcode.internal.runtime.ObjectConverter.toText(value);
    }

    public static String convertToString(Object value) {
        return toText(value);
    }

    public static TypeInfo toTypeInfo(Class<?> clazz) {
        return getTypeInfo(clazz);
    }

    public static <T> void register(Class<T> type, InstanceFactory<T> provider) {
        registerProvider(type, provider);
    }
}
