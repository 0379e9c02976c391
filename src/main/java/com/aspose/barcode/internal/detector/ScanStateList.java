/*
 * Typed ItemList of ScanState entries that adds no members of its own.
 */
package com.aspose.barcode.internal.detector;

import com.aspose.barcode.internal.collections.ItemList;

class ScanStateList extends ItemList<ScanState>
{
}
