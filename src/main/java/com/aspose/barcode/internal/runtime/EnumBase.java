/*
 * Keeps a process-wide registry that maps a Java class to an EnumInfo table of name-to-value
 * pairs, and answers name lookup, value lookup, parsing and formatting requests against it. Each
 * enum type registers its table through register, and getInfo fetches it, loading the class by
 * name once when no entry exists yet. EnumInfo keeps names in insertion order and builds sorted
 * parallel arrays lazily for value-to-name searches; adding a value drops those arrays so the next
 * lookup rebuilds them. FlagEnum wraps a value and name pair and combines flags bitwise, building
 * each result reflectively.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.queue.DefaultComparer;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import java.lang.reflect.Constructor;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class EnumBase extends CloneableBase<EnumBase>
{
	/**
	 * Marker type: formatValue checks instanceof FlagsInfo to choose combined-flag formatting over
	 * a single-name lookup.
	 */
	public abstract static class FlagsInfo extends EnumInfo
	{
		protected FlagsInfo(Class<?> type, Class<? extends Number> underlyingType)
		{
			super(type, underlyingType);
		}
	}

	/**
	 * Tables of this kind take the single-name path in formatValue, since only FlagsInfo switches
	 * to flag decomposition.
	 */
	public abstract static class SimpleInfo extends EnumInfo
	{
		protected SimpleInfo(Class<?> type, Class<? extends Number> underlyingType)
		{
			super(type, underlyingType);
		}
	}

	/**
	 * Describes an enum whose values are plain constants, as SimpleInfo does.
	 */
	public abstract static class Descriptor extends SimpleInfo
	{
		protected Descriptor(Class<?> type, Class<? extends Number> underlyingType)
		{
			super(type, underlyingType);
		}
	}

	public abstract static class EnumInfo
	{

		/**
		 * Insertion-ordered, so getNames and getValues report constants in the order they were
		 * added; putting an existing name again keeps its first position but takes the later
		 * value.
		 */
		protected static class ValueMap extends LinkedHashMap<String, Long>
		{}

		private final Class<?> type;
		private final Class<? extends Number> underlyingType;

		protected final ValueMap valueMap;

		/**
		 * Sorted copies built by sortValues, with names[i] naming values[i]; a null names marks
		 * the pair as stale.
		 */
		String[] names;
		long[] values;

		protected EnumInfo(Class<?> type, Class<? extends Number> underlyingType)
		{
			this.type = type;
			this.underlyingType = underlyingType;
			this.valueMap = new ValueMap();
		}

		/**
		 * Clearing names makes the cache check in sortValues fail, so the next lookup re-sorts
		 * with the new entry.
		 */
		protected final void addValue(String name, long value)
		{
			valueMap.put(name, value);
			names = null;
		}

		protected final void add(String name, long value)
		{
			addValue(name, value);
		}

		protected final void addConstant(String name, long value)
		{
			addValue(name, value);
		}

		public final Class<?> getType()
		{
			return type;
		}

		public final Class<? extends Number> getUnderlyingType2()
		{
			return underlyingType;
		}

		/**
		 * Returns null when no constant has this value.
		 */
		protected String lookupName(long value)
		{
			sortValues();

			int index = binarySearch(values, value);
			return (index >= 0) ? names[index] : null;
		}

		private void sortValues()
		{
			// Cache hit: both arrays exist and nothing was added since they were built.
			if ((names != null) && (values != null))
				return;

			// copy values and names to arrays
			long[] values = new long[valueMap.size()];
			String[] names = new String[valueMap.size()];
			int i = 0;
			for (Map.Entry<String, Long> e : valueMap.entrySet())
			{
				values[i] = e.getValue();
				names[i] = e.getKey();
				i++;
			}

			// Compares the boxed long values.
			Comparator comparer = DefaultComparer.instance;

			// Insertion sort by value, keeping names in step
			for (int left = 1; left < values.length; left++)
			{
				// Insertion sort: an element moves left only past strictly greater values, so
				// equal values keep their map order. Example: values {4, 1, 2} become {1, 2, 4},
				// with names carried along.
				int j = left;
				String x = names[j];
				long y = values[j];
				boolean stuffsMoved = false;

				while (comparer.compare(values[j - 1], y) > 0)
				{
					names[j] = names[j - 1];
					values[j] = values[j - 1];
					j--;
					stuffsMoved = true;
					// Stopping at the front keeps values[j - 1] from reading index -1.
					if (j == 0)
						break;
				}

				// x and y are written back only if something shifted; otherwise slot j still holds
				// them.
				if (stuffsMoved)
				{
					names[j] = x;
					values[j] = y;
				}
			}

			// Both fields are set together at the end, which makes the check at the top pass on
			// later calls.
			this.names = names;
			this.values = values;

		}

		/**
		 * Searches a fresh copy of data rather than the cached array; a non-negative result means
		 * a hit, as lookupName relies on.
		 */
		private static int binarySearch(long[] data, long findValue)
		{
			long[] src_array = new long[data.length];

			for (int i = 0; i < data.length; i++)
			{
				src_array[i] = data[i];
			}

			return NetArray.binarySearch(NetArray.wrap(src_array), findValue);
		}

		/**
		 * Non-flags tables give the exact name or the decimal number; for example, value 7 with no
		 * constant 7 yields "7".
		 */
		protected String formatValue(long value)
		{
			if (!(this instanceof FlagsInfo))
			{
				String name = lookupName(value);
				if (name == null)
					return Long.toString(value);
				return name;
			}
			else
				return formatFlags(value);
		}

		/**
		 * Tries an exact name first, then walks the constants in ascending value order and clears
		 * each fully contained bit set. Example: with A=1, B=2, C=4 and value 5, there is no exact
		 * match; A matches (5 becomes 4), B does not, C matches (4 becomes 0), giving "A, C".
		 * Value 8 leaves bits unmatched, so "8" is returned; 0 with no constant named for it
		 * returns "0".
		 */
		protected String formatFlags(long value)
		{
			String result = "";
			String name = lookupName(value);
			if (name != null)
				return name;
			else
			{
				if (value == 0)
					return Long.toString(value);
				else
				{
					long originalValue = value;
					HashSet<String> combination = new LinkedHashSet<String>();
					sortValues();

					for (int i = 0; i < values.length; i++)
					{
						long temp = values[i];
						String tempName = names[i];
						// A zero constant would match every value through the AND test, so it is
						// skipped.
						if (temp == 0)
							continue;
						else if ((value & temp) == temp)
						{
							combination.add(tempName);
							// XOR clears exactly temp's bits because all of them are set; a later
							// constant sharing those bits then no longer matches.
							value ^= temp;
						}
					}

					if (value == 0)
					{
						StringBuilder builder = new StringBuilder();
						for (Iterator<String> iter = combination.iterator(); iter.hasNext();)
						{
							builder.append(iter.next());
							if (iter.hasNext())
								builder.append(", ");
							else
								break;
						}
						result = builder.toString();
					}
					else
						return Long.toString(originalValue);
				}
			}
			return result;

		}

		/**
		 * Linear scan in insertion order where the first matching key wins; a missing name throws
		 * ArgumentException rather than returning a sentinel.
		 */
		public final long lookupValue(String name, boolean ignoreCase)
		{
			for (Map.Entry<String, Long> e : valueMap.entrySet())
			{
				if (StringUtil.compare(e.getKey(), name, ignoreCase) == 0)
					return e.getValue();
			}

			throw new ArgumentException("Requested value '{0}' was not found.", name);
		}

	}

	@SuppressWarnings("serial")
	protected static class Registry extends HashMap<Class<?>, EnumInfo>
	{}

	public static final char[] EnumSeparatorCharArray = { ',' };

	/**
	 * register and getInfo are the only users, and both synchronize on this map.
	 */
	private static final Registry registry = new Registry();
	
	/**
	 * Replaces any earlier table registered for the same class.
	 */
	public static void register(EnumInfo ei)
	{
		synchronized (registry)
		{
			registry.put(ei.getType(), ei);
		}
	}

	/**
	 * Class.forName runs the class's static initialization, which can call register; if there is
	 * still no entry, IllegalStateException is thrown. The lock is held during loading, and Java
	 * monitors are reentrant, so a register call from that initializer on the same thread does not
	 * deadlock.
	 */
	private static EnumInfo getInfo(Class<?> type)
	{
		synchronized (registry)
		{
			if (!registry.containsKey(type))
			{
				do
				{
					// Forcibly load type to register its information
					try
					{
						Class.forName(type.getName());
					}
					catch (Exception e)
					{
						// Ignore
					}

					if (registry.containsKey(type))
						break;

					throw new IllegalStateException();
				}
				while (false);
			}

			return registry.get(type);
		}
	}

	private static EnumInfo.ValueMap getValueMap(Class<?> type)
	{
		return getInfo(type).valueMap;
	}

	public static String getName(Class<?> enumType, long value)
	{
		return getInfo(enumType).lookupName(value);
	}
	
	/**
	 * Returns the name of the constant which has a specified value 
	 * in a specified enumeration.
	 * @param enumType An enum type.
	 * @param value The value of a particular enumerated constant in terms of its underlying type.
	 * @return A string containing the name of the enumerated constant in enumType whose value is value 
	 * or null if no such constant is found. 
	 */
	public static String getName(TypeInfo enumType, Object value)
	{
		if (value == null)
			throw new ArgumentNullException();
		
		// Converts any boxed number to long through its type code before the class-based lookup.
		long lvalue = ObjectConverter.toLong(value, TypeInfo.getTypeCodeOf(TypeOperations.getType(value)));
		return getName(enumType.getRuntimeClass(), lvalue);
	}

	public static long getValue(Class<?> enumType, String name)
	{
		return getInfo(enumType).lookupValue(name, false);
	}

	/**
	 * Only subclasses that override this carry a value; format calls it on FlagEnum instances.
	 */
	public long get_Value()
	{
		throw new InvalidOperationException("should be overrided");
	}

	/**
	 * Returns the map's live key view, not a copy, in insertion order.
	 */
	public static Collection<String> getNames(Class<?> enumType)
	{
		return getValueMap(enumType).keySet();
	}

	public static String[] getNames(TypeInfo enumType)
	{
		return getValueMap(enumType.getRuntimeClass()).keySet().toArray(new String[0]);
	}

	public static NetArray getValues(TypeInfo enumType)
	{
		Collection<Long> values = getValueMap(enumType.getRuntimeClass()).values();
		// Values come boxed as Long, in the same order as the names from getNames.
		return NetArray.wrap((Object) values.toArray(new Long[values.size()]));
	}

	@Deprecated
	public static boolean isDefined(Class<?> enumType, long value)
	{
		// The long is autoboxed and compared by equals against the stored Long values.
		return getValueMap(enumType).containsValue(value);
	}

	public static boolean isDefined(TypeInfo enumType, long value)
	{
		return isDefined(enumType.getRuntimeClass(), value);
	}

	public static boolean isDefined(TypeInfo enumType, String value)
	{
		return getValueMap(enumType.getRuntimeClass()).containsKey(value);
	}

	/**
	 * Integral boxed types are widened to long; any other type, including null, returns false.
	 */
	public static boolean isDefined(TypeInfo enumType, Object value)
	{
		if (value instanceof String)
			return isDefined(enumType, (String) value);
		else if (value instanceof Long)
			return isDefined(enumType, (long) (Long) value);
		else if (value instanceof Integer)
			return isDefined(enumType, (long) (int) (Integer) value);
		else if (value instanceof Short)
			return isDefined(enumType, (long) (short) (Short) value);
		else if (value instanceof Byte)
			return isDefined(enumType, (long) (byte) (Byte) value);
		else
			return false;
	}

	public static String format( Class<?> enumType, long value,  String format)
	{
		throw new NotImplementedException();
	}
	
	/**
	 * Converts the specified value of a specified enumerated type 
	 * to its equivalent string representation according to a specified format.
	 * @param enumType An enumeration type.
	 * @param value The value in terms of its underlying type.
	 * @param format The format specification.
	 * @return A string representation of value.
	 */
	public static String format(TypeInfo enumType, Object value, String format)
	{
		if (enumType == null)
			throw new ArgumentNullException("enumType");
		if (!enumType.isEnumType())
			throw new ArgumentException("Type provided must be an Enum.", "enumType");
		if (value == null)
			throw new ArgumentNullException("value");
		if (format == null)
			throw new ArgumentNullException("format");

		TypeInfo valueType = ObjectConverter.getTypeInfo(value.getClass());
		TypeInfo underlyingType = getUnderlyingType(enumType);

		long lvalue = 0;
		// An enum-typed value must be exactly enumType, or ArgumentException is thrown.
		if (valueType.isEnumType())
		{
			if (valueType != enumType)
				throw new ArgumentException(StringUtil.format(
					"Object must be the same type as the enum. The type passed in was '{0}'; the enum type was '{1}'.", new Object[] { valueType.toString(), enumType.toString() }));

			if (valueType.getBaseType().isSameType(ObjectConverter.getTypeInfo(FlagEnum.class)))
			{
				lvalue = ((EnumBase) value).get_Value();
			}
			else if (valueType.isSameType(ObjectConverter.getTypeInfo(Long.class)) || valueType.isSameType(ObjectConverter.getTypeInfo(long.class)))
			{
				lvalue = (Long) value;
			}
			else if (valueType.isSameType(ObjectConverter.getTypeInfo(String.class)))
			{
				lvalue = getValue(enumType.getRuntimeClass(), (String) value);			
			}
		}
		else
		{
			// A raw number must have exactly the enum's underlying type; for example, an Integer
			// is rejected for an enum whose underlying type is Long.
			if (valueType != underlyingType)
				throw new ArgumentException(
					StringUtil.format(
						"Enum underlying type and the object must be same type or object. Type passed in was '{0}'; the enum underlying type was '{1}'.",
						new Object[] { valueType.toString(), underlyingType.toString() }));
			
			lvalue = Convert.toInt64(value);
		}
		
		// This check runs after the value is converted, so a bad value is reported before a bad
		// format string.
		if (format.length() != 1)
			throw new InvalidFormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");

		switch (format.charAt(0))
		{
			case 'D' :
			case 'd' :
				return UInt64Helper.format(lvalue);
			case 'F' :
			case 'f' :
				// 'F' always uses flag decomposition, even for tables that are not FlagsInfo,
				// while 'G' lets formatValue choose.
				return getNameByBoxedValue(enumType.getRuntimeClass(), lvalue);
			case 'G' :
			case 'g' :
				return getNameByValue(enumType.getRuntimeClass(), lvalue);
			case 'X' :
			case 'x' :
				// lvalue is boxed as Long here, so formatHex selects its case from Long's type
				// code.
				return formatHex(lvalue);
			default :
				throw new InvalidFormatException("Format String can be only \"G\", \"g\", \"X\", \"x\", \"F\", \"f\", \"D\" or \"d\".");
		}
	}

	private static String getNameByValue(Class<?> type, long obj)
	{
		return getInfo(type).formatValue(obj);
	}

	private static String getNameByBoxedValue(Class<?> type, Long obj)
	{
		return getInfo(type).formatFlags(obj);
	}
	
	private static String formatHex(Object obj)
	{
		// switch on the type code of the boxed value
		switch (TypeInfo.getTypeCodeOf(ObjectConverter.getTypeInfo(obj.getClass())))
		{
			case 5:
				return SByteHelper.format((Byte) obj, "X2", null);
			case 6:
				return ByteHelper.format((Byte) obj, "X2", null);
			case 7:
				return Int16Helper.format((Short) obj, "X4", null);
			case 8:
				return Int16Utils.toTextWithFormatAndProvider((Integer) obj, "X4", null);
			case 9:
				return BigIntegerConverter.format((Integer) obj, "X8", null);
			case 10:
				return UInt32Helper.format((Long) obj, "X8", null);
			case 11:
				return UInt64Helper.format((Long) obj, "X16", null);
			case 12:
				return Int64Helper.format((Long) obj, "X16", null);
			default:
				throw new InvalidOperationException("Unknown enum type.");
		}
	}

	public static String toString(Class<?> enumType, long value)
	{
		return getNameByValue(enumType, value);
	}

	/**
	 * Converts the string representation of the name or numeric value 
	 * of one or more enumerated constants to an equivalent enumerated value.
	 * @param enumType The type of an enumeration.
	 * @param value A string representation of the value or the name of the enumerated constant to convert.
	 * @return The numeric value represented by value.
	 */
	public static long parse(Class<?> enumType, String value)
	{
		return parse(enumType, value, Boolean.valueOf(false));
	}

	/**
	 * A single token that parses as a number is returned as is, without checking that a constant
	 * has that value; outside the int range it throws OverflowException. Otherwise each
	 * comma-separated token is trimmed, looked up by name and ORed in; for example, "A, C" with
	 * A=1 and C=4 gives 5. An unknown name throws ArgumentException from lookupValue.
	 */
	public static long parse(Class<?> enumType, String value, Boolean ignoreCase)
	{
		// A single token may be a plain number
		String[] values = StringUtil.split(value, EnumSeparatorCharArray);

		if (values.length == 1)
		{
			long[] parsed_value = new long[1];
			if (UInt64Helper.tryParse(value, 7, null, parsed_value))
			{
				if (parsed_value[0] <= Integer.MAX_VALUE && parsed_value[0] >= Integer.MIN_VALUE)
				{
					return parsed_value[0];
				}

				throw new OverflowException();
			}
		}

		EnumInfo info = getInfo(enumType);
		long result = 0;

		for (String token : values)
			result |= info.lookupValue(token.trim(), ignoreCase);

		return result;
	}

	public static long parse(TypeInfo enumType, String value)
	{
		return parse(enumType.getRuntimeClass(), value);
	}

	public static long parse(TypeInfo enumType, String value, Boolean ignoreCase)
	{
		return parse(enumType.getRuntimeClass(), value, ignoreCase);
	}

	public static Class<? extends Number> getUnderlyingType(Class<?> enumType)
	{
		return getInfo(enumType).getUnderlyingType2();
	}

	public static TypeInfo getUnderlyingType(TypeInfo enumType)
	{
		return ObjectConverter.getTypeInfo(getUnderlyingType(enumType.getRuntimeClass()));
	}

	public static Object toObject(TypeInfo enumType, Object value)
	{
		throw new NotImplementedException();
	}

	public abstract static class FlagEnum extends EnumBase
	{
		private long value;
		private String name;

		protected FlagEnum(long value, String name)
		{
			this.value = value;
			this.name = name;
		}

		@Override
		public final long get_Value()
		{
			return this.value;
		}

		public final String getName2()
		{
			return this.name;
		}

		/**
		 * Needs a public (long, String) constructor; the name comes from the registry and is null
		 * when obj matches no single constant, such as a combination of two flags. Any reflection
		 * failure surfaces as InvalidOperationException.
		 */
		public static <T extends FlagEnum> T fromValue(Class<T> type, long obj)
		{
			String name = getName(type, obj);
			try
			{
				Constructor<T> ctor = type.getConstructor(new Class[] { long.class, String.class });
				return ctor.newInstance(obj, name);
			}
			catch (Exception e)
			{
				throw new InvalidOperationException();
			}
		}

		/**
		 * The result class is taken from this, not from value2.
		 */
		public <T extends FlagEnum> T or(T value2)
		{
			return fromValue((Class<T>) getClass(), this.get_Value() | value2.get_Value());
		}

		public <T extends FlagEnum> T xor(T value2)
		{
			return fromValue((Class<T>) getClass(), this.get_Value() ^ value2.get_Value());
		}

		public <T extends FlagEnum> T and(T value2)
		{
			return fromValue((Class<T>) getClass(), this.get_Value() & value2.get_Value());
		}

		@Override
		public int hashCode()
		{
			// Keeps the low 32 bits; equal objects share value, so their hashes agree with equals.
			return (int) value;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (obj instanceof FlagEnum)
			{
				FlagEnum temp = (FlagEnum) obj;
				// Both value and name must match, so two instances with the same value but
				// different names are unequal.
				return temp.value == this.value && StringUtil.equals(temp.name, this.name);
			}
			return false;
		}
	}

	@Override
	public void CloneTo(EnumBase obj)
	{
	}

	@Override
	public EnumBase Clone()
	{
		// Returns this object itself rather than a copy, and CloneTo copies nothing.
		return this;
	}

}
