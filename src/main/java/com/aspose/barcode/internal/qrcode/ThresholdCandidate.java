/*
 * A DetectionResult subtype that adds no fields or methods of its own.
 */
package com.aspose.barcode.internal.qrcode;

class ThresholdCandidate extends DetectionResult {
}
