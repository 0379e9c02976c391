/*
 * Reads element matches from a list of runs, starting at a given run index, in three ways.
 * matchTable rounds the scaled widths to a bit code and looks it up in a decoder table.
 * matchPatterns compares widths in 16.16 fixed point against each row of a decoder's template
 * image. matchWeighted enumerates every integer width combination within tolerance of a
 * ScanProfile. Each builds a Region holding the run index, pixel span, pass, raw error (angle) and
 * a score (weight). The find methods repeat the matchers at every run index and across decoders,
 * preferring higher rank, then higher weight.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import java.util.ArrayList;
import java.util.List;

class PatternDecoder extends CandidateFilter {
	/**
	 * Rounded element widths from quantize, plus their summed rounding error.
	 */
	protected static class ElementPattern {
		public byte[] pattern = null;
		public float error = (float) 0;
		public ElementPattern(byte[] b, float e) {
			pattern = b;
			error = e;
		}
	}

	/**
	 * One accepted reading: index becomes a Region pass, error its total deviation, and score its
	 * weight.
	 */
	protected static class CandidateMatch {
		public int index = 0;
		public float error = (float) 0;
		public float score = (float) 0;
		public CandidateMatch(int i, float e, float s) {
			index = i;
			error = e;
			score = s;
		}
	}

	public static DecodeResult decode(int[] run, int decodeType, int eAdjust) {
		// toBits shifts by decodeType - 1 inside an int, so more than 31 modules are refused. For
		// example, runs [2, 4, 2, 6] with decodeType 7 normalize to [1, 2, 1, 3], quantize with
		// error 0, and encode as 1001000, which is 72.
		if (31 < decodeType)
			return null;
		ElementPattern ep = quantize(normalize(run, decodeType), decodeType);

		if (null == ep)
			return null;
		int v = toBits(ep.pattern, decodeType);

		return new DecodeResult(v, ep.error);
	}

	/**
	 * Scales the widths so they sum to decodeType; an all-zero run returns null.
	 */
	protected static float[] normalize(int[] run, int decodeType) {
		float[] q = new float[run.length];
		float n = (float) 0;

		for (int i = 0; i < run.length; ++i) {
			n += (float) run[i];
		}
		if (0 == n)
			return null;
		n = (float) decodeType / n;
		for (int i = 0; i < q.length; ++i) {
			q[i] = (float) run[i] * n;
		}
		return q;
	}

	/**
	 * Rounds each width half up and adds up the rounding error: [1.4, 2.6, 3.0] with n 7 becomes
	 * [1, 3, 3] with error 0.8. Any zero width, or a total other than n, gives null.
	 */
	protected static ElementPattern quantize(float[] q, int n) {
		int s = 0;
		byte[] m = new byte[q.length];
		boolean b = false;
		float err = (float) 0;

		for (int i = 0; i < q.length; ++i) {
			byte qi = (byte) ((int) (q[i] + 0.5F));
			s += qi & 0xFF;
			err += MathUtils.abs((qi & 0xFF) - q[i]);
			b |= (byte) 0 == (qi & 0xFF);
			m[i] = qi;
		}
		if (b || s != n)
			return null;
		return new ElementPattern(m, err);
	}

	/**
	 * Fills a len-bit field from its top bit down: elements at even positions set that many bits,
	 * and those at odd positions skip that many.
	 */
	public static int toBits(byte[] b, int len) {
		int n = 1 << (len - 1);
		boolean pulse = true;
		int result = 0;

		for (int i = 0; i < b.length; ++i) {
			int k = b[i] & 0xFF;

			if (pulse) {
				for (int j = 0; j < k; ++j) {
					result |= n;
					n >>= 1;
				}
			} else
				n >>= k;
			pulse = !pulse;
		}
		return result;
	}

	/**
	 * Inverse of toBits: counts stretches of equal bits from bit bits-1 down to bit 0, so 72 with
	 * 7 bits (1001000) gives [1, 2, 1, 3].
	 */
	public static Byte[] toRunLengths(int code, int bits) {
		List<Byte> result = new ArrayList<Byte>();
		byte next = (byte) (1);
		int prev = (code >> (bits - 1)) & 1;

		for (int i = 1; i < bits; ++i) {
			int b = (code >> ((bits - i) - 1)) & 1;
			if (b != prev) {
				result.add(next);
				next = (byte) (0);
				prev = b;
			}
			next++;
		}
		if (0 != (next & 0xFF))
			result.add(next);
		return result.toArray(new Byte[result.size()]);
	}

	/**
	 * bits becomes one more than the highest set bit among bits 30 to 0, for example 7 for 72; if
	 * none of those bits is set, an empty array is returned.
	 */
	public static Byte[] toRunLengthsAuto(int code) {
		int bits = 0;

		for (int i = 31; 0 <= i; --i) {
			if (1 == ((code >> (i - 1)) & 1)) {
				bits = i;
				break;
			}
		}
		if (0 == bits)
			return new Byte[0];
		return toRunLengths(code, bits);
	}

	static final class RunMode extends com.aspose.barcode.internal.runtime.EnumBase {
		private RunMode() {}
		public static final int NONE = 0;

		static {
			com.aspose.barcode.internal.runtime.EnumBase.register(new com.aspose.barcode.internal.runtime.EnumBase.SimpleInfo(RunMode.class, Integer.class) {
				{
					addValue("zrNone", NONE);

				}
			});
		}
	}

	/**
	 * Runs matchWeighted at every run index and keeps all readings, so overlapping matches from
	 * neighbouring indexes all appear.
	 */
	public static List<Region> findPatterns(List<Run> runs, ScanProfile type, int restrict, float errElem,
			float errTot, float minAmbiguity) {
		List<Region> result = new ArrayList<Region>();

		for (int i = 0; i < runs.size(); ++i) {
			List<Region> r = matchWeighted(runs, i, type, restrict, errElem, errTot, minAmbiguity);

			if (null != r) {
				result.addAll(r);
			}
		}
		return result;
	}

	public static List<Region> findAllPatterns(List<Run> runs, List<SingleTypeDecoder> decoders,
			int colorRestrict, float errElem, float errTot, float minAmbiguity) {
		List<Region> result = new ArrayList<Region>();

		for (int i = 0; i < runs.size(); ++i) {
			result.addAll(findPatternsAt(runs, i, decoders, colorRestrict, errElem, errTot, minAmbiguity));
		}
		return result;
	}

	public static List<Region> findPatternsAt(List<Run> runs, int runIndex,
			List<SingleTypeDecoder> decoders, int colorRestrict, float errElem, float errTot,
			float minAmbiguity) {
		List<Region> result = new ArrayList<Region>();
		List<Region> r = null;
		Region best = null;

		for (int i = 0; i < decoders.size(); ++i) {
			r = matchPatterns(runs, runIndex, decoders.get(i), colorRestrict, errElem, errTot,
					minAmbiguity);
			if (null != r) {
				result.addAll(r);
				Region loc = r.get(0);
				// Per decoder, a later reading replaces the pick whenever its weight or its rank
				// is higher, so this is not a strict maximum of either.
				for (int j = 1; j < r.size(); ++j) {
					if ((loc.weight < r.get(j).weight) || (loc.rank < r.get(j).rank)) {
						loc = r.get(j);
					}
				}
				// Across decoders, higher rank wins; at equal or higher rank, higher weight wins.
				if (null == best) {
					best = loc;
				}
				if (best.rank < loc.rank)
					best = loc;
				if ((loc.rank >= best.rank) && (best.weight < loc.weight))
					best = loc;
			}
		}
		if (0 >= result.size())
			return result;
		// Returns best first, then any reading whose pass differs from best's and whose weight
		// exceeds best's by at least minAmbiguity.
		List<Region> refine = new ArrayList<Region>();
		refine.add(best);
		for (int i = 0; i < result.size(); ++i) {
			if (result.get(i).pass != best.pass) {
				if (minAmbiguity <= (result.get(i).weight - best.weight)) {
					refine.add(result.get(i));
				}
			}
		}
		return refine;
	}

	/**
	 * Keeps at most one Region per run index: the choice findBestMatch makes over the matchTable
	 * results.
	 */
	public static List<Region> findAllMatches(List<Run> runs, List<SingleTypeDecoder> decoders,
			int colorRestrict, float errTot, int runMode) {
		List<Region> locs = new ArrayList<Region>();
		Region loc = null;

		for (int i = 0; i < runs.size(); ++i) {
			loc = findBestMatch(runs, i, decoders, colorRestrict, errTot, runMode);

			if (null != loc) {
				locs.add(loc);
			}
		}

		return locs;
	}

	public static Region findBestMatch(List<Run> runs, int runIndex, List<SingleTypeDecoder> decoders,
			int colorRestrict, float errTot, int runMode) {
		Region best = null, loc = null;

		for (int i = 0; i < decoders.size(); ++i) {
			loc = matchTable(runs, runIndex, decoders.get(i), colorRestrict, errTot, runMode);
			if (null != loc) {
				if (null == best) {
					best = loc;
				}
				if (best.rank < loc.rank) {
					best = loc;
				}
				if ((loc.rank >= best.rank) && (best.weight < loc.weight)) {
					best = loc;
				}
			}
		}
		if (null == best)
			return null;
		return best;
	}

	/**
	 * Needs type.length runs from runIndex. Decodes with type.sum as the module total, rejects a
	 * rounding error above type.sum × (1 - errTot), and rejects bit codes missing from
	 * moduleCounts, whose value becomes pass.
	 */
	protected static Region matchTable(List<Run> runs, int runIndex, SingleTypeDecoder type,
			int colorRestrict, float errTot, int runMode) {
		int s = 0;
		int i = 0;
		int n = 0;

		if (runs.size() - runIndex < type.length)
			return null;

		if (0 != colorRestrict) {
			switch (colorRestrict) {
			case ColorMode.BLACK:
				if (0 < (runs.get(runIndex).color & 0xFF))
					return null;
				break;
			case ColorMode.WHITE:
				if (1 > (runs.get(runIndex).color & 0xFF))
					return null;
				break;
			}
		}

		float minMatch = (float) type.sum * (1.0F - errTot);
		int decodeType = type.length;
		int[] run = new int[decodeType];

		for (i = 0, s = 0; i < run.length; ++i) {
			s += runs.get(i + runIndex).length;
			run[i] = runs.get(i + runIndex).length;
		}

		DecodeResult dec = decode(run, type.sum, runMode);

		if (null == dec)
			return null;
		if (minMatch < dec.error)
			return null;

		Integer[] o = new Integer[] { 0 };
		// The one-element array receives the looked-up value; the result is negated, so true means
		// not found.
		boolean result = !type.moduleCounts.tryGetValue(Integer.valueOf(dec.value), o);
		n = ((int) o[0]);

		if (result)
			return null;

		// Distance of the error from type.sum as a fraction of it: sum 11 and error 0.55 give
		// 0.95, so smaller errors score higher.
		float error = MathUtils.abs(dec.error - (float) type.sum) / (float) type.sum;
		Region retval = new Region();

		retval.decodeType = type.type;
		retval.index = runIndex;
		retval.rank = type.length;
		// The span is inclusive: a start of 10 with runs totalling 14 pixels ends at 23.
		retval.startPoint.setX(runs.get(runIndex).start);
		retval.endPoint.setX(retval.startPoint.getX() + s - 1);
		retval.level = type.sum;
		retval.pass = n;
		retval.angle = dec.error;
		retval.weight = error;

		return retval;
	}

	/**
	 * Each row of type.image is one template of image.width module counts. The closest row within
	 * tolerance becomes the main Region, with its pass taken from type.segments at that row.
	 */
	protected static List<Region> matchPatterns(List<Run> runs, int runIndex, SingleTypeDecoder type,
			int colorRestrict, float errElem, float errTot, float minAmbiguity) {
		int s = 0;
		int i = 0;

		if (runs.size() - runIndex < type.length)
			return null;

		if (0 != colorRestrict) {
			switch (colorRestrict) {
			case ColorMode.BLACK:
				if (0 < (runs.get(runIndex).color & 0xFF))
					return null;
				break;
			case ColorMode.WHITE:
				if (1 > (runs.get(runIndex).color & 0xFF))
					return null;
				break;
			}
		}

		float minMatch = (float) type.sum * (1F - errTot);
		int decodeType = type.image.width;
		int[] run = new int[decodeType];

		for (i = 0, s = 0; i < run.length; ++i) {
			run[i] = runs.get(i + runIndex).length;
			s += run[i];
		}
		// When the runs cover fewer pixels than the pattern has modules, the per-element tolerance
		// is replaced by 1.1.
		if (s < type.sum) {
			errElem = 1.1F;
		}
		// Scale the runs to the pattern sum in 16.16 fixed point
		for (i = 0; i < run.length; ++i) {
			// Shifting before dividing keeps the fraction: runs [2, 4, 2, 6] (s 14) with sum 7
			// give 131072 / 14 = 9362, times 7 = 65534, just under 65536.
			run[i] = ((run[i] << 16) / s) * type.sum;
		}
		int errElemFp = (int) (((errElem * 65536f) + 0.5F));
		int mErrTot = (int) (((minMatch * 65536f) + 0.5F));
		byte[] data = type.image.data;
		int offset = 0;
		int err = 0;
		int i1 = 0;
		int i2 = 0;
		float position = (float) 0;
		int errTot2 = mErrTot;
		int v = 0;
		Region retval = null;
		List<CandidateMatch> revised = new ArrayList<CandidateMatch>();

		for (v = 0; v < type.image.height; ++v) {
			offset = v * decodeType;
			err = 0;
			// Sums the absolute differences from the row's counts; one element off by more than
			// errElem sets Integer.MAX_VALUE and stops comparing that row.
			for (i2 = 0; i2 < decodeType; ++i2) {
				i1 = run[i2];
				i1 -= (data[offset + i2] & 0xFF) << 16;
				if (0 > i1)
					i1 = -i1;
				err += i1;
				if (errElemFp < i1) {
					err = Integer.MAX_VALUE;
					break;
				}
			}
			if (errTot2 < err)
				continue;
			// position is the row's total error in modules, used as angle; the score is |sum -
			// position| / sum.
			position = (float) err / 65536f;
			float error = MathUtils.abs(((float) type.sum) - position) / ((float) type.sum);
			revised.add(new CandidateMatch(type.segments.get(v).position, position, error));
			if (null == retval) {
				retval = new Region();
				retval.decodeType = type.type;
				retval.pass = type.segments.get(v).position;
				retval.index = runIndex;
				retval.rank = type.length;
				retval.startPoint.setX(runs.get(runIndex).start);
				retval.endPoint.setX(retval.startPoint.getX() + s - 1);
				retval.level = type.sum;
				retval.angle = position;
				retval.weight = error;
			}
			// Keeps the lowest total error; because the test is <=, a later row with an equal
			// error takes its place.
			if (position <= (retval.angle)) {
				retval.pass = type.segments.get(v).position;
				retval.angle = position;
				retval.weight = error;
			}
		}
		if (null == retval)
			return null;
		List<Region> result = new ArrayList<Region>();
		result.add(retval);
		CandidateMatch cm = null;

		// Every other accepted row is added as a copy of the main Region if its score minus the
		// main weight is at least minAmbiguity.
		for (i2 = 0; i2 < revised.size(); ++i2) {
			cm = revised.get(i2);
			if (retval.pass != cm.index) {
				if (minAmbiguity <= (cm.score - retval.weight)) {
					Region r = new Region(retval);
					r.pass = cm.index;
					r.angle = cm.error;
					r.weight = cm.score;
					result.add(r);
				}
			}
		}
		return result;
	}

	/**
	 * Tests every integer width combination between lo and hi per element: those summing to
	 * type.seed are scored, encoded by computeValue and looked up in indexMap.
	 */
	public static List<Region> matchWeighted(List<Run> runs, int runIndex, ScanProfile type,
			int colorRestrict, float errElem, float errTot, float minAmbiguity) {
		int s = 0;
		int i = 0;

		if (runs.size() - runIndex < type.length)
			return null;

		if (0 != colorRestrict) {
			switch (colorRestrict) {
			case ColorMode.BLACK:
				if (0 < (runs.get(runIndex).color & 0xFF))
					return null;
				break;
			case ColorMode.WHITE:
				if (1 > (runs.get(runIndex).color & 0xFF))
					return null;
				break;
			}
		}

		float minMatch = (float) type.seed * (1F - errTot);
		int decodeType = type.length;
		float[] run = new float[decodeType];

		for (i = 0, s = 0; i < run.length; ++i) {
			run[i] = (float) runs.get(i + runIndex).length;
			s += run[i];
		}
		// Fewer pixels than seed modules cannot match; otherwise the runs are scaled to sum to
		// seed.
		if (s < type.seed)
			return null;
		for (i = 0; i < run.length; ++i) {
			run[i] = (run[i] / (float) s) * type.seed;
		}
		int[] lo = new int[run.length], hi = new int[run.length];
		int j = 0;

		for (j = 0; j < run.length; ++j) {
			int minVal = (type.minValues[j] & 0xFF);
			int maxVal = (type.maxValues[j] & 0xFF);

			// An element more than 2 × errElem outside the profile's min and max values for its
			// position ends the search early.
			if (run[j] + (2 * errElem) < minVal)
				return null;
			if (maxVal < run[j] - (2 * errElem))
				return null;
			lo[j] = (int) com.aspose.barcode.internal.runtime.MathUtils
					.max(com.aspose.barcode.internal.runtime.MathUtils
							.ceiling((double) (run[j] - errElem)), minVal);
			hi[j] = (int) com.aspose.barcode.internal.runtime.MathUtils.min(run[j] + errElem, maxVal);
		}

		// Start by assuming max range (wide enclosing multi-dim bounds box)
		int[] d = new int[run.length];
		int[] range = new int[run.length];

		for (i = 0; i < run.length; ++i) {
			range[i] = (hi[i] - lo[i]) + 1;
		}
		// iterator counts the combinations: lo [1, 2] and hi [2, 3] give ranges [2, 2] and 4
		// combinations.
		int iterator = 1;

		for (i = 0; i < range.length; ++i) {
			iterator *= range[i];
		}

		float position = (float) 0, error = (float) 0;
		int v = 0;
		Region retval = null;
		List<CandidateMatch> revised = new ArrayList<CandidateMatch>();
		byte[] ed = new byte[run.length];

		for (i = 0; i < iterator; ++i) {
			v = 0;
			for (j = 0; j < ed.length; ++j) {
				ed[j] = (byte) (lo[j] + d[j]);
				v += ed[j] & 0xFF;
			}
			boolean result = false;

			if (v == type.seed) {
				position = (float) 0;
				for (j = 0; j < ed.length; ++j) {
					error = MathUtils.abs(run[j] - (ed[j] & 0xFF));
					if (errElem < error) {
						position = (float) Integer.MAX_VALUE;
						break;
					}
					position += error;
				}

				// Only combinations whose total deviation is below minMatch are encoded; j then
				// carries the found index.
				if (position < minMatch) {
					v = type.computeValue(ed);
					Integer[] o = new Integer[] { -1 };
					result = type.indexMap.tryGetValue(Integer.valueOf(v), o);
					j = ((int) o[0]);
				}
			}

			// j must be read here, before the loop below reuses it as a counter.
			if (result) {
				error = MathUtils.abs(((float) type.seed) - position) / ((float) type.seed);
				revised.add(new CandidateMatch(j, position, error));
				if (null == retval) {
					retval = new Region();
					retval.decodeType = type.type;
					retval.pass = j;
					retval.index = runIndex;
					retval.rank = type.length;
					retval.startPoint.setX(runs.get(runIndex).start);
					retval.endPoint.setX(retval.startPoint.getX() + s - 1);
					retval.level = type.seed;
					retval.angle = position;
					retval.weight = error;
				}
				if (position <= retval.angle) {
					retval.pass = j;
					retval.angle = position;
					retval.weight = error;
				}
			}

			// Advances d like an odometer with element 0 changing fastest: (1,2), (2,2), (1,3),
			// (2,3) for the example above. When the last digit wraps, j becomes -1 and the search
			// ends.
			for (j = 0; j < range.length; ++j) {
				d[j]++;
				if (d[j] < range[j])
					break;
				d[j] = 0;
				if (d.length <= (j + 1)) {
					j = -1;
					break;
				}
			}
			if (0 > j)
				break;
		}
		if (null == retval)
			return null;
		List<Region> result = new ArrayList<Region>();
		result.add(retval);

		CandidateMatch cm = null;

		// As in matchPatterns, other indexes whose score exceeds the main weight by at least
		// minAmbiguity are appended as copies.
		for (i = 0; i < revised.size(); ++i) {
			cm = revised.get(i);
			if (retval.pass != cm.index) {
				if (minAmbiguity <= (cm.score - retval.weight)) {
					Region r = new Region(retval);
					r.pass = cm.index;
					r.angle = cm.error;
					r.weight = cm.score;
					result.add(r);
				}
			}
		}
		return result;
	}

	/**
	 * Bit code from toBits, plus the summed rounding error from quantize.
	 */
	static class DecodeResult {
		public int value = 0;
		public float error = (float) 0;
		public DecodeResult(int v, float e) {
			value = v;
			error = e;
		}
	}

}
