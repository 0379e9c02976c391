/*
 * Describes each known code page. A static table built with p holds each page's numbers, names and
 * flag bits, and a map filled once when the class loads indexes the table by code page number.
 * forCodePage and getAll are the ways in. The getters read fixed fields, the flag tests each read
 * one bit, and getJavaCharset looks up the JDK charset named in the table on first use and caches
 * it.
 */
package com.aspose.barcode.internal.encoding;

import java.nio.charset.Charset;
import java.util.HashMap;

/**
 * Names, flags and the JDK charset of each code page the encodings know. The header name is the
 * name the JDK knows the code page by (the web name where the JDK has no charset for it).
 */
public final class PageInfo {
    /**
     * Flag bits, combined with | in the table; SINGLE_BYTE | WEB is 7, so isSingleByte,
     * isBrowserSave and both mail tests are true for such an entry.
     */
    private static final int SINGLE_BYTE = 1;
    private static final int BROWSER = 2;
    private static final int MAIL = 4;
    private static final int STATEFUL = 8;
    /**
     * WEB sets both bits, so a WEB entry answers true to isBrowserSave and to both mail tests;
     * MAIL alone, as on 1201, leaves isBrowserSave false.
     */
    private static final int WEB = BROWSER | MAIL;

    /**
     * Several entries name one JDK charset, such as 708 and 28596 with ISO-8859-6, or 20936 and
     * 51936 with GB2312, so getJavaCharset returns the same charset for them while their names and
     * flags differ. An entry with a null charset name still answers for names and flags, and an
     * entry with flags 0, such as 1361, answers false to every flag test.
     */
    private static final PageInfo[] all = {
            // code page, windows code page, web name, JDK charset (null: none), name, flags; 50222
            // comes before 50220, so the web name iso-2022-jp finds 50220
            p(37, 1252, "IBM037", "IBM037", "IBM EBCDIC (US-Canada)", SINGLE_BYTE),
            p(437, 1252, "IBM437", "IBM437", "OEM United States", SINGLE_BYTE),
            p(500, 1252, "IBM500", "IBM500", "IBM EBCDIC (International)", SINGLE_BYTE),
            p(708, 1256, "ASMO-708", "ISO-8859-6", "Arabic (ASMO 708)", SINGLE_BYTE | WEB),
            p(720, 1256, "DOS-720", null, "Arabic (DOS)", SINGLE_BYTE | WEB),
            p(737, 1253, "ibm737", "x-IBM737", "Greek (DOS)", SINGLE_BYTE),
            p(775, 1257, "ibm775", "IBM775", "Baltic (DOS)", SINGLE_BYTE),
            p(850, 1252, "ibm850", "IBM850", "Western European (DOS)", SINGLE_BYTE),
            p(852, 1250, "ibm852", "IBM852", "Central European (DOS)", SINGLE_BYTE),
            p(855, 1252, "IBM855", "IBM855", "OEM Cyrillic", SINGLE_BYTE),
            p(857, 1254, "ibm857", "IBM857", "Turkish (DOS)", SINGLE_BYTE),
            p(858, 1252, "IBM00858", "IBM00858", "OEM Multilingual Latin I", SINGLE_BYTE),
            p(860, 1252, "IBM860", "IBM860", "Portuguese (DOS)", SINGLE_BYTE),
            p(861, 1252, "ibm861", "IBM861", "Icelandic (DOS)", SINGLE_BYTE),
            p(862, 1255, "DOS-862", "IBM862", "Hebrew (DOS)", SINGLE_BYTE | WEB),
            p(863, 1252, "IBM863", "IBM863", "French Canadian (DOS)", SINGLE_BYTE),
            p(864, 1256, "IBM864", "IBM864", "Arabic (864)", SINGLE_BYTE),
            p(865, 1252, "IBM865", "IBM865", "Nordic (DOS)", SINGLE_BYTE),
            p(866, 1251, "cp866", "IBM866", "Cyrillic (DOS)", SINGLE_BYTE | WEB),
            p(869, 1253, "ibm869", "IBM869", "Greek, Modern (DOS)", SINGLE_BYTE),
            p(870, 1250, "IBM870", "IBM870", "IBM EBCDIC (Multilingual Latin-2)", SINGLE_BYTE),
            p(874, 874, "windows-874", "x-windows-874", "Thai (Windows)", SINGLE_BYTE | WEB),
            p(875, 1253, "cp875", "x-IBM875", "IBM EBCDIC (Greek Modern)", SINGLE_BYTE),
            p(932, 932, "shift_jis", "windows-31j", "Japanese (Shift-JIS)", WEB),
            p(936, 936, "gb2312", "x-mswin-936", "Chinese Simplified (GB2312)", WEB),
            p(949, 949, "ks_c_5601-1987", "x-windows-949", "Korean", WEB),
            p(950, 950, "big5", "x-windows-950", "Chinese Traditional (Big5)", WEB),
            p(1026, 1254, "IBM1026", "IBM1026", "IBM EBCDIC (Turkish Latin-5)", SINGLE_BYTE),
            p(1047, 1252, "IBM01047", "IBM1047", "IBM Latin-1", SINGLE_BYTE),
            p(1140, 1252, "IBM01140", "IBM01140", "IBM EBCDIC (US-Canada-Euro)", SINGLE_BYTE),
            p(1141, 1252, "IBM01141", "IBM01141", "IBM EBCDIC (Germany-Euro)", SINGLE_BYTE),
            p(1142, 1252, "IBM01142", "IBM01142", "IBM EBCDIC (Denmark-Norway-Euro)", SINGLE_BYTE),
            p(1143, 1252, "IBM01143", "IBM01143", "IBM EBCDIC (Finland-Sweden-Euro)", SINGLE_BYTE),
            p(1144, 1252, "IBM01144", "IBM01144", "IBM EBCDIC (Italy-Euro)", SINGLE_BYTE),
            p(1145, 1252, "IBM01145", "IBM01145", "IBM EBCDIC (Spain-Euro)", SINGLE_BYTE),
            p(1146, 1252, "IBM01146", "IBM01146", "IBM EBCDIC (UK-Euro)", SINGLE_BYTE),
            p(1147, 1252, "IBM01147", "IBM01147", "IBM EBCDIC (France-Euro)", SINGLE_BYTE),
            p(1148, 1252, "IBM01148", "IBM01148", "IBM EBCDIC (International-Euro)", SINGLE_BYTE),
            p(1149, 1252, "IBM01149", "IBM01149", "IBM EBCDIC (Icelandic-Euro)", SINGLE_BYTE),
            p(1200, 1200, "utf-16", "UTF-16LE", "Unicode", WEB),
            p(1201, 1200, "unicodeFFFE", "UTF-16BE", "Unicode (Big-Endian)", MAIL),
            p(1250, 1250, "windows-1250", "windows-1250", "Central European (Windows)", SINGLE_BYTE | WEB),
            p(1251, 1251, "windows-1251", "windows-1251", "Cyrillic (Windows)", SINGLE_BYTE | WEB),
            p(1252, 1252, "windows-1252", "windows-1252", "Western European (Windows)", SINGLE_BYTE | WEB),
            p(1253, 1253, "windows-1253", "windows-1253", "Greek (Windows)", SINGLE_BYTE | WEB),
            p(1254, 1254, "windows-1254", "windows-1254", "Turkish (Windows)", SINGLE_BYTE | WEB),
            p(1255, 1255, "windows-1255", "windows-1255", "Hebrew (Windows)", SINGLE_BYTE | WEB),
            p(1256, 1256, "windows-1256", "windows-1256", "Arabic (Windows)", SINGLE_BYTE | WEB),
            p(1257, 1257, "windows-1257", "windows-1257", "Baltic (Windows)", SINGLE_BYTE | WEB),
            p(1258, 1258, "windows-1258", "windows-1258", "Vietnamese (Windows)", SINGLE_BYTE | WEB),
            p(1361, 949, "Johab", "x-Johab", "Korean (Johab)", 0),
            p(10000, 1252, "macintosh", "x-MacRoman", "Western European (Mac)", SINGLE_BYTE),
            p(10001, 932, "x-mac-japanese", null, "Japanese (Mac)", 0),
            p(10002, 950, "x-mac-chinesetrad", null, "Chinese Traditional (Mac)", 0),
            p(10003, 949, "x-mac-korean", null, "Korean (Mac)", 0),
            p(10004, 1256, "x-mac-arabic", "x-MacArabic", "Arabic (Mac)", SINGLE_BYTE),
            p(10005, 1255, "x-mac-hebrew", "x-MacHebrew", "Hebrew (Mac)", SINGLE_BYTE),
            p(10006, 1253, "x-mac-greek", "x-MacGreek", "Greek (Mac)", SINGLE_BYTE),
            p(10007, 1251, "x-mac-cyrillic", "x-MacCyrillic", "Cyrillic (Mac)", SINGLE_BYTE),
            p(10008, 936, "x-mac-chinesesimp", null, "Chinese Simplified (Mac)", 0),
            p(10010, 1250, "x-mac-romanian", "x-MacRomania", "Romanian (Mac)", SINGLE_BYTE),
            p(10017, 1251, "x-mac-ukrainian", "x-MacUkraine", "Ukrainian (Mac)", SINGLE_BYTE),
            p(10021, 874, "x-mac-thai", "x-MacThai", "Thai (Mac)", SINGLE_BYTE),
            p(10029, 1250, "x-mac-ce", "x-MacCentralEurope", "Central European (Mac)", SINGLE_BYTE),
            p(10079, 1252, "x-mac-icelandic", "x-MacIceland", "Icelandic (Mac)", SINGLE_BYTE),
            p(10081, 1254, "x-mac-turkish", "x-MacTurkish", "Turkish (Mac)", SINGLE_BYTE),
            p(10082, 1250, "x-mac-croatian", "x-MacCroatian", "Croatian (Mac)", SINGLE_BYTE),
            p(12000, 1200, "utf-32", "UTF-32LE", "Unicode (UTF-32)", 0),
            p(12001, 1200, "utf-32BE", "UTF-32BE", "Unicode (UTF-32 Big-Endian)", 0),
            p(20000, 950, "x-Chinese-CNS", null, "Chinese Traditional (CNS)", 0),
            p(20001, 950, "x-cp20001", null, "TCA Taiwan", 0),
            p(20002, 950, "x-Chinese-Eten", null, "Chinese Traditional (Eten)", 0),
            p(20003, 950, "x-cp20003", null, "IBM5550 Taiwan", 0),
            p(20004, 950, "x-cp20004", null, "TeleText Taiwan", 0),
            p(20005, 950, "x-cp20005", null, "Wang Taiwan", 0),
            p(20105, 1252, "x-IA5", null, "Western European (IA5)", SINGLE_BYTE | MAIL),
            p(20106, 1252, "x-IA5-German", null, "German (IA5)", SINGLE_BYTE | MAIL),
            p(20107, 1252, "x-IA5-Swedish", null, "Swedish (IA5)", SINGLE_BYTE | MAIL),
            p(20108, 1252, "x-IA5-Norwegian", null, "Norwegian (IA5)", SINGLE_BYTE | MAIL),
            p(20127, 1252, "us-ascii", "US-ASCII", "US-ASCII", SINGLE_BYTE | WEB),
            p(20261, 1252, "x-cp20261", null, "T.61", 0),
            p(20269, 1252, "x-cp20269", null, "ISO-6937", SINGLE_BYTE),
            p(20273, 1252, "IBM273", "IBM273", "IBM EBCDIC (Germany)", SINGLE_BYTE),
            p(20277, 1252, "IBM277", "IBM277", "IBM EBCDIC (Denmark-Norway)", SINGLE_BYTE),
            p(20278, 1252, "IBM278", "IBM278", "IBM EBCDIC (Finland-Sweden)", SINGLE_BYTE),
            p(20280, 1252, "IBM280", "IBM280", "IBM EBCDIC (Italy)", SINGLE_BYTE),
            p(20284, 1252, "IBM284", "IBM284", "IBM EBCDIC (Spain)", SINGLE_BYTE),
            p(20285, 1252, "IBM285", "IBM285", "IBM EBCDIC (UK)", SINGLE_BYTE),
            p(20290, 932, "IBM290", "IBM290", "IBM EBCDIC (Japanese katakana)", SINGLE_BYTE),
            p(20297, 1252, "IBM297", "IBM297", "IBM EBCDIC (France)", SINGLE_BYTE),
            p(20420, 1256, "IBM420", "IBM420", "IBM EBCDIC (Arabic)", SINGLE_BYTE),
            p(20423, 1253, "IBM423", null, "IBM EBCDIC (Greek)", SINGLE_BYTE),
            p(20424, 1255, "IBM424", "IBM424", "IBM EBCDIC (Hebrew)", SINGLE_BYTE),
            p(20833, 949, "x-EBCDIC-KoreanExtended", "x-IBM833", "IBM EBCDIC (Korean Extended)", SINGLE_BYTE),
            p(20838, 874, "IBM-Thai", "IBM-Thai", "IBM EBCDIC (Thai)", SINGLE_BYTE),
            p(20866, 1251, "koi8-r", "KOI8-R", "Cyrillic (KOI8-R)", SINGLE_BYTE | WEB),
            p(20871, 1252, "IBM871", "IBM871", "IBM EBCDIC (Icelandic)", SINGLE_BYTE),
            p(20880, 1251, "IBM880", null, "IBM EBCDIC (Cyrillic Russian)", SINGLE_BYTE),
            p(20905, 1254, "IBM905", null, "IBM EBCDIC (Turkish)", SINGLE_BYTE),
            p(20924, 1252, "IBM00924", null, "IBM Latin-1", SINGLE_BYTE),
            p(20932, 932, "EUC-JP", "EUC-JP", "Japanese (JIS 0208-1990 and 0212-1990)", 0),
            p(20936, 936, "x-cp20936", "GB2312", "Chinese Simplified (GB2312-80)", 0),
            p(20949, 949, "x-cp20949", "EUC-KR", "Korean Wansung", 0),
            p(21025, 1251, "cp1025", "x-IBM1025", "IBM EBCDIC (Cyrillic Serbian-Bulgarian)", SINGLE_BYTE),
            p(21866, 1251, "koi8-u", "KOI8-U", "Cyrillic (KOI8-U)", SINGLE_BYTE | WEB),
            p(28591, 1252, "iso-8859-1", "ISO-8859-1", "Western European (ISO)", SINGLE_BYTE | WEB),
            p(28592, 1250, "iso-8859-2", "ISO-8859-2", "Central European (ISO)", SINGLE_BYTE | WEB),
            p(28593, 1254, "iso-8859-3", "ISO-8859-3", "Latin 3 (ISO)", SINGLE_BYTE | WEB),
            p(28594, 1257, "iso-8859-4", "ISO-8859-4", "Baltic (ISO)", SINGLE_BYTE | WEB),
            p(28595, 1251, "iso-8859-5", "ISO-8859-5", "Cyrillic (ISO)", SINGLE_BYTE | WEB),
            p(28596, 1256, "iso-8859-6", "ISO-8859-6", "Arabic (ISO)", SINGLE_BYTE | WEB),
            p(28597, 1253, "iso-8859-7", "ISO-8859-7", "Greek (ISO)", SINGLE_BYTE | WEB),
            p(28598, 1255, "iso-8859-8", "ISO-8859-8", "Hebrew (ISO-Visual)", SINGLE_BYTE | WEB),
            p(28599, 1254, "iso-8859-9", "ISO-8859-9", "Turkish (ISO)", SINGLE_BYTE | WEB),
            p(28603, 1257, "iso-8859-13", "ISO-8859-13", "Estonian (ISO)", SINGLE_BYTE | WEB),
            p(28605, 1252, "iso-8859-15", "ISO-8859-15", "Latin 9 (ISO)", SINGLE_BYTE | WEB),
            p(29001, 1252, "x-Europa", null, "Europa", SINGLE_BYTE),
            p(38598, 1255, "iso-8859-8-i", "ISO-8859-8", "Hebrew (ISO-Logical)", SINGLE_BYTE | WEB),
            p(50222, 932, "iso-2022-jp", "ISO-2022-JP", "Japanese (JIS-Allow 1 byte Kana - SO/SI)", STATEFUL),
            p(50220, 932, "iso-2022-jp", "x-windows-50220", "Japanese (JIS)", MAIL | STATEFUL),
            p(50221, 932, "csISO2022JP", "x-windows-50221", "Japanese (JIS-Allow 1 byte Kana)", WEB | STATEFUL),
            p(50225, 949, "iso-2022-kr", "ISO-2022-KR", "Korean (ISO)", MAIL | STATEFUL),
            p(50227, 936, "x-cp50227", "x-ISO-2022-CN-GB", "Chinese Simplified (ISO-2022)", STATEFUL),
            p(51932, 932, "euc-jp", "EUC-JP", "Japanese (EUC)", WEB),
            p(51936, 936, "EUC-CN", "GB2312", "Chinese Simplified (EUC)", WEB),
            p(51949, 949, "euc-kr", "EUC-KR", "Korean (EUC)", WEB),
            p(52936, 936, "hz-gb-2312", null, "Chinese Simplified (HZ)", WEB | STATEFUL),
            p(54936, 936, "GB18030", "GB18030", "Chinese Simplified (GB18030)", WEB),
            p(57002, 57002, "x-iscii-de", "x-ISCII91", "ISCII Devanagari", 0),
            p(57003, 57003, "x-iscii-be", null, "ISCII Bengali", 0),
            p(57004, 57004, "x-iscii-ta", null, "ISCII Tamil", 0),
            p(57005, 57005, "x-iscii-te", null, "ISCII Telugu", 0),
            p(57006, 57006, "x-iscii-as", null, "ISCII Assamese", 0),
            p(57007, 57007, "x-iscii-or", null, "ISCII Oriya", 0),
            p(57008, 57008, "x-iscii-ka", null, "ISCII Kannada", 0),
            p(57009, 57009, "x-iscii-ma", null, "ISCII Malayalam", 0),
            p(57010, 57010, "x-iscii-gu", null, "ISCII Gujarati", 0),
            p(57011, 57011, "x-iscii-pa", null, "ISCII Punjabi", 0),
            p(65000, 1200, "utf-7", null, "Unicode (UTF-7)", WEB),
            p(65001, 1200, "utf-8", "UTF-8", "Unicode (UTF-8)", WEB),
    };

