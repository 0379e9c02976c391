package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.settings.LinearOptions;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Code 128 encoder, and the base of the symbologies built on Code 128 symbol characters (GS1-128,
 * Codablock F, postal variants). Symbol characters are handled as chars whose code is the Code 128
 * value 0..106; the FNC1 marker of the codetext is the char '\u00CF'.
 */
public class StackedSymbologyBase extends SymbologyBase
{
	/** Module patterns by symbol value; 106 is the stop character without its final bar. */
	protected static final String[] patterns = new String[107];

	protected static final int CODE_C = 99;
	protected static final int CODE_B = 100;
	protected static final int CODE_A = 101;
	protected static final int FNC1 = 102;
	protected static final int START_A = 103;
	protected static final int START_B = 104;
	protected static final int START_C = 105;
	protected static final int STOP = 106;

	private static final char FNC1_CHAR = '\u00CF';

	// code sets as numbered by the row modes: 1 = A, 2 = B, 3 = C
	private static final int SET_A = 1;
	private static final int SET_B = 2;
	private static final int SET_C = 3;

	/**
	 * Six width digits per value, alternating bar ('1') and space ('0') and starting with a bar,
	 * so the string holds 107*6 digits.
	 */
	static
	{
		String widths = "212222222122222221121223121322131222122213122312132212221213221312231212112232122132122231113222"
				+ "123122123221223211221132221231213212223112312131311222321122321221312212322112322211212123212321"
				+ "232121111323131123131321112313132113132311211313231113231311112133112331132131113123113321133121"
				+ "313121211331231131213113213311213131311123311321331121312113312311332111314111221411431111111224"
				+ "111422121124121421141122141221112214112412122114122411142112142211241211221114413111241112134111"
				+ "111242121142121241114212124112124211411212421112421211212141214121412121111143111341131141114113"
				+ "114311411113411311113141114131311141411131211412211214211232233111";
		for (int v = 0; v < patterns.length; v++)
		{
			StringBuilder modules = new StringBuilder();
			for (int e = 0; e < 6; e++)
			{
				int w = widths.charAt(v * 6 + e) - '0';
				for (int k = 0; k < w; k++)
				{
					modules.append(e % 2 == 0 ? '1' : '0');
				}
			}
			patterns[v] = modules.toString();
		}
	}

	private String displayText = "";

	public StackedSymbologyBase(LinearOptions options)
	{
		super(options);
	}

	@Override
	public String encodeText(String codetext)
	{
		String text = normalizeCodetext(codetext);
		// The normalized text is stored, so getText and the display text match what is encoded.
		setCodetext(text);
		return encode(text);
	}

