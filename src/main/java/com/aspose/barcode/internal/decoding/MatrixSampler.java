/*
 * Resamples a candidate region into a scaled, thresholded bitmap and publishes it for later
 * checks. matches grows the candidate rectangle by one pixel and extracts it at scale times its
 * size. It then thresholds the image at 100 and finds the symbol's bounding quad with findBounds.
 * Finally it adds a DetectorContext holding the quad, the image and step 5 to the shared Context.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.detection.DetectorContext;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.ImageWarper;
import com.aspose.barcode.internal.rules.Check;
import com.aspose.barcode.internal.rules.Context;
import com.aspose.barcode.internal.grid.Quad;

import java.util.List;

class MatrixSampler implements Check {
    /**
     * Integer magnification applied to both sides of the extracted region.
     */
    private final int scale;

    public MatrixSampler(int scale) {
        this.scale = scale;
    }

    // Locates the symbol's bounding quad inside the sampled image.
    public static Quad findBounds(ByteBitmap image) {
        int w = image.width;
        int h = image.height;
        List<Integer> top;
        List<Integer> left;
        List<Integer> right;
        List<Integer> bottom;

        // Each call takes a 10-pixel span at one image edge, a direction flag, an axis flag and
        // its own threshold; only the first returned position is used.
        right = ImageOps.findCrossings(image, w - 10, w, 0, h, 1, true, 235);
        left = ImageOps.findCrossings(image, 10, 0, 0, h, -1, true, 150);
        bottom = ImageOps.findCrossings(image, h - 10, h, 0, w, 1, false, 150);
        top = ImageOps.findCrossings(image, 10, 0, 0, w, -1, false, 235);

        // An empty list falls back to the image border (w-1, h-1, 0 or 0), and the top edge is
        // moved one pixel down from its crossing.
        int w2 = (right.size() > 0) ? (right.get(0)) : (w - 1);
        int h2 = (bottom.size() > 0) ? (bottom.get(0)) : (h - 1);
        int y1 = (top.size() > 0) ? (top.get(0) + 1) : 0;
        int x1 = (left.size() > 0) ? (left.get(0)) : 0;

        // Corners follow top-left, top-right, bottom-left, bottom-right order, as in
        // DataMatrixDecoder.getCorners.
        return new Quad(new IntPoint(x1, y1), new IntPoint(w2, y1), new IntPoint(x1, h2), new IntPoint(w2, h2));
    }

    @Override
    public final boolean matches(Context context) {

        context.reset(this);

        ScanContext ctx = context.findInstance(ScanContext.class);
        CandidateRegion area = context.findInstance(CandidateRegion.class);

        boolean isDone = context.isDone();

        if (!isDone)
            return false;

        IntRect targetBounds = area.getBounds().copy();
        // IntRect.setRight/setBottom take a width/height from left/top, so this grows the box by
        // one pixel: a rectangle at (5,5) sized 20 becomes right 26, bottom 26.
        targetBounds.setWidth(targetBounds.getWidth() + 1);
        targetBounds.setHeight(targetBounds.getHeight() + 1);
        // Example: a 20x20 rectangle grown to 21x21 at scale 3 is sampled into 63x63 pixels.
        IntSize targetSize = new IntSize(targetBounds.getWidth() * scale, targetBounds.getHeight() * scale);

        ByteBitmap image = ImageWarper.extractRegion(ctx.getBitmap(), targetBounds, targetSize.copy());
        byte threshold = 100;
        image = ThresholdBinarizer.applyThreshold(image, threshold);


        Quad bounds = findBounds(image);

        DetectorContext info = new DetectorContext(bounds, 0.0F, 1.0F, 127);
        // DataMatrixDecoder copies a DetectorContext's step into DecodeParams.padding.
        info.step = 5;
        info.image = image;

        // Once the context is done this returns true; before that it returns false and adds
        // nothing.
        context.add(info);

        return true;
    }
}
