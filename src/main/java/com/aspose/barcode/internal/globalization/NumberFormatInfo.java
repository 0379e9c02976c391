/*
 * Holds the symbols, separators, group sizes, digit counts and pattern numbers used to format
 * numbers, currency amounts and percentages for one culture id. The constructor fills the fields
 * either from literal invariant values (id 127) or from the numberFormat record of the
 * CultureTable entry for the id. Getters read those fields, and most setters validate their input,
 * refuse to run while readOnly is set and store copies of arrays. Static factories return the
 * current culture's instance flagged read-only, a new writable invariant instance, or the instance
 * a provider supplies. deepClone builds a new instance for the same id and overwrites its fields,
 * giving a writable copy whose arrays are its own.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NetEnumerable;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeInfo;
import com.aspose.barcode.internal.cultures.CultureEntry;
import com.aspose.barcode.internal.cultures.CultureTable;

import java.util.Arrays;

/**
 * Through CultureInfo, getFormat answers with this object only when NumberFormatInfo itself is
 * requested, and getInstance accepts an instance passed as the provider.
 */
@ArrayMarker
public final class NumberFormatInfo implements NetEnumerable, CultureInfo, Cloneable {

    /**
     * The gate that most setters test. The constructor argument sets it, getReadOnlyCurrent and
     * getReadOnlyCopy set it to true, and deepClone clears it on the copy.
     */
    private boolean readOnly;
    private int currencyDecimalDigits;
    private String currencyDecimalSeparator;
    private String currencyGroupSeparator;
    /**
     * Group-size arrays, this one and the number and percent ones, keep this rule: every element
     * before the last is 1 to 9 and the last is 0 to 9. An empty array is also allowed.
     */
    private int[] currencyGroupSizes;
    private int currencyNegativePattern;
    private int currencyPositivePattern;
    private String currencySymbol;
    private String nanSymbol;
    private String negativeInfinitySymbol;
    private String negativeSign;
    private int numberDecimalDigits;
    private String numberDecimalSeparator;
    private String numberGroupSeparator;
    private int[] numberGroupSizes;
    private int numberNegativePattern;
    private int numberPositivePattern;
    private String percentDecimalSeparator;
    private String percentGroupSeparator;
    private int[] percentGroupSizes;
    private int percentNegativePattern;
    private int percentPositivePattern;
    private String percentSymbol;
    private String perMilleSymbol;
    private String positiveInfinitySymbol;
    private String positiveSign;
    /**
     * For the invariant id this holds the ten strings "0" to "9". For other ids it comes from the
     * table entry, and it stays null when the id has no entry.
     */
    private String[] nativeDigits = null;
    /**
     * The constructor never touches this field. It starts at 1 and changes only through
     * setDigitSubstitution, which accepts any int.
     */
    private int digitSubstitution = 1;
    /**
     * Stored as passed even when the table has no entry for it. equals and hashCode include it,
     * and copyFields uses it to build the copy.
     */
    private int cultureId;

