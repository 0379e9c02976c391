/*
 * Provides the base of a family of code-page encodings. Static tables built at class load map code
 * page numbers, IANA names, header names and comma-separated alias lists to page info and code
 * page numbers. The forCodePage and forName factories use these tables to return a specific
 * subclass, a lazily created shared instance, or a generic BufferCodec. Shared instances are kept
 * in one map guarded by one lock. Each instance converts chars to bytes and back through four
 * abstract methods; the other overloads check arguments, ask for a count, allocate an exact array
 * and fill it. A read-only flag blocks the public fallback setters, and copy yields a writable
 * clone.
 */
package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NetEnumerable;
import com.aspose.barcode.internal.runtime.NotSupportedException;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeOperations;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * Abstract base for every encoding the factories return; subclasses supply the four abstract
 * counting and converting methods, and this class supplies lookup, caching, fallback handling and
 * the bridge to java.nio charsets.
 */
@ArrayMarker
public abstract class CodePageEncoding implements NetEnumerable, Cloneable {
    /**
     * Number that identifies this encoding; equals compares it together with both fallbacks, and
     * getCodePage returns it.
     */
    protected int codePage;
    /**
     * Copied from the page info by the PageInfo constructor and carried over explicitly by clone.
     */
    protected int windowsCodePage;
    /**
     * Starts true, is then overwritten from the page info by the PageInfo constructor, and is
     * cleared by copy; the public fallback setters throw while it is true.
     */
    protected boolean readOnly = true;
    /**
     * Filled lazily by getCharset the first time a java.nio Charset is needed, then reused by
     * later calls on the same instance; clone copies the reference.
     */
    protected Charset javaCharset = null;
    /**
     * Source of names, flags and the header name used to resolve the Java charset; hashCode and
     * isStateful read it directly, so an instance built with the no-argument constructor must have
     * it set before those are called.
     */
    protected PageInfo pageInfo;
    /**
     * Copied from the page info; getters below expose these flags unchanged.
     */
    protected boolean mailNewsDisplay;
    protected boolean mailNewsSave;
    protected boolean browserSave = false;
    protected boolean singleByte = false;
    /**
     * getWebName returns this field and falls back to the page info's web name only when it is
     * null.
     */
    protected String webName;
    /**
     * getDisplayName reads this field first and falls back to the page info's name when it is
     * null; the constructors shown here do not assign it.
     */
    protected String name;
    /**
     * Set from the page info's display name, yet getHeaderName is what returns it, while
     * getDisplayName uses the name field instead.
     */
    protected String displayName;
    protected String bodyName;
    /**
     * Code page number to shared instance; guarded by cacheLock. Entries are added by the lazy
     * singleton creators, by defaultInstance under whatever code page the platform default
     * resolves to, and by the BufferCodec path of forCodePage.
     */
    private static HashMap cacheByCodePage = new HashMap();
    /**
     * Single monitor for every cache read and write and for the double-checked singleton creation;
     * Java monitors are re-entrant, so forCodePage can call the creators while already holding it.
     */
    private static final Object cacheLock = new Object();
    /**
     * Handlers for undecodable bytes and unencodable chars; chosen per code page by the int
     * constructor, replaced by the setters or setFallbacks, and copied into each adapter when it
     * is created.
     */
    private DecoderFallback decoderFallback;
    private EncoderFallback encoderFallback;
    /**
     * Filled on the first getCodePageInfos call and returned as the same array afterwards.
     */
    static CodePageInfo[] codePageInfos;
    /**
     * The lazily created shared instances are volatile so that a thread seeing a non-null
     * reference outside the lock also sees the fully constructed object; each creator checks once
     * without the lock and again inside it.
     */
    static volatile CodePageEncoding asciiInstance;
    static volatile CodePageEncoding bigEndianUnicodeInstance;
    static volatile CodePageEncoding defaultInstance;

    static volatile CodePageEncoding utf7Instance;
    static volatile CodePageEncoding utf8Instance;
    /**
     * Created on demand but not put into cacheByCodePage, so forCodePage(65001) returns
     * utf8Instance rather than this one.
     */
    static volatile CodePageEncoding utf8UnmarkedInstance;
    static volatile CodePageEncoding unicodeInstance;
    static volatile CodePageEncoding latin1Instance;
    /**
     * Internal UTF-8 instance with a replacement encoder fallback, built by fallbackCreate and
     * kept out of cacheByCodePage.
     */
    static volatile CodePageEncoding fallbackInstance;
    static volatile CodePageEncoding utf32Instance;
    static volatile CodePageEncoding utf32BigEndianInstance;
    /**
     * Code page number to PageInfo, filled from PageInfo.getAll; forCodePage uses it to build a
     * BufferCodec for numbers its switch does not handle.
     */
    private final static HashMap infoByCodePage = new HashMap();
    /**
     * Lower-cased alias to code page number, built from namesByCodePage; the case-insensitive
     * order lets forName match "MacRoman" against the stored key "macroman".
     */
    private final static TreeMap codePageByName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    /**
     * Code page number to one comma-separated alias string; read only by the splitting loop at the
     * end of the static block.
     */
    private final static HashMap namesByCodePage = new HashMap();
    /**
     * IANA name and header name to PageInfo, both case-insensitive; forName tries them after the
     * alias table and before codePageByName.
     */
    private final static TreeMap infoByIanaName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    private final static TreeMap infoByHeaderName = new TreeMap(String.CASE_INSENSITIVE_ORDER);

