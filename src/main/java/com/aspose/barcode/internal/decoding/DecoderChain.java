/*
 * Builds an ordered list of post-processing stages and passes a list of barcode results through
 * each stage in turn. Which filters are included depends on the allowIncorrectBarcodes quality
 * setting. The source, settings and termination check given to the constructor are shared state,
 * and configureStage copies them onto every stage. As a ProcessListener, the chain also takes
 * extra stages at the front or the back, configured the same way.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.imagesource.BitmapAccessor;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.filter.DuplicateFilter;
import com.aspose.barcode.internal.filter.EmptyResultFilter;
import com.aspose.barcode.internal.filter.MergeFilter;
import com.aspose.barcode.internal.filter.PharmacodeFilter;
import com.aspose.barcode.internal.filter.ResultSorter;
import com.aspose.barcode.internal.filter.SupplementFilter;
import com.aspose.barcode.internal.filter.WeakBarcodeFilter;
import com.aspose.barcode.internal.listener.ProcessListener;
import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.ArrayList;
import java.util.List;

class DecoderChain implements ProcessListener
{
    protected TerminationCheck binarizer;
    protected DecodeSettings options;
    protected BitmapAccessor source;
    /**
     * Rebuilt by initStages, and grown by beforeProcess and afterProcess.
     */
    protected List<DecoderStage> stages = new ArrayList<>();

    /**
     * The lenient mode omits the duplicate, empty and weak filters. Both modes always finish with
     * the sorter.
     */
    protected void initStages()
    {
        stages = new ArrayList<>();
        if (options.qualitySettings.getAllowIncorrectBarcodes())
        {
            stages.add(configureStage(new SupplementFilter()));
            stages.add(configureStage(new PharmacodeFilter()));
            // Lenient mode passes true to MergeFilter, and strict mode passes false.
            stages.add(configureStage(new MergeFilter(true)));
        }
        else
        {
            stages.add(configureStage(new SupplementFilter()));
            stages.add(configureStage(new PharmacodeFilter()));
            stages.add(configureStage(new MergeFilter(false)));
            // The duplicate filter runs twice: first over all supported types, then, after empty
            // results are dropped, over pharmacode alone.
            stages.add(configureStage(new DuplicateFilter(DecodeType.ALL_SUPPORTED_TYPES)));
            stages.add(configureStage(new EmptyResultFilter()));
            stages.add(configureStage(new DuplicateFilter(DecodeType.PHARMACODE)));
            stages.add(configureStage(new WeakBarcodeFilter()));
        }

        stages.add(configureStage(new ResultSorter()));
    }

    /**
     * Each stage gets its own copy of the settings, while the source and termination check are
     * shared.
     */
    protected final DecoderStage configureStage(DecoderStage stage)
    {
        stage.setSource(source);
        stage.setOptions(new DecodeSettings(options));
        stage.setBinarizer(binarizer);
        return stage;
    }

    /**
     * Runs the stages in list order, each taking the previous output. The caller's list is copied,
     * not modified in place. Termination is checked before each stage.
     */
    public final List<BarcodeResult> decodeAll(List<BarcodeResult> result)
    {
        List<BarcodeResult> currentResult = new ArrayList<>();
        currentResult.addAll(result);
        int index = 0;
        // The size is reread on every pass, so the loop runs over whatever the list holds at that
        // moment.
        while (index < stages.size())
        {
            binarizer.checkTerminated(true);
            currentResult = stages.get(index).decode(currentResult);
            index++;
        }

        return currentResult;
    }

    public DecoderChain(BitmapAccessor source, DecodeSettings options, TerminationCheck binarizer)
    {
        // The fields must be set before initStages, because configureStage reads source, options
        // and binarizer.
        this.binarizer = binarizer;
        this.options = options;
        this.source = source;
        initStages();
    }

    @Override
    public final void beforeProcess(DecoderStage stage)
    {
        // Inserting at index 0 makes this stage run before SupplementFilter and before any stage
        // added earlier.
        stages.add(0, stage);
        configureStage(stage);
    }

    @Override
    public final void afterProcess(DecoderStage stage)
    {
        // Appending makes this stage run after ResultSorter, which is no longer the last stage.
        stages.add(stage);
        configureStage(stage);
    }
}
