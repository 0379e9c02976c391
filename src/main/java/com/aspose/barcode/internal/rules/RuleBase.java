/*
 * Base rule whose matches throws NotImplementedException unless a subclass overrides it.
 */
package com.aspose.barcode.internal.rules;

import com.aspose.barcode.internal.runtime.NotImplementedException;

class RuleBase
{
	public boolean matches(Context context)
	{
		throw new NotImplementedException();
	}
}
