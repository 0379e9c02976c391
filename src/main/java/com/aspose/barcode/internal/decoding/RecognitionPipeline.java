/*
 * Builds a list of symbology decoders for the requested decode types and runs them through a
 * parallel executor, collecting their results. The constructor stores the shared bitmap accessor,
 * termination check, settings and listener before calling initFilters. That order matters because
 * addFilter consults settings.decodeTypes and configureFilter passes all four on to each decoder.
 * collectCandidates merges the region types reported by the kept decoders, and runFilters runs
 * their decode methods through ParallelFilterTask.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.aztec2.VariantDecoder;
import com.aspose.barcode.internal.datamatrix.DataMatrixReader;
import com.aspose.barcode.internal.decoding3.DecoderBase;
import com.aspose.barcode.internal.dotcode.DotCodeRecognizer;
import com.aspose.barcode.internal.imagevariants.ImageVariantRecognizer;
import com.aspose.barcode.internal.imagesource.BitmapAccessor;
import com.aspose.barcode.internal.listener.ProcessListener;
import com.aspose.barcode.internal.maxicode.MaxiCodeRecognizer;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.WorkAction;
import com.aspose.barcode.internal.parallel.WorkItem;
import com.aspose.barcode.internal.qrcode.QrReader;
import com.aspose.barcode.internal.result.BarcodeResult;
import com.aspose.barcode.internal.termination.TerminationCheck;

import java.util.ArrayList;
import java.util.List;

public class RecognitionPipeline {
    protected BitmapAccessor reader;
    protected TerminationCheck context;
    protected DecodeSettings settings;
    protected ProcessListener callback;
    protected List<DecoderBase> filters = new ArrayList<DecoderBase>();

    /**
     * Only decoders whose supportsType accepts the requested types are kept, in the listed order,
     * which also fixes which worker gets which decoder.
     */
    protected void initFilters() {
        filters = new ArrayList<DecoderBase>();

        // Two different classes are named GrayscaleDecoder: the first comes from the symbology
        // package, the second from this package.
        addFilter(filters, new com.aspose.barcode.internal.symbology.GrayscaleDecoder());
        addFilter(filters, new GrayscaleDecoder());
        addFilter(filters, new DataMatrixReader());
        addFilter(filters, new QrReader());
        addFilter(filters, new ImageVariantRecognizer());
        addFilter(filters, new MicroPdfReader());
        addFilter(filters, new VariantDecoder());
        addFilter(filters, new MaxiCodeRecognizer());
        addFilter(filters, new DotCodeRecognizer());
        addFilter(filters, new InvertingDecoder());
    }

    protected final boolean addFilter(List<DecoderBase> list, DecoderBase filter) {
        if (!filter.supportsType(settings.decodeTypes)) {
            return false;
        }

        configureFilter(filter);

        list.add(filter);
        return true;
    }

    protected final void configureFilter(DecoderBase filter) {
        filter.setPageSource(reader);
        filter.setScanContext(context);
        // Each decoder gets its own settings copy, while the accessor, termination check and
        // listener are shared by all of them.
        filter.setSettings(new DecodeSettings(settings));
        filter.setImageSource(callback);
    }

    public final List<FilterType> collectCandidates() {
        List<FilterType> candidates = new ArrayList<FilterType>();
        // Duplicates are found with indexOf, which uses equals, and first-seen order is kept:
        // lists [A, B] and [B, C] give [A, B, C].
        for (int filterIndex = 0; filterIndex < filters.size(); ++filterIndex) {
            List<FilterType> regions = filters.get(filterIndex).getRegions();
            for (int regionIndex = 0; regionIndex < regions.size(); ++regionIndex) {
                if (candidates.indexOf(regions.get(regionIndex)) < 0) {
                    candidates.add(regions.get(regionIndex));
                }
            }
        }

        return candidates;
    }

    public final List<BarcodeResult> runFilters() {
        new ArrayList<BarcodeResult>();
        context.checkTerminated(true);
        // A thread count of 1 is passed to the task.
        List<BarcodeResult> results = new ParallelFilterTask(filters, context).runParallel(1);
        context.checkTerminated(true);
        return results;
    }


    public RecognitionPipeline(BitmapAccessor reader, DecodeSettings settings, TerminationCheck context, ProcessListener callback) {
        this.context = context;
        this.settings = settings;
        this.reader = reader;
        this.callback = callback;
        initFilters();
    }

    protected static class ParallelFilterTask implements WorkAction {
        protected List<DecoderBase> filters;
        protected TerminationCheck context;

        public List<BarcodeResult> results = new ArrayList<BarcodeResult>();

        public ParallelFilterTask(List<DecoderBase> filters, TerminationCheck context) {
            this.filters = filters;
            this.context = context;
        }

        /**
         * The thread count is clamped to between 1 and the number of decoders. With no decoders
         * the executor is never called and an empty list comes back. Each call replaces the
         * previous results.
         */
        public final List<BarcodeResult> runParallel(int threadCount) {
            results = new ArrayList<BarcodeResult>();
            if (filters.size() <= 0) {
                return results;
            }

            if (threadCount < 1) {
                threadCount = 1;
            }

            if (filters.size() < threadCount) {
                threadCount = filters.size();
            }

            ParallelExecutor.defaultInstance.runParallel(threadCount, this);
            return results;
        }

        @Override
        public final void execute(WorkItem workItem) {
            List<BarcodeResult> found = new ArrayList<BarcodeResult>();
            // Each worker handles every count-th filter starting at its own index
            for (int filterIndex = workItem.index; (filterIndex < filters.size()) && !context.checkTerminated(false); filterIndex += workItem.count) {
                List<BarcodeResult> decoded = filters.get(filterIndex).decode();
                // A decoder may return null, which counts as no results.
                if (null != decoded) {
                    found.addAll(decoded);
                }
            }

            // A worker that sees termination after its loop discards everything it found,
            // including finished decodes.
            if (context.checkTerminated(false)) {
                return;
            }

            // Workers collect into a local list and lock workItem.state only for the single addAll
            // into the shared results.
            synchronized (workItem.state) {
                results.addAll(found);
            }

        }
    }

}
