package com.aspose.barcode.generation;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.nio.charset.Charset;

/** 
 Specifies aztec symbol parameters.
*/
public class AztecParameters
{
	AztecParameters()
	{
	}

	/** 
	 Specifies error correction level range from 10-95.
	*/
	private int aztecErrorLevel;

	public int getAztecErrorLevel()
	{
		return this.aztecErrorLevel;
	}

	/**
	 * Out-of-range values are clamped, never rejected: 5 becomes 10, 120 becomes 95, 50 stays 50.
	 */
	public void  setAztecErrorLevel(int value)
	{
		if (value <= 10)
		{
			this.aztecErrorLevel = 10;
		}
		else if (value >= 95)
		{
			this.aztecErrorLevel = 95;
		}
		else
		{
			this.aztecErrorLevel = value;
		}
	}

	/** 
	 Specifies whether the Aztec symbol is compact or full-range.
	*/
	private AztecSymbolMode aztecSymbolMode = AztecSymbolMode.AUTO;

	public AztecSymbolMode getAztecSymbolMode()
	{
		return this.aztecSymbolMode;
	}

	public void  setAztecSymbolMode(AztecSymbolMode value)
	{
		this.aztecSymbolMode = value;
	}

	/** 
	 Gets or sets the aspect ratio of symbol's width : height. Must be a positive value.
	*/
	private float aspectRatio;

	public float getAspectRatio()
	{
		return this.aspectRatio;
	}

	public void  setAspectRatio(float value)
	{
		// Zero and negative ratios throw IllegalArgumentException and leave the previous ratio
		// unchanged.
		if (value <= 0)
		{
			throw new IllegalArgumentException("AspectRatio could not be less or equal to zero.");
		}

		this.aspectRatio = value;
	}

	/** 
	 Gets or sets the code-text encoding. The default value is null.
	*/
	private Charset codeTextEncoding;

	public Charset getCodeTextEncoding()
	{
		return this.codeTextEncoding;
	}

	public void  setCodeTextEncoding(Charset value)
	{
		this.codeTextEncoding = value;
	}

	@Override
	public String toString()
	{
		// The code-text encoding is not part of this text, though it does take part in
		// calculateHash.
		return StringUtil.format("{0}; {1}; {2}", ObjectConverter.cloneIfCloneable(getAztecSymbolMode()), ObjectConverter.cloneIfCloneable(getAztecErrorLevel()), ObjectConverter.cloneIfCloneable(getAspectRatio()));
	}

	/** 
	 Combines the hash codes of the properties.
	*/
	int calculateHash()
	{
		int hash = -2013660515;

		hash = hash * -1521134295 + BigIntegerConverter.hashOf(this.getAztecErrorLevel());
		// The symbol mode must be non-null or hashing throws NullPointerException.
		hash = hash * -1521134295 + this.getAztecSymbolMode().hashCode();
		hash = hash * -1521134295 + FloatHelper.getHashCode(this.getAspectRatio());
		// Encoding is the one property allowed to be null here; a null encoding contributes 0.
		hash = hash * -1521134295 + (getCodeTextEncoding() == null ? 0 : this.getCodeTextEncoding().hashCode());

		return hash;
	}
}
