/*
 * Base for point mappings: subclasses rewrite an x,y float array in place, and transformPoint
 * routes one point through it.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.drawing.FloatPoint;

public abstract class PointTransform {
 public abstract void transformPoints(float[] points);

 public FloatPoint transformPoint(float x, float y) {
  float[] points = new float[] {x, y};
  transformPoints(points);
  return new FloatPoint(points[0], points[1]);
 }

 PointTransform() {
 }
}
