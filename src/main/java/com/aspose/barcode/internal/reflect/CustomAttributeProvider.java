package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.runtime.TypeInfo;

/**
 * Something that carries annotations, which the reflection layer reports as custom attributes.
 */
public interface CustomAttributeProvider {

    /**
     * With inherit set, attributes declared on base members are asked for as well.
     */
    Object[] getCustomAttributes(boolean inherit);

    Object[] getCustomAttributes(TypeInfo attributeType, boolean inherit);

    boolean isDefined(TypeInfo attributeType, boolean inherit);
}
