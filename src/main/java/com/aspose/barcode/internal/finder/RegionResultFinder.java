/*
 * Finds line patterns by first detecting candidate pattern sets over the whole bitmap and turning
 * each into a rectangle around its origin, then cropping every rectangle that lies fully inside
 * the image and scanning the crop with a fresh PatternScanner. Hits from each crop are shifted
 * back into full-image coordinates, gathered into one list and passed to postProcess before being
 * returned. Termination is checked before and after detection and again around every crop, so
 * cancellation can stop the work between regions.
 */
package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.aztec2.LinePattern;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.decoding.LineScanIterator;
import com.aspose.barcode.internal.decoding.PixelSourceIterable;
import com.aspose.barcode.internal.detector.PatternDetector;
import com.aspose.barcode.internal.detector.PatternSet;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.imaging.ImageOps;
import com.aspose.barcode.internal.scanning.ScanSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RegionResultFinder extends BaseFinder {
    public RegionResultFinder(ByteBitmap image, int config, TerminationCheck terminationCheck) {
        super(image, config, terminationCheck);
    }

    @Override
    public List<LinePattern> findResults(PixelSourceIterable source) {
        List candidates = this.collectCandidates(this.image);
        ArrayList results = new ArrayList();

        for (int index = 0; index < candidates.size(); ++index) {
            this.terminationCheck.checkTerminated(true);
            IntRect region = ((IntRect)candidates.get(index)).copy();
            // Rectangles that extend past any edge are skipped entirely rather than clipped; the
            // bottom and right edges must be strictly below the image height and width.
            if (region.getX() >= 0 && region.getY() >= 0 && region.getBottom() < this.image.height && region.getRight() < this.image.width) {
                ByteBitmap cropped = ImageOps.cropBitmap(this.image, region);
                this.terminationCheck.checkTerminated(true);
                // Each crop gets its own scanner with a 0.1 factor and standard line-scan
                // settings, so the patterns it returns are in the crop's local coordinates.
                List found = (new PatternScanner(cropped, this.config, this.terminationCheck, 0.1F)).scan(new LineScanIterator(cropped, ScanSettings.STANDARD));
                Iterator iterator = found.iterator();

                // Shift results from the cropped region back to image coordinates
                while (iterator.hasNext()) {
                    LinePattern pattern = (LinePattern)iterator.next();
                    // Adding the region's left and top undoes the crop offset; without this the
                    // results would be relative to the crop.
                    pattern.translate(region.getLeft(), region.getTop());
                }

                results.addAll(found);
            }
        }

        // Runs on the combined list from all regions, after every pattern has been moved into
        // image coordinates.
        this.postProcess(results);
        return results;
    }

    /**
     * Runs the row-profile pattern detector over the whole bitmap and builds one rectangle per
     * detected pattern set, in detection order, storing four context points on each set as a side
     * effect.
     */
    private List<IntRect> collectCandidates(ByteBitmap image) {
        PatternDetector detector = new PatternDetector(new PatternDetector.RowProfile(), this.terminationCheck);
        this.terminationCheck.checkTerminated(true);
        List patternSets = detector.detect(image);
        this.terminationCheck.checkTerminated(true);
        ArrayList rects = new ArrayList();

        for (int index = 0; index < patternSets.size(); ++index) {
            PatternSet patternSet = (PatternSet)patternSets.get(index);
            // The four context points sit firstSize to the left and right of the origin and
            // secondSize above and below it, each converted to int through ObjectConverter.
            patternSet.context.left = new IntPoint(ObjectConverter.toInt(patternSet.origin.getX() - patternSet.firstSize, 13), ObjectConverter.toInt(patternSet.origin.getY(), 13));
            patternSet.context.right = new IntPoint(ObjectConverter.toInt(patternSet.origin.getX() + patternSet.firstSize, 13), ObjectConverter.toInt(patternSet.origin.getY(), 13));
            patternSet.context.bottom = new IntPoint(ObjectConverter.toInt(patternSet.origin.getX(), 13), ObjectConverter.toInt(patternSet.origin.getY() + patternSet.secondSize, 13));
            patternSet.context.top = new IntPoint(ObjectConverter.toInt(patternSet.origin.getX(), 13), ObjectConverter.toInt(patternSet.origin.getY() - patternSet.secondSize, 13));
            // With whole-number inputs, origin (50,40), firstSize 10 and secondSize 6 give x=40,
            // y=34, width (10+1)*2=22 and height (6+1)*2=14, so the rectangle covers all four
            // context points with a pixel of margin on each far side.
            rects.add((new IntRect(ObjectConverter.toInt(patternSet.origin.getX() - patternSet.firstSize, 13), ObjectConverter.toInt(patternSet.origin.getY() - patternSet.secondSize, 13), ObjectConverter.toInt(patternSet.firstSize + 1.0F, 13) * 2, ObjectConverter.toInt(patternSet.secondSize + 1.0F, 13) * 2)).copy());
        }

        return rects;
    }
}
