package com.aspose.barcode;

/**
 Encoder class for barcode type {@link EncodeTypes#CODABLOCK_F CodablockF}.
 Supports 4 to 62 columns and 2 to 44 rows.
**/
public class CodablockFEncoder extends ChecksumResult {

    /**
     * Written by splitIntoRows and padRowToLength and read by padRows and buildCheckedText, so the
     * step order in encode matters. Values 1, 2 and 3 are the modes from detectMode.
     */
    private int currentMode = 1;

    /**
     Instantiates a new CodablockFEncoder object.
     @param symbology The Symbology of barcode generator, used for encoding.
    **/
    public CodablockFEncoder(com.aspose.barcode.internal.symbology3.BarcodeText symbology) {
        super(symbology);
    }

    /**
     Encodes codetext with CodablockF.
     @param codeText The codetext to encode.
     @return Encoded codedata.
    **/
    @Override
    public String encode(String codeText) {
        // A blank codetext returns empty without checking the column and row settings.
        if (com.aspose.barcode.internal.runtime.StringUtil.isEmpty(com.aspose.barcode.internal.runtime.StringUtil.trim(codeText)))
            return com.aspose.barcode.internal.runtime.StringUtil.EMPTY;

        // check user supplied column/row count is correct.
        if ((getSettings().getColumnCount() != 0) && (getSettings().getColumnCount() < 4 || getSettings().getColumnCount() > 62))
            throw new BarCodeException(com.aspose.barcode.internal.runtime.StringUtil.format("Specified count of columns ({0}) is incorrect. Please, use value between 4 and 62.", new Object[] {getSettings().getColumnCount()}));

        // Zero means the count is chosen automatically.
        if ((getSettings().getRowCount() != 0) && (getSettings().getRowCount() < 2 || getSettings().getRowCount() > 44))
            throw new BarCodeException(com.aspose.barcode.internal.runtime.StringUtil.format("Specified count of rows ({0}) is incorrect. Please, use value between 2 and 44.", new Object[] {getSettings().getRowCount()}));

        // the encoded text is only set here when the runtime type check fails
        if (!com.aspose.barcode.internal.runtime.TypeOperations.getType(this).isAssignableFrom(com.aspose.barcode.internal.conversion.ObjectConverter.getTypeInfo(CodablockFEncoder.class)))
            setEncodedText(codeText);

        // do a 'fair' estimation of what [column x row] pair is best suited.
        int rows = -1;
        int cols = -1;
        if (getSettings().getColumnCount() == 0) // user not using specified columns.
        {
            // from 4 to 62 columns is ok 3 columns isnt allowed
            for (int testColumns = 4; testColumns < 63; testColumns++) {
                // Each call also overwrites currentMode, so only the split done at step 1
                // determines what padRows sees.
                String[] testRows = splitIntoRows(codeText, testColumns);
                int testRowCount = testRows.length;

                // add one if last entry insufficient space for check chars
                if (testRows[testRows.length - 1].length() > testColumns - 2)
                    testRowCount += 1;

                // min of 2 rows
                if (testRowCount < 2)
                    testRowCount = 2;

                // With a fixed row count, the narrowest width whose rows fit is chosen.
                if (getSettings().getRowCount() != 0) {
                    if (testRowCount <= getSettings().getRowCount()) {
                        rows = getSettings().getRowCount();
                        cols = testColumns;
                        break;
                    }
                } else if (testRowCount * 1.4 < testColumns) {
                    rows = testRowCount;
                    cols = testColumns;
                    break;
                }
            }
        } else {
            cols = getSettings().getColumnCount();
            String[] testRows = splitIntoRows(codeText, cols);
            int rowCount = testRows.length;

            // add one if last entry insufficient space for check chars
            if (testRows[testRows.length - 1].length() > cols - 2)
                rowCount += 1;

            // && binds tighter than ||, so more than 44 rows throws even when no row count is set.
            if (getSettings().getRowCount() != 0 && getSettings().getRowCount() < rowCount || rowCount > 44)
                throw new InvalidCodeException("The codetext is too big for specified columns or rows.");

            if (getSettings().getRowCount() != 0)
                rowCount = getSettings().getRowCount();

            // min of 2 rows
            if (rowCount < 2)
                rowCount = 2;

            // optimal option found
            rows = rowCount;
        }

        if (rows == -1 || rows > 44)
            throw new InvalidCodeException("The codetext is too big.");

        // 1 - split data into rows based on cols
        String[] codeTextByRow = splitIntoRows(codeText, cols);

        // 2 - pad the rows up to the column and row count
        codeTextByRow = padRows(codeTextByRow, cols, rows);

        // 3 - calculate row indicator values
        int[] rowStartValues = computeRowIndicators(codeTextByRow);

        // 4 - put row indicator values into the rows
        codeTextByRow = applyRowIndicators(codeTextByRow, rowStartValues);

        // 5 - append check characters to the last row
        codeTextByRow[codeTextByRow.length - 1] = com.aspose.barcode.internal.runtime.StringUtil.concat(new String[] {codeTextByRow[codeTextByRow.length - 1], buildCheckedText(codeText)});

        // 6 - append the Code 128 checksum to each row
        String[] dataLayer = encodeRowsAsCode128(codeTextByRow);

        ////////// FINAL STEP ////////////
        com.aspose.barcode.internal.encoding.DecodedText data = new com.aspose.barcode.internal.encoding.DecodedText();
        // Rows are joined by '\n'; CodablockFBarcode counts these to know how many lines to draw.
        for (int row = 0; row < dataLayer.length; row++)
        {
            // wrap each row in characters 103 and 106
            dataLayer[row] = com.aspose.barcode.internal.runtime.StringUtil.concat(new Object[] {(Character)(char)103, dataLayer[row], (Character)(char)106});

            for (char c : com.aspose.barcode.internal.runtime.StringUtil.toCharArray(dataLayer[row]))
            {
                if (c > code128Patterns.length)
                    throw new BarCodeException("CodablockF - unexpected symbol in the codetext.");

                data.appendString(code128Patterns[(int) c]);
            }

            // Every row ends with "11".
            data.appendString("11"); // stop pattern

            if (row != dataLayer.length - 1)
                data.appendString("\n");
        }

        return data.toString();
    }

