/*
 * Collects the grid cells of one candidate region along with running sums of four directional
 * energies and two energy totals. From those sums it derives an orientation, four edge lines,
 * their corners and two side lengths, and then decides whether the region is kept. Callers feed
 * cells through accumulate and then call analyze. analyze must run before isCandidate, because
 * isCandidate reads the side lengths, maxValue, range and boundingRect that analyze stores in
 * geometry. Inside analyze, energy statistics feed the angle, the angle feeds the edges and
 * corners, and the bounds found there feed the bounding rectangle and fill ratio.
 */
package com.aspose.barcode.internal.binarization;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.PlaneGeometry;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.imaging.Line;

import java.util.Arrays;

public class Candidate {
    public ItemList<IntPoint> points = new ItemList<IntPoint>();
    
    public IntRect bounds = new IntRect();

    /**
     * Indexed by Direction.getIndex(); each slot is the sum of that direction's value over every
     * accumulated cell.
     */
    public float[] energies = new float[4];
    public float energyLow = 0.0f;
    public float energySum = 0.0f;
    public float[] meanEnergies = new float[4];
    public float meanEnergy = 0.0f;
    /**
     * Index into meanEnergies of the largest mean, refreshed on every accumulate call.
     */
    public int dominantDirection = 0;

    /**
     * Multiplies coordinates when mapping back to image pixels; isCandidate squares it to turn a
     * cell count into a pixel area.
     */
    public int scale = 1;
    public int density = 1;
    public CellStatistics geometry = new CellStatistics();

    /**
     * visited and fixed are read and set by region grouping; a fixed candidate always forms its
     * own region and is never merged.
     */
    public boolean visited = false;
    public boolean fixed = false;

    private final int minArea;

    public Candidate(int minArea) {
        this.minArea = minArea;
    }

    /**
     * Adds cell (i, j) and updates every running sum and mean at once, so the means and
     * dominantDirection are valid after any number of calls.
     */
    public void accumulate(ExtendedOrientationField data, int i, int j) {
        IntPoint point;
        point = new IntPoint(i, j);
        this.points.add(point);

        this.energies[Direction.Horizontal.getIndex()] += data.getHorizontal().get(i, j);
        this.energies[Direction.Angle45.getIndex()] += data.getDiagonal45().get(i, j);
        this.energies[Direction.Vertical.getIndex()] += data.getVertical().get(i, j);
        this.energies[Direction.Angle135.getIndex()] += data.getDiagonal135().get(i, j);

        this.energyLow += data.getSecondary().get(i, j);
        this.energySum += data.getPrimary().get(i, j);

        // points.size() is at least one here because the point was just added, so the division
        // cannot be by zero.
        this.meanEnergy = this.energySum / this.points.size();

        for (int dir = 0; dir < this.energies.length; dir++) {
            this.meanEnergies[dir] = this.energies[dir] / this.points.size();
        }

        float max = 0f;
        int j2 = 0;
        // Strict comparison keeps the lowest index on ties; if no mean is above zero, direction 0
        // is chosen.
        for (int dir = 0; dir < this.meanEnergies.length; dir++) {
            float ed = this.meanEnergies[dir];
            if (max < ed) {
                j2 = dir;
                max = ed;
            }
        }

        this.dominantDirection = j2;
    }

    public boolean isValid() {
        return false;
    }

    /**
     * Needs computeEnergyStats first: count holds the strongest channel index and channelScores
     * the min-shifted energies. It finds the strongest channel outside that index and its mapBits
     * partner, and uses the imbalance between that weaker channel and its own partner to tilt the
     * base angle of the strongest direction by up to PI/8.
     */
    private void estimateAngle() {
        int mainIdx = this.geometry.count;
        float[] mainEnergies = Arrays.copyOf(this.geometry.channelScores, this.geometry.channelScores.length);
        float maxEnergyWeak = 0.0f;
        int maxEnergyWeakIdx = 0;
        int mainIdxOpposite = ImageThresholds.mapBits(mainIdx);

        for (int dir = 0; dir < mainEnergies.length; dir++) {
            if (dir == mainIdx || dir == mainIdxOpposite) continue;

            if (maxEnergyWeak < mainEnergies[dir]) {
                maxEnergyWeakIdx = dir;
                maxEnergyWeak = mainEnergies[dir];
            }
        }

        int maxEnergyWeakOppositeIdx = ImageThresholds.mapBits(maxEnergyWeakIdx);

        float maxEnergyWeakOpposite = mainEnergies[maxEnergyWeakOppositeIdx];
        float maxEnergyDiff = Math.abs(maxEnergyWeak - maxEnergyWeakOpposite);

        float maxEnergyStrongOpposite = mainEnergies[mainIdx];
        // A weak strongest channel (no more than three times the imbalance) is raised by the
        // imbalance before it is stored.
        if (maxEnergyStrongOpposite <= 3 * maxEnergyDiff) {
            maxEnergyStrongOpposite += maxEnergyDiff;
        }

        float sign = 1;
        float angleStart = 0;
        switch (mainIdx) {
            case 0:
                if (Direction.Angle135.getIndex() == maxEnergyWeakIdx) {
                    sign = -1;
                }
                angleStart = 0;
                break;
            case 1:
                if (Direction.Horizontal.getIndex() == maxEnergyWeakIdx) {
                    sign = -1;
                }
                angleStart = (float) Math.PI / 4;
                break;
            case 2:
                if (Direction.Angle45.getIndex() == maxEnergyWeakIdx) {
                    sign = -1;
                }

                angleStart = (float) Math.PI / 2;
                break;
            case 3:
                if (Direction.Vertical.getIndex() == maxEnergyWeakIdx) {
                    sign = -1;
                }
                angleStart = -(float) Math.PI / 4;
                break;
            default:
                break;
        }

        // Example: mainIdx 1, imbalance 4, strongest score 10, weak index not Horizontal: PI/4 +
        // PI/8 * 0.4, about 0.785 + 0.157 = 0.942. If every channel is equal, the divisor is zero
        // and float division gives NaN, with no exception.
        angleStart += sign * (((float) Math.PI / 8) * (maxEnergyDiff / mainEnergies[mainIdx]));
        this.geometry.brightness = maxEnergyStrongOpposite + maxEnergyDiff;
        this.geometry.contrast = angleStart;
    }

