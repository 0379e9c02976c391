package com.aspose.barcode.internal.worker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the property of a type that tools show and bind first.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DefaultProperty {
    // Retained at run time so the value can be read by reflection on the annotated type.
    String text() default "";
}
