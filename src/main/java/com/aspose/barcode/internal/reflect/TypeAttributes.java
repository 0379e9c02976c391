/*
 * Type attribute flags held as int constants and registered with EnumBase as a flags set.
 * Single-bit flags such as Abstract (128), Sealed (256) and Serializable (8192) combine freely.
 * Each mask marks a group of bits in which the related constants are alternative values, not
 * independent bits, so such a group is read by AND-ing with its mask. Several of the alternatives
 * are 0, meaning none of the other bits in the group is set.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.EnumBase;
import com.aspose.barcode.internal.runtime.TypeMarker;

@TypeMarker
public final class TypeAttributes extends EnumBase {

    /**
     * Visibility occupies the low three bits, and the values 0 to 7 are codes, not flags, so
     * NestedFamORAssem (7) equals VisibilityMask. Example: 265 (Public | SequentialLayout |
     * Sealed) & 7 gives 1, which is Public.
     */
    public static final int VisibilityMask = 7;
    public static final int NotPublic = 0;
    public static final int Public = 1;
    public static final int NestedPublic = 2;
    public static final int NestedPrivate = 3;
    public static final int NestedFamily = 4;
    public static final int NestedAssembly = 5;
    public static final int NestedFamANDAssem = 6;
    public static final int NestedFamORAssem = 7;
    /**
     * LayoutMask 24 covers bits 8 and 16, so 265 & 24 gives 8, which is SequentialLayout.
     */
    public static final int LayoutMask = 24;
    public static final int AutoLayout = 0;
    public static final int SequentialLayout = 8;
    public static final int ExplicitLayout = 16;
    public static final int ClassSemanticsMask = 32;
    public static final int ClassKind = 0;
    public static final int InterfaceKind = 32;
    public static final int Abstract = 128;
    public static final int Sealed = 256;
    public static final int SpecialName = 1024;
    public static final int Import = 4096;
    public static final int Serializable = 8192;
    /**
     * StringFormatMask 196608 is 65536 | 131072, so CustomFormatClass, which has the same value,
     * means both the UnicodeClass and AutoClass bits are set, and AnsiClass is 0.
     */
    public static final int StringFormatMask = 196608;
    public static final int AnsiClass = 0;
    public static final int UnicodeClass = 65536;
    public static final int AutoClass = 131072;
    public static final int BeforeFieldInit = 1048576;
    /**
     * ReservedMask 264192 is HasSecurity (262144) | RTSpecialName (2048).
     */
    public static final int ReservedMask = 264192;
    public static final int RTSpecialName = 2048;
    public static final int HasSecurity = 262144;
    public static final int CustomFormatClass = 196608;
    /**
     * CustomFormatMask 12582912 covers the two bits 4194304 and 8388608.
     */
    public static final int CustomFormatMask = 12582912;

    private TypeAttributes() {}

    static {
        // Each value is widened to long before it is registered, and names that share a value,
        // such as the zero entries, are all registered.
        register(new EnumBase.FlagsInfo(TypeAttributes.class, Integer.class) {
            {
                addValue("VisibilityMask", (long) TypeAttributes.VisibilityMask);
                addValue("NotPublic", (long) TypeAttributes.NotPublic);
                addValue("Public", (long) TypeAttributes.Public);
                addValue("NestedPublic", (long) TypeAttributes.NestedPublic);
                addValue("NestedPrivate", (long) TypeAttributes.NestedPrivate);
                addValue("NestedFamily", (long) TypeAttributes.NestedFamily);
                addValue("NestedAssembly", (long) TypeAttributes.NestedAssembly);
                addValue("NestedFamANDAssem", (long) TypeAttributes.NestedFamANDAssem);
                addValue("NestedFamORAssem", (long) TypeAttributes.NestedFamORAssem);
                addValue("LayoutMask", (long) TypeAttributes.LayoutMask);
                addValue("AutoLayout", (long) TypeAttributes.AutoLayout);
                addValue("SequentialLayout", (long) TypeAttributes.SequentialLayout);
                addValue("ExplicitLayout", (long) TypeAttributes.ExplicitLayout);
                addValue("ClassSemanticsMask", (long) TypeAttributes.ClassSemanticsMask);
                // ClassKind and InterfaceKind are registered under the names Class and Interface,
                // not under their field names.
                addValue("Class", (long) TypeAttributes.ClassKind);
                addValue("Interface", (long) TypeAttributes.InterfaceKind);
                addValue("Abstract", (long) TypeAttributes.Abstract);
                addValue("Sealed", (long) TypeAttributes.Sealed);
                addValue("SpecialName", (long) TypeAttributes.SpecialName);
                addValue("Import", (long) TypeAttributes.Import);
                addValue("Serializable", (long) TypeAttributes.Serializable);
                addValue("StringFormatMask", (long) TypeAttributes.StringFormatMask);
                addValue("AnsiClass", (long) TypeAttributes.AnsiClass);
                addValue("UnicodeClass", (long) TypeAttributes.UnicodeClass);
                addValue("AutoClass", (long) TypeAttributes.AutoClass);
                addValue("BeforeFieldInit", (long) TypeAttributes.BeforeFieldInit);
                addValue("ReservedMask", (long) TypeAttributes.ReservedMask);
                addValue("RTSpecialName", (long) TypeAttributes.RTSpecialName);
                addValue("HasSecurity", (long) TypeAttributes.HasSecurity);
                addValue("CustomFormatClass", (long) TypeAttributes.CustomFormatClass);
                addValue("CustomFormatMask", (long) TypeAttributes.CustomFormatMask);
            }
        });
    }
}
