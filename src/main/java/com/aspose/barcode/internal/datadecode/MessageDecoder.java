/*
 * Decodes a codeword stream by using the inherited height as the current mode number, starting at
 * mode 0. scanRegion looks up the decoder registered for that mode, runs it and stores the mode it
 * returns, until no bits remain or -1 comes back. Also holds two helpers the mode decoders share.
 */
package com.aspose.barcode.internal.datadecode;

import com.aspose.barcode.internal.decoding.BaseScanner;
import com.aspose.barcode.internal.encoding.DecodedText;

public class MessageDecoder extends BaseScanner{
    public MessageDecoder()
    {
        this.result = new DecodedText();
        setHeight(0);

        super.cache = new ResultCache();

        this.cache.put(-1, null);
        this.cache.put(0, new AsciiDecoder());
        this.cache.put(2, new TextDecoder());
        this.cache.put(1, new C40Decoder());
        this.cache.put(3, new X12Decoder());
        this.cache.put(4, new EdifactDecoder());
        this.cache.put(5, new Base256Decoder());
        this.cache.put(6, new EndDecoder());
    }

    @Override
    protected void scanRegion(com.aspose.barcode.internal.bits.BitReader reader, int y) {
        while (reader.getRemainingBits() > 0)
        {
            if (getHeight() == -1)
                return; // Terminate if this is an end mode

            DecodeMode handler = this.cache.get(getHeight());
            if (handler != null)
            {
                // Single-element arrays let a decoder replace y or the result object, and both are
                // copied back after the call.
                int[] yMutable = new int[] { y };
                DecodedText[] resultMutable = new DecodedText[] { result };
                setHeight(handler.decode(reader, yMutable, resultMutable, getHeight()));
                y = yMutable[0];
                result = resultMutable[0];
            }
        }
    }

    public static byte unscramble(int value, int position) {
        // Removes a position-dependent key. Position 1 gives 149 % 255 + 1 = 150, so byte 200
        // becomes 50. The key lies in 1..255, so a single wrap by 256 is enough for bytes 0..255.
        int randomKey = 149 * position % 255 + 1;
        value -= randomKey;
        if (value < 0)
            value += 256;
        return (byte)value;
    }

    public static void splitValues(int value1, int value2, int[] values) {
        // Joins two bytes, subtracts 1 and splits the result in base 40. For example, bytes 100
        // and 50 give 25649 = 16*1600 + 1*40 + 9, that is 16, 1, 9.
        int longVal = ((value1 << 8) + value2) - 1;
        values[0] = longVal / 1600;
        longVal -= values[0] * 1600;
        values[1] = longVal / 40;
        longVal -= values[1] * 40;
        values[2] = longVal;
    }
}
