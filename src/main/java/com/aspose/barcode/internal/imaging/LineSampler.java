package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Collection of static functions for sampling lines from images
 */
public class LineSampler {
  /**
   * 선 위의 픽셀 값으로 이미지의 히스토그램을 채웁니다.
   */
  public static void accumulateHistogram(ItemList<Chord> lines, ByteBitmap image, int[] histo) {
    for (int i = 0; i < lines.size(); i++) {
      Chord clamped = RectClipper.clampChord(lines.getItem(i), 0, 0, image.width, image.height);
      ByteBitmap drawn = BresenhamSampler.sampleLine(image, clamped.start, clamped.end, (byte) -1);
      for (int px = 0; px < drawn.data.length; px++) {
        // Masking with 0xff maps signed bytes to 0 to 255, so histo needs at least 256 entries.
        histo[0xff & drawn.data[px]]++;
      }
    }
  }

  /**
   * 두 선 위의 대응하는 점을 잇는 균등한 간격의 선을 반환합니다.
   */
  public static ItemList<Chord> sampleBetween(Chord p, Chord q, int count) {
    ItemList<Chord> result = new ItemList<Chord>();

    ItemList<IntPoint> line1 = BresenhamSampler.bresenhamLine(p.start, p.end);
    ItemList<IntPoint> line2 = BresenhamSampler.bresenhamLine(q.start, q.end);
    // Each scale is the step in line points per output chord. For example, 20 points and count 10
    // gives 2.
    double scale1 = line1.size() / (double) count;
    double scale2 = line2.size() / (double) count;
    double scale = MathUtils.min(scale1, scale2);
    // If either line has fewer points than count, both scales are divided by the smaller one. The
    // shorter line then steps 1 point per chord, and fewer than count plus 1 chords are made. For
    // example, 5 and 20 points with count 10 give scales 1 and 4.
    if (scale < 1f) {
      scale1 /= scale;
      scale2 /= scale;
    }
    for (int i = 0; i <= count; i++) {
      int idx1 = (int) MathUtils.roundHalfEven(i * scale1);
      int idx2 = (int) MathUtils.roundHalfEven(i * scale2);

      // Rounding can step past the end of a line, so sampling stops at the first index out of
      // range.
      if (line1.size() <= idx1 || line2.size() <= idx2){
        break;
      }
      result.addItem(new Chord(line1.getItem(idx1), line2.getItem(idx2)));
    }

    // The final chord always joins the two end points, even when the steps did not land on them
    // exactly.
    if (0 < result.size()) {
      Chord last = result.getItem(result.size() - 1);
      if (!last.start.equals(line1.getItem(line1.size() - 1)) ||
              !last.end.equals(line2.getItem(line2.size() - 1))) {
        result.addItem(new Chord(
                line1.getItem(line1.size() - 1),
                line2.getItem(line2.size() - 1)));
      }
    }

    return result;
  }

    /**
     * Line length in pixels scaled by step; the end point counts one pixel further along the major
     * axis. Example: (0,0) to (3,4) gives N=4, vector (3.75,5), length 6.25, so step 1.0 returns
     * 7.
     */
    public static int stepCount(IntPoint from, IntPoint to, double step) {
        int dx = to.getX() - from.getX();
		int dy = to.getY() - from.getY();
		int N = dx;
        if (N < -dx) N = -dx;
        if (N < dy) N = dy;
        if (N < -dy) N = -dy;
        float xStep = dx;
		float yStep = dy;
        // For coincident points the vector becomes (1,0), so at least one sample is produced when
        // step is positive.
        if (N == 0) {
            ++xStep;
        } else {
            xStep += dx / (float) N;
            yStep += dy / (float) N;
        }
        double lineLength = MathUtils.sqrt(xStep * xStep + yStep * yStep) * step;
        return (int) MathUtils.ceiling(lineLength);
    }

    /**
     * Samples a line connecting a center point with an orientation point on the other side of the center,
     * @param center Center point (start of linear scan)
     * @param orientation Orientation point (end point of linear scan)
     * @param step
     * @return Sampled line, if samples extend beyond image bounds, these values will be filled with background color.
     */
    public static ByteBitmap sampleLine(ByteBitmap image, IntPoint center, IntPoint orientation, double step, byte background) {
        int stepCount = LineSampler.stepCount(center, orientation, step);
        return sampleLine(image, center, orientation, stepCount, background);
    }

