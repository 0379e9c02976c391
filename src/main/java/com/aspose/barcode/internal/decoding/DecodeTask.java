/*
 * Runs one full recognition for a recognizer's image. It builds a filter provider, a decoder chain
 * and a recognition pipeline, which all share a TimedTerminator created for the page index. The
 * pipeline collects candidate filter types, format passes run over them, and then the pipeline's
 * filters run and their results pass through the chain. Results are only added in that last step,
 * so any runtime exception before it is swallowed and an empty, sorted list is returned.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.comparison.ResultComparer;
import com.aspose.barcode.internal.imagesource.BitmapRegions;
import com.aspose.barcode.internal.imagesource.FormatOrdering;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.sorting.ResultSorter;
import com.aspose.barcode.internal.termination.Stoppable;
import com.aspose.barcode.internal.termination.TimedTerminator;

import java.util.ArrayList;
import java.util.List;

class DecodeTask implements ResourceHandle {
    protected TimedTerminator imageContext;
    protected DecodeSettings settings;
    protected BitmapRegions input;

    public DecodeTask(BarCodeRecognizer recognizer) {
        imageContext = new TimedTerminator(recognizer.getPageIndex());

        settings = new DecodeSettings(recognizer);

        input = recognizer.image;
    }

    /**
     * Returns the same terminator that every stage of decode is given.
     */
    public final Stoppable getImageContext() {
        return imageContext;
    }

    public final List<BarcodeResult> decode() {
        List<BarcodeResult> results = new ArrayList<BarcodeResult>();

        try {
            // Each stage gets its own copy of the settings, so changes one stage makes are not
            // seen by the others.
            FilterProvider provider = new FilterProvider(input, new DecodeSettings(settings), imageContext);

            imageContext.checkTerminated(true);

            DecoderChain chain = new DecoderChain(provider, new DecodeSettings(settings), imageContext);

            imageContext.checkTerminated(true);

            RecognitionPipeline pipeline = new RecognitionPipeline(provider, new DecodeSettings(settings),
                    imageContext, chain);

            imageContext.checkTerminated(true);

            List<FilterType> candidates = pipeline.collectCandidates();

            // Format passes must run after candidates are collected and before runFilters, in this
            // order.
            FormatOrdering.runFormatPasses(provider, imageContext, candidates);

            imageContext.checkTerminated(true);

            List<BarcodeResult> pipelineResults = pipeline.runFilters();

            imageContext.checkTerminated(true);

            results.addAll(chain.decodeAll(pipelineResults));
        } catch (RuntimeException ex) {
            Object ignored = null;
        }

        // Sorting runs even when the list is empty after a failure.
        ResultSorter sorter = new ResultSorter(new ResultComparer());

        sorter.sort(results);

        return results;
    }

    @Override
    public final void close() {

    }
}
