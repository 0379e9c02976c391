package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.TypeMarker;

/**
 * Flags describing a field. The low three bits hold one access level as a number, not as separate
 * bits, so it must be read by masking with FieldAccessMask and comparing for equality. For
 * example, flags 0x0016 masked by 0x0007 give 0x0006 (Public). A plain bit test against Public
 * would also match FamANDAssem 0x0002 and Family 0x0004. The other constants are independent bits
 * and can be combined.
 */
@TypeMarker
public final class FieldAttributes extends EnumBase {
    /**
     Specifies type of access for the member.
    */
    public static final int FieldAccessMask = 0x0007;
    /**
     Specifies that the member cannot be referenced.
    */
    public static final int PrivateScope = 0x0000;
    /**
     Specifies that the field is accessible only by the parent type.
    */
    public static final int Private = 0x0001;
    /**
     Specifies that the field is accessible only by subtypes in this Assembly.

    */
    public static final int FamANDAssem = 0x0002;
    /**
     Specifies that the field is accessible throughout the assembly.
    */
    public static final int Assembly = 0x0003;
    /**
     Specifies that the field is accessible only by type and subtypes.
    */
    public static final int Family = 0x0004;
    /**
     Specifies that the field is accessible by subtypes anywhere, as well as
     throughout this assembly.
    */
    public static final int FamORAssem = 0x0005;
    /**
     Specifies that the field is accessible by any member for which this scope is
     visible.
    */
    public static final int Public = 0x0006;
    /**
     Specifies that the field is a static field.

    */
    public static final int Static = 0x0010;
    /**
     Specifies that the field can only be initialized, and not written after
     initialization.
    */
    public static final int InitOnly = 0x0020;
    /**
     Specifies that the field&#39;s value is a compile-time (static or early bound)
     constant.

    */
    public static final int Literal = 0x0040;
    /**
     Specifies that the field does not have to be serialized.
    */
    public static final int NotSerialized = 0x0080;
    /**
     Specifies that the field has an RVA for binary data.
    */
    public static final int HasFieldRVA = 0x0100;
    /**
     Specifies a special field, with the name describing how the field is special.
    */
    public static final int SpecialName = 0x0200;
    /**
     Specifies that the common language runtime checks the name of the field and
     reacts accordingly.
    */
    public static final int RTSpecialName = 0x0400;
    /**
     Specifies that the field has marshalling information.
    */
    public static final int HasFieldMarshal = 0x1000;
    /**
     Reserved for future use.
    */
    public static final int PinvokeImpl = 0x2000;
    /**
     Specifies that the field has a default value.

    */
    public static final int HasDefault = 0x8000;
    /**
     Reserved.
    */
    public static final int ReservedMask = 0x9500;

    static {
        // Registers every name with its value, widened to long, so the EnumBase flags support can
        // map between names and values.
        EnumBase.register(new EnumBase.FlagsInfo(FieldAttributes.class, Integer.class) {
            {
                // The mask and the zero-valued PrivateScope are registered as names alongside the
                // real flags.
                addValue("FieldAccessMask", (long)FieldAccessMask);
                addValue("PrivateScope", (long)PrivateScope);
                addValue("Private", (long)Private);
                addValue("FamANDAssem", (long)FamANDAssem);
                addValue("Assembly", (long)Assembly);
                addValue("Family", (long)Family);
                addValue("FamORAssem", (long)FamORAssem);
                addValue("Public", (long)Public);
                addValue("Static", (long)Static);
                addValue("InitOnly", (long)InitOnly);
                addValue("Literal", (long)Literal);
                addValue("NotSerialized", (long)NotSerialized);
                addValue("HasFieldRVA", (long)HasFieldRVA);
                addValue("SpecialName", (long)SpecialName);
                addValue("RTSpecialName", (long)RTSpecialName);
                addValue("HasFieldMarshal", (long)HasFieldMarshal);
                addValue("PinvokeImpl", (long)PinvokeImpl);
                addValue("HasDefault", (long)HasDefault);
                // ReservedMask 0x9500 is exactly HasDefault | HasFieldMarshal | RTSpecialName |
                // HasFieldRVA, so those bits also test as reserved.
                addValue("ReservedMask", (long)ReservedMask);
            }
        });
    }

    /**
     * Holds constants only and is never instantiated.
     */
    private FieldAttributes() {
    }
}
