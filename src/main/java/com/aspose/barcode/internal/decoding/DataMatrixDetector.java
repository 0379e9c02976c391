/*
 * Finds the four corners of a skewed DataMatrix in a candidate region, measures its skew and
 * produces an upright, binarized crop of it. detect runs detectWithRotation on a new detector,
 * which first screens the region by area, by bounds and, for small regions, by blob count. It then
 * calls detectRectangle for the corners. detectRectangle scans slanted lines near each side of the
 * region with sampleEdgeLines, intersects the longest runs found, vets them with hasAlignedPairs
 * and hasConsistentSides, and returns a padded quad. The skew of that quad's left side then drives
 * rotateAndCrop, which rotates, thresholds and trims the crop.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.blob.BlobProcessor;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.comparators.PointAscComparator;
import com.aspose.barcode.internal.comparators.PointDescComparator;
import com.aspose.barcode.internal.comparators.PointRowComparator;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.IntSize;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.geometry.PointPair;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.imaging.ThresholdBinarizer;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.grid.Quad;

import java.util.ArrayList;
import java.util.List;

/**
 * Class for finding a rotated DataMatrix in a candidate region
 * and returning it deskewed and cropped
 */
public class DataMatrixDetector {
    //region Nested classes

    public static class DetectionResult {
        /**
         * As built by detectWithRotation, 1 marks a pixel above the Otsu threshold and 0 one at or
         * below it.
         */
        public ByteBitmap bits;
        /**
         * Skew in degrees measured from the left side of anchor; the bitmap was rotated by its
         * negation.
         */
        public float angle;
        /**
         * Corners of bits itself, from (0,0) to (width-1, height-1).
         */
        public Quad quad;
        /**
         * Corners in source-image coordinates; the constructor leaves this null and
         * detectWithRotation sets it afterwards.
         */
        public Quad anchor;

        public DetectionResult(ByteBitmap bits, float angle, Quad quad) {
            this.bits = bits;
            this.angle = angle;
            this.quad = quad;
        }

    }
    //endregion

    /**
     * Finds the DataMatrix
     *
     * @param image  source image
     * @param region DataMatrix candidate region
     * @return the detection result, or null if nothing was found
     */
    public static DetectionResult detect(ByteBitmap image, CandidateRegion region, TerminationCheck terminator) {
        // Each call runs on a new instance; the detector has no fields, so calls share no state.
        return new DataMatrixDetector().detectWithRotation(image, region, terminator);
    }

