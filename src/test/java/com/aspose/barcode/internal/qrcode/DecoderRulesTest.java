package com.aspose.barcode.internal.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.aspose.barcode.internal.encoding.Pdf417TextDecoder;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Data decoders and checksum rules of the reader. */
@RunWith(RobolectricTestRunner.class)
public class DecoderRulesTest {

    /** Bit string (spaces ignored) as bytes, zero-padded. */
    private static byte[] bits(String s) {
        // Spaces only group the fields for reading; they carry no bits.
        s = s.replace(" ", "");
        // Rounds up to whole bytes, so 12 bits take 2 bytes and the 4 unused trailing bits stay 0.
        byte[] bytes = new byte[(s.length() + 7) / 8];
        // Bit i lands in byte i / 8, most significant bit first (0x80 >> i % 8).
        for (int i = 0; i < s.length(); i++)
            if (s.charAt(i) == '1') bytes[i / 8] |= (byte) (0x80 >> (i % 8));
        return bytes;
    }

    private static String qr(String bitString, int version) {
        // A null result means the decoder refused the stream, and the test sees that as null.
        QrDataDecoder.Result result = QrDataDecoder.decodeQr(bits(bitString), version);
        return result == null ? null : result.text;
    }

    @Test
    public void qrBitStreamsDecodeInEveryMode() {
        // ISO/IEC 18004 examples: numeric "01234567", alphanumeric "AC-42", Kanji
        assertEquals("01234567", qr("0001 0000001000 0000001100 0101011001 1000011 0000 11101100 00010001", 1));
        // Pairs take 11 bits as first * 45 + second: "AC" is 10 * 45 + 12 = 462 and "-4" is 41 *
        // 45 + 4 = 1849. The odd last '2' takes 6 bits.
        assertEquals("AC-42", qr("0010 000000101 00111001110 11100111001 000010 0000", 1));
        assertEquals("点茗", qr("1000 00000010 0110110011111 1101010101010 0000", 1));
        // versions 10 to 26 count numeric characters in 12 bits; version 1's 10 bits misread them
        assertEquals("123", qr("0001 000000000011 0001111011 0000", 10));
        // With a 10-bit count the field reads 0 and the bits left over no longer parse, so the
        // stream is refused.
        assertNull(qr("0001 000000000011 0001111011 0000", 1));
        // bytes: ISO-8859-1 by default, UTF-8 under ECI 26, given in one or two bytes
        assertEquals("é", qr("0100 00000001 11101001 0000", 1));
        // A designator whose first bit is 0 fits in one byte (00011010 = 26). The data that
        // follows is the UTF-8 pair C3 A9.
        assertEquals("é", qr("0111 00011010 0100 00000010 11000011 10101001 0000", 1));
        // The leading bits 10 give a 14-bit designator, which is 26 again.
        assertEquals("é", qr("0111 10000000 00011010 0100 00000010 11000011 10101001 0000", 1));
        // FNC1 first: "%%" is '%', a lone '%' is GS; FNC1 second: application indicator 'A' (165) or 37
        assertEquals("<FNC1>1%\u001d2", qr("0101 0010 000000101 00001010011 11011010100 000010 0000", 1));
        // 10100101 = 165 is printed as the letter 165 - 100 = 'A'. 00000101111 = 47 = 1 * 45 + 2
        // is "12".
        assertEquals("A12", qr("1001 10100101 0010 000000010 00000101111 0000", 1));
        // 00100101 = 37 is below 100, so it is printed as the digits "37".
        assertEquals("3712", qr("1001 00100101 0010 000000010 00000101111 0000", 1));
        // structured append: symbol 2 of 4, parity 0xAA
        QrDataDecoder.Result part = QrDataDecoder.decodeQr(bits("0011 0010 0011 10101010 0001 0000000001 0001 0000"), 1);
        // The index field 0010 is reported as 2, the count field 0011 as 4 (stored one less), and
        // 10101010 = 170 is the parity. Then one numeric digit in 4 bits.
        assertEquals("1 2/4 170", part.text + " " + part.symbolIndex + "/" + part.symbolCount + " " + part.parity);
        // Micro QR M2: one mode bit, 3-bit alphanumeric count, 5-bit terminator
        assertEquals("AC-42", QrDataDecoder.decodeMicroQr(bits("1 101 00111001110 11100111001 000010 00000"), 5, 2).text);
        // a numeric group of 1000 and an unknown mode are refused
        assertNull(qr("0001 0000000011 1111101000 0000", 1));
        // 0110 starts no mode, so the whole stream is refused.
        assertNull(qr("0110 0000000011 0000", 1));
    }

    /** 94 MaxiCode data codewords (10 primary, 84 secondary), padded with 33. */
    private static byte[] maxi(int[] primary, int... secondary) {
        byte[] words = new byte[94];
        Arrays.fill(words, (byte) 33);
        for (int i = 0; i < primary.length; i++) words[i] = (byte) primary[i];
        // Secondary words start at primary.length, so they land at index 10 only when all 10
        // primary words are passed.
        for (int i = 0; i < secondary.length; i++) words[primary.length + i] = (byte) secondary[i];
        return words;
    }

