package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;

/**
 * Base of the ISCII code pages 57002 to 57011. They share one byte layout (ISCII-91), and the
 * Unicode blocks of the Indic scripts are laid out alike, so the JDK charset x-ISCII91
 * (Devanagari) serves them all: a subclass hands out an IndicEncoder and an IndicDecoder for its
 * script code, and the attribute byte 0xEF followed by a script code switches script inside a
 * stream.
 */
public abstract class IndicEncodingBase extends CodecBase {
    protected IndicEncodingBase(int codePage) {
        super(codePage);
    }

    @Override
    public int getMaxByteCount(int charCount) {
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        // A script switch (two bytes) and up to two bytes for each char.
        return charCount * 4 + 2;
    }

    @Override
    public int getMaxCharCount(int byteCount) {
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        return byteCount + 1;
    }

    /**
     * The first char of the Unicode block of an ISCII script code (0x42 to 0x4B), or -1.
     */
    static int blockOf(int script) {
        // Bengali and Assamese share one block, so both 0x43 and 0x46 map to 0x0980.
        switch (script) {
            case 0x42:
                return 0x0900; // Devanagari
            case 0x43:
            case 0x46:
                return 0x0980; // Bengali, Assamese
            case 0x44:
                return 0x0B80; // Tamil
            case 0x45:
                return 0x0C00; // Telugu
            case 0x47:
                return 0x0B00; // Oriya
            case 0x48:
                return 0x0C80; // Kannada
            case 0x49:
                return 0x0D00; // Malayalam
            case 0x4A:
                return 0x0A80; // Gujarati
            case 0x4B:
                return 0x0A00; // Gurmukhi
            default:
                return -1;
        }
    }

    /**
     * The ISCII script code of a Unicode block; the Bengali block is Assamese when the stream's
     * own script is.
     */
    static int scriptOf(int block, int defaultScript) {
        // The loop below would always return 0x43 for 0x0980, so Assamese is chosen here.
        if (block == 0x0980) {
            return defaultScript == 0x46 ? 0x46 : 0x43;
        }
        for (int script = 0x42; script <= 0x4B; script++) {
            if (blockOf(script) == block) {
                return script;
            }
        }
        // -1 for a block that no script code uses.
        return -1;
    }

    /**
     * True for the chars of the Indic blocks that move with the script; the dandas are common to
     * all scripts.
     */
    static boolean isScriptChar(char ch) {
        // U+0900 to U+0D7F spans the nine blocks from Devanagari to Malayalam. U+0964 and U+0965
        // always stay in the Devanagari block.
        return ch >= 0x0900 && ch < 0x0D80 && ch != 0x0964 && ch != 0x0965;
    }
}
