/*
 * Declares a runtime-retained annotation for methods, fields and parameters that records an
 * element's name, order, required flag, description and an index, which defaults to -1.
 */
package com.aspose.barcode.internal.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
public @interface ElementInfo {
    String name() default "";

    int order() default 0;

    boolean required() default false;

    String description() default "";

    int index() default -1;
}