    @Test
    public void maxiCodeMessagesDecodeAsTheStandardSays() throws Exception {
        // decode is invoked with a null target, so it must be static.
        Method decode = Class.forName("com.aspose.barcode.internal.maxicode.MaxiCodeTextDecoder").getDeclaredMethod("decode", byte[].class, int.class);
        decode.setAccessible(true);
        // mode 2: postcode 152382802, country 840, service 001 go after the "[)>RS01GSyy" header
        assertEquals("[)>\u001e01\u001d96152382802\u001d840\u001d001\u001dABC", decode.invoke(null, maxi(new int[] {34, 20, 45, 20, 17, 18, 2, 18, 7, 0},
                59, 42, 41, 59, 40, 30, 48, 49, 29, 57, 54, 1, 2, 3), 2));
        // mode 2 without header: a 5-digit postcode keeps its leading zero
        assertEquals("01234\u001d036\u001d007\u001dABC", decode.invoke(null, maxi(new int[] {34, 52, 4, 0, 0, 16, 1, 9, 28, 0}, 1, 2, 3), 2));
        // mode 3: six code set A characters
        assertEquals("B12AB3\u001d826\u001d001\u001dHELLO", decode.invoke(null, maxi(new int[] {51, 44, 16, 32, 28, 44, 32, 14, 7, 0}, 8, 5, 12, 12, 15), 3));
        // mode 4: latch B, numeric shift (9 digits), shift C, two shift A, latch A, shift C + lock-in, latch A
        assertEquals("Hello 123456789ÀXYzÁÂC", decode.invoke(null, maxi(new int[] {4, 8, 63, 5, 12, 12, 15, 47, 31, 7},
                22, 60, 52, 21, 60, 0, 56, 24, 25, 26, 63, 60, 60, 1, 2, 58, 3), 4));
        // Mode 7 is not decoded and gives null.
        assertNull(decode.invoke(null, maxi(new int[] {7}), 7));
    }

    /** The check characters the reader reports, or null when it refuses the symbol. */
    private static String checksumRead(BaseEncodeType type, String text, EnableChecksum check, SingleDecodeType decodeType, ChecksumValidation validation) {
        BarcodeGenerator generator = new BarcodeGenerator(type, text);
        generator.getParameters().getBarcode().setChecksumEnabled(check);
        BarCodeReader reader = new BarCodeReader(generator.generateBarCodeImage(), decodeType);
        reader.setChecksumValidation(validation);
        // read() false means the symbol was refused; an accepted symbol without checked characters
        // gives "".
        return reader.read() ? reader.getCheckSum() : null;
    }

    @Test
    public void checksumValidationFollowsEachSymbology() {
        // Code 11 is checked by default; from ten characters on it carries C and K (mod 11)
        assertEquals("19", checksumRead(EncodeTypes.CODE_11, "1234567890", EnableChecksum.DEFAULT, DecodeType.CODE_11, ChecksumValidation.DEFAULT));
        // With validation off no check characters are reported, but the symbol is still read.
        assertEquals("", checksumRead(EncodeTypes.CODE_11, "1234567890", EnableChecksum.DEFAULT, DecodeType.CODE_11, ChecksumValidation.OFF));
        // Interleaved 2 of 5 only when asked: then a wrong last digit refuses the symbol
        assertEquals("", checksumRead(EncodeTypes.INTERLEAVED_2_OF_5, "12345", EnableChecksum.YES, DecodeType.INTERLEAVED_2_OF_5, ChecksumValidation.DEFAULT));
        // Weights 3,1 from the right give 5*3 + 4 + 3*3 + 2 + 1*3 = 33, so the check digit is 40 -
        // 33 = 7.
        assertEquals("7", checksumRead(EncodeTypes.INTERLEAVED_2_OF_5, "12345", EnableChecksum.YES, DecodeType.INTERLEAVED_2_OF_5, ChecksumValidation.ON));
        // The last 6 is taken as the check digit, but 12345 needs 7, so the symbol is refused.
        assertNull(checksumRead(EncodeTypes.INTERLEAVED_2_OF_5, "123456", EnableChecksum.NO, DecodeType.INTERLEAVED_2_OF_5, ChecksumValidation.ON));
    }

    /** PDF417 text compaction: after 913 the next codeword is one whole byte. */
    @Test
    public void pdf417ByteShiftInTextKeepsTheWholeByte() {
        // length 5, "AB" (0 * 30 + 1), shift to byte, 0xE9, "CD" (2 * 30 + 3)
        StringBuilder text = new StringBuilder();
        for (int c : new Pdf417TextDecoder().decode(Arrays.asList(5, 1, 913, 0xE9, 63))) text.append((char) c);
        assertEquals("AB\u00e9CD", text.toString());
    }
}
