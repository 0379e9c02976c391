/*
 * Gives subclasses a handler list plus one MulticastHandler built around it during list
 * construction. Calling handler.dispatch then reaches each MessageHandler in the list's items.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.conversion.NamedItemList;

/**
 * Base class for .NET multicast functionality.
 *
 */

public abstract class MulticastEventSource
{

	protected MessageHandler handler;
	public final NamedItemList<MessageHandler> handlers = new NamedItemList<MessageHandler>()
	{{
			handler = new MulticastHandler(this);
	}};
}
