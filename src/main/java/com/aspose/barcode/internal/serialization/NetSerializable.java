package com.aspose.barcode.internal.serialization;

/**
 * An object that writes its own state into a SerializationInfo when it is serialized.
 */
public interface NetSerializable
{
	/**
	 * The implementer writes its state into info; context says where the data goes.
	 */
	void getObjectData(SerializationInfo info, StreamingContext context);
}
