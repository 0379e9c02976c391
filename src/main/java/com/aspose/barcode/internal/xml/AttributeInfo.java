/*
 * Declares a runtime-retained annotation for methods, fields and parameters that records attribute
 * metadata: name, prefix, order, namespace URI, required and optional flags, a value type and
 * integer flags; AttributeInfoList stores and serializes its instances.
 */
package com.aspose.barcode.internal.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface AttributeInfo {
    String name() default "";

    String prefix() default "";

    int order() default 0;

    String namespaceUri() default "";

    boolean required() default false;

    boolean optional() default false;

    Class valueType() default Object.class;

    int flags() default 0;

    // Groups several AttributeInfo entries so that one target can carry more than one.
    @Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface AttributeInfoArray {
        AttributeInfo[] entries() default {};
    }
}
