/*
 * Encodes codetext as a stacked symbol whose rows are Code 128-style value sequences. encodeText
 * picks the row and column counts, and splitCodetext breaks the text into rows, each led by a
 * code-set letter. splitRows pads them to the grid, a row indicator is inserted after each letter,
 * two check values end the last row, and addChecksums adds a per-row Code 128 checksum. Each row
 * is wrapped in values 103 and 106, mapped to patterns and closed with "11". currentMode carries
 * the code set from splitCodetext through padRow and splitRows to withChecksum, so that order
 * matters.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.InvalidCodeException;
import com.aspose.barcode.internal.tuple.Pair;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.settings.DataBarOptions;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeOperations;

public class CodablockF extends StackedSymbologyBase
{
	/**
	 * Code-set mode shared between methods: 1 pairs with 'b', 2 with 'd' and 3 with 'c' (see
	 * detectMode).
	 */
	private int currentMode = 1;
	
	private static final char codeSetB = 'b';
	
	/**
	 * Zero means the width is chosen automatically; otherwise encodeText requires 4-62.
	 */
	private final int columns;
	
	/**
	 * Zero means the row count is chosen automatically; otherwise encodeText requires 2-44.
	 */
	private final int rows;

	public CodablockF(DataBarOptions options)
	{		
		super(options);
		this.columns = options.getColumns();
		this.rows = options.getRows();
	}
	

	@Override
	public String encodeText(String codetext)
	{
		if (StringUtil.isEmpty(StringUtil.trim(codetext)))
		{
		    return StringUtil.EMPTY_STRING;
		}
		if (this.columns != 0 && (this.columns < 4 || this.columns > 62))
		{
			throw new BarCodeException(StringUtil.format("Specified count of columns ({0}) is incorrect. Please, use value between 4 and 62.",  ObjectConverter.toText((Integer)this.columns)));
		}
		if (this.rows != 0 && (this.rows < 2 || this.rows > 44))
		{
			throw new BarCodeException(StringUtil.format("Specified count of rows ({0}) is incorrect. Please, use value between 2 and 44.",  ObjectConverter.toText((Integer)this.rows)));
		}
	
		// Only an exact CodablockF instance records the raw codetext here; subclass instances skip
		// this step.
		if(TypeOperations.getType(this) == ObjectConverter.getTypeInfo(CodablockF.class))
		{
		    setCodetext(codetext);
		}
	
		int resultRows = -1, resultColumns = -1;
	
		if (this.columns == 0)
		{
		    // Tries widths 4 to 62 and keeps the first that fits. The row count is the number of
		    // split rows, plus one when the last row is longer than col-2 and has no room for the
		    // two check values, and it is at least 2.
		    for (int col = 4; col < 63; col++)
		    {
		        String[] parts = splitCodetext(codetext, col);
		        int length = parts.length;
		        if (parts[parts.length - 1].length() > col - 2)
		        {
		            length++;
		        }
			
		        if (length < 2)
		        {
		            length = 2;
		        }	
			
		        if (this.rows != 0)
		        {
		            // With a fixed row count, the first width that needs no more than that many
		            // rows wins, and the symbol keeps the requested count.
		            if (length <= this.rows)
		            {
		                resultRows = this.rows;
		                resultColumns = col;
		                break;
		            }
		        }
		        else if (length * 1.4 < col)
		        {
		            // Without one, the first width exceeding 1.4 times the row count wins; e.g. 3
		            // rows need a width of at least 5, since 4.2 < 5.
		            resultRows = length;
		            resultColumns = col;
		            break;
		        }
		    }
		}
		else
		{
		    resultColumns = this.columns;
		    String[] parts = splitCodetext(codetext, resultColumns);
		    int length = parts.length;		
		    if (parts[parts.length - 1].length() > resultColumns - 2)
		    {
		        length++;
		    }
		    // Fails when the text needs more rows than were requested or more than 44. An explicit
		    // row count then replaces the computed one.
		    if (this.rows != 0 && this.rows < length || length > 44)
		    {
		    	throw new InvalidCodeException("The codetext is too big for specified columns or rows.");
		    }
		    if (this.rows != 0)
		    {
		        length = this.rows;
		    }
		    if (length < 2)
		    {
		        length = 2;
		    }
	
		    resultRows = length;
		}
	
		// -1 remains when no width from 4 to 62 met the condition.
		if (resultRows == -1 || resultRows > 44)
		{
		    throw new InvalidCodeException("The codetext is too big.");
		}
	
		// split rows
		String[] parts = splitCodetext(codetext, resultColumns);
		// Brings the rows to exactly resultRows. A padded final row is left two positions short so
		// the check values appended below still fit.
		parts = splitRows(parts, resultColumns, resultRows);
	
		// add row indicator
		int[] rowIndic = computeRowIndicators(parts);
		parts = addRowIndicators(parts, rowIndic);
	
		// calc checksum
		String withChecksum = withChecksum(codetext);		
		// withChecksum returns only the two check values, and they are appended to the last row
		// before its Code 128 checksum is computed.
		parts[parts.length - 1] = StringUtil.concat(parts[parts.length - 1], withChecksum);
	
		// add checksum character
		String[] partsWithChecksum = addChecksums(parts);
	
		DecodedText out = new DecodedText();

		for (int row = 0; row < partsWithChecksum.length; row++)
		{
			// wrap each row in start and stop characters
			partsWithChecksum[row] = StringUtil.concat(ObjectConverter.toText((char)103), partsWithChecksum[row], ObjectConverter.toText((char)106));
			for (char ch: StringUtil.toCharArray(partsWithChecksum[row]))
			{
			    // Each character is used directly as a pattern index; values above the table
			    // length are rejected.
			    if(ch > patterns.length)
			    	throw new BarCodeException("CodablockF - unexpected symbol in the codetext.");
			    out.append(patterns[ch]);
			}
			// Each row ends with "11" after its stop pattern. Rows are separated by a newline,
			// with none after the last.
			out.append("11");
			if(row != partsWithChecksum.length - 1)
				out.append("\n");
		}
		return out.toString();
	}

	/**
	 * Value 103 is prepended only for the calculation, matching the start value added in
	 * encodeText. The stored checksum is overwritten per row, so the last row's value remains.
	 */
	private String[] addChecksums(String[] parts)
	{
		String[] chkParts = new String[parts.length];
		
		for(int row = 0 ; row < parts.length; row++)
		{
			String codetxt = StringUtil.concat(ObjectConverter.toText((char)103), parts[row]);
			
			Checksum checksum = new ChecksumFactory().createEncoder(EncodeTypes.CODE_128, codetxt);
			if(checksum != null)
			{
				String chk = checksum.calculate();
				if (chk != null)
				{
					setChecksum(chk);
					chkParts[row] = StringUtil.concat(parts[row], chk);
				}
			}			
		}
		return chkParts;
	}

	/**
	 * Inserts each indicator after the row's first, code-set character; e.g. "dAB" with indicator
	 * 12 becomes "d", char 12, "AB".
	 */
	private String[] addRowIndicators(String[] parts, int[] rowIndic)
	{
		String[] indicParts = new String[parts.length];
		for (int row = 0; row < indicParts.length; row++)
		{
		    indicParts[row] = StringUtil.concat(StringUtil.substring(parts[row], 0, 1), ObjectConverter.toText((char)rowIndic[row]), StringUtil.substring(parts[row], 1));
		}
		return indicParts;

	}
	
	
	/**
	 * The first row gets count-2 when it starts in code set 'c', otherwise (count+62)%96; e.g. 3
	 * rows starting with 'd' give 65. Later rows get row+42 for 'c', otherwise row+10 below row 6
	 * and row+20 from row 6 on; e.g. row 2 in 'd' gives 12 and row 7 in 'b' gives 27.
	 */
	private int[] computeRowIndicators(String[] parts)
	{
		int count = parts.length;
		int[] rowIndic = new int[count];
		
		if (parts[0].charAt(0) == 'c')
		{
			rowIndic[0] = count - 2;
		}
		else
		{
			rowIndic[0] = (count + 62) % 96;
		}
		
		for (int row = 1; row < count; row++)
		{
		    if (parts[row].charAt(0) == 'c')
		    {
		        rowIndic[row] = row + 42;
		    }
		    else
		    {
		        if (row < 6)
		        {
		            rowIndic[row] = row + 10;
		        }
		        else
		        {
		            rowIndic[row] = row + 20;
		        }
		    }
		}
		return rowIndic;
	}
	
	
	private String withChecksum(String s)
	{
		// Subclass instances drop the first character before the check values are computed in
		// currentMode.
		if(TypeOperations.getType(this) != ObjectConverter.getTypeInfo(CodablockF.class))
		{
		    s = StringUtil.substring(s, 1);
		}
	
		calculateCheckChars(s, currentMode);
		return calculateCheckChars(s, currentMode);
	}
	
	public static String calculateCheckChars(String codetext, int asciiStartValue)
	{
		// Both sums are kept modulo 86: sum adds (i*c mod 86 + c) for each character and sum2 adds
		// i*c mod 86. E.g. for "AB", 'A' (65) at i=0 gives sum 65 and sum2 0. 'B' (66) at i=1
		// gives weighted 66, sum (65 + 132%86)%86 = 25 and sum2 66.
		int sum = 0, sum2 = 0;
		for (int i = 0; i < codetext.length(); i++)
		{
		    // Character 207 is counted as 29 in the weighting.
		    codetext = StringUtil.replace(codetext, (char)207, (char)29);
	        int weighted = (i * codetext.charAt(i)) % 86;
	        sum = (sum + (weighted + codetext.charAt(i)) % 86) % 86;
	        sum2 = (sum2 + weighted) % 86;
		}
		
		int check1, check2;
		
		// In modes 1 and 2 the sums (0-85) go through an 86-entry table that maps 0-31 to 64-95,
		// 32-47 to 0-15 and 48-85 to 26-63, so the example above yields 89 and 44. Other modes
		// return the sums unchanged.
		if (asciiStartValue == 1 || asciiStartValue == 2)
		{
		    ItemList<Integer> table = new ItemList<Integer>();
		    for (int i = 64; i <= 95; i++)
		    {
		        table.add(i);
		    }
		    for (int i = 0; i <= 15; i++)
		    {
		        table.add(i);
		    }
		    for (int i = 26; i <= 63; i++)
		    {
		        table.add(i);
		    }
		
		    check1 = table.get(sum);
		    check2 = table.get(sum2);
		}
		else
		{
		    check1 = sum;
		    check2 = sum2;
		}
		
		return StringUtil.concat("", ObjectConverter.toText((char)check1), ObjectConverter.toText((char)check2));
	}


	/**
	 * Keeps rows that already hold columns+1 characters, the code-set letter plus columns values,
	 * and pads every other row, including empty ones past the split text. The first row pads to
	 * full width in currentMode. The last row pads to columns-2, leaving room for the check
	 * values. Empty rows start padding in mode 1.
	 */
	private String[] splitRows(String[] parts, int columns, int rows)
	{
		ItemList<String> result = new ItemList<String>();
		for (int row = 0; row < rows; row++)
		{
		    if (row < parts.length && parts[row].length() == columns + 1)
		    {
		        result.add(parts[row]);
		    }
		    else
		    {
		        String row2 = "";
		        if (row < parts.length)
		        {
		            row2 = parts[row];
		        }
	            if (result.size() == 0)
	            {
	                row2 = padRow(row2, columns, currentMode);
	            }
	            else
	            {
	                int mod = 0;
	                if (result.size() == rows - 1)
	                {
	                    mod = 2;
	                }
	                if ("".equals(row2))
	                {
	                    row2 = padRow(row2, columns - mod, 1);
	                }
	                else
	                {
	                    row2 = padRow(row2, columns - mod, currentMode);
	                }
	            }
	            result.add(row2);           
		    }
		}
		return result.toArray(new String[0]);
	}
	
	/**
	 * Builds rows greedily. Each row opens with the code-set letter that detectMode picks for the
	 * remaining text, then the code-set helpers append values until the row holds columns+1
	 * characters or the text runs out. The single-element arrays let those helpers update text,
	 * row and mode in place. Callers must pass non-empty text because detectMode reads the first
	 * character.
	 */
	private String[] splitCodetext(String codetext, int columns)
	{
		ItemList<String> result = new ItemList<String>();
		do
		{
		    Pair<Integer, Character> pair = detectMode(codetext);
		    String row = StringUtil.concat(StringUtil.EMPTY_STRING, ObjectConverter.toText(pair.second));
		    
		    int mode = pair.first;
		    while (codetext.length() > 0 && row.length() < columns + 1)
		    {	
		        if (mode == 3)
		        {
		        	String[] codeTextArray = new String[]{codetext};
		        	String[] rowArray = new String[]{row};
		        	int[] modeArray = new int[]{mode};
		        	
		        	switchToCodeC(codeTextArray, rowArray, modeArray);
		        	
		        	codetext = codeTextArray[0];
		        	row = rowArray[0];
		        	mode = modeArray[0];
		        	
		        }
		        else if (mode == 1 || mode == 2)
		        {
		        
		        	String[] codeTextArray = new String[]{codetext};
		        	String[] rowArray = new String[]{row};
		        	int[] modeArray = new int[]{mode};
		        	
		        	shiftMode(codeTextArray, rowArray, modeArray);
		        	codetext = codeTextArray[0];
		        	row = rowArray[0];
		        	mode = modeArray[0];
		        	// shiftMode may change the mode; the result selects switchToCodeD for mode 2
		        	// and switchToCodeB for mode 1.
		        	if (mode == 2)
		        	{
		        		codeTextArray[0] = codetext;
		        		rowArray[0] = row;
		        		modeArray[0] = mode;
		        		
		        		switchToCodeD(codeTextArray, rowArray, modeArray);
		        		codetext = codeTextArray[0];
		        		row = rowArray[0];
		        		mode = modeArray[0];
		        	}
		        	else if (mode == 1)
		        	{
		        		codeTextArray[0] = codetext;
		        		rowArray[0] = row;
		        		modeArray[0] = mode;
		        		
		        		switchToCodeB(codeTextArray, rowArray, modeArray);
		        		codetext = codeTextArray[0];
		        		row = rowArray[0];
		        		mode = modeArray[0];		        		
		        	}
		        }
		    }
		    result.add(row);
		    // The mode at each row's end is left here for splitRows and withChecksum.
		    currentMode = mode;
		}
		while (codetext.length() != 0);
		
		return result.toArray(new String[0]);
	}
	
	/**
	 * Appends filler values until the row holds columns+1 characters. Modes 1 and 3 append 100 and
	 * move to 2, and mode 2 appends 99 and moves to 3. E.g. "dAB" with columns 4 in mode 2 gets
	 * 99, then 100, and ends in mode 2, which is stored in currentMode.
	 */
	private String padRow(String row, int columns, int mode)
	{
		while (row.length() != columns + 1)
		{
		    switch (mode)
		    {
		        case 1:
		            row = StringUtil.concat(row, ObjectConverter.toText((char)100));
		            mode = 2;
		            break;
		        case 2:
		            row = StringUtil.concat(row, ObjectConverter.toText((char)99));
		            mode = 3;
		            break;
		        case 3:
		        	row = StringUtil.concat(row, ObjectConverter.toText((char)100));
		            mode = 2;
		            break;
		    }
		}
		currentMode = mode;
		return row;
	}
	
	/**
	 * Two leading ASCII digits choose mode 3 ('c'). A first character in 0-31 or 128-160 chooses
	 * mode 1 ('b'), and anything else mode 2 ('d'). E.g. "12A" gives 'c' and "5A" gives 'd'.
	 */
	private Pair<Integer, Character> detectMode(String codetext)
	{
		if (codetext.length() >= 2 && codetext.charAt(0) >= '0' && codetext.charAt(0) <= '9'
		    && codetext.charAt(1) >= '0' && codetext.charAt(1) <= '9')
		{
		    return new Pair<Integer, Character>(3, (Character)'c');
		}
		else if (codetext.charAt(0) >= (char)128 && codetext.charAt(0) <= (char)160)
		{
		    return new Pair<Integer, Character>(1, (Character)codeSetB);
		}
		else if (codetext.charAt(0) >= (char)0 && codetext.charAt(0) <= (char)31)
		{
		    return new Pair<Integer, Character>(1, (Character)codeSetB);
		}
	
		return new Pair<Integer, Character>(2, (Character)'d');
	}
}
