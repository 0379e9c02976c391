/*
 * Holds the three things a stage works with, the bitmap accessor, the decode settings and the
 * termination check. They are reached through final getters and setters, and decode is left to
 * subclasses.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.imagesource.BitmapAccessor;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.result.BarcodeResult;

import java.util.List;

/**
 * A post-processing step that turns one result list into another. It has no source, settings or
 * termination check until the chain configures it.
 */
public abstract class DecoderStage
{

    private TerminationCheck  binarizer;

    public final TerminationCheck getBinarizer()
    {
        return binarizer;
    }

    public final void setBinarizer(TerminationCheck value)
    {
        binarizer = value;
    }

    private DecodeSettings  options;

    public final DecodeSettings getOptions()
    {
        return options;
    }

    public final void setOptions(DecodeSettings value)
    {
        options = value;
    }

    private BitmapAccessor  source;

    public final BitmapAccessor getSource()
    {
        return source;
    }

    public final void setSource(BitmapAccessor value)
    {
        source = value;
    }

    public DecoderStage()
    {
        setBinarizer((TerminationCheck) null);
        setOptions((DecodeSettings) null);
        setSource((BitmapAccessor) null);
    }

    /**
     * Receives the previous stage's output and returns the list for the next stage. DecoderChain
     * replaces its current list with whatever this returns.
     */
    public abstract List<BarcodeResult> decode(List<BarcodeResult> lst);
}
