/*
 * Runtime-retained annotation for methods, types and constructors, readable by reflection,
 * carrying a caption text that defaults to an empty string.
 */
package com.aspose.barcode.internal.worker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface Caption {
    String text() default "";
}
