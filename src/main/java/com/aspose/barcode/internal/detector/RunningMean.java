/*
 * Keeps a running mean of angles, passing each value through ImageGeometry.normalizeAngle before
 * summing; the constructor counts its seed value, so count starts at 1.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.imaging.ImageGeometry;

class RunningMean {

    public double sum = 0;

    public double count = 0;

    public double mean = 0;

    public RunningMean(float initValue) {
        sum = initValue;
        sum = ImageGeometry.normalizeAngle((float) sum);
        mean = sum;
        count = 1;
    }

    public final void add(float val) {
        float value = val;
        value = ImageGeometry.normalizeAngle(value);
        sum += value;
        count++;
        mean = sum / count;
    }
}
