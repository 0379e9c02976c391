package com.aspose.barcode.internal.checksum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.gs1.Gs1Table;
import com.aspose.barcode.internal.gs1.ElementPair;
import com.aspose.barcode.internal.galois.PolynomialGenerator;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.PolynomialDecoder;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonEncoder;
import com.aspose.barcode.internal.runtime.ArgumentException;

import java.util.Arrays;

import org.junit.Test;

/** Rules the symbology encoders rest on: Reed-Solomon fields, check characters, GS1 element strings. */
public class EncoderRulesTest {

    /** Data and check words as the QR and DataMatrix encoders build them (PolynomialGenerator). */
    private static int[] encode(GaloisField field, int[] data, int eccCount) {
        // The last eccCount entries stay null until encode fills them with the check words. They
        // are compared at indexes 16..25 below.
        Integer[] words = new Integer[data.length + eccCount];
        for (int i = 0; i < data.length; i++) words[i] = data[i];
        new PolynomialGenerator(field).encode(words, eccCount);
        // Unboxing throws NullPointerException if encode left any entry null.
        return Arrays.stream(words).mapToInt(Integer::intValue).toArray();
    }

    /** Changes the words at the positions, lets the decoder correct them and returns the result. */
    private static int[] damageAndCorrect(PolynomialDecoder decoder, int[] word, int eccCount, int... positions) {
        int[] received = word.clone();
        // Adding 77 mod 256 always changes the word and keeps it a byte. It is only used on the
        // 256-element QR and DataMatrix fields.
        for (int p : positions) received[p] = (received[p] + 77) % 256;
        return decoder.decode(received, eccCount);
    }

    @Test
    public void reedSolomonWordsMatchTheStandardsAndTheDecodersCorrectThem() {
        // every field's exp table walks all non-zero elements once, and log undoes it
        for (GaloisField f : new GaloisField[] {GaloisField.qrCodeField(), GaloisField.getInstance(), GaloisField.getField929(),
                GaloisField.getMaxiCodeField(), GaloisField.forWordSize10(), GaloisField.forWordSize12(), GaloisField.forModeMessage()}) {
            boolean[] seen = new boolean[f.getSize()];
            // The non-zero elements form a cycle of size - 1, so exponents 0..size-2 must hit each
            // of them exactly once. Zero has no log and never appears.
            for (int i = 0; i < f.getSize() - 1; i++) {
                int e = f.getExpTable()[i];
                assertFalse("field " + f.getSize() + " repeats " + e, seen[e]);
                seen[e] = true;
                assertEquals(i, f.getLogTable()[e]);
                assertEquals(1, f.multiply(e, f.inverse(e)));
            }
        }
        // ISO/IEC 18004 annex I: "01234567" as version 1-M
        int[] qrData = {0x10, 0x20, 0x0C, 0x56, 0x61, 0x80, 0xEC, 0x11, 0xEC, 0x11, 0xEC, 0x11, 0xEC, 0x11, 0xEC, 0x11};
        // Version 1-M has 16 data words and 10 check words, 26 in all.
        int[] qr = encode(GaloisField.qrCodeField(), qrData, 10);
        assertArrayEquals(new int[] {0xA5, 0x24, 0xD4, 0xC1, 0xED, 0x36, 0xC7, 0x87, 0x2C, 0x55}, Arrays.copyOfRange(qr, 16, 26));
        // Five damaged words, in both data and check positions, is the most that 10 check words
        // correct (10 / 2).
        assertArrayEquals(qr, damageAndCorrect(new PolynomialDecoder(GaloisField.qrCodeField()), qr, 10, 0, 7, 15, 16, 25));
        // ISO/IEC 16022: "123456" in a 10x10 symbol
        int[] dm = encode(GaloisField.getInstance(), new int[] {142, 164, 186}, 5);
        // A 10x10 symbol has 3 data words and 5 check words.
        assertArrayEquals(new int[] {142, 164, 186, 114, 25, 5, 88, 102}, dm);
        // Five check words correct floor(5 / 2) = 2 errors.
        assertArrayEquals(dm, damageAndCorrect(new PolynomialDecoder(GaloisField.getInstance()), dm, 5, 1, 6));
        // PDF417 level 2 over GF(929), as the standard's generator (and zxing) gives it
        int[] pdf = {5, 453, 178, 121, 239, 807, 896, 604, 841, 445, 798, 896, 674};
        // This encoder returns only the 8 check words (level 2 is 2^(2+1)), not data plus check.
        assertArrayEquals(Arrays.copyOfRange(pdf, 5, 13), ReedSolomonEncoder.encode(Arrays.copyOf(pdf, 5), 8, GaloisField.getField929()));
        int[] received = pdf.clone();
        // Four errors, the limit for 8 check words. 928 is the largest element of GF(929).
        received[0] = 928;
        received[4] = 0;
        received[9] = 1;
        received[12] = 500;
        assertArrayEquals(pdf, new ReedSolomonDecoder(GaloisField.getField929()).decode(received, 8));
    }