    /**
     * Filled from all by the static block below. Static initialisers run in text order and all is
     * declared above, so the array is complete when the block runs. If a code page appeared twice,
     * the later entry would win.
     */
    private static final HashMap<Integer, PageInfo> byCodePage = new HashMap<Integer, PageInfo>();

    static {
        for (PageInfo pi : all) {
            byCodePage.put(pi.codePage, pi);
        }
    }

    /**
     * The constructor sets these once; only charset changes later, as a lazy cache.
     */
    private final int codePage;
    private final int windowsCodePage;
    private final String webName;
    private final String charsetName;
    private final String name;
    private final int flags;
    /**
     * Null until getJavaCharset first finds the charset supported; it stays null for entries
     * without a charset name.
     */
    private Charset charset;

    private PageInfo(int codePage, int windowsCodePage, String webName, String charsetName, String name, int flags) {
        this.codePage = codePage;
        this.windowsCodePage = windowsCodePage;
        this.webName = webName;
        this.charsetName = charsetName;
        this.name = name;
        this.flags = flags;
    }

    /**
     * Short factory that keeps the table rows compact; being private, it is used only by the table
     * above.
     */
    private static PageInfo p(int codePage, int windowsCodePage, String webName, String charsetName, String name, int flags) {
        return new PageInfo(codePage, windowsCodePage, webName, charsetName, name, flags);
    }

