/*
 * Decodes an EDIFACT segment as groups of four 6-bit values, appending one character per value.
 * Mode 0 comes next once fewer than 24 bits remain or value 31 appears.
 */
package com.aspose.barcode.internal.datadecode;

import com.aspose.barcode.internal.encoding.DecodedText;

public class EdifactDecoder implements DecodeMode {
    @Override
    public int decode(com.aspose.barcode.internal.bits.BitReader reader, int[] values, DecodedText[] result, int start) {
        do {
            if (reader.getRemainingBits() <= 0)
                return 0;

            // Stop when fewer than 24 bits remain
            if (reader.getRemainingBits() < 24) {
                return 0;
            }

            // Read four 6-bit values to decode
            for (int i = 0; i < 4; i++) {
                int value = (int)reader.readBits(6);
                if (value == 31) { // Unlatch
                    // After i + 1 values, 6 * (i + 1) bits have been read in this group, so
                    // skipping 2 * (i + 1) more reaches a multiple of 8. For example, 6 + 2 after
                    // the first value.
                    if (i < 3) {
                        // Advance to the next byte boundary
                        reader.readBits(2 * (i + 1));
                        return 0;
                    }

                    return 0;
                }

                // Values 0 to 30 map to 64 to 94 (1 becomes 'A'), while 32 to 63 are written
                // unchanged.
                if (value >= 0 && value <= 30) {
                    value += 64;
                }

                result[0].append((char) value);
            }
        } while (true);
    }
}
