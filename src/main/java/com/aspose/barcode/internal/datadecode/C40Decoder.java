/*
 * Decodes a C40 segment two bytes at a time, using MessageDecoder.splitValues to turn each pair
 * into three values from 0 to 39. A small state machine turns the values into characters appended
 * to result[0]. In state 0, values 0, 1 and 2 pick shift 1, 2 or 3 for the next value only, and
 * shift-2 value 30 sets shift2, which adds 128 to the next character written. Decoding returns
 * mode 0 on the unlatch byte 254 or when zero or one byte remains.
 */
package com.aspose.barcode.internal.datadecode;

import com.aspose.barcode.internal.encoding.DecodedText;

public class C40Decoder implements DecodeMode {
    @Override
    public int decode(com.aspose.barcode.internal.bits.BitReader reader, int[] values, DecodedText[] result, int start) {
        int state = 0;
        boolean shift2 = false;
        int[] intValues = new int[3];

        do {
            long remainingDataLength = reader.getRemainingBits();
            // A single remaining byte is ASCII encoded (a character or a pad), so decoding goes
            // back to ASCII without reading it, as in Text and X12.
            if (remainingDataLength == 0 || remainingDataLength == 8)
                return 0;

            int value1 = (int)reader.readBits(8);
            // The 254 byte ends the segment before a second byte is read.
            if (value1 == 254)
                return 0;

            int value2 = (int)reader.readBits(8);
            MessageDecoder.splitValues(value1, value2, intValues);
            int newState = state;
            // A shift picked inside this pair lives only in newState. state is cleared so the next
            // pair starts in the basic set unless the shift was the third value.
            state = 0;

            for (int i = 0; i < 3; i++) {
                int value = intValues[i];
                switch (newState) {
                    case 0:
                        if (value < 3) {
                            newState = value + 1;
                            // A shift in the last position carries over to the next pair
                            if (i == 2) {
                                state = newState;
                            }
                        }
                        else {
                            if (shift2) {
                                result[0].append((char)(com.aspose.barcode.internal.charsets.C40CharSets.BASIC_SET.charAt(value) + 128));
                                shift2 = false;
                            }
                            else {
                                result[0].append(com.aspose.barcode.internal.charsets.C40CharSets.BASIC_SET.charAt(value));
                            }
                        }

                        break;
                    case 1:
                        if (shift2) {
                            // Shift 1 writes the value itself as a character code. For example, 9
                            // becomes char 9, or 137 when shift2 is set.
                            result[0].append((char)(value + 128));
                            shift2 = false;
                        }
                        else {
                            result[0].append((char)value);
                        }

                        newState = 0;
                        break;
                    case 2:
                        if (value < 27) {
                            if (shift2) {
                                result[0].append((char)(com.aspose.barcode.internal.charsets.C40CharSets.SHIFT2_SET.charAt(value) + 128));
                                shift2 = false;
                            }
                            else {
                                result[0].append(com.aspose.barcode.internal.charsets.C40CharSets.SHIFT2_SET.charAt(value));
                            }
                        }
                        else {
                            switch (value) {
                                case 27:
                                    // FNC1 NOT IMPLEMENTED
                                    break;
                                case 30:
                                    // The flag stays set until the next character is written, in
                                    // any state, and then clears.
                                    shift2 = true;
                                    break;
                                default:
                                    break;
                            }
                        }

                        newState = 0;
                        break;
                    case 3:
                        if (shift2) {
                            result[0].append((char)(value + 224));
                            shift2 = false;
                        }
                        else {
                            // Shift 3 maps values onto codes from 96 up. For example, 1 becomes 97
                            // ('a'), or 225 when shift2 is set.
                            result[0].append((char)(value + 96));
                        }

                        newState = 0;
                        break;
                }
            }

        } while (reader.getRemainingBits() > 0);

        return 0;
    }
}
