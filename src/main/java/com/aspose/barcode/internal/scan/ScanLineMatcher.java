/*
 * Refines a pair of scan points, one on each of two PointSteppers, by repeatedly sampling the line
 * between them with EdgeDetector.sampleLine and moving the step indices according to the sampled
 * runs. A first loop advances both indices together. It pulls one index back when that end of the
 * line is bright or off the image and the run at that end dominates. A second loop then moves one
 * index forward until neither end run dominates. Each loop also stops on a repeated index pair or
 * once an index passes the larger image dimension.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.internal.aztec2.EdgeDetector;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;

public class ScanLineMatcher {

    /**
     * Walks two {@link PointStepper}s and adjusts their step indices until the runs
     * sampled between their points settle, then returns the resulting points.
     *
     * @param img       bitmap to sample
     * @param threshold luminance threshold used when sampling
     * @param offset    step index at which both steppers start
     * @param one       stepper for the first scan direction
     * @param two       stepper for the second scan direction
     * @param outOne    output parameter receiving the resolved point on {@code one}
     * @param outTwo    output parameter receiving the resolved point on {@code two}
     * @param trim      {@code true} when runs should be cut at their largest element
     */
    public static void matchScanLines(ByteBitmap img, int threshold, int offset,
                                      PointStepper one, PointStepper two,
                                      IntPoint[] outOne, IntPoint[] outTwo, boolean trim)
    {
        // directionTwo, declared below, records on the first trim which side of the run held the
        // largest element, and later trims keep cutting on that side.
        int i = offset, j = offset;
        // position one
        int directionTwo = 0;
        // visited holds the (i, j) pairs already accepted. Meeting one again ends the loop,
        // because the back-steps and the +2 steps can otherwise revisit a state.
        Dictionary<KeyValuePair<Integer, Integer>, Integer> visited = new Dictionary<KeyValuePair<Integer, Integer>, Integer>();
        boolean needsFill = false;
        int width = img.width;
        int height = img.height;
        while (true) {
            IntPoint pointOne = one.pointAt(i).copy();
            IntPoint pointTwo = two.pointAt(j).copy();
            if (MathUtils.max(i, j) > MathUtils.max(width, height)) {
                break;
            }

            IntList run = EdgeDetector.sampleLine(pointOne, pointTwo, threshold, img);

            // A run is trimmed only when its largest element exceeds half the sum under integer
            // division: {5,4} has max 5 > 9/2 = 4, so it is trimmed.
            if (trim && run.size() > 1 && run.max() > run.sum() / 2) {
                int toTrim = run.indexOf(run.max());
                // The side is chosen once and not re-evaluated: -1 when the first occurrence of
                // the maximum lies in the first half of the run, else 1.
                if (directionTwo == 0) {
                    if (toTrim < run.size() / 2) {
                        directionTwo = -1;
                    } else {
                        directionTwo = 1;
                    }
                }

                if (directionTwo < 0) {
                    run = run.sublist(toTrim, run.size() - 1);
                } else {
                    run = run.sublist(0, toTrim);
                }
            }
            // Until a run of three or more elements is seen, both indices advance by one. After
            // that, needsFill stays true and short runs are handled below.
            if (!needsFill) {
                if (run.size() < 3) {
                    i++;
                    j++;
                    continue;
                } else {
                    needsFill = true;
                }
            }

            if (run.size() == 1) {
                break;
            }

            // Masking to the low 8 bits compares the pixel as 0..255. Example: run {6,2,3} has sum
            // 11 and 6*2 = 12 > 11, so with pointOne bright or outside, i steps back by one. The
            // else branch mirrors this for pointTwo, using the last element.
            if (((img.getSafe(pointOne.getX(), pointOne.getY()) & 0xFF) >= threshold || isOutside(pointOne.copy(), width, height))
                    && run.get(0) >= run.get(run.size() - 1)
                    && run.get(0) * 2 > run.sum())
            {
                i--;
                continue;
            } else if (((img.getSafe(pointTwo.getX(), pointTwo.getY()) & 0xFF) >= threshold || isOutside(pointTwo.copy(), width, height))
                    && run.get(0) < run.get(run.size() - 1)
                    && run.get(run.size() - 1) * 2 > run.sum())
            {
                j--;
                continue;
            }
            KeyValuePair<Integer, Integer> pair = new KeyValuePair<Integer, Integer>(i, j);
            if (visited.containsKey(pair)) {
                break;
            }
            visited.add(pair, 0);


            // Accepted pairs advance both indices by two.
            i += 2;
            j += 2;
        }
        // position two
        visited.clear();
        // This loop starts from the indices where the first one stopped, with visited cleared.
        while (true) {
            IntPoint pointOne = one.pointAt(i).copy();
            IntPoint pointTwo = two.pointAt(j).copy();
            if (MathUtils.max(i, j) > MathUtils.max(width, height)) {
                break;
            }
            IntList run = EdgeDetector.sampleLine(pointOne, pointTwo, threshold, img);

            // Trimming here needs directionTwo already set by the first loop, so the side chosen
            // there is reused.
            if (trim && run.size() > 1 && directionTwo != 0 && run.max() > run.sum() / 2)
            {
                int toTrim = run.indexOf(run.max());

                if (directionTwo == 0) {
                    if (toTrim < run.size() / 2) {
                        directionTwo = -1;
                    } else {
                        directionTwo = 1;
                    }
                }

                if (directionTwo < 0) {
                    run = run.sublist(toTrim, run.size() - 1);
                } else {
                    run = run.sublist(0, toTrim);
                }
            }

            if (run.size() > 1) {
                // The test here uses one third of the sum. {6,2,3} gives 18 > 11, so j moves
                // forward. {2,2,2} gives 6, which is not above 6, so the loop ends at the break
                // below.
                if ( run.get(0) >= run.get(run.size() - 1) && run.get(0) * 3 > run.sum()) {
                    j++;
                    continue;
                } else if ( run.get(0) < run.get(run.size() - 1)
                        && run.get(run.size() - 1) * 3 > run.sum())
                {
                    i++;
                    continue;
                }
            } else {
                // Runs of at most one element step both indices back, and a repeated pair ends the
                // loop.
                KeyValuePair<Integer, Integer> pair = new KeyValuePair<Integer, Integer>(i, j);
                if (visited.containsKey(pair)) {
                    break;
                }
                visited.add(pair, 0);

                i--;
                j--;
                continue;
            }

            break;
        }
        // Both indices move three steps past where the loops stopped before the points are written
        // to the one-element output arrays.
        i+=3;
        j+=3;
        outOne[0] = one.pointAt(i);
        outTwo[0] = two.pointAt(j);
    }

    /**
     * True for a negative coordinate or one at or beyond width or height. Callers pass a copy of
     * the point.
     */
    private static boolean isOutside(IntPoint point, int width, int height) {
        if (point.getX() < 0 || point.getY() < 0) {
            return true;
        }

        return !(point.getX() < width && point.getY() < height);
    }
}
