/*
 * Runtime-retained annotation for methods, types and constructors, readable by reflection, with
 * one boolean enabled flag that defaults to false.
 */
package com.aspose.barcode.internal.worker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface Routable {
    boolean enabled() default false;
}
