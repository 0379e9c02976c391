/*
 * Holds the four corners of a quadrilateral, indexed 0 to 3 as top-left, top-right, bottom-right
 * and bottom-left. Corners can be read or overwritten by index. The FloatPoint and Quadrangle
 * constructors pass this instance's own freshly allocated corners to copyTo rather than storing
 * the given objects. The IntPoint and Quad constructors build new FloatPoints.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;

public class Quadrangle {
   public FloatPoint topLeft = new FloatPoint();
   public FloatPoint topRight = new FloatPoint();
   public FloatPoint bottomRight = new FloatPoint();
   public FloatPoint bottomLeft = new FloatPoint();

   /**
    * Indexes 0..3 return the stored corner object itself, so changing it changes this quadrangle.
    * Any other index gets a new (0, 0) point.
    */
   public final FloatPoint getCorner(int index) {
      switch (index) {
         case 0:
            return this.topLeft;
         case 1:
            return this.topRight;
         case 2:
            return this.bottomRight;
         case 3:
            return this.bottomLeft;
         default:
            return new FloatPoint(0.0F, 0.0F);
      }
   }

   /**
    * Passes the corner at index to point.copyTo, the same way the copy constructors fill corners.
    * An index outside 0..3 does nothing.
    */
   public final void copyCornerInto(int index, FloatPoint point) {
      switch (index) {
         case 0:
            point.copyTo(this.topLeft);
            break;
         case 1:
            point.copyTo(this.topRight);
            break;
         case 2:
            point.copyTo(this.bottomRight);
            break;
         case 3:
            point.copyTo(this.bottomLeft);
      }
   }

   public final int getCornerCount() {
      return 4;
   }

   public Quadrangle() {
   }

   /**
    * Corners are copied by position, as Quad(Quadrangle) does: Quad's third corner (bottomLeft) is
    * this third corner (bottomRight).
    */
   public Quadrangle(Quad quad) {
      this.topLeft = new FloatPoint(quad.topLeft.getX(), quad.topLeft.getY());
      this.topRight = new FloatPoint(quad.topRight.getX(), quad.topRight.getY());
      this.bottomRight = new FloatPoint(quad.bottomLeft.getX(), quad.bottomLeft.getY());
      this.bottomLeft = new FloatPoint(quad.bottomRight.getX(), quad.bottomRight.getY());
   }

   public Quadrangle(Quadrangle other) {
      other.topLeft.copyTo(this.topLeft);
      other.topRight.copyTo(this.topRight);
      other.bottomRight.copyTo(this.bottomRight);
      other.bottomLeft.copyTo(this.bottomLeft);
   }

   public Quadrangle(IntPoint topLeft, IntPoint topRight, IntPoint bottomRight, IntPoint bottomLeft) {
      // Each IntPoint is converted into a new FloatPoint with the same coordinates.
      this.topLeft = new FloatPoint((float)topLeft.getX(), (float)topLeft.getY());
      this.topRight = new FloatPoint((float)topRight.getX(), (float)topRight.getY());
      this.bottomRight = new FloatPoint((float)bottomRight.getX(), (float)bottomRight.getY());
      this.bottomLeft = new FloatPoint((float)bottomLeft.getX(), (float)bottomLeft.getY());
   }

   public Quadrangle(FloatPoint topLeft, FloatPoint topRight, FloatPoint bottomRight, FloatPoint bottomLeft) {
      topLeft.copyTo(this.topLeft);
      topRight.copyTo(this.topRight);
      bottomRight.copyTo(this.bottomRight);
      bottomLeft.copyTo(this.bottomLeft);
   }
}
