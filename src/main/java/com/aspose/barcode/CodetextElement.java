package com.aspose.barcode;

/**
 * One piece of an extended codetext, as collected by {@link ExtCodetextBuilder}.
 */
public abstract class CodetextElement {
}
