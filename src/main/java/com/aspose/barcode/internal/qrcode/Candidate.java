/*
 * Holds one attempt at locating a QR symbol: the pattern set it was built from, four corner
 * points, the matched size and a quality score. Version and quality stay -1 until the detector
 * fills them in.
 */
package com.aspose.barcode.internal.qrcode;

import com.aspose.barcode.internal.detector.PatternSet;
import com.aspose.barcode.internal.drawing.FloatPoint;

class Candidate {
    public PatternSet image = null;
    public FloatPoint topLeft = new FloatPoint(0.0F, 0.0F);
    public FloatPoint topRight = new FloatPoint(0.0F, 0.0F);
    public FloatPoint bottomLeft = new FloatPoint(0.0F, 0.0F);
    public FloatPoint bottomRight = new FloatPoint(0.0F, 0.0F);
    public int version = -1;
    public int quality = -1;

    public Candidate(PatternSet patterns) {
        this.image = patterns;
    }

    /**
     * Gives the copy its own corner points by copying values into this object's FloatPoint
     * instances. The pattern set is rebuilt through the PatternSet constructor.
     */
    public Candidate(Candidate other) {
        this.image = new PatternSet(other.image);
        other.topLeft.copyTo(this.topLeft);
        other.topRight.copyTo(this.topRight);
        other.bottomLeft.copyTo(this.bottomLeft);
        other.bottomRight.copyTo(this.bottomRight);
        this.version = other.version;
        this.quality = other.quality;
    }

    /**
     * Three int slots, each -1 until set.
     */
    static class Triplet {
        public int first = -1;
        public int second = -1;
        public int third = -1;

        public Triplet() {
        }

        public Triplet(int first, int second, int third) {
            this.first = first;
            this.second = second;
            this.third = third;
        }
    }
}
