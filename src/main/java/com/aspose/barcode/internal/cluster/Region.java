/*
 * Holds a rectangle with a kind code and a group number, the unit that Clusterer clusters and
 * merges, and Direction names the four kind codes that Clusterer.quantizeAngle produces.
 */
package com.aspose.barcode.internal.cluster;

import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.runtime.EnumBase;

public class Region {
    public IntRect bounds;
    public int group;
    public int kind;

    public Region() {
        this.kind = 0;
        this.group = 1;
        this.bounds = IntRect.EMPTY.copy();
    }

    /**
     * The bounds are written into a rectangle owned by this region through copyTo, and the
     * argument itself is not kept.
     */
    public Region(IntRect bounds, int kind, int group) {
        this.kind = 0;
        this.group = 1;
        this.bounds = IntRect.EMPTY.copy();
        bounds.copyTo(this.bounds);
        this.kind = kind;
        this.group = group;
    }

    public Region(Region other) {
        this.kind = 0;
        this.group = 1;
        this.bounds = IntRect.EMPTY.copy();
        other.bounds.copyTo(this.bounds);
        this.kind = other.kind;
        this.group = other.group;
    }

    /**
     * Direction values are registered with EnumBase under names that carry an sa prefix and differ
     * from the Java field names.
     */
    public static final class Direction extends EnumBase {
        public static final int DIAGONAL_3PI4 = 3;
        public static final int DIAGONAL_PI4 = 2;
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;

        private Direction() {
        }

        static {
            EnumBase.register(new EnumBase.SimpleInfo(Direction.class, Integer.class) {
                {
                    addValue("saHorizontal", 0L);
                    addValue("saVertical", 1L);
                    addValue("saDiagonalPi4", 2L);
                    addValue("saDiagonal3Pi4", 3L);
                }
            });
        }
    }
}
