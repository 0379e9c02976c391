/*
 * Holds a scan candidate's position, score and size, copied from another candidate, from a
 * RegionGroup's pass, angle and region count, or from a group summary's pass, angle and region
 * count.
 */
package com.aspose.barcode.internal.symbology;

public class ScanCandidate
{
    public int position = 0;
    public float score = 0;
    public int size = 0;
    public boolean fromRow = false;

    public ScanCandidate(ScanCandidate scanCandidate) {
        position = scanCandidate.position;
        score = scanCandidate.score;
        size = scanCandidate.size;
    }

    public ScanCandidate(RegionGroup.GroupSummary regionGroupSummary) {
        position = regionGroupSummary.pass;
        score = regionGroupSummary.angle;
        size = regionGroupSummary.regionCount;
    }

    /**
     * Only this constructor sets fromRow to true; the other two leave it false.
     */
    public ScanCandidate(RegionGroup regionGroup) {
        position = regionGroup.pass;
        score = regionGroup.angle;
        size = regionGroup.regions.size();
        fromRow = true;
    }
}
