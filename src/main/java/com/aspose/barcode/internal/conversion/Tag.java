/*
 * Marker annotation with no members, kept for run-time reflection.
 */
package com.aspose.barcode.internal.conversion;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Tag {
}