    /**
     * min and max start from channel 0, so the loop visits channels 1 to 3, and energy is the sum
     * of those three. range is that sum minus the largest channel.
     */
    private void computeEnergyStats() {
        float colorEnergy = 0;
        float maxColorEnergy = 0;

        int index = 0;
        float energy = 0;
        float[] channels = Arrays.copyOf(this.energies, this.energies.length);

        float max = channels[0];
        float min = channels[0];

        for (int i = 1; i < channels.length; i++) {
            energy += channels[i];

            if (channels[i] < min) {
                min = channels[i];
            }

            if (max < channels[i]) {
                max = channels[i];
            }
        }

        float range = energy - max;

        // Shifts the channels so the smallest becomes 0; for example, [5, 9, 7, 5] becomes [0, 4,
        // 2, 0], which gives a max of 4 at index 1.
        for (int i = 0; i < channels.length; i++) {
            channels[i] -= min;
        }

        max = channels[0];
        for (int i = 1; i < channels.length; i++) {
            if (max < channels[i]) {
                max = channels[i];
            }
        }

        // The first index holding the max wins on ties.
        for (int i = 0; i < channels.length; i++) {
            if (max == channels[i]) {
                index = i;
                break;
            }
        }

        this.geometry.minValue = min;
        this.geometry.maxValue = max;
        this.geometry.range = range;
        this.geometry.channelScores = channels;
        this.geometry.count = index;
    }

    private void computeBoundingRect() {
        // Extents are inclusive, so minX 3 and maxX 7 give width 5.
        this.geometry.boundingRect = new IntRect(this.geometry.bounds.minX.getX(), this.geometry.bounds.minY.getY(), this.geometry.bounds.maxX.getX() - this.geometry.bounds.minX.getX() + 1, this.geometry.bounds.maxY.getY() - this.geometry.bounds.minY.getY() + 1);
    }

    /**
     * Rebuilds geometry.bounds from the points, then draws edge lines at the angle in
     * geometry.contrast through the extreme points. It intersects them into corners and stores two
     * side lengths in startAngle and endAngle.
     */
    private void computeCorners(int width, int height) {
        geometry.bounds = new BoundingBox(points);
        Line lineX = new Line(new IntPoint(0, 0), new IntPoint(0, height - 1));
        Line lineY = new Line(new IntPoint(0, 0), new IntPoint(width - 1, 0));
        
        // For angles steeper than PI/4 the roles of the angle and normal lines are swapped, so
        // that top and bottom stay across the tilt.
        boolean mode = 0.7853981633974483 < Math.abs(geometry.contrast);

        if (mode) {
            geometry.topEdge = PlaneGeometry.lineFromAngleD(geometry.contrast, geometry.bounds.minY);
            geometry.bottomEdge = PlaneGeometry.lineFromAngleD(geometry.contrast, geometry.bounds.maxY);
            geometry.leftEdge = PlaneGeometry.lineFromNormalAngleD(geometry.contrast, geometry.bounds.minX);
            geometry.rightEdge = PlaneGeometry.lineFromNormalAngleD(geometry.contrast, geometry.bounds.maxX);
        } else {
            geometry.topEdge = PlaneGeometry.lineFromNormalAngleD(geometry.contrast, geometry.bounds.minY);
            geometry.bottomEdge = PlaneGeometry.lineFromNormalAngleD(geometry.contrast, geometry.bounds.maxY);
            geometry.leftEdge = PlaneGeometry.lineFromAngleD(geometry.contrast, geometry.bounds.minX);
            geometry.rightEdge = PlaneGeometry.lineFromAngleD(geometry.contrast, geometry.bounds.maxX);
        }

        // A pair of edges with no intersection yields the origin as its corner.
        geometry.cornerTopLeft = PlaneGeometry.intersectionOrDefault(geometry.topEdge, geometry.leftEdge, new IntPoint());
        geometry.cornerTopRight = PlaneGeometry.intersectionOrDefault(geometry.topEdge, geometry.rightEdge, new IntPoint());
        geometry.cornerBottomLeft = PlaneGeometry.intersectionOrDefault(geometry.bottomEdge, geometry.leftEdge, new IntPoint());
        geometry.cornerBottomRight = PlaneGeometry.intersectionOrDefault(geometry.bottomEdge, geometry.rightEdge, new IntPoint());

        // The side lengths are swapped with the mode, so endAngle/startAngle acts as an aspect
        // ratio that isCandidate tests against the same limits whatever the tilt.
        if (mode) {
            geometry.startAngle = PlaneGeometry.distance(geometry.cornerTopLeft, geometry.cornerBottomLeft);
            geometry.endAngle = PlaneGeometry.distance(geometry.cornerTopLeft, geometry.cornerTopRight);
        } else {
            geometry.startAngle = PlaneGeometry.distance(geometry.cornerTopLeft, geometry.cornerTopRight);
            geometry.endAngle = PlaneGeometry.distance(geometry.cornerTopLeft, geometry.cornerBottomLeft);
        }
    }

