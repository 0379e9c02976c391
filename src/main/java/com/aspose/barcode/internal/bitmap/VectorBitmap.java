/*
 * Holds a width-by-height grid of FloatPoint objects in a public row-major array indexed y * width
 * + x, and each constructor puts a FloatPoint in every slot.
 */
package com.aspose.barcode.internal.bitmap;

public class VectorBitmap {
        public com.aspose.barcode.internal.drawing.FloatPoint[] data;

        public int width;
        public int height;

        public final com.aspose.barcode.internal.drawing.FloatPoint get(int x,int y)
        {
            return this.data[y * this.width + x];
        }

        /**
         * Borrowed value by reference setter for existing cell.
         */
        public final void copyTo(int x,int y,com.aspose.barcode.internal.drawing.FloatPoint copy)
        {
            // The object in the slot is kept and passed as the target of copy.copyTo, so get
            // returns the same object before and after.
            copy.copyTo(this.data[y * this.width + x]);
        }

        /**
         * Constructor
         */
        public VectorBitmap(int aWidth,int aHeight)
        {
            this.width = aWidth;
            this.height = aHeight;
            this.data = new com.aspose.barcode.internal.drawing.FloatPoint[this.width * this.height];
            for (int i = 0; i < this.data.length; i++)
                this.data[i] = new com.aspose.barcode.internal.drawing.FloatPoint();

        }

        public VectorBitmap(int aWidth,int aHeight,com.aspose.barcode.internal.drawing.FloatPoint element)
        {
            this.width = aWidth;
            this.height = aHeight;
            this.data = new com.aspose.barcode.internal.drawing.FloatPoint[this.width * this.height];
            // Each slot gets the result of its own element.copy() call rather than element itself.
            for (int i = 0; i < this.data.length; i++)
                this.data[i] = element.copy();

        }

        /**
         * Copy constructor
         */
        public VectorBitmap(VectorBitmap pvb)
        {
            this.width = pvb.width;
            this.height = pvb.height;
            this.data = new com.aspose.barcode.internal.drawing.FloatPoint[this.width * this.height];
            // Sizes the array from pvb.width * pvb.height and copies each point, so pvb.data must
            // hold that many non-null entries.
            for (int i = 0; i < this.data.length; i++)
                this.data[i] = pvb.data[i].copy();

        }
    }