    /**
     * For ids other than 127, the values come from the entry's numberFormat. Its group-size and
     * digit arrays are assigned by reference, so this object shares them with the entry until a
     * setter replaces one with a clone. If findById returns null, only the id and flag are set:
     * strings and arrays stay null and ints stay 0.
     */
    NumberFormatInfo(int id, boolean readOnly) {
        this.cultureId = id;
        this.readOnly = readOnly;
        // 127 is the invariant culture
        if (id == 127) {
            this.currencyDecimalDigits = 2;
            this.currencyDecimalSeparator = ".";
            this.currencyGroupSeparator = ",";
            this.currencyGroupSizes = new int[]{3};
            this.currencyNegativePattern = 0;
            this.currencyPositivePattern = 0;
            this.currencySymbol = "\u00a4";
            this.nanSymbol = "NaN";
            this.negativeInfinitySymbol = "-Infinity";
            this.negativeSign = "-";
            this.numberDecimalDigits = 2;
            this.numberDecimalSeparator = ".";
            this.numberGroupSeparator = ",";
            this.numberGroupSizes = new int[]{3};
            this.numberNegativePattern = 1;
            this.numberPositivePattern = 2;
            this.percentDecimalSeparator = ".";
            this.percentGroupSeparator = ",";
            this.percentGroupSizes = new int[]{3};
            this.percentNegativePattern = 0;
            this.percentPositivePattern = 0;
            this.percentSymbol = "%";
            this.perMilleSymbol = "\u2030";
            this.positiveInfinitySymbol = "Infinity";
            this.positiveSign = "+";
            this.nativeDigits = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};
        } else {
            CultureEntry entry = CultureTable.findById(id);
            if (entry != null) {
                // A neutral entry is rejected before any field is copied, because, per the
                // message, it cannot be used for formatting and parsing.
                if (entry.neutral) {
                    throw new InvalidOperationException(StringUtil.format("Culture '{0}' is a neutral culture. It cannot be used in formatting and parsing and therefore cannot be set as the thread's current ",
                            new Object[]{entry.name}));
                }
                this.currencyDecimalDigits = entry.numberFormat.currencyDecimalDigits;
                this.currencyDecimalSeparator = entry.numberFormat.currencyDecimalSeparator;
                this.currencyGroupSeparator = entry.numberFormat.currencyGroupSeparator;
                this.currencyGroupSizes = entry.numberFormat.currencyGroupSizes;
                this.currencyNegativePattern = entry.numberFormat.currencyNegativePattern;
                this.currencyPositivePattern = entry.numberFormat.currencyPositivePattern;
                this.currencySymbol = entry.numberFormat.currencySymbol;
                this.nanSymbol = entry.numberFormat.nanSymbol;
                this.negativeInfinitySymbol = entry.numberFormat.negativeInfinitySymbol;
                this.negativeSign = entry.numberFormat.negativeSign;
                this.numberDecimalDigits = entry.numberFormat.numberDecimalDigits;
                this.numberDecimalSeparator = entry.numberFormat.numberDecimalSeparator;
                this.numberGroupSeparator = entry.numberFormat.numberGroupSeparator;
                this.numberGroupSizes = entry.numberFormat.numberGroupSizes;
                this.numberNegativePattern = entry.numberFormat.numberNegativePattern;
                this.numberPositivePattern = entry.numberFormat.numberPositivePattern;
                this.percentDecimalSeparator = entry.numberFormat.percentDecimalSeparator;
                this.percentGroupSeparator = entry.numberFormat.percentGroupSeparator;
                this.percentGroupSizes = entry.numberFormat.percentGroupSizes;
                this.percentNegativePattern = entry.numberFormat.percentNegativePattern;
                this.percentPositivePattern = entry.numberFormat.percentPositivePattern;
                this.percentSymbol = entry.numberFormat.percentSymbol;
                this.perMilleSymbol = entry.numberFormat.perMilleSymbol;
                this.positiveInfinitySymbol = entry.numberFormat.positiveInfinitySymbol;
                this.positiveSign = entry.numberFormat.positiveSign;
                this.nativeDigits = entry.numberFormat.nativeDigits;
            }
        }
    }

    /**
     * Forwards to id 127, so this constructor and the public no-argument one build the invariant
     * format, and only the no-argument one is always writable.
     */
    NumberFormatInfo(boolean readOnly) {
        this(127, readOnly);
    }

    public NumberFormatInfo() {
        this(false);
    }

    /**
     * Only the culture id of data is used, so the values come from the table lookup in the main
     * constructor, not from data itself.
     */
    NumberFormatInfo(CultureData data) {
        this(data.getCultureId(), false);
    }

    public int getCultureId() {
        return cultureId;
    }

    public int getCurrencyDecimalDigits() {
        return currencyDecimalDigits;
    }

    public String getCurrencyDecimalSeparator() {
        return currencyDecimalSeparator;
    }

    public String getCurrencyGroupSeparator() {
        return currencyGroupSeparator;
    }

    /**
     * Returns a clone so callers cannot change the stored array. Package code calling the Ref
     * variant gets the stored array itself and must not modify it.
     */
    public int[] getCurrencyGroupSizes() {
        return getCurrencyGroupSizesRef().clone();
    }

    int[] getCurrencyGroupSizesRef() {
        return currencyGroupSizes;
    }

    /**
     * Checks run in this order: null, then read-only, then contents. For example, {3, 2} and {3,
     * 0} are accepted, {0, 3} fails at index 0, and {3, 10} fails on the last element. An empty
     * input is stored as a new empty array, and an accepted array is cloned so later changes by
     * the caller do not reach this object.
     */
    void setCurrencyGroupSizes(int[] sizes) {
        if (sizes == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        if (sizes.length == 0) {
            currencyGroupSizes = new int[0];
            return;
        }
        int last = sizes.length - 1;
        // The loop stops before the last index because the last element has the wider 0 to 9
        // range, which is checked after the loop.
        for (int index = 0; index < last; index++) {
            if (sizes[index] < 1 || sizes[index] > 9) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
            }
        }
        if (sizes[last] >= 0 && sizes[last] <= 9) {
            currencyGroupSizes = sizes.clone();
            return;
        }
        throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
    }

    public int getCurrencyNegativePattern() {
        return currencyNegativePattern;
    }

    public int getCurrencyPositivePattern() {
        return currencyPositivePattern;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    /**
     * Sets readOnly on the object that the current culture's getNumberFormat returns and hands
     * back that same object. Any holder of that reference then finds the checked setters throwing
     * InvalidOperationException.
     */
    public static NumberFormatInfo getReadOnlyCurrent() {
        NumberFormatInfo info = CultureData.getCurrentCulture().getNumberFormat();
        info.readOnly = true;
        return info;
    }

    /**
     * The current culture's instance, read-only, as getReadOnlyCurrent gives it.
     */
    public static NumberFormatInfo getCurrentInfo() {
        return getReadOnlyCurrent();
    }

    public static NumberFormatInfo getCurrent() {
        return getReadOnlyCurrent();
    }

    /**
     * Each call builds a new writable instance for id 127, so changes made to one never show up in
     * another.
     */
    public static NumberFormatInfo getInvariant() {
        return new NumberFormatInfo(false);
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public String getNanSymbol() {
        return nanSymbol;
    }

    /**
     * Null is tested before readOnly, so a read-only instance given null throws
     * ArgumentNullException rather than InvalidOperationException. Empty strings pass. The other
     * String setters below use the same order.
     */
    public void setNanSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.nanSymbol = value;
    }

    public String[] getNativeDigits() {
        return nativeDigits.clone();
    }

    /**
     * Exactly ten entries are required, and none may be null or empty. The whole array is checked
     * before anything is stored, so one bad entry leaves the old digits in place, and the accepted
     * array is cloned.
     */
    public void setNativeDigits(String[] digits) {
        if (digits == null) {
            throw new ArgumentNullException("value");
        }
        if (digits.length != 10) {
            throw new ArgumentException("Argument array length must be 10");
        }
        for (String item : digits) {
            if (StringUtil.isNullOrEmpty(item)) {
                throw new ArgumentException("Argument array contains one or more null strings");
            }
        }
        this.nativeDigits = digits.clone();
    }

    public int getDigitSubstitution() {
        return digitSubstitution;
    }

    public void setDigitSubstitution(int value) {
        this.digitSubstitution = value;
    }

    public String getNegativeInfinitySymbol() {
        return negativeInfinitySymbol;
    }

    public void setNegativeInfinitySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.negativeInfinitySymbol = value;
    }

    public String getNegativeSign() {
        return negativeSign;
    }

    public void setNegativeSign(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.negativeSign = value;
    }

    public int getNumberDecimalDigits() {
        return numberDecimalDigits;
    }

    /**
     * The range check runs before the read-only check. 0 and 99 are accepted, and -1 and 100 are
     * rejected.
     */
    public void setNumberDecimalDigits(int value) {
        if (value < 0 || value > 99) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.numberDecimalDigits = value;
    }

    public String getNumberDecimalSeparator() {
        return numberDecimalSeparator;
    }

    public void setNumberDecimalSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.numberDecimalSeparator = value;
    }

    public String getNumberGroupSeparator() {
        return numberGroupSeparator;
    }

    public void setNumberGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.numberGroupSeparator = value;
    }

    public int[] getNumberGroupSizes() {
        return getNumberGroupSizesRef().clone();
    }

    /**
     * The public entry point. Validation and storage happen in setNumberGroupSizesRef.
     */
    public void setNumberGroupSizes(int[] value) {
        setNumberGroupSizesRef(value);
    }

    int[] getNumberGroupSizesRef() {
        return numberGroupSizes;
    }

    /**
     * Follows the same rules and order as setCurrencyGroupSizes. For example, {3} and {3, 2, 0}
     * are stored as clones, {} becomes a new empty array, and {10} fails because its only element
     * is also the last and exceeds 9.
     */
    void setNumberGroupSizesRef(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        if (value.length == 0) {
            numberGroupSizes = new int[0];
            return;
        }
        int last = value.length - 1;
        for (int index = 0; index < last; index++) {
            if (value[index] < 1 || value[index] > 9) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
            }
        }
        if (value[last] >= 0 && value[last] <= 9) {
            numberGroupSizes = value.clone();
            return;
        }
        throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
    }

    public int getNumberNegativePattern() {
        return numberNegativePattern;
    }

    /**
     * Only 0 to 4 pass, and the range is tested before readOnly.
     */
    public void setNumberNegativePattern(int value) {
        if (value < 0 || value > 4) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.numberNegativePattern = value;
    }

    public int getNumberPositivePattern() {
        return numberPositivePattern;
    }

    /**
     * Any value from 0 to 99 passes, and the range is tested before readOnly.
     */
    public void setNumberPositivePattern(int value) {
        if (value < 0 || value > 99) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 99");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.numberPositivePattern = value;
    }

    public String getPercentDecimalSeparator() {
        return percentDecimalSeparator;
    }

    public void setPercentDecimalSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentDecimalSeparator = value;
    }

    public String getPercentGroupSeparator() {
        return percentGroupSeparator;
    }

    public void setPercentGroupSeparator(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentGroupSeparator = value;
    }

    public int[] getPercentGroupSizes() {
        return getPercentGroupSizesRef().clone();
    }

    public void setPercentGroupSizes(int[] value) {
        setPercentGroupSizesRef(value);
    }

    int[] getPercentGroupSizesRef() {
        return percentGroupSizes;
    }

    /**
     * Besides the checks shared with the other group-size setters, this one throws when this is,
     * by reference, the object the current culture's getNumberFormat returns. That test runs after
     * the read-only check and before the contents are examined.
     */
    void setPercentGroupSizesRef(int[] value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        // The current culture's shared instance must not be modified
        if (this == CultureData.getCurrentCulture().getNumberFormat()) {
            throw new RuntimeException("HERE the value was modified");
        }
        if (value.length == 0) {
            percentGroupSizes = new int[0];
            return;
        }
        int last = value.length - 1;
        for (int index = 0; index < last; index++) {
            if (value[index] < 1 || value[index] > 9) {
                throw new ArgumentOutOfRangeException("One of the elements in the array specified is not between 1 and 9");
            }
        }
        if (value[last] >= 0 && value[last] <= 9) {
            percentGroupSizes = value.clone();
            return;
        }
        throw new ArgumentOutOfRangeException("Last element in the array specified is not between 0 and 9");
    }

    public int getPercentNegativePattern() {
        return percentNegativePattern;
    }

    /**
     * Only 0, 1 or 2 pass, and the range is tested before readOnly.
     */
    public void setPercentNegativePattern(int value) {
        if (value < 0 || value > 2) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 15");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentNegativePattern = value;
    }

    public int getPercentPositivePattern() {
        return percentPositivePattern;
    }

    /**
     * Only 0, 1 or 2 pass, and the range is tested before readOnly.
     */
    public void setPercentPositivePattern(int value) {
        if (value < 0 || value > 2) {
            throw new ArgumentOutOfRangeException("The value specified for the property is less than 0 or greater than 3");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentPositivePattern = value;
    }

    public String getPercentSymbol() {
        return percentSymbol;
    }

    public void setPercentSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.percentSymbol = value;
    }

    public String getPerMilleSymbol() {
        return perMilleSymbol;
    }

    public void setPerMilleSymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.perMilleSymbol = value;
    }

    public String getPositiveInfinitySymbol() {
        return positiveInfinitySymbol;
    }

    public void setPositiveInfinitySymbol(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.positiveInfinitySymbol = value;
    }

    public String getPositiveSign() {
        return positiveSign;
    }

    public void setPositiveSign(String value) {
        if (value == null) {
            throw new ArgumentNullException("The value specified for the property is a null reference");
        }
        if (readOnly) {
            throw new InvalidOperationException("The current instance is read-only and a set operation was attempted");
        }
        this.positiveSign = value;
    }

    @Override
    public Object getFormat(TypeInfo type) {
        return type.getRuntimeClass().equals(NumberFormatInfo.class) ? this : null;
    }

    @Override
    public Object deepClone() {
        NumberFormatInfo copy = (NumberFormatInfo)copyFields();
        copy.readOnly = false;
        return copy;
    }

    @Override
    public Object copy() {
        return deepClone();
    }

    /**
     * The input is left unchanged, and only the clone is flagged. Because the clone's arrays are
     * separate, later edits to the input's arrays do not reach the copy.
     */
    public static NumberFormatInfo getReadOnlyCopy(NumberFormatInfo info) {
        NumberFormatInfo copy = (NumberFormatInfo)info.deepClone();
        copy.readOnly = true;
        return copy;
    }

    /**
     * Resolution order: a CultureData provider yields its getNumberFormat result, and a
     * NumberFormatInfo is returned as is, with its readOnly flag untouched. Null or any other
     * provider falls back to getReadOnlyCurrent, which returns a read-only instance.
     */
    public static NumberFormatInfo getInstance(CultureInfo provider) {
        if (provider != null) {
            if (provider instanceof CultureData) {
                return ((CultureData)provider).getNumberFormat();
            }
            if (provider instanceof NumberFormatInfo) {
                return (NumberFormatInfo)provider;
            }
        }
        return getReadOnlyCurrent();
    }

    /**
     * Starts from a new instance for the same id, which runs the invariant or table setup again,
     * then overwrites each listed field with this instance's value. The three group-size arrays
     * and nativeDigits are cloned so the two objects share no mutable array. Strings are shared,
     * which is harmless because Java strings are immutable.
     */
    protected Object copyFields() {
        NumberFormatInfo copy = new NumberFormatInfo(getCultureId(), false);
        copy.currencyDecimalDigits = currencyDecimalDigits;
        copy.currencyDecimalSeparator = currencyDecimalSeparator;
        copy.currencyGroupSeparator = currencyGroupSeparator;
        copy.currencyGroupSizes = currencyGroupSizes.clone();
        copy.currencyNegativePattern = currencyNegativePattern;
        copy.currencyPositivePattern = currencyPositivePattern;
        copy.currencySymbol = currencySymbol;
        copy.nanSymbol = nanSymbol;
        copy.negativeInfinitySymbol = negativeInfinitySymbol;
        copy.negativeSign = negativeSign;
        copy.numberDecimalDigits = numberDecimalDigits;
        copy.numberDecimalSeparator = numberDecimalSeparator;
        copy.numberGroupSeparator = numberGroupSeparator;
        copy.numberGroupSizes = numberGroupSizes.clone();
        copy.numberNegativePattern = numberNegativePattern;
        copy.numberPositivePattern = numberPositivePattern;
        copy.percentDecimalSeparator = percentDecimalSeparator;
        copy.percentGroupSeparator = percentGroupSeparator;
        copy.percentGroupSizes = percentGroupSizes.clone();
        copy.percentNegativePattern = percentNegativePattern;
        copy.percentPositivePattern = percentPositivePattern;
        copy.percentSymbol = percentSymbol;
        copy.perMilleSymbol = perMilleSymbol;
        copy.positiveInfinitySymbol = positiveInfinitySymbol;
        copy.positiveSign = positiveSign;
        copy.nativeDigits = nativeDigits.clone();
        return copy;
    }

    @Override
    public boolean equals (Object obj) {
        if (obj == null || !(obj instanceof NumberFormatInfo)) {
            return false;
        }
        NumberFormatInfo other = (NumberFormatInfo)obj;
        return other.getCultureId() == this.getCultureId()
                        && other.getCurrencyDecimalDigits() == this.getCurrencyDecimalDigits()
                        && StringUtil.areEqual(other.getCurrencyDecimalSeparator(), this.getCurrencyDecimalSeparator())
                        && StringUtil.areEqual(other.getCurrencyGroupSeparator(), this.getCurrencyGroupSeparator())
                        && Arrays.equals(other.getCurrencyGroupSizes(), this.getCurrencyGroupSizes())
                        && other.getCurrencyNegativePattern() == this.getCurrencyNegativePattern()
                        && other.getCurrencyPositivePattern() == this.getCurrencyPositivePattern()
                        && StringUtil.areEqual(other.getCurrencySymbol(), this.getCurrencySymbol())
                        && StringUtil.areEqual(other.getNanSymbol(), this.getNanSymbol())
                        && StringUtil.areEqual(other.getNegativeInfinitySymbol(), this.getNegativeInfinitySymbol())
                        && StringUtil.areEqual(other.getNegativeSign(), this.getNegativeSign())
                        && other.getNumberDecimalDigits() == this.getNumberDecimalDigits()
                        && StringUtil.areEqual(other.getNumberDecimalSeparator(), this.getNumberDecimalSeparator())
                        && StringUtil.areEqual(other.getNumberGroupSeparator(), this.getNumberGroupSeparator())
                        && Arrays.equals(other.getNumberGroupSizes(), this.getNumberGroupSizes())
                        && other.getNumberNegativePattern() == this.getNumberNegativePattern()
                        && other.getNumberPositivePattern() == this.getNumberPositivePattern()
                        && StringUtil.areEqual(other.getPercentDecimalSeparator(), this.getPercentDecimalSeparator())
                        && StringUtil.areEqual(other.getPercentGroupSeparator(), this.getPercentGroupSeparator())
                        && Arrays.equals(other.getPercentGroupSizes(), this.getPercentGroupSizes())
                        && other.getPercentNegativePattern() == this.getPercentNegativePattern()
                        && other.getPercentPositivePattern() == this.getPercentPositivePattern()
                        && StringUtil.areEqual(other.getPercentSymbol(), this.getPercentSymbol())
                        && StringUtil.areEqual(other.getPerMilleSymbol(), this.getPerMilleSymbol())
                        && StringUtil.areEqual(other.getPositiveInfinitySymbol(), this.getPositiveInfinitySymbol())
                        && StringUtil.areEqual(other.getPositiveSign(), this.getPositiveSign())
                        && Arrays.deepEquals(other.getNativeDigits(), this.getNativeDigits())
                        && other.getDigitSubstitution() == this.getDigitSubstitution();
    }

    @Override
    public int hashCode() {
        // Folds the fields with the usual multiply-by-31 scheme, mapping null strings and arrays
        // to 0 and hashing arrays by content. For example, a read-only instance with
        // currencyDecimalDigits 2 reaches 31 * 1 + 2 = 33 after the first step.
        int result = readOnly ? 1 : 0;
        result = 31 * result + currencyDecimalDigits;
        result = 31 * result + (currencyDecimalSeparator != null ? currencyDecimalSeparator.hashCode() : 0);
        result = 31 * result + (currencyGroupSeparator != null ? currencyGroupSeparator.hashCode() : 0);
        result = 31 * result + (currencyGroupSizes != null ? Arrays.hashCode(currencyGroupSizes) : 0);
        result = 31 * result + currencyNegativePattern;
        result = 31 * result + currencyPositivePattern;
        result = 31 * result + (currencySymbol != null ? currencySymbol.hashCode() : 0);
        result = 31 * result + (nanSymbol != null ? nanSymbol.hashCode() : 0);
        result = 31 * result + (negativeInfinitySymbol != null ? negativeInfinitySymbol.hashCode() : 0);
        result = 31 * result + (negativeSign != null ? negativeSign.hashCode() : 0);
        result = 31 * result + numberDecimalDigits;
        result = 31 * result + (numberDecimalSeparator != null ? numberDecimalSeparator.hashCode() : 0);
        result = 31 * result + (numberGroupSeparator != null ? numberGroupSeparator.hashCode() : 0);
        result = 31 * result + (numberGroupSizes != null ? Arrays.hashCode(numberGroupSizes) : 0);
        result = 31 * result + numberNegativePattern;
        result = 31 * result + numberPositivePattern;
        result = 31 * result + (percentDecimalSeparator != null ? percentDecimalSeparator.hashCode() : 0);
        result = 31 * result + (percentGroupSeparator != null ? percentGroupSeparator.hashCode() : 0);
        result = 31 * result + (percentGroupSizes != null ? Arrays.hashCode(percentGroupSizes) : 0);
        result = 31 * result + percentNegativePattern;
        result = 31 * result + percentPositivePattern;
        result = 31 * result + (percentSymbol != null ? percentSymbol.hashCode() : 0);
        result = 31 * result + (perMilleSymbol != null ? perMilleSymbol.hashCode() : 0);
        result = 31 * result + (positiveInfinitySymbol != null ? positiveInfinitySymbol.hashCode() : 0);
        result = 31 * result + (positiveSign != null ? positiveSign.hashCode() : 0);
        result = 31 * result + (nativeDigits != null ? Arrays.hashCode(nativeDigits) : 0);
        result = 31 * result + digitSubstitution;
        result = 31 * result + cultureId;
        return result;
    }
}
