package com.aspose.barcode.barcoderecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;

import com.aspose.barcode.BaseEncodeType;
import com.aspose.barcode.EncodeTypes;
import com.aspose.barcode.generation.BarcodeGenerator;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reads symbols drawn by an independent writer (zxing), rendered at module sizes of a few pixels
 * with a quiet zone of ten modules. Unlicensed, texts come back masked: only their start is
 * compared.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderImagesTest {
    private static Bitmap render(BarcodeFormat format, String text, int module) throws Exception {
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, 0, 0,
                Collections.singletonMap(EncodeHintType.MARGIN, 0));
        int quiet = 10 * module;
        int width = matrix.getWidth() * module + 2 * quiet;
        int height = matrix.getHeight() * module + 2 * quiet;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int mx = (x - quiet) / module;
                int my = (y - quiet) / module;
                boolean dark = x >= quiet && y >= quiet && mx < matrix.getWidth() && my < matrix.getHeight() && matrix.get(mx, my);
                pixels[y * width + x] = dark ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Reads the only symbol of the image and checks its type, the start of its text and that its region covers the symbol. */
    private static void assertReadsAlone(Bitmap image, BaseDecodeType decodeTypes, SingleDecodeType expected, String start, int quiet) {
        BarCodeReader reader = new BarCodeReader(image, decodeTypes);
        assertTrue(expected + " not read", reader.read());
        assertEquals(expected, reader.getCodeType());
        assertTrue(reader.getCodeText(), reader.getCodeText().startsWith(start));
        Rect region = reader.getRegion().getRectangle();
        int symbolWidth = image.getWidth() - 2 * quiet;
        assertTrue(expected + " region " + region, region.left >= quiet - 2 && region.right <= image.getWidth() - quiet + 2
                && region.width() > symbolWidth * 0.8);
        assertTrue("a second result: " + reader.getCodeTypeName(), !reader.read());
    }

    @Test
    public void findsTheAztecBullsEyeWhoseOuterRingTouchesDarkModules() throws Exception {
        // zxing's compact symbol has dark mode-message modules beside the outer ring of the
        // bull's-eye, so that ring's run is longer than the others.
        for (int module = 2; module <= 4; module += 2) {
            Bitmap image = render(BarcodeFormat.AZTEC, "Hello Aztec", module);
            assertReadsAlone(image, DecodeType.AZTEC, DecodeType.AZTEC, "Hello Az", 10 * module);
            assertReadsAlone(image, DecodeType.ALL_SUPPORTED_TYPES, DecodeType.AZTEC, "Hello Az", 10 * module);
        }
    }

    @Test
    public void mergedResultsKeepTheWholeRegion() throws Exception {
        // Reading all types, a partial find of the same symbol is merged into the full one.
        for (int module = 2; module <= 4; module += 2) {
            assertReadsAlone(render(BarcodeFormat.PDF_417, "Hello PDF", module), DecodeType.ALL_SUPPORTED_TYPES,
                    DecodeType.PDF_417, "Hello P", 10 * module);
        }
    }

    @Test
    public void codablockFTurnedByNinetyIsReadAsOneSymbol() {
        // Scanned down the columns, each row's chain must stay in its own row: a neighbour strip
        // reaching into the next rows gave a wrong Code 128 row instead of the stacked symbol.
        Bitmap image = new BarcodeGenerator(EncodeTypes.CODABLOCK_F, "Hello Codablock").generateBarCodeImage();
        for (int angle = 90; angle <= 270; angle += 180) {
            Matrix turn = new Matrix();
            turn.postRotate(angle);
            BarCodeReader reader = new BarCodeReader(Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), turn, true),
                    DecodeType.CODABLOCK_F);
            assertTrue(reader.read());
            assertEquals(DecodeType.CODABLOCK_F, reader.getCodeType());
            assertTrue(reader.getCodeText(), reader.getCodeText().startsWith("Hello Codab"));
            assertEquals(angle, reader.getAngle(), 3.0);
            assertTrue("a second result: " + reader.getCodeTypeName(), !reader.read());
        }
    }

    @Test
    public void postalSymbolsAreReadWithAllTypes() {
        // With all types every postal reader runs on each scan line; a line no Dutch KIX
        // character fits must not end the postal scan.
        Object[][] cases = {{EncodeTypes.POSTNET, "12345", DecodeType.POSTNET}, {EncodeTypes.RM_4_SCC, "SN34RD1A", DecodeType.RM_4_SCC}};
        for (Object[] c : cases) {
            BarCodeReader reader = new BarCodeReader(new BarcodeGenerator((BaseEncodeType) c[0], (String) c[1]).generateBarCodeImage());
            assertTrue(c[2] + " not read", reader.read());
            assertEquals(c[2], reader.getCodeType());
            assertTrue("a second result: " + reader.getCodeTypeName(), !reader.read());
        }
    }

    @Test
    public void dotCodeAndMaxiCodeTurnedByNinetyDegreesAreRead() {
        // A turned DotCode has its dots on the other cells of the grid and is read backwards; a
        // turned MaxiCode's hexagon rows run down the image.
        Object[][] cases = {{"Hello", EncodeTypes.DOT_CODE, DecodeType.DOT_CODE}, {"Hello Maxi", EncodeTypes.MAXI_CODE, DecodeType.MAXI_CODE}};
        for (Object[] c : cases) {
            Bitmap b = new com.aspose.barcode.BarCode((String) c[0], (BaseEncodeType) c[1]).getImage();
            Matrix m = new Matrix();
            m.postRotate(90);
            BarCodeReader reader = new BarCodeReader(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true), (SingleDecodeType) c[2]);
            assertTrue(c[2] + " not read", reader.read());
            assertEquals(c[2], reader.getCodeType());
            assertTrue(reader.getCodeText(), reader.getCodeText().startsWith("Hell"));
            assertEquals(c[2] + " angle", 90, reader.getAngle(), 5);
        }
    }

    @Test(timeout = 60000)
    public void pdf417TurnedByNinetyDegreesIsReadAndEnds() {
        // The row split finds no rows in the turned strips, so its half-row window is infinite.
        Bitmap b = new com.aspose.barcode.BarCode("Hello PDF", EncodeTypes.PDF_417).getImage();
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.postRotate(90);
        BarCodeReader reader = new BarCodeReader(Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true), DecodeType.PDF_417);
        assertTrue("PDF417 not read", reader.read());
        assertEquals(DecodeType.PDF_417, reader.getCodeType());
        assertTrue(reader.getCodeText(), reader.getCodeText().startsWith("Hello P"));
        assertEquals(90, reader.getAngle(), 5);
        assertTrue("a second result: " + reader.getCodeTypeName(), !reader.read());
    }

    @Test
    public void microPdf417UnderDimLightIsRead() {
        // Spaces at 120 of 255: the rows are split at the image's own threshold, not at 128.
        Bitmap b = new BarcodeGenerator(EncodeTypes.MICRO_PDF_417, "Hello").generateBarCodeImage();
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        for (int i = 0; i < px.length; i++) {
            int v = Color.red(px[i]) * 120 / 255;
            px[i] = Color.rgb(v, v, v);
        }
        BarCodeReader reader = new BarCodeReader(Bitmap.createBitmap(px, b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888), DecodeType.MICRO_PDF_417);
        assertTrue("MicroPDF417 not read", reader.read());
        assertTrue(reader.getCodeText(), reader.getCodeText().startsWith("Hell"));
    }

    @Test
    public void microPdf417ByteCompactionEndsOnAFullGroup() {
        // 18 bytes (924 and three groups of five) fill the 16 data codewords: the last group ends
        // the data. 12 bytes end in a group of codewords 111, 35, 21, 56, 83 before the padding.
        String[][] cases = {{"abcdefghijklmnopqr", "abcdefghijklm"}, {"abcdefBBSABC", "abcdefBBS"}};
        for (String[] c : cases) {
            BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.MICRO_PDF_417, c[0]);
            generator.getParameters().getBarcode().getPdf417().setPdf417CompactionMode(com.aspose.barcode.Pdf417CompactionMode.BINARY);
            BarCodeReader reader = new BarCodeReader(generator.generateBarCodeImage(), DecodeType.MICRO_PDF_417);
            assertTrue("MicroPDF417 not read", reader.read());
            assertTrue(reader.getCodeText(), reader.getCodeText().startsWith(c[1]));
        }
    }

    @Test
    public void microPdf417WithUncorrectableCodewordsGivesNoText() {
        // Rows 1 to 3 of this 1 by 11 symbol swap their codewords with rows 4 to 6, which use the
        // same clusters: six wrong codewords are more than its 7 correction codewords can mend.
        Bitmap b = new BarcodeGenerator(EncodeTypes.MICRO_PDF_417, "Hello").generateBarCodeImage();
        assertTrue("MicroPDF417 not read", new BarCodeReader(b, DecodeType.MICRO_PDF_417).read());
        int w = b.getWidth();
        int[] px = new int[w * b.getHeight()];
        b.getPixels(px, 0, w, 0, 0, w, b.getHeight());
        int first = 0;
        while (Color.red(px[first]) > 127) first++;
        int top = first / w, left = first % w, right = w - 1;
        while (Color.red(px[top * w + right]) > 127) right--;
        int module = (right - left + 1) / 38; // 10 + 17 + 10 modules and the closing bar
        for (int y = top; y < top + 6 * module; y++) {
            for (int x = left + 10 * module; x < left + 27 * module; x++) {
                int pixel = px[y * w + x];
                px[y * w + x] = px[(y + 6 * module) * w + x];
                px[(y + 6 * module) * w + x] = pixel;
            }
        }
        BarCodeReader reader = new BarCodeReader(Bitmap.createBitmap(px, w, b.getHeight(), Bitmap.Config.ARGB_8888), DecodeType.MICRO_PDF_417);
        assertTrue(!reader.read());
    }

    @Test
    public void regionPointsGoAroundTheSymbol() {
        BarCodeReader reader = new BarCodeReader(new BarcodeGenerator(EncodeTypes.CODE_128, "Hello").generateBarCodeImage(), DecodeType.CODE_128);
        assertTrue(reader.read());
        // top left, top right, bottom right, bottom left
        Point[] p = reader.getRegion().getPoints();
        assertTrue(p[0] + " " + p[1] + " " + p[2] + " " + p[3], p[1].x > p[0].x && p[2].y > p[1].y && p[3].x < p[2].x && p[3].y > p[0].y);
    }
}