    /**
     * Finds the DataMatrix rectangle
     *
     * @param image source image
     * @param p1    left upper corner of the ROI
     * @param p2    right lower corner of the ROI
     * @return coordinates of the rectangle, if it was found.
     * If no rectangle, only part of the rectangle was found (no crossing edges), null will be returned
     */
    private Quad detectRectangle(ByteBitmap image, IntPoint p1, IntPoint p2) {
        int w = MathUtils.abs(p2.getX() - p1.getX());
        int h = MathUtils.abs(p2.getY() - p1.getY());

        // Scan lines are spaced one twentieth of the region apart, with a minimum of 2 pixels.
        int yStep = h / 20;
        int xStep = w / 20;

        yStep = (yStep < 2) ? 2 : yStep;
        xStep = (xStep < 2) ? 2 : xStep;

        float edgeWidth = 0.2F;
        float edgeHeight = 0.2F;

        List<PointPair> candidatesFromLeftUpBottom = new ArrayList<PointPair>();

        // Top-to-bottom lines start and end within the leftmost and rightmost 20% of the width.
        // Every start offset is paired with every end offset, so slanted lines are tried as well.
        // For w = 100, xStep 5 and limit 20 give offsets 0,5,...,20, which makes 25 pairs per side
        // and 50 lines.
        int factor = w;
        int limit = ObjectConverter.toInt(factor * edgeWidth, 13);

        for (int y = 0; y <= limit; y += xStep) {
            for (int ty = 0; ty <= limit; ty += xStep) {
                candidatesFromLeftUpBottom.add(new PointPair(new IntPoint(p1.getX() + y, p1.getY()), new IntPoint(p1.getX() + ty, p2.getY())));
                // Mirrored on the right side; the -1 places offset 0 at p2.x - 1.
                candidatesFromLeftUpBottom.add(new PointPair(new IntPoint(p2.getX() - y - 1, p1.getY()), new IntPoint(p2.getX() - ty - 1, p2.getY())));
            }
        }

        // horizontalLinesData holds the runs found on these top-to-bottom lines.
        List<PointPair> horizontalLinesData = sampleEdgeLines(image, p1.copy(), p2.copy(), candidatesFromLeftUpBottom);

        List<PointPair> candidatesFromLeftHorisontalRight = new ArrayList<PointPair>();

        // Left-to-right lines, offset within the top and bottom 20% of the height and stepped by
        // yStep.
        factor = h;
        limit = ObjectConverter.toInt(factor * edgeHeight, 13);

        for (int y = 0; y <= limit; y += yStep) {
            for (int ty = 0; ty <= limit; ty += yStep) {
                candidatesFromLeftHorisontalRight.add(new PointPair(new IntPoint(p1.getX(), p1.getY() + y), new IntPoint(p2.getX(), p1.getY() + ty)));
                candidatesFromLeftHorisontalRight.add(new PointPair(new IntPoint(p1.getX(), p2.getY() - 1 - y), new IntPoint(p2.getX(), p2.getY() - 1 - ty)));
            }
        }

        List<PointPair> verticalLinesData = sampleEdgeLines(image, p1.copy(), p2.copy(), candidatesFromLeftHorisontalRight);


        // Rejects the region when both sets have most of their ends lined up on a common
        // coordinate.
        if (hasAlignedPairs(horizontalLinesData, true) && hasAlignedPairs(verticalLinesData, false))
            return null;

        // Both sets are needed, because corners come from crossing one line of each.
        if ((horizontalLinesData.size() == 0) || (verticalLinesData.size() == 0))
            return null;

        ItemList<IntPoint> cornerPoints = new ItemList<IntPoint>();
        for (PointPair lineFromLeft : horizontalLinesData)
            for (PointPair lineFromUp : verticalLinesData) {
                // Every top-to-bottom run is intersected with every left-to-right run. The (-1,-1)
                // that intersectLines returns for parallel lines fails the positive-coordinate
                // test, and duplicates are dropped.
                IntPoint intersectionPoint = intersectLines(lineFromLeft.first, lineFromLeft.second, lineFromUp.first, lineFromUp.second).copy();
                if ((intersectionPoint.getX() > 0) && (intersectionPoint.getY() > 0) && (intersectionPoint.getX() <= p2.getX()) && (intersectionPoint.getY() <= p2.getY())) {
                    if (!cornerPoints.contains(intersectionPoint))
                        cornerPoints.add(intersectionPoint.copy());
                }
            }

        // No crossing inside the region means there is no rectangle.
        if (cornerPoints.size() == 0)
            return null;

        cornerPoints.sort(new PointRowComparator());

        // leftBorderList holds the top endpoints of the top-to-bottom runs, rightBorderList their
        // bottom endpoints, and lowBorderList the right endpoints of the left-to-right runs.
        // Element 0 of each list after sorting is taken as a corner.
        ItemList<IntPoint> leftBorderList = new ItemList<IntPoint>();
        for (PointPair pair : horizontalLinesData)
            leftBorderList.add(pair.first);
        leftBorderList.sort(new PointAscComparator());

        ItemList<IntPoint> rightBorderList = new ItemList<IntPoint>();
        for (PointPair pair : horizontalLinesData)
            rightBorderList.add(pair.second);
        rightBorderList.sort(new PointRowComparator());

        ItemList<IntPoint> lowBorderList = new ItemList<IntPoint>();
        for (PointPair pair : verticalLinesData)
            lowBorderList.add(pair.second);
        lowBorderList.sort(new PointDescComparator());

        // The fourth corner completes a parallelogram: (x0, y0) = low + left - right. With left
        // (10,10), right (12,90) and low (92,88) this gives (90,8).
        int x0 = lowBorderList.get(0).getX() - (rightBorderList.get(0).getX() - leftBorderList.get(0).getX());
        int y0 = leftBorderList.get(0).getY() - (rightBorderList.get(0).getY() - lowBorderList.get(0).getY());

        // A corner that lands on a pixel at or below 128 is traced first horizontally, then
        // vertically. The direction is -1 towards the left or top and 1 towards the right or
        // bottom.
        IntPoint ptLeftUp = leftBorderList.get(0).copy();
        if ((image.getSafe(ptLeftUp) & 0xFF) <= 128) {
            PointMath.traceHorizontal(ptLeftUp, -1, image, 129).copyTo(ptLeftUp);
            PointMath.traceVertical(ptLeftUp, -1, image, 129).copyTo(ptLeftUp);
        }

        IntPoint ptRightUp = new IntPoint(x0, y0);
        if ((image.getSafe(ptRightUp) & 0xFF) <= 128) {
            PointMath.traceHorizontal(ptRightUp, 1, image, 129).copyTo(ptRightUp);
            PointMath.traceVertical(ptRightUp, -1, image, 129).copyTo(ptRightUp);
        }

        IntPoint ptLeftBottom = rightBorderList.get(0).copy();
        if ((image.getSafe(ptLeftBottom) & 0xFF) <= 128) {
            PointMath.traceHorizontal(ptLeftBottom, -1, image, 129).copyTo(ptLeftBottom);
            PointMath.traceVertical(ptLeftBottom, 1, image, 129).copyTo(ptLeftBottom);
        }

        IntPoint ptRightBottom = lowBorderList.get(0).copy();
        if ((image.getSafe(ptRightBottom) & 0xFF) <= 128) {
            PointMath.traceHorizontal(ptRightBottom, 1, image, 129).copyTo(ptRightBottom);
            PointMath.traceVertical(ptRightBottom, 1, image, 129).copyTo(ptRightBottom);
        }

        // Shapes whose opposite sides differ by more than 10% are rejected before padding.
        if (!hasConsistentSides(ptLeftUp, ptRightUp, ptLeftBottom, ptRightBottom))
            return null;

        //expand detected quad by 5 pixels on each side
        ptLeftUp.setX(ptLeftUp.getX() - 5);
        ptLeftUp.setY(ptLeftUp.getY() - 5);
        ptRightUp.setX(ptRightUp.getX() + 5);
        ptRightUp.setY(ptRightUp.getY() - 5);
        ptLeftBottom.setX(ptLeftBottom.getX() - 5);
        ptLeftBottom.setY(ptLeftBottom.getY() + 5);
        ptRightBottom.setX(ptRightBottom.getX() + 5);
        ptRightBottom.setY(ptRightBottom.getY() + 5);

        //correcting the coordinates
        if (ptLeftUp.getX() < 0)
            ptLeftUp.setX(0);
        if (ptLeftUp.getY() < 0)
            ptLeftUp.setY(0);
        if (ptLeftBottom.getX() < 0)
            ptLeftBottom.setX(0);
        if (ptLeftBottom.getY() >= image.height)
            ptLeftBottom.setY(image.height - 1);
        if (ptRightUp.getX() >= image.width)
            ptRightUp.setX(image.width - 1);
        if (ptRightUp.getY() < 0)
            ptRightUp.setY(0);
        if (ptRightBottom.getX() >= image.width)
            ptRightBottom.setX(image.width - 1);
        if (ptRightBottom.getY() >= image.height)
            ptRightBottom.setY(image.height - 1);

        return new Quad(ptLeftUp, ptRightUp, ptLeftBottom, ptRightBottom);
    }

