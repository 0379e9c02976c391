package com.aspose.barcode.internal.runtime;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks whether a method is compliant with the common language rules.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ComplianceMarker {
    // Defaults to true, so a bare annotation marks the method compliant.
    boolean compliant() default true;
}
