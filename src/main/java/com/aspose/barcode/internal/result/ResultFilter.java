/*
 * Connects BarcodeResult lists to the Segment-based PointClusterer. Results are upcast to Segment
 * and clustered with a distance threshold and a FilterAdapter stage. That stage turns each segment
 * list back into results, runs the ResultProcessor and converts the output to segments again. The
 * final clustered output is cast back to results.
 */
package com.aspose.barcode.internal.result;

import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.PointClusterer;
import com.aspose.barcode.internal.imaging.ProcessingStage;
import com.aspose.barcode.internal.imaging.Segment;

import java.util.ArrayList;
import java.util.List;

public class ResultFilter
{
	protected static List<Segment> toInterfaceList(List<BarcodeResult> results)
	{
		List<Segment> segments = new ArrayList<Segment>();
		for (int i = 0; i < results.size(); i += 1)
		{
			segments.add(results.get(i));
		}
		return segments;
	}

	/**
	 * The cast needs every segment to be a BarcodeResult; any other Segment type throws
	 * ClassCastException here.
	 */
	protected static List<BarcodeResult> toResultList(List<Segment> segments)
	{
		List<BarcodeResult> results = new ArrayList<BarcodeResult>();
		for (int i = 0; i < segments.size(); i += 1)
		{
			results.add((BarcodeResult)segments.get(i));
		}
		return results;
	}

	public static List<BarcodeResult> filter(List<BarcodeResult> results, ResultProcessor resultFilter, TerminationCheck check)
	{
		// Uses a threshold of 1.5, the same distance that ResultMerger.removeDuplicates uses for
		// its neighbour test.
		return ResultFilter.filter(results, resultFilter, 1.5, check);
	}

	public static List<BarcodeResult> filter(List<BarcodeResult> results, ResultProcessor resultFilter, double threshold, TerminationCheck check)
	{
		return ResultFilter.toResultList(
				PointClusterer.cluster(
						ResultFilter.toInterfaceList(results),
						new FilterAdapter(resultFilter),
						threshold,
						check));
	}

	/**
	 * Wraps a ResultProcessor so it can run as a ProcessingStage over Segment lists, converting
	 * the list in each direction around the call.
	 */
	protected static class FilterAdapter implements ProcessingStage
	{
		protected ResultProcessor resultFilter;

		public FilterAdapter(ResultProcessor resultFilter)
		{
			this.resultFilter = resultFilter;
		}

		@Override
		public List<Segment> process(List<Segment> segments)
		{
			return ResultFilter.toInterfaceList(this.resultFilter.process(ResultFilter.toResultList(segments)));
		}
	}
}
