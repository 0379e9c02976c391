package com.aspose.barcode;

import com.aspose.barcode.internal.system.EnumHelper;
import com.aspose.barcode.internal.system.EnumHelper.SimpleInfo;

/**
 * Represents Extended Channel Interpretation (ECI) encodings
 */
public final class ECIEncodings {
    /**
     * B[06] Latin/Alphabet No. 1 (ISO/IEC 8859-1 to 16: 9:1999). (Includes ASCII).
     */
    public static final int ISO_8859_1 = 3;
    /**
     * B[07] Latin/Alphabet No. 2 (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_2 = 4;
    /**
     * B[08] Latin/Alphabet No. 3 (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_3 = 5;
    /**
     * B[09] Latin/Alphabet No. 4 (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_4 = 6;
    /**
     * B[10] Latin/Cyrillic Alphabet (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_5 = 7;
    /**
     * B[11] Latin/Arabic Alphabet (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_6 = 8;
    /**
     * B[12] Latin/Greek Alphabet (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_7 = 9;
    /**
     * B[13] Latin/Hebrew Alphabet (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_8 = 10;

    /**
     * B[14] Latin Alphabet No. 5 (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_9 = 11;
    /**
     * B[15] Latin Alphabet No. 6 (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_10 = 12;
    /**
     * B[16] Latin/Thai Alphabet (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_11 = 13;
    /**
     * B[18] Latin Alphabet No. 7 (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_13 = 15;
    /**
     * B[19] Latin Alphabet No. 8 (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_14 = 16;
    /**
     * B[20] Latin Alphabet No. 9 (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_15 = 17;
    /**
     * B[21] Latin Alphabet No. 10 (ISO/IEC 8859-1 to 16: 9:1999).
     */
    public static final int ISO_8859_16 = 18;

    /**
     * B[22] Kanji implementation in JIS X 0208.
     */
    public static final int Shift_JIS = 20;
    /**
     * B[23] Windows-1250 code-page.
     */
    public static final int Win1250 = 21;
    /**
     * B[24] Windows-1251 code-page.
     */
    public static final int Win1251 = 22;
    /**
     * B[25] Windows-1252 code-page.
     */
    public static final int Win1252 = 23;
    /**
     * B[26] Windows-1256 code-page.
     */
    public static final int Win1256 = 24;
    /**
     * B[27] ISO/IEC 10646 character set, UTF-16 big-endian.
     */
    public static final int UTF16BE = 25;
    /**
     * B[28] ISO/IEC 10646 character set (Encoded in the format defined by ISO/IEC 10646-1 Annex R).
     */
    public static final int UTF8 = 26;
    /**
     * B[29] ASCII.
     */
    public static final int US_ASCII = 27;
    /**
     * B[30] Big5 Chinese character set for Taiwan.
     */
    public static final int Big5 = 28;
    /**
     * B[31] Chinese character set (PRC).
     */
    public static final int GB18030 = 29;
    /**
     * B[32] Korean character set.
     */
    public static final int EUC_KR = 30;

    static {
        // This table must list the same names and values as the constants above; the name lookup
        // works only through it.
        EnumHelper.register(new SimpleInfo(ECIEncodings.class, Integer.class) {
            
            {
                {
                    addValue("ISO_8859_1", 3L);
                    addValue("ISO_8859_2", 4L);
                    addValue("ISO_8859_3", 5L);
                    addValue("ISO_8859_4", 6L);
                    addValue("ISO_8859_5", 7L);
                    addValue("ISO_8859_6", 8L);
                    addValue("ISO_8859_7", 9L);
                    addValue("ISO_8859_8", 10L);
                    addValue("ISO_8859_9", 11L);
                    addValue("ISO_8859_10", 12L);
                    addValue("ISO_8859_11", 13L);
                    // There is no entry for 14 or 19, so those numbers are not defined values for
                    // this type.
                    addValue("ISO_8859_13", 15L);
                    addValue("ISO_8859_14", 16L);
                    addValue("ISO_8859_15", 17L);
                    addValue("ISO_8859_16", 18L);
                    // Numbering jumps from 18 to 20, so 19 is not registered either.
                    addValue("Shift_JIS", 20L);
                    addValue("Win1250", 21L);
                    addValue("Win1251", 22L);
                    addValue("Win1252", 23L);
                    addValue("Win1256", 24L);
                    addValue("UTF16BE", 25L);
                    addValue("UTF8", 26L);
                    addValue("US_ASCII", 27L);
                    addValue("Big5", 28L);
                    addValue("GB18030", 29L);
                    addValue("EUC_KR", 30L);
                }
            }
        });
    }

    private ECIEncodings() {
    }
}
