/*
 * TimerWrapper uses INFINITE, -1, as the never-fire value for both due time and period.
 */
package com.aspose.barcode.internal.threading;

public class TimeoutConstants {
    public static int INFINITE = -1;
}
