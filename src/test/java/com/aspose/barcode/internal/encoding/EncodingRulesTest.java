package com.aspose.barcode.internal.encoding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.aspose.barcode.internal.bits.BitReader;
import com.aspose.barcode.internal.datadecode.C40Decoder;
import com.aspose.barcode.internal.datadecode.DecodeMode;
import com.aspose.barcode.internal.datadecode.MessageDecoder;
import com.aspose.barcode.internal.datadecode.TextDecoder;
import com.aspose.barcode.internal.datamatrix.C40Encoder;
import com.aspose.barcode.internal.datamatrix.TextEncoder;
import com.aspose.barcode.internal.runtime.InvalidOperationException;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Arrays;

import org.junit.Test;

/**
 * Code pages as the QR ECI writer and reader, BarCode.setEncoding and the reader's getCodeText use
 * them, and the DataMatrix C40 and Text sets.
 */
public class EncodingRulesTest {
    /** The code pages of the ECI assignments (EciEncoder, QrDataDecoder). */
    private static final int[] ECI_CODE_PAGES = {437, 28591, 28592, 28593, 28594, 28595, 28596, 28597, 28598,
            28599, 28603, 28605, 932, 1250, 1251, 1252, 1256, 20127, 950, 54936, 51949};

    /** Every char the JDK charset maps (surrogates and private use aside) encodes and decodes as the JDK does. */
    @Test
    public void eciCodePagesMatchTheJdkCharset() {
        for (int codePage : ECI_CODE_PAGES) {
            CodePageEncoding encoding = CodePageEncoding.forCodePage(codePage);
            Charset charset = CodePageEncoding.toCharset(encoding);
            // BarCode.setEncoding(getEncoding()) comes back to the same code page.
            assertEquals(codePage, CodePageEncoding.fromCharset(charset).getCodePage());
            CharsetEncoder jdk = charset.newEncoder();
            StringBuilder mapped = new StringBuilder();
            for (char c = 0; c < 0xFFFE; c++) {
                if ((c < 0xD800 || c >= 0xF900) && jdk.canEncode(c)) {
                    mapped.append(c);
                }
            }
            String text = mapped.toString();
            byte[] bytes = text.getBytes(charset);
            assertArrayEquals("code page " + codePage, bytes, encoding.getBytes(text));
            assertEquals("code page " + codePage, new String(bytes, charset), encoding.getString(bytes));
        }
        // A lead byte with a trail byte that makes no char reads as '?', not as U+0000.
        assertEquals("?A", CodePageEncoding.forCodePage(932).getString(new byte[] {(byte) 0x81, 0x7F, 0x41}));
        // Mac Hebrew (10005) holds the holam point at 0xDD, as the JDK's x-MacHebrew
        Charset macHebrew = Charset.forName("x-MacHebrew");
        String pointed = "\u05E9\u05DC\u05D5\u05B9\u05DD";
        assertArrayEquals(pointed.getBytes(macHebrew), CodePageEncoding.forCodePage(10005).getBytes(pointed));
        assertEquals(pointed, CodePageEncoding.forCodePage(10005).getString(pointed.getBytes(macHebrew)));
    }

    /** ISCII pages share the ISCII-91 layout; the attribute byte 0xEF and a script code switch script. */
    @Test
    public void isciiPagesAndScriptSwitch() throws Exception {
        String devanagari = "\u0928\u092E\u0938\u094D\u0924\u0947 123";
        CodePageEncoding iscii = CodePageEncoding.forCodePage(57002);
        assertArrayEquals(devanagari.getBytes("x-ISCII91"), iscii.getBytes(devanagari));
        assertEquals(devanagari, iscii.getString(iscii.getBytes(devanagari)));

        String tamil = "\u0BA4\u0BAE\u0BBF\u0BB4\u0BCD";
        String sameLetters = "\u0924\u092E\u093F\u0934\u094D"; // the Devanagari letters at the same offsets
        byte[] layout = sameLetters.getBytes("x-ISCII91");
        CodePageEncoding tamilPage = CodePageEncoding.forCodePage(57004);
        assertArrayEquals(layout, tamilPage.getBytes(tamil));
        assertEquals(tamil, tamilPage.getString(layout));
        byte[] switched = iscii.getBytes(tamil);
        assertArrayEquals(new byte[] {(byte) 0xEF, 0x44}, Arrays.copyOf(switched, 2));
        assertArrayEquals(layout, Arrays.copyOfRange(switched, 2, switched.length));
        assertEquals(tamil, iscii.getString(switched));
    }

    /** 50222 writes JIS X 0208 as ISO-2022-JP does, half-width katakana between SO and SI. */
    @Test
    public void iso2022JpWithHalfWidthKatakana() throws Exception {
        CodePageEncoding jis = CodePageEncoding.forCodePage(50222);
        String kanji = "AB\u65E5\u672CC";
        assertArrayEquals(kanji.getBytes("ISO-2022-JP"), jis.getBytes(kanji));
        String mixed = "AB\u65E5\u672C\uFF71\uFF72C";
        byte[] bytes = jis.getBytes(mixed);
        String hex = new java.math.BigInteger(1, bytes).toString(16);
        assertEquals("41421b2442467c4b5c0e31320f1b284243", hex);
        assertEquals(mixed, jis.getString(bytes));
        assertEquals(mixed, jis.getString(mixed.getBytes("x-windows-50221"))); // katakana after ESC ( I
    }

