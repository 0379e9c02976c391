package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.NetArray;

///  Barcode recognition settings holder.
///
public class Settings
{
    /// code ratio multiplier for the ray offset, clamped to minRayOffset..maxRayOffset.
    ///
    public double rayOffsetScale = 1;

    /// second code ratio multiplier, clamped to minRayOffset..maxRayOffset.
    ///
    public double lineOffsetScale = 1;

    /// upper limit of the scaled ray offset.
    ///
    public double maxRayOffset = 5;

    /// minimum ray offset
    ///
    public double minRayOffset = 2;

    /// pairs of code ratio multiplier and minimum shift used to place ray points
    ///
    public double[][] offsets = new double[][] { new double[] { 0.5, 1.5 }, new double[] { 1, 2.5 }, new double[] { 1.5, 3 } };

    /// code ratio multiplier for the start shift of the edge points
    ///
    public double edgeStartScale = 1;

    /// lower limit of the scaled start shift
    ///
    public double minEdgeStart = 3;

    /// code ratio multiplier for the end shift of the edge points
    ///
    public double edgeEndScale = 7;

    /// lower limit of the scaled end shift
    ///
    public double minEdgeEnd = 20;

    /// code ratio multiplier for the allowed distance of segment starts, limited by maxStartClip.
    ///
    public double startClipScale = 2;

    /// upper limit of the allowed distance of segment starts.
    ///
    public double maxStartClip = 3;

    /// code ratio multiplier for the allowed distance of segment ends, limited by maxEndClip.
    ///
    public double endClipScale = 2;

    /// upper limit of the allowed distance of segment ends.
    ///
    public double maxEndClip = 3;

    public Settings()
    {
    }

    /**
     * Creates a copy of other that does not share its offsets array.
     */
    public Settings(Settings other)
    {
        this.rayOffsetScale = other.rayOffsetScale;
        this.lineOffsetScale = other.lineOffsetScale;
        this.maxRayOffset = other.maxRayOffset;
        this.minRayOffset = other.minRayOffset;
        // the offsets array is copied, not shared
        this.offsets = ObjectConverter.adaptTo(NetArray.wrapRanked(other.offsets, 2).cloneArray(), double[][].class);
        this.edgeStartScale = other.edgeStartScale;
        this.minEdgeStart = other.minEdgeStart;
        this.edgeEndScale = other.edgeEndScale;
        this.minEdgeEnd = other.minEdgeEnd;
        this.startClipScale = other.startClipScale;
        this.maxStartClip = other.maxStartClip;
        this.endClipScale = other.endClipScale;
        this.maxEndClip = other.maxEndClip;
    }
}
