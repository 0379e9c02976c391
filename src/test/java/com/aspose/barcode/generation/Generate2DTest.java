/*
 * Checks two-dimensional and stacked symbologies drawn by BarcodeGenerator. draw() makes every
 * symbol with XD-pixel modules, and an optional Consumer can change the barcode parameters before
 * drawing. read() decodes the whole image with zxing's MultiFormatReader, and the tests compare
 * its text and result metadata, covering error levels, macro PDF417 fields, ECI segments and
 * symbol sizes. Types checked against another encoder's output go through showsRow, which searches
 * the pixels for each expected row of modules. The last test expects exact exception messages for
 * text a type cannot encode.
 */
package com.aspose.barcode.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.aspose.barcode.AztecSymbolMode;
import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.DataMatrixEncodeMode;
import com.aspose.barcode.ECIEncodings;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.Pdf417ErrorLevel;
import com.aspose.barcode.QrExtCodetextBuilder;
import com.aspose.barcode.QREncodeMode;
import com.aspose.barcode.QREncodeType;
import com.aspose.barcode.QRErrorLevel;
import com.aspose.barcode.QRVersion;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import java.math.BigInteger;
import java.util.Collections;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Generate2DTest {
    /**
     * Module width in pixels used by draw(); showsRow relies on it to find module centres, so
     * images drawn with a different X dimension cannot be matched by showsRow.
     */
    private static final int XD = 4;

    private static Bitmap draw(BaseEncodeType type, String text, Consumer<BarcodeParameters> setup) {
        BarcodeGenerator generator = new BarcodeGenerator(type, text);
        generator.getParameters().getBarcode().getXDimension().setPixels(XD);
        // The setup runs after XD is applied, so a case can override the module width; the
        // MaxiCode case uses 20 px this way.
        if (setup != null) setup.accept(generator.getParameters().getBarcode());
        return generator.generateBarCodeImage();
    }

    private static int[] pixels(Bitmap image) {
        // Pixels are stored row-major as ARGB ints with the image width as stride, the layout both
        // RGBLuminanceSource and showsRow index into.
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pixels;
    }

    private static Result read(Bitmap image) throws ReaderException {
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels(image));
        // TRY_HARDER makes zxing search the image more thoroughly; if it still finds nothing, the
        // ReaderException propagates and fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE));
    }

    @Test
    public void drawsSymbolsThatZxingReadsBack() throws Exception {
        // Each case holds the type, the input, the text zxing should return and an optional setup.
        // GS1 input comes back without parentheses, and in the GS1 DataMatrix cases each
        // identifier is preceded by the group separator U+001D.
        Object[][] cases = {
                {EncodeTypes.QR, "Hello QR 13", "Hello QR 13",
                        (Consumer<BarcodeParameters>) p -> p.getQR().setQrErrorLevel(QRErrorLevel.LEVEL_H)},
                {EncodeTypes.GS_1_QR, "(01)12345678901231", "0112345678901231", null},
                {EncodeTypes.DATA_MATRIX, "Hello DM 13", "Hello DM 13",
                        (Consumer<BarcodeParameters>) p -> p.getDataMatrix().setDataMatrixEncodeMode(DataMatrixEncodeMode.C40)},
                {EncodeTypes.GS_1_DATA_MATRIX, "(01)12345678901231", "\u001d0112345678901231", null},
                {EncodeTypes.PDF_417, "Hello PDF 13", "Hello PDF 13",
                        (Consumer<BarcodeParameters>) p -> p.getPdf417().setPdf417ErrorLevel(Pdf417ErrorLevel.LEVEL_5)},
                {EncodeTypes.PDF_417, "Compact PDF 13", "Compact PDF 13",
                        (Consumer<BarcodeParameters>) p -> p.getPdf417().setPdf417Truncate(true)},
                {EncodeTypes.MACRO_PDF_417, "Hello Macro 13", "Hello Macro 13", (Consumer<BarcodeParameters>) p -> {
                    p.getPdf417().setPdf417MacroFileID(1234);
                    p.getPdf417().setPdf417MacroSegmentID(2);
                    p.getPdf417().setPdf417MacroSegmentsCount(5);
                }},
                {EncodeTypes.AZTEC, "Hello Aztec 13", "Hello Aztec 13",
                        (Consumer<BarcodeParameters>) p -> p.getAztec().setAztecSymbolMode(AztecSymbolMode.FULL_RANGE)},
                // zxing reads MaxiCode only as the whole image: no caption, larger modules
                {EncodeTypes.MAXI_CODE, "Hello Maxi 13", "Hello Maxi 13", (Consumer<BarcodeParameters>) p -> {
                    p.getXDimension().setPixels(20);
                    p.getCodeTextParameters().setLocation(CodeLocation.NONE);
                }},
                // FNC1 in C40 mode is a shifted value, not an upper-shifted 'è'
                {EncodeTypes.GS_1_DATA_MATRIX, "(10)ABC123(21)XYZ", "\u001d10ABC123\u001d21XYZ",
                        (Consumer<BarcodeParameters>) p -> p.getDataMatrix().setDataMatrixEncodeMode(DataMatrixEncodeMode.C40)},
        };
        for (Object[] c : cases) {
            // The setup cell is an Object, so the cast to a Consumer is unchecked.
            @SuppressWarnings("unchecked")
            Result result = read(draw((BaseEncodeType) c[0], (String) c[1], (Consumer<BarcodeParameters>) c[3]));
            assertEquals(c[0] + " " + c[1], c[2], result.getText());
        }
        // The setup is taken from cases[0] by index, and the macro setup below from cases[6], so
        // reordering the table changes what these assertions check.
        assertEquals("H", read(draw(EncodeTypes.QR, "Hello QR 13", (Consumer<BarcodeParameters>) cases[0][3]))
                .getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        assertEquals("]Q3", read(draw(EncodeTypes.GS_1_QR, "(01)12345678901231", null))
                .getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
        @SuppressWarnings("unchecked")
        PDF417ResultMetadata macro = (PDF417ResultMetadata) read(draw(EncodeTypes.MACRO_PDF_417, "Hello Macro 13",
                (Consumer<BarcodeParameters>) cases[6][3])).getResultMetadata().get(ResultMetadataType.PDF417_EXTRA_METADATA);
        // The file ID 1234 set in the setup is reported as the six-character string "001234".
        assertEquals("001234", macro.getFileId());
        assertEquals(2, macro.getSegmentIndex());
        assertEquals(5, macro.getSegmentCount());
    }

    @Test
    public void carriesNonLatinTextThroughEci() throws Exception {
        // ECIEncodings values are ints, which is why draw's setup casts c[0] to Integer; both
        // cases use the same text, so only the declared encoding differs.
        Object[][] cases = {
                {ECIEncodings.UTF8, "日本語テキスト"},
                {ECIEncodings.Shift_JIS, "日本語テキスト"},
        };
        for (Object[] c : cases) {
            // The lambda can capture c because the loop variable is effectively final in each
            // iteration.
            Bitmap image = draw(EncodeTypes.QR, (String) c[1], p -> {
                p.getQR().setQrEncodeMode(QREncodeMode.ECI_ENCODING);
                p.getQR().setQrECIEncoding((Integer) c[0]);
            });
            Result result = read(image);
            assertEquals("ECI " + c[0], c[1], result.getText());
            assertEquals("]Q2", result.getResultMetadata().get(ResultMetadataType.SYMBOLOGY_IDENTIFIER));
        }
        // without an ECI the text goes as UTF-8 bytes
        assertEquals("日本語 auto", read(draw(EncodeTypes.QR, "日本語 auto", null)).getText());
        // The builder joins a plain part and two ECI parts into one extended codetext, and read()
        // should return the three parts joined.
        QrExtCodetextBuilder builder = new QrExtCodetextBuilder();
        builder.addPlainCodetext("Plain ");
        builder.addECICodetext(ECIEncodings.UTF8, "日本語");
        builder.addECICodetext(ECIEncodings.Win1251, " Мир");
        assertEquals("Plain 日本語 Мир", read(draw(EncodeTypes.QR, builder.getExtendedCodetext(),
                p -> p.getQR().setQrEncodeMode(QREncodeMode.EXTENDED_CODETEXT))).getText());
    }

    @Test
    public void keepsPunctuationDigitsAndSlashesOfTheText() throws Exception {
        // PDF417 text compaction: 8 is the backtick, 28 the apostrophe
        assertEquals("It's `quoted`", read(draw(EncodeTypes.PDF_417, "It's `quoted`", null)).getText());
        // QR extended codetext: fullwidth digits are not numeric-mode digits
        String fullwidth = "No \uFF11\uFF12\uFF13 123";
        // The input mixes fullwidth digits with ASCII digits, so the comparison fails if the
        // fullwidth ones are read back as ASCII.
        assertEquals(fullwidth, read(draw(EncodeTypes.QR, fullwidth,
                p -> p.getQR().setQrEncodeMode(QREncodeMode.EXTENDED_CODETEXT))).getText());
        // after an ECI part, plain text comes back through the escape, its slashes as they are
        QrExtCodetextBuilder builder = new QrExtCodetextBuilder();
        builder.addECICodetext(ECIEncodings.UTF8, "日本語");
        builder.addPlainCodetext(" http://a/b");
        assertEquals("日本語 http://a/b", read(draw(EncodeTypes.QR, builder.getExtendedCodetext(),
                p -> p.getQR().setQrEncodeMode(QREncodeMode.EXTENDED_CODETEXT))).getText());
    }

    @Test
    public void drawsTheSizesTheOptionsAskFor() throws Exception {
        // a 144x144 DataMatrix (check words interleaved from block 8 on) and a full-range Aztec at 95%
        Object[][] cases = {
                {EncodeTypes.DATA_MATRIX, "DM 144", (Consumer<BarcodeParameters>) p -> {
                    p.getDataMatrix().setRows(144);
                    p.getDataMatrix().setColumns(144);
                }},
                {EncodeTypes.AZTEC, "Aztec 95", (Consumer<BarcodeParameters>) p -> {
                    p.getAztec().setAztecSymbolMode(AztecSymbolMode.FULL_RANGE);
                    p.getAztec().setAztecErrorLevel(95);
                }},
        };
        // The expected decoded text is the input itself, so any size and error level the options
        // ask for must still decode.
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Result result = read(draw((BaseEncodeType) c[0], (String) c[1], (Consumer<BarcodeParameters>) c[2]));
            assertEquals(c[0] + " " + c[1], c[1], result.getText());
        }
    }

    /**
     * True when some pixel line shows the row of modules (XD px each) from some x. Pixels grayed
     * by the evaluation watermark count as either colour, up to a tenth of the row.
     */
    private static boolean showsRow(Bitmap image, int[] pixels, String row) {
        int w = image.getWidth();
        // The search is exhaustive: every pixel row and every starting x is tried until one
        // matches.
        for (int y = 0; y < image.getHeight(); y++)
            next:
            for (int x0 = 0; x0 + row.length() * XD <= w; x0++) {
                int unknown = 0;
                for (int i = 0; i < row.length(); i++) {
                    // Each module is sampled at its centre, XD / 2 px into the module, on the blue
                    // byte of the pixel.
                    int v = pixels[y * w + x0 + i * XD + XD / 2] & 0xFF;
                    // Values from 32 to 223 are taken as gray and match either colour; below 32
                    // counts as dark and above 223 as light.
                    if (v >= 32 && v <= 223) {
                        // The tolerance is row.length() / 10 in integer division, so an 11-module
                        // row allows one gray module and rows under 10 modules allow none.
                        if (++unknown > row.length() / 10) continue next;
                    } else if ((v < 32) != (row.charAt(i) == '1')) {
                        continue next;
                    }
                }
                return true;
            }
        return false;
    }

    /**
     * Each case holds the type, the text, the width of one module row, the rows as one hex number,
     * and an optional setup.
     */
    @Test
    public void drawsTheModulesAnotherEncoderGives() {
        // module rows from BWIPP (bwip-js 4.11.4) for the same text, as hex after a leading 1 bit
        Object[][] cases = {
                {EncodeTypes.QR, "12345", 11, "3fd60b5d4ba175e09ff40079cd46783",
                        (Consumer<BarcodeParameters>) p -> p.getQR().setQrEncodeType(QREncodeType.FORCE_MICRO_QR)},
                {EncodeTypes.DOT_CODE, "Hello Dot 13", 25, "1aaa082a28aaa8a828a08a800a808a0222a2aa20200a0220a8220a80a82"
                        + "082082a8a8a2222aaaa2aa8282208882a002208a88", null},
                {EncodeTypes.MICRO_PDF_417, "Hello Micro", 38, "734c7c9669dd3d939ba764f46c6c9d9a6e7db376ec14c6dddb323a1b6768f"
                        + "4f16d1d233241a4758bf586b1d731f25ae75ea0846bdd3bd39da774ca09e699d126761a2746e11a68dd0af631a176282286c5", null},
                {EncodeTypes.CODE_16_K, "ABCDEFGHIJ", 70, "795cdae774eee53b8dcd72ee74bb9d73ba67652397b2f646dc493", null},
                {EncodeTypes.CODABLOCK_F, "Hello Codablock F", 123, "1d097ba43628b219432847ad99deb1d7a12f762488d1ea134b090d943dd"
                        + "63af425eeb391ea16612d9918aef666c75e84bdd372ef5eebbd7bb28578bc58eb", null},
        };
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Bitmap image = draw((BaseEncodeType) c[0], (String) c[1], (Consumer<BarcodeParameters>) c[4]);
            int[] pixels = pixels(image);
            // BigInteger would drop leading zero bits, so the hex starts with an extra 1 bit that
            // substring(1) removes again; for example "1d" is 11101 and becomes 1101, which keeps
            // its leading 1 and any leading zeros of the first row.
            String bits = new BigInteger((String) c[3], 16).toString(2).substring(1);
            int width = (Integer) c[2];
            // Only whole rows are checked, and each is searched for separately, so the test does
            // not check row order or where rows sit relative to each other.
            for (int r = 0; r < bits.length() / width; r++)
                assertTrue(c[0] + " row " + r, showsRow(image, pixels, bits.substring(r * width, (r + 1) * width)));
        }
    }

    @Test
    public void refusesTextTheTypeCannotCarry() {
        // Each case holds the type, the text, the exact message expected, and an optional setup;
        // the QR case pins version M1, so the generator cannot pick a larger version.
        Object[][] cases = {
                {EncodeTypes.QR, "abcdef", "Impossible to Encode MicroQR1 as bytes.",
                        (Consumer<BarcodeParameters>) p -> p.getQR().setQrVersion(QRVersion.VERSION_M1)},
                {EncodeTypes.GS_1_QR, "no brackets", "Wrong format of GS1 QR input string", null},
                {EncodeTypes.CODE_16_K, "Ω", "Code 16K - unable to find symbol for char - Ω.", null},
                {EncodeTypes.AZTEC, "300", "The codetext is incorrect.",
                        (Consumer<BarcodeParameters>) p -> p.getAztec().setAztecSymbolMode(AztecSymbolMode.RUNE)},
        };
        for (Object[] c : cases) {
            try {
                @SuppressWarnings("unchecked")
                Bitmap image = draw((BaseEncodeType) c[0], (String) c[1], (Consumer<BarcodeParameters>) c[3]);
                // The image is named in the failure message, and the AssertionError from fail is
                // not a BarCodeException, so it is not caught below.
                fail(c[0] + " " + c[1] + " drew " + image);
            } catch (BarCodeException e) {
                assertEquals(c[2], e.getMessage());
            }
        }
    }
}
