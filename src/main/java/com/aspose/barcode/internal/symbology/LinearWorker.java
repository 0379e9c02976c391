/*
 * Decodes groups of candidate lines in parallel work items: the item with index k of count n takes
 * groups k, k+n, k+2n and so on. Each group runs decodeLine with the scan modes in passes, in
 * order. A result with checksumLevel above 1 ends the passes for that group; otherwise all results
 * go to CandidateSelector.selectRowByLength. Each item works on its own copies of the owner
 * decoder and the symbol decoders, made under a lock on item.state. Under that same lock it adds
 * its results to collected.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.parallel.WorkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Decodes the line of each group in parallel, trying the scan modes in order: the first result
 * with a checksum is kept, else the longest.
 */
class LinearWorker extends LineDecoderBase.ParallelDecodeTask
{
	protected List<SymbolDecoder> decoders;
	protected int[] passes;
	protected boolean isEntry;
	protected boolean isExit;

	public LinearWorker(StartStopDecoder owner, List<RegionGroup> lines, ByteBitmap image, BaseDecodeType type, DecodeOptions options, ScanOptions settings, List<SymbolDecoder> decoders, int[] passes, boolean isEntry, boolean isExit)
	{
		super(owner, lines, image, type, options, settings);
		this.decoders = SymbolDecoder.copyList(decoders);
		this.passes = passes.clone();
		this.isEntry = isEntry;
		this.isExit = isExit;
	}

	@Override
	public void execute(WorkItem item)
	{
		// Returning on termination, here or inside the loop, adds nothing to collected, since
		// found is only merged at the end.
		if (options.analysisSettings.checkTerminated(false)) return;
		StartStopDecoder decoder;
		List<SymbolDecoder> localDecoders;
		synchronized (item.state)
		{
			decoder = (StartStopDecoder) owner.copy();
			localDecoders = SymbolDecoder.copyList(this.decoders);
		}
		List<RecognizedBarcode> found = new ArrayList<RecognizedBarcode>();
		for (int i = item.index; i < lines.size(); i += item.count)
		{
			List<RecognizedBarcode> unchecked = new ArrayList<RecognizedBarcode>();
			RecognizedBarcode best = null;
			for (int p = 0; p < passes.length; p++)
			{
				if (options.analysisSettings.checkTerminated(false)) return;
				RecognizedBarcode barcode = decoder.decodeLine(lines.get(i), image, type, options, settings, passes[p], localDecoders, isEntry, isExit);
				if (null == barcode) continue;
				if (1 < barcode.checksumLevel)
				{
					best = barcode;
					break;
				}
				unchecked.add(barcode);
			}
			if (null == best && 0 < unchecked.size())
			{
				best = CandidateSelector.selectRowByLength(unchecked);
			}
			if (null != best)
			{
				found.add(best);
			}
		}
		synchronized (item.state)
		{
			collected.addAll(found);
		}
	}
}
