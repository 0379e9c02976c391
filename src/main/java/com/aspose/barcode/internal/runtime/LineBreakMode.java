/*
 * Int-valued enumeration with NONE and INSERT_LINE_BREAKS. When the class is first initialized,
 * the static block registers both with EnumBase under the names None and InsertLineBreaks.
 */
package com.aspose.barcode.internal.runtime;

@TypeMarker
public final class LineBreakMode extends EnumBase {

    public static final int NONE = 0;
    public static final int INSERT_LINE_BREAKS = 1;

    static {
        EnumBase.register(new FlagsInfo(LineBreakMode.class, Integer.class) {
            {
                addValue("None", NONE);
                addValue("InsertLineBreaks", INSERT_LINE_BREAKS);
            }
        });
    }


}
