/*
 * Decodes an X12 segment: each byte pair splits into three values 0 to 39, and each value maps
 * straight to one ASCII character with no shifts or state. Returns mode 0 on unlatch 254, when one
 * byte remains, or when bits run out.
 */
package com.aspose.barcode.internal.datadecode;

import com.aspose.barcode.internal.encoding.DecodedText;

public class X12Decoder implements DecodeMode{
    @Override
    public int decode(com.aspose.barcode.internal.bits.BitReader reader, int[] values, DecodedText[] result, int start) {
        int[] intValues = new int[3];

        do {
            // A lone trailing byte cannot form a pair, so it is left for mode 0.
            if (reader.getRemainingBits() == 8L)
                return 0;

            int value1 = (int)reader.readBits(8);
            if (value1 == 254) // Unlatch
                return 0;

            int value2 = (int)reader.readBits(8);
            MessageDecoder.splitValues(value1, value2, intValues);

            for (int i = 0; i < 3; i++) {
                int value = intValues[i];
                // The mapping is 0 CR, 1 '*', 2 '>', 3 space, 4 to 13 the digits (4 + 44 = 48,
                // '0'), and 14 to 39 'A' to 'Z' (14 + 51 = 65).
                switch (value) {
                    case 0:
                        result[0].append((char)13);
                        break;
                    case 1:
                        result[0].append((char)42);
                        break;
                    case 2:
                        result[0].append((char)62);
                        break;
                    case 3:
                        result[0].append((char)32);
                        break;
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 26:
                    case 27:
                    case 28:
                    case 29:
                    case 30:
                    case 31:
                    case 32:
                    case 33:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                    case 38:
                    case 39:
                        result[0].append((char)(value + 51));
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        result[0].append((char)(value + 44));
                        break;
                }
            }
        }
        while (reader.getRemainingBits() > 0);

        return 0;
    }
}