    public static ByteBitmap sampleLine(ByteBitmap image, IntPoint center, IntPoint orientation, int stepCount, byte background) {
        float cx = center.getX();
        float cy = center.getY();
        FloatPoint sd = LineSampler.stepVector(center, orientation, stepCount);
        float dx = sd.getX();
        float dy = sd.getY();

        // A stepCount of zero yields an empty scan.
        ByteBitmap scan = new ByteBitmap(stepCount, 1);
        byte[] data = scan.data;
        int targetWidth = image.width;
        byte[] imageData = image.data;
        // fast track if both points are inside image bounds, one pixel in: the last sample may
        // reach up to a pixel past the end point (stepCount), so a line ending on the border can
        // round to an index outside the image.
        boolean fastTrack = (0 < center.getX() && 0 < center.getY() && image.width - 1 > center.getX() && image.height - 1 > center.getY());
        fastTrack = fastTrack && (0 < orientation.getX() && 0 < orientation.getY() && image.width - 1 > orientation.getX() && image.height - 1 > orientation.getY());
        if (fastTrack) {
            for (int i = 0; i < stepCount; ++i) {
                float xpos = cx + dx * i;
                float ypos = cy + dy * i;
                int x = (int) MathUtils.roundAwayFromZero(xpos);
                int y = (int) MathUtils.roundAwayFromZero(ypos);
                data[i] = imageData[y * targetWidth + x];
            }
            return scan;
        }
        // Samples that round outside the image take the background value.
        for (int i = 0; i < stepCount; ++i) {
            float xpos = cx + dx * i;
            float ypos = cy + dy * i;
            int x = (int) MathUtils.roundAwayFromZero(xpos);
            int y = (int) MathUtils.roundAwayFromZero(ypos);
            if (0 > x || 0 > y || image.width <= x || image.height <= y) {
                data[i] = background;
            } else {
                data[i] = imageData[y * targetWidth + x];
            }
        }
        return scan;
    }

    /**
     * Bi-linear sampling of a line connecting a center point with an orientation point on the other side of the center,
     * @param image
     * @param center Center point (start of linear scan)
     * @param orientation Orientation point (end point of linear scan)
     * @param step
     * @return Sampled line, if samples extend beyond image bounds, these values will be filled with background color.
     */
    public static ByteBitmap sampleLineBilinear(ByteBitmap image, IntPoint center, IntPoint orientation, double step, byte background) {
        int stepCount = LineSampler.stepCount(center, orientation, step);
        return sampleLineBilinear(image, center, orientation, stepCount, background);
    }