    /**
     * Finds the intersection point
     *
     * @param a point on the first line
     * @param b point on the first line
     * @param c point on the second line
     * @param d point on the second line
     * @return intersection point, if exists
     */
    private static IntPoint intersectLines(IntPoint a, IntPoint b, IntPoint c, IntPoint d) {
        // A shared endpoint is the intersection; it is returned as the same object, and the caller
        // copies it.
        if (b.equals(c)) return b;

        float a1 = b.getX() - a.getX();
        float b1 = b.getY() - a.getY();
        float a2 = d.getX() - c.getX();
        float b2 = d.getY() - c.getY();

        // Equal cross products mean parallel or degenerate lines; (-1,-1) serves as the
        // no-intersection marker.
        if ((b1 * a2) == (b2 * a1))
            return new IntPoint(-1, -1);
        // For a (0,0), b (10,10), c (0,10), d (10,0): x = (10*10*10 + 0 - 0) / (100 + 100) = 5.
        float x = ((c.getY() - a.getY()) * a1 * a2 + b1 * a2 * a.getX() - b2 * a1 * c.getX()) / (b1 * a2 - b2 * a1);

        // y is read from the first line's slope. A zero a1 becomes 1 to avoid dividing by zero,
        // and a zero x offset also becomes 1. In the example, y = 0 + 10/10 * 5 = 5.
        if (a1 == 0)
            a1 = 1;

        float new_a1 = x - a.getX();
        if (new_a1 == 0)
            new_a1 = 1;

        float y = a.getY() + (b1 / a1 * new_a1);

        return new IntPoint(ObjectConverter.toInt(Float.valueOf(x), 13), ObjectConverter.toInt(Float.valueOf(y), 13));
    }