	/**
	 * Encodes text as Code 128: start character, data in code sets A, B and C, check character,
	 * stop character and the final bar.
	 */
	@Override
	public String encode(String text)
	{
		String values = toSymbolValues(text);
		Checksum checksum = new ChecksumFactory().createEncoder(EncodeTypes.CODE_128, values);
		// When no checksum is produced, no check character is appended.
		String check = checksum == null ? null : checksum.calculate();
		if (check != null)
		{
			setChecksum(check);
			values = StringUtil.concat(values, check);
		}
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < values.length(); i++)
		{
			// Each char is used as an index, so every value must lie in 0..106.
			result.append(patterns[values.charAt(i)]);
		}
		// "11" is the two-module final bar.
		result.append(patterns[STOP]).append("11");
		return result.toString();
	}

	@Override
	public String getSymbols()
	{
		return StringUtil.isNullOrEmpty(displayText) ? getText() : displayText;
	}

	protected void setDisplayText(String text)
	{
		this.displayText = text;
	}

	/**
	 * Symbol values of text, starting with the start character: code set C for runs of four or more
	 * digits (or a text of two digits), A for control characters, B otherwise.
	 */
	protected String toSymbolValues(String text)
	{
		StringBuilder out = new StringBuilder();
		// 0 means no start character has been written yet.
		int set = 0;
		int pos = 0;
		while (pos < text.length())
		{
			int digits = countDigits(text, pos);
			int wanted;
			// Once in code set C, it stays there while a digit pair or FNC1 follows; FNC1 needs no
			// switch.
			if (set == SET_C && (digits >= 2 || text.charAt(pos) == FNC1_CHAR))
			{
				wanted = SET_C;
			}
			else if (digits >= 4 && digits % 2 == 0 || set == 0 && digits == 2 && pos + 2 == text.length())
			{
				wanted = SET_C;
			}
			else if (set == SET_A && fits(text.charAt(pos), SET_A) || set == SET_B && fits(text.charAt(pos), SET_B))
			{
				wanted = set;
			}
			else
			{
				wanted = chooseAOrB(text, pos);
			}
			if (set == 0)
			{
				// The first chosen set is written as a start character; later changes are written
				// as CODE_ switches.
				out.append((char) (wanted == SET_A ? START_A : wanted == SET_B ? START_B : START_C));
			}
			else if (wanted != set)
			{
				out.append((char) (wanted == SET_A ? CODE_A : wanted == SET_B ? CODE_B : CODE_C));
			}
			set = wanted;
			char c = text.charAt(pos);
			if (c == FNC1_CHAR)
			{
				out.append((char) FNC1);
				pos++;
			}
			else if (set == SET_C)
			{
				// Code set C is only chosen with a digit pair at pos, so pos + 1 is a digit here.
				// "07" gives 7.
				out.append((char) ((c - '0') * 10 + text.charAt(pos + 1) - '0'));
				pos += 2;
			}
			else
			{
				if (c > 127)
				{
					// extended Latin-1 character: FNC4 then the character less 128
					out.append((char) (set == SET_A ? CODE_A : CODE_B));
					c -= 128;
					// Throws when the character less 128 is not in the current set.
					if (!fits(c, set))
					{
						throw new BarCodeException(getInvalidCodetextMessage());
					}
				}
				out.append((char) valueIn(c, set));
				pos++;
			}
		}
		// An empty text still yields START_B, so the result is never empty.
		if (set == 0)
		{
			out.append((char) START_B);
		}
		return out.toString();
	}

	private static int countDigits(String text, int pos)
	{
		int n = 0;
		while (pos + n < text.length() && text.charAt(pos + n) >= '0' && text.charAt(pos + n) <= '9')
		{
			n++;
		}
		return n;
	}

	private static boolean fits(char c, int set)
	{
		// Characters above 127 are judged by their value less 128. FNC1 fits every set.
		int low = c > 127 && c != FNC1_CHAR ? c - 128 : c;
		if (c == FNC1_CHAR)
		{
			return true;
		}
		// Set A holds 0..95 and set B holds 32..127.
		return set == SET_A ? low < 96 : low >= 32 && low < 128;
	}

	// A when a control character comes before any lower-case one, else B.
	private static int chooseAOrB(String text, int pos)
	{
		for (int i = pos; i < text.length(); i++)
		{
			char c = text.charAt(i);
			int low = c > 127 && c != FNC1_CHAR ? c - 128 : c;
			if (c == FNC1_CHAR)
			{
				continue;
			}
			if (low < 32)
			{
				return SET_A;
			}
			if (low >= 96)
			{
				return SET_B;
			}
		}
		return SET_B;
	}

	private static int valueIn(char c, int set)
	{
		if (set == SET_A && c < 32)
		{
			// Control characters 0..31 take values 64..95 in set A. All others are c - 32: 'A'
			// gives 33, 'a' gives 65.
			return c + 64;
		}
		return c - 32;
	}

	/**
	 * Codablock F row building, code set C: appends the value of the next digit pair, or, when no
	 * pair follows, the switch to code set A or B.
	 */
	protected void switchToCodeC(String[] codetext, String[] row, int[] mode)
	{
		// The arrays of length one carry values in and out; codetext[0] must not be empty, since
		// charAt(0) is read.
		String text = codetext[0];
		if (countDigits(text, 0) >= 2)
		{
			row[0] = StringUtil.concat(row[0], String.valueOf((char) ((text.charAt(0) - '0') * 10 + text.charAt(1) - '0')));
			codetext[0] = text.substring(2);
		}
		else if (text.charAt(0) == FNC1_CHAR)
		{
			row[0] = StringUtil.concat(row[0], String.valueOf((char) FNC1));
			codetext[0] = text.substring(1);
		}
		else
		{
			// A switch consumes nothing; the next call handles the same text in the new mode.
			mode[0] = chooseAOrB(text, 0);
			row[0] = StringUtil.concat(row[0], String.valueOf((char) (mode[0] == SET_A ? CODE_A : CODE_B)));
		}
	}

	/**
	 * Codablock F row building, code set A or B: switches to code set C (appending the switch) when
	 * four or more digits follow; otherwise leaves the row unchanged.
	 */
	protected void shiftMode(String[] codetext, String[] row, int[] mode)
	{
		int digits = countDigits(codetext[0], 0);
		// Unlike toSymbolValues, this also enters set C for an odd run of four or more digits; the
		// unpaired last digit later switches back through switchToCodeC.
		if (digits >= 4 || digits >= 2 && digits == codetext[0].length())
		{
			row[0] = StringUtil.concat(row[0], String.valueOf((char) CODE_C));
			mode[0] = SET_C;
		}
	}

	/**
	 * Codablock F row building, code set A: appends the next character, or the switch to code set B
	 * when the character is not in set A.
	 */
	protected void switchToCodeB(String[] codetext, String[] row, int[] mode)
	{
		appendInSet(codetext, row, mode, SET_A, SET_B, CODE_B);
	}

	/**
	 * Codablock F row building, code set B: appends the next character, or the switch to code set A
	 * when the character is not in set B.
	 */
	protected void switchToCodeD(String[] codetext, String[] row, int[] mode)
	{
		appendInSet(codetext, row, mode, SET_B, SET_A, CODE_A);
	}

	private void appendInSet(String[] codetext, String[] row, int[] mode, int set, int other, int switchCode)
	{
		char c = codetext[0].charAt(0);
		// FNC1 is tested first because its code is above 127 and would fail the checks below.
		if (c == FNC1_CHAR)
		{
			row[0] = StringUtil.concat(row[0], String.valueOf((char) FNC1));
			codetext[0] = codetext[0].substring(1);
		}
		else if (c < 128 && fits(c, set))
		{
			row[0] = StringUtil.concat(row[0], String.valueOf((char) valueIn(c, set)));
			codetext[0] = codetext[0].substring(1);
		}
		else if (c < 128 && fits(c, other))
		{
			// Nothing is consumed; mode changes so that the next call appends the character in the
			// other set.
			row[0] = StringUtil.concat(row[0], String.valueOf((char) switchCode));
			mode[0] = other;
		}
		else
		{
			// Characters above 127 always end here, since FNC4 is not produced on this path.
			throw new BarCodeException("CodablockF - unexpected symbol in the codetext.");
		}
	}
}