    // appends the Code 128 checksum to each row
    private String[] encodeRowsAsCode128(String[] codeTextByRow)
    {
        String[] dataLayer = new String[codeTextByRow.length];
        for (int i = 0; i < codeTextByRow.length; i++)
        {
            // The checksum covers the row prefixed with (char)103, but only the row plus the sum
            // is kept; the prefix is added again when rows are wrapped.
            String prefixedRow = com.aspose.barcode.internal.runtime.StringUtil.concat(new Object[] {(Character)(char)103, codeTextByRow[i]});
            com.aspose.barcode.internal.checksum.ChecksumFactory checksumFactory = new com.aspose.barcode.internal.checksum.ChecksumFactory();
            com.aspose.barcode.internal.checksum.Checksum checkSumEncoder = checksumFactory.createEncoder(EncodeTypes.CODE_128, prefixedRow);
            if (checkSumEncoder != null)
            {
                String sum = checkSumEncoder.calculate();
                if (sum != null)
                {
                    // Each row overwrites the display text, so it ends as the last row's checksum.
                    setDisplayText(sum);
                    dataLayer[i] = com.aspose.barcode.internal.runtime.StringUtil.concat(new String[] {codeTextByRow[i], sum});
                }
            }
        }
        return dataLayer;
    }

    // inserts each row indicator value after the first character of its row
    private String[] applyRowIndicators(String[] rowCodes, int[] rowIndicators)
    {
        String[] candidate = new String[rowCodes.length];
        for (int i = 0; i < candidate.length; i++)
        {
            // The indicator goes after the mode character, e.g. "dAB" with 12 becomes "d",
            // (char)12, "AB".
            candidate[i] = com.aspose.barcode.internal.runtime.StringUtil.concat(new Object[] {com.aspose.barcode.internal.runtime.StringUtil.substring(rowCodes[i], 0, 1), (Character)(char)rowIndicators[i], com.aspose.barcode.internal.runtime.StringUtil.substring(rowCodes[i], 1)});
        }
        return candidate;
    }

    private int[] computeRowIndicators(String[] codeTextByRow)
    {
        int indicatorCnt = codeTextByRow.length;
        int[] rowStartValues = new int[indicatorCnt];

        // calculate row 1 Indicator value
        if (codeTextByRow[0].charAt(0) == (char)99) // row starts with character 99
        {
            // (char)99 is 'c', the start character detectMode returns for mode 3.
            rowStartValues[0] = indicatorCnt - 2;
        }
        else // All other codes
        {
            // Example: 4 rows give (4 + 62) % 96 = 66.
            rowStartValues[0] = (indicatorCnt + 62) % 96;
        }

        // Calculate Indicator values for all other rows
        for (int i = 1; i < indicatorCnt; i++)
        {
            if (codeTextByRow[i].charAt(0) == (char)99) // row starts with character 99
            {
                // Other rows get 42 + i if they start with 'c', otherwise 10 + i below row 6 and
                // 20 + i from row 6 on, e.g. row 3 gives 13 and row 7 gives 27.
                rowStartValues[i] = 42 + i;
            }
            else if (i < 6)
            {
                rowStartValues[i] = 10 + i;
            }
            else
            {
                rowStartValues[i] = 20 + i;
            }
        }

        return rowStartValues;
    }

