package com.aspose.barcode.internal.encoding;

import com.aspose.barcode.internal.fileio.BinaryReader;
import com.aspose.barcode.internal.fileio.Stream;
import com.aspose.barcode.internal.resources.ResourceLoader;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.text.Normalizer;
import java.util.HashMap;

/**
 * Lookup tables for one multi-byte code page, loaded from the "System.Text" resources when the
 * instance is created, or else built from the JDK charset of the code page (see build).
 */
class CodePageTable {
    
    /**
     * Two bytes per UTF-16 code unit, at offsets 2*c and 2*c+1. DbcsEncoding reads a zero first
     * byte as "single-byte character".
     */
    public byte[] charToByteTable;
    
    /**
     * Indexed by (lead << 8) | trail for double-byte sequences, and by the byte alone for single
     * bytes. Each entry is an unsigned 16-bit code unit.
     */
    public int[] byteToCharTable;

    /**
     * True for each byte that starts a two-byte character.
     */
    public boolean[] leadByteFlags;

    /**
     * Tables built from the JDK, by charsets and form, so code pages on the same charset share
     * one; declared before the tables, which fill it as they are built.
     */
    private static final HashMap<String, CodePageTable> built = new HashMap<String, CodePageTable>();

    /**
     * Every static table loads its resources eagerly during class initialization, so the first use
     * of CodePageTable reads all of these files.
     */
    static final CodePageTable ShiftJis = new CodePageTable(932);

    static final CodePageTable Gbk = new CodePageTable(936);

    static final CodePageTable Uhc = new CodePageTable(949);

    static final CodePageTable Big5 = new CodePageTable(950);

    static final CodePageTable Johab = new CodePageTable(1361);

    static final CodePageTable MacJapanese = new CodePageTable(10001);

    static final CodePageTable MacTradChinese = new CodePageTable(10002);

    static final CodePageTable MacKorean = new CodePageTable(10003);

    static final CodePageTable MacSimpChinese = new CodePageTable(10008);

    static final CodePageTable Cns11643 = new CodePageTable(20000);
    
    static final CodePageTable Tca = new CodePageTable(20001);

    static final CodePageTable Eten = new CodePageTable(20002);

    static final CodePageTable Ibm5550 = new CodePageTable(20003);

    static final CodePageTable TeleText = new CodePageTable(20004);

    static final CodePageTable Wang = new CodePageTable(20005);
    
    static final CodePageTable T61 = new CodePageTable(20261);
    
    static final CodePageTable EucJpPlain = new CodePageTable(20932);

    static final CodePageTable Gb2312Plain = new CodePageTable(20936);
    
    static final CodePageTable KscPlain = new CodePageTable(20949);
    
    static final CodePageTable EucKr = new CodePageTable(51949);
    
    static final CodePageTable Iso2022Jp = new CodePageTable(50220);

    static final CodePageTable Iso2022Kr = new CodePageTable(50225);

    static final CodePageTable Iso2022Cn= new CodePageTable(50227);
    
    static final CodePageTable EucJp = new CodePageTable(51932);

    static final CodePageTable Gb2312 = new CodePageTable(51936);
    
    static final CodePageTable Hz = new CodePageTable(52936);

    static final CodePageTable Iso6937 = new CodePageTable(20269);
    
    CodePageTable(int codePage) {
        
        // For example, code page 932 loads "char2byte_932.dat" and "byte2char_932.dat".
        String charToByteName = StringUtil.format("char2byte_{0}.dat", new Object[]{Integer.valueOf(codePage)});
        
        String byteToCharName = StringUtil.format("byte2char_{0}.dat", new Object[]{Integer.valueOf(codePage)});
        
        Stream charToByteStream = loadResource(charToByteName);
        
        if (charToByteStream != null) {
            
            // The length is narrowed to int, so a resource must stay below 2 GB. The whole stream
            // is read into one array.
            int length = (int)charToByteStream.getLength();
            
            this.charToByteTable = new byte[length];
            
            BinaryReader streamWithEndianAwareness = new BinaryReader(charToByteStream);
            
            // The return value of read is ignored, so a short read leaves zeros at the end of the
            // table.
            streamWithEndianAwareness.read(this.charToByteTable, 0, length);
            
            streamWithEndianAwareness.close();
        }

        Stream byteToCharStream = loadResource(byteToCharName);
        
        if (byteToCharStream != null) {
            
            int length = (int)byteToCharStream.getLength();
            
            // Each entry takes two bytes in the file. An odd trailing byte is dropped. For
            // example, a length of 131072 gives 65536 entries.
            this.byteToCharTable = new int[length / 2];
            
            BinaryReader streamWithEndianAwareness = new BinaryReader(byteToCharStream);
            
            for (int index = 0; index < length / 2; index++) {
                
                this.byteToCharTable[index] = streamWithEndianAwareness.readUInt16();
            }
            
            streamWithEndianAwareness.close();
        }

        if (this.charToByteTable == null || this.byteToCharTable == null) {
            build(codePage);
        } else {
            this.leadByteFlags = new boolean[256];
            for (int lead = 0x81; lead < 256; lead++) {
                for (int trail = 0x40; trail < 256 && !this.leadByteFlags[lead]; trail++) {
                    this.leadByteFlags[lead] = this.byteToCharTable[(lead << 8) | trail] != 0;
                }
            }
        }
    }

