/*
 * Annotation kept at runtime with two required int elements, cer and ordinal, allowed on types,
 * constructors, methods, packages and other annotations.
 */
package com.aspose.barcode.internal.reliability;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.ANNOTATION_TYPE, ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE, ElementType.PACKAGE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ReliabilityContract {
    int cer();

    int ordinal();
}