    // returns the two check characters of the codetext
    private String buildCheckedText(String codeText)
    {
        String text = codeText;

        if (com.aspose.barcode.internal.runtime.TypeOperations.getType(this).isAssignableFrom(com.aspose.barcode.internal.conversion.ObjectConverter.getTypeInfo(CodablockFEncoder.class)))
          text = com.aspose.barcode.internal.runtime.StringUtil.substring(text, 1);

        computeCheckChars(text, currentMode);

        return computeCheckChars(text, currentMode); // current mode as left by splitIntoRows and padRows
    }

    // computes two check characters (mod 86); for modes 1 and 2 they are remapped through a value table
    public static String computeCheckChars(String targetDat, int qrCode)
    {
        int easternMapVal = 0;
        int westernMapVal = 0;
        for (int i = 0; i < targetDat.length(); i++)
        {
            // Every (char)207 counts as (char)29 in the sums.
            targetDat = com.aspose.barcode.internal.runtime.StringUtil.replace(targetDat, (char)207, (char)29);
            // Example "AB": i = 0 gives eastern 65 and western 0; i = 1 gives indexposition 66,
            // eastern (65 + 132 % 86) % 86 = 25 and western 66.
            int indexposition = (targetDat.charAt(i) * i) % 86;
            easternMapVal = ((easternMapVal + ((indexposition + targetDat.charAt(i)) % 86))) % 86;
            westernMapVal = ((westernMapVal + indexposition)) % 86;
        }

        // The table has 32 + 16 + 38 = 86 entries, one for each value mod 86. In the example, 25
        // maps to 89 and 66 maps to 44. In mode 3 the raw 0-85 values are kept.
        if (qrCode == 1 || qrCode == 2)
        {
            com.aspose.barcode.internal.collections.ItemList<Integer> g = new com.aspose.barcode.internal.collections.ItemList<Integer>();
            for (int i = 64; i <= 95; i++) g.addItem(i);
            for (int i = 0; i <= 15; i++) g.addItem(i);
            for (int i = 26; i <= 63; i++) g.addItem(i);
            easternMapVal = g.getItem(easternMapVal);
            westernMapVal = g.getItem(westernMapVal);
        }

        // The leading "" makes the result a two-character string.
        return com.aspose.barcode.internal.runtime.StringUtil.concat(new Object[] {"", (Character)(char)easternMapVal, (Character)(char)westernMapVal}); // 2 chars
    }

    // completes the rows up to the required row count and pads short rows to the column count
    private String[] padRows(String[] codeTextByRow, int cols, int rows)
    {
        com.aspose.barcode.internal.collections.ItemList<String> outputL = new com.aspose.barcode.internal.collections.ItemList<String>();
        for (int r = 0; r < rows; r++)
        {
            // Rows already exactly cols + 1 long, a mode character plus cols, are kept as they
            // are.
            if (r >= codeTextByRow.length || codeTextByRow[r].length() != cols + 1)
            {
                String entry = "";
                if (r < codeTextByRow.length)
                    entry = codeTextByRow[r];
                String paddedString = "";
                if (outputL.size() == 0) // first row uses the current mode
                {
                    paddedString = padRowToLength(entry, cols, currentMode);
                }
                else
                {
                    int adj = 0;

                    // leave room for the two check characters in the last row
                    if (outputL.size() == rows - 1)
                        adj = 2;

                    // Filler rows start alternating from mode 1; for cols 4 a non-last filler row
                    // is "dcdcd".
                    if ("".equals(entry))
                        paddedString = padRowToLength(entry, cols - adj, 1);
                    else
                        paddedString = padRowToLength(entry, cols - adj, currentMode);
                }
                outputL.addItem(paddedString);
            }
            else
            {
                outputL.addItem(codeTextByRow[r]);
            }
        }
        return outputL.toArray(new String[]{});
    }