    /** The table resource of that name, or null when the build has none (the loader throws then). */
    private static Stream loadResource(String name) {
        try {
            return ResourceLoader.loadResource("System.Text", name);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /**
     * Builds the tables from the JDK charset of the code page. Where the JDK has none the nearest
     * one stands in: the Mac CJK pages and the Taiwanese pages 20000 to 20005 take the national
     * standard they extend (Shift_JIS, Big5, EUC-KR, GB2312, CNS 11643 plane 1). The ISO-2022-JP,
     * ISO-2022-KR and HZ tables hold the double-byte codes with the high bits cleared, as those
     * streams carry them; 50227 keeps the eight-bit GB2312 codes that DoubleByteDecoder reads.
     * T.61 and ISO 6937 are built from their single bytes and their accent prefixes (see
     * buildAccented).
     */
    private void build(int codePage) {
        switch (codePage) {
            case 932:
                buildFrom(false, "windows-31j", "Shift_JIS");
                break;
            case 936:
                buildFrom(false, "x-mswin-936", "GBK");
                break;
            case 949:
                buildFrom(false, "x-windows-949", "EUC-KR");
                break;
            case 950:
            case 20002:
                buildFrom(false, "x-windows-950", "Big5");
                break;
            case 1361:
                buildFrom(false, "x-Johab");
                break;
            case 10001:
                buildFrom(false, "Shift_JIS");
                break;
            case 10002:
            case 20001:
            case 20003:
            case 20004:
            case 20005:
                buildFrom(false, "Big5");
                break;
            case 20000:
                buildFrom(false, "x-EUC-TW");
                break;
            case 10003:
            case 20949:
            case 51949:
                buildFrom(false, "EUC-KR");
                break;
            case 10008:
            case 20936:
            case 50227:
            case 51936:
                buildFrom(false, "GB2312");
                break;
            case 20932:
            case 51932:
                buildFrom(false, "EUC-JP");
                break;
            case 50220:
                buildFrom(true, "EUC-JP");
                break;
            case 50225:
                buildFrom(true, "EUC-KR");
                break;
            case 52936:
                buildFrom(true, "GB2312");
                // In HZ a tilde is written twice.
                this.charToByteTable['~' * 2] = '~';
                break;
            case 20261:
                buildAccented(T61_HIGH);
                break;
            case 20269:
                buildAccented(ISO6937_HIGH);
                break;
            default:
                throw new IllegalArgumentException("No table for code page " + codePage);
        }
    }

    /**
     * Decodes every byte and byte pair, and encodes every char, with the first of the named
     * charsets that the platform has. Bytes and chars it does not map get '?'. When sevenBit is set,
     * the charset is an EUC one: the bytes 0 to 127 are US-ASCII, and its double-byte codes of two
     * bytes from 0xA1 up lose their high bits.
     */
    private void buildFrom(boolean sevenBit, String... charsetNames) {
        String key = sevenBit + ":" + String.join(",", charsetNames);
        CodePageTable same = built.get(key);
        if (same != null) {
            this.byteToCharTable = same.byteToCharTable;
            this.charToByteTable = same.charToByteTable;
            this.leadByteFlags = same.leadByteFlags;
            return;
        }
        built.put(key, this);
        Charset charset = null;
        for (String name : charsetNames) {
            if (Charset.isSupported(name)) {
                charset = Charset.forName(name);
                break;
            }
        }
        if (charset == null) {
            // A platform without any of them gets US-ASCII alone.
            charset = Charset.forName("US-ASCII");
        }
        this.byteToCharTable = new int[0x10000];
        this.charToByteTable = new byte[0x20000];
        this.leadByteFlags = new boolean[256];
        CharsetDecoder decoder = charset.newDecoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        CharsetEncoder encoder = charset.newEncoder()
                .onMalformedInput(CodingErrorAction.REPORT)
                .onUnmappableCharacter(CodingErrorAction.REPORT);
        CharBuffer chars = CharBuffer.allocate(4);
        for (int lead = 0; lead < 256; lead++) {
            if (sevenBit && lead < 0x80) {
                this.byteToCharTable[lead] = lead;
            } else if (!sevenBit) {
                int ch = decodeOne(decoder, chars, new byte[]{(byte) lead});
                this.byteToCharTable[lead] = ch < 0 ? '?' : ch;
            }
            int gl = sevenBit ? 0x80 : 0;
            for (int trail = 0; trail < 256 && (sevenBit ? lead >= 0x21 && lead < 0x7F : lead >= 0x80); trail++) {
                if (sevenBit && (trail < 0x21 || trail >= 0x7F)) {
                    continue;
                }
                int ch = decodeOne(decoder, chars, new byte[]{(byte) (lead | gl), (byte) (trail | gl)});
                if (ch >= 0) {
                    this.byteToCharTable[(lead << 8) | trail] = ch;
                    this.leadByteFlags[lead] = true;
                } else {
                    this.byteToCharTable[(lead << 8) | trail] = '?';
                }
            }
        }
        ByteBuffer bytes = ByteBuffer.allocate(8);
        char[] one = new char[1];
        for (int ch = 0; ch < 0x10000; ch++) {
            byte b1 = 0;
            byte b2 = '?';
            if (sevenBit && ch < 0x80) {
                b2 = (byte) ch;
            } else if (ch < 0xD800 || ch >= 0xE000) {
                one[0] = (char) ch;
                bytes.clear();
                encoder.reset();
                CoderResult res = encoder.encode(CharBuffer.wrap(one), bytes, true);
                if (!res.isError()) {
                    res = encoder.flush(bytes);
                }
                if (!res.isError() && bytes.position() == 1 && !sevenBit) {
                    b2 = bytes.get(0);
                } else if (!res.isError() && bytes.position() == 2
                        && (!sevenBit || (bytes.get(0) & 0xFF) >= 0xA1 && (bytes.get(1) & 0xFF) >= 0xA1)) {
                    b1 = (byte) (bytes.get(0) & (sevenBit ? 0x7F : 0xFF));
                    b2 = (byte) (bytes.get(1) & (sevenBit ? 0x7F : 0xFF));
                }
            }
            this.charToByteTable[ch * 2] = b1;
            this.charToByteTable[ch * 2 + 1] = b2;
        }
    }

    /**
     * The char the bytes decode to alone, or -1 when they do not make exactly one char.
     */
    private static int decodeOne(CharsetDecoder decoder, CharBuffer chars, byte[] bytes) {
        chars.clear();
        decoder.reset();
        CoderResult res = decoder.decode(ByteBuffer.wrap(bytes), chars, true);
        if (!res.isError()) {
            res = decoder.flush(chars);
        }
        return res.isError() || chars.position() != 1 ? -1 : chars.get(0);
    }

    /**
     * Bytes 0xC1 to 0xCF of T.61 and ISO 6937 are accents written before the letter they go on:
     * each makes a two-byte character with the letter after it, composed through the JDK's
     * Unicode normalizer, or with a space for the accent alone. The other bytes are single: US-ASCII
     * below 0x80 and the given 128 chars above.
     */
    private void buildAccented(String high) {
        this.byteToCharTable = new int[0x10000];
        this.charToByteTable = new byte[0x20000];
        this.leadByteFlags = new boolean[256];
        for (int ch = 0; ch < 0x10000; ch++) {
            this.charToByteTable[ch * 2 + 1] = '?';
        }
        for (int b = 0; b < 256; b++) {
            int ch = b < 0x80 ? b : high.charAt(b - 0x80);
            this.byteToCharTable[b] = ch == 0xFFFD ? '?' : ch;
            if (ch != 0xFFFD) {
                this.charToByteTable[ch * 2] = 0;
                this.charToByteTable[ch * 2 + 1] = (byte) b;
            }
        }
        for (int lead = 0xC1; lead <= 0xCF; lead++) {
            char accent = ACCENTS.charAt(lead - 0xC1);
            if (accent == ' ') {
                continue;
            }
            this.leadByteFlags[lead] = true;
            for (int trail = 0x20; trail < 0x7F; trail++) {
                int ch;
                if (trail == ' ') {
                    ch = SPACING_ACCENTS.charAt(lead - 0xC1);
                } else {
                    String composed = Normalizer.normalize(new String(new char[]{(char) trail, accent}), Normalizer.Form.NFC);
                    ch = composed.length() == 1 ? composed.charAt(0) : ' ';
                }
                if (ch == ' ') {
                    continue;
                }
                this.byteToCharTable[(lead << 8) | trail] = ch;
                if (this.charToByteTable[ch * 2 + 1] == '?' && ch != '?') {
                    this.charToByteTable[ch * 2] = (byte) lead;
                    this.charToByteTable[ch * 2 + 1] = (byte) trail;
                }
            }
        }
    }

    /**
     * The combining accent of each prefix byte 0xC1 to 0xCF (a space where the byte is none).
     */
    private static final String ACCENTS =
            "\u0300\u0301\u0302\u0303\u0304\u0306\u0307\u0308 \u030a\u0327 \u030b\u0328\u030c";

    /**
     * The accent alone, written as the prefix byte and a space (a space where there is none).
     */
    private static final String SPACING_ACCENTS =
            " \u00b4  \u00af\u02d8\u02d9\u00a8 \u02da\u00b8 \u02dd\u02db\u02c7";

    /**
     * Bytes 0x80 to 0xFF of T.61 taken alone; U+FFFD where a byte has no char.
     */
    private static final String T61_HIGH =
            "\u0080\u0081\u0082\u0083\u0084\u0085\u0086\u0087\u0088\u0089\u008a\u008b\u008c\u008d\u008e\u008f" +
            "\u0090\u0091\u0092\u0093\u0094\u0095\u0096\u0097\u0098\u0099\u009a\u009b\u009c\u009d\u009e\u009f" +
            "\ufffd\u00a1\u00a2\u00a3$\u00a5#\u00a7\u00a4\ufffd\ufffd\u00ab\ufffd\ufffd\ufffd\ufffd" +
            "\u00b0\u00b1\u00b2\u00b3\u00d7\u00b5\u00b6\u00b7\u00f7\ufffd\ufffd\u00bb\u00bc\u00bd\u00be\u00bf" +
            "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" +
            "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" +
            "\u2126\u00c6\u00d0\u00aa\u0126\ufffd\u0132\u013f\u0141\u00d8\u0152\u00ba\u00de\u0166\u014a\u0149" +
            "\u0138\u00e6\u0111\u00f0\u0127\u0131\u0133\u0140\u0142\u00f8\u0153\u00df\u00fe\u0167\u014b\ufffd";

    /**
     * Bytes 0x80 to 0xFF of ISO 6937 taken alone; U+FFFD where a byte has no char.
     */
    private static final String ISO6937_HIGH =
            "\u0080\u0081\u0082\u0083\u0084\u0085\u0086\u0087\u0088\u0089\u008a\u008b\u008c\u008d\u008e\u008f" +
            "\u0090\u0091\u0092\u0093\u0094\u0095\u0096\u0097\u0098\u0099\u009a\u009b\u009c\u009d\u009e\u009f" +
            "\u00a0\u00a1\u00a2\u00a3\ufffd\u00a5\ufffd\u00a7\u00a4\u2018\u201c\u00ab\u2190\u2191\u2192\u2193" +
            "\u00b0\u00b1\u00b2\u00b3\u00d7\u00b5\u00b6\u00b7\u00f7\u2019\u201d\u00bb\u00bc\u00bd\u00be\u00bf" +
            "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd" +
            "\u2014\u00b9\u00ae\u00a9\u2122\u266a\u00ac\u00a6\ufffd\ufffd\ufffd\ufffd\u215b\u215c\u215d\u215e" +
            "\u2126\u00c6\u00d0\u00aa\u0126\ufffd\u0132\u013f\u0141\u00d8\u0152\u00ba\u00de\u0166\u014a\u0149" +
            "\u0138\u00e6\u0111\u00f0\u0127\u0131\u0133\u0140\u0142\u00f8\u0153\u00df\u00fe\u0167\u014b\u00ad";
}
