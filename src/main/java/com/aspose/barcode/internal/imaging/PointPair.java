/*
 * Keeps one point in both float and integer form, with the integer form rounded from the float by
 * adding 0.5 and truncating.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;

public class PointPair {
   protected FloatPoint exactPoint = new FloatPoint();
   protected IntPoint roundedPoint = new IntPoint();

   public PointPair(FloatPoint point) {
      this.exactPoint = point;
      // Example: (2.6, 3.4) becomes (3, 3). The given FloatPoint object itself is stored.
      this.roundedPoint = new IntPoint((int)((double)point.getX() + 0.5), (int)((double)point.getY() + 0.5));
   }

   public PointPair(IntPoint point) {
      this.exactPoint = new FloatPoint((float)point.getX(), (float)point.getY());
      // The given IntPoint object itself is stored, not a copy.
      this.roundedPoint = point;
   }

   public IntPoint getRoundedPoint() {
      return this.roundedPoint;
   }

   public FloatPoint getExactPoint() {
      return this.exactPoint;
   }
}