    /**
     * Finds the longest horizontal and vertical lines crossing the square
     *
     * @param image      source image
     * @param p1         left upper corner of the ROI
     * @param p2         right lower corner of the ROI
     * @param candidates lines (straight paces) meant to be checked (can be both horizontal and vertical)
     * @return pixel-range of the longest horizontal and vertical lines, if they were found.
     * If there is no one of the lines (cannot find line crossing the rectangle), the list will be empty
     */
    private List<PointPair> sampleEdgeLines(ByteBitmap image, IntPoint p1, IntPoint p2, List<PointPair> candidates) {
        int h;
        // Longest accepted run so far; only runs at least this long are kept, so accepted lengths
        // never decrease.
        int maxLength = Integer.MIN_VALUE;
        int THRESHOLD = 255 / 2;
        float edgeValue = 0.9F;
        // h is the region height for both candidate sets, so left-to-right lines also need a run
        // of 90% of the height, e.g. 90 pixels when h = 100.
        h = MathUtils.abs(p1.getY() - p2.getY());

        List<PointPair> testedLines = new ArrayList<PointPair>();

        for (PointPair line : candidates) {
            // lineSums is used as consecutive run lengths along the line: running sums of it index
            // into the Bresenham pixels below.
            IntList lineSums = BinarizationUtils.runLengthsWithThreshold(image, line.first, line.second, THRESHOLD);

            int maxModuleCount = lineSums.max();

            if (maxModuleCount >= h * edgeValue) 
            {
                for (int lineIndex = 0; lineIndex < lineSums.size(); lineIndex++) 
                {
                    // Each run equal to the maximum is examined; its start pixel is located by
                    // summing the runs before it.
                    if (lineSums.get(lineIndex) == maxModuleCount) {
                        List<IntPoint> pixels = BinarizationUtils.bresenhamLine(image, line.first, line.second);
                        IntPoint startPoint = (lineIndex == 0) ? pixels.get(0) :
                                pixels.get(lineSums.sumRange(0, lineIndex - 1));
                        startPoint = startPoint.copy();

                        // Only runs that begin on a pixel below the threshold are accepted.
                        if ((image.getValue(startPoint) & 0xFF) < THRESHOLD)
                            if (maxModuleCount >= maxLength) {
                                IntPoint modulePoint = startPoint.copy();

                                int index = lineSums.sumRange(0, lineIndex);
                                // The end index is clamped to the last pixel when the sum reaches
                                // the pixel count.
                                IntPoint endPoint = (index >= pixels.size()) ? pixels.get(pixels.size() - 1) : pixels.get(index);
                                endPoint = endPoint.copy();

                                maxLength = maxModuleCount;

                                // At most five runs are kept. Once the list is full, the oldest is
                                // shifted out and the newest is stored at position 4.
                                if (testedLines.size() < 5) {
                                    testedLines.add(new PointPair(modulePoint.copy(), endPoint.copy()));
                                } else {
                                    for (int i = 0; i < 4; i++) {
                                        testedLines.set(i, testedLines.get(i + 1));
                                    }
                                    testedLines.set(4, new PointPair(modulePoint.copy(), endPoint.copy()));
                                }
                            }
                    }
                }
            }
        }

        return testedLines;
    }

