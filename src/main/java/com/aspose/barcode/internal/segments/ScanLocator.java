/*
 * Turns runs into scan candidates by matching them against the pattern table of the shared
 * ScanConfig.DEFAULT, with step 1, high threshold 0.9 and low threshold 0.7. It holds no state, so
 * the copy constructor copies nothing and nextStage just returns a new instance.
 */
package com.aspose.barcode.internal.segments;

import com.aspose.barcode.internal.imaging.BitMatrixUtil;
import com.aspose.barcode.internal.layout.ScanCandidate;
import com.aspose.barcode.internal.layout.ScanCandidates;
import com.aspose.barcode.internal.layout.WeightedSegments;

import java.util.List;

class ScanLocator implements WeightedSegments
{

	protected ScanConfig getConfig()
	{
		return ScanConfig.DEFAULT;
	}

	public ScanLocator()
	{
	}

	public ScanLocator(ScanLocator other)
	{
	}

	@Override
	public double getWeight()
	{
		return 4.0;
	}

	@Override
	public WeightedSegments nextStage()
	{
		return new ScanLocator(this);
	}

	@Override
	public List<ScanCandidate> toSegments(List<BitMatrixUtil.Run> pattern)
	{
		ScanConfig config = getConfig();
		return ScanCandidates.collectCandidates(pattern, config.patternTable, config.getStep(),
				config.getHighThreshold(), config.getLowThreshold(), 0.0f);
	}

}
