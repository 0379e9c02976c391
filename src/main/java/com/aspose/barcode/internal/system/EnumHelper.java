package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * The enum registry of EnumBase, reached under this name: register, getName, getValue,
 * isDefined and the other statics are EnumBase's.
 */
public abstract class EnumHelper extends EnumBase {

    /**
     * The private constructor keeps the class from being created or subclassed outside this file.
     */
    private EnumHelper() {
    }

    /**
     * Describes an enum whose values are plain constants.
     */
    public abstract static class SimpleInfo extends EnumBase.SimpleInfo {
        protected SimpleInfo(Class<?> type, Class<? extends Number> underlyingType) {
            super(type, underlyingType);
        }
    }
}
