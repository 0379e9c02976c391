/*
 * One chain step: scale, translation, or rotation about offsets by angle.
 */
package com.aspose.barcode.internal.decoding;

class TransformStep {
 public int offsetX;
 public int offsetY;
 public float angle = 0f;
 public float scaleX;
 public float scaleY;
 public boolean scaling = false;
}
