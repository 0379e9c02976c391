/*
 * Decodes a Base256 segment: a length byte, sometimes a second length byte, then that many data
 * bytes. Each byte is unscrambled with its own position key and the bytes are appended to
 * result[0] as ISO-8859-1 characters, and mode 0 comes next.
 */
package com.aspose.barcode.internal.datadecode;

import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.encoding.DecodedText;

public class Base256Decoder implements DecodeMode{
    @Override
    public int decode(com.aspose.barcode.internal.bits.BitReader reader, int[] values, DecodedText[] result, int start) {
        int position = (int)(reader.getBytePosition() + 1L);
        byte value = MessageDecoder.unscramble((int)reader.readBits(8), position++);
        int length = value & 0xFF;

        if (length == 0) { // Length is the entire remaining data
            length = (int)(reader.getByteLength() - reader.getBytePosition());
        }
        else if (length >= 250) {
            byte extendedLength = MessageDecoder.unscramble((int)reader.readBits(8), position++);
            // A first length byte of 250 or more takes a second byte. For example, 251 then 10
            // gives 250 * 2 + 10 = 510 bytes.
            length = 250 * (length - 249) + (extendedLength & 0xFF);
        }

        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = MessageDecoder.unscramble((int)reader.readBits(8), position++);
        }

        CodePageEncoding encoding = CodePageEncoding.forName("ISO8859-1");
        result[0].append(encoding.getString(bytes, 0, bytes.length));
        return 0;
    }
}
