/*
 * Holds hit, miss and total counters on top of DetectionResult.
 */
package com.aspose.barcode.internal.qrcode;

class ScanCounts extends DetectionResult
{
    public int hits;
    public int misses;
    public int total;
}
