/*
 * Runs barcode results through an ordered list of stages, where each stage receives the previous
 * stage's output list. The constructor stores the image accessor, settings and termination check,
 * then builds the stage list from the settings. Every stage, whether built here or added through
 * the listener callbacks, passes through configure so it shares the same source and termination
 * check.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.barcode.internal.imagesource.BitmapAccessor;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.decoding.DecodeSettings;
import com.aspose.barcode.internal.decoding.DecoderStage;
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

class DecoderPipeline implements ProcessListener
{
	protected List<DecoderStage> decoders = new ArrayList<DecoderStage>();
	protected BitmapAccessor context;
	protected TerminationCheck progress;
	protected DecodeSettings settings;

	protected void initDecoders()
	{
		decoders = new ArrayList<DecoderStage>();

		// With incorrect barcodes allowed, the duplicate, empty-result and weak-barcode stages are
		// left out, and the merge stage is built with true.
		if (settings.qualitySettings.getAllowIncorrectBarcodes())
		{
			this.decoders.add(this.configure(new SupplementFilter()));
			this.decoders.add(this.configure(new PharmacodeFilter()));
			this.decoders.add(this.configure(new MergeFilter(true)));
		}
		else
		{
			this.decoders.add(this.configure(new SupplementFilter()));
			this.decoders.add(this.configure(new PharmacodeFilter()));

			this.decoders.add(this.configure(new MergeFilter(false)));
			this.decoders.add(this.configure(new DuplicateFilter(DecodeType.ALL_SUPPORTED_TYPES)));

			this.decoders.add(this.configure(new EmptyResultFilter()));
			this.decoders.add(this.configure(new DuplicateFilter(DecodeType.PHARMACODE)));
			this.decoders.add(this.configure(new WeakBarcodeFilter()));
		}

		// Sorting is added last in both branches, so it runs after every filter built here, though
		// stages added by afterProcess still follow it.
		this.decoders.add(this.configure(new ResultSorter()));
	}

	protected final DecoderStage configure(DecoderStage decoderStage)
	{
		decoderStage.setSource(context);
		// Each stage gets a new DecodeSettings built from the pipeline's settings rather than the
		// shared instance.
		decoderStage.setOptions(new DecodeSettings(settings));
		decoderStage.setBinarizer(this.progress);

		return decoderStage;
	}

	public final List<BarcodeResult> decode(List<BarcodeResult> input)
	{
		List<BarcodeResult> result = new ArrayList<BarcodeResult>();
		// Copies the input into a new list, so the caller's list is not the one handed to the
		// first stage.
		result.addAll(input);

		for (int i = 0; i < this.decoders.size(); i++)
		{
			// Termination is checked before each stage, so processing can stop between stages.
			progress.checkTerminated(true);

			result = this.decoders.get(i).decode(result);
		}

		return result;
	}

	public DecoderPipeline(BitmapAccessor context, DecodeSettings decodeSettings, TerminationCheck progress)
	{
		this.progress = progress;
		this.settings = decodeSettings;
		this.context = context;

		// Must run after the fields are set, since initDecoders reads settings and configure reads
		// context and progress.
		this.initDecoders();
	}

	@Override
	public final void beforeProcess(DecoderStage decoderStage)
	{
		// Index 0 makes the stage run before all others, including those built in initDecoders.
		this.decoders.add(0, decoderStage);
		this.configure(decoderStage);
	}

	@Override
	public final void afterProcess(DecoderStage decoderStage)
	{
		this.decoders.add(decoderStage);
		this.configure(decoderStage);
	}
}
