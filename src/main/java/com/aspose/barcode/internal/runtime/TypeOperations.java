/*
 * Static helpers for null-safe equality, reference identity, TypeInfo lookup for primitive and
 * object values, and boxing and instance tests through ObjectConverter.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.FlagEnumType;
import com.aspose.barcode.internal.conversion.TypeHelper;

@FlagEnumType
public final class TypeOperations {

	public static boolean areEqual(Object a, Object b) {
		// Two nulls are equal through the reference check, and a single null is never equal, so
		// equals is only called on a non-null a.
		return (a == b) || (((a != null) && (b != null)) && a.equals(b));
	}

	public static boolean areReferenceEqual(Object a, Object b) {
		return a == b;
	}
	
	/**
	 * One overload per primitive lets a primitive-typed argument resolve at compile time to its
	 * primitive class instead of a boxed wrapper class.
	 */
	public static TypeInfo getType(byte value)
	{
		return TypeHelper.getTypeInfo(byte.class);
	}
	public static TypeInfo getType(short value)
	{
		return TypeHelper.getTypeInfo(short.class);
	}
	public static TypeInfo getType(int value)
	{
		return TypeHelper.getTypeInfo(int.class);
	}
	public static TypeInfo getType(long value)
	{
		return TypeHelper.getTypeInfo(long.class);
	}
	public static TypeInfo getType(char value)
	{
		return TypeHelper.getTypeInfo(char.class);
	}
	public static TypeInfo getType(boolean value)
	{
		return TypeHelper.getTypeInfo(boolean.class);
	}
	public static TypeInfo getType(float value)
	{
		return TypeHelper.getTypeInfo(float.class);
	}
	public static TypeInfo getType(double value)
	{
		return TypeHelper.getTypeInfo(double.class);
	}

	public static TypeInfo getType(Object value)
	{
		if (value == null) {
			throw new NullReferenceException();
		}
		// A NetArray wrapper is replaced by its underlying array, so the reported type is the
		// array's class, not the wrapper's.
		if (value instanceof NetArray) {
			value = NetArray.getUnderlying((NetArray) value);
		}
		return TypeHelper.getTypeInfo(value.getClass());
	}

	/**
	 * The value as an object; value types are copied, as boxing copies them.
	 */
	public static Object box(Object value) {
		return com.aspose.barcode.internal.conversion.ObjectConverter.cloneIfCloneable(value);
	}

	public static <T> boolean isInstanceOf(Object value, Class<T> type) {
		return com.aspose.barcode.internal.conversion.ObjectConverter.isInstanceOf(value, type);
	}
}
