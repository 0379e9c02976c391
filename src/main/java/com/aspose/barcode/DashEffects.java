/*
 * Shared Android dash styles, each given as alternating on and off interval lengths; dash starts
 * at phase 0 and the others at 25.
 */
package com.aspose.barcode;

import android.graphics.DashPathEffect;

final class DashEffects
{
    static final DashPathEffect dash = new DashPathEffect(new float[] { 7, 3 }, 0);
    static final DashPathEffect dot = new DashPathEffect(new float[] { 2, 3 }, 25);
    static final DashPathEffect dashDot = new DashPathEffect(new float[] { 7, 3, 2, 3 }, 25);
    static final DashPathEffect dashDotDot = new DashPathEffect(new float[] { 7, 3, 2, 3, 2, 3 }, 25);
}
