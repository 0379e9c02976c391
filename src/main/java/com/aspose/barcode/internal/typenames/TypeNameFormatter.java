package com.aspose.barcode.internal.typenames;

import java.lang.reflect.Type;

/**
 * Contract for rendering reflection Type objects as names, singly or as arrays.
 */
public interface TypeNameFormatter {
    String formatTypeNames(Type[] types);

    String formatTypeName(Type type);
}