    static {
        // A later page info with the same code page, IANA name or header name replaces the earlier
        // entry, because put overwrites the existing value.
        for (PageInfo pi : PageInfo.getAll()) {
            infoByCodePage.put(pi.getCodePage(), pi);
            infoByIanaName.put(pi.getIanaName(), pi);
            infoByHeaderName.put(pi.getHeaderName(), pi);
        }
        // Each alias list is one string split on commas later, so spacing after a comma is
        // cosmetic and removed by trim.
        namesByCodePage.put(37, "ebcdic-cp-us, ebcdic-cp-ca, ebcdic-cp-wt, ebcdic-cp-nl, csibm037, ibm037, cp037," +
                "cs-ebcdic-cp-nl, 037, ibm-37, cs-ebcdic-cp-us, cs-ebcdic-cp-wt, ibm-037, cs-ebcdic-cp-ca, cpibm37");
        namesByCodePage.put(437, "ibm437, 437, cp437, cspc8, codepage437, cspc8codepage437, ibm-437, windows-437");
        namesByCodePage.put(500, "ibm500, cp500, csibm500, ebcdic-cp-be, ebcdic-cp-ch, ibm-500, ebcdic-cp-bh, 500");
        namesByCodePage.put(708, "asmo-708, arabic, ibm1089, iso8859_6, iso-ir-127, 8859_6, cp1089, ECMA-114," +
                " ISO_8859-6, csISOLatinArabic, ibm-1089, 1089, ISO8859-6, ISO_8859-6:1987");
        namesByCodePage.put(720, "dos-720");
        namesByCodePage.put(737, "ibm737, CP737, ibm-737, 737");
        namesByCodePage.put(775, "ibm775, cp775, cspc775baltic, ibm-775, 775");
        namesByCodePage.put(850, "ibm850, cp850, 850, cspc850multilingual, ibm-850");
        namesByCodePage.put(852, "ibm852, cp852, 852, cspcp852, ibm-852");
        namesByCodePage.put(855, "ibm855, cp855, 855, csibm855, cspcp855, ibm-855");
        namesByCodePage.put(857, "ibm857, cp857, 857, csibm857, ibm-857");
        namesByCodePage.put(858, "ibm00858, ccsid00858, cp00858, pc-multilingual-850+euro, cp858, 858");
        namesByCodePage.put(860, "ibm860, cp860, 860, csibm860, ibm-860");
        namesByCodePage.put(861, "ibm861, cp861, 861, cp-is, csibm861, ibm-861");
        namesByCodePage.put(862, "dos-862, ibm862, cp862, 862, cspc862latinhebrew, ibm-862, csIBM862");
        namesByCodePage.put(863, "ibm863, cp863, 863, csibm863, ibm-863");
        namesByCodePage.put(864, "ibm864, cp864, csibm864, 864, ibm-864");
        namesByCodePage.put(865, "ibm865, cp865, 865, csibm865, ibm-865");
        namesByCodePage.put(866, "cp866, ibm866, 866, csibm866, ibm-866");
        namesByCodePage.put(869, "ibm869, cp869, 869, cp-gr, csibm869, ibm-869");
        namesByCodePage.put(870, "cp870, ebcdic-cp-roece, ebcdic-cp-yu, csibm870, ibm870, ibm-870, 870");
        namesByCodePage.put(874, "windows-874, dos-874, iso-8859-11, tis-620, cp874, ms-874, ms874");
        namesByCodePage.put(875, "x-ebcdic-greekmodern, cp875, ibm875, 875, ibm-875");
        namesByCodePage.put(932, "shift_jis, csshiftjis, cswindows31j, ms_kanji, shift-jis, x-ms-cp932, x-sjis, sjis, cp932, ms932," +
                " shifft_jis, shifft_jis-ms, sjis-ms, sjis-open, sjis-win, windows-932, windows-31j");
        namesByCodePage.put(936, "gb2312, chinese, cn-gb, csgb2312, csgb231280, csiso58gb231280, gb_2312-80, gb231280, gb2312-80," +
                " gbk, iso-ir-58, cp936, ms936, windows-936, ms_936");
        namesByCodePage.put(949, "ks_c_5601-1987, csksc56011987, iso-ir-149, korean, ks_c_5601, ks_c_5601_1987, ks_c_5601-1989," +
                " ksc_5601, ksc5601, ks-c-5601, ks-c5601, cp949, uhc, 5601, ksc5601-1987, ksc5601_1987, euckr, euc_kr, csEUCKR");
        namesByCodePage.put(950, "big5, cn-big5, csbig5, x-x-big5, cp950, big5-hkscs");
        namesByCodePage.put(1026, "cp1026, csibm1026, ibm1026, ibm-1026, 1026");
        namesByCodePage.put(1047, "ibm01047, cp1047, 1047, ibm-1047");
        namesByCodePage.put(1140, "x-ebcdic-cp-us-euro, ibm01140, ccsid01140, cp01140, ebcdic-us-37+euro, 1140, cp1140");
        namesByCodePage.put(1141, "x-ebcdic-germany-euro, ibm01141, ccsid01141, cp01141, ebcdic-de-273+euro, cp1141, 1141");
        namesByCodePage.put(1142, "x-ebcdic-denmarknorway-euro, ibm01142, ccsid01142, cp01142, ebcdic-dk-277+euro," +
                " ebcdic-no-277+euro, cp1142, 1142");
        namesByCodePage.put(1143, "x-ebcdic-finlandsweden-euro, x-ebcdic-france, ibm01143, ccsid01143, cp01143, ebcdic-fi-278+euro," +
                " ebcdic-se-278+euro, 1143, cp1143");
        namesByCodePage.put(1144, "x-ebcdic-italy-euro, ibm01144, ccsid01144, cp01144, ebcdic-it-280+euro, cp1144, 1144");
        namesByCodePage.put(1145, "x-ebcdic-spain-euro, ibm01145, ccsid01145, cp01145, ebcdic-es-284+euro, cp1145, 1145");
        namesByCodePage.put(1146, "x-ebcdic-uk-euro, ibm01146, ccsid01146, cp01146, ebcdic-gb-285+euro, cp1146, 1146");
        namesByCodePage.put(1147, "x-ebcdic-france-euro, ibm01147, ccsid01147, cp01147, ebcdic-fr-297+euro, cp1147, 1147");
        namesByCodePage.put(1148, "x-ebcdic-international-euro, ibm01148, ccsid01148, cp01148, ebcdic-international-500+euro, cp1148, 1148");
        namesByCodePage.put(1149, "x-ebcdic-icelandic-euro, ibm01149, ccsid01149, cp01149, ebcdic-is-871+euro, cp1149, 1149");
        namesByCodePage.put(1200, "unicode, utf-16, cp1200, utf16le, ucs-2le, utf16, ucs-2, utf-16le, iso-10646-ucs-2," +
                " UnicodeLittleUnmarked, UTF_16LE, X-UTF-16LE");
        namesByCodePage.put(1201, "unicodefffe, cp1201, utf16be, ucs-2be, utf-16be, X-UTF-16BE, UTF_16BE, ISO-10646-UCS-2," +
                " UnicodeBigUnmarked");
        namesByCodePage.put(1250, "windows-1250, x-cp1250, cp1250, ms-ee, cp5346");
        namesByCodePage.put(1251, "windows-1251, x-cp1251, cp1251, ms-cyrl, ansi-1251, cp5347");
        namesByCodePage.put(1252, "windows-1252, x-ansi, cp1252, ms-ansi, cp5348");
        namesByCodePage.put(1253, "windows-1253, cp1253, ms-greek, cp5349");
        namesByCodePage.put(1254, "windows-1254, cp1254, ms-turk, cp5350");
        namesByCodePage.put(1255, "windows-1255, cp1255, ms-hebr");
        namesByCodePage.put(1256, "windows-1256, cp1256, cp1256, ms-arab");
        namesByCodePage.put(1257, "windows-1257, cp1257, winbaltrim, cp5353");
        namesByCodePage.put(1258, "windows-1258, cp1258");
        namesByCodePage.put(1361, "johab, cp1361, ksc5601_1992, ms1361, ksc5601-1992");
        namesByCodePage.put(10000, "macintosh, mac, csmacintosh, x-macroman, MacRoman");
        namesByCodePage.put(10001, "x-mac-japanese");
        namesByCodePage.put(10002, "x-mac-chinesetrad");
        namesByCodePage.put(10003, "x-mac-korean");
        namesByCodePage.put(10004, "x-mac-arabic, x-macarabic, MacArabic");
        namesByCodePage.put(10005, "x-mac-hebrew, x-machebrew, MacHebrew");
        namesByCodePage.put(10006, "x-mac-greek, x-macgreek, MacGreek");
        namesByCodePage.put(10007, "x-mac-cyrillic, x-maccyrillic, MacCyrillic");
        namesByCodePage.put(10008, "x-mac-chinesesimp");
        namesByCodePage.put(10010, "x-mac-romanian, x-macromania, MacRomania");
        namesByCodePage.put(10017, "x-mac-ukrainian, x-macukraine, MacUkraine");
        namesByCodePage.put(10021, "x-mac-thai, x-macthai, MacThai");
        namesByCodePage.put(10029, "x-mac-ce, x-maccentraleurope, MacCentralEurope");
        namesByCodePage.put(10079, "x-mac-icelandic, x-maciceland, MacIceland");
        namesByCodePage.put(10081, "x-mac-turkish, x-macturkish, MacTurkish");
        namesByCodePage.put(10082, "x-mac-croatian");
        namesByCodePage.put(12000, "utf-32, utf-32le, cp12000, utf32le, utf32, X-UTF-32LE, UTF_32LE");
        namesByCodePage.put(12001, "utf-32be, cp12001, utf32be, X-UTF-32BE, UTF_32BE");
        namesByCodePage.put(20000, "x-chinese-cns, x-chinese_cns, ISO-2022-CN-CNS, ISO2022CN_CNS");
        namesByCodePage.put(20001, "x-cp20001");
        namesByCodePage.put(20002, "x-Chinese-Eten, x_Chinese-Eten");
        namesByCodePage.put(20003, "x-cp20003");
        namesByCodePage.put(20004, "x-cp20004");
        namesByCodePage.put(20005, "x-cp20005");
        namesByCodePage.put(20105, "x-IA5, irv");
        namesByCodePage.put(20106, "x-IA5-German, din_66003, german");
        namesByCodePage.put(20107, "x-IA5-Swedish, sen_850200_b, swedish");
        namesByCodePage.put(20108, "x-IA5-Norwegian, norwegian, ns_4551-1");
        // The piece "us,ascii7" is split into two aliases, "us" and "ascii7", because splitting
        // happens on every comma.
        namesByCodePage.put(20127, "us-ascii, ANSI_X3.4-1968, ANSI_X3.4-1986, ascii, cp367, csASCII," +
                " IBM367, ISO_646.irv:1991, ISO646-US, iso-ir-6us, iso-ir-6, us,ascii7, 646, iso_646.irv:1983");
        namesByCodePage.put(20261, "x-cp20261");
        namesByCodePage.put(20269, "x-cp20269");
        namesByCodePage.put(20273, "x-EBCDIC-Germany, IBM273, CP273, csIBM273, ibm-273, 273");
        namesByCodePage.put(20277, "x-EBCDIC-DenmarkNorway, IBM277, EBCDIC-CP-DK, EBCDIC-CP-NO, csIBM277, cp277, 277, ibm-277");
        namesByCodePage.put(20278, "x-EBCDIC-FinlandSweden, IBM278, CP278, ebcdic-cp-fi, ebcdic-cp-se, csIBM278, 278, ebcdic-sv, ibm-278");
        namesByCodePage.put(20280, "x-EBCDIC-Italy, IBM280, CP280, ebcdic-cp-it, csIBM280, 280, ibm-280");
        namesByCodePage.put(20284, "X-EBCDIC-Spain, IBM284, CP284, ebcdic-cp-es, csIBM284, cpibm284, 284, ibm-284");
        namesByCodePage.put(20285, "x-EBCDIC-UK, IBM285, CP285, ebcdic-cp-gb, csIBM285, cpibm285, ebcdic-gb, 285, ibm-285");
        namesByCodePage.put(20290, "x-EBCDIC-JapaneseKatakana, IBM290, cp290, EBCDIC-JP-kana, csIBM290");
        namesByCodePage.put(20297, "IBM297, cp297, ebcdic-cp-fr, csIBM297, 297, cpibm297, ibm-297");
        namesByCodePage.put(20420, "IBM420, cp420, ebcdic-cp-ar1, csIBM420, 420, ibm-420");
        namesByCodePage.put(20423, "x-EBCDIC-Greek, IBM423, cp423, ebcdic-cp-gr, csIBM423");
        namesByCodePage.put(20424, "x-EBCDIC-Hebrew, IBM424, cp424, ebcdic-cp-he, csIBM424, ibm-424, 424");
        namesByCodePage.put(20833, "x-EBCDIC-KoreanExtended");
        namesByCodePage.put(20838, "x-EBCDIC-Thai, IBM-Thai, csIBMThai, 838, cp838, ibm838, ibm-838");
        namesByCodePage.put(20866, "koi8-r, csKOI8R, koi, koi8, koi8r, koi8_r");
        namesByCodePage.put(20871, "x-EBCDIC-Icelandic, IBM871, CP871, ebcdic-cp-is, csIBM871, ibm-871, 871");
        namesByCodePage.put(20880, "x-EBCDIC-CyrillicRussian, IBM880, cp880, EBCDIC-Cyrillic, csIBM880");
        namesByCodePage.put(20905, "x-EBCDIC-Turkish, IBM905, CP905, ebcdic-cp-tr, csIBM905");
        namesByCodePage.put(20924, "IBM00924, CCSID00924, CP00924, ebcdic-Latin9--euro");
        namesByCodePage.put(20932, "EUC-JP, csEUCPkdFmtJapanese, eucjis, x-eucjp, eucjp, euc_jp, x-euc-jp");
        namesByCodePage.put(20936, "x-cp20936");
        namesByCodePage.put(20949, "x-cp20949");
        namesByCodePage.put(21025, "x-EBCDIC-CyrillicSerbianBulgarian, cp1025, ibm-1025, 1025, ibm1025");
        namesByCodePage.put(21866, "koi8-u, koi8-ru, koi8_u");
        namesByCodePage.put(28591, "iso-8859-1, cp819, Latin1, ibm819, iso_8859-1, iso_8859-1:1987, iso8859-1, iso-ir-100, l1," +
                " csISOLatin1, IBM-819, 8859_1, ISO_8859_1, ISO8859_1, 819");
        namesByCodePage.put(28592, "iso-8859-2, csISOLatin2, iso_8859-2, iso_8859-2:1987, iso8859-2, iso-ir-101, l2, latin2," +
                " ibm-912, 8859_2, ibm912, 912, iso8859_2, cp912");
        namesByCodePage.put(28593, "iso-8859-3, Latin3, ISO_8859-3, ISO_8859-3:1988, iso-ir-109, l3, csISOLatin3, iso8859-3," +
                " ibm-913, 8859_3, ibm913, 913, iso8859_3, cp913");
        namesByCodePage.put(28594, "iso-8859-4, csISOLatin4, ISO_8859-4, ISO_8859-4:1988, iso-ir-110, l4, latin4, iso8859-4," +
                " ibm914, ibm-914, 914, 8859_4, iso8859_4, cp914");
        namesByCodePage.put(28595, "iso-8859-5, csISOLatin5, csISOLatinCyrillic, cyrillic, ISO_8859-5, ISO_8859-5:1988," +
                " iso-ir-144, iso8859-5, cp915, ibm915, ibm-915, 8859_5, 915, iso8859_5");
        namesByCodePage.put(28596, "iso-8859-6, arabic, csISOLatinArabic, ECMA-114, ISO_8859-6, ISO_8859-6:1987, iso-ir-127," +
                " iso8859-6, ibm1089, iso8859_6, 8859_6, cp1089, ibm-1089, 1089, ASMO-708");
        namesByCodePage.put(28597, "iso-8859-7, csISOLatinGreek, ECMA-118, ELOT_928, greek, greek8, ISO_8859-7, ISO_8859-7:1987," +
                " iso-ir-126, iso8859-7, sun_eu_greek, 813, ibm-813, iso8859_7, 8859_7, cp813, ibm813");
        namesByCodePage.put(28598, "iso-8859-8, csISOLatinHebrew, hebrew, ISO_8859-8, ISO_8859-8:1988, iso-ir-138, visual, iso8859-8," +
                " iso-8859-8 visual, logical, ibm916, cp916, ibm-916, iso8859_8, 916, 8859_8");
        namesByCodePage.put(28599, "iso-8859-9, Latin5, ISO_8859-9, ISO_8859-9:1989, iso-ir-148, l5, iso8859-9," +
                " csisolatin5, 920, iso8859_9, 8859_9, ibm920, cp920, ibm-920");
        namesByCodePage.put(28603, "ISO-8859-13, iso8859-13, 8859_13, iso8859_13, iso_8859-13");
        namesByCodePage.put(28605, "iso-8859-15, Latin9, ISO_8859-15, l9, Latin-9, iso8859-15, csisolatin9, IBM923, " +
                "8859_15, ISO8859_15_FDIS, 923, LATIN0, csISOlatin0, IBM-923, ISO8859_15, cp923");
        namesByCodePage.put(29001, "x-Europa");
        namesByCodePage.put(38598, "iso-8859-8-i, logical, iso8859-8-i");
        namesByCodePage.put(50220, "iso-2022-jp, x-windows-50220, cp50220, ms50220");
        namesByCodePage.put(50221, "csISO2022JP, _iso-2022-jp, CP50221, ISO-2022-JP-MS, ISO2022-JP-MS, MS50221," +
                " WINDOWS-50221, x-windows-50221");
        namesByCodePage.put(50222, "_iso-2022-jp$SIO, iso-2022-jp, jis_encoding, csjisencoding, jis, iso2022jp, csISO2022JP");
        namesByCodePage.put(50225, "iso-2022-kr, csISO2022KR, iso2022-kr, iso-2022-kr-7, iso-2022-kr-7bit, ISO2022KR");
        namesByCodePage.put(50227, "x-cp50227, cp50227");
        namesByCodePage.put(51932, "x-euc, x-euc-jp, CP51932, MS51932, WINDOWS-51932, iso-2022-jpeuc, euc-jp, eucjis," +
                " Extended_UNIX_Code_Packed_Format_for_Japanese, x-eucjp, eucjp, csEUCPkdFmtjapanese");
        namesByCodePage.put(51936, "EUC-CN, x-euc-cn, gb2312-1980, gb2312, gb2312-80, euccn, EUC_CN");
        namesByCodePage.put(51949, "euc-kr, csEUCKR, iso-2022-kr-8, iso-2022-kr-8bit, 5601, ksc5601-1987, " +
                "ksc5601_1987, euckr, ksc5601, ksc_5601, ks_c_5601-1987, euc_kr");
        namesByCodePage.put(52936, "hz-gb-2312");
        namesByCodePage.put(54936, "GB18030, ISO-4873:1986, gb18030-2000");
        namesByCodePage.put(57002, "x-iscii-de");
        namesByCodePage.put(57003, "x-iscii-be");
        namesByCodePage.put(57004, "x-iscii-ta");
        namesByCodePage.put(57005, "x-iscii-te");
        namesByCodePage.put(57006, "x-iscii-as");
        namesByCodePage.put(57007, "x-iscii-or");
        namesByCodePage.put(57008, "x-iscii-ka");
        namesByCodePage.put(57009, "x-iscii-ma");
        namesByCodePage.put(57010, "x-iscii-gu");
        namesByCodePage.put(57011, "x-iscii-pa");
        namesByCodePage.put(65000, "utf-7, csUnicode11UTF7, unicode-1-1-utf-7, x-unicode-2-0-utf-7, unicode-2-0-utf-7, x-unicode-1-1-utf-7");
        namesByCodePage.put(65001, "utf-8, unicode-1-1-utf-8, unicode-2-0-utf-8, x-unicode-2-0-utf-8, x-unicode-1-1-utf-8, CP65001, UTF8");
        // Several aliases appear under two code pages, for example "arabic" under 708 and 28596,
        // and "iso-2022-jp" under 50220 and 50222; the code page that ends up in codePageByName is
        // the one whose key the HashMap iterates last, and HashMap does not promise any iteration
        // order.
        for (Integer key : (Set<Integer>) namesByCodePage.keySet()) {
            // Split on commas only; surrounding spaces stay in each piece until the trim below.
            String[] values = ((String) namesByCodePage.get(key)).split(",");
            for (String v : values) {
                // Lower-cased and trimmed so " MacRoman" becomes the key "macroman"; lookups stay
                // case-insensitive through the TreeMap comparator anyway.
                String lowerCase = v.toLowerCase().trim();
                // Skips pieces that are blank after trimming, such as one following a trailing
                // comma, so no empty key enters the map.
                if (!lowerCase.equals("")) {
                    codePageByName.put(lowerCase, key);
                }
            }
        }
    }
    // Each code page number is followed by the normalized aliases that map to it.
    private static final Object aliasTable[] = {
            20127, "ascii", "us_ascii", "us", "ansi_x3.4_1968", "ansi_x3.4_1986", "cp367", "csascii", "ibm367", "iso_ir_6",
            "iso646_us", "iso_646.irv:1991", 65000, "utf_7", "csunicode11utf7", "unicode_1_1_utf_7", "unicode_2_0_utf_7",
            "x_unicode_1_1_utf_7", "x_unicode_2_0_utf_7", 65001, "utf_8", "unicode_1_1_utf_8", "unicode_2_0_utf_8",
            "x_unicode_1_1_utf_8", "x_unicode_2_0_utf_8", 1200, "utf_16", "UTF_16LE", "ucs_2", "unicode", "iso_10646_ucs2",
            1201, "unicodefffe", "utf_16be", 12000, "utf_32", "UTF_32LE", "ucs_4", 12001, "UTF_32BE", 28591, "iso_8859_1",
            "latin1",
    };
    private static final char[] emptyChars = new char[0];

