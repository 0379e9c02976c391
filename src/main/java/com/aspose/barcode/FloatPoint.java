/*
 * Immutable pair of float coordinates that carries an image buffer's X and Y scale: one
 * constructor reads the scale, writeTo pushes it back, and copy, clone and equality all work on
 * the two values.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.runtime.TypeOperations;

// ********** StructWrapper **********
public class FloatPoint extends Wrapper
{
    private final float xCoordinate;
    public float getXCoordinate(){return xCoordinate;}
    
    private final float yCoordinate;
    public float getYCoordinate(){return yCoordinate;}
    
    public FloatPoint()
    {
        xCoordinate = 0.0f;
        yCoordinate = 0.0f;
    }
    
    public FloatPoint(float x, float y)
    {
        xCoordinate = x;
        yCoordinate = y;
    }
    
    /**
     * Takes the buffer's current scale factors as the coordinates.
     */
    public FloatPoint(com.aspose.barcode.internal.drawing.ImageBuffer value)
    {
        xCoordinate = value.getScaleX();
        yCoordinate = value.getScaleY();
    }
    
    public void writeTo(com.aspose.barcode.internal.drawing.ImageBuffer to)
    {
        to.setScale(xCoordinate, yCoordinate);
    }
    
    // The coordinates are final, so nothing is copied.
    public void copyFrom(FloatPoint target)
    {
    }
    
    @Override
    public Object Clone()
    {
        return this.copy();
    }
    
    /**
     * The cast throws ClassCastException unless target is a FloatPoint, and nothing is written
     * into the target.
     */
    @Override
    public void CloneTo(Object target)
    {
        this.copyFrom((FloatPoint)target);
    }
    	/**
    	 * Returns a new instance holding the same two coordinates.
    	 */
    	public FloatPoint copy() {
		FloatPoint target = new FloatPoint(xCoordinate, yCoordinate);
  		this.copyFrom(target);
  		return target;
	}
	@Override
	public Object clone() {
		return this.copy();
	}
  private boolean hasSameCoordinates(FloatPoint value)
  {
        return value.xCoordinate == xCoordinate && value.yCoordinate == yCoordinate;
  }
  /**
   * The floats are compared with ==, so a point holding NaN never equals anything, and 0.0 equals
   * -0.0.
   */
  @Override
  public boolean equals(Object value)
  {
        if(TypeOperations.areReferenceEqual(null, value)) return false;
        if(TypeOperations.areReferenceEqual(this, value)) return true;
        if(!(value instanceof FloatPoint)) return false;
        return this.hasSameCoordinates((FloatPoint)value);
	}
	/**
	 * first must be non-null; a null second simply gives false.
	 */
	public static boolean Equals(FloatPoint first, FloatPoint second)
	{
        return first.equals(second);
	}
}
