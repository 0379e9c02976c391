/*
 * Declares calling-convention values as int constants and registers each name and value with
 * EnumBase as a flags set, so the values can be combined bitwise; the private constructor leaves
 * the class usable only through its constants.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.TypeMarker;

@TypeMarker
public final class CallingConventions extends EnumBase {

    public static final int Standard = 1;
    public static final int VarArgs = 2;
    /**
     * Any is 3, which equals Standard | VarArgs (1 | 2); HasThis (32) and ExplicitThis (64) are
     * separate bits.
     */
    public static final int Any = 3;
    public static final int HasThis = 32;
    public static final int ExplicitThis = 64;

    private CallingConventions() {}

    static {
        register(new EnumBase.FlagsInfo(CallingConventions.class, Integer.class) {
            {
                addValue("Standard", (long) CallingConventions.Standard);
                addValue("VarArgs", (long) CallingConventions.VarArgs);
                addValue("Any", (long) CallingConventions.Any);
                addValue("HasThis", (long) CallingConventions.HasThis);
                addValue("ExplicitThis", (long) CallingConventions.ExplicitThis);
            }
        });
    }
}