    /**
     * Leaves every field at its default: pageInfo and both fallbacks are null, and readOnly keeps
     * its initializer value of true.
     */
    protected CodePageEncoding() {
    }

    /**
     * Copies names, code page numbers and flags out of the page info once, so later getters do not
     * depend on the page info apart from the null-name fallbacks.
     */
    protected CodePageEncoding(PageInfo data) {
        // Checked before any field is read; a null page info would otherwise fail on the first
        // getter call with a NullPointerException.
        if (data == null) {
            throw new ArgumentNullException("data");
        }
        this.pageInfo = data;
        this.bodyName = data.getBodyName();
        this.codePage = data.getCodePage();
        this.windowsCodePage = data.getWindowsCodePage();
        this.webName = data.getWebName();
        this.displayName = data.getDisplayName();
        // These four flags are read through the pageInfo field, which must already have been
        // assigned above.
        this.singleByte = pageInfo.isSingleByte();
        this.browserSave = pageInfo.isBrowserSave();
        this.mailNewsDisplay = pageInfo.isMailNewsDisplay();
        this.mailNewsSave = pageInfo.isMailNewsSave();
        // Encodings start read-only, stateful or not; a writable one comes from copy.
        this.readOnly = this.pageInfo.isReadOnly();
    }

    /**
     * Looks up page info by number through the PageInfo constructor, then picks the default
     * fallbacks for that number.
     */
    protected CodePageEncoding(int codePage) {
        this(PageInfo.forCodePage(codePage));
        // The Unicode family (UTF-16, UTF-32, UTF-7, UTF-8 in both byte orders where listed) gets
        // the exception fallbacks; ASCII, GB18030 and every other number get the replacement
        // fallbacks, the same as the default branch.
        switch (codePage) {
            case 20127: // ASCII:
            case 54936: // GB18030:
                this.decoderFallback = DecoderFallback.replacementFallback();
                this.encoderFallback = EncoderFallback.replacementFallback();
                break;
            case 1200: // UNICODE-LE:
            case 1201: // UNICODE-BE:
            case 12000: // UTF32-LE:
            case 12001: // UTF32-BE:
            case 65000: // UTF7:
            case 65001: // UTF8:
                this.decoderFallback = DecoderFallback.exceptionFallback();
                this.encoderFallback = EncoderFallback.exceptionFallback();
                break;
            default:
                this.decoderFallback = DecoderFallback.replacementFallback();
                this.encoderFallback = EncoderFallback.replacementFallback();
                break;
        }
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    /**
     * Delegates to the page info, so it needs pageInfo to be non-null.
     */
    public boolean isStateful() {
        return this.pageInfo.isStateful();
    }

    public DecoderFallback getDecoderFallback() {
        return this.decoderFallback;
    }

    /**
     * Refused on read-only instances; a writable copy comes from copy or the
     * forCodePage/forName overloads that take fallbacks.
     */
    public void setDecoderFallback(DecoderFallback fallback) {
        // The read-only test comes first, so passing null to a read-only instance reports the
        // read-only error rather than the null argument.
        if (isReadOnly()) {
            throw new InvalidOperationException("This Encoding is readonly.");
        }
        if (fallback == null) {
            throw new ArgumentNullException();
        }
        this.decoderFallback = fallback;
    }

    public EncoderFallback getEncoderFallback() {
        return this.encoderFallback;
    }

    /**
     * Same order as setDecoderFallback: read-only check, then null check, then assignment.
     */
    public void setEncoderFallback(EncoderFallback fallback) {
        if (isReadOnly()) {
            throw new InvalidOperationException("This Encoding is readonly.");
        }
        if (fallback == null) {
            throw new ArgumentNullException();
        }
        this.encoderFallback = fallback;
    }

    /**
     * Unlike the public setters it ignores readOnly and treats a null argument as "keep the
     * current one", so subclasses can set either fallback during construction.
     */
    protected void setFallbacks(EncoderFallback ef, DecoderFallback df) {
        if (ef != null) {
            this.encoderFallback = ef;
        }
        if (df != null) {
            this.decoderFallback = df;
        }
    }

    /**
     * Decodes the whole array with the source encoding and re-encodes the resulting chars with the
     * destination; the output length follows the destination encoding, so two single-byte input
     * bytes become four bytes in a two-bytes-per-char target.
     */
    public static byte[] convert(CodePageEncoding srcEncoding, CodePageEncoding dstEncoding, byte[] bytes) {
        if (srcEncoding == null) {
            throw new ArgumentNullException("srcEncoding");
        }
        if (dstEncoding == null) {
            throw new ArgumentNullException("dstEncoding");
        }
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        // The three-argument getChars sizes its result with getCharCount before filling it, so no
        // trailing unused chars reach the destination encoder.
        char[] chars = srcEncoding.getChars(bytes, 0, bytes.length);
        return dstEncoding.getBytes(chars);
    }

    /**
     * Same as convert but over bytes[index, index + count); index may equal bytes.length only when
     * count is zero.
     */
    public static byte[] convertRange(CodePageEncoding srcEncoding, CodePageEncoding dstEncoding, byte[] bytes, int index, int count) {
        if (srcEncoding == null) {
            throw new ArgumentNullException("srcEncoding");
        }
        if (dstEncoding == null) {
            throw new ArgumentNullException("dstEncoding");
        }
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if ((index < 0) || (index > bytes.length)) {
            throw new ArgumentOutOfRangeException("index", "ArgRange_Array");
        }
        // Written as a subtraction so that a large count cannot overflow index + count; with 10
        // bytes, index 8 and count 3, 10 - 8 = 2 is less than 3 and the call throws.
        if ((count < 0) || (bytes.length - index < count)) {
            throw new ArgumentOutOfRangeException("count", "ArgRange_Array");
        }
        char[] chars = srcEncoding.getChars(bytes, index, count);
        return dstEncoding.getBytes(chars);
    }

    @Override
    public boolean equals(Object value) {
        // Any object that is not a CodePageEncoding becomes null here and makes the result false.
        CodePageEncoding that = (CodePageEncoding) ((value instanceof CodePageEncoding) ? value : null);
        return ((((that != null) && (this.codePage == that.codePage))
                && TypeOperations.areEqual(this.getDecoderFallback(), that.getDecoderFallback()))
                && TypeOperations.areEqual(this.getEncoderFallback(), that.getEncoderFallback()));
    }

    /**
     * Number of bytes chars[index, index + count) encode to; the array-returning getBytes
     * overloads allocate exactly this many bytes, so it must agree with the five-argument
     * getBytes.
     */
    public abstract int getByteCount(char[] chars, int index, int count);

    /**
     * An empty string returns 0 without calling the subclass; the null check names the parameter
     * "s".
     */
    public int getByteCount(String str) {
        if (str == null) {
            throw new ArgumentNullException("s");
        }
        if (str.length() == 0) {
            return 0;
        }
        char[] arr = StringUtil.toCharArray(str);
        return getByteCount(arr, 0, arr.length);
    }

    /**
     * A null array is rejected here, before the abstract overload is reached.
     */
    public int getByteCount(char[] chars) {
        if (chars != null) {
            return getByteCount(chars, 0, chars.length);
        }
        throw new ArgumentNullException("chars");
    }

    /**
     * Writes the encoded bytes of chars[index, index + count) into bytes starting at byteIndex and
     * returns how many it wrote.
     */
    public abstract int getBytes(char[] chars, int index, int count, byte[] bytes, int byteIndex);

    /**
     * Converts the whole string to chars and passes index and count on unchanged, so range
     * checking is left to the subclass.
     */
    public int getBytes(String str, int index, int count, byte[] bytes, int byteIndex) {
        if (str == null) {
            throw new ArgumentNullException("s");
        }
        char[] arr = StringUtil.toCharArray(str);
        return getBytes(arr, index, count, bytes, byteIndex);
    }

    public byte[] getBytes(String str) {
        if (str == null) {
            throw new ArgumentNullException("s");
        }
        char[] arr = StringUtil.toCharArray(str);
        return getBytes(arr, 0, arr.length);
    }

    /**
     * Two passes: count, allocate exactly that size, then fill; any difference between the two
     * abstract methods leaves the array too long (trailing zeros) or too short (the fill fails).
     */
    public byte[] getBytes(char[] chars, int index, int count) {
        byte[] bytes = new byte[getByteCount(chars, index, count)];
        getBytes(chars, index, count, bytes, 0);
        return bytes;
    }

    /**
     * Has no explicit null check, so a null array fails on chars.length with a
     * NullPointerException.
     */
    public byte[] getBytes(char[] chars) {
        byte[] bytes = new byte[getByteCount(chars, 0, chars.length)];
        getBytes(chars, 0, chars.length, bytes, 0);
        return bytes;
    }

    /**
     * Number of chars bytes[index, index + count) decode to; the array-returning getChars
     * overloads size their results from it.
     */
    public abstract int getCharCount(byte[] bytes, int index, int count);

    public int getCharCount(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return getCharCount(bytes, 0, bytes.length);
    }

    /**
     * Writes the decoded chars of bytes[index, index + count) into chars starting at charIndex and
     * returns how many it wrote.
     */
    public abstract int getChars(byte[] bytes, int index, int count, char[] chars, int charIndex);

    /**
     * Same count-then-fill pattern as getBytes(char[], int, int), so the two abstract decoding
     * methods must agree on the length.
     */
    public char[] getChars(byte[] bytes, int index, int count) {
        char[] chars = new char[getCharCount(bytes, index, count)];
        getChars(bytes, index, count, chars, 0);
        return chars;
    }

    public char[] getChars(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        char[] chars = new char[getCharCount(bytes, 0, bytes.length)];
        getChars(bytes, 0, bytes.length, chars, 0);
        return chars;
    }


    /**
     * Each call builds a new object through createDecoder, so decoders are not shared between
     * callers.
     */
    public Decoder getDecoder() {
        return createDecoder();
    }

    /**
     * Each call builds a new object through createEncoder.
     */
    public Encoder getEncoder() {
        return createEncoder();
    }

    /**
     * Returns the encoding for a code page: a cached instance when one exists, otherwise a lazy
     * singleton, a new subclass instance, or a new cached BufferCodec. Numbers outside 0..65535
     * are rejected before the lock is taken.
     */
    public static CodePageEncoding forCodePage(int codepage) {
        if ((codepage < 0) || (codepage > 65535)) {
            throw new ArgumentOutOfRangeException("codepage", "Valid values are between 0 and 65535, inclusive.");
        }
        CodePageEncoding enc;
        // A first locked read; an entry found here is returned at the end without entering the
        // switch.
        synchronized (cacheLock) {
            enc = (CodePageEncoding) cacheByCodePage.get(codepage);
        }
        if (enc == null) {
            // Read again under the lock because another thread may have stored an entry between
            // the two locked blocks.
            synchronized (cacheLock) {
                enc = (CodePageEncoding) cacheByCodePage.get(codepage);
                if (enc == null) {
                    switch (codepage) {
                        // Code page 0 means the platform default; defaultInstance resolves
                        // Charset.defaultCharset's name through forName, which calls back into
                        // this method under the same re-entrant lock.
                        case 0:
                            return CodePageEncoding.defaultInstance();
                        // The singleton creators take cacheLock again, which the re-entrant
                        // monitor allows, and they store their instance in cacheByCodePage
                        // themselves.
                        case 20127: // ASCII:
                            return CodePageEncoding.asciiInstance();
                        case 28591: // ISO-8859-1
                            return CodePageEncoding.latin1Create();
                        case 65000: // UTF-7:
                            return CodePageEncoding.utf7Instance();
                        case 65001: // UTF8:
                            return CodePageEncoding.utf8Instance();
                        case 1200: // UNICODE-LE:
                            return CodePageEncoding.unicodeInstanceCreate();
                        case 1201: // UNICODE-BE:
                            return CodePageEncoding.bigEndianUnicodeInstance();
                        case 12000: // UTF(32)-LE:
                            return CodePageEncoding.utf32Create();
                        case 12001: // UTF(32)-BE:
                            return CodePageEncoding.utf32BigEndianCreate();
                        // These four numbers are rejected with ArgumentException instead of
                        // reaching the page-info lookup.
                        case 1:
                        case 2:
                        case 3:
                        case 42:
                            throw new ArgumentException(codepage + " is not a supported code page.");
                        // The subclass cases return a new, uncached instance on each call; the
                        // exception is a code page that defaultInstance has already cached, which
                        // the locked lookup above returns instead.
                        case 37:
                            return new CodePage37Encoding();
                        case 500:
                            return new CodePage500Encoding();
                        case 708:
                            return new CodePage708Encoding();
                        case 720:
                            return new CodePage720Encoding();
                        case 737:
                            return new CodePage737Encoding();
                        case 1026:
                            return new CodePage1026Encoding();
                        case 1047:
                            return new CodePage1047Encoding();
                        case 1140:
                            return new CodePage1140Encoding();
                        case 1141:
                            return new CodePage1141Encoding();
                        case 1142:
                            return new CodePage1142Encoding();
                        case 1143:
                            return new CodePage1143Encoding();
                        case 1144:
                            return new CodePage1144Encoding();
                        case 1145:
                            return new CodePage1145Encoding();
                        case 1146:
                            return new CodePage1146Encoding();
                        case 1147:
                            return new CodePage1147Encoding();
                        case 1148:
                            return new CodePage1148Encoding();
                        case 1149:
                            return new CodePage1149Encoding();
                        case 20273:
                            return new CodePage20273Encoding();
                        case 20277:
                            return new CodePage20277Encoding();
                        case 20278:
                            return new CodePage20278Encoding();
                        case 20280:
                            return new CodePage20280Encoding();
                        case 20284:
                            return new CodePage20284Encoding();
                        case 20285:
                            return new CodePage20285Encoding();
                        case 20290:
                            return new CodePage20290Encoding();
                        case 20297:
                            return new CodePage20297Encoding();
                        case 20420:
                            return new CodePage20420Encoding();
                        case 20423:
                            return new CodePage20423Encoding();
                        case 20424:
                            return new CodePage20424Encoding();
                        case 20871:
                            return new CodePage20871Encoding();
                        case 20880:
                            return new CodePage20880Encoding();
                        case 20905:
                            return new CodePage20905Encoding();
                        case 21025:
                            return new CodePage21025Encoding();
                        case 875:
                            return new Ebcdic875Encoding();
                        case 29001:
                            return new CodePage29001Encoding();
                        case 20833:
                            return new CodePage20833Encoding();
                        case 20838:
                            return new CodePage20838Encoding();
                        case 20924:
                            return new CodePage20924Encoding();
                        case 38598:
                            return new CodePage38598Encoding();
                        case 10000:
                            return new CodePage10000Encoding();
                        case 10001:
                            return new CodePage10001Encoding();
                        case 10002:
                            return new CodePage10002Encoding();
                        case 10003:
                            return new CodePage10003Encoding();
                        case 10004:
                            return new CodePage10004Encoding();
                        case 10005:
                            return new MacHebrewCodePage();
                        case 10006:
                            return new MacGreekCodePage();
                        case 10007:
                            return new CodePage10007Encoding();
                        case 10008:
                            return new CodePage10008Encoding();
                        case 10010:
                            return new CodePage10010Encoding();
                        case 10017:
                            return new CodePage10017Encoding();
                        case 10021:
                            return new CodePage10021Encoding();
                        case 10029:
                            return new CodePage10029Encoding();
                        case 10079:
                            return new CodePage10079Encoding();
                        case 10081:
                            return new CodePage10081Encoding();
                        case 10082:
                            return new CodePage10082Encoding();
                        case 20866:
                            return new CodePage20866Encoding();
                        case 21866:
                            return new CodePage21866Encoding();
                        case 20932:
                            return new CodePage20932Encoding();
                        case 1250:
                            return new CodePage1250Encoding();
                        case 1251:
                            return new CodePage1251Encoding();
                        case 1252:
                            return new CodePage1252Encoding();
                        case 1253:
                            return new CodePage1253Encoding();
                        case 1254:
                            return new CodePage1254Encoding();
                        case 1255:
                            return new CodePage1255Encoding();
                        case 1256:
                            return new CodePage1256Encoding();
                        case 1257:
                            return new CodePage1257Encoding();
                        case 1258:
                            return new CodePage1258Encoding();
                        case 28592:
                            return new CodePage28592Encoding();
                        case 28593:
                            return new CodePage28593Encoding();
                        case 28594:
                            return new CodePage28594Encoding();
                        case 28595:
                            return new CodePage28595Encoding();
                        case 28596:
                            return new CodePage28596Encoding();
                        case 28597:
                            return new CodePage28597Encoding();
                        case 28598:
                            return new CodePage28598Encoding();
                        case 28599:
                            return new CodePage28599Encoding();
                        case 28603:
                            return new CodePage28603Encoding();
                        case 28605:
                            return new CodePage28605Encoding();
                        case 20936:
                            return new CodePage20936Encoding();
                        case 51936:
                            return new GbEncoding();
                        case 936:
                            return new CodePage936Encoding();
                        case 1361:
                            return new CodePage1361Encoding();
                        case 949:
                            return new CodePage949Encoding();
                        case 51949:
                            return new CodePage51949Encoding();
                        case 20949:
                            return new CodePage20949Encoding();
                        case 20000:
                            return new CodePage20000Encoding();
                        case 20001:
                            return new CodePage20001Encoding();
                        case 20002:
                            return new CodePage20002Encoding();
                        case 20003:
                            return new CodePage20003Encoding();
                        case 20004:
                            return new CodePage20004Encoding();
                        case 20005:
                            return new CodePage20005Encoding();
                        case 50227:
                            return new DoubleByteEncoding();
                        case 50225:
                            return new Iso2022KrEncoding();
                        case 950:
                            return new CodePage950Encoding();
                        case 50222:
                            return new CodePage50222Encoding();
                        case 20106:
                            return new CodePage20106Encoding();
                        case 20107:
                            return new CodePage20107Encoding();
                        case 20108:
                            return new CodePage20108Encoding();
                        case 50220:
                            return new CodePage50220Encoding();
                        case 20105:
                            return new CodePage20105Encoding();
                        case 20261:
                            return new CodePage20261Encoding();
                        case 20269:
                            return new CodePage20269Encoding();
                        case 437:
                            return new CodePage437Encoding();
                        case 775:
                            return new CodePage775Encoding();
                        case 850:
                            return new CodePage850Encoding();
                        case 852:
                            return new CodePage852Encoding();
                        case 855:
                            return new CodePage855Encoding();
                        case 857:
                            return new CodePage857Encoding();
                        case 860:
                            return new CodePage860Encoding();
                        case 861:
                            return new CodePage861Encoding();
                        case 862:
                            return new CodePage862Encoding();
                        case 863:
                            return new CodePage863Encoding();
                        case 864:
                            return new CodePage864Encoding();
                        case 865:
                            return new CodePage865Encoding();
                        case 866:
                            return new CodePage866Encoding();
                        case 869:
                            return new CodePage869Encoding();
                        case 858:
                            return new CodePage858Encoding();
                        case 50221:
                            return new CodePage50221Encoding();
                        case 870:
                            return new CodePage870Encoding();
                        case 932:
                            return new CodePage932Encoding();
                        case 874:
                            return new CodePage874Encoding();
                        case 52936:
                            return new HzGbEncoding();
                        case 54936:
                            return new Gb18030Encoding();
                        case 57002:
                            return new IndicEncoding57002();
                        case 57003:
                            return new IndicEncoding57003();
                        case 57004:
                            return new IndicEncoding57004();
                        case 57005:
                            return new IndicEncoding57005();
                        case 57006:
                            return new IndicEncoding57006();
                        case 57007:
                            return new IndicEncoding57007();
                        case 57008:
                            return new IndicEncoding57008();
                        case 57009:
                            return new IndicEncoding57009();
                        case 57010:
                            return new IndicEncoding57010();
                        case 57011:
                            return new IndicEncoding57011();
                        case 51932:
                            return new EucJpEncoding();
                    }
                    // Other known code pages get a generic codec built from their page info, which is cached.
                    final PageInfo pageinfo = (PageInfo) infoByCodePage.get(codepage);
                    // Only this generic path stores what it creates, so a second request for the
                    // same number returns the same BufferCodec from the first lookup.
                    if (pageinfo != null) {
                        enc = new BufferCodec(pageinfo);
                        cacheByCodePage.put(codepage, enc);
                        return enc;
                    } else {
                        // Numbers with no switch case and no page info end here, with the number
                        // put into the message.
                        throw new NotSupportedException(StringUtil.format("No data is available for encoding {0}.",
                                new Object[]{Integer.valueOf(codepage)}));
                    }
                }
            }
        }
        return enc;
    }

    /**
     * Returns a clone with readOnly cleared, so the public fallback setters then work on the copy
     * without touching the instance it came from.
     */
    @Override
    public Object copy() {
        CodePageEncoding enc = (CodePageEncoding) cloneEncoding();
        enc.readOnly = false;
        return enc;
    }

    /**
     * Both fallbacks are checked before the lookup, so a null fallback fails even for an
     * unsupported code page.
     */
    public static CodePageEncoding forCodePage(int codepage, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        if (encoderFallback == null) {
            throw new ArgumentNullException("encoderFallback");
        }
        if (decoderFallback == null) {
            throw new ArgumentNullException("decoderFallback");
        }
        // The result of copy comes from clone(), a new object, so the fallbacks assigned below
        // leave the cached instance other callers get unchanged.
        final Object f = forCodePage(codepage).copy();
        final CodePageEncoding ce = (CodePageEncoding) ((f instanceof CodePageEncoding) ? f : null);
        ce.readOnly = false;
        ce.encoderFallback = encoderFallback;
        ce.decoderFallback = decoderFallback;
        return ce;
    }

    /**
     * Same as the code-page overload, but resolves the encoding by name first, so a bad name fails
     * with forName's ArgumentException after the fallback checks.
     */
    public static CodePageEncoding forName(String name, EncoderFallback encoderFallback, DecoderFallback decoderFallback) {
        if (encoderFallback == null) {
            throw new ArgumentNullException("encoderFallback");
        }
        if (decoderFallback == null) {
            throw new ArgumentNullException("decoderFallback");
        }
        // Same as the code-page overload: the clone is a new object, so the fallbacks set here
        // apply to it alone.
        final Object f = forName(name).copy();
        final CodePageEncoding ce = (CodePageEncoding) ((f instanceof CodePageEncoding) ? f : null);
        ce.readOnly = false;
        ce.encoderFallback = encoderFallback;
        ce.decoderFallback = decoderFallback;
        return ce;
    }

    /**
     * Built on first call with no lock, one CodePageInfo per listed number in the listed order;
     * later calls return the same array object.
     */
    public static CodePageInfo[] getCodePageInfos() {
        if (codePageInfos == null) {
            final int[] codePages = {
                    37, 437, 500, 708, 720, 737, 775, 850, 852, 855, 857, 858,
                    860, 861, 862, 863, 864, 865, 866, 869, 870, 874, 875, 932,
                    936, 949, 950, 1026, 1047, 1140, 1141, 1142, 1143, 1144,
                    1145, 1146, 1147, 1148, 1149, 1200, 1201, 1250, 1251, 1252,
                    1253, 1254, 1255, 1256, 1257, 1258, 1361, 10000, 10001,
                    10002, 10003, 10004, 10005, 10006, 10007, 10008, 10010,
                    10017, 10021, 10029, 10079, 10081, 10082, 12000, 12001,
                    20000, 20001, 20002, 20003, 20004, 20005, 20105, 20106,
                    20107, 20108, 20127, 20261, 20269, 20273, 20277, 20278,
                    20280, 20284, 20285, 20290, 20297, 20420, 20423, 20424,
                    20833, 20838, 20866, 20871, 20880, 20905, 20924, 20932,
                    20936, 20949, 21025, 21866, 28591, 28592, 28593, 28594,
                    28595, 28596, 28597, 28598, 28599, 28603, 28605, 29001,
                    38598,
                    50220, 50221, 50222, 50225, 50227, 51932, 51936, 51949,
                    52936, 54936, 57002, 57003, 57004, 57005, 57006, 57007,
                    57008, 57009, 57010, 57011, 65000, 65001};
            codePageInfos = new CodePageInfo[codePages.length];
            for (int i = 0; i < codePages.length; i++) {
                codePageInfos[i] = new CodePageInfo(codePages[i]);
            }
        }
        return codePageInfos;
    }

    public boolean isUtf8Variant() {
        return isCodePageVariant(1);
    }

    public boolean isCodePageVariant(int cp) {
        if (cp == 1) {
            return (this instanceof AsciiEncoding);
        } else {
            return false;
        }
    }

    /**
     * Resolves a name in this order: the alias table after lower-casing and turning '-' into '_',
     * then the IANA name map, then the header name map, then the alias map built from
     * namesByCodePage. For example "UTF-8" becomes "utf_8", which follows the marker 65001 in the
     * alias table, so it yields forCodePage(65001).
     */
    public static CodePageEncoding forName(String charsetName) {
        if ((charsetName == null) || (charsetName.length() <= 0)) {
            throw new ArgumentException("The argument cannot be null or empty string.\r\nParameter name: charsetName");
        }

        // try from alias table.
        int cpv = 0;
        // Integer elements set the code page for the strings that follow them, so a string entry
        // always maps to the nearest preceding number; "latin1", for example, maps to 28591.
        for (Object v : aliasTable) {
            if (v instanceof Integer) {
                cpv = ((Integer) v).intValue();
                continue;
            }
            // The input is lower-cased and has '-' replaced on every comparison, so "ISO-8859-1"
            // turns into "iso_8859_1" and matches the 28591 group.
            if (((String) v).equals(charsetName.toLowerCase().replace('-', '_'))) {
                return forCodePage(cpv);
            }
        }
        // try from IANA names
        PageInfo pi = (PageInfo) infoByIanaName.get(charsetName);
        if (pi == null) pi = (PageInfo) infoByHeaderName.get(charsetName); // the JDK charset names toCharset hands out
        // A page-info hit is turned back into a number and resolved by forCodePage, so the same
        // caching rules apply as for a direct number.
        if (pi != null) return forCodePage(pi.getCodePage());
        // The name is not trimmed here, so a name with a leading space will not match, while a
        // difference in case still matches through the map's comparator; "CP437", for example,
        // finds the key "cp437" and yields 437.
        if (codePageByName.containsKey(charsetName)) {
            return forCodePage(((Integer) codePageByName.get(charsetName)).intValue());
        } else {
            // Reached when no table knows the name; the message quotes the name as given.
            throw new ArgumentException(StringUtil.format("'{0}' is not a supported encoding", new Object[]{charsetName}));
        }
    }

    /**
     * Derived from the page info alone, unlike equals, which also compares fallbacks.
     */
    @Override
    public int hashCode() {
        return this.pageInfo.hashCode();
    }

    /**
     * Multiplies by the Java encoder's maxBytesPerChar and truncates to int, so with a factor of
     * 2.0 ten chars give 20; a new encoder is created on each call, and getCharset throws
     * IllegalStateException when Java has no charset for the header name.
     */
    public int getMaxByteCount(int charCount) {
        return (int) (charCount * this.createCharsetEncoder().maxBytesPerChar());
    }

    /**
     * Same scheme with the Java decoder's maxCharsPerByte; the cast truncates any fraction.
     */
    public int getMaxCharCount(int byteCount) {
        return (int) (byteCount * this.createCharsetDecoder().maxCharsPerByte());
    }

    /**
     * Returns a new empty array each time, so callers may keep or change the result freely.
     */
    public byte[] getPreamble() {
        return new byte[0];
    }

    /**
     * Decodes with the count-then-fill getChars and wraps the chars in a string; argument checks
     * are left to the abstract overloads.
     */
    public String getString(byte[] bytes, int index, int count) {
        return StringUtil.fromChars(getChars(bytes, index, count));
    }

    public String getString(byte[] bytes) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        return getString(bytes, 0, bytes.length);
    }

