/*
 * Holds the Australian Post options: a short bar height and an encoding table that defaults to
 * C_TABLE. The short bar height stays null until something sets it. In the generator's
 * applyDefaults it is set to a point-based Unit. toString and calculateHash both read the two
 * values through their getters. The constructor is package-private, so only code in this package
 * creates instances.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;

/** 
 Specifies Australian tables C and N.
*/
public class AustralianPostParameters
{
	AustralianPostParameters()
	{
	}

	/** 
	 Gets/sets short bar height for Australian Post symbology.
	*/
	private Unit australianPostShortBarHeight;

	public Unit getAustralianPostShortBarHeight()
	{
		return this.australianPostShortBarHeight;
	}

	public void  setAustralianPostShortBarHeight(Unit value)
	{
		this.australianPostShortBarHeight = value;
	}

	/** 
	 Get/sets Value for Australian Table.
	*/
	private CustomerInformationInterpretingType australianPostEncodingTable = CustomerInformationInterpretingType.C_TABLE;

	public CustomerInformationInterpretingType getAustralianPostEncodingTable()
	{
		return this.australianPostEncodingTable;
	}

	public void  setAustralianPostEncodingTable(CustomerInformationInterpretingType value)
	{
		this.australianPostEncodingTable = value;
	}

	@Override
	public String toString()
	{
		return StringUtil.format("{0}; {1}", getAustralianPostShortBarHeight(), ObjectConverter.cloneIfCloneable(getAustralianPostEncodingTable()));
	}

	/** 
	 Combines the hash codes of the properties.
	*/
	int calculateHash()
	{
		// Starts from a fixed seed and folds in each property by multiply-then-add; the short bar
		// height must be non-null, or its hashCode call throws NullPointerException.
		int hash = -76234579;

		hash = hash * -1521134295 + this.getAustralianPostShortBarHeight().hashCode();
		hash = hash * -1521134295 + this.getAustralianPostEncodingTable().hashCode();

		return hash;
	}
}
