package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.globalization.CultureHelper;
import com.aspose.barcode.internal.conversion.ObjectConverter;

/** Provides methods for working with a specific recognition type of decoding images. */
@ArrayMarker
public final class SingleDecodeType extends BaseDecodeType
{
	/**
	 * Equality and the hash both use this index together with typeName.
	 */
	private short typeIndex;
	private String typeName;

	/** Initializes a new instance of the {@link SingleDecodeType} class.
	 
	 <param name="typeIndex">The index.</param>
	 <param name="typeName">The name.</param>*/
	public SingleDecodeType(short typeIndex, String typeName)
	{
		this.typeIndex = typeIndex;
		this.typeName = typeName;
	}

	private SingleDecodeType()
	{
	}

	/** Gets the index of the type. */
	public short getTypeIndex()
	{
		return typeIndex;
	}

	/** Gets the name. */
	public String getTypeName()
	{
		return typeName;
	}

	/** Get decode type name */
	@Override
	public String toString()
	{
		return getTypeName();
	}

	/** Returns a string that represents the current object.
	 
	 <returns>A string that represents the current object.</returns>*/
	public String getString()
	{
		// Formats the output with the current culture, so it can differ between locales.
		return StringUtil.format(CultureHelper.getCurrent(), "Index:{0}; Name:{1}", typeIndex, typeName);
	}

	public static String getString(SingleDecodeType instance)
	{
		if (instance != null)
		{
			return instance.getString();
		}
		// A null instance gives an empty string instead of throwing.
		return StringUtil.EMPTY;
	}

	/** Determines whether any of specified decode type is contained in this instance.
	 
	 <param name="decodeTypes">The decode types.</param>
	 <returns><c>true</c> if any specified decode type is contained in this instance; otherwise, <c>false</c>.</returns>*/
	@Override
	public boolean containsAny(BaseDecodeType ... decodeTypes)
	{
		// Shortcut for a single plain type: it is compared directly. Every other input is
		// flattened through MultyDecodeType into single types.
		if ((decodeTypes.length) == 1 && ObjectConverter.<SingleDecodeType>isInstanceOf(decodeTypes[0], SingleDecodeType.class))
		{
			return (decodeTypes[0].equals(this));
		}
		else
		{
			ItemList decodeTypesList = new MultyDecodeType(decodeTypes).toSingleTypeList();

			for (int i = 0; i < decodeTypesList.size(); i++)
			{
				if (((SingleDecodeType)decodeTypesList.get(i)).equals(this))
				{
					return true;
				}
			}
		}

		return false;
	}

	/** Indicates whether the current object is equal to another object of the same type.
	 
	 <param name="other">An object to compare with this object.</param>
	 <returns><c>true</c> if the current object is equal to the <paramref name="other" /> parameter; otherwise, <c>false</c>.</returns>*/
	@Override
	public boolean equals(SingleDecodeType other)
	{
		// Two instances are equal only when both the index and the name match.
		if (other != null)
		{
			return (this.getTypeIndex() == other.getTypeIndex()) && StringUtil.areEqual(this.getTypeName(), other.getTypeName());
		}
		else
		{
			return false;
		}
	}
	/** Determines whether the specified Object is equal to the current SingleDecodeType.
	 
	 <param name="obj">The object to compare.</param>
	 <returns>Result of comparison</returns>*/
	@Override
	public boolean equals(Object obj)
	{
		// If obj is not a SingleDecodeType, the cast result goes to equals(SingleDecodeType),
		// which returns false when it gets null.
		return equals(ObjectConverter.<SingleDecodeType>castTo(obj, SingleDecodeType.class));
	}
	/** Serves as a hash function for a particular type.
	 
	 <returns>Hash code for current object.</returns>*/
	@Override
	public int hashCode()
	{
		// A null typeName throws here, even though equals accepts it. Example: index 5 with a name
		// hash of 0 gives 5 ^ 31 = 26.
		return getTypeIndex() ^ 0x1F ^ getTypeName().hashCode();
	}

	public static SingleDecodeType parseSingleDecodeType(String stringDecodeType)
	{
		return DecodeType.parse(stringDecodeType);
	}
}
