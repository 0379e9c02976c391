/*
 * Fans a single dispatch call out to each MessageHandler in its owning list's items, passing the
 * same sender and args. MulticastEventSource creates it.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.conversion.NamedItemList;

class MulticastHandler extends MessageHandler
{

	final NamedItemList<MessageHandler> owner;

	MulticastHandler(NamedItemList<MessageHandler> owner)
	{
		this.owner = owner;
	}

	@Override
	public void dispatch(Object sender, MessageArgs args)
	{
		for (final MessageHandler handler : owner.items)
		{
			handler.dispatch(sender, args);
		}
	}
}
