/*
 * Holds horizontal and vertical DPI plus a ResolutionMode, and equality covers all three. The DPI
 * setters reject negative values with ArgumentException and tell an optional PropertyListener, set
 * through setChangeListener, which property changed. setMode and the constructors notify nobody,
 * and the constructors skip the negative check.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.worker.Flag;
import com.aspose.barcode.internal.geometry.PropertyListener;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

@ArrayMarker
public final class Resolution
{

	private float dpiX;
	private float dpiY;
	private ResolutionMode mode;

    private PropertyListener changeListener;

    @Flag(enabled=true)
    public float getDpiX()
    {
        return this.dpiX;
    }

    /**
     * Notification comes before the check and the store. A listener reading DpiX then sees the old
     * value, and it is notified even when the new value is rejected.
     */
    @Flag(enabled=true)
    public void setDpiX(float value)
    {
        notifyChange("DpiX");
        checkNonNegative(value, "DpiX");
        this.dpiX = value;
    }

    public float getDpiY()
    {
        return this.dpiY;
    }

    /**
     * Unlike setDpiX, this stores first and notifies afterwards, so the listener sees the new
     * value and is not called for a rejected one.
     */
    public void setDpiY(float value)
    {
        checkNonNegative(value, "DpiY");
        this.dpiY = value;
        notifyChange("DpiY");
    }

    public ResolutionMode getMode()
    {
        return this.mode;
    }

    public void setMode(ResolutionMode value)
    {
        this.mode = value;
    }

    /**
     * Treats the int as an index into ResolutionMode.values(), so 0 selects the first constant and
     * an index out of range throws ArrayIndexOutOfBoundsException.
     */
    @Deprecated
    public void setMode(int value)
    {
        setMode(ResolutionMode.values()[value]);
    }

    public Resolution()
    {

    }

    public Resolution(float dpix, float dpiy, ResolutionMode mode)
    {
        this.dpiX = dpix;
        this.dpiY = dpiy;
        this.mode = mode;
    }

    @Override
    public String toString()
    {
        // The default constructor leaves mode null, which is then shown as "null".
        return StringUtil.format("DpiX={0}, DpiY={1}, Mode={2}", new Object[] { FloatHelper.format(this.dpiX), FloatHelper.format(this.dpiY), String.valueOf(this.mode) });
    }

    /**
     * Null on either side gives false, even when both are null. DPI is compared with float ==.
     */
    public static boolean op_Equality(Resolution left, Resolution right)
    {
        if ((null == left) || (null == right))
            return false;

        return (left.getMode() == right.getMode()) && (left.getDpiX() == right.getDpiX()) && (left.getDpiY() == right.getDpiY());
    }

    public static boolean op_Inequality(Resolution left, Resolution right)
    {
        return !op_Equality(left, right);
    }

    @Override
    public boolean equals(Object obj)
    {

        return (obj instanceof Resolution) && op_Equality(this, (Resolution)obj);
    }

    @Override
    public int hashCode()
    {
        // Adding 0.0f turns -0.0f into 0.0f, so two values that == treats as equal also get the
        // same bits and the same hash.
        int result = Float.floatToIntBits(this.dpiX + 0.0f);
        result = 31 * result + Float.floatToIntBits(this.dpiY + 0.0f);
        result = 31 * result + (this.mode == null ? 0 : this.mode.hashCode());
        return result;
    }

    private void checkNonNegative(float value, String valueName)
    {
        if (value < 0)
            throw new ArgumentException(StringUtil.format("{0} cannot be negative.", new Object[] { valueName }));
    }

    private void notifyChange(String propertyName)
    {
        // With no listener set, property changes are silently ignored.
        if (this.changeListener != null)
            this.changeListener.onPropertyChanged(propertyName);
    }

    final void setChangeListener(PropertyListener listener)
    {
        this.changeListener = listener;
    }
}
