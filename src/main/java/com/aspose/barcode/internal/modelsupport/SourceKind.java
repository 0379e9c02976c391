package com.aspose.barcode.internal.modelsupport;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * Integer constants that ModelRegistry switches on to choose where models come from; the static
 * block registers the same three numbers with EnumBase under display names.
 */
public class SourceKind extends EnumBase {
    public static final int EMPTY = 0;
    public static final int XML = 1;
    public static final int RUNTIME = 2;

    static {
        register(new SimpleInfo(SourceKind.class, Integer.class) {
            {
                addValue("Empty", 0L);
                addValue("Xml", 1L);
                addValue("Runtime", 2L);
            }
        });
    }
}