    private DetectionResult detectWithRotation(ByteBitmap image, CandidateRegion region, TerminationCheck terminator) {
        //skip regions that are too large
        if (region.getArea() > 250000)
            return null;

        // Bounds reaching outside the image reject the region.
        IntRect boundRect = region.getBounds().copy();
        if ((boundRect.getLeft() < 0) || (boundRect.getTop() < 0) || (boundRect.getRight() > image.width) || (boundRect.getBottom() > image.height))
            return null;

        //a small region must contain more than one blob
        if (region.getArea() < 30 * 30) {
            // The termination check is polled before each costly step of the blob test.
            terminator.checkTerminated(true);

            // For regions of less than 900 pixels, the crop is thresholded at 127 and its regions
            // of value 0 are counted. One region or none rejects the region; a null list lets it
            // through.
            ByteBitmap croappedImage = ImageOps.cropBitmap(image, region.getBounds());
            terminator.checkTerminated(true);
            ByteBitmap binary = ThresholdBinarizer.applyThreshold(croappedImage, (byte) 127);
            terminator.checkTerminated(true);
            List<?> allData = BlobProcessor.findRegions(binary, (byte) 0, terminator);

            if (null != allData && allData.size() <= 1) {
                return null;
            }
        }
        float REVERSE_ANGLE = 0.5F;
        // The ROI corners come from region.left/top and region.right/bottom.
        IntPoint p1 = new IntPoint(region.left, region.top);
        IntPoint p2 = new IntPoint(region.right, region.bottom);

        //detect area
        Quad whiteRectangle = detectRectangle(image, p1.copy(), p2.copy());
        if (whiteRectangle == null)
            return null;

        // Skew is taken from the quad's left side. With topLeft (20,10) and bottomLeft (10,90),
        // atan(10/80) ≈ 7.13 degrees, positive because topLeft lies to the right; the sign flips
        // when topLeft is left of bottomLeft.
        float angle = 0;
        //calc angle

        angle = (float) Math.atan((float) MathUtils.abs(whiteRectangle.topLeft.getX() - whiteRectangle.bottomLeft.getX()) /
                (float) MathUtils.abs(whiteRectangle.topLeft.getY() - whiteRectangle.bottomLeft.getY()));
        angle = (float) (180 * angle / Math.PI);
        if (whiteRectangle.topLeft.getX() < whiteRectangle.bottomLeft.getX())
            angle *= -1;

        // Skews under half a degree return null, so this path only reports rotated symbols.
        if (MathUtils.abs(angle) < REVERSE_ANGLE)
            return null;

        terminator.checkTerminated(true);
        ByteBitmap data;

        // Any RuntimeException from rotating or cropping turns into a null result.
        try {
            //rotate and crop square
            data = rotateAndCrop(image, -angle, whiteRectangle);
        } catch (RuntimeException e) {
            return null;
        }

        // The result quad spans the whole output bitmap, while anchor keeps the corners found in
        // the source image.
        Quad new_q = new Quad(new IntPoint(0, 0),
                new IntPoint(data.width - 1, 0),
                new IntPoint(0, data.height - 1),
                new IntPoint(data.width - 1, data.height - 1));

        DetectionResult result = new DetectionResult(data, angle, new_q);
        result.anchor = whiteRectangle;
        return result;
    }

