package com.aspose.barcode;

import android.text.TextPaint;

import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.internal.drawing2.f;

/**
 * UPC-A symbology renderer.
 */
public class ej extends n {
    /**
     * Initializes a new instance of the {@link ej} class.
     *
     * @param parent        Parent barcode instance
     * @param textProviders Text providers module
     */
    public ej(g parent, com.aspose.barcode.internal.cl.h textProviders) {
        super(parent, new ei(textProviders));
    }

    /**
     * Draws text.
     *
     * @param im        BarCode graphics instance.
     * @param bounds    Bounds.
     * @param height    Height of the image itself.
     * @param textBrush Text brush.
     * @param barBrush  Bar drawing brush.
     * @return Height of the displayed text.
     */
    @Override
    protected float a(cg im, com.aspose.barcode.internal.dt.g bounds, int height, cf textBrush, cf barBrush) {
        // Each six-digit half spans 35 modules.
        final float time = 35f; // width of a digit group in modules

        String prefixStr = com.aspose.barcode.internal.dl.dq.b(h(), 0, 1);
        String numberStr1 = com.aspose.barcode.internal.dl.dq.b(h(), 1, 5);
        String numberStr2 = com.aspose.barcode.internal.dl.dq.b(h(), 6, 5);
        String suffixStr = e().d();

        TextPaint tp = d().l();

        com.aspose.barcode.internal.dt.i textSize = a("00000", 10000.0f, tp).c();
        com.aspose.barcode.internal.dt.i zeroSize = a("0", 1000.0f, tp).c();
        float displayedHeight = textSize.b();

        if (d().o() == CodeLocation.NONE)
            return displayedHeight;

        er barcodeBounds = f();

        float barHeight = 0;

        float y = 0;
        if (d().o() == CodeLocation.ABOVE)
            y = bounds.c();
        else
            y = bounds.c() - textSize.b();

        // calculate offset of numbers
        float offset = 0; // by default it is zero(aligned at propper size)
        // The digits are centred inside the bar span, e.g. 35 modules of 2 px with text of 50 px
        // gives an offset of 10.
        float barsWidth = time * barcodeBounds.x();
        if (barsWidth > textSize.a())
            offset = (barsWidth - textSize.a()) / 2;

        //render text like all only center

        //prefix
        im.a(prefixStr, tp, textBrush, -zeroSize.a(), y);

        // left bars
        boolean anti = im.f() == ImageQualityMode.ANTI_ALIAS;
        // Anti-aliasing widens the filled rectangles by one pixel so no seams show.
        int add = anti ? 1 : 0;
        int txtWholeHeight = com.aspose.barcode.internal.fv.e.e(textSize.b() + 0.5f, 13);
        barHeight = height - txtWholeHeight;

        // The left and right fills start at modules 10 and 50 and hide the bars under the digit
        // text.
        im.a(barBrush,
                new f(10 * barcodeBounds.x(), (int) barHeight, 35 * barcodeBounds.x() + add, txtWholeHeight));

        //right bars
        im.a(barBrush,
                new f(50 * barcodeBounds.x() - add, (int) barHeight, 35 * barcodeBounds.x(), txtWholeHeight));

        // middle bars
        barHeight = height - textSize.b() / 2;
        im.a(barBrush,
                new f(0 - add, com.aspose.barcode.internal.fv.e.e((barHeight + 0.5f), 13), 95 * barcodeBounds.x() + 2 * add,
                        com.aspose.barcode.internal.fv.e.e(textSize.b() / 2 + 0.5f, 13) + add));

        // numbers and checksum
        float pos1 = 10 * barcodeBounds.x() + offset;
        float pos2 = 50 * barcodeBounds.x() + offset;
        // The suffix goes 2 px right of the 95-module symbol.
        float pos3 = 95 * barcodeBounds.x() + 2;

        im.a(numberStr1, tp, textBrush, pos1, y);
        im.a(numberStr2, tp, textBrush, pos2, y);
        im.a(suffixStr, tp, textBrush, pos3, y);

        //return height
        return displayedHeight;
    }

    /**
     * Adjusts the barcode layout.
     */
    @Override
    protected void o() {
        if (d().o() != CodeLocation.NONE) {
            // calculate real distances between numbers
            com.aspose.barcode.internal.dt.i size = a("0", 1000.0f, d().l()).c();

            // calculate offset
            float offset = size.a() + 2;

            // layout correction
            if (f().i() < size.a())
                f().i(size.a());

            // The margins must fit one digit plus 2 px so the prefix and suffix are not clipped.
            if (f().j() < offset)
                f().j(offset);
        }
    }

    /**
     * Calculates module height.
     */
    @Override
    protected void b() {
        super.b();
        // Layout is recalculated after the base module height.
        l();
    }
}
