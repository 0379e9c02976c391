/*
 * Declares a runtime-retained annotation that carries a key, a label and an index; ItemInfoArray
 * lets one target hold several of them.
 */
package com.aspose.barcode.internal.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ItemInfo {
    String key() default "";

    String label() default "";

    // -1 means no index: ItemInfoList.findDefaultIndex skips any value below 0.
    int index() default -1;

    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ItemInfoArray {
        ItemInfo[] entries() default {};
    }
}