    /**
     * Rotate the image to the specified angle and crop the area from the square
     *
     * @param image   source image
     * @param angle   rotation angle
     * @param margins edges of the crop area
     * @return rotated and cropped image
     */
    private ByteBitmap rotateAndCrop(ByteBitmap image, float angle, Quad margins) {
        // Axis-aligned bounding box of the four corners, cropped from the source before rotating.
        int minX = MathUtils.min(MathUtils.min(MathUtils.min(margins.topLeft.getX(), margins.bottomLeft.getX()),
                margins.topRight.getX()), margins.bottomRight.getX());
        int maxX = MathUtils.max(MathUtils.max(MathUtils.max(margins.topLeft.getX(), margins.bottomLeft.getX()),
                margins.topRight.getX()), margins.bottomRight.getX());
        int minY = MathUtils.min(MathUtils.min(MathUtils.min(margins.topLeft.getY(), margins.bottomLeft.getY()),
                margins.topRight.getY()), margins.bottomRight.getY());
        int maxY = MathUtils.max(MathUtils.max(MathUtils.max(margins.topLeft.getY(), margins.bottomLeft.getY()),
                margins.topRight.getY()), margins.bottomRight.getY());

        ByteBitmap preCroppedImage = ImageOps.cropBitmap(image, new IntRect(minX, minY, maxX - minX + 1, maxY - minY + 1));

        // The rotation canvas is square and twice the longer crop side, so a 120x100 crop gives
        // 240x240. The fill value is 0xFF, and the angle is passed as a magnitude in radians with
        // its sign as the flag.
        int boxSize = MathUtils.max(preCroppedImage.width, preCroppedImage.height);
        int newImageSize = 2 * boxSize;

        ByteBitmap rotated = ImageOps.rotateNearest(preCroppedImage, new IntSize(newImageSize, newImageSize), new FloatPoint(0, 0),
                (Math.PI * MathUtils.abs(angle) / 180.0), (byte) 0xFF, (angle > 0));

        //threshold for binarizing the rotated image
        int threshold = BinarizationUtils.otsuThresholdInRect(image, new IntRect(minX, minY, maxX - minX + 1, maxY - minY + 1)) & 0xFF;
        // binBitmap marks pixels at or below the Otsu threshold of the source box with 1 and
        // brighter ones with 0.
        ByteBitmap binBitmap = new ByteBitmap(rotated.width, rotated.height);

        for (int x = 0; x < rotated.width; x++)
            for (int y = 0; y < rotated.height; y++)
                if ((rotated.getValue(x, y) & 0xFF) > threshold)
                    binBitmap.setValue(x, y, (byte) 0);
                else
                    binBitmap.setValue(x, y, (byte) 1);

        // Each bound is the first row or column from that side whose count of 1s exceeds 10% of
        // the bitmap's width or height, e.g. more than 24 on a 240-pixel side. A side with no such
        // line keeps 0.
        int left = 0, right = 0, top = 0, bottom = 0;

        for (int i = 0; i < binBitmap.height; i++)
            if (top <= 0) {
                int count = 0;
                for (int j = 0; j < binBitmap.width; j++)
                    count += (binBitmap.getValue(j, i) & 0xFF);
                if (count > 0.1 * binBitmap.width) {
                    top = i;
                    break;
                }
            }

        for (int i = binBitmap.height - 1; i >= 0; i--)
            if (bottom <= 0) {
                int count = 0;
                for (int j = 0; j < binBitmap.width; j++)
                    count += (binBitmap.getValue(j, i) & 0xFF);
                if (count > 0.1 * binBitmap.width) {
                    bottom = i;
                    break;
                }
            }

        for (int i = 0; i < binBitmap.width; i++)
            if (left <= 0) {
                int count = 0;
                for (int j = 0; j < binBitmap.height; j++)
                    count += (binBitmap.getValue(i, j) & 0xFF);
                if (count > 0.1 * binBitmap.height) {
                    left = i;
                    break;
                }
            }

        for (int i = binBitmap.width - 1; i >= 0; i--)
            if (right <= 0) {
                int count = 0;
                for (int j = binBitmap.height - 1; j >= 0; j--)
                    count += (binBitmap.getValue(i, j) & 0xFF);
                if (count > 0.1 * binBitmap.height) {
                    right = i;
                    break;
                }
            }


        // The trimmed output flips the values: 1 where binBitmap is 0, and 0 where it is 1.
        ByteBitmap postCroppedImage = new ByteBitmap(right - left + 1, bottom - top + 1);
        for (int i = left; i <= right; i++)
            for (int j = top; j <= bottom; j++)
                if ((binBitmap.getValue(i, j) & 0xFF) == 0)
                    postCroppedImage.setValue(i - left, j - top, (byte) 1);
                else
                    postCroppedImage.setValue(i - left, j - top, (byte) 0);


        return postCroppedImage;
    }

