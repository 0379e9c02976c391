/*
 * Builds Code 128 images of one text through BarcodeGenerator and checks the pixel sizes, bar
 * positions, saved file headers and refusal messages that its parameters produce. Most tests go
 * through draw, which hides the code text row and then applies the test's own setup, and they
 * compare results with size or with barsTop. assertRefused runs an action and requires a
 * RuntimeException with an exact message. The auto-size test reuses one generator over three
 * angles, so each later call must still see the size as first set.
 */
package com.aspose.barcode.generation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import com.aspose.barcode.EnableChecksum;
import com.aspose.barcode.EncodeTypes;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How BarcodeGenerator turns its parameters into image sizes. "Hello 128" is 134 Code 128 modules;
 * the default padding is 5 pt a side; the code text row is left out so sizes are exact.
 */
@RunWith(RobolectricTestRunner.class)
public class GenerationRulesTest {

    /**
     * The setup runs after the code text is hidden, so a setup could still show it again.
     */
    private static Bitmap draw(Consumer<BaseGenerationParameters> setup) {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODE_128, "Hello 128");
        generator.getParameters().getBarcode().getCodeTextParameters().setLocation(CodeLocation.NONE);
        setup.accept(generator.getParameters());
        return generator.generateBarCodeImage();
    }

    private static int[] size(Bitmap image) {
        return new int[] {image.getWidth(), image.getHeight()};
    }

    /** First dark row of the first bar's column: where the bars start. */
    private static int barsTop(Bitmap image, int x) {
        // Scans column x from the top and takes the low byte of each pixel, its blue channel, as
        // the darkness. Below 128 counts as a bar. Returns -1 if the column holds no dark pixel.
        // At 96 dpi the 5 pt padding is 7 px, so column 7 is the first column past the left
        // padding.
        for (int y = 0; y < image.getHeight(); y++)
            if ((image.getPixel(x, y) & 0xff) < 128) return y;
        return -1;
    }

    @Test
    public void unitsAndResolutionGiveThePixelSizes() {
        // 0.5 mm modules and 0.5 in bars at 254 dpi: 5 px and 127 px, padding 5 pt = 18 px;
        // the same whether the resolution is set before or after the sizes
        Consumer<BaseGenerationParameters> sizes = p -> {
            p.getBarcode().getXDimension().setMillimeters(0.5f);
            p.getBarcode().getBarHeight().setInches(0.5f);
        };
        // 134 modules of 5 px plus 2 × 18 px padding give 706 wide, and 127 + 36 give 163 high.
        assertArrayEquals(new int[] {134 * 5 + 36, 127 + 36}, size(draw(p -> { p.setResolution(254); sizes.accept(p); })));
        // Same sizes with the order swapped: the result must not depend on whether the resolution
        // came first.
        assertArrayEquals(new int[] {134 * 5 + 36, 127 + 36}, size(draw(p -> { sizes.accept(p); p.setResolution(254); })));
        // at 96 dpi: 3/300 in is 1 px, 36 pt is 48 px, padding 7 px
        assertArrayEquals(new int[] {134 + 14, 48 + 14}, size(draw(p -> {
            p.getBarcode().getXDimension().setDocument(3);
            p.getBarcode().getBarHeight().setPoint(36);
        })));
    }

    @Test
    public void nearestAutoSizeKeepsWholePixelModulesWithinTheSize() {
        // Each case pairs a requested width with the expected width. For 600, the 586 px left
        // after the 14 px padding gives 4.37 px per module, rounded down to 4, so 550. For 549,
        // 535 / 134 is 3.99, rounded down to 3, so 416. The height stays the requested 150.
        for (int[] c : new int[][] {{600, 134 * 4 + 14}, {549, 134 * 3 + 14}}) {
            Bitmap image = draw(p -> {
                p.getBarcode().setAutoSizeMode(AutoSizeMode.NEAREST);
                p.getBarcode().getBarCodeWidth().setPixels(c[0]);
                p.getBarcode().getBarCodeHeight().setPixels(150);
            });
            assertArrayEquals(new int[] {c[1], 150}, size(image));
        }
        // 100 px leaves 86 px for 134 modules, less than one pixel each.
        assertRefused("Required size is not allowed. Barcode can not be so small.", () -> draw(p -> {
            p.getBarcode().setAutoSizeMode(AutoSizeMode.NEAREST);
            p.getBarcode().getBarCodeWidth().setPixels(100);
        }));
    }

    @Test
    public void autoSizeFillsTheRequestedBoundsWhenTurned() {
        // the turned symbol fills 400x300, and a second call draws the same (the size asked stays as set)
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODE_128, "Hello 128");
        generator.getParameters().getBarcode().setAutoSizeMode(AutoSizeMode.INTERPOLATION);
        generator.getParameters().getBarcode().getBarCodeWidth().setPixels(400);
        generator.getParameters().getBarcode().getBarCodeHeight().setPixels(300);
        // Repeating 90 after 30 shows that a turn at a non-right angle leaves nothing behind that
        // changes the next image.
        for (float angle : new float[] {90, 30, 90}) {
            generator.getParameters().setRotationAngle(angle);
            assertArrayEquals(new int[] {400, 300}, size(generator.generateBarCodeImage()));
            assertEquals(400, generator.getParameters().getBarcode().getBarCodeWidth().getPixels(), 0);
        }
    }

    @Test
    public void captionsBorderAndRotationFrameTheBars() {
        Bitmap plain = draw(p -> { });
        int w = plain.getWidth(), h = plain.getHeight(), top = barsTop(plain, 7);
        Bitmap above = draw(p -> { p.getCaptionAbove().setText("Above"); p.getCaptionAbove().setVisible(true); });
        // The caption's height is measured as the extra image height it adds.
        int caption = above.getHeight() - h;
        assertTrue(caption > 8);
        assertEquals(top + caption, barsTop(above, 7));
        Bitmap below = draw(p -> { p.getCaptionBelow().setText("Below"); p.getCaptionBelow().setVisible(true); });
        // A caption below adds the same height but leaves the bars where they were.
        assertArrayEquals(new int[] {w, h + caption}, size(below));
        assertEquals(top, barsTop(below, 7));
        // a caption wider than the bars wraps within them and gets the height of its lines
        String wide = "A caption much wider than the bars of this code, so it takes lines";
        Bitmap wrapped = draw(p -> { p.getCaptionAbove().setText(wide); p.getCaptionAbove().setVisible(true); });
        assertEquals(w, wrapped.getWidth());
        // The 8 px slack allows the wrapped lines to be spaced a little tighter than two single
        // captions.
        assertTrue(wrapped.getHeight() - h > 2 * caption - 8);
        assertEquals(top + wrapped.getHeight() - h, barsTop(wrapped, 7));
        // a caption with text but not visible takes no room
        assertArrayEquals(size(plain), size(draw(p -> p.getCaptionAbove().setText("Hidden"))));
        Bitmap framed = draw(p -> { p.getBorder().setVisible(true); p.getBorder().getWidth().setPixels(3); });
        // A 3 px border adds 3 px on each side.
        assertArrayEquals(new int[] {w + 6, h + 6}, size(framed));
        // Pixel (1, h/2) lies inside the left border and must be opaque black.
        assertEquals(0xff000000, framed.getPixel(1, h / 2));
        // the image bounds the turned canvas; angles fold, so -90 is 270
        double a = Math.toRadians(30);
        // The bounding box of a w × h image turned by 30° is w·cos + h·sin wide and w·sin + h·cos
        // high, rounded.
        assertArrayEquals(new int[] {(int) Math.round(w * Math.cos(a) + h * Math.sin(a)), (int) Math.round(w * Math.sin(a) + h * Math.cos(a))},
                size(draw(p -> p.setRotationAngle(30))));
        assertArrayEquals(new int[] {h, w}, size(draw(p -> p.setRotationAngle(-90))));
        assertArrayEquals(new int[] {w, h}, size(draw(p -> p.setRotationAngle(180))));
    }

    @Test
    public void saveTakesTheRemainingFormatsFromTheExtension() throws Exception {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.CODE_128, "Hello 128");
        // Each case holds the extension, the bytes expected in the file and their offset. "WEBP"
        // sits at byte 8 after the RIFF tag and length, and "PNG" sits at byte 1 of the PNG
        // signature. A .tiff name is expected to give PNG data.
        String[][] cases = {{".webp", "WEBP", "8"}, {".tiff", "PNG", "1"}};
        for (String[] c : cases) {
            File file = File.createTempFile("format", c[0]);
            generator.save(file.getPath());
            byte[] data = Files.readAllBytes(file.toPath());
            int at = Integer.parseInt(c[2]);
            // ISO_8859_1 maps each byte to exactly one char, so the signature compares byte for
            // byte.
            assertEquals(c[0], c[1], new String(data, at, c[1].length(), StandardCharsets.ISO_8859_1));
        }
    }

    /**
     * fail throws an AssertionError, which is not a RuntimeException, so it escapes the catch and
     * fails the test when no refusal happens.
     */
    private static void assertRefused(String message, Runnable action) {
        try {
            action.run();
            fail(message + " was not raised");
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void parametersOutsideTheirRangeAreRefused() {
        BarcodeGenerator generator = new BarcodeGenerator(EncodeTypes.EAN_13, "590123412345");
        // Zero size and zero resolution are refused by the setters themselves.
        assertRefused("XDimension must be positive.", () -> generator.getParameters().getBarcode().getXDimension().setPixels(0));
        assertRefused("Resolution could not be less or equal to zero.", () -> generator.getParameters().setResolution(0));
        generator.getParameters().getBarcode().setChecksumEnabled(EnableChecksum.NO);
        // Turning the checksum off is accepted, and the refusal only comes when the image is
        // generated.
        assertRefused("Unable to use " + EncodeTypes.EAN_13 + " symbology without checksum.", generator::generateBarCodeImage);
        assertRefused("Codetext can't be empty.", () -> new BarcodeGenerator(EncodeTypes.CODE_128, "").generateBarCodeImage());
    }
}