    /**
     * Uses the field when it is set and the page info's web name otherwise.
     */
    public String getWebName() {
        String wn = this.webName;
        if (wn == null) {
            wn = this.pageInfo.getWebName();
        }
        return wn;
    }

    public int getCodePage() {
        return this.codePage;
    }

    /**
     * Reads the name field, not displayName, and falls back to the page info's name when the field
     * is null.
     */
    public String getDisplayName() {
        String dn = this.name;
        if (dn == null) {
            dn = this.pageInfo.getName();
        }
        return dn;
    }

    public String getBodyName() {
        return this.bodyName;
    }

    public boolean isSingleByte() {
        return this.singleByte;
    }

    public boolean isBrowserSave() {
        return this.browserSave;
    }

    public boolean isMailNewsDisplay() {
        return this.mailNewsDisplay;
    }

    public boolean isMailNewsSave() {
        return this.mailNewsSave;
    }

    /**
     * The displayName field holds the header name, as the subclasses fill it.
     */
    public String getHeaderName() {
        return this.displayName;
    }

    public int getWindowsCodePage() {
        return this.windowsCodePage;
    }


    /**
     * Double-checked creation; storing the instance under 20127 lets later forCodePage(20127)
     * calls return it from the cache lookup without reaching the switch.
     */
    public static CodePageEncoding asciiInstance() {
        if (CodePageEncoding.asciiInstance == null) synchronized (CodePageEncoding.cacheLock) {
            if (CodePageEncoding.asciiInstance == null) {
                CodePageEncoding.asciiInstance = new AsciiEncoding();
                cacheByCodePage.put(20127, asciiInstance);
            }
        }
        return CodePageEncoding.asciiInstance;
    }