    public static PageInfo[] getAll() {
        // A copy of the array, so callers cannot reorder or replace the table's entries; the
        // PageInfo objects themselves are shared.
        return all.clone();
    }

    /**
     * The info of a code page, or null when the code page is unknown.
     */
    public static PageInfo forCodePage(int codePage) {
        // A plain map lookup: 57003 gives the ISCII Bengali entry, and a number not in the table,
        // such as 99, gives null.
        return byCodePage.get(codePage);
    }

    public int getCodePage() {
        // The key that forCodePage looks the entry up by.
        return codePage;
    }

    public int getWindowsCodePage() {
        // The second number of the table row, such as 1252 for 37 or 1200 for 65001.
        return windowsCodePage;
    }

    public String getWebName() {
        return webName;
    }

    public String getIanaName() {
        // Returns the web name, as getWebName, getBodyName and getDisplayName also do; the
        // descriptive name comes only from getName.
        return webName;
    }

    public String getBodyName() {
        return webName;
    }

    public String getDisplayName() {
        return webName;
    }

    public String getHeaderName() {
        // Falls back to the web name when the entry has no JDK charset name: 708 gives
        // "ISO-8859-6", while 57003 and 65000 give "x-iscii-be" and "utf-7".
        return charsetName != null ? charsetName : webName;
    }

