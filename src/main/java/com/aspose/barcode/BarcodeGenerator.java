/*
 * Shared state and text handling for symbology encoders. The constructor takes the encode type,
 * encoder, checksum mode and one flag from the BarcodeText settings. Subclasses implement encode
 * and store their results through setEncodedText and setDisplayText. getEncodedText then combines
 * those stored strings for the Code 128 types.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.symbology3.BarcodeText;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.runtime.StringUtil;

	/** 
	 Base class for barcode generators.
	*/
public abstract class BarcodeGenerator
	{
		private String encodedText = "";
		private String displayText = "";

		protected BarcodeGenerator(BarcodeText settings)
		{
			this.settings = settings;
			// The flag is read from getShowText, not from the checksum setting, and only
			// getEncodedText uses it.
			this.addChecksum = settings.getShowText();
			this.encodeType = settings.getEncodeType();
			this.encoder = settings.getData();
			this.checksumMode = settings.getChecksum();
		}

		/** 
		 * Returns encoder object.
		 */
		public CodePageEncoding getEncoder()
		{
			return encoder;
		}

		/** 
		 Returns the checksum mode.
		*/
		public EnableChecksum getChecksumMode()
		{
			return checksumMode;
		}

		public BarcodeText getSettings()
		{
			return settings;
		}

		private final BarcodeText settings;

		public String getDisplayText()
		{
			return displayText;
		}
		protected void setDisplayText(String value)
		{
			displayText = value;
		}

		public String getEncodedText()
		{
			// With the flag set and the type CODE_128 or GS_1_CODE_128, encoded text "ABC" and
			// display text "123" give "ABC123". In every other case only the encoded text is
			// returned.
			if (addChecksum && (encodeType == EncodeTypes.CODE_128 || encodeType == EncodeTypes.GS_1_CODE_128))
				return StringUtil.concat(new String[]{encodedText, getDisplayText()});
			else
				return encodedText;
		}
		protected void setEncodedText(String value)
		{
			encodedText = value;
		}

		protected String getInvalidCodeTextMessage()
		{
			return StringUtil.format("EncodeType {0} - codetext is invalid.", new Object[]{encodeType});
		}

		protected String formatCodeText(String codeText)
		{
			return codeText;
		}

		protected String formatDisplayText(String displayText)
		{
			return displayText;
		}

		private final EnableChecksum checksumMode;

		private final boolean addChecksum;

		private final BaseEncodeType encodeType;

		private final CodePageEncoding encoder;

		public abstract String encode(String codetext);
	}
