/*
 * Computes perspective transforms from four corner correspondences and resamples grayscale
 * ByteBitmaps through them. A transform's eight coefficients come from solving an 8x8 linear
 * system built from the corners. The warp methods map each target pixel back into the source and
 * sample it by nearest or bilinear lookup. The transform must therefore go from target space to
 * source space. The ToRect and ToQuad overloads build it that way from the output rectangle's
 * corners.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.runtime.MathUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageWarper {
   // Replaces coordinates that are almost zero with 1e-5.
   protected static FloatPoint clampPoint(FloatPoint point) {
      float x = point.getX();
      // Negative near-zero values also become +1e-5, so their sign is not kept.
      if (MathUtils.abs(x) < 1.0E-5F) {
         x = 1.0E-5F;
      }

      float y = point.getY();
      if (MathUtils.abs(y) < 1.0E-5F) {
         y = 1.0E-5F;
      }

      return new FloatPoint(x, y);
   }

   /**
    * Returns a new Quadrangle with each corner clamped and leaves the input unchanged.
    */
   protected static Quadrangle clampQuad(Quadrangle quad) {
      Quadrangle result = new Quadrangle();
      result.topLeft = clampPoint(quad.topLeft);
      result.topRight = clampPoint(quad.topRight);
      result.bottomRight = clampPoint(quad.bottomRight);
      result.bottomLeft = clampPoint(quad.bottomLeft);
      return result;
   }

   // Solves the 8x8 linear system for the perspective coefficients that map the corners of one quadrangle onto the other.
   protected static double[] computeHomography(Quadrangle from, Quadrangle to) {
      Quadrangle src = clampQuad(from);
      Quadrangle dst = clampQuad(to);
      // Each corner gives two rows, using x' = a*x + b*y + c - g*x*x' - h*y*x' and y' = d*x + e*y
      // + f - g*x*y' - h*y*y'. Here (x, y) is the clamped source corner and (x', y') the clamped
      // target corner. The right-hand side lists the target x values, then the target y values, in
      // the same corner order.
      double[][] solution = LeastSquares.solve(new double[][]{
         {(double)src.topLeft.getX(), (double)src.topLeft.getY(), 1.0, 0.0, 0.0, 0.0, (double)(-src.topLeft.getX() * dst.topLeft.getX()), (double)(-src.topLeft.getY() * dst.topLeft.getX())},
         {(double)src.topRight.getX(), (double)src.topRight.getY(), 1.0, 0.0, 0.0, 0.0, (double)(-src.topRight.getX() * dst.topRight.getX()), (double)(-src.topRight.getY() * dst.topRight.getX())},
         {(double)src.bottomRight.getX(), (double)src.bottomRight.getY(), 1.0, 0.0, 0.0, 0.0, (double)(-src.bottomRight.getX() * dst.bottomRight.getX()), (double)(-src.bottomRight.getY() * dst.bottomRight.getX())},
         {(double)src.bottomLeft.getX(), (double)src.bottomLeft.getY(), 1.0, 0.0, 0.0, 0.0, (double)(-src.bottomLeft.getX() * dst.bottomLeft.getX()), (double)(-src.bottomLeft.getY() * dst.bottomLeft.getX())},
         {0.0, 0.0, 0.0, (double)src.topLeft.getX(), (double)src.topLeft.getY(), 1.0, (double)(-src.topLeft.getX() * dst.topLeft.getY()), (double)(-src.topLeft.getY() * dst.topLeft.getY())},
         {0.0, 0.0, 0.0, (double)src.topRight.getX(), (double)src.topRight.getY(), 1.0, (double)(-src.topRight.getX() * dst.topRight.getY()), (double)(-src.topRight.getY() * dst.topRight.getY())},
         {0.0, 0.0, 0.0, (double)src.bottomRight.getX(), (double)src.bottomRight.getY(), 1.0, (double)(-src.bottomRight.getX() * dst.bottomRight.getY()), (double)(-src.bottomRight.getY() * dst.bottomRight.getY())},
         {0.0, 0.0, 0.0, (double)src.bottomLeft.getX(), (double)src.bottomLeft.getY(), 1.0, (double)(-src.bottomLeft.getX() * dst.bottomLeft.getY()), (double)(-src.bottomLeft.getY() * dst.bottomLeft.getY())}
      }, new double[][]{{(double)dst.topLeft.getX()}, {(double)dst.topRight.getX()}, {(double)dst.bottomRight.getX()}, {(double)dst.bottomLeft.getX()}, {(double)dst.topLeft.getY()}, {(double)dst.topRight.getY()}, {(double)dst.bottomRight.getY()}, {(double)dst.bottomLeft.getY()}});
      // The solution is an 8x1 column holding a..h in order. setFromArray reads these as m00..m21
      // and fixes m22 at 1.
      double[] coefficients = new double[8];

      for (int i = 0; i < coefficients.length; i++) {
         coefficients[i] = solution[i][0];
      }

      return coefficients;
   }

   /**
    * Target pixels whose source point lies outside the image keep the background value. Points in
    * the last source row or column are copied without interpolation.
    */
   public static ByteBitmap warpBilinear(ByteBitmap source, IntSize size, ImageWarper.PerspectiveTransform transform, byte background) {
      ByteBitmap target = new ByteBitmap(size.getWidth(), size.getHeight());
      byte[] targetData = target.data;
      byte[] sourceData = source.data;
      int sourceStride = source.width;
      int targetStride = target.width;

      for (int y = 0; y < target.height; y++) {
         for (int x = 0; x < targetStride; x++) {
            // Background is written first and replaced only when the source point is in range.
            targetData[y * targetStride + x] = background;
            float w = transform.m20 * (float)x + transform.m21 * (float)y + transform.m22;
            float srcX = (transform.m00 * (float)x + transform.m01 * (float)y + transform.m02) / w;
            float srcY = (transform.m10 * (float)x + transform.m11 * (float)y + transform.m12) / w;
            // The cast truncates toward zero, so a source coordinate between -1 and 0 still gives
            // index 0 and passes the bounds check. Its fraction is then negative, and the later
            // clamps keep the value within 0..255.
            int ix = (int)srcX;
            int iy = (int)srcY;
            if (iy >= 0 && source.height > iy && ix >= 0 && source.width > ix) {
               // Interpolation reads the right and lower neighbours, which exist only away from
               // the last row and column.
               if (source.height - 1 > iy && source.width - 1 > ix) {
                  int offset = iy * sourceStride + ix;
                  float p00 = ObjectConverter.toFloat(sourceData[offset], 6);
                  float p10 = ObjectConverter.toFloat(sourceData[offset + 1], 6);
                  float p01 = ObjectConverter.toFloat(sourceData[offset + sourceStride], 6);
                  float p11 = ObjectConverter.toFloat(sourceData[offset + sourceStride + 1], 6);
                  float fx = srcX - (float)ix;
                  float fy = srcY - (float)iy;
                  float gx = 1.0F - fx;
                  float gy = 1.0F - fy;
                  // Example with fx 0.25 and fy 0.5, and p00 0, p10 100, p01 200, p11 100: the
                  // blend gives 0 + 12.5 + 75 + 12.5 = 100. The 0.5 is added for rounding, and 100
                  // is stored.
                  float value = p00 * gx * gy + p10 * fx * gy + p01 * fy * gx + p11 * fx * fy + 0.5F;
                  if (value < 0.0F) {
                     value = 0.0F;
                  }

                  if (255.0F < value) {
                     value = 255.0F;
                  }

                  // Narrowing keeps the level in the low eight bits, so 200 is stored as byte -56.
                  targetData[y * targetStride + x] = (byte)value;
               } else {
                  targetData[y * targetStride + x] = sourceData[iy * sourceStride + ix];
               }
            }
         }
      }

      return target;
   }

   /**
    * Searches every pixel of a width x height grid, maps each through the transform and truncates
    * the result. It compares that to target by Manhattan distance and returns the grid pixel, not
    * its mapped position. Ties keep the first pixel in row-major order. If nothing beats the
    * starting bound width + 2 * height, the result is (0, 0).
    */
   public static IntPoint findClosestSourcePoint(int width, int height, ImageWarper.PerspectiveTransform transform, IntPoint target) {
      int bestDistance = width + height * 2;
      IntPoint best = new IntPoint(0, 0);

      for (int y = 0; y < height; y++) {
         for (int x = 0; x < width; x++) {
            float w = transform.m20 * (float)x + transform.m21 * (float)y + transform.m22;
            float srcX = (transform.m00 * (float)x + transform.m01 * (float)y + transform.m02) / w;
            float srcY = (transform.m10 * (float)x + transform.m11 * (float)y + transform.m12) / w;
            int ix = (int)srcX;
            int iy = (int)srcY;
            if (MathUtils.abs(ix - target.getX()) + MathUtils.abs(iy - target.getY()) < bestDistance) {
               bestDistance = MathUtils.abs(ix - target.getX()) + MathUtils.abs(iy - target.getY());
               best = new IntPoint(x, y);
            }
         }
      }

      return best;
   }

   public static ByteBitmap warpNearest(ByteBitmap source, IntSize size, ImageWarper.PerspectiveTransform transform, byte background) {
      // The bitmap is constructed with the background, so pixels whose source falls outside the
      // image keep it.
      ByteBitmap target = new ByteBitmap(size.getWidth(), size.getHeight(), background);
      byte[] targetData = target.data;
      byte[] sourceData = source.data;
      int sourceStride = source.width;
      int targetStride = target.width;

      for (int y = 0; y < target.height; y++) {
         for (int x = 0; x < targetStride; x++) {
            float w = transform.m20 * (float)x + transform.m21 * (float)y + transform.m22;
            float srcX = (transform.m00 * (float)x + transform.m01 * (float)y + transform.m02) / w;
            float srcY = (transform.m10 * (float)x + transform.m11 * (float)y + transform.m12) / w;
            // Nearest lookup truncates rather than rounds: a source point of (3.9, 2.1) reads
            // pixel (3, 2).
            int ix = (int)srcX;
            int iy = (int)srcY;
            if (iy >= 0 && source.height > iy && ix >= 0 && source.width > ix) {
               targetData[y * targetStride + x] = sourceData[iy * sourceStride + ix];
            }
         }
      }

      return target;
   }

   public static ByteBitmap warpNearestBetween(ByteBitmap source, IntSize size, Quadrangle from, Quadrangle to, byte background) {
      // from describes target space and to describes source space, because warpNearest maps target
      // pixels into the source.
      return warpNearest(source, size, new ImageWarper.PerspectiveTransform(from, to), background);
   }

   public static ByteBitmap warpNearestToRect(ByteBitmap source, IntSize size, Quadrangle quad, byte background) {
      // The corners sit on the outer pixels. With size 100 x 50 they are (0,0), (99,0), (99,49)
      // and (0,49), so quad's corners land on the output's edge pixels.
      Quadrangle rect = new Quadrangle(
         new FloatPoint(0.0F, 0.0F), new FloatPoint((float)(size.getWidth() - 1), 0.0F), new FloatPoint((float)(size.getWidth() - 1), (float)(size.getHeight() - 1)), new FloatPoint(0.0F, (float)(size.getHeight() - 1))
      );
      // The transform goes from the output rectangle to quad, that is, from target to source.
      return warpNearest(source, size, new ImageWarper.PerspectiveTransform(rect, quad), background);
   }

   public static ByteBitmap warpNearestToQuad(ByteBitmap source, IntSize size, Quad quad, byte background) {
      // The Quad is converted with Quadrangle(Quad), which copies corners by position.
      return warpNearestToRect(source, size, new Quadrangle(quad), background);
   }

   public static ByteBitmap warpBilinearBetween(ByteBitmap source, IntSize size, Quadrangle from, Quadrangle to, byte background) {
      return warpBilinear(source, size, new ImageWarper.PerspectiveTransform(from, to), background);
   }

   public static ByteBitmap warpBilinearToQuad(ByteBitmap source, IntSize size, Quad quad, byte background) {
      return warpBilinearToRect(source, size, new Quadrangle(quad), background);
   }

   public static ByteBitmap warpBilinearToRect(ByteBitmap source, IntSize size, Quadrangle quad, byte background) {
      Quadrangle rect = new Quadrangle(
         new FloatPoint(0.0F, 0.0F), new FloatPoint((float)(size.getWidth() - 1), 0.0F), new FloatPoint((float)(size.getWidth() - 1), (float)(size.getHeight() - 1)), new FloatPoint(0.0F, (float)(size.getHeight() - 1))
      );
      return warpBilinear(source, size, new ImageWarper.PerspectiveTransform(rect, quad), background);
   }

   public static ByteBitmap extractRegion(ByteBitmap source, IntRect region, IntSize size) {
      // The right and bottom edges sit at left + width and top + height. Example: a region with
      // left 10 and width 20, sampled into 40 columns, maps output column 39 to source x 30.
      IntPoint topRight = new IntPoint(region.getLeft() + region.getWidth(), region.getTop());
      IntPoint bottomRight = new IntPoint(region.getLeft() + region.getWidth(), region.getTop() + region.getHeight());
      IntPoint bottomLeft = new IntPoint(region.getLeft(), region.getTop() + region.getHeight());
      // Output pixels whose source falls outside the image are filled with 255.
      return warpBilinearToRect(source, size, new Quadrangle(region.getLocation(), topRight, bottomRight, bottomLeft), (byte)255);
   }

   /**
    * A 3x3 projective matrix stored row-major. Rows m0* and m1* give the x and y numerators, and
    * row m2* gives the shared divisor w.
    */
   public static class PerspectiveTransform {
      public float m00;
      public float m01;
      public float m02;
      public float m10;
      public float m11;
      public float m12;
      public float m20;
      public float m21;
      public float m22;

      /**
       * values holds the eight solved coefficients, and the ninth matrix entry is set to 1.
       */
      protected void setFromArray(double[] values) {
         this.m00 = (float)values[0];
         this.m01 = (float)values[1];
         this.m02 = (float)values[2];
         this.m10 = (float)values[3];
         this.m11 = (float)values[4];
         this.m12 = (float)values[5];
         this.m20 = (float)values[6];
         this.m21 = (float)values[7];
         this.m22 = 1.0F;
      }

      public PerspectiveTransform(Quadrangle from, Quadrangle to) {
         double[] values = ImageWarper.computeHomography(from, to);
         this.setFromArray(values);
      }

      public PerspectiveTransform(Quad from, Quad to) {
         // Both Quads are converted by position with Quadrangle(Quad) before solving.
         Quadrangle fromQuad = new Quadrangle(from);
         Quadrangle toQuad = new Quadrangle(to);
         double[] values = ImageWarper.computeHomography(fromQuad, toQuad);
         this.setFromArray(values);
      }

      protected PerspectiveTransform(double[][] matrix) {
         this.m00 = (float)matrix[0][0];
         this.m01 = (float)matrix[0][1];
         this.m02 = (float)matrix[0][2];
         this.m10 = (float)matrix[1][0];
         this.m11 = (float)matrix[1][1];
         this.m12 = (float)matrix[1][2];
         this.m20 = (float)matrix[2][0];
         this.m21 = (float)matrix[2][1];
         this.m22 = (float)matrix[2][2];
      }

      /**
       * Inverts a 3x3 copy of the fields with Matrix.inverse and wraps the result. The inverse's
       * m22 is kept as computed. Scaling all nine entries would not move any mapped point, since
       * every use divides by w.
       */
      public ImageWarper.PerspectiveTransform invert() {
         double[][] matrix = new double[3][3];
         matrix[0][0] = (double)this.m00;
         matrix[0][1] = (double)this.m01;
         matrix[0][2] = (double)this.m02;
         matrix[1][0] = (double)this.m10;
         matrix[1][1] = (double)this.m11;
         matrix[1][2] = (double)this.m12;
         matrix[2][0] = (double)this.m20;
         matrix[2][1] = (double)this.m21;
         matrix[2][2] = (double)this.m22;
         double[][] inverse = Matrix.inverse(matrix);
         return new ImageWarper.PerspectiveTransform(inverse);
      }

      public FloatPoint transformPoint(FloatPoint point) {
         float x = point.getX();
         float y = point.getY();
         // Each point maps to ((m00 x + m01 y + m02) / w, (m10 x + m11 y + m12) / w). A point
         // where w is 0 divides by zero and gives infinite or NaN coordinates.
         float w = this.m20 * x + this.m21 * y + this.m22;
         float resultX = (this.m00 * x + this.m01 * y + this.m02) / w;
         float resultY = (this.m10 * x + this.m11 * y + this.m12) / w;
         return new FloatPoint(resultX, resultY);
      }

      public IntPoint transformPoint(IntPoint point) {
         float x = (float)point.getX();
         float y = (float)point.getY();
         float w = this.m20 * x + this.m21 * y + this.m22;
         float resultX = (this.m00 * x + this.m01 * y + this.m02) / w;
         float resultY = (this.m10 * x + this.m11 * y + this.m12) / w;
         // Rounds by adding 0.5 and truncating toward zero. Positive values round to nearest,
         // while -1.7 becomes -1.
         return new IntPoint((int)(resultX + 0.5F), (int)(resultY + 0.5F));
      }

      public List<FloatPoint> transformPoints(List<FloatPoint> points) {
         // Builds a new list and only reads the input list.
         ArrayList result = new ArrayList();

         for (int i = 0; i < points.size(); i++) {
            FloatPoint point = points.get(i);
            float x = point.getX();
            float y = point.getY();
            float w = this.m20 * x + this.m21 * y + this.m22;
            float resultX = (this.m00 * x + this.m01 * y + this.m02) / w;
            float resultY = (this.m10 * x + this.m11 * y + this.m12) / w;
            result.add(new FloatPoint(resultX, resultY));
         }

         return result;
      }

      public FloatPoint[] transformPoints(FloatPoint[] points) {
         FloatPoint[] result = new FloatPoint[points.length];

         for (int i = 0; i < points.length; i++) {
            FloatPoint point = points[i];
            float x = point.getX();
            float y = point.getY();
            float w = this.m20 * x + this.m21 * y + this.m22;
            float resultX = (this.m00 * x + this.m01 * y + this.m02) / w;
            float resultY = (this.m10 * x + this.m11 * y + this.m12) / w;
            result[i] = new FloatPoint(resultX, resultY);
         }

         return result;
      }

      public List<IntPoint> transformIntPoints(List<IntPoint> points) {
         // Applies the same mapping and rounding as transformPoint(IntPoint) to each element,
         // collecting the results in a new list.
         ArrayList result = new ArrayList();

         for (int i = 0; i < points.size(); i++) {
            IntPoint point = points.get(i);
            float x = (float)point.getX();
            float y = (float)point.getY();
            float w = this.m20 * x + this.m21 * y + this.m22;
            float resultX = (this.m00 * x + this.m01 * y + this.m02) / w;
            float resultY = (this.m10 * x + this.m11 * y + this.m12) / w;
            result.add(new IntPoint((int)(resultX + 0.5F), (int)(resultY + 0.5F)));
         }

         return result;
      }

      public IntPoint[] transformIntPoints(IntPoint[] points) {
         IntPoint[] result = new IntPoint[points.length];

         for (int i = 0; i < points.length; i++) {
            IntPoint point = points[i];
            float x = (float)point.getX();
            float y = (float)point.getY();
            float w = this.m20 * x + this.m21 * y + this.m22;
            float resultX = (this.m00 * x + this.m01 * y + this.m02) / w;
            float resultY = (this.m10 * x + this.m11 * y + this.m12) / w;
            result[i] = new IntPoint((int)(resultX + 0.5F), (int)(resultY + 0.5F));
         }

         return result;
      }
   }
}