    /**
     * The descriptive name, such as "Western European (Windows)".
     */
    public String getName() {
        return name;
    }

    /**
     * The JDK charset of the code page, or null when the JDK has none.
     */
    public Charset getJavaCharset() {
        // Looks the charset up once and caches it. When the name is null or this JDK does not
        // support it, nothing is cached and the check repeats on each call. Of the ISCII entries
        // only 57002 names a charset, so 57003 to 57011 give null.
        if (charset == null && charsetName != null && Charset.isSupported(charsetName)) {
            charset = Charset.forName(charsetName);
        }
        return charset;
    }

    public boolean isSingleByte() {
        // True for entries flagged SINGLE_BYTE, such as 437 and 28591; false for multibyte pages
        // such as 932 or 65001.
        return (flags & SINGLE_BYTE) != 0;
    }

    public boolean isBrowserSave() {
        // Reads the BROWSER bit, which only WEB entries set in this table.
        return (flags & BROWSER) != 0;
    }

    public boolean isMailNewsDisplay() {
        // Reads the MAIL bit, set by MAIL or WEB; 1201 and 20105 have it through MAIL alone.
        return (flags & MAIL) != 0;
    }

    public boolean isMailNewsSave() {
        // Reads the same MAIL bit as isMailNewsDisplay, so the two always agree.
        return (flags & MAIL) != 0;
    }

    public boolean isStateful() {
        // True for exactly six entries: 50220, 50221, 50222, 50225, 50227 and 52936.
        return (flags & STATEFUL) != 0;
    }

    /**
     * Encodings made from the table are shared, so they start read-only.
     */
    public boolean isReadOnly() {
        // Constant for every entry; no field of the info is read.
        return true;
    }
}
