/*
 * A mutable holder. The constructor stores the list reference and both scales as given, and the
 * setters replace them without checks, so every holder of the object sees later changes.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.numerics.IntList;

 /**
  * Bit list plus the horizontal and vertical scale it was sampled at.
  */
 class ScaledMatrix {

 public IntList getBitMatrix() {
  return bitMatrix;
 }

 public void setBitMatrix(IntList value) {
  bitMatrix = value;
 }
 private IntList bitMatrix;

 public float getScaleX() {
  return scaleX;
 }

 public void setScaleX(float value) {
  scaleX = value;
 }
 private float scaleX;

 public float getScaleY() {
  return scaleY;
 }

 public void setScaleY(float value) {
  scaleY = value;
 }
 private float scaleY;

 public ScaledMatrix(IntList bitMatrix, float scaleX, float scaleY) {
  this.bitMatrix = bitMatrix;
  this.scaleX = scaleX;
  this.scaleY = scaleY;
 }

 }