    /**
     * Applies rejection rules in order, with the cheap energy and shape ratios first and the
     * Otsu-based density last. It returns false as soon as any rule fails.
     */
    public boolean isCandidate(ByteBitmap image, int width, int height) {
        // Area in source pixels; for example, 500 cells at scale 2 give 2000.
        float area = points.size() * scale * scale;
        float k = width * height;

        if (area < minArea) return false;
        
        // When the secondary energy exceeds a third of the primary sum, the region survives only
        // if maxValue is at least 4 times range and the sides differ by at least 2.5 times.
        if (energySum / 3 < energyLow && (!(4 <= geometry.maxValue / geometry.range) || !(2.5 <= geometry.endAngle / geometry.startAngle))) return false;

        if (energySum / 2 < energyLow) return false;

        float df = (float) (geometry.startAngle * geometry.endAngle);
        // Rejects regions whose side product exceeds 2.15 times the cell count (sparse fill) while
        // the secondary energy is above a sixth.
        if ((points.size() * 2.15f < df && energySum / 6 < energyLow)) return false;

        if (geometry.endAngle < geometry.startAngle / 4.0 && geometry.endAngle * (float) scale < 60.0) return false;

        if (energySum / 10 < energyLow && geometry.endAngle < geometry.startAngle / 5.0) return false;

        // Density is computed only after the cheaper tests pass, because it crops and binarizes
        // the image.
        computeDensity(image);

        if (geometry.edgeWeight < 0.23 && !(geometry.startAngle * 1.5 < geometry.endAngle) && !(area < 20000 && 0.4 < area / k) && !(energyLow < energySum / 15 && 0.1 < geometry.edgeWeight)) return false;

        if (geometry.edgeWeight < 0.1 && geometry.endAngle / geometry.startAngle < 2.5 && ((area / k > 0.004 && geometry.endAngle / geometry.startAngle < 2.0) || (geometry.edgeWeight < 0.02))) return false;

        return true;
    }

    /**
     * Crops the image to boundingRect clipped to the bitmap and binarizes the crop with Otsu.
     * edgeWeight becomes the share of the region's points that fall on zero pixels in the
     * binarized crop.
     */
    private void computeDensity(ByteBitmap image) {
        ByteBitmap cropBitmap = ImageOps.cropBitmap(image, ImageOps.clipRectToBitmap(image, (geometry.boundingRect)));

        ByteBitmap corpBinarized = ThresholdBinarizer.binarizeOtsu(cropBitmap);

        int xMin = geometry.boundingRect.getX();
        int yMin = geometry.boundingRect.getY();

        geometry.saturation = 0.0f;
        for (int i = 0; i < points.size(); i++) {
            IntPoint point = points.get(i);

            // Points are shifted by the rectangle origin into crop coordinates.
            if (corpBinarized.getValue(point.getX() - xMin, point.getY() - yMin) == 0) {
                geometry.saturation++;
            }
        }

        geometry.edgeWeight = geometry.saturation / points.size();
    }

    public void analyze(ByteBitmap image) {
        computeEnergyStats();
        estimateAngle();
        computeCorners(image.width, image.height);
        computeBoundingRect();
        // Fill ratio of the bounding rectangle; for example, 60 points in a 10 by 8 box give 0.75.
        geometry.confidence = 1f * points.size() / (this.geometry.boundingRect.getWidth() * this.geometry.boundingRect.getHeight());
    }
}
