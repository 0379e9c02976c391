/*
 * Holds the state of one grid cell: a kind point, a style point and the visible, flipped and
 * marked flags, as stored by CellBitmap.
 */
package com.aspose.barcode.internal.bitmap;

@SuppressWarnings("serial")
public class Cell {
        public com.aspose.barcode.internal.drawing.IntPoint kind = com.aspose.barcode.internal.drawing.IntPoint.origin;
        public com.aspose.barcode.internal.drawing.FloatPoint style = com.aspose.barcode.internal.drawing.FloatPoint.ORIGIN.copy();
        public boolean visible = false;
        public boolean flipped = false;
        public boolean marked = false;

        public Cell(com.aspose.barcode.internal.drawing.IntPoint kind, boolean visible) {
            this.kind = kind;
            this.visible = visible;
        }

        public Cell(com.aspose.barcode.internal.drawing.IntPoint kind) {
            this(kind, false);
        }

        /**
         * Copies field by field, but kind and style are assigned by reference, so the new cell
         * shares those point objects with another.
         */
        public Cell(Cell another) {
            this.kind = another.kind;
            this.style = another.style;
            this.visible = another.visible;
            this.flipped = another.flipped;
            this.marked = another.marked;
        }
    }
