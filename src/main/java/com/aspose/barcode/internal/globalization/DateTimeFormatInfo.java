/*
 * Holds the settings used to format and parse dates and times: AM/PM designators, separators, date
 * and time patterns, day, month and era names, and a calendar. Setters check a read-only flag and
 * validate name arrays, and most array accessors copy on the way in and out, so callers work on
 * their own arrays. Instances come from a culture via fromContext, from the current culture, or
 * from the lazily built invariant instance. Cloning runs through createCopy, which replays each
 * setting through the setters of a fresh writable instance. The calendar is resolved lazily from
 * calendarId through CalendarFactory.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.calendar.CalendarFactory;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.ArrayUtil;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NetEnumerable;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Mutable until marked read-only; every setter that checks isReadOnly throws
 * InvalidOperationException with readOnlyMessage once the flag is set.
 */
@ArrayMarker
public final class DateTimeFormatInfo implements NetEnumerable, CultureInfo, Cloneable {
    private static String readOnlyMessage = "This instance is read only";
    /**
     * Default day-name arrays hold seven entries starting at Sunday, so index 0 is Sunday,
     * matching the 0..6 range of getDayName and setFirstDayOfWeek.
     */
    private static String[] defaultAbbreviatedDayNames = new String[]{"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static String[] defaultDayNames = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
    /**
     * Month-name arrays hold thirteen entries, where the thirteenth is empty, so month 13 is a
     * valid index that yields "" by default.
     */
    private static String[] defaultAbbreviatedMonthNames = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec", ""};
    private static String[] defaultMonthNames = new String[]{"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December", ""};
    static String[] defaultShortestDayNames = new String[]{"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};
    /**
     * Built on first use by getInvariant and reused afterwards.
     */
    private static DateTimeFormatInfo invariantInfo;
    private static final String ROUND_TRIP_PATTERN = "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
    private boolean readOnly;
    private String amDesignator;
    private String pmDesignator;
    private String dateSeparator;
    private String timeSeparator;
    private String shortDatePattern;
    private String longDatePattern;
    private String shortTimePattern;
    private String longTimePattern;
    private String monthDayPattern;
    private String yearMonthPattern;
    private String fullDateTimePattern;
    private String rfc1123Pattern;
    private String sortablePattern;
    private String universalSortablePattern;
    private int firstDayOfWeek;
    /**
     * Stays null until getCalendar or setCalendar fills it; getCalendar then builds it from
     * calendarId.
     */
    private AbstractCalendar calendar = null;
    private int calendarWeekRule;
    private String[] abbreviatedDayNames;
    private String[] dayNames;
    private String[] monthNames;
    private String[] abbreviatedMonthNames;
    private String[] allShortDatePatterns;
    private String[] allLongDatePatterns;
    private String[] allShortTimePatterns;
    private String[] allLongTimePatterns;
    private String[] allMonthDayPatterns;
    private String[] allYearMonthPatterns;
    private String[] shortestDayNames;
    private int reservedFlags;
    private boolean reservedOption;
    private boolean reservedSwitch;
    /**
     * Only read by getCalendar while calendar is still null; changing it after the calendar exists
     * does not replace that calendar.
     */
    private int calendarId;
    private boolean reservedMarker;
    private String reservedText;
    private String reservedSuffix;
    private String[] eraNames;
    private String[] abbreviatedEraNames;
    private String[] reservedNames;
    private String[] reservedLabels;
    private int[] reservedValues;
    private String[] reservedTokens;
    private String[] monthGenitiveNames;
    private String[] abbreviatedMonthGenitiveNames;
    private String[] reservedWords;
    private String reservedPattern;
    private static char[] standardFormatChars = new char[]{'d', 'D', 'f', 'F', 'g', 'G', 'm', 'M', 'o', 'O', 'r', 'R', 's', 't', 'T', 'u', 'U', 'y', 'Y'};
    /**
     * Package-visible so the culture data can fill it directly; getAllDateTimePatterns hands out a
     * copy.
     */
    String[] allDateTimePatterns;
    /**
     * Maps a single format character to its list of patterns; getFormatPatterns reads it by key.
     */
    HashMap<Character, String[]> formatPatterns;

    /**
     * Assigns the fixed defaults directly to the fields, so no setter checks run and readOnly may
     * already be true. The name arrays point at the shared static defaults until a setter replaces
     * them with a copy, and the genitive month arrays start as the very same arrays as the plain
     * month names.
     */
    DateTimeFormatInfo(boolean readOnly) {
        this.readOnly = readOnly;
        this.amDesignator = "AM";
        this.pmDesignator = "PM";
        this.dateSeparator = "/";
        this.timeSeparator = ":";
        this.shortDatePattern = "MM/dd/yyyy";
        this.longDatePattern = "dddd, dd MMMM yyyy";
        this.shortTimePattern = "HH:mm";
        this.longTimePattern = "HH:mm:ss z";
        this.monthDayPattern = "MMMM dd";
        this.yearMonthPattern = "MMMM, yyyy";
        this.fullDateTimePattern = "dddd, dd MMMM yyyy HH:mm:ss zzz";
        this.rfc1123Pattern = "ddd, dd MMM yyyy HH\':'mm\':'ss \'GMT\'";
        this.sortablePattern = "yyyy\'-\'MM\'-\'dd\'T\'HH\':\'mm\':\'ss";
        this.universalSortablePattern = "yyyy'-'MM'-'dd HH':'mm':'ss'Z'";
        this.firstDayOfWeek = 0;
        this.abbreviatedDayNames = defaultAbbreviatedDayNames;
        this.dayNames = defaultDayNames;
        this.abbreviatedMonthNames = defaultAbbreviatedMonthNames;
        this.monthNames = defaultMonthNames;
        this.abbreviatedMonthGenitiveNames = this.abbreviatedMonthNames;
        this.monthGenitiveNames = this.monthNames;
        this.shortestDayNames = defaultShortestDayNames;
    }

    /**
     * Public instances always start writable.
     */
    public DateTimeFormatInfo() {
        this(false);
    }

    /**
     * Asks the culture for its own format object through getFormat; when the culture is null or
     * returns null, falls back to the current culture's settings.
     */
    public static DateTimeFormatInfo fromContext(CultureInfo value) {
        if (value != null) {
            DateTimeFormatInfo info = (DateTimeFormatInfo)value.getFormat(ObjectConverter.getTypeInfo(DateTimeFormatInfo.class));
            if (info != null) {
                return info;
            }
        }

        return DateTimeFormatInfo.getCurrent();
    }

    public boolean isReadOnly() {
        return this.readOnly;
    }

    public static DateTimeFormatInfo asReadOnly(DateTimeFormatInfo value) {
        // asReadOnly works on a clone, so the instance passed in stays writable. The flag is set
        // only after cloning because copy always hands back a writable copy.
        DateTimeFormatInfo copy = (DateTimeFormatInfo)value.copy();
        copy.readOnly = true;
        return copy;
    }

    /**
     * The calendar object is handed over by reference, so the copy and the source share the same
     * calendar instance. Because createCopy already returns a writable instance, setCalendar here
     * does not throw even when this instance is read-only.
     */
    @Override
    public Object copy() {
        DateTimeFormatInfo copy = (DateTimeFormatInfo)this.createCopy();
        copy.setCalendar(this.getCalendar());
        copy.readOnly = false;
        return copy;
    }

    /**
     * Answers only requests for its own type with this instance; any other type yields null, which
     * is what lets fromContext fall back.
     */
    @Override
    public Object getFormat(TypeInfo type) {
        return !type.isSameType(ObjectConverter.getTypeInfo(DateTimeFormatInfo.class)) ? null : this;
    }

    /**
     * Searches the calendar's era ids for the given id and uses its position to index
     * abbreviatedEraNames, so both arrays must stay in the same order. For example, if the
     * calendar's eras were {1} and setAbbreviatedEraNames(null) had installed {"AD"}, era 1 is
     * found at index 0 and "AD" is returned; any other id throws ArgumentOutOfRangeException.
     */
    public String getAbbreviatedEraName(int era) {
        int[] eras = this.getCalendar().getEras();
        int found = 0;
        int index;
        for (index = 0; index < eras.length; index++) {
            if (era == eras[index]) {
                found = 1;
                break;
            }
        }

        if (found == 0) {
            throw new ArgumentOutOfRangeException("era", Integer.toString(era));
        }

        return this.abbreviatedEraNames[index];
    }

    /**
     * Months are 1-based: month 1 reads index 0 ("Jan" by default) and month 13 reads index 12
     * (""); 0 or 14 throws.
     */
    public String getAbbreviatedMonthName(int month) {
        if (month >= 1 && month <= 13) {
            return this.abbreviatedMonthNames[month - 1];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Tries full era names first, then abbreviated ones, using the invariant culture's comparer; a
     * match at position i returns the calendar's era id at position i. When neither list matches,
     * or both are null, the result is -1.
     */
    public int getEra(String name) {
        if (name == null) {
            throw new ArgumentNullException();
        }

        String[] names = this.eraNames;
        for (int index = 0; names != null && index < names.length; index++) {
            if (CultureData.getInvariantCulture().getCompareInfo().compare(name, names[index], 1L) == 0) {
                return this.getCalendar().getEras()[index];
            }
        }

        String[] abbreviatedNames = this.abbreviatedEraNames;
        for (int index = 0; abbreviatedNames != null && index < abbreviatedNames.length; index++) {
            if (CultureData.getInvariantCulture().getCompareInfo().compare(name, abbreviatedNames[index], 1L) == 0) {
                return this.getCalendar().getEras()[index];
            }
        }

        return -1;
    }

    /**
     * Same lookup as getAbbreviatedEraName, but the found position indexes eraNames.
     */
    public String getEraName(int era) {
        int[] eras = this.getCalendar().getEras();
        int found = 0;
        int index;
        for (index = 0; index < eras.length; index++) {
            if (era == eras[index]) {
                found = 1;
                break;
            }
        }

        if (found == 0) {
            throw new ArgumentOutOfRangeException("era", Integer.toString(era));
        }

        return this.eraNames[index];
    }

    /**
     * Accepts 1..13 and subtracts one, so getMonthName(1) returns "January" and getMonthName(13)
     * returns "" with the defaults.
     */
    public String getMonthName(int month) {
        if (month >= 1 && month <= 13) {
            return this.monthNames[month - 1];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Returns a fresh copy, so changes to the result do not reach this instance; use the Raw
     * variant to read the stored array without copying.
     */
    public String[] getAbbreviatedDayNames() {
        return this.copyArray(this.getAbbreviatedDayNamesRaw());
    }

    public void setAbbreviatedDayNames(String[] value) {
        this.assignAbbreviatedDayNames(value);
    }

    /**
     * Hands out the stored array itself; callers must not modify it, because it may be one of the
     * shared static defaults.
     */
    public String[] getAbbreviatedDayNamesRaw() {
        return this.abbreviatedDayNames;
    }

    /**
     * Validation runs first, so a read-only instance or a bad array leaves the current names
     * unchanged; the stored array is a private copy of the argument.
     */
    void assignAbbreviatedDayNames(String[] value) {
        this.validateDayNames(value);
        this.abbreviatedDayNames = this.copyArray(value);
    }

    public String[] getAbbreviatedMonthNames() {
        return this.copyArray(this.getAbbreviatedMonthNamesRaw());
    }

    public void setAbbreviatedMonthNames(String[] value) {
        this.assignAbbreviatedMonthNames(value);
    }

    public String[] getAbbreviatedMonthNamesRaw() {
        return this.abbreviatedMonthNames;
    }

    /**
     * Requires the 13-entry month layout checked by validateMonthNames before copying.
     */
    void assignAbbreviatedMonthNames(String[] value) {
        this.validateMonthNames(value);
        this.abbreviatedMonthNames = this.copyArray(value);
    }

    public String[] getDayNames() {
        return this.copyArray(this.getDayNamesRaw());
    }

    public void setDayNames(String[] value) {
        this.assignDayNames(value);
    }

    public String[] getDayNamesRaw() {
        return this.dayNames;
    }

    void assignDayNames(String[] value) {
        this.validateDayNames(value);
        this.dayNames = this.copyArray(value);
    }

    public String[] getMonthNames() {
        return this.copyArray(this.getMonthNamesRaw());
    }

    public void setMonthNames(String[] value) {
        this.assignMonthNames(value);
    }

    public String[] getMonthNamesRaw() {
        return this.monthNames;
    }

    void assignMonthNames(String[] value) {
        this.validateMonthNames(value);
        this.monthNames = this.copyArray(value);
    }

    /**
     * Returns a copy; with the defaults this is a copy of the same array the plain abbreviated
     * month names use.
     */
    public String[] getAbbreviatedMonthGenitiveNames() {
        return this.copyArray(this.abbreviatedMonthGenitiveNames);
    }

    /**
     * Checks the read-only flag, null, the 13-entry length and null entries through
     * validateMonthNames, then keeps the given array.
     */
    public void setAbbreviatedMonthGenitiveNames(String[] value) {
        this.validateMonthNames(value);
        this.abbreviatedMonthGenitiveNames = value;
    }

    public String[] getMonthGenitiveNames() {
        return this.copyArray(this.monthGenitiveNames);
    }

    /**
     * Validated like the other month setters before the array is kept.
     */
    public void setMonthGenitiveNames(String[] value) {
        this.validateMonthNames(value);
        this.monthGenitiveNames = value;
    }

    public String getCalendarName() {
        return "";
    }

    public String[] getShortestDayNames() {
        return this.copyArray(this.shortestDayNames);
    }

    /**
     * Must receive exactly seven non-null names, checked through validateDayNames.
     */
    public void setShortestDayNames(String[] value) {
        this.validateDayNames(value);
        this.shortestDayNames = value;
    }

    public String getAmDesignator() {
        return this.amDesignator;
    }

    /**
     * The read-only check comes before the null check, so a read-only instance throws
     * InvalidOperationException even for null input.
     */
    public void setAmDesignator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.amDesignator = value;
        }
    }

    public String getPmDesignator() {
        return this.pmDesignator;
    }

    public void setPmDesignator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.pmDesignator = value;
        }
    }

    public String getDateSeparator() {
        return this.dateSeparator;
    }

    public void setDateSeparator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.dateSeparator = value;
        }
    }

