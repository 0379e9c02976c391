package com.aspose.barcode.internal.containers;

import com.aspose.barcode.internal.collections.ObjectStack;

/**
 * A last-in, first-out stack of boxed values.
 */
public class IntStack extends ObjectStack<Object> {
}
