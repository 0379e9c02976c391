/*
 * Groups recognized barcodes by running them through PointClusterer.cluster. The barcodes are
 * copied into an ItemList of Segments, then clustered with a tolerance, which filter fixes at 1.5.
 * The caller's ResultProcessor is wrapped in FilterAdapter, so it is handed to the clusterer as a
 * ProcessingStage but still takes and returns RecognizedBarcode lists. The clusterer's output is
 * cast back element by element.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.imaging.PointClusterer;
import com.aspose.barcode.internal.imaging.ProcessingStage;
import java.util.ArrayList;
import java.util.List;

class BarcodeFilter {
   protected static ItemList<com.aspose.barcode.internal.imaging.Segment> toCollection(List<RecognizedBarcode> barcodes) {
      ItemList items = new ItemList();

      for(int i = 0; i < barcodes.size(); ++i) {
         items.add(barcodes.get(i));
      }

      return items;
   }

   /**
    * Casts each element, so a ClassCastException is thrown if any Segment here is not a
    * RecognizedBarcode.
    */
   protected static List<RecognizedBarcode> toList(List<com.aspose.barcode.internal.imaging.Segment> segments) {
      List<RecognizedBarcode> barcodes = new ArrayList();

      for(int i = 0; i < segments.size(); ++i) {
         barcodes.add((RecognizedBarcode)segments.get(i));
      }

      return barcodes;
   }

   public static List<RecognizedBarcode> filter(List<RecognizedBarcode> barcodes, BarcodeFilter.ResultProcessor processor, TerminationCheck check) {
      return filterWithTolerance(barcodes, processor, 1.5D, check);
   }

   public static List<RecognizedBarcode> filterWithTolerance(List<RecognizedBarcode> barcodes, BarcodeFilter.ResultProcessor processor, double tolerance, TerminationCheck check) {
      return toList(PointClusterer.cluster(toCollection(barcodes), new BarcodeFilter.FilterAdapter(processor), tolerance, check));
   }

   protected static class FilterAdapter implements ProcessingStage {
      protected BarcodeFilter.ResultProcessor processor;

      public FilterAdapter(BarcodeFilter.ResultProcessor processor) {
         this.processor = processor;
      }

      /**
       * Converts on the way in and on the way out, so the wrapped processor never works with the
       * Segment type directly.
       */
      @Override
      public List<com.aspose.barcode.internal.imaging.Segment> process(List<com.aspose.barcode.internal.imaging.Segment> segments) {
         return BarcodeFilter.toCollection(this.processor.process(BarcodeFilter.toList(segments)));
      }
   }

   interface ResultProcessor {
      List<RecognizedBarcode> process(List<RecognizedBarcode> barcodes);
   }
}
