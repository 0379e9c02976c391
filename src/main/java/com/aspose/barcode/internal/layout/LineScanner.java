/*
 * Samples pixels along a chord with a Bresenham line, turns the samples into run bytes with
 * getBytes, and decodes scan candidates from them with decodeFromBytes. scanSegment does this for
 * one chord directly. scanSegments instead builds a ScanTask from the same arguments plus a
 * termination check and returns its runScan result. The task's scanWith override repeats the same
 * sampling and decoding for a single chord, reading the image and settings from the task's fields.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.imaging.Chord;
import com.aspose.barcode.internal.imaging.BresenhamSampler;

import java.util.List;

/**
 * Scans chords by sampling pixels along them and decoding the resulting run bytes.
 */
class LineScanner extends LineScannerBase {
   public static List<ScanCandidate> scanSegment(ByteBitmap image, Chord segment, WeightedSegments weights, int channels, int[] edges) {
      // The byte value -1 is passed to the sampler unchanged for every chord.
      ByteBitmap points = BresenhamSampler.sampleLine(image, segment.start.copy(), segment.end.copy(), (byte)-1);
      byte[] runs = getBytes(points);
      // This is the same decode call scanWith makes, with channels and edges in the places of
      // scanMode and scaleFactors.
      List<ScanCandidate> coords = decodeFromBytes(null, segment, runs, weights, channels, edges);
      return coords;
   }

   public static List<ScanCandidate> scanSegments(ByteBitmap image, List<Chord> segments, WeightedSegments weights, int channels, int[] edges, TerminationCheck checker) {
      // A new task is built on each call, so no task state carries over between calls.
      return (new LineScanner.ScanTask(image, segments, weights, channels, edges, checker)).runScan();
   }

   static class ScanTask extends com.aspose.barcode.internal.layout.LineScannerBase.ScanTask {
      public ScanTask(ByteBitmap image, List<Chord> segments, WeightedSegments weights, int channels, int[] edges, TerminationCheck checker) {
         super(image, segments, weights, channels, edges, checker);
      }

      @Override
      protected List<ScanCandidate> scanWith(WeightedSegments weights, Chord segment) {
         // Unlike scanSegment, this reads the image from the task rather than from a parameter.
         ByteBitmap intpts = BresenhamSampler.sampleLine(this.image, segment.start.copy(), segment.end.copy(), (byte)-1);
         byte[] runs = getBytes(intpts);
         return decodeFromBytes(null, segment, runs, weights, this.scanMode, this.scaleFactors);
      }
   }
}
