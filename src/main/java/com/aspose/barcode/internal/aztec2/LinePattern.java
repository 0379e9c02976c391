/*
 * Describes one candidate pattern found on a sampled scan line: its pixel span along the line, a
 * module size derived from that span, and an image-space center projected from the line's
 * endpoints. The constructor fixes these from run lengths. Later stages attach a score, rank,
 * index, offset, selection flag and estimated position through setters, and translate shifts the
 * estimate and the center together. Instances order by module size through compareTo, and Mode
 * registers three named integer values with EnumBase.
 */
package com.aspose.barcode.internal.aztec2;

import com.aspose.barcode.internal.conversion.NumericConverter;
import com.aspose.barcode.internal.decoding.PixelSource;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.MathUtils;

public class LinePattern implements Comparable {
    /**
     * start and end are pixel offsets along the scan line, counted from its first pixel.
     */
    private int start;
    private int end;
    private int width;
    private final boolean vertical;
    /**
     * Both stay at -1 until setEstimate or translate changes them.
     */
    private float estimatedX = -1.0F;
    private float estimatedY = -1.0F;
    private int rank;
    private int index = -1;
    private boolean selected = false;
    private double score;
    private int offset;
    private IntPoint center = new IntPoint();
    private float moduleSize;

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setSelected(boolean value) {
        this.selected = value;
    }

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    /**
     * Based on estimatedY, not on the center computed in the constructor.
     */
    public int getY() {
        return NumericConverter.toInt(this.estimatedY + 0.5F, 13);
    }

    public int getX() {
        return NumericConverter.toInt(this.estimatedX + 0.5F, 13);
    }

    /**
     * start sums the runs before startRun, and end adds runs startRun through endRun inclusive.
     * With runs [4, 2, 2, 2, 2], startRun 1 and endRun 4 this gives start 4, end 12, width 8 and
     * module size 8 / 3 = 2 by integer division. endRun must exceed startRun, since equal values
     * divide by zero.
     */
    public LinePattern(IntList runs, int startRun, int endRun, PixelSource centralLine) {
        this.start = 0;
        for (int i = 0; i < startRun; i++) {
            this.start += runs.get(i);
        }
        this.end = this.start;
        for (int i = startRun; i <= endRun; i++) {
            this.end += runs.get(i);
        }
        this.width = this.end - this.start;
        setModuleSize(this.width / (endRun - startRun));
        // k and j are the line's pixel extents along x and y; the pattern is flagged vertical when
        // the line is wider than tall. The center offset is added to the start coordinate on the
        // longer axis, and the other coordinate is interpolated.
        int k = MathUtils.abs(centralLine.getStart().getX() - centralLine.getEnd().getX()) + 1;
        int j = MathUtils.abs(centralLine.getStart().getY() - centralLine.getEnd().getY()) + 1;
        float center = (getEnd() + getStart()) / 2.0F;
        int x, y;
        if (k > j) {
            this.vertical = true;
            x = NumericConverter.toInt(centralLine.getStart().getX() + center, 13);
            y = projectX(centralLine.getStart().getX(), centralLine.getStart().getY(), centralLine.getEnd().getX(), centralLine.getEnd().getY(), center, true);
        } else {
            this.vertical = false;
            y = NumericConverter.toInt(centralLine.getStart().getY() + center, 13);
            x = projectY(centralLine.getStart().getX(), centralLine.getStart().getY(), centralLine.getEnd().getX(), centralLine.getEnd().getY(), center, true);
        }
        setCenter(new IntPoint(x, y));
    }

    /**
     * Moves the estimate and the center by the same step so they stay consistent.
     */
    public final void translate(int xStep, int yStep) {
        this.estimatedX += xStep;
        this.estimatedY += yStep;
        setCenter(new IntPoint(getCenter().getX() + xStep, getCenter().getY() + yStep));
    }

    /**
     * Gives the x on line (x0,y0)-(x1,y1) at y units past y0, which equals x0 + y * (x1 - x0) /
     * (y1 - y0); for (10,20)-(14,28) and y = 4, v1 is 14 - 4 * 4 / 8 = 12.
     */
    private int projectY(int x0, int y0, int x1, int y1, float y, boolean round) {
        int result;
        if (round) {
            double v1 = x1 - 1.0 * (y1 - y0 - y) * (x1 - x0) / (y1 - y0);
            result = NumericConverter.toInt(0.5 + v1, 14);
        } else {
            result = NumericConverter.toInt(x1 - 1.0 * (y1 - y0 - y) * (x1 - x0) / (y1 - y0), 14);
        }
        return result;
    }

    /**
     * Gives y0 plus x * (y1 - y0) / (x1 - x0), the y reached x units along the line from x0; for
     * (0,5)-(8,9) and x = 4 that is 5 + 2 = 7, before the 0.5 added when round is set.
     */
    private int projectX(int x0, int y0, int x1, int y1, float x, boolean round) {
        int result;
        if (round) {
            double v1 = 1.0 * (x0 + x - x0) * (y1 - y0) / (x1 - x0);
            result = NumericConverter.toInt(0.5 + v1 + y0, 14);
        } else {
            result = NumericConverter.toInt(1.0 * (x0 + x - x0) * (y1 - y0) / (x1 - x0) + y0, 14);
        }
        return result;
    }

    public boolean isVertical() {
        return vertical;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public IntPoint getCenter() {
        return center.copy();
    }

    public void setCenter(IntPoint center) {
        this.center = center.copy();
    }

    public float getModuleSize() {
        return this.moduleSize;
    }

    public void setModuleSize(float value) {
        this.moduleSize = value;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getRank() {
        return this.rank;
    }

    public void setRank(int value) {
        this.rank = value;
    }

    public void setEstimate(float xx, float yy) {
        this.estimatedX = xx;
        this.estimatedY = yy;
    }

    /**
     * The sign follows the difference of the two module sizes after conversion to int.
     */
    public int compareModuleSize(LinePattern other) {
        return NumericConverter.toInt(this.getModuleSize() - other.getModuleSize(), 13);
    }

    /**
     * Returns the rounded getX value as a float, not the raw estimate.
     */
    public float getPreciseX() {
        return this.getX();
    }

    public float getPreciseY() {
        return this.getY();
    }

    /**
     * obj must be a LinePattern; any other type fails the cast.
     */
    @Override
    public int compareTo(Object obj) {
        return compareModuleSize((LinePattern) obj);
    }

    public static final class Mode extends EnumBase {
        public static final int COMPACT = 0;
        public static final int REGULAR = 1;
        public static final int RUNE = 2;

        private Mode() {
        }

        static {
            register(new SimpleInfo(Mode.class, Integer.class) {
                {
                    addValue("Compact", 0L);
                    addValue("Regular", 1L);
                    addValue("Rune", 2L);
                }
            });
        }
    }
}
