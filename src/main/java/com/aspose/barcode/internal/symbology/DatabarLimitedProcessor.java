/*
 * Decodes DataBar Limited symbols from runs of bar and space widths. scanForward matches runs
 * against the pattern groups in DatabarLimitedTables. findCandidates decodes a left and a right
 * data segment for each region group. decodeSymbol applies the modulo-89 check and combines the
 * two character values into a 13-digit string prefixed with (01). Two fields, scanAction and
 * segmentIndex, are set by decodeCandidates and findCandidates and read by scanBackward, so they
 * carry the direction and target region between those calls. All table data comes from the single
 * shared DatabarLimitedTables.instance.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.checksum.Checksum;
import com.aspose.barcode.internal.checksum.ChecksumFactory;
import com.aspose.barcode.internal.imaging.Quad;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.LongUtil;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.ArrayList;
import java.util.List;
import com.aspose.barcode.internal.imaging.BitMatrixUtil.Run;
import com.aspose.barcode.internal.imaging.BitMatrixUtil;

class DatabarLimitedProcessor extends LinearBarcodeProcessor {
   /**
    * Every call returns the same static instance, so all processors share one set of patterns,
    * weights and segment rows.
    */
   protected DatabarLimitedTables getTable() {
      return DatabarLimitedTables.instance;
   }

   @Override
   public List<Region> scanColumns(List<BitMatrixUtil.Run> runs) {
      // Columns are scanned with the same forward pattern match used elsewhere in this class,
      // without reading scanAction.
      return this.scanForward(runs);
   }

   @Override
   public List<RecognizedBarcode> decodeCandidates(List<Region> regions, ByteBitmap bitmap, BaseDecodeType decodeType, DecodeOptions options, ScanOptions scanOptions) {
      ArrayList barcodes = new ArrayList();
      // Resets scanAction to 0; scanBackward throws for this value, so it is only usable once
      // findCandidates sets it to 1 or 2.
      this.scanAction = 0;
      options.analysisSettings.checkTerminated(true);
      // Region groups are built first, then ScanTask runs over them and yields segment candidates;
      // checkTerminated between stages lets a terminated run stop before the next stage.
      List candidates = this.buildCandidates(regions, bitmap, this, scanOptions, options.analysisSettings);
      new ArrayList();
      options.analysisSettings.checkTerminated(true);
      List segments = (new ScanTask(this, candidates, bitmap, decodeType, options, scanOptions)).runScan();
      options.analysisSettings.checkTerminated(true);

      for(int index = 0; index < segments.size(); ++index) {
         options.analysisSettings.checkTerminated(true);
         // A segment whose check fails or whose characters match no segment row gives null and is
         // dropped, so the list can be shorter than segments or empty.
         RecognizedBarcode barcode = this.decodeSymbol((SegmentCandidate)segments.get(index), DecodeType.DATABAR_LIMITED);
         if (null != barcode) {
            barcodes.add(barcode);
         }
      }

      options.analysisSettings.checkTerminated(true);
      return barcodes;
   }

   @Override
   protected List<SegmentCandidate> findCandidates(RegionGroup group, ByteBitmap bitmap, TerminationCheck termination) {
      termination.checkTerminated(true);
      ArrayList candidates = new ArrayList();
      // scanBackward picks the region whose pass equals segmentIndex, and action 1 makes it extend
      // that region backward to reach the left segment.
      this.segmentIndex = group.pass;
      this.scanAction = 1;
      RegionGroup leftSegment = this.decodeSegment(group, bitmap, this, false, this.getTable().getMaxWidth(), termination);
      if (null == leftSegment) {
         return candidates;
      } else {
         // Action 2 makes scanBackward extend forward instead, for the right segment; the right
         // side is only tried once the left one has decoded.
         this.scanAction = 2;
         RegionGroup rightSegment = this.decodeSegment(group, bitmap, this, true, this.getTable().getMaxWidth(), termination);
         if (null == rightSegment) {
            return candidates;
         } else {
            // A group yields at most one candidate, holding the group and both decoded segments.
            candidates.add(new SegmentCandidate(group, leftSegment, rightSegment));
            return candidates;
         }
      }
   }

   protected RecognizedBarcode decodeSymbol(SegmentCandidate candidate, SingleDecodeType decodeType) {
      // A check mismatch rejects the candidate before any location or value is built.
      if (!this.isValidChecksum(candidate)) {
         return null;
      } else {
         Quad location = LineGeometry.alignLines(candidate.leftEdge, candidate.rightEdge);
         return this.buildResult(candidate, location, decodeType);
      }
   }

   protected RecognizedBarcode buildResult(SegmentCandidate candidate, Quad location, SingleDecodeType decodeType) {
      // Each side's widths map to a character value, or to -1 when no segment row fits; either -1
      // makes the result null.
      int leftValue = this.computeChecksum(candidate.leftWeights);
      int rightValue = this.computeChecksum(candidate.rightWeights);
      if (leftValue != -1 && rightValue != -1) {
         // Combine both character values; results past the upper bound wrap around
         long value = 2013571L * leftValue + rightValue;
         // For example, left 1000000 and right 5 give 2013571000005, below the bound and kept;
         // left 1000776 and right 0 give exactly 2015133531096, which wraps to 0.
         if (2015133531096L <= value) {
            value -= 2015133531096L;
         }

         // Zero-padding keeps the field at 13 digits: 12345 becomes 0000000012345, and the text
         // then reads (01)0000000012345.
         String digits = StringUtil.padLeft(LongUtil.toDecimalString(value), 13, '0');
         String checksumText = "";
         // The check digit is calculated from the 13 digits; if the factory returns no decoder or
         // calculate returns null, the checksum text stays empty.
         Checksum checksum = (new ChecksumFactory()).createDecoder(DecodeType.DATABAR_LIMITED, digits);
         if (checksum != null) {
            String calculated = checksum.calculate();
            if (calculated != null) {
               checksumText = calculated;
            }
         }

         RecognizedBarcode barcode = new RecognizedBarcode();
         barcode.type = decodeType;
         barcode.symbols = new Integer[]{leftValue, rightValue};
         barcode.checksum = checksumText;
         barcode.text = StringUtil.concat(new String[]{"(01)", digits});
         barcode.checksumLevel = 3;
         barcode.location = location;
         barcode.rotationAngle = DecodeUtils.computeAngle(location);
         barcode.averageQuality = candidate.scaleX;
         barcode.minQuality = candidate.scaleX;
         barcode.moduleSize = candidate.score;
         return barcode;
      } else {
         return null;
      }
   }

   @Override
   protected int computeChecksum(Byte[] widths) {
      // Elements at even and odd positions are evaluated separately
      int[] evenIndexWidths = new int[widths.length / 2];
      int evenIndexSum = 0;

      int width;
      // Masking with 255 reads each byte as a width from 0 to 255 instead of a negative number.
      for(int index = 0; index < widths.length; index += 2) {
         evenIndexSum += widths[index] & 255;
         width = widths[index] & 255;
         evenIndexWidths[index / 2] = width;
      }

      // Each half holds widths.length / 2 entries: with 14 widths, indexes 0, 2 … 12 fill
      // evenIndexWidths[0..6] and 1, 3 … 13 fill oddIndexWidths[0..6].
      int[] oddIndexWidths = new int[widths.length / 2];
      int oddIndexSum = 0;

      for(int index = 1; index < widths.length; index += 2) {
         oddIndexSum += widths[index] & 255;
         width = widths[index] & 255;
         oddIndexWidths[index / 2] = width;
      }

      int total = evenIndexSum + oddIndexSum;
      // The segment table is searched by the total and both partial sums; no matching row returns
      // -1, which buildResult treats as undecodable.
      BitmapRowProcessor.SymbolPattern pattern = this.getTable().cache.find(total, evenIndexSum, oddIndexSum);
      if (pattern == null) {
         return -1;
      } else {
         // Each half is turned into a combination count using the row's own offset, and matchScore
         // joins the two counts into one character value.
         int firstValue = ChecksumHelper.countCombinations(evenIndexWidths, pattern.leftOffset, true);
         int secondValue = ChecksumHelper.countCombinations(oddIndexWidths, pattern.rightOffset, false);
         return pattern.matchScore(firstValue, secondValue);
      }
   }

   protected boolean isValidChecksum(SegmentCandidate candidate) {
      // Weighted sums of both characters modulo 89 must match the check character
      int leftSum = ChecksumHelper.weightedChecksum(candidate.leftWeights, this.getTable().bitmap, 1);
      // The left character is weighted by char-table row 1 and the right by row 2; sums of 50 and
      // 60 give 110 % 89 = 21, which must equal candidate.index.
      int rightSum = ChecksumHelper.weightedChecksum(candidate.rightWeights, this.getTable().bitmap, 2);
      return (leftSum + rightSum) % 89 == candidate.index;
   }

   @Override
   protected List<Region> scanBackward(List<BitMatrixUtil.Run> runs) {
      ArrayList result = new ArrayList();
      // Regions are found again with the forward matcher; the first whose pass equals segmentIndex
      // is extended, and if none matches the list is empty.
      List regions = this.scanForward(runs);
      Region match = null;

      for(int index = 0; index < regions.size(); ++index) {
         if (((Region)regions.get(index)).pass == this.segmentIndex) {
            match = (Region)regions.get(index);
            break;
         }
      }

      if (null == match) {
         return result;
      } else {
         Object pending = null;
         Region extended;
         // 1 extends backward for the left segment and 2 forward for the right; 0, set by
         // decodeCandidates, or any other value throws.
         switch(this.scanAction) {
         case 1:
            extended = this.extendBackward(this.getTable().decodeType, runs, match, 14, 26, false, 14, 18, 0.3F);
            break;
         case 2:
            extended = this.extendForward(this.getTable().decodeType, runs, match, 14, 26, false, 14, 18, 0.3F);
            break;
         default:
            throw new ArgumentException("Unknown ScanAction in DatabarLimitedProcessor.ScanDataSegments");
         }

         // Extension can fail, so the result holds zero or one region.
         if (null != extended) {
            result.add(extended);
         }

         return result;
      }
   }

   @Override
   protected List<Region> scanForward(List<BitMatrixUtil.Run> runs) {
      List lengthGroups = this.getTable().context.lengthGroups;
      // Runs are matched against the length groups built by DatabarLimitedTables.initPatterns,
      // with getMinRatio supplying the 0.8 ratio.
      return PatternDecoder.findAllMatches(runs, lengthGroups, 2, this.getTable().getMinRatio(), 0);
   }

   @Override
   protected SingleDecodeType computeDecodeType() {
      return this.getTable().decodeType;
   }

   @Override
   public boolean supports(BaseDecodeType decodeType) {
      // Accepts any decode type set that includes DATABAR_LIMITED, even when mixed with other
      // types.
      return decodeType.containsAny(DecodeType.DATABAR_LIMITED);
   }

   @Override
   protected List<SymbolDecoder> createDecoders(BaseDecodeType decodeType) {
      // No SymbolDecoder is created; values are decoded by decodeSymbol, which decodeCandidates
      // calls.
      return new ArrayList();
   }

   @Override
   public Decoder copy() {
      // Copies through the copy constructor, which hands the source to the superclass constructor.
      return new DatabarLimitedProcessor(this);
   }

   public DatabarLimitedProcessor(DecodeOptions options, ScanOptions scanOptions) {
      super(options, scanOptions);
   }

   public DatabarLimitedProcessor(DatabarLimitedProcessor other) {
      super(other);
   }
}
