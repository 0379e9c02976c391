/*
 * Base for the linear symbologies. It keeps the options plus the codetext and checksum that
 * subclasses record while encoding, and reports them through BarcodeTextProvider. The checksum
 * mode, the enable flag and the encode type are read once from the options in the constructor.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

public abstract class SymbologyBase  implements BarcodeTextProvider
{
	/**
	 * codetext and checksum both start empty and change only through the protected setters.
	 */
	private String codetext = "";
	
	private String checksum = "";
	
	private final LinearOptions options;

	private final boolean checksumEnabled;	

	private final BaseEncodeType encodeType;	
	
	private final EnableChecksum checksumMode;	

	protected SymbologyBase(LinearOptions options)
	{
		this.options = options;
		this.checksumEnabled = options.isChecksumEnabled();
		this.encodeType = options.getEncodeType();
		this.checksumMode = options.getChecksumOption();
	}
	
	public EnableChecksum getChecksumMode()
	{
		return this.checksumMode;
	}
	
	public LinearOptions getOptions()
	{
		return this.options;
	}
			
	public String getChecksum2()
	{
		return this.checksum;
	}
	
	protected void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}
	
	public String getEncodedText()
	{
		return getText();
	}	
	
	@Override
	public String getChecksum()
	{
		return getChecksum2();
	}

	@Override
	public String getText()
	{
		// Only Code 128 and GS1 Code 128 with checksum enabled report the checksum appended to the
		// text; every other case returns the codetext alone.
		if (this.checksumEnabled && (this.encodeType == EncodeTypes.CODE_128 || this.encodeType == EncodeTypes.GS_1_CODE_128))
		{
			return StringUtil.concat(this.codetext, getChecksum());
		}
		else
		{
			return this.codetext;
		}
	}
	
	protected void setCodetext(String codetext)
	{
		this.codetext = codetext;
	}
	
	protected String getInvalidCodetextMessage()
	{
		// The encode type is formatted into the message, which Codabar and Code11 throw when
		// filtering removes characters.
		return StringUtil.format("Symbology {0} - codetext is invalid.", this.encodeType);
	}
	
	/**
	 * Identity hooks; Codabar and Code11 override normalizeCodetext to filter their input.
	 */
	protected String normalizeCodetext(String codetext)
	{
		return codetext;
	}
	
	protected String transformCodetext(String codetext)
	{
		return codetext;
	}
	
	// Subclasses override one of encodeText and encode; each falls back on the other.
	@Override
	public String encodeText(String codetext)
	{
		return encode(codetext);
	}

	public String encode(String codetext)
	{
		return encodeText(codetext);
	}
}
