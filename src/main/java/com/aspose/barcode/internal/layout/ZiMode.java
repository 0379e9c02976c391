/*
 * Holds the three scanning modes as int constants and, in a static block, registers each with
 * EnumBase under its zi-prefixed name; the private constructor prevents instances.
 */
package com.aspose.barcode.internal.layout;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * Zebra scanning modes: any, black or white.
 */
public final class ZiMode extends EnumBase
{
    static
    {
        register(new EnumBase.SimpleInfo(ZiMode.class, Integer.class)
        {
            {
                addValue("ziAny", ANY);
                addValue("ziBlack", BLACK);
                addValue("ziWhite", WHITE);
            }
        });
    }

    private ZiMode()
    {
    }

    public static final int ANY = 0;

    public static final int BLACK = 1;

    public static final int WHITE = 2;
}
