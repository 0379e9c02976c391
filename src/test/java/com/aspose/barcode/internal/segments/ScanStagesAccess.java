package com.aspose.barcode.internal.segments;
public class ScanStagesAccess {
    public static java.util.List scanFirst(com.aspose.barcode.internal.bitmap.ByteBitmap g, java.util.List c, com.aspose.barcode.internal.termination.TerminationCheck t) { return ScanStages.scanFirst(g, c, t); }
}
