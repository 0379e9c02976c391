/*
 * Holds the fixed lookup data for DataBar Limited decoding as one shared instance. It supplies the
 * minimum match ratio and maximum width used while scanning. It also builds 89 element-width
 * patterns grouped for the forward matcher, and a two-row weight table for the modulo-89 check.
 * The last piece is a seven-row segment table that maps a character's width sums to a range of
 * values. The constructor fills these in a fixed order because pattern grouping needs decodeType
 * already set.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.bitmap.IntBitmap;

class DatabarLimitedTables extends BitmapRowProcessor {
   /**
    * Created once when the class loads; the constructor fills every table before the instance is
    * published through this field.
    */
   public static final DatabarLimitedTables instance = new DatabarLimitedTables();

   public float getMinRatio() {
      // Minimum ratio passed to PatternDecoder.findAllMatches in
      // DatabarLimitedProcessor.scanForward.
      return 0.8F;
   }

   public float getMaxWidth() {
      // Maximum width passed to both decodeSegment calls in
      // DatabarLimitedProcessor.findCandidates.
      return 30.0F;
   }

   protected SymbolCache createSegmentTable() {
      // The seven rows cover the values 0 to 2013570 with no gap: each minValue is the previous
      // maxValue plus one, and valueOffset equals minValue in every row. Each range size equals
      // oddCombinations times evenCombinations, e.g. 6538 × 28 = 183064 for the first row. Odd
      // plus even modules always total the width 26 (17+9, 13+13, 9+17 and so on).
      SymbolCache table = new SymbolCache();
      table.add(new DatabarLimitedTables.TableEntry(26, 1, 0, 183063, 0, 17, 9, 6, 3, 6538, 28));
      table.add(new DatabarLimitedTables.TableEntry(26, 2, 183064, 820063, 183064, 13, 13, 5, 4, 875, 728));
      table.add(new DatabarLimitedTables.TableEntry(26, 3, 820064, 1000775, 820064, 9, 17, 3, 6, 28, 6454));
      table.add(new DatabarLimitedTables.TableEntry(26, 4, 1000776, 1491020, 1000776, 15, 11, 5, 4, 2415, 203));
      table.add(new DatabarLimitedTables.TableEntry(26, 5, 1491021, 1979844, 1491021, 11, 15, 4, 5, 203, 2408));
      table.add(new DatabarLimitedTables.TableEntry(26, 6, 1979845, 1996938, 1979845, 19, 7, 8, 1, 17094, 1));
      // The last row ends at 2013570, giving 2013571 values in all, the same number buildResult
      // multiplies the left value by.
      table.add(new DatabarLimitedTables.TableEntry(26, 7, 1996939, 2013570, 1996939, 7, 19, 1, 8, 1, 16632));
      return table;
   }

   protected IntBitmap createCharTable() {
      // Two rows of 14 weights; isValidChecksum uses row 1 for the left character and row 2 for
      // the right.
      IntBitmap charTable = new IntBitmap(14, 2);
      // Each weight is three times the previous one modulo 89 (27 × 3 = 81, 81 × 3 = 243 → 65).
      // Row 2 continues where row 1 stops, since 66 × 3 = 198 → 20.
      this.addDataRow(1, charTable, new int[]{1, 3, 9, 27, 81, 65, 17, 51, 64, 14, 42, 37, 22, 66});
      this.addDataRow(2, charTable, new int[]{20, 60, 2, 6, 18, 54, 73, 41, 34, 13, 39, 28, 84, 74});
      return charTable;
   }

   protected void initPatterns() {
      // Each pattern is a row of 14 element widths with its id; row 0, for instance, totals 18
      // modules (ten 1s, two 3s, two 1s).
      this.context = new PatternSet();
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1}, 0);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1}, 1);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 1, 1, 1}, 2);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1}, 3);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1, 1}, 4);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1, 1}, 5);
      this.context.add(new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1}, 6);
      this.context.add(new int[]{1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1, 1}, 7);
      this.context.add(new int[]{1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 3, 1, 1, 1}, 8);
      this.context.add(new int[]{1, 1, 1, 1, 1, 3, 1, 1, 1, 1, 3, 1, 1, 1}, 9);
      this.context.add(new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}, 10);
      this.context.add(new int[]{1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}, 11);
      this.context.add(new int[]{1, 1, 1, 2, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}, 12);
      this.context.add(new int[]{1, 1, 1, 2, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}, 13);
      this.context.add(new int[]{1, 1, 1, 3, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 14);
      this.context.add(new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1}, 15);
      this.context.add(new int[]{1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 1}, 16);
      this.context.add(new int[]{1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 3, 1, 1, 1}, 17);
      this.context.add(new int[]{1, 2, 1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 1}, 18);
      this.context.add(new int[]{1, 2, 1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 19);
      this.context.add(new int[]{1, 3, 1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 1}, 20);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 1, 2, 3, 1, 1}, 21);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1}, 22);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 2, 3, 2, 1, 1, 1}, 23);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 2, 1, 1}, 24);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 2, 1, 1, 1}, 25);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1, 1}, 26);
      this.context.add(new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1}, 27);
      this.context.add(new int[]{1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1, 1}, 28);
      this.context.add(new int[]{1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 2, 1, 1, 1}, 29);
      this.context.add(new int[]{1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 2, 1, 1, 1}, 30);
      this.context.add(new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}, 31);
      this.context.add(new int[]{1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}, 32);
      this.context.add(new int[]{1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}, 33);
      this.context.add(new int[]{1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}, 34);
      this.context.add(new int[]{1, 1, 1, 3, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}, 35);
      this.context.add(new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1}, 36);
      this.context.add(new int[]{1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1, 1}, 37);
      this.context.add(new int[]{1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1, 1}, 38);
      this.context.add(new int[]{1, 2, 1, 1, 1, 2, 1, 1, 2, 1, 2, 1, 1, 1}, 39);
      this.context.add(new int[]{1, 2, 1, 2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}, 40);
      this.context.add(new int[]{1, 3, 1, 1, 1, 1, 1, 1, 2, 1, 2, 1, 1, 1}, 41);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 1, 1, 3, 1, 1}, 42);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 2, 1, 1}, 43);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1, 2, 1, 1}, 44);
      this.context.add(new int[]{1, 1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}, 45);
      this.context.add(new int[]{1, 2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1}, 46);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 1, 2, 3, 1, 1}, 47);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 2, 1, 1}, 48);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 2, 1, 1, 3, 2, 1, 1, 1}, 49);
      this.context.add(new int[]{1, 1, 1, 1, 1, 1, 2, 2, 1, 1, 2, 2, 1, 1}, 50);
      this.context.add(new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}, 51);
      this.context.add(new int[]{1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}, 52);
      this.context.add(new int[]{1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 2, 1, 1, 1}, 53);
      this.context.add(new int[]{1, 1, 1, 2, 1, 2, 2, 1, 1, 1, 2, 1, 1, 1}, 54);
      this.context.add(new int[]{1, 1, 1, 3, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}, 55);
      this.context.add(new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1}, 56);
      this.context.add(new int[]{1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1, 1}, 57);
      this.context.add(new int[]{1, 2, 1, 2, 1, 1, 2, 1, 1, 1, 2, 1, 1, 1}, 58);
      this.context.add(new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 1, 2, 3, 1, 1}, 59);
      this.context.add(new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 2, 2, 2, 1, 1}, 60);
      this.context.add(new int[]{1, 1, 1, 1, 2, 1, 1, 1, 1, 3, 2, 1, 1, 1}, 61);
      this.context.add(new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 1, 2, 2, 1, 1}, 62);
      this.context.add(new int[]{1, 1, 1, 1, 2, 1, 1, 2, 1, 2, 2, 1, 1, 1}, 63);
      this.context.add(new int[]{1, 1, 1, 1, 2, 2, 1, 1, 1, 1, 2, 2, 1, 1}, 64);
      this.context.add(new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1}, 65);
      this.context.add(new int[]{1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1, 1}, 66);
      this.context.add(new int[]{1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 2, 1, 1, 1}, 67);
      this.context.add(new int[]{1, 2, 1, 1, 2, 2, 1, 1, 1, 1, 2, 1, 1, 1}, 68);
      this.context.add(new int[]{1, 2, 1, 2, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1}, 69);
      this.context.add(new int[]{1, 3, 1, 1, 2, 1, 1, 1, 1, 1, 2, 1, 1, 1}, 70);
      this.context.add(new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 1, 1}, 71);
      this.context.add(new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1}, 72);
      this.context.add(new int[]{1, 1, 2, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1}, 73);
      this.context.add(new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}, 74);
      this.context.add(new int[]{1, 1, 2, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1}, 75);
      this.context.add(new int[]{1, 1, 2, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1}, 76);
      this.context.add(new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 1, 1}, 77);
      this.context.add(new int[]{1, 1, 2, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1}, 78);
      this.context.add(new int[]{1, 1, 2, 2, 1, 1, 1, 1, 1, 1, 2, 2, 1, 1}, 79);
      this.context.add(new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 2, 2, 1, 1}, 80);
      this.context.add(new int[]{2, 1, 1, 1, 1, 1, 1, 1, 1, 3, 2, 1, 1, 1}, 81);
      this.context.add(new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 1, 2, 2, 1, 1}, 82);
      this.context.add(new int[]{2, 1, 1, 1, 1, 1, 1, 2, 1, 2, 2, 1, 1, 1}, 83);
      this.context.add(new int[]{2, 1, 1, 1, 1, 1, 1, 3, 1, 1, 2, 1, 1, 1}, 84);
      this.context.add(new int[]{2, 1, 1, 1, 1, 2, 1, 1, 1, 2, 2, 1, 1, 1}, 85);
      this.context.add(new int[]{2, 1, 1, 1, 1, 2, 1, 2, 1, 1, 2, 1, 1, 1}, 86);
      this.context.add(new int[]{2, 1, 1, 2, 1, 1, 1, 1, 1, 2, 2, 1, 1, 1}, 87);
      // Ids run from 0 to 88 in order, 89 patterns in all, the same count as the modulus used in
      // isValidChecksum.
      this.context.add(new int[]{2, 1, 1, 1, 1, 1, 1, 1, 2, 2, 1, 2, 1, 1}, 88);
      // Grouping builds the lengthGroups that DatabarLimitedProcessor.scanForward reads; it
      // receives decodeType, so that field must be set first.
      this.context.groupByLengthAndSum(this.decodeType);
   }

   protected DatabarLimitedTables() {
      // decodeType is assigned before initPatterns because groupByLengthAndSum is passed this
      // field.
      this.decodeType = DecodeType.DATABAR_LIMITED;
      this.initPatterns();
      this.bitmap = this.createCharTable();
      this.cache = this.createSegmentTable();
   }

   static class TableEntry extends SymbolPattern {
      public TableEntry(int width, int group, int minValue, int maxValue, int valueOffset, int oddModules, int evenModules, int oddMaxWidth, int evenMaxWidth, int oddCombinations, int evenCombinations) {
         super(width, group, minValue, maxValue, valueOffset, oddModules, evenModules, oddMaxWidth, evenMaxWidth, oddCombinations, evenCombinations);
      }

      @Override
      public int matchScore(int firstValue, int secondValue) {
         // With middleIndex 28, startIndex 0 and values 2 and 5, the result is 2 × 28 + 5 + 0 =
         // 61.
         return firstValue * this.middleIndex + secondValue + this.startIndex;
      }
   }
}
