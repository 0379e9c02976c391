/*
 * Decodes linear barcode symbols from a row of runs. At each start index, every
 * SingleDecodeContext is tried on the next context.length run widths. Each width is classified as
 * narrow or wide by a threshold between the narrow limit and the widest run. The resulting bit key
 * is then matched against the context's patterns, either exactly, with one flipped element, or
 * with up to maxErrors mismatches. Each match is scored as totalWidth minus the summed deviation
 * from class averages, divided by totalWidth, and the winning pattern becomes a Region. The
 * Interleaved variants handle every other element as a separate group measured only against its
 * own average. All methods shown are static and hold no state of their own.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.system.MathUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;

class LinearDecoder extends CandidateFilter {
   /**
    * Tries every run index as a symbol start and collects each non-null best Region in index
    * order. Neighbouring indexes are decoded independently, so the list can hold regions covering
    * overlapping runs. An empty run list gives an empty result.
    */
   public static List<Region> decodeAll(List<BitMatrixUtil.Run> runs, List<SingleDecodeContext> contexts, int colorMode, float thresholdFactor, float minRatio, float minScore, int maxErrors) {
      List<Region> regions = new ArrayList();

      for(int index = 0; index < runs.size(); ++index) {
         Region region = decodeAt(runs, index, contexts, colorMode, thresholdFactor, minRatio, minScore, maxErrors);
         if (null != region) {
            regions.add(region);
         }
      }

      return regions;
   }

   public static Region decodeAt(List<BitMatrixUtil.Run> runs, int index, List<SingleDecodeContext> contexts, int colorMode, float thresholdFactor, float minRatio, float minScore, int maxErrors) {
      // Keeps the best region over all contexts: a larger rank, which is the context's run count,
      // wins first. With no contexts, or none that decodes, the result is null.
      Region best = null;

      for(int c = 0; c < contexts.size(); ++c) {
         Object unused = null;
         Region region = decodeSymbolAt(runs, index, contexts.get(c), colorMode, thresholdFactor, minRatio, minScore, maxErrors);
         if (null != region) {
            if (null == best) {
               best = region;
            }

            // A longer symbol beats a shorter one even with a lower score; for example, rank 9
            // with weight 0.7 replaces rank 7 with weight 0.95.
            if (best.rank < region.rank) {
               best = region;
            }

            // After the two checks above, best.rank is never smaller than region.rank
            // here, so this replaces best only on an equal run count with a better score.
            if (region.rank >= best.rank && best.weight < region.weight) {
               best = region;
            }
         }
      }

      if (null == best) {
         return null;
      }

      return best;
   }

   /**
    * Same scan as decodeAll, except each index goes through decodeInterleavedAt.
    */
   public static List<Region> decodeAllInterleaved(List<BitMatrixUtil.Run> runs, List<SingleDecodeContext> contexts, int colorMode, float thresholdFactor, float minRatio, float minScore, int maxErrors) {
      List<Region> regions = new ArrayList();

      for(int index = 0; index < runs.size(); ++index) {
         Region region = decodeInterleavedAt(runs, index, contexts, colorMode, thresholdFactor, minRatio, minScore, maxErrors);
         if (null != region) {
            regions.add(region);
         }
      }

      return regions;
   }

   /**
    * Uses the same selection rule as decodeAt: larger rank first, then higher weight on equal
    * rank.
    */
   public static Region decodeInterleavedAt(List<BitMatrixUtil.Run> runs, int index, List<SingleDecodeContext> contexts, int colorMode, float thresholdFactor, float minRatio, float minScore, int maxErrors) {
      Region best = null;

      for(int c = 0; c < contexts.size(); ++c) {
         Object unused = null;
         Region region = decodeInterleavedSymbolAt(runs, index, contexts.get(c), colorMode, thresholdFactor, minRatio, minScore, maxErrors);
         if (null != region) {
            if (null == best) {
               best = region;
            }

            if (best.rank < region.rank) {
               best = region;
            }

            if (region.rank >= best.rank && best.weight < region.weight) {
               best = region;
            }
         }
      }

      if (null == best) {
         return null;
      }

      return best;
   }

   /**
    * Packs the flags into an integer key, with bit i set when element i is narrow, and looks the
    * key up in valueMap; a missing key gives null. For a found key, each width is compared with
    * the average of its own class. Example: widths {2,6,2} with bits {1,0,1} give key 1+4=5,
    * narrow average 2, wide average 6, error 0 and score 1.0.
    */
   protected static LinearDecoder.PatternMatch matchExact(byte[] bits, int[] widths, SingleDecodeContext context, int totalWidth, float minScore) {
      int key = 0;

      for(int i = 0; i < bits.length; ++i) {
         if ((bits[i] & 255) == 1) {
            // Keys stay distinct only for up to 32 elements, because Java masks int shift
            // distances to five bits.
            key += 1 << i;
         }
      }

      // The one-element array receives the looked-up value index; -1 is its seed.
      Integer[] value = {-1};
      boolean missing = !context.valueMap.tryGetValue(Integer.valueOf(key), value);
      int valueIndex = value[0];
      if (missing) {
         return null;
      } else {
         float error = 0.0F;
         int narrowSum = 0;
         int narrowCount = 0;
         int wideSum = 0;
         int wideCount = 0;

         for(int i = 0; i < widths.length; ++i) {
            int width = widths[i];
            if ((bits[i] & 255) == 0) {
               wideSum += width;
               ++wideCount;
            } else {
               narrowSum += width;
               ++narrowCount;
            }
         }

         // An empty class keeps average 0, which does no harm here because no element is then
         // measured against it.
         float narrowAverage = 0.0F;
         if (0 < narrowCount) {
            narrowAverage = (float)narrowSum / (float)narrowCount;
         }

         float wideAverage = 0.0F;
         if (0 < wideCount) {
            wideAverage = (float)wideSum / (float)wideCount;
         }

         for(int i = 0; i < widths.length; ++i) {
            float deviation = (float)widths[i];
            if ((bits[i] & 255) == 0) {
               deviation -= wideAverage;
            } else {
               deviation -= narrowAverage;
            }

            if (deviation < 0.0F) {
               deviation = -deviation;
            }

            error += deviation;
         }

         // Callers reject zero-width runs first, so totalWidth is positive here. The score drops
         // below zero when the summed error exceeds totalWidth.
         float score = ((float)totalWidth - error) / (float)totalWidth;
         if (score < minScore) {
            return null;
         } else {
            return new LinearDecoder.PatternMatch(valueIndex, score);
         }
      }
   }

   /**
    * Returns the exact match when one exists. Otherwise it tries each single-element flip and
    * keeps the flipped pattern with the highest score at or above minScore, with the first one
    * found winning ties. Returns null when no one-flip neighbour is in valueMap or none reaches
    * minScore.
    */
   protected static LinearDecoder.PatternMatch matchExactFlipped(byte[] bits, int[] widths, SingleDecodeContext context, int totalWidth, float minScore) {
      LinearDecoder.PatternMatch exact = matchExact(bits, widths, context, totalWidth, minScore);
      if (exact != null) {
         return exact;
      } else {
         int narrowSum = 0;
         int narrowCount = 0;
         int wideSum = 0;
         int wideCount = 0;

         for(int i = 0; i < widths.length; ++i) {
            int width = widths[i];
            if ((bits[i] & 255) == 0) {
               wideSum += width;
               ++wideCount;
            } else {
               narrowSum += width;
               ++narrowCount;
            }
         }

         // The averages come from the measured classification, not from each flipped trial. A
         // flipped element is therefore judged against the other class's average; if that class
         // was empty, its average is 0 and the element's whole width counts as error.
         float narrowAverage = 0.0F;
         if (0 < narrowCount) {
            narrowAverage = (float)narrowSum / (float)narrowCount;
         }

         float wideAverage = 0.0F;
         if (0 < wideCount) {
            wideAverage = (float)wideSum / (float)wideCount;
         }

         LinearDecoder.PatternMatch best = null;
         byte[] flipped = Arrays.copyOf(bits, bits.length);

         // Try every pattern that differs from the measured one in exactly one element
         for(int i = 0; i < bits.length; ++i) {
            if (0 != (bits[i] & 255)) {
               flipped[i] = 0;
            } else {
               flipped[i] = 1;
            }

            // The key is rebuilt from scratch for each trial pattern, using the same bit order as
            // matchExact.
            int key = 0;

            for(int j = 0; j < flipped.length; ++j) {
               if ((flipped[j] & 255) == 1) {
                  key += 1 << j;
               }
            }

            Integer[] value = {-1};
            boolean found = context.valueMap.tryGetValue(Integer.valueOf(key), value);
            int valueIndex = value[0];
            if (found) {
               float error = 0.0F;

               for(int j = 0; j < widths.length; ++j) {
                  float deviation = (float)widths[j];
                  if ((flipped[j] & 255) == 0) {
                     deviation -= wideAverage;
                  } else {
                     deviation -= narrowAverage;
                  }

                  if (deviation < 0.0F) {
                     deviation = -deviation;
                  }

                  error += deviation;
               }

               float score = ((float)totalWidth - error) / (float)totalWidth;
               if (minScore <= score) {
                  LinearDecoder.PatternMatch match = new LinearDecoder.PatternMatch(valueIndex, score);
                  if (null == best) {
                     best = match;
                  }

                  // A strict comparison, so an equal score never displaces an earlier flip.
                  if (best.score < match.score) {
                     best = match;
                  }
               }
            }

            // Restoring the element keeps the next trial at exactly one flip from the measured
            // bits.
            flipped[i] = bits[i];
         }

         return best;
      }
   }

   /**
    * When no exact match exists, scans every pattern in valueArray, reading bit i of a pattern as
    * the narrow flag for element i. A pattern qualifies when it differs from the measured bits in
    * at most maxErrors elements and its score reaches minScore. Example with maxErrors 1: measured
    * bits {1,0,1} against pattern 7 (bits 1,1,1) mismatch only at element 1, so the pattern
    * qualifies.
    */
   protected static LinearDecoder.PatternMatch matchWithErrors(byte[] bits, int[] widths, SingleDecodeContext context, int totalWidth, float minScore, int maxErrors) {
      LinearDecoder.PatternMatch exact = matchExact(bits, widths, context, totalWidth, minScore);
      if (exact != null) {
         return exact;
      } else {
         int narrowSum = 0;
         int narrowCount = 0;
         int wideSum = 0;
         int wideCount = 0;

         for(int i = 0; i < widths.length; ++i) {
            int width = widths[i];
            if ((bits[i] & 255) == 0) {
               wideSum += width;
               ++wideCount;
            } else {
               narrowSum += width;
               ++narrowCount;
            }
         }

         float narrowAverage = 0.0F;
         if (0 < narrowCount) {
            narrowAverage = (float)narrowSum / (float)narrowCount;
         }

         float wideAverage = 0.0F;
         if (0 < wideCount) {
            wideAverage = (float)wideSum / (float)wideCount;
         }

         // In this fallback, the returned index is p, the position in valueArray, whereas
         // matchExact returns the value stored in valueMap.
         LinearDecoder.PatternMatch best = null;

         for(int p = 0; p < context.valueArray.length; ++p) {
            int pattern = context.valueArray[p];
            float error = 0.0F;
            int mismatches = 0;

            for(int i = 0; i < widths.length; ++i) {
               int bit = pattern >> i & 1;
               float width = (float)widths[i];
               if ((bits[i] & 255) != bit) {
                  ++mismatches;
               }

               // Stops summing once the mismatch limit is passed; the partial error is then
               // discarded by the check after the loop.
               if (maxErrors < mismatches) {
                  break;
               }

               float deviation;
               if (0 == bit) {
                  deviation = width - wideAverage;
               } else {
                  deviation = width - narrowAverage;
               }

               if (deviation < 0.0F) {
                  deviation = -deviation;
               }

               error += deviation;
            }

            if (maxErrors >= mismatches) {
               float score = ((float)totalWidth - error) / (float)totalWidth;
               if (!(score < minScore)) {
                  // best is created inside this method, so updating its fields in place touches no
                  // caller's object. An equal score keeps the earlier pattern.
                  if (null == best) {
                     best = new LinearDecoder.PatternMatch(p, score);
                  }

                  if (best.score < score) {
                     best.index = p;
                     best.score = score;
                  }
               }
            }
         }

         return best;
      }
   }

   /**
    * Reads context.length runs starting at index and rejects windows that fail the colour gate or
    * the width spread limits. It scores both the uniform pattern (key 0) and the thresholded
    * narrow/wide pattern, then returns a Region for the higher score, or null.
    */
   protected static Region decodeSymbolAt(List<BitMatrixUtil.Run> runs, int index, SingleDecodeContext context, int colorMode, float thresholdFactor, float minRatio, float minScore, int maxErrors) {
      // Needs index + context.length <= runs.size(); for example, 10 runs with a length of 5 allow
      // start indexes 0 to 5.
      if (runs.size() - index < context.length) {
         return null;
      } else {
         // colorMode 1 accepts only a first run of colour 0, and colorMode 2 only a first run of
         // colour 1 or more; mode 0 and any other value accept both.
         switch(colorMode) {
            case 0:
            default:
               break;
            case 1:
               if (0 < (runs.get(index).color & 255)) {
                  return null;
               }
               break;
            case 2:
               if ((runs.get(index).color & 255) < 1) {
                  return null;
               }
         }

         int length = context.length;
         int[] widths = new int[length];
         // Seeding with the first run is correct because the loop visits it again at i = 0.
         int minWidth = runs.get(index).length;
         int maxWidth = runs.get(index).length;
         int totalWidth = 0;

         for(int i = 0; i < length; ++i) {
            int width = runs.get(i + index).length;
            totalWidth += width;
            widths[i] = width;
            if (width < minWidth) {
               minWidth = width;
            }

            if (maxWidth < width) {
               maxWidth = width;
            }
         }

         // Rejecting zero widths here also keeps minWidth and totalWidth positive for the
         // divisions that follow.
         if (0 == minWidth) {
            return null;
         }

         // Two spread rules apply. Widths 4 and 24 (difference 20, ratio 6, minimum above 3) fail
         // the first. Widths 2 and 25 (difference 23, ratio 12.5) pass the first because of the
         // small minimum, but fail the second.
         if (12 < maxWidth - minWidth && 5.0F < (float)maxWidth / (float)minWidth && 3 < minWidth) {
            return null;
         }

         if (20 < maxWidth - minWidth && 5.0F < (float)maxWidth / (float)minWidth) {
            return null;
         }

         // narrowLimit is the larger of the smallest width and a third of the widest, using
         // integer division. The threshold lies thresholdFactor of the way from narrowLimit to
         // maxWidth. Example: widths {2,6,2,6,2} with factor 0.5 give narrowLimit max(2,2)=2,
         // threshold 2+4*0.5=4 and ratio 3, so the bits become {1,0,1,0,1}.
         int narrowLimit = MathUtil.max(minWidth, maxWidth / 3);
         float threshold = narrowLimit + (maxWidth - narrowLimit) * thresholdFactor;
         float ratio = (float)maxWidth / narrowLimit;
         // The required ratio is never below 1.05, so a window of equal widths (ratio 1) skips the
         // thresholded match and can only match through key 0.
         float requiredRatio = MathUtil.max(minRatio, 1.05F);
         LinearDecoder.PatternMatch best = null;
         // Key 0 has no narrow elements. When the context holds it, the window is scored against
         // its plain mean width, and this is the only pattern a window failing the ratio check can
         // match. Example: widths {4,4,5} give total 13, mean 4.33, error 0.33+0.33+0.67=1.33 and
         // score about 0.90.
         if (context.valueMap.containsKey(Integer.valueOf(0))) {
            int initialValue = -1;
            float uniformError = 0.0F;
            Integer[] value = {initialValue};
            boolean found = context.valueMap.tryGetValue(Integer.valueOf(0), value);
            int valueIndex = value[0];
            if (found) {
               float average = (float)totalWidth / widths.length;
               float error = 0.0F;

               for(int i = 0; i < widths.length; ++i) {
                  float deviation = widths[i] - average;
                  if (deviation < 0.0F) {
                     deviation = -deviation;
                  }

                  error += deviation;
               }

               float score = (totalWidth - error) / totalWidth;
               if (minScore <= score) {
                  best = new LinearDecoder.PatternMatch(valueIndex, score);
               }
            }
         }

         if (requiredRatio <= ratio) {
            // A set bit marks a narrow element
            byte[] bits = new byte[widths.length];

            for(int i = 0; i < widths.length; ++i) {
               if (widths[i] < threshold) {
                  bits[i] = 1;
               }
            }

            Object unused = null;
            LinearDecoder.PatternMatch match;
            // Matcher choice: a maxErrors of 0 uses matchExact. A maxErrors of 1 with more
            // patterns than elements uses the one-flip search, which costs one lookup per element.
            // Otherwise every valueArray pattern is scanned.
            if (0 < maxErrors) {
               if (bits.length < context.valueArray.length && maxErrors == 1) {
                  match = matchExactFlipped(bits, widths, context, totalWidth, minScore);
               } else {
                  match = matchWithErrors(bits, widths, context, totalWidth, minScore, maxErrors);
               }
            } else {
               match = matchExact(bits, widths, context, totalWidth, minScore);
            }

            if (null != match) {
               if (null == best) {
                  best = match;
               }

               // The thresholded match replaces the uniform one only on a strictly higher score.
               if (best.score < match.score) {
                  best = match;
               }
            }
         }

         if (null == best) {
            return null;
         }

         // best.index >= 0 rules out the -1 seed as a pattern index.
         if (!(best.score < minScore) && best.index >= 0) {
            // Region.angle receives the score deficit scaled by context.avgTotal; for example,
            // score 0.9 with avgTotal 20 gives 2.0.
            float error = (1.0F - best.score) * context.avgTotal;
            Segment pattern = context.segments.get(best.index);
            Region region = new Region();
            region.decodeType = context.type;
            region.index = index;
            // rank is the context length that decodeAt compares across contexts first.
            region.rank = context.length;
            region.startPoint.setX(runs.get(index).start);
            // The end x is the last covered position; for example, start 100 with totalWidth 18
            // gives 117.
            region.endPoint.setX(region.startPoint.getX() + totalWidth - 1);
            // level and pass are copied from the matched pattern Segment's total and position.
            region.level = pattern.total;
            region.pass = pattern.position;
            region.angle = error;
            region.weight = best.score;
            return region;
         }

         return null;
      }
   }

   /**
    * Interleaved form of matchWithErrors. Parity elements add |parityAverage - width| to the error
    * but never count as mismatches, so only the other elements spend the maxErrors budget. The
    * returned index is again the valueArray position p.
    */
   protected static LinearDecoder.PatternMatch matchWithErrorsInterleaved(byte[] bits, int[] widths, SingleDecodeContext context, int totalWidth, int parity, float parityAverage, float minScore, int maxErrors) {
      LinearDecoder.PatternMatch exact = matchInterleaved(bits, widths, context, totalWidth, parity, parityAverage, minScore);
      if (exact != null) {
         return exact;
      } else {
         int narrowSum = 0;
         int narrowCount = 0;
         int wideSum = 0;
         int wideCount = 0;

         for(int i = 0; i < widths.length; ++i) {
            if (i % 2 != parity) {
               int width = widths[i];
               if ((bits[i] & 255) == 0) {
                  wideSum += width;
                  ++wideCount;
               } else {
                  narrowSum += width;
                  ++narrowCount;
               }
            }
         }

         float narrowAverage = 0.0F;
         if (0 < narrowCount) {
            narrowAverage = (float)narrowSum / (float)narrowCount;
         }

         float wideAverage = 0.0F;
         if (0 < wideCount) {
            wideAverage = (float)wideSum / (float)wideCount;
         }

         LinearDecoder.PatternMatch best = null;

         for(int p = 0; p < context.valueArray.length; ++p) {
            int pattern = context.valueArray[p];
            float error = 0.0F;
            int mismatches = 0;

            for(int i = 0; i < widths.length; ++i) {
               float width = (float)widths[i];
               // Pattern bits at parity positions are not read here, so they cannot cause a
               // mismatch.
               if (i % 2 == parity) {
                  float deviation = parityAverage - width;
                  if (deviation < 0.0F) {
                     deviation = -deviation;
                  }

                  error += deviation;
               } else {
                  int bit = pattern >> i & 1;
                  if ((bits[i] & 255) != bit) {
                     ++mismatches;
                  }

                  if (maxErrors < mismatches) {
                     break;
                  }

                  float deviation;
                  if (0 == bit) {
                     deviation = width - wideAverage;
                  } else {
                     deviation = width - narrowAverage;
                  }

                  if (deviation < 0.0F) {
                     deviation = -deviation;
                  }

                  error += deviation;
               }
            }

            if (maxErrors >= mismatches) {
               float score = ((float)totalWidth - error) / (float)totalWidth;
               if (!(score < minScore)) {
                  if (null == best) {
                     best = new LinearDecoder.PatternMatch(p, score);
                  }

                  if (best.score < score) {
                     best.index = p;
                     best.score = score;
                  }
               }
            }
         }

         return best;
      }
   }

   /**
    * Exact lookup for interleaved windows. The key includes the parity positions, which the caller
    * sets to 1, so only valueMap keys with those bits set can match. Narrow and wide averages come
    * from non-parity elements only, while parity elements are scored against parityAverage.
    */
   protected static LinearDecoder.PatternMatch matchInterleaved(byte[] bits, int[] widths, SingleDecodeContext context, int totalWidth, int parity, float parityAverage, float minScore) {
      int key = 0;

      for(int i = 0; i < bits.length; ++i) {
         if (ObjectConverter.toInt(Byte.valueOf(bits[i]), 6) == 1) {
            key += 1 << i;
         }
      }

      Integer[] value = {-1};
      boolean missing = !context.valueMap.tryGetValue(Integer.valueOf(key), value);
      int valueIndex = value[0];
      if (missing) {
         return null;
      } else {
         float error = 0.0F;
         int narrowSum = 0;
         int narrowCount = 0;
         int wideSum = 0;
         int wideCount = 0;

         for(int i = 0; i < widths.length; ++i) {
            if (i % 2 != parity) {
               int width = widths[i];
               if ((bits[i] & 255) == 0) {
                  wideSum += width;
                  ++wideCount;
               } else {
                  narrowSum += width;
                  ++narrowCount;
               }
            }
         }

         float narrowAverage = 0.0F;
         if (0 < narrowCount) {
            narrowAverage = (float)narrowSum / (float)narrowCount;
         }

         float wideAverage = 0.0F;
         if (0 < wideCount) {
            wideAverage = (float)wideSum / (float)wideCount;
         }

         for(int i = 0; i < widths.length; ++i) {
            float width = (float)widths[i];
            if (i % 2 == parity) {
               float deviation = parityAverage - width;
               if (deviation < 0.0F) {
                  deviation = -deviation;
               }

               error += deviation;
            } else {
               float deviation;
               if ((bits[i] & 255) == 0) {
                  deviation = width - wideAverage;
               } else {
                  deviation = width - narrowAverage;
               }

               if (deviation < 0.0F) {
                  deviation = -deviation;
               }

               error += deviation;
            }
         }

         float score = ((float)totalWidth - error) / (float)totalWidth;
         if (score < minScore) {
            return null;
         } else {
            return new LinearDecoder.PatternMatch(valueIndex, score);
         }
      }
   }

   /**
    * Interleaved counterpart of decodeSymbolAt. Elements are split by index into a parity group
    * and an other group, each group gets its own spread check, and the narrow/wide threshold is
    * built from the other group only. Returns null when either group is empty or holds a zero
    * width; for example, a context length of 1 leaves one group empty.
    */
   protected static Region decodeInterleavedSymbolAt(List<BitMatrixUtil.Run> runs, int index, SingleDecodeContext context, int colorMode, float thresholdFactor, float minRatio, float minScore, int maxErrors) {
      if (runs.size() - index < context.length) {
         return null;
      } else {
         switch(colorMode) {
            case 0:
            default:
               break;
            case 1:
               if (0 < (runs.get(index).color & 255)) {
                  return null;
               }
               break;
            case 2:
               if ((runs.get(index).color & 255) < 1) {
                  return null;
               }
         }

         int length = context.length;
         int[] widths = new int[length];
         // Elements at this parity are measured against their common average only
         int parity = 0;
         // A first run of colour 0 puts odd positions into the parity group, and any other colour
         // puts even positions there; for example, a colour-0 start with length 6 gives parity
         // positions 1, 3 and 5.
         if ((runs.get(index).color & 255) == 0) {
            parity = 1;
         }

         int parityCount = 0;
         int paritySum = 0;
         // The MAX_VALUE seeds let the first width become the minimum. A group that stays empty
         // keeps MAX_VALUE as its minimum, which is why the counts are checked as well.
         int parityMin = Integer.MAX_VALUE;
         int parityMax = 0;
         int otherMin = Integer.MAX_VALUE;
         int otherMax = 0;
         int otherCount = 0;
         int otherSum = 0;

         for(int i = 0; i < length; ++i) {
            int width = runs.get(i + index).length;
            widths[i] = width;
            if (i % 2 == parity) {
               ++parityCount;
               paritySum += width;
               if (width < parityMin) {
                  parityMin = width;
               }

               if (parityMax < width) {
                  parityMax = width;
               }
            } else {
               ++otherCount;
               otherSum += width;
               if (width < otherMin) {
                  otherMin = width;
               }

               if (otherMax < width) {
                  otherMax = width;
               }
            }
         }

         if (otherMin != 0 && parityMin != 0 && parityCount != 0 && otherCount != 0) {
            // Unlike decodeSymbolAt, there is no minimum-width condition and no second rule. Each
            // group fails on its own when its spread exceeds 12 and its max/min ratio exceeds 5.
            if (12 < otherMax - otherMin && 5.0F < (float)otherMax / (float)otherMin || 12 < parityMax - parityMin && 5.0F < (float)parityMax / (float)parityMin) {
               return null;
            }

            int narrowLimit = MathUtil.max(otherMin, otherMax / 3);
            float threshold = narrowLimit + (otherMax - narrowLimit) * thresholdFactor;
            float ratio = (float)otherMax / narrowLimit;
            float requiredRatio = MathUtil.max(minRatio, 1.05F);
            float parityAverage = (float)paritySum / parityCount;
            // Rejects windows whose parity elements average more than twice the widest other
            // element; for example, otherMax 6 with parityAverage 13 gives 2.17 and is rejected.
            if (0 != otherMax && 2.0F < parityAverage / otherMax) {
               return null;
            }

            int totalWidth = otherSum + paritySum;
            LinearDecoder.PatternMatch best = null;
            // Uniform key-0 scoring here uses a separate mean per group, comparing each element
            // with its own group's average.
            if (context.valueMap.containsKey(Integer.valueOf(0))) {
               int initialValue = -1;
               float uniformError = 0.0F;
               Integer[] value = {initialValue};
               boolean found = context.valueMap.tryGetValue(Integer.valueOf(0), value);
               int valueIndex = value[0];
               if (found) {
                  float otherAverage = (float)otherSum / otherCount;
                  float error = 0.0F;

                  for(int i = 0; i < widths.length; ++i) {
                     float width = widths[i];
                     float deviation;
                     if (i % 2 == parity) {
                        deviation = parityAverage - width;
                     } else {
                        deviation = otherAverage - width;
                     }

                     if (deviation < 0.0F) {
                        deviation = -deviation;
                     }

                     error += deviation;
                  }

                  float score = (totalWidth - error) / totalWidth;
                  if (minScore <= score) {
                     best = new LinearDecoder.PatternMatch(valueIndex, score);
                  }
               }
            }

            if (requiredRatio <= ratio) {
               byte[] bits = new byte[widths.length];

               for(int i = 0; i < widths.length; ++i) {
                  // Parity positions are set regardless of width, so their bits never depend on
                  // the threshold.
                  if (widths[i] < threshold || i % 2 == parity) {
                     bits[i] = 1;
                  }
               }

               Object unused = null;
               LinearDecoder.PatternMatch match;
               // Unlike decodeSymbolAt there is no one-flip shortcut: any positive maxErrors scans
               // every valueArray pattern.
               if (0 < maxErrors) {
                  match = matchWithErrorsInterleaved(bits, widths, context, totalWidth, parity, parityAverage, minScore, maxErrors);
               } else {
                  match = matchInterleaved(bits, widths, context, totalWidth, parity, parityAverage, minScore);
               }

               if (null != match) {
                  if (null == best) {
                     best = match;
                  }

                  if (best.score < match.score) {
                     best = match;
                  }
               }
            }

            if (null == best) {
               return null;
            }

            // Region fields are filled as in decodeSymbolAt, with totalWidth covering both groups.
            if (!(best.score < minScore) && best.index >= 0) {
               float error = (1.0F - best.score) * context.avgTotal;
               Segment pattern = context.segments.get(best.index);
               Region region = new Region();
               region.decodeType = context.type;
               region.index = index;
               region.rank = context.length;
               region.startPoint.setX(runs.get(index).start);
               region.endPoint.setX(region.startPoint.getX() + totalWidth - 1);
               region.level = pattern.total;
               region.pass = pattern.position;
               region.angle = error;
               region.weight = best.score;
               return region;
            }

            return null;
         }

         // Reached when a group is empty or contains a zero width.
         return null;
      }
   }

   /**
    * Index and score of a candidate pattern. index points into context.segments.
    */
   protected static class PatternMatch {
      public int index;
      public float score;

      public PatternMatch() {
      }

      public PatternMatch(int indexValue, float scoreValue) {
         this.index = indexValue;
         this.score = scoreValue;
      }
   }
}
