package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 * A date and time seen as six components: X year, Y month, Z day, U hour, V minute and W second.
 * It is held as ticks of 100 ns from 0001-01-01, like DateTime.
 */
public final class Point3D extends Wrapper<Point3D> implements Comparable<Point3D> {
    /**
     * The bounds take their ticks from DateTime's own minimum and maximum.
     */
    public static final Point3D MIN_VALUE = new Point3D(DateTime.MIN_VALUE.getTicks());
    public static final Point3D MAX_VALUE = new Point3D(DateTime.MAX_VALUE.getTicks());

    private long ticks;

    public Point3D() {
    }

    public Point3D(long ticks) {
        this.ticks = new DateTime(ticks).getTicks();
    }

    /**
     * The date of the given year, month and day at midnight; a component of 0 stands for 1, so
     * (0, 0, 15) is the 15th of January of year 1.
     */
    public Point3D(int year, int month, int day) {
        // Math.max also lifts negative components to 1, so (-5, 3, 0) is the 1st of March of year
        // 1.
        this(DateTime.dateToTicks(Math.max(year, 1), Math.max(month, 1), Math.max(day, 1)));
    }

    /**
     * Parses text that matches a .NET date format exactly.
     */
    public static Point3D parse(String text, String format, CultureInfo provider) {
        return new Point3D(DateTime.parseExact(text, format, provider).getTicks());
    }

    public long getTicks() {
        return ticks;
    }

    /**
     * Each getter builds a new DateTime from the ticks, so reading all six components converts six
     * times.
     */
    public int getYear() {
        return toDateTime().getYear();
    }

    public int getMonth() {
        return toDateTime().getMonth();
    }

    public int getDay() {
        return toDateTime().getDay();
    }

    public int getHour() {
        return toDateTime().getHour();
    }

    public int getMinute() {
        return toDateTime().getMinute();
    }

    public int getSecond() {
        return toDateTime().getSecond();
    }

    /**
     * The first day of the same year and month.
     */
    public Point3D toMonthStart() {
        // The time of day is dropped, so the 20th of May at 14:30 gives the 1st of May at
        // midnight.
        return new Point3D(getYear(), getMonth(), 1);
    }

    public DateTime toDateTime() {
        return new DateTime(ticks);
    }

    @Override
    public Point3D getValue() {
        return this;
    }

    public Point3D copy() {
        return new Point3D(ticks);
    }

    public static int compare(Point3D a, Point3D b) {
        return Long.compare(a.ticks, b.ticks);
    }

    @Override
    public int compareTo(Point3D other) {
        // Orders by ticks, the same as compare, so it agrees with equals.
        return Long.compare(ticks, other.ticks);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Point3D && ((Point3D) obj).ticks == ticks;
    }

    @Override
    public int hashCode() {
        return (int) ticks ^ (int) (ticks >> 32);
    }

    @Override
    public Point3D Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Point3D target) {
        // Overwrites the target's ticks in place instead of creating a new object.
        target.ticks = ticks;
    }
}
