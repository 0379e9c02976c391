package com.aspose.barcode.internal.common;

import com.aspose.barcode.internal.text.TypeNameConverter;

/**
 * The second name a symbology type is known by: its constant's name, so "Code128" has the alias
 * "CODE_128".
 */
public final class TypeNameAliases {

    private TypeNameAliases() {
    }

    public static String getAlias(String typeName) {
        // Delegates entirely to TypeNameConverter, whose rules decide the alias for every name.
        return TypeNameConverter.convert(typeName);
    }
}
