/*
 * Holds three independent settings as a mutable bean: an enabled flag, an integer threshold and an
 * inverted flag. No setter checks or links values, so threshold accepts any int.
 */
package com.aspose.barcode.internal.text;

public class ReadOptions {
    private boolean enabled;
    private int threshold;
    private boolean inverted;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getThreshold() {
        return threshold;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
