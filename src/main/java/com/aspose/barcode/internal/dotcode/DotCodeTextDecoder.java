/*
 * Turns DotCode byte values into text with a small state machine. charMode starts in the base set,
 * where each value below 96 prints as two digits. In set 1 values map to characters by adding 32
 * or subtracting 64, and in set 2 by adding 32. Values from 96 up act as numbers, latch markers,
 * shifts or mode switches depending on the current set. appendShifted decodes a fixed count of
 * following bytes in another set without changing charMode.
 */
package com.aspose.barcode.internal.dotcode;

import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.CharHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Decodes a text string from byte values.
 *
 */
class DotCodeTextDecoder {
    public static String decodeText(byte[] bytes) {
        final int SHIFT_SET_1 = 1;
        final int SHIFT_SET_2 = 2;
        final int BASE_SET = 3;
        final char LATCH_CHAR_C40 = 207;
        final char LATCH_CHAR_TEXT = 202;
        final char LATCH_CHAR_BYTES = 201;
        final char LATCH_CODE_C40 = 108;
        final char LATCH_CODE_TEXT = 109;
        final char LATCH_CODE_BYTES = 110;
		int charMode = 3;
		DecodedText text = new DecodedText();

		for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            // Example: in the base set 5 prints "05"; in set 1, 33 prints 'A' and 65 prints char
            // 1; in set 2, 33 prints 'A'.
            if ((b & 0xFF) < 96) {
                text.append(decodeValue(b, charMode));
            } else {
                // In the base set, 96 to 99 go to appendNumber as they are, before any other test.
                if (charMode == BASE_SET && (b & 0xFF) < 100) {
                    text.appendNumber(b & 0xFF);
                    continue;
                }
                // Codes 110, 109 and 108 emit the marker chars 201, 202 and 207 in any set and
                // leave charMode as it is.
                if ((b & 0xFF) == LATCH_CODE_BYTES) {
                    text.append(LATCH_CHAR_BYTES);
                    continue;
                }
                if ((b & 0xFF) == LATCH_CODE_TEXT) {
                    text.append(LATCH_CHAR_TEXT);
                    continue;
                }
                if ((b & 0xFF) == LATCH_CODE_C40) {
                    text.append(LATCH_CHAR_C40);
                    continue;
                }
				else if ((b & 0xFF) == 96) {
                    if (charMode == SHIFT_SET_1) {
                        int[] j = new int[]{i};
                        appendShifted(text, bytes, j, SHIFT_SET_1, SHIFT_SET_2);
                        i = j[0];
                    } else if (charMode == SHIFT_SET_2) {
                        text.append("\r\n");
                    }
                    continue;
                }
                // In set 1, 97 to 101 shift the next 2 to 6 bytes into set 2; elsewhere 97 to 100
                // do nothing.
                if ((b & 0xFF) == 97) {
                    if (charMode == SHIFT_SET_1) {
                        int[] j = new int[]{i};
                        appendShifted(text, bytes, j, SHIFT_SET_2, SHIFT_SET_2);
                        i = j[0];
                    }
                    continue;
                }
                if ((b & 0xFF) == 98) {
                    if (charMode == SHIFT_SET_1) {
                        int[] j = new int[]{i};
                        appendShifted(text, bytes, j, SHIFT_SET_2 + 1, SHIFT_SET_2);
                        i = j[0];
                    }
                    continue;
                }
                if ((b & 0xFF) == 99) {
                    if (charMode == SHIFT_SET_1) {
                        int[] j = new int[]{i};
                        appendShifted(text, bytes, j, SHIFT_SET_2 + 2, SHIFT_SET_2);
                        i = j[0];
                    }
                    continue;
                }
                if ((b & 0xFF) == 100) {
                    if (charMode == SHIFT_SET_1) {
                        int[] j = new int[]{i};
                        appendShifted(text, bytes, j, SHIFT_SET_2 + 3, SHIFT_SET_2);
                        i = j[0];
                    }
                    continue;
                }
                // 101 outside set 1 latches set 1.
                if ((b & 0xFF) == 101) {
                    if (charMode == SHIFT_SET_1) {
                        int[] j = new int[]{i};
                        appendShifted(text, bytes, j, SHIFT_SET_2 + 4, SHIFT_SET_2);
                        i = j[0];
                    } else {
                        charMode = SHIFT_SET_1;
                    }
                    continue;
                }
                // 102 in the base set decodes the next byte in set 2 and stays in the base set; in
                // set 1 it latches set 2.
                if ((b & 0xFF) == 102) {
                    if (charMode == BASE_SET) {
                        int[] j = new int[]{i};
                        appendShifted(text, bytes, j, SHIFT_SET_1, SHIFT_SET_2);
                        i = j[0];
                    }
                    if (charMode == SHIFT_SET_1) {
                        charMode = SHIFT_SET_2;
                    }
                    continue;
                }
                // 103 shifts two bytes: into set 2 from the base set, and into the base set (two
                // digits each) from set 1.
                if ((b & 0xFF) == 103) {
                    if (charMode == BASE_SET) {
                        int[] j = new int[]{i};
                        appendShifted(text, bytes, j, SHIFT_SET_2, SHIFT_SET_2);
                        i = j[0];
                    } else if (charMode == SHIFT_SET_1) {
                        int[] j = new int[]{i};
                        appendShifted(text, bytes, j, SHIFT_SET_2, SHIFT_SET_2 + 1);
                        i = j[0];
                    }
                    continue;
                }
                // 104 and 105 latch set 2 from the base set; from set 1 they shift 3 or 4 bytes
                // into the base set.
                if ((b & 0xFF) == 104) {
                    if (charMode == BASE_SET) {
                        charMode = SHIFT_SET_2;
                    } else if (charMode == SHIFT_SET_1) {
                        int[] j = new int[]{i};
                        appendShifted(text, bytes, j, SHIFT_SET_2 + 1, SHIFT_SET_2 + 1);
                        i = j[0];
                    }
                    continue;
                }
                if ((b & 0xFF) == 105) {
                    if (charMode == BASE_SET) {
                        charMode = SHIFT_SET_2;
                    } else if (charMode == SHIFT_SET_1) {
                        int[] j = new int[]{i};
                        appendShifted(text, bytes, j, SHIFT_SET_2 + 2, SHIFT_SET_2 + 1);
                        i = j[0];
                    }
                    continue;
                }
                // 106 goes from the base set to set 2 and from any other set back to the base set.
                // 107 changes nothing, and values above 110 are skipped.
                if ((b & 0xFF) == 106) {
                    if (charMode == BASE_SET) {
                        charMode = SHIFT_SET_2;
                    } else {
                        charMode = BASE_SET;
                    }
                    continue;
                }
                if ((b & 0xFF) == 107) {
                    if (charMode == BASE_SET) {
                        charMode = BASE_SET;
                    }
                    continue;
                }
            }
        }
		return text.toString();
    }

    /**
     * Decodes the code bytes after position i[0] in set offset and advances i[0] past them, but
     * only if all of them exist. Otherwise nothing is appended and those bytes are read normally.
     * Example: at i 5 with code 2 and at least 8 bytes, bytes 6 and 7 are decoded and i becomes 7.
     */
    private static void appendShifted(DecodedText text, byte[] bytes, int[] i, int code, int offset) {
        if (i[0] + code < bytes.length) {
            for (int j = 0; j < code; j++) {
                text.append(decodeValue(bytes[(i[0] + j + 1)], offset));
            }
            i[0] += code;
        }
    }

    /**
     * Sets 1 and 2 yield one char. Any other set yields a decimal string, padded to two digits
     * below 10, so 7 gives "07".
     */
    private static String decodeValue(byte b, int charMode) {
        if (charMode == 1) {
            if ((b & 0xFF) <= 63) return CharHelper.toString((char) ((b & 0xFF) + 32));
            else return CharHelper.toString((char) ((b & 0xFF) - 64));
        } else if (charMode == 2) {
            return CharHelper.toString((char) ((b & 0xFF) + 32));
        } else {
            if ((b & 0xFF) < 10) {
                return StringUtil.concat(new String[]{"0", BigIntegerConverter.toDecimalString(b & 0xFF)});
            } else return BigIntegerConverter.toDecimalString(b & 0xFF);
        }
    }
}