    private static String check(BaseEncodeType type, String data) {
        return new ChecksumFactory().createEncoder(type, data).calculate();
    }

    @Test
    public void checkCharactersFollowTheStandards() {
        // Code 39 mod 43: C12 O24 D13 E14 space38 3 9 = 113, 113 mod 43 = 27 'R'
        assertEquals("R", check(EncodeTypes.CODE_39_STANDARD, "CODE 39"));
        // full ASCII: over the pairs "C+O+D+E 39", 236 mod 43 = 21 'L'
        assertEquals("L", check(EncodeTypes.CODE_39_EXTENDED, "Code 39"));
        // Code 11: C alone below ten characters (dash = 10); from ten on C and K, both mod 11 (as BWIPP)
        assertEquals("5", check(EncodeTypes.CODE_11, "123-45"));
        // C: weights 1..10 from the right give 210, and 210 mod 11 = 1. K: weights 1..9 over the
        // data plus C give 229, and 229 mod 11 = 9.
        assertEquals("19", check(EncodeTypes.CODE_11, "1234567890"));
        // Codabar mod 16 over start and stop: 16+3+7+8+5+9+17 = 65, 80 - 65 = 15 '+'
        assertEquals("+", check(EncodeTypes.CODABAR, "A37859B"));
        // UPU S10 (Swiss Post international): weights 8 6 4 2 3 5 9 7, 11 - 200 mod 11
        assertEquals("9", check(EncodeTypes.SWISS_POST_PARCEL, "47312482"));
        // Blank data gives no encoder at all rather than an exception.
        assertNull(new ChecksumFactory().createEncoder(EncodeTypes.CODE_39_STANDARD, "  "));
        try {
            new ChecksumFactory().createEncoder(EncodeTypes.PHARMACODE, "1234");
            fail("Pharmacode has no check character");
        } catch (ArgumentException e) {
            assertEquals("Checksum calculator - unexpected symbology.", e.getMessage());
        }
    }

    @Test
    public void gs1ElementStringsAreBuiltCheckedAndReadBack() {
        // as GS1-128 builds it: check digit of (01) recomputed, FNC1 only after a variable-length element
        ElementPair pair = Gs1Parser.parseToPairs("(01)12345678901234(10)lit(17)251231", '\u00cf', "bad");
        // Check digit of 1234567890123: weights 3,1 from the left sum to 109, and 10 - 9 = 1,
        // which replaces the given 4. No FNC1 follows fixed-length (01), and none follows the last
        // element.
        assertEquals("\u00cf0112345678901231" + "10lit\u00cf" + "17251231", pair.getKey());
        assertEquals("(01)12345678901231(10)lit(17)251231", pair.getValue());
        // the readers turn the FNC1 string back into bracketed text, a variable element last
        assertEquals("(01)12345678901231(10)lit(17)251231", Gs1Table.parse(pair.getKey()).first);
        // Element order is kept as read, so (10) comes out last here.
        assertEquals("(01)12345678901231(17)251231(10)lit", Gs1Table.parse("\u00cf011234567890123117251231" + "10lit").first);
        // Data that is not an AI after a complete element marks the parse as failed.
        assertEquals(Boolean.FALSE, Gs1Table.parse("\u00cf" + "0112345678901231" + "x").second);
        // Messages are compared verbatim, spelling included; any change to the parser's wording
        // fails these.
        String[][] refused = {
                {"(01)123", "Incorrect lenght for AI 01. Expected lenght is 14, but was 3."},
                {"(01)1234567890123A", "Incorrect content for AI 01. Expected digits only."},
                {"(10)ABCDEFGHIJKLMNOPQRSTU", "Incorrect lenght for AI 10. Expected lenght is 1..20, but was 21."},
                {"(253)123456789012XAB", "Incorrect content for AI 253. Expected digits only for first 13 symbols."},
                {"(09)123", "bad"},
                {"(01)12345678901231(10", "bad"},
                {"0112345678901231", "bad"},
        };
        for (String[] r : refused) {
            try {
                // The third argument is the message for malformed input: an unknown AI, an
                // unclosed bracket, or no brackets at all.
                Gs1Parser.parseToPairs(r[0], '\u00cf', "bad");
                fail(r[0] + " was taken");
            } catch (BarCodeException e) {
                assertEquals(r[0], r[1], e.getMessage());
            }
        }
    }
}
