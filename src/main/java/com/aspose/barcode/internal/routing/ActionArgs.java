package com.aspose.barcode.internal.routing;

import com.aspose.barcode.internal.runtime.Sentinel;

/**
 * Arguments passed to an ActionHandler; they carry no data of their own.
 */
public class ActionArgs extends Sentinel {
}
