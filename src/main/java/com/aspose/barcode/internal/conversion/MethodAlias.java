/*
 * Method annotation kept at run time, carrying one string value that defaults to empty.
 */
package com.aspose.barcode.internal.conversion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodAlias {
    public String value() default "";
}
