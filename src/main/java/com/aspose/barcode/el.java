package com.aspose.barcode;

import com.aspose.barcode.generation.CodeLocation;

/**
 * UPC-E symbology renderer.
 */
public class el extends n {
    /**
     * Initializes a new instance of the {@link el} class.
     *
     * @param parent        Parent barcode instance
     * @param providers    Text providers module
     */
    public el(g parent, com.aspose.barcode.internal.cl.h providers) {
        super(parent, new ek(providers));
    }

    @Override
    protected void o() {
        if (d().o() != CodeLocation.NONE) {
            // calculate real distances between numbers
            com.aspose.barcode.internal.dt.i size = a("000000", 10000.0f, d().l()).c();

            // calculate offset
            float offset = ((size.a() + 5) / 6) + 2;

            // Six digits plus the prefix: the left margin must fit one sixth of the group width
            // plus 2 px.
            if (f().i() < offset)
                f().i(offset);

            a("0", 10000.0f, d().l()).a(size);
            if (f().j() < size.a())
                f().j(size.a());
        }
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
        // prefix and suffix text parts
        String prefixStr = com.aspose.barcode.internal.dl.ad.r(h().charAt(0));
        String suffixStr = e().d();
        String numbStr = com.aspose.barcode.internal.dl.dq
                .b(h(), 1, 6);

        //calculate main numbers measure
        com.aspose.barcode.internal.dt.i textSize = a("000000", 10000.0f, d().l()).c();

        float displayedHeight = textSize.b();
        if (d().o() == CodeLocation.NONE)
            return displayedHeight;

        float y = 0;
        // calculate text vertical position
        if (d().o() == CodeLocation.ABOVE)
            y = bounds.c();
        else
            y = height - textSize.b() + 2;

        //print prefix
        im.a(prefixStr, d()
                .l(), textBrush, (-textSize.a() - 5) / 6 - 2, y);

        er position = f();

        // calculate offset of numbers
        float offset = 0; // by default it is zero(aligned at propper size)
        // The six digits span 42 modules.
        float barsWidth = 7 * 6 * position.x();
        if (barsWidth > textSize.a())
            offset = (barsWidth - textSize.a()) / 2;

        // 1 in anti-alias mode
        boolean anti = im.f() == ImageQualityMode.ANTI_ALIAS;
        int add = anti ? 1 : 0;

        // area under the digits
        im.b(barBrush,
                new com.aspose.barcode.internal.dt.g(3 * position.x(), height - textSize.b() + 2,
                        7 * 6 * position.x() + add, textSize.b() - 2));

        // lower band across the symbol
        im.b(barBrush,
                new com.aspose.barcode.internal.dt.g(0l - add, height - textSize.b() / 2,
                        51 * position.x() + 2 * add, (textSize.b() / 2) + add));

        // print text numbers
        im.a(numbStr, d()
                .l(), textBrush, 3 * position.x() + offset, y);

        // print suffix
        im.a(suffixStr, d()
                .l(), textBrush, 51 * position.x() + 2, y);

        return displayedHeight;
    }

    @Override
    protected void b() {
        super.b();
        l();
    }
}
