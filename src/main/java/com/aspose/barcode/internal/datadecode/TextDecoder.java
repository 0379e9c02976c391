/*
 * Decodes a Text segment using the C40 pair splitting and shift scheme but the TextCharSets
 * tables, including one for shift 3. Each byte pair yields three values: state 0 reads the basic
 * set, values 0 to 2 pick shift 1 to 3 for the next value, and shift-2 value 30 raises the next
 * character by 128. Returns mode 0 on unlatch 254, when a single byte remains, or when bits run
 * out.
 */
package com.aspose.barcode.internal.datadecode;

import com.aspose.barcode.internal.encoding.DecodedText;

public class TextDecoder implements DecodeMode {
    @Override
    public int decode(com.aspose.barcode.internal.bits.BitReader reader, int[] values, DecodedText[] result, int start) {
        int state = 0;
        boolean shift2 = false;
        int[] intValues = new int[3];

        do {
            // A lone trailing byte cannot form a pair, so it is left for mode 0 to read.
            if (reader.getRemainingBits() == 8)
                return 0;

            int value1 = (int)reader.readBits(8);
            if (value1 == 254) // Unlatch
                return 0;

            int value2 = (int)reader.readBits(8);
            MessageDecoder.splitValues(value1, value2, intValues);

            for (int i = 0; i < 3; i++) {
                int value = intValues[i];

                // state lives outside the pair loop, so a shift chosen as the third value of a
                // pair applies to the first value of the next pair.
                switch (state) {
                    case 0:
                        if (value < 3) {
                            state = value + 1;
                        }
                        else {
                            if (shift2) {
                                result[0].append((char)(com.aspose.barcode.internal.charsets.TextCharSets.BASIC_SET.charAt(value) + 128));
                                shift2 = false;
                            }
                            else {
                                result[0].append(com.aspose.barcode.internal.charsets.TextCharSets.BASIC_SET.charAt(value));
                            }
                        }

                        break;
                    // Shift 1 writes the value itself as a character code. For example, 13 gives a
                    // carriage return.
                    case 1:
                        if (shift2) {
                            result[0].append((char)(value + 128));
                            shift2 = false;
                        }
                        else {
                            result[0].append((char)value);
                        }

                        state = 0;
                        break;
                    case 2:
                        if (value < 27) {
                            if (shift2) {
                                result[0].append((char)(com.aspose.barcode.internal.charsets.TextCharSets.SHIFT2_SET.charAt(value) + 128));
                                shift2 = false;
                            }
                            else {
                                result[0].append(com.aspose.barcode.internal.charsets.TextCharSets.SHIFT2_SET.charAt(value));
                            }
                        }
                        else {
                            // Values 27 to 29 and 31 to 39 write nothing and only end the shift.
                            switch (value) {
                                case 27:
                                    // FNC1 NOT IMPLEMENTED
                                    break;
                                case 30:
                                    shift2 = true;
                                    break;
                                default:
                                    break;
                            }
                        }

                        state = 0;
                        break;
                    // Shift 3 looks up every value 0 to 39 in SHIFT3_SET, with no codes set aside.
                    case 3:
                        if (shift2) {
                            result[0].append((char)(com.aspose.barcode.internal.charsets.TextCharSets.SHIFT3_SET.charAt(value) + 128));
                            shift2 = false;
                        }
                        else {
                            result[0].append(com.aspose.barcode.internal.charsets.TextCharSets.SHIFT3_SET.charAt(value));
                        }

                        state = 0;
                        break;
                }
            }
        } while (reader.getRemainingBits() > 0);

        return 0;
    }
}
