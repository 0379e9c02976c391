/*
 * Matches when the Context holds a BarcodeResult item that, used as a list, has elements. A missed
 * lookup gives false.
 */
package com.aspose.barcode.internal.rules;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.result.BarcodeResult;

public class ListPresenceCheck implements Check
{
	@Override
	public final boolean matches(Context context)
	{
		context.reset(this);

		ItemList<?> results = context.findInstance(BarcodeResult.class);
		if (!context.isDone())
			return false;

		return results.size() > 0;
	}
}
