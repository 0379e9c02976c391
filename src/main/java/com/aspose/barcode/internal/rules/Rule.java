package com.aspose.barcode.internal.rules;

/**
 * A rule that can stand both as a check of a chain and as the guard that decides whether the chain
 * runs again.
 */
public interface Rule extends Check, Guard
{
}
