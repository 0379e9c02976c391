/*
 * Variant reader that finds candidates with a CenterFilteredFinder, which gets a drop rate of 0.1,
 * in place of the region finder. It then decodes them through the base class's shared
 * decodeCandidates path.
 */
package com.aspose.barcode.internal.aztec;

import com.aspose.barcode.internal.aztec2.DecodeResult;
import com.aspose.barcode.internal.aztec2.LinePattern;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.finder.CenterFilteredFinder;
import com.aspose.barcode.internal.decoding.PixelSourceIterable;

import java.util.ArrayList;
import java.util.List;

class AztecLooseReader extends AztecBaseReader {


    public AztecLooseReader(ByteBitmap bitmap, TerminationCheck progress) {
        super(bitmap, progress);
    }

    // Method to find all possible pattern Aztec Code
    @Override
    public List<DecodeResult> detect(PixelSourceIterable pixelSource) {
        // Handed to the finder as its centre drop rate; termination is polled before and after the
        // search.
        float dropCenterRate = 0.1f;
        progress.checkTerminated(true);
        List<LinePattern> results = new CenterFilteredFinder(bitmap, threshold, progress, dropCenterRate).findResults(pixelSource);

        if (results.size() == 0) {
            return new ArrayList<DecodeResult>();
        }

        progress.checkTerminated(true);

        return decodeCandidates(results);
    }
}