    /**
     * Returns the big-endian UTF-16 instance, the one forCodePage gives for 1201; the
     * little-endian one comes from unicodeInstanceCreate.
     */
    public static CodePageEncoding bigEndianUnicodeInstance() {
        if (CodePageEncoding.bigEndianUnicodeInstance == null) synchronized (CodePageEncoding.cacheLock) {
            if (CodePageEncoding.bigEndianUnicodeInstance == null) {
                // Caches under the number the new instance reports for itself rather than a
                // literal, so the cache key follows whatever code page the instance was
                // constructed with.
                CodePageEncoding.bigEndianUnicodeInstance = new Utf16Encoding(true, true);
                cacheByCodePage.put(bigEndianUnicodeInstance.getCodePage(), bigEndianUnicodeInstance);
            }
        }
        return CodePageEncoding.bigEndianUnicodeInstance;
    }

    /**
     * Resolves the platform default charset's name through forName and caches the result under its
     * code page; if the name is unknown, forName throws ArgumentException and the field stays
     * null, so the next call tries again.
     */
    public static CodePageEncoding defaultInstance() {
        if (CodePageEncoding.defaultInstance == null) synchronized (CodePageEncoding.cacheLock) {
            if (CodePageEncoding.defaultInstance == null) {
                CodePageEncoding.defaultInstance = forName(Charset.defaultCharset().name());
                // When the default resolves to a subclass such as a windows code page, this entry
                // makes later forCodePage calls for that number return this same instance.
                cacheByCodePage.put(defaultInstance.getCodePage(), defaultInstance);
            }
        }
        return CodePageEncoding.defaultInstance;
    }

