/*
 * Annotation holding one boolean, false by default, kept for reflection at run time on methods,
 * types and constructors.
 */
package com.aspose.barcode.internal.runtime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface RuntimeFlag {
    boolean value() default false;
}
