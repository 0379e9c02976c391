/*
 * Rule that delegates to an optional Check and fails when none is set. It also carries the Guard
 * that makes RuleChain repeat a pass.
 */
package com.aspose.barcode.internal.rules;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.runtime.TypeInfo;

class Condition extends RuleBase
{
	public Check check;
	public Guard secondCheck;

	private Dictionary<TypeInfo, Integer> counts;

	@Override
	public boolean matches(Context context)
	{
		if (check == null)
        {
			return false;
        }

		return check.matches(context);
	}

	public final void initCounts(TypeInfo[] typeInfos)
	{
		// Each call replaces the map, starting every listed type at 0.
		counts = new Dictionary<TypeInfo, Integer>();

		for (TypeInfo typeInfo : typeInfos)
		{
			counts.put(typeInfo, 0);
		}
	}
}