    /**
     * Private; reached only through forCodePage(28591), which is where it is cached under that
     * number.
     */
    private static CodePageEncoding latin1Create() {
        if (CodePageEncoding.latin1Instance == null) synchronized (CodePageEncoding.cacheLock) {
            if (CodePageEncoding.latin1Instance == null) {
                CodePageEncoding.latin1Instance = new Latin1Encoding();
                cacheByCodePage.put(28591, latin1Instance);
            }
        }
        return CodePageEncoding.latin1Instance;
    }

    public static CodePageEncoding utf7Instance() {
        if (CodePageEncoding.utf7Instance == null) synchronized (CodePageEncoding.cacheLock) {
            if (CodePageEncoding.utf7Instance == null) {
                CodePageEncoding.utf7Instance = new UTF7Encoding();
                cacheByCodePage.put(65000, utf7Instance);
            }
        }
        return CodePageEncoding.utf7Instance;
    }

    public static CodePageEncoding utf8Instance() {
        if (CodePageEncoding.utf8Instance == null) synchronized (CodePageEncoding.cacheLock) {
            if (CodePageEncoding.utf8Instance == null) {
                CodePageEncoding.utf8Instance = new Utf8Encoding(true);
                // Set explicitly after construction so the shared UTF-8 instance rejects fallback
                // changes whatever the constructor left in the flag.
                CodePageEncoding.utf8Instance.readOnly = true;
                cacheByCodePage.put(65001, utf8Instance);
            }
        }
        return CodePageEncoding.utf8Instance;
    }

