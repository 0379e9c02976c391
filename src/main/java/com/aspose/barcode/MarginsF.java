/*
 * Holds four float margins that may not be negative. Each constructor and setter passes through
 * checkValue, so a negative value raises IllegalArgumentException. assign checks all four values
 * before writing any of them, so a bad value in set(...) or in the constructor changes nothing.
 * equals compares the exact float values, and hashCode mixes their truncated integer parts.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.FloatHelper;
import com.aspose.barcode.internal.runtime.StringUtil;

@ArrayMarker
public class MarginsF
{

    private float bottom;
    private float left;
    private float right;
    private float top;

    public MarginsF()
    {
        this(0, 0, 0, 0);
    }

    public MarginsF(float left, float right, float top, float bottom)
    {
        assign(left, right, top, bottom);
    }

    public void set(float margin)
    {
        assign(margin, margin, margin, margin);
    }

    public void set(float left, float right, float top, float bottom)
    {
        assign(left, right, top, bottom);
    }

    private void assign(float left, float right, float top, float bottom)
    {
        checkValue(left, "left");
        checkValue(right, "right");
        checkValue(top, "top");
        checkValue(bottom, "bottom");

        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    private void checkValue(float value, String name)
    {
        // Uses <, so -0.0f and NaN are not negative and are accepted.
        if (value < 0)
            throw new IllegalArgumentException(StringUtil.format("Invalid {0} Margin, value : {1}", new Object[] { name, value }));
    }

    // This method overrides default method from Object class
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;
        if (!(obj instanceof MarginsF))
            return false;

        MarginsF other = (MarginsF)obj;
        // Uses float ==, so 0.0f and -0.0f compare equal, and a NaN margin never equals anything,
        // not even itself.
        return other.left == left && other.right == right && other.top == top && other.bottom == bottom;
    }

    // This method overrides default method from Object class
    @Override
    public int hashCode()
    {
        // Truncating to long makes 1.2f and 1.9f hash alike, and 0.0f and -0.0f both give 0, which
        // keeps the hash consistent with equals.
        long l = (long) left;
        long r = (long) right;
        long t = (long) top;
        long b = (long) bottom;
        // Rotates right, top and bottom left by 13, 26 and 7 bits within 32 bits and XORs them
        // with left. Left=1, right=1, top=0, bottom=0 gives 1 ^ 8192 = 8193.
        return (int) ((l & 0xFFFFFFFFL) ^ (((r << 13) & 0xFFFFFFFFL) | ((r & 0xFFFFFFFFL) >> 19)) ^ (((t << 26) & 0xFFFFFFFFL) | ((t & 0xFFFFFFFFL) >> 6)) ^ (((b << 7) & 0xFFFFFFFFL) | ((b & 0xFFFFFFFFL) >> 25)));
    }

    @Override
    public String toString()
    {
        return StringUtil.concat(new String[] { "[MarginsF Left=", FloatHelper.format(getLeft()), " Right=", FloatHelper.format(getRight()), " Top=", FloatHelper.format(getTop()), " Bottom=", FloatHelper.format(getBottom()), "]" });
    }

    public float getBottom()
    {
        return bottom;
    }

    public void setBottom(float value)
    {
        // Each single setter names its field capitalised in the error message, while assign uses
        // lower-case names.
        checkValue(value, "Bottom");
        bottom = value;
    }

    public float getLeft()
    {
        return left;
    }

    public void setLeft(float value)
    {
        checkValue(value, "Left");
        left = value;
    }

    public float getRight()
    {
        return right;
    }

    public void setRight(float value)
    {
        checkValue(value, "Right");
        right = value;
    }

    public float getTop()
    {
        return top;
    }

    public void setTop(float value)
    {
        checkValue(value, "Top");
        top = value;
    }
}
