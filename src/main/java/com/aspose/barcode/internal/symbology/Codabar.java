/*
 * Turns Codabar codetext into a string of bar/space modules. encodeText filters the text against
 * the sixteen-character alphabet and records it. It then wraps the text in the start and stop
 * characters from the options, optionally inserts a check character before the stop, and appends
 * one patterns entry per character, found through charToIndex. The stored codetext and checksum
 * stay in SymbologyBase state for later retrieval.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.CodabarChecksumMode;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.CodabarChecksum;
import com.aspose.barcode.internal.settings.CodabarOptions;
import com.aspose.barcode.internal.text.CharFilter;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Codabar extends SymbologyBase
{
	// Widths of Codabar barcode characters.
	private final static String[] patterns = {
		"1010100110", "1010110010", "1010010110", "1100101010", "1011010010",
		"1101010010", "1001010110", "1001011010", "1001101010", "1101001010",
		"1010011010", "1011001010", "11010110110", "11011010110", "11011011010",
		"10110110110", "10110010010", "10010010110", "10100100110", "10100110010"
	};

	// Codabar alphabet.
	private final static String alphabet = "0123456789-$:/.+";

	private short startChar = (short)'A'; //65;
	
	private short stopChar = (short)'A'; //65;

	/**
	 * Handed to CodabarChecksum together with the framed text to choose how the check character is
	 * computed.
	 */
	private CodabarChecksumMode checksumMode2;

	public Codabar(CodabarOptions options)
	{
		super(options);
		this.checksumMode2 = options.getChecksumMode();
		this.startChar = options.getStartChar();
		this.stopChar = options.getStopChar();
	}

	/**
	 * Accepts only digits and the six symbols, so the start/stop letters A-D are rejected; an
	 * empty string passes because the loop never runs.
	 */
	public boolean isValidCodetext(String codetext)
	{
		for (char ch : StringUtil.toCharArray(codetext))
		{
			if (!CharHelper.isDigit(ch) && ch != '-' && ch != '$' && ch != ':' && ch != '.' && ch != '/' && ch != '+')
			{
				return false;
			}
		}
		return true;
	}
	
	@Override
	protected String normalizeCodetext(String codetext)
	{
			String filtered = CharFilter.filter(codetext, alphabet);
			if(!StringUtil.isEqual(filtered, codetext) && getOptions().isThrowOnInvalidText())
			{
				throw new BarCodeException(getInvalidCodetextMessage());
			}
			return filtered;
		
	}

	@Override
	public String encodeText(String codetext)
	{	
				
			codetext = normalizeCodetext(codetext);
			setCodetext(codetext);
			
			// The checksum is computed over this start+text+stop string. Start and stop must be
			// A-D or charToIndex throws later; e.g. start 'A', text "12", stop 'B' give indices
			// 16, 1, 2, 17.
			String str = StringUtil.format("{0}{1}{2}", (char)startChar, codetext, (char)stopChar);
			if(getChecksumMode() == EnableChecksum.YES)
			{
				Checksum checksum = new CodabarChecksum(str, checksumMode2);
				if(checksum != null)
				{
					String chk = checksum.calculate();
					if (chk != null)
					{
						setChecksum(chk);
					}
				}
				// The check character goes between the text and the stop. If calculate returned
				// null, the previously stored checksum is inserted instead, which is empty on a
				// fresh instance.
				str = StringUtil.format("{0}{1}{2}{3}", (char)startChar, codetext, getChecksum(), (char)stopChar);
			}
			
			DecodedText out = new DecodedText();
			for(char ch : StringUtil.toCharArray(str))
			{
					// Make symbol pattern
					out.append(patterns[charToIndex(ch)]);
			}
			return out.toString();
	}

	/**
	 * Inverse of charToIndex only for 0-15; an index of 16 or more is past the alphabet, and
	 * charAt throws.
	 */
	public static char indexToChar(int index)
	{
		return alphabet.charAt(index);
	}

	public static int charToIndex(char ch)
	{
		// -1 means no match. Lowercase letters and any other characters keep it and end in the
		// exception below.
		int i = -1;
		if (CharHelper.isDigit(ch))
		{
			i = (short)ch - (short)'0';
		}
		else if (CharHelper.isLetter(ch))
		{
			switch (ch)
			{
				case 'A': i = 16; break;
				case 'B': i = 17; break;
				case 'C': i = 18; break;
				case 'D': i = 19; break;
			}
		}
		else
		{
			switch (ch)
			{
				case '-': i = 10; break;
				case '$': i = 11; break;
				case ':': i = 12; break;
				case '/': i = 13; break;
				case '.': i = 14; break;
				case '+': i = 15; break;
			}
		}
		if (i == -1){
			throw new BarCodeException("encoder error");
		}
		return i;
	}
}
