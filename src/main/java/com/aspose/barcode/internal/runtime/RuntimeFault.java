/*
 * Subclass of MemberAccessException with no members, so this failure has a type of its own.
 */
package com.aspose.barcode.internal.runtime;

public class RuntimeFault extends MemberAccessException {
}