    public static CodePageEncoding utf8UnmarkedInstance() {
        if (CodePageEncoding.utf8UnmarkedInstance == null) synchronized (CodePageEncoding.cacheLock) {
            if (CodePageEncoding.utf8UnmarkedInstance == null) {
                CodePageEncoding.utf8UnmarkedInstance = new Utf8Encoding(false, false);
            }
        }
        return CodePageEncoding.utf8UnmarkedInstance;
    }

    /**
     * Builds an internal UTF-8 instance whose encoder fallback replaces unencodable input with
     * StringUtil.defaultReplacement.
     */
    static CodePageEncoding fallbackCreate() {
        if (CodePageEncoding.fallbackInstance == null) synchronized (CodePageEncoding.cacheLock) {
            if (CodePageEncoding.fallbackInstance == null) {
                CodePageEncoding.fallbackInstance = new Utf8Encoding(false, false);
                // The setter throws while readOnly is true, so the flag is cleared for the call
                // and restored right after, leaving the shared instance read-only again.
                CodePageEncoding.fallbackInstance.readOnly = false;
                CodePageEncoding.fallbackInstance.setEncoderFallback(new com.aspose.barcode.internal.encoding.ReplacementFallback(StringUtil.defaultReplacement));
                CodePageEncoding.fallbackInstance.readOnly = true;
            }
        }
        return CodePageEncoding.fallbackInstance;
    }

    public static CodePageEncoding unicodeInstanceCreate() {
        if (CodePageEncoding.unicodeInstance == null) synchronized (CodePageEncoding.cacheLock) {
            if (CodePageEncoding.unicodeInstance == null) {
                // The little-endian UTF-16 instance, cached under 1200 so forCodePage(1200) finds
                // it in the cache on later calls.
                CodePageEncoding.unicodeInstance = new Utf16Encoding(false, true);
                cacheByCodePage.put(1200, unicodeInstance);
            }
        }
        return CodePageEncoding.unicodeInstance;
    }

    public static CodePageEncoding utf32Create() {
        if (CodePageEncoding.utf32Instance == null) synchronized (CodePageEncoding.cacheLock) {
            if (CodePageEncoding.utf32Instance == null) {
                // Little-endian UTF-32, cached under 12000.
                CodePageEncoding.utf32Instance = new Utf32Encoding(false, true);
                cacheByCodePage.put(12000, utf32Instance);
            }
        }
        return CodePageEncoding.utf32Instance;
    }

