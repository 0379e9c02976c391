/*
 * Font style bit flags registered with EnumBase as a flags enum, so names and values can be mapped
 * either way. REGULAR is 0 and the rest are single bits, so they combine: BOLD | ITALIC is 3.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.TypeMarker;

@TypeMarker
public final class FontStyle extends EnumBase
{

    public static final int BOLD = 1;
    public static final int ITALIC = 2;
    public static final int REGULAR = 0;
    public static final int STRIKEOUT = 8;
    public static final int UNDERLINE = 4;
    static
    {
        // Runs once when the class loads. Each value is widened to long for addValue, with Integer
        // as the underlying type.
        register( new FlagsInfo( FontStyle.class, Integer.class )
        {
            {
                addValue( "BOLD", (long) FontStyle.BOLD );
                addValue( "ITALIC", (long) FontStyle.ITALIC );
                addValue( "REGULAR", (long) FontStyle.REGULAR );
                addValue( "STRIKEOUT", (long) FontStyle.STRIKEOUT );
                addValue( "UNDERLINE", (long) FontStyle.UNDERLINE );
            }
        } );
    }

}
