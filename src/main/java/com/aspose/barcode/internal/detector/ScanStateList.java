package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.dn.ItemList;

/**
 * Typed list of scan states.
 */
class ScanStateList extends ItemList<ScanState>
{
}
