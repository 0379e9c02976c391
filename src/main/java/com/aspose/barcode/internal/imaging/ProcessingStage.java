/*
 * One step that takes a list of segments and returns a list.
 */
package com.aspose.barcode.internal.imaging;

import java.util.List;

public interface ProcessingStage {
  List<Segment> process(List<Segment> segments);
}