    public static CodePageEncoding utf32BigEndianCreate() {
        if (CodePageEncoding.utf32BigEndianInstance == null) synchronized (CodePageEncoding.cacheLock) {
            if (CodePageEncoding.utf32BigEndianInstance == null) {
                // Big-endian UTF-32, cached under 12001.
                CodePageEncoding.utf32BigEndianInstance = new Utf32Encoding(true, true);
                cacheByCodePage.put(12001, utf32BigEndianInstance);
            }
        }
        return CodePageEncoding.utf32BigEndianInstance;
    }

    /**
     * Decodes bytes[byteIndex, byteIndex + byteCount) into chars at charIndex only if the result
     * fits in charCount, and returns the number of chars written. Four bytes in a
     * one-byte-per-char page give four chars; with charCount 3 it throws and writes nothing.
     */
    public int decodeRange(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex, int charCount) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        // The range is copied into its own array so getChars runs from index 0; byteIndex is not
        // range-checked, so a range past the end fails here with ArrayIndexOutOfBoundsException.
        final byte[] encBytes = new byte[byteCount];
        for (int i = 0; i < byteCount; i++) {
            encBytes[i] = bytes[byteIndex + i];
        }
        final char[] encChars = this.getChars(encBytes, 0, byteCount);
        final int maxIndex = encChars.length;
        // The size check happens before any char is copied, so a failed call leaves the target
        // array unchanged.
        if (maxIndex > charCount) {
            throw new ArgumentException("charCount is less than the number of characters produced", "charCount");
        }
        for (int i = 0; i < maxIndex; i++) {
            chars[charIndex + i] = encChars[i];
        }
        return maxIndex;
    }

    /**
     * Mirror of decodeRange for encoding. Two chars in an encoding that writes two bytes per char
     * give four bytes; with byteCount 3 it throws before writing, otherwise the four bytes land at
     * byteIndex and 4 is returned.
     */
    public int encodeRange(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, int byteCount) {
        if (bytes == null) {
            throw new ArgumentNullException("bytes");
        }
        if (chars == null) {
            throw new ArgumentNullException("chars");
        }
        if (charCount < 0) {
            throw new ArgumentOutOfRangeException("charCount");
        }
        if (byteCount < 0) {
            throw new ArgumentOutOfRangeException("byteCount");
        }
        // Copies the source range first; charIndex is not range-checked, so a range past the end
        // fails with ArrayIndexOutOfBoundsException.
        final char[] encChars = new char[charCount];
        for (int i = 0; i < charCount; i++) {
            encChars[i] = chars[charIndex + i];
        }
        final byte[] encBytes = this.getBytes(encChars, 0, charCount);
        final int maxIndex = encBytes.length;
        if (maxIndex > byteCount) {
            throw new ArgumentException("byteCount is less that the number of bytes produced", "byteCount");
        }
        for (int i = 0; i < maxIndex; i++) {
            bytes[byteIndex + i] = encBytes[i];
        }
        return encBytes.length;
    }

    /**
     * The class implements Cloneable, so Object.clone does not throw here and the catch branch is
     * not taken.
     */
    protected Object cloneEncoding() {
        try {
            return clone();
        } catch (CloneNotSupportedException cnse) {
            // impossible
            throw new IllegalStateException(cnse);
        }
    }

    /**
     * Builds a field-by-field copy, so callers that then clear readOnly or set fallbacks on it
     * leave the shared cached instance of forCodePage unchanged.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone already copies every field shallowly, so the copy shares pageInfo, the
        // cached Charset and both fallback objects with the original until one of them is
        // replaced.
        CodePageEncoding ce = (CodePageEncoding) super.clone();
        ce.windowsCodePage = windowsCodePage;
        ce.readOnly = readOnly;
        ce.javaCharset = javaCharset;
        ce.pageInfo = pageInfo;
        return ce;
    }

    /**
     * A new java.nio decoder each call that replaces malformed or unmappable input with "?"; it
     * uses these java.nio settings rather than the decoderFallback field.
     */
    protected CharsetDecoder createCharsetDecoder() {
        CharsetDecoder dec = getCharset(this).newDecoder();
        dec.onMalformedInput(CodingErrorAction.REPLACE);
        dec.onUnmappableCharacter(CodingErrorAction.REPLACE);
        dec.replaceWith("?");
        return dec;
    }

    /**
     * A new java.nio encoder that replaces malformed and unmappable input with the encoder's own
     * default replacement bytes.
     */
    protected CharsetEncoder createCharsetEncoder() {
        CharsetEncoder enc = getCharset(this).newEncoder();
        enc.onMalformedInput(CodingErrorAction.REPLACE);
        enc.onUnmappableCharacter(CodingErrorAction.REPLACE);
        return enc;
    }

    /**
     * The encoder getEncoder hands out; by default one that forwards to this encoding.
     */
    protected Encoder createEncoder() {
        // DecoderAdapter extends Encoder and forwards each call to this encoding, so the returned
        // object holds no pending state between calls.
        return new DecoderAdapter(this);
    }

    /**
     * The decoder getDecoder hands out; by default one that forwards to this encoding.
     */
    protected Decoder createDecoder() {
        // EncoderAdapter extends Decoder and forwards each call to this encoding's counting and
        // decoding methods.
        return new EncoderAdapter(this);
    }

    /**
     * Forwards counting and encoding to the owning encoding and ignores flush, so input split
     * across calls is converted piece by piece with no carry-over.
     */
    private static final class DecoderAdapter extends Encoder {
        private CodePageEncoding encoding;

        public DecoderAdapter(CodePageEncoding enc) {
            encoding = enc;
            // The fallback is copied once at construction; a later change to the encoding's
            // fallback does not reach an adapter that already exists. A null fallback, as left by
            // the no-argument constructor, keeps the Encoder's own setting.
            EncoderFallback f = encoding.getEncoderFallback();
            if (f != null) {
                setEncoderFallback(f);
            }
        }

        /**
         * The flush flag is ignored because nothing is buffered between calls.
         */
        @Override
        public int getByteCount(char[] chars, int index, int count, boolean flush) {
            return encoding.getByteCount(chars, index, count);
        }

        @Override
        public int encode(char[] chars, int charIndex, int charCount, byte[] bytes, int byteIndex, boolean flush) {
            return encoding.getBytes(chars, charIndex, charCount, bytes, byteIndex);
        }
    }

    /**
     * Decoding counterpart of DecoderAdapter: forwards to getCharCount and getChars of the owning
     * encoding and keeps no state between calls.
     */
    private static final class EncoderAdapter extends Decoder {
        private CodePageEncoding encoding;

        public EncoderAdapter(CodePageEncoding enc) {
            encoding = enc;
            // Copied once, as in DecoderAdapter; a null fallback leaves the Decoder's own setting.
            DecoderFallback f = encoding.getDecoderFallback();
            if (f != null) {
                setDecoderFallback(f);
            }
        }

        @Override
        public int getCharCount(byte[] bytes, int index, int count) {
            return encoding.getCharCount(bytes, index, count);
        }

        @Override
        public int decode(byte[] bytes, int byteIndex, int byteCount, char[] chars, int charIndex) {
            return encoding.getChars(bytes, byteIndex, byteCount, chars, charIndex);
        }
    }


    /**
     * Returns null for a null charset; otherwise sends Charset.displayName(), the name for the
     * default locale, through the full forName lookup, so a name none of the tables knows ends in
     * ArgumentException.
     */
    public static CodePageEncoding forCharset(final Charset charset) {
        if (charset == null) return null;
        final String name = charset.displayName();
        return forName(name);
    }

    /**
     * Resolves the Java charset from the page info's header name once per instance and stores it
     * in javaCharset for later calls. Charset.forName reports both illegal and unsupported names
     * through IllegalArgumentException subclasses, so either case becomes IllegalStateException
     * naming the code page.
     */
    public static Charset getCharset(final CodePageEncoding enc) {
        if (enc == null) return null;
        if (enc.javaCharset != null) return enc.javaCharset;
        try {
            enc.javaCharset = Charset.forName(enc.pageInfo.getHeaderName());
        } catch (IllegalArgumentException iae) {
            throw new IllegalStateException("Encoding missed in java CodePage:" + enc.getCodePage(), iae);
        }
        return enc.javaCharset;
    }

    /**
     * Same result as forCharset, including null for a null charset.
     */
    public static CodePageEncoding fromCharset(final Charset charset) {
        return forCharset(charset);
    }

    /**
     * Same result as getCharset, including null for a null encoding.
     */
    public static Charset toCharset(final CodePageEncoding enc) {
        return getCharset(enc);
    }

    /**
     * The encoding of the platform's default charset.
     */
    public static CodePageEncoding getDefaultEncoding() {
        return defaultInstance();
    }

    /**
     * Same as getBytes(String): a null string throws ArgumentNullException, and the result is
     * sized exactly by getByteCount.
     */
    public byte[] encodeBytes(String str) {
        return getBytes(str);
    }
}
