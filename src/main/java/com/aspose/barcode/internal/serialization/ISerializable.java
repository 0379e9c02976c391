package com.aspose.barcode.internal.serialization;

/**
 * The same contract as NetSerializable, under the name the execution context uses.
 */
public interface ISerializable extends NetSerializable
{
}