    public String getTimeSeparator() {
        return this.timeSeparator;
    }

    public void setTimeSeparator(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.timeSeparator = value;
        }
    }

    public String getLongDatePattern() {
        return this.longDatePattern;
    }

    public void setLongDatePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.longDatePattern = value;
        }
    }

    public String getShortDatePattern() {
        return this.shortDatePattern;
    }

    public void setShortDatePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.shortDatePattern = value;
        }
    }

    public String getShortTimePattern() {
        return this.shortTimePattern;
    }

    public void setShortTimePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.shortTimePattern = value;
        }
    }

    public String getLongTimePattern() {
        return this.longTimePattern;
    }

    public void setLongTimePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.longTimePattern = value;
        }
    }

    public String getMonthDayPattern() {
        return this.monthDayPattern;
    }

    public void setMonthDayPattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.monthDayPattern = value;
        }
    }

    public String getYearMonthPattern() {
        return this.yearMonthPattern;
    }

    public void setYearMonthPattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.yearMonthPattern = value;
        }
    }

    public String getFullDateTimePattern() {
        return this.fullDateTimePattern;
    }

    public void setFullDateTimePattern(String value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.fullDateTimePattern = value;
        }
    }

    /**
     * Delegates to the current culture held by CultureData, so the result follows whatever culture
     * is current at call time.
     */
    public static DateTimeFormatInfo getCurrent() {
        return CultureData.getCurrentCulture().getDateTimeFormat();
    }

    /**
     * asReadOnly is applied before the pattern lists are filled; this still works because
     * initializePatterns assigns fields directly and never goes through a setter that checks the
     * read-only flag.
     */
    public static DateTimeFormatInfo getInvariant() {
        if (invariantInfo == null) {
            invariantInfo = asReadOnly(new DateTimeFormatInfo());
            invariantInfo.initializePatterns();
        }

        return invariantInfo;
    }

    public int getFirstDayOfWeek() {
        return this.firstDayOfWeek;
    }

    /**
     * Accepts 0..6, the same indices as the day-name arrays, so 0 means the first entry (Sunday by
     * default); 7 or -1 throws ArgumentOutOfRangeException.
     */
    public void setFirstDayOfWeek(int value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value >= 0 && value <= 6) {
            this.firstDayOfWeek = value;
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Resolves the calendar from calendarId on first access and caches it; later calls return the
     * cached object.
     */
    public AbstractCalendar getCalendar() {
        if (this.calendar == null) {
            this.calendar = CalendarFactory.fromId(this.calendarId);
        }

        return this.calendar;
    }

    /**
     * Null is rejected, so once set the calendar field stays non-null.
     */
    public void setCalendar(AbstractCalendar value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (value == null) {
            throw new ArgumentNullException();
        } else {
            this.calendar = value;
        }
    }

    public int getCalendarWeekRule() {
        return this.calendarWeekRule;
    }

    public void setCalendarWeekRule(int value) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else {
            this.calendarWeekRule = value;
        }
    }

    public void setRfc1123Pattern(String value) {
        this.rfc1123Pattern = value;
    }

    public String getRfc1123Pattern() {
        return this.rfc1123Pattern;
    }

    public String getIso8601Pattern() {
        return "yyyy'-'MM'-'dd'T'HH':'mm':'ss.fffffffK";
    }

    public void setSortablePattern(String value) {
        this.sortablePattern = value;
    }

    public String getSortablePattern() {
        return this.sortablePattern;
    }

    public void setUniversalPattern(String value) {
        this.universalSortablePattern = value;
    }

    public String getUniversalPattern() {
        return this.universalSortablePattern;
    }

    /**
     * Passes null through unchanged, which lets createCopy carry an unset list across as null.
     */
    public String[] getAllDateTimePatterns() {
        return this.allDateTimePatterns != null ? this.copyArray(this.allDateTimePatterns) : null;
    }

    public void setAllDateTimePatterns(String[] value) {
        this.allDateTimePatterns = value;
    }

    public void setFormatPatternsByChar(HashMap<Character, String[]> value) {
        this.formatPatterns = value;
    }

    /**
     * Returns the map's own array for the character, or null when the character has no entry.
     */
    public String[] getFormatPatterns(char c) {
        return this.formatPatterns.get(c);
    }

    /**
     * Days are 0-based, unlike months: getDayName(0) returns "Sunday" with the defaults and 7
     * throws.
     */
    public String getDayName(int day) {
        int i = day;
        if (i >= 0 && i <= 6) {
            return this.dayNames[i];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Uses the same 0..6 range as getDayName; getAbbreviatedDayName(6) returns "Sat" with the
     * defaults.
     */
    public String getAbbreviatedDayName(int day) {
        int i = day;
        if (i >= 0 && i <= 6) {
            return this.abbreviatedDayNames[i];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    // Fills the pattern lists of the invariant instance.
    private void initializePatterns() {
        this.allShortDatePatterns = new String[]{"MM/dd/yyyy"};
        this.allLongDatePatterns = new String[]{"dddd, dd MMMM yyyy"};
        this.allLongTimePatterns = new String[]{"HH:mm:ss"};
        this.allShortTimePatterns = new String[]{"HH:mm", "hh:mm tt", "H:mm", "h:mm tt"};
        this.allMonthDayPatterns = new String[]{"MMMM dd"};
        this.allYearMonthPatterns = new String[]{"yyyy MMMM"};
    }

    /**
     * Builds every date-and-time pairing, joined by a single space, in date-major order. For
     * example, one date pattern "MM/dd/yyyy" with the four invariant short time patterns gives
     * four entries, starting with "MM/dd/yyyy HH:mm" and "MM/dd/yyyy hh:mm tt". Either argument
     * being null yields null, and an empty argument yields an empty array.
     */
    static String[] combinePatterns(String[] dateParts, String[] timeParts) {
        if (dateParts != null && timeParts != null) {
            // The product of the lengths sizes the result exactly, since each pair fills one slot
            // through i.
            String[] combined = new String[dateParts.length * timeParts.length];
            int i = 0;

            for (String d : dateParts) {
                for (String t : timeParts) {
                    combined[i++] = StringUtil.concat(new String[]{d, " ", t});
                }
            }

            return combined;
        } else {
            return null;
        }
    }

    /**
     * Same 0..6 range as the other day lookups; getShortestDayName(0) returns "Su" with the
     * defaults.
     */
    public String getShortestDayName(int day) {
        int i = day;
        if (i >= 0 && i <= 6) {
            return this.shortestDayNames[i];
        } else {
            throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Checks in a fixed order: the read-only flag, then null, then a length of exactly 7, then
     * null entries. Seven names with a null at position 3, for example, fail with "Element at
     * index 3 is null".
     */
    private void validateDayNames(String[] names) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (names == null) {
            throw new ArgumentNullException();
        } else if (names.length != 7) {
            throw new ArgumentException("An array with exactly 7 elements is required");
        } else {
            int index = ArrayUtil.indexOf(names, null, 0, names.length);
            if (index >= 0) {
                throw new ArgumentNullException(StringUtil.format("Element at index {0} is null", new Object[]{index}));
            }
        }
    }

    /**
     * Same order of checks as validateDayNames, but the array must hold exactly 13 entries, the
     * twelve months plus the trailing slot.
     */
    private void validateMonthNames(String[] names) {
        if (this.isReadOnly()) {
            throw new InvalidOperationException(readOnlyMessage);
        } else if (names == null) {
            throw new ArgumentNullException();
        } else if (names.length != 13) {
            throw new ArgumentException("An array with exactly 13 elements is required");
        } else {
            int index = ArrayUtil.indexOf(names, null, 0, names.length);
            if (index >= 0) {
                throw new ArgumentNullException(StringUtil.format("Element at index {0} is null", new Object[]{index}));
            }
        }
    }

    /**
     * Starts from a writable instance so that every setter below accepts its value, whatever the
     * source's read-only flag.
     */
    protected Object createCopy() {
        DateTimeFormatInfo copy = new DateTimeFormatInfo(false);
        copy.setCalendarWeekRule(this.getCalendarWeekRule());
        copy.setFirstDayOfWeek(this.getFirstDayOfWeek());
        // Era arrays are copied only when set, because setEraNames and setAbbreviatedEraNames turn
        // null into a default one-element array instead of leaving the field null.
        if (this.eraNames != null) {
            copy.setEraNames(this.eraNames);
        }

        if (this.abbreviatedEraNames != null) {
            copy.setAbbreviatedEraNames(this.abbreviatedEraNames);
        }

        // Each value passes through the source's copying getter and then through the validating
        // setter, so a source array with the wrong length or a null entry would make the clone
        // throw.
        copy.setAbbreviatedDayNames(this.getAbbreviatedDayNames());
        // Passing a copy keeps the clone's genitive array separate from the source's, even though
        // the genitive setter keeps the array it receives.
        copy.setAbbreviatedMonthGenitiveNames(this.getAbbreviatedMonthGenitiveNames());
        copy.setAbbreviatedMonthNames(this.getAbbreviatedMonthNames());
        copy.setDayNames(this.getDayNames());
        copy.setMonthGenitiveNames(this.getMonthGenitiveNames());
        copy.setMonthNames(this.getMonthNames());
        copy.setShortestDayNames(this.getShortestDayNames());
        copy.setAmDesignator(this.getAmDesignator());
        copy.setPmDesignator(this.getPmDesignator());
        copy.setDateSeparator(this.getDateSeparator());
        copy.setTimeSeparator(this.getTimeSeparator());
        copy.setFullDateTimePattern(this.getFullDateTimePattern());
        copy.setLongDatePattern(this.getLongDatePattern());
        copy.setLongTimePattern(this.getLongTimePattern());
        copy.setShortDatePattern(this.getShortDatePattern());
        copy.setShortTimePattern(this.getShortTimePattern());
        copy.setRfc1123Pattern(this.getRfc1123Pattern());
        copy.setUniversalPattern(this.getUniversalPattern());
        copy.setSortablePattern(this.getSortablePattern());
        copy.setMonthDayPattern(this.getMonthDayPattern());
        copy.setYearMonthPattern(this.getYearMonthPattern());
        copy.setAllDateTimePatterns(this.getAllDateTimePatterns());
        if (this.formatPatterns != null) {
            // A new map is built so the clone can change its own entries, but the String[] values
            // inside are the same arrays as the source's.
            copy.setFormatPatternsByChar(new HashMap<Character, String[]>(this.formatPatterns));
        }

        // Only the id is carried over; the calendar object itself is set by copy afterwards.
        copy.setCalendarId(this.getCalendarId());
        return copy;
    }

    public int getCalendarId() {
        return this.calendarId;
    }

    public void setCalendarId(int value) {
        this.calendarId = value;
    }

    /**
     * Null or empty input installs the single default name "A.D.", so after any call eraNames
     * holds at least one entry; other input is stored as a copy.
     */
    public void setEraNames(String[] value) {
        if (value != null && value.length > 0) {
            this.eraNames = this.copyArray(value);
        } else {
            this.eraNames = new String[]{"A.D."};
        }

    }

    /**
     * Null or empty input installs {"AD"}; otherwise a copy of the input is stored.
     */
    public void setAbbreviatedEraNames(String[] value) {
        if (value != null && value.length > 0) {
            this.abbreviatedEraNames = this.copyArray(value);
        } else {
            this.abbreviatedEraNames = new String[]{"AD"};
        }

    }

    /**
     * Null gives null and an empty array is returned as is, since there is nothing to protect; any
     * other array gets a new shallow copy of the same length.
     */
    private String[] copyArray(String[] source) {
        if (source == null) {
            return null;
        } else {
            int len = source.length;
            if (len == 0) {
                return source;
            } else {
                String[] copy = new String[len];
                System.arraycopy(source, 0, copy, 0, len);
                return copy;
            }
        }
    }

    /**
     * Compares settings by value: the calendar by its id, the name and pattern arrays element by
     * element through Arrays.equals, and the strings through StringUtil.areEqual. Most arrays are
     * read through the copying getters, so each comparison allocates copies.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof DateTimeFormatInfo) {
            DateTimeFormatInfo other = (DateTimeFormatInfo)obj;
            return this.getCalendarId() == other.getCalendarId() && this.getCalendarWeekRule() == other.getCalendarWeekRule() && this.getFirstDayOfWeek() == other.getFirstDayOfWeek() && Arrays.equals(this.eraNames, other.eraNames) && Arrays.equals(this.abbreviatedEraNames, other.abbreviatedEraNames) && Arrays.equals(this.getAbbreviatedDayNames(), other.getAbbreviatedDayNames()) && Arrays.equals(this.getAbbreviatedMonthGenitiveNames(), other.getAbbreviatedMonthGenitiveNames()) && Arrays.equals(this.getAbbreviatedMonthNames(), other.getAbbreviatedMonthNames()) && Arrays.equals(this.getDayNames(), other.getDayNames()) && Arrays.equals(this.getMonthGenitiveNames(), other.getMonthGenitiveNames()) && Arrays.equals(this.getMonthNames(), other.getMonthNames()) && Arrays.equals(this.getShortestDayNames(), other.getShortestDayNames()) && StringUtil.areEqual(this.getAmDesignator(), other.getAmDesignator()) && StringUtil.areEqual(this.getPmDesignator(), other.getPmDesignator()) && StringUtil.areEqual(this.getDateSeparator(), other.getDateSeparator()) && StringUtil.areEqual(this.getTimeSeparator(), other.getTimeSeparator()) && StringUtil.areEqual(this.getFullDateTimePattern(), other.getFullDateTimePattern()) && StringUtil.areEqual(this.getLongDatePattern(), other.getLongDatePattern()) && StringUtil.areEqual(this.getLongTimePattern(), other.getLongTimePattern()) && StringUtil.areEqual(this.getShortDatePattern(), other.getShortDatePattern()) && StringUtil.areEqual(this.getShortTimePattern(), other.getShortTimePattern()) && StringUtil.areEqual(this.getRfc1123Pattern(), other.getRfc1123Pattern()) && StringUtil.areEqual(this.getUniversalPattern(), other.getUniversalPattern()) && StringUtil.areEqual(this.getSortablePattern(), other.getSortablePattern()) && StringUtil.areEqual(this.getMonthDayPattern(), other.getMonthDayPattern()) && StringUtil.areEqual(this.getYearMonthPattern(), other.getYearMonthPattern()) && Arrays.equals(this.getAllDateTimePatterns(), other.getAllDateTimePatterns());
        } else {
            return false;
        }
    }

    /**
     * Folds each field into the result with the usual multiply-by-31 step; null references and
     * false flags contribute 0, and arrays contribute Arrays.hashCode of their contents.
     */
    @Override
    public int hashCode() {
        int result = this.readOnly ? 1 : 0;
        result = 31 * result + (this.amDesignator != null ? this.amDesignator.hashCode() : 0);
        result = 31 * result + (this.pmDesignator != null ? this.pmDesignator.hashCode() : 0);
        result = 31 * result + (this.dateSeparator != null ? this.dateSeparator.hashCode() : 0);
        result = 31 * result + (this.timeSeparator != null ? this.timeSeparator.hashCode() : 0);
        result = 31 * result + (this.shortDatePattern != null ? this.shortDatePattern.hashCode() : 0);
        result = 31 * result + (this.longDatePattern != null ? this.longDatePattern.hashCode() : 0);
        result = 31 * result + (this.shortTimePattern != null ? this.shortTimePattern.hashCode() : 0);
        result = 31 * result + (this.longTimePattern != null ? this.longTimePattern.hashCode() : 0);
        result = 31 * result + (this.monthDayPattern != null ? this.monthDayPattern.hashCode() : 0);
        result = 31 * result + (this.yearMonthPattern != null ? this.yearMonthPattern.hashCode() : 0);
        result = 31 * result + (this.fullDateTimePattern != null ? this.fullDateTimePattern.hashCode() : 0);
        result = 31 * result + (this.rfc1123Pattern != null ? this.rfc1123Pattern.hashCode() : 0);
        result = 31 * result + (this.sortablePattern != null ? this.sortablePattern.hashCode() : 0);
        result = 31 * result + (this.universalSortablePattern != null ? this.universalSortablePattern.hashCode() : 0);
        result = 31 * result + this.firstDayOfWeek;
        // Uses the cached calendar field directly, so it contributes 0 until getCalendar or
        // setCalendar has filled it.
        result = 31 * result + (this.calendar != null ? this.calendar.hashCode() : 0);
        result = 31 * result + this.calendarWeekRule;
        result = 31 * result + (this.abbreviatedDayNames != null ? Arrays.hashCode(this.abbreviatedDayNames) : 0);
        result = 31 * result + (this.dayNames != null ? Arrays.hashCode(this.dayNames) : 0);
        result = 31 * result + (this.monthNames != null ? Arrays.hashCode(this.monthNames) : 0);
        result = 31 * result + (this.abbreviatedMonthNames != null ? Arrays.hashCode(this.abbreviatedMonthNames) : 0);
        result = 31 * result + (this.allShortDatePatterns != null ? Arrays.hashCode(this.allShortDatePatterns) : 0);
        result = 31 * result + (this.allLongDatePatterns != null ? Arrays.hashCode(this.allLongDatePatterns) : 0);
        result = 31 * result + (this.allShortTimePatterns != null ? Arrays.hashCode(this.allShortTimePatterns) : 0);
        result = 31 * result + (this.allLongTimePatterns != null ? Arrays.hashCode(this.allLongTimePatterns) : 0);
        result = 31 * result + (this.allMonthDayPatterns != null ? Arrays.hashCode(this.allMonthDayPatterns) : 0);
        result = 31 * result + (this.allYearMonthPatterns != null ? Arrays.hashCode(this.allYearMonthPatterns) : 0);
        result = 31 * result + (this.shortestDayNames != null ? Arrays.hashCode(this.shortestDayNames) : 0);
        result = 31 * result + this.reservedFlags;
        result = 31 * result + (this.reservedOption ? 1 : 0);
        result = 31 * result + (this.reservedSwitch ? 1 : 0);
        result = 31 * result + this.calendarId;
        result = 31 * result + (this.reservedMarker ? 1 : 0);
        result = 31 * result + (this.reservedText != null ? this.reservedText.hashCode() : 0);
        result = 31 * result + (this.reservedSuffix != null ? this.reservedSuffix.hashCode() : 0);
        result = 31 * result + (this.eraNames != null ? Arrays.hashCode(this.eraNames) : 0);
        result = 31 * result + (this.abbreviatedEraNames != null ? Arrays.hashCode(this.abbreviatedEraNames) : 0);
        result = 31 * result + (this.reservedNames != null ? Arrays.hashCode(this.reservedNames) : 0);
        result = 31 * result + (this.reservedLabels != null ? Arrays.hashCode(this.reservedLabels) : 0);
        result = 31 * result + (this.reservedValues != null ? Arrays.hashCode(this.reservedValues) : 0);
        result = 31 * result + (this.reservedTokens != null ? Arrays.hashCode(this.reservedTokens) : 0);
        result = 31 * result + (this.monthGenitiveNames != null ? Arrays.hashCode(this.monthGenitiveNames) : 0);
        result = 31 * result + (this.abbreviatedMonthGenitiveNames != null ? Arrays.hashCode(this.abbreviatedMonthGenitiveNames) : 0);
        result = 31 * result + (this.reservedWords != null ? Arrays.hashCode(this.reservedWords) : 0);
        result = 31 * result + (this.reservedPattern != null ? this.reservedPattern.hashCode() : 0);
        result = 31 * result + (this.allDateTimePatterns != null ? Arrays.hashCode(this.allDateTimePatterns) : 0);
        result = 31 * result + (this.formatPatterns != null ? this.formatPatterns.hashCode() : 0);
        return result;
    }
}
