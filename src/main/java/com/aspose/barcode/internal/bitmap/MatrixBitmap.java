/*
 * Holds a width-by-height grid of IntRect objects in a public row-major array indexed y * width +
 * x. set stores copy.copy() rather than the given object, while get returns the stored object
 * itself, not a copy.
 */
package com.aspose.barcode.internal.bitmap;

public class MatrixBitmap {
        public com.aspose.barcode.internal.drawing.IntRect[] data;

        public int width;
        public int height;

        public final com.aspose.barcode.internal.drawing.IntRect get(int x,int y)
        {
            return this.data[y * this.width + x];
        }

        /**
         * Stores a copy of the given rectangle in the cell.
         */
        public final void set(int x,int y,com.aspose.barcode.internal.drawing.IntRect copy)
        {
            this.data[y * this.width + x] = copy.copy();
        }

        /**
         * Constructor
         */
        public MatrixBitmap(int aWidth,int aHeight,boolean isEmpty)
        {
            this.width = aWidth;
            this.height = aHeight;
            this.data = new com.aspose.barcode.internal.drawing.IntRect[this.width * this.height];
            for (int i = 0; i < this.data.length; i++)
                this.data[i] = new com.aspose.barcode.internal.drawing.IntRect();

            // Every slot first gets a new IntRect(). When isEmpty is true, each slot is then
            // replaced by the result of its own IntRect.EMPTY.copy() call.
            if (isEmpty)
                for (int i = 0; i < this.data.length; i++)
                    this.data[i] = com.aspose.barcode.internal.drawing.IntRect.EMPTY.copy();

        }

        public MatrixBitmap(int aWidth,int aHeight,com.aspose.barcode.internal.drawing.IntRect element)
        {
            this.width = aWidth;
            this.height = aHeight;
            this.data = new com.aspose.barcode.internal.drawing.IntRect[this.width * this.height];
            for (int i = 0; i < this.data.length; i++)
                this.data[i] = element.copy();

        }

        /**
         * Copy constructor
         */
        public MatrixBitmap(MatrixBitmap pvb)
        {
            this.width = pvb.width;
            this.height = pvb.height;
            this.data = new com.aspose.barcode.internal.drawing.IntRect[this.width * this.height];
            // Each rectangle is duplicated with copy(), so pvb.data must not hold nulls.
            for (int i = 0; i < this.data.length; i++)
                this.data[i] = pvb.data[i].copy();

        }
    }