    /**
     * Checks whether all lines start and end at the same points
     *
     * @param lines lines to check
     * @param rows  check rows or columns
     * @return whether lines are aligned
     */
    private boolean hasAlignedPairs(List<PointPair> lines, boolean rows) {
        float ALIGNED_EDGES_COUNT = 0.8F;

        // Counts ordered pairs (i, j), with i ≠ j, where line i starts on the x (rows) or y
        // (columns) coordinate at which line j ends. With five lines, at least 4 such pairs make
        // the result true; an empty list gives false.
        int sameCoordCount = 0;
        for (int i = 0; i < lines.size(); i++)
            for (int j = 0; j < lines.size(); j++)
                if (i == j)
                    continue;
                else if (rows) {
                    if (lines.get(i).first.getX() == lines.get(j).second.getX())
                        sameCoordCount++;
                } else if (lines.get(i).first.getY() == lines.get(j).second.getY())
                    sameCoordCount++;

        return (sameCoordCount > 0) && (sameCoordCount >= lines.size() * ALIGNED_EDGES_COUNT);
    }

    /**
     * Checks whether opposite edges are of the same length (within 10%)
     */
    private boolean hasConsistentSides(IntPoint topLeft, IntPoint topRight, IntPoint bottomLeft, IntPoint bottomRight) {
        float SIDE_ERROR = 0.10F;

        // Sides are measured along one axis only: top and bottom by x, left and right by y.
        int upperLength = MathUtils.abs(topLeft.getX() - topRight.getX());
        int lowerLength = MathUtils.abs(bottomLeft.getX() - bottomRight.getX());
        int leftLength = MathUtils.abs(topLeft.getY() - bottomLeft.getY());
        int rightLength = MathUtils.abs(topRight.getY() - bottomRight.getY());

        // Both ratios must fall in [0.9, 1.1]: 100 against 95 gives 1.053 and passes, while 100
        // against 85 gives 1.176 and fails. A zero-length side makes a ratio infinite or NaN,
        // which fails every comparison.
        float leftRight = (float) upperLength / (float) lowerLength;
        float topButtom = (float) leftLength / (float) rightLength;

        return ((1.0F - SIDE_ERROR) <= leftRight) && ((1.0F + SIDE_ERROR)
                >= leftRight) && ((1.0F - SIDE_ERROR) <= topButtom) && ((1.0F + SIDE_ERROR) >= topButtom);
    }

}