    /**
     * Each sample is weighted from its four surrounding pixels by the fractional position.
     */
    public static ByteBitmap sampleLineBilinear(ByteBitmap image, IntPoint center, IntPoint orientation, int stepCount, byte background) {
        float cx = center.getX();
        float cy = center.getY();
        FloatPoint sd = LineSampler.stepVector(center, orientation, stepCount);
        float dx = sd.getX();
        float dy = sd.getY();

        ByteBitmap scan = new ByteBitmap(stepCount, 1);
        byte[] data = scan.data;
        int targetWidth = image.width;
        byte[] imageData = image.data;
        // fast track if both points are inside image bounds
        boolean fastTrack = (0 <= center.getX() && 0 <= center.getY() && image.width - 1 > center.getX() && image.height - 1 > center.getY());
        fastTrack = fastTrack && (0 <= orientation.getX() && 0 <= orientation.getY() && image.width - 1 > orientation.getX() && image.height - 1 > orientation.getY());
        if (fastTrack) {
            for (int i = 0; i < stepCount; ++i) {
                float xpos = cx + dx * i;
                float ypos = cy + dy * i;
                // Truncation floors only for non-negative positions; negative ones go to the slow
                // path and read as background.
                int x = (int) xpos;
                int y = (int) ypos;
                float fx = xpos - x;
                float fy = ypos - y;
                int srcIndex = y * targetWidth + x;
                float value = (imageData[srcIndex] & 0xff) * (1.0f - fx) * (1.0f - fy);        // (x, y)
                value += (imageData[srcIndex + 1] & 0xff) * fx * (1.0f - fy);         // (x+1, y)
                value += (imageData[srcIndex + targetWidth] & 0xff) * fy * (1.0f - fx);   // (x, y+1)
                value += (imageData[srcIndex + targetWidth + 1] & 0xff) * fx * fy;  // (x+1, y+1)
                // Weights sum to 1, so value stays within 0..255 and the narrowing cast keeps its
                // unsigned byte.
                data[i] = (byte) value;
            }
            return scan;
        }
        for (int i = 0; i < stepCount; ++i) {
            float xpos = cx + dx * i;
            float ypos = cy + dy * i;
            int x = (int) xpos;
            int y = (int) ypos;
            float fx = xpos - x;
            float fy = ypos - y;

            // On the last row or column the right or lower neighbour is missing, so the nearest
            // pixel is copied instead of interpolated.
            if (0 > x || 0 > y || image.width - 1 <= x || image.height - 1 <= y) {
                if (0 > x || 0 > y || image.width <= x || image.height <= y) {
                    data[i] = background;
                } else {
                    data[i] = imageData[y * targetWidth + x];
                }
                continue;
            }

            int srcIndex = y * targetWidth + x;
            float value = (imageData[srcIndex] & 0xff) * (1.0f - fx) * (1.0f - fy);        // (x, y)
            value += (imageData[srcIndex + 1] & 0xff) * fx * (1.0f - fy);         // (x+1, y)
            value += (imageData[srcIndex + targetWidth] & 0xff) * fy * (1.0f - fx);   // (x, y+1)
            value += (imageData[srcIndex + targetWidth + 1] & 0xff) * fx * fy;  // (x+1, y+1)
            data[i] = (byte) value;
        }
        return scan;
    }

    /**
     * Utility to calculate the pixel position on the line between center and orientation, following the original scan
     * @param center Center point
     * @param orientation Orientation point
     * @param stepCount Total number of steps in the scan (use same number for all samples)
     * @param stepIndex Index of step along the line for which we want to compute the pixel
     * @return Pixel corresponding to a point on the sampled line
     */
    public static IntPoint pointAtStep(IntPoint center, IntPoint orientation, int stepCount, int stepIndex) {
        float cx = center.getX();
        float cy = center.getY();
        FloatPoint stepVector = LineSampler.stepVector(center, orientation, stepCount);
        float x = (cx + stepVector.getX() * stepIndex);
        float y = (cy + stepVector.getY() * stepIndex);
        return new IntPoint((int) MathUtils.roundAwayFromZero(x), (int) MathUtils.roundAwayFromZero(y));
    }

    public static IntPoint[] pointsAtSteps(IntPoint center, IntPoint orientation, int stepCount, int[] stepIndices) {
        float cx = center.getX();
        float cy = center.getY();
        FloatPoint stepVector = LineSampler.stepVector(center, orientation, stepCount);
        float dx = stepVector.getX();
        float dy = stepVector.getY();
        IntPoint[] points = new IntPoint[stepIndices.length];
        for (int i = 0; i < stepIndices.length; ++i) {
            points[i] = new IntPoint((int) MathUtils.roundAwayFromZero(cx + dx * stepIndices[i]), (int) MathUtils.roundAwayFromZero(cy + dy * stepIndices[i]));
        }
        return points;
    }

    protected static FloatPoint stepVector(IntPoint center, IntPoint orientation, int stepCount) {
        int dx = orientation.getX() - center.getX();
		int dy = orientation.getY() - center.getY();
		int N = dx;
        if (N < -dx) N = -dx;
        if (N < dy) N = dy;
        if (N < -dy) N = -dy;
        float xStep = dx;
		float yStep = dy;
        if (N == 0) {
            ++xStep;
        } else {
            xStep += dx / (float) N;
            yStep += dy / (float) N;
        }
        // The extended vector spans one pixel past the orientation point, matching stepCount's
        // length.
        return new FloatPoint(xStep / stepCount, yStep / stepCount);
    }
}