    /** Fallbacks given to forCodePage or forName go to a copy; the cached code page keeps its own. */
    @Test
    public void customFallbacksLeaveTheCachedCodePage() {
        CodePageEncoding utf8 = CodePageEncoding.forCodePage(65001);
        CodePageEncoding ascii = CodePageEncoding.forName("us-ascii");
        EncoderFallback utf8Fallback = utf8.getEncoderFallback();
        EncoderFallback asciiFallback = ascii.getEncoderFallback();
        ReplacementFallback star = new ReplacementFallback("*");
        assertSame(star, CodePageEncoding.forCodePage(65001, star, star).getEncoderFallback());
        assertSame(star, CodePageEncoding.forName("us-ascii", star, star).getDecoderFallback());
        assertSame(utf8Fallback, CodePageEncoding.forCodePage(65001).getEncoderFallback());
        assertSame(asciiFallback, CodePageEncoding.forName("us-ascii").getEncoderFallback());
        assertTrue(utf8.isReadOnly());
        // The cached ASCII page refuses a new fallback; a UTF-32 copy stays UTF-32 and uses the one given.
        assertThrows(InvalidOperationException.class, () -> ascii.setEncoderFallback(star));
        assertEquals("*", CodePageEncoding.forCodePage(12000, star, star).getString(new byte[] {0, 0, 0x11, 0}));
    }

    /** A getDecoder decoder keeps a lead byte over a flushing count, and a flush ends a UTF-7 run. */
    @Test
    public void decodersKeepStateBetweenCalls() {
        Decoder sjis = CodePageEncoding.forCodePage(932).getDecoder();
        byte[] first = {0x41, (byte) 0x82};
        byte[] second = {(byte) 0xA0};
        char[] chars = new char[2];
        assertEquals(1, sjis.getCharCount(first, 0, 2, false));
        int n = sjis.getChars(first, 0, 2, chars, 0, false);
        assertEquals(1, sjis.getCharCount(second, 0, 1, true));
        n += sjis.getChars(second, 0, 1, chars, n, true);
        assertEquals("A\u3042", new String(chars, 0, n));
        // the other way round: a flushing decode before the count leaves the count's lead byte
        byte[] leadAndTrail = {(byte) 0x82, (byte) 0xA0};
        assertEquals(1, sjis.getCharCount(first, 0, 2, false));
        sjis.getChars(first, 0, 2, chars, 0, false);
        assertEquals(2, sjis.getChars(leadAndTrail, 0, 2, chars, 0, true));
        assertEquals(2, sjis.getCharCount(leadAndTrail, 0, 2, true));

        Decoder utf7 = CodePageEncoding.forCodePage(65000).getDecoder();
        char[] text = new char[3];
        int m = utf7.decode("+AEE".getBytes(), 0, 4, text, 0, true);
        m += utf7.decode("hi".getBytes(), 0, 2, text, m, true);
        assertEquals("Ahi", new String(text, 0, m));
    }

    /** ISO/IEC 16022: "AIM" in C40 is 230 91 11; shift 2 and 3 reach the punctuation and the other case. */
    @Test
    public void dataMatrixC40AndTextSets() {
        int[] capacity = {1558};
        assertEquals("[230, 91, 11]", codewords(new C40Encoder(capacity).encode("AIM")));
        assertEquals("[239, 91, 11]", codewords(new TextEncoder(capacity).encode("aim")));
        // 'a' = shift 3 value 1, '!' = shift 2 value 0, '~' = shift 3 value 30
        assertEquals("[230, 12, 170, 0, 111]", codewords(new C40Encoder(capacity).encode("a!~")));
        assertEquals("[239, 12, 170, 0, 111]", codewords(new TextEncoder(capacity).encode("A!~")));
        StringBuilder ascii = new StringBuilder();
        for (char c = 0; c < 128; c++) {
            ascii.append(c);
        }
        String all = ascii.toString();
        assertEquals(all, decode(new C40Encoder(capacity).encode(all), new C40Decoder()));
        assertEquals(all, decode(new TextEncoder(capacity).encode(all), new TextDecoder()));
        // one codeword left after a C40 pair is ASCII: a character or a pad
        assertEquals("ABCD", new MessageDecoder().decode(new BitReader(new byte[] {(byte) 230, 89, (byte) 233, 69})).toString());
        assertEquals("ABC", new MessageDecoder().decode(new BitReader(new byte[] {(byte) 230, 89, (byte) 233, (byte) 129})).toString());
    }

    private static String codewords(byte[] bytes) {
        int[] values = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            values[i] = bytes[i] & 0xFF;
        }
        return Arrays.toString(values);
    }

    private static String decode(byte[] encoded, DecodeMode mode) {
        DecodedText[] result = {new DecodedText()};
        mode.decode(new BitReader(Arrays.copyOfRange(encoded, 1, encoded.length)), null, result, 0);
        return result[0].toString();
    }
}
