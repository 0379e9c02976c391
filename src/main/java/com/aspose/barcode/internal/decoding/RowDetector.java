/*
 * Turns a candidate region of a grey image into a BitMatrix with one row per detected barcode row
 * and one column per module. detect binarizes the region with an Otsu threshold, settles the row
 * count and estimates the module size in pixels. buildRowPattern then samples one pixel row per
 * barcode row, cleans and requantizes its runs character by character, and assembles the kept
 * rows. The TerminationCheck is polled before each heavy step and for each pixel row.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.grid.BinarizationUtils;
import com.aspose.barcode.internal.numerics.IntList;
import com.aspose.barcode.internal.numerics.IntListCollection;
import com.aspose.barcode.internal.numerics.Statistics;
import com.aspose.barcode.internal.runtime.MathUtils;

class RowDetector {
	public static BitMatrix detect(ByteBitmap source, Candidate candidate, TerminationCheck termination)
	{
		//Region dimensions
		final IntRect bounds = candidate.bounds.copy();
		float rowCandW = -1;
		float rowCandH = -1;

		// Get regions rows count by analysing of source image

		int rowCount = 0;
		termination.checkTerminated(true);
		int binThreshold = BinarizationUtils.otsuThreshold(source) & 0xff;
		termination.checkTerminated(true);

		rowCount = RegionCounter.countRows(candidate.bounds.copy(), binThreshold, source, termination);
		int sequenceLen = 0;//calc length
		final int[] primarySequence = candidate.runs;
		for (int i : primarySequence)
		{
			if (i == 1) {sequenceLen++;}
		}
		// findNearestValue may snap the counted rows using the number of entries equal to 1 in
		// candidate.runs; a result of 0 or less keeps the counted value.
		int nv = RegionCounter.findNearestValue(rowCount, sequenceLen);
		if (nv > 0)
		{
			rowCount = nv;
		}

		int moduleWidth = bounds.getWidth();
		int moduleHeight = bounds.getHeight();


		float heightPerRow = moduleHeight / (float)rowCount;
		// Region per row is unsupported
		if (heightPerRow <= 0)
		{
			return null;
		}

		int sx = bounds.getX();
		int ex = bounds.getRight();

		int sy = bounds.getTop();
		int ey = sy + moduleHeight;

		ItemList<Float> modWidthCollection = new ItemList<Float>();

		for (int i = sy; i < ey; i++)
		{
			termination.checkTerminated(true);
			IntList row = BinarizationUtils.runLengthsBetween(source, sx, i, sx + moduleWidth, i);
			// A pixel row contributes only with at least 14 runs, enough for a 6-run, 10-module
			// character followed by an 8-run, 17-module one, and the two per-module widths are
			// averaged: run sums of 20 and 34 give (2 + 2) / 2 = 2 pixels per module.
			if (row.size() >= 14)
			{
				IntList subRow = row.sublist(0, 5);
				IntList subRow2 = row.sublist(6, 13);
				modWidthCollection.addItem((subRow.sum()/10f + subRow2.sum()/17f) / 2f);
			}
		}
		float moduleSize = 0;

		// If no row qualified, this is 0/0, which gives NaN. NaN fails the > 0 test, so it
		// returns here.
		moduleSize = Statistics.sum(modWidthCollection) / modWidthCollection.size();
		if (!(moduleSize > 0)) return null;

		ByteBitmap imgRegion = new ByteBitmap(moduleWidth, moduleHeight);
		for (int i = sy; i < ey; i++)
		{
			termination.checkTerminated(true);
			for (int j = sx; j < ex; j++)
			{
				int binThreshold1 = source.getValue(j, i) & 0xff;
				// Pixels at or below the threshold become 1 and lighter ones 0, in region-local
				// coordinates.
				imgRegion.setValue(j - sx, i - sy, (byte)(binThreshold1 > binThreshold ? 0 : 1));
			}
		}
		return buildRowPattern(candidate, imgRegion, moduleSize, heightPerRow);
	}

	private static BitMatrix buildRowPattern(Candidate candidate, ByteBitmap imgRegion, float moduleSize, float heightPerRow)
	{
		//Region dimensions
		IntPoint ulc = new IntPoint(0, 0);
		IntPoint drc = new IntPoint(imgRegion.width - 1, imgRegion.height - 1);

		// Scanning starts half a row in; ci is the truncated step and fra the fraction lost per
		// step, which cni accumulates. With heightPerRow 7.5 the scans land at 3, 10 and 17, then
		// cni exceeds 1 so the fourth moves from 24 to 25.
		int csi = (int)(ulc.getY() + heightPerRow / 2f);
		int cei = drc.getY();
		int ci = (int)heightPerRow;	//Row scan step
		float offsetError = 0;	//Accumulated error of repeated rows
		float fra = MathUtils.abs(ci - heightPerRow);
		float cni = 0;	//Represents cumulative error

		int csj = ulc.getX();
		int cej = drc.getX();

		IntListCollection mcb = new IntListCollection();

		IntList line = new IntList();

		for (int sci = csi; sci <= cei; sci += ci)
		{
			int cc = 1;
			IntList cbc = new IntList(); //Current Bitmap row

			if (cni > 1)
			{
				sci++;
				cni--;
			}
			if (sci > cei) break;
			//Reading out row pixels
			int cli = 1;
			// cb is 1 for a 0 pixel of imgRegion; each change of class opens a new run of length
			// 1.
			for (int scj = csj; scj <= cej; scj++)
			{
				int cp = imgRegion.getValue(scj, sci) & 0xff;
				int cb = cp < 1 ? 1 : 0;
				if (cbc.size() == 0)
				{
					cc = cb;
					cbc.addItem(1);
				}
				else
				{
					if (cc != cb)
					{
						cbc.addItem(1);
						cc = (cc == 0 ? 1 : 0);
					}
					else
					{
						cbc.setItem(cbc.size() - 1, cbc.getItem(cbc.size() - 1) + 1);
					}
				}
			}

			cni += fra;

			// fixing detected bit-array for Module size ~ 2(3)px. If candidate is longer than must be, but error can be corrected
			// Fixing bit-row

			if (moduleSize > 2)
			{
				// With modules wider than two pixels a one-pixel run is treated as noise: at the
				// start it is folded into the next run, at the end into the previous one, and
				// inside the row it merges with both neighbours only when isEdgePixel accepts its
				// left border. l is decremented after each removal so the run now at that index is
				// examined again.
				for (int l = 0; l < cbc.size(); l++) // detect 1 mod symbols
				{
					int pix = cbc.getItem(l);
					if (pix <= 1) //fixing l=0 when 1st pixel = 0
					{
						if (l == 0 && imgRegion.getValue(l, sci) == 0)
						{
							cbc.setItem(l + 1, cbc.getItem(l + 1) + pix);
							cbc.removeAt(l);
							l--;
						}
						else if (l == cbc.size() - 1 && imgRegion.getValue(l, sci) == 1)
						{
							cbc.setItem(l - 1, cbc.getItem(l - 1) + pix);
							cbc.removeAt(l);
							l--;
						}
						else//only border 1 mod symbols !
						{
							int lp = (l == 0 ? csj : (cbc.sumRange(0, l) - 1 + csj));//possible left border
							IntPoint possLeftBorderPosition = new IntPoint(lp, sci);
							if (!isEdgePixel(possLeftBorderPosition, imgRegion))
							{
								continue; // Symbol = not 1mod ! not large symbols in barcode
							}
							cbc.setItem(l - 1, cbc.getItem(l - 1) + cbc.getItem(l) + cbc.getItem(l + 1));
							cbc.removeAt(l);
							cbc.removeAt(l);
							l--;
						}
					}
				}
			}

			//Fixing row offset + Denoising
			if (cbc.contentEquals(line))
			{
				// A row identical to the last kept one is not stored again; the next scan is
				// pulled back half a step, and once the drift in offsetError rounds to 1 the scan
				// moves one extra pixel.
				sci -= ci / 2;
				offsetError += fra;//renewing offset
				if (fra > 0 && (int)MathUtils.roundHalfEven(offsetError) == 1)
				{
					sci++;
					offsetError = 1 - offsetError;
				}
			}
			else
			{
				line = new IntList(cbc);
				// Merge1: merge Collections doesn't contain full symbols
				IntList colVal = cbc;
				cbc = colVal.copy();
				IntListCollection mergeCollection = new IntListCollection();
				// Runs are cut into characters in candidate.runs order: 0 takes 6 runs spanning 10
				// modules, any other value 8 runs spanning 17. Cutting stops when all characters
				// are filled or three or fewer runs remain.
				while (cbc.size() > 0 && cbc.size() > 3)
				{
					if (mergeCollection.size() == candidate.runs.length)//Symbol's full
						break;
					int symbQuanItems = 6;
					int symbLength = 10;
					if (candidate.runs[mergeCollection.size()] != 0)
					{
						symbQuanItems = 8;
						symbLength = 17;
					}
					IntList mergedTmp = cbc.sublist(0, symbQuanItems - 1);
					if (mergedTmp == null)
					{
						cbc.clear();
						continue;
					}
					ItemList<Float> convertedItemList = new ItemList<Float>();
					for (Integer val : mergedTmp)
					{
						convertedItemList.addItem((float)val);
					}
					cbc.removeItems(0, symbQuanItems);

					for (int i = 0; i < convertedItemList.size(); i++)//Trying to balance small numbers(' 1 ' on '2' and others)
					{
						// Each width becomes a module count and a fraction of 0.4 or more rounds
						// up. Otherwise the leftover moves to the next width: with moduleSize 3, a
						// 7-pixel run gives 2.33, is set to 2, and 0.33 is added to the next run.
						float valWErr = convertedItemList.getItem(i) / moduleSize;
						int intPartWErr = (int)valWErr;
						float scaledError = intPartWErr == 0 ? 1 - valWErr : valWErr - intPartWErr;
						if (valWErr - (int)valWErr >= 0.4)//Try to balance small numbers
						{
							intPartWErr++;
							scaledError = 0;
						}

						if (MathUtils.abs(scaledError - 0) <= 0.01)
						{
							convertedItemList.setItem(i, (float)intPartWErr);
						}
						else
						{
							if (i < convertedItemList.size() - 1) // Trying to balancing numbers(~' 8x' on '9x')
							{
								if (scaledError < 0.5)
								{
									convertedItemList.setItem(i, (float)(intPartWErr > 0 ? intPartWErr : 1));
									convertedItemList.setItem(i + 1, convertedItemList.getItem(i + 1) + scaledError);
								}
								else
								{
									convertedItemList.setItem(i, (float)(intPartWErr + 1));
									convertedItemList.setItem(i + 1, convertedItemList.getItem(i + 1) - (1 - scaledError));
								}
							}
							else
							{
								convertedItemList.setItem(i, (float)(intPartWErr > 0 ? intPartWErr : 1));

								while (Statistics.sum(convertedItemList) > symbLength)
								{
									convertedItemList.setItem(convertedItemList.size() - 1, convertedItemList.getItem(convertedItemList.size() - 1) - 1);
								}
								while (Statistics.sum(convertedItemList) < symbLength)
								{
									convertedItemList.setItem(convertedItemList.size() - 1, convertedItemList.getItem(convertedItemList.size() - 1) + 1);
								}
							}
						}
					}
					IntList transformedList = new IntList();
					for (Float y : convertedItemList)
					{
						transformedList.addItem((int)y.floatValue());
					}

					// After truncation the sum is forced to symbLength one module at a time,
					// raising the first smallest entry or lowering the first largest entry above
					// 1.
					while (transformedList.sum() < symbLength) //Trying to fit all error to correct symbol length
					{
						int mi = transformedList.min();
						for (int m = 0; m < transformedList.size(); m++)
						{
							if (transformedList.getItem(m) == mi)
							{
								transformedList.setItem(m, transformedList.getItem(m) + 1);
								break;
							}
						}
					}
					while (transformedList.sum() > symbLength)
					{
						int ma = transformedList.max();
						for (int m = 0; m < transformedList.size(); m++)
						{
							if (transformedList.getItem(m) == ma && ma > 1)
							{
								transformedList.setItem(m, transformedList.getItem(m) - 1);
								break;
							}
						}
					}
					mergeCollection.addItem(transformedList);
				}
				// Fixing full collection
				cbc.clear();
				for (IntList munitedLine : mergeCollection)// Unmerge
				{
					cbc.addAll(munitedLine);
				}
				IntList finalData = new IntList();
				int ic = 0;
				// Even-indexed runs expand to 1s and odd ones to 0s, so each kept row starts with
				// 1 whatever colour its first pixel had.
				for (int l = 0; l < cbc.size(); l++)
				{
					ic = l%2 == 0 ? 1 : 0;
					for (int k = 0; k < cbc.getItem(l); k++)
					{
						finalData.addItem(ic);
					}
				}
				mcb.addItem(finalData);
			}
		}
		// After this loop minLen holds the longest row length and maxLen the shortest. With no
		// rows both keep their sentinels and the minLen > 0 test returns null.
		int maxLen = Integer.MAX_VALUE;
		int minLen = Integer.MIN_VALUE;
		for (int i = 0; i < mcb.size(); i++)
		{
			if (minLen < mcb.getItem(i).size()) minLen = mcb.getItem(i).size();
			if (maxLen > mcb.getItem(i).size()) maxLen = mcb.getItem(i).size();
		}
		if ((float)minLen / maxLen > 1.5) //Ratio between minmax lineLen values < 1.5 (prevent 10 scanline instead of 2)
			return null;

		if (minLen > 0 && mcb.size() > 0)
		{
			BitMatrix convertedMatrix = new BitMatrix(minLen, mcb.size());
			for (int i = 0; i < mcb.size(); i++)
			{
				for (int j = 0; j < mcb.getItem(i).size() && j < minLen; j++)
				{
					if (mcb.getItem(i).getItem(j) == 1)
					{
						convertedMatrix.set(i, j);
					}
				}
			}
			return convertedMatrix;
		}
		return null;
	}

	/**
	 * Pixels below 128 class as 1, and a neighbour outside the image counts as 1. The result is
	 * true only when the point differs from the pixel above while the pixels above and below
	 * agree.
	 */
	private static boolean isEdgePixel(IntPoint barePoint, ByteBitmap imgRegion)
	{
		int centerPix = (imgRegion.getValue(barePoint) & 0xff) < 128 ? 1 : 0;
		int topPix = 1;
		if (barePoint.getY() > 0)
		{
			topPix = (imgRegion.getValue(barePoint.getX(), barePoint.getY() - 1) & 0xff) < 128 ? 1 : 0;
		}
		int btmPix = 1;
		if (barePoint.getY() < imgRegion.height - 1)
		{
			btmPix = (imgRegion.getValue(barePoint.getX(), barePoint.getY() + 1) & 0xff) < 128 ? 1 : 0;
		}
		return (centerPix != topPix) && topPix == btmPix;
	}
}
