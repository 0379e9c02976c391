/*
 * Nudges the inner entries of a list of boundary positions by up to one pixel. Each entry is
 * scored at its own position, one pixel after and one pixel before, by summing absolute grey-level
 * differences against its two neighbouring entries along a set of sample lines. refineAlongX moves
 * x positions and samples the given rows; refineAlongY moves y positions and samples the given
 * columns. Both only read their inputs and return a new list of the same length.
 */
package com.aspose.barcode.internal.detect;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.runtime.MathUtils;

/**
 * Moves each inner boundary by at most one pixel, towards the position whose pixels differ most
 * from both neighbouring boundaries. The first and last values are kept unchanged.
 */
public class EdgeRefiner {
    /**
     * Every inner x plus or minus one, its neighbours and every sample y must be valid bitmap
     * coordinates, since getValue reads at all of them. Lists with fewer than three entries come
     * back with their values copied unchanged.
     */
    public static IntList refineAlongX(ByteBitmap bitmap, IntList valuesX, IntList valuesY) {
        IntList res = new IntList();
        for (int i = 0; i < valuesX.size(); i++) {
            if (i == 0 || i == valuesX.size() - 1) {
                res.addItem(valuesX.get(i));
            } else {
                int last = 0;
                int now = 0;
                int next = 0;

                // Neighbours come from the unrefined input, not from res, so moving one entry
                // never changes how later entries are scored.
                int pred = (int)valuesX.get(i - 1);
                int x = (int)valuesX.get(i);
                int succ = (int)valuesX.get(i + 1);

                // Example with one row, x=10, pred=5 and succ=15, where pixels 5 and 15 are 0 and
                // pixels 9, 10 and 11 are 200, 100 and 255. Then last=200, now=510 and next=400,
                // so now wins and 11 is stored.
                for (int j = 0; j < valuesY.size(); j++) {
                    int y = (int)valuesY.get(j);

                    // last, now and next sum the contrast against both neighbours at x, x+1 and
                    // x-1 over all sample rows. A higher total marks a sharper boundary.
                    last += MathUtils.abs((bitmap.getValue(y, succ) & 0xff) - (bitmap.getValue(y, x) & 0xff));
                    last += MathUtils.abs((bitmap.getValue(y, pred) & 0xff) - (bitmap.getValue(y, x) & 0xff));

                    now += MathUtils.abs((bitmap.getValue(y, succ) & 0xff) - (bitmap.getValue(y, x + 1) & 0xff));
                    now += MathUtils.abs((bitmap.getValue(y, pred) & 0xff) - (bitmap.getValue(y, x + 1) & 0xff));

                    next += MathUtils.abs((bitmap.getValue(y, succ) & 0xff) - (bitmap.getValue(y, x - 1) & 0xff));
                    next += MathUtils.abs((bitmap.getValue(y, pred) & 0xff) - (bitmap.getValue(y, x - 1) & 0xff));
                }
                // Ties favour the current position, then x+1 over x-1.
                if (last >= now && last >= next) {
                    res.addItem(x);
                } else if (last == now) {
                    res.addItem(x);
                } else if (now >= last && now >= next) {
                    res.addItem(x + 1);
                } else if (next >= now && next >= last) {
                    res.addItem(x - 1);
                } else {
                    res.addItem(x);
                }
            }
        }
        return res;
    }

    /**
     * Same refinement as refineAlongX on the other axis, sampling every given x for each inner y.
     */
    public static IntList refineAlongY(ByteBitmap bitmap, IntList valuesX, IntList valuesY) {
        IntList res = new IntList();
        for (int i = 0; i < valuesY.size(); i++) {
            if (i == 0 || i == valuesY.size() - 1) {
                res.addItem(valuesY.get(i));
            } else {
                int last = 0;
                int now = 0;
                int next = 0;

                // As in refineAlongX, neighbours are read from the original list, not from the
                // refined result.
                int pred = (int)valuesY.get(i - 1);
                int y = (int)valuesY.get(i);
                int succ = (int)valuesY.get(i + 1);

                for (int j = 0; j < valuesX.size(); j++) {
                    int x = (int)valuesX.get(j);

                    last += MathUtils.abs((bitmap.getValue(succ, x) & 0xff) - (bitmap.getValue(y, x) & 0xff));
                    last += MathUtils.abs((bitmap.getValue(pred, x) & 0xff) - (bitmap.getValue(y, x) & 0xff));

                    now += MathUtils.abs((bitmap.getValue(succ, x) & 0xff) - (bitmap.getValue(y + 1, x) & 0xff));
                    now += MathUtils.abs((bitmap.getValue(pred, x) & 0xff) - (bitmap.getValue(y + 1, x) & 0xff));

                    next += MathUtils.abs((bitmap.getValue(succ, x) & 0xff) - (bitmap.getValue(y - 1, x) & 0xff));
                    next += MathUtils.abs((bitmap.getValue(pred, x) & 0xff) - (bitmap.getValue(y - 1, x) & 0xff));
                }

                // Same order of choices as refineAlongX: a tie between y and y+1 keeps y even when
                // y-1 scores higher.
                if (last >= now && last >= next) {
                    res.addItem(y);
                } else if (last == now) {
                    res.addItem(y);
                } else if (now >= last && now >= next) {
                    res.addItem(y + 1);
                } else if (next >= now && next >= last) {
                    res.addItem(y - 1);
                } else {
                    res.addItem(y);
                }
            }
        }
        return res;
    }
}
