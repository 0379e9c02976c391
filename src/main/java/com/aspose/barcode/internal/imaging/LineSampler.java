package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.dn.ItemList;
import com.aspose.barcode.internal.drawing2.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

public class LineSampler {
  /**
   * 선 위의 픽셀 값으로 이미지의 히스토그램을 채웁니다.
   */
  public static void accumulateHistogram(ItemList<Chord> lines, ByteBitmap image, int[] histo) {
    for (int i = 0; i < lines.size(); i++) {
      Chord clamped = GeometryUtil2.clampQuad(lines.getItem(i), 0, 0, image.width, image.height);
      ByteBitmap drawn = LineSampler2.sampleLine(image, clamped.start, clamped.end, (byte) -1);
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

    ItemList<IntPoint> line1 = LineSampler2.bresenhamLine(p.start, p.end);
    ItemList<IntPoint> line2 = LineSampler2.bresenhamLine(q.start, q.end);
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
}