    // splits the codetext into rows of up to cols + 1 characters, each starting with a mode character
    private String[] splitIntoRows(String runningCodeText, int cols) {
        // The single-element arrays act as out parameters for the process helpers. Each row starts
        // with the mode character detected at its own position.
        com.aspose.barcode.internal.collections.ItemList<String> rowStringList = new com.aspose.barcode.internal.collections.ItemList<String>();
        do {
            String tempStringSegment = ""; // re-init
            com.aspose.barcode.internal.tuple.Pair<Integer, Character> newlyDetectedMode = detectMode(runningCodeText);
            tempStringSegment = com.aspose.barcode.internal.runtime.StringUtil.concat(tempStringSegment, newlyDetectedMode.second);
            int newlyDetectedMode2 = newlyDetectedMode.first;

            // A row ends only when the text runs out or the row reaches cols + 1 characters.
            while (runningCodeText.length() > 0 && tempStringSegment.length() < cols + 1) {
                if (newlyDetectedMode2 == 3) {
                    String[] runningCodeText2 = new String[] {runningCodeText};
                    String[] tempStringSegment2 = new String[] {tempStringSegment};
                    int[] newlyDetectedMode3 = new int[] {newlyDetectedMode2};
                    processModeC(runningCodeText2, tempStringSegment2, newlyDetectedMode3);
                    runningCodeText = runningCodeText2[0];
                    tempStringSegment = tempStringSegment2[0];
                    newlyDetectedMode2 = newlyDetectedMode3[0];
                } else if (newlyDetectedMode2 == 1 || newlyDetectedMode2 == 2) {
                    String[] runningCodeText2 = new String[] {runningCodeText};
                    String[] tempStringSegment2 = new String[] {tempStringSegment};
                    int[] newlyDetectedMode3 = new int[] {newlyDetectedMode2};
                    processModeAB(runningCodeText2, tempStringSegment2, newlyDetectedMode3);
                    runningCodeText = runningCodeText2[0];
                    tempStringSegment = tempStringSegment2[0];
                    newlyDetectedMode2 = newlyDetectedMode3[0];

                    if (newlyDetectedMode2 == 2) {
                        String[] runningCodeText4 = new String[] {runningCodeText};
                        String[] tempStringSegment4 = new String[] {tempStringSegment};
                        int[] newlyDetectedMode5 = new int[] {newlyDetectedMode2};
                        processModeB(runningCodeText4, tempStringSegment4, newlyDetectedMode5);
                        runningCodeText = runningCodeText4[0];
                        tempStringSegment = tempStringSegment4[0];
                        newlyDetectedMode2 = newlyDetectedMode5[0];
                    } else if (newlyDetectedMode2 == 1) {
                        String[] runningCodeText3 = new String[] {runningCodeText};
                        String[] tempStringSegment3 = new String[] {tempStringSegment};
                        int[] newlyDetectedMode4 = new int[] {newlyDetectedMode2};
                        processModeA(runningCodeText3, tempStringSegment3, newlyDetectedMode4);
                        runningCodeText = runningCodeText3[0];
                        tempStringSegment = tempStringSegment3[0];
                        newlyDetectedMode2 = newlyDetectedMode4[0];
                    }
                }
            }

            rowStringList.addItem(tempStringSegment);
            // The mode at the end of the last row is left in currentMode for padRows.
            this.currentMode = newlyDetectedMode2;
        } while (runningCodeText.length() != 0);

        return rowStringList.toArray(new String[]{});
    }

    // appends alternating mode characters until the row has desiredlength + 1 characters
    private String padRowToLength(String entry, int desiredlength, int capCharacter)
    {
        // Preconditions: entry must not be longer than desiredlength + 1, and capCharacter must be
        // 1, 2 or 3; otherwise the loop never ends.
        while (entry.length() != desiredlength + 1)
        {
            switch (capCharacter)
            {
                case 1:
                    entry = com.aspose.barcode.internal.runtime.StringUtil.appendChar(entry, 'd');
                    capCharacter = 2;
                    break;
                case 2:
                    entry = com.aspose.barcode.internal.runtime.StringUtil.appendChar(entry, 'c');
                    capCharacter = 3;
                    break;
                case 3:
                    entry = com.aspose.barcode.internal.runtime.StringUtil.appendChar(entry, 'd');
                    capCharacter = 2;
                    break;
                default:
            }
        }
        // Leaves currentMode as the next alternation state for later rows and for
        // buildCheckedText.
        currentMode = capCharacter;
        return entry;
    }

    // detects the mode and its start character from the beginning of the remaining data
    private com.aspose.barcode.internal.tuple.Pair<Integer, Character> detectMode(String dataLeft)
    {
        // dataLeft must not be empty. Two leading digits select mode 3 'c'; characters 0-31 or
        // 128-160 select mode 1 'b'; anything else selects mode 2 'd'.
        if (dataLeft.length() >= 2 && (dataLeft.charAt(0) >= '0' && dataLeft.charAt(0) <= '9') && (dataLeft.charAt(1) >= '0' && dataLeft.charAt(1) <= '9'))
        {
            return new com.aspose.barcode.internal.tuple.Pair<Integer, Character>(3, 'c'); // two digits
        }
        else if (dataLeft.charAt(0) >= 128 && dataLeft.charAt(0) <= 160)
        {
            return new com.aspose.barcode.internal.tuple.Pair<Integer, Character>(1, 'b');
        }
        else if (dataLeft.charAt(0) >= 0 && dataLeft.charAt(0) <= 31)
        {
            return new com.aspose.barcode.internal.tuple.Pair<Integer, Character>(1, 'b');
        }

        return new com.aspose.barcode.internal.tuple.Pair<Integer, Character>(2, 'd');
    }

    private static final char shiftChar = 98;
}
