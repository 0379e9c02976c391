package com.aspose.barcode.internal.barlayout;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.barcode.generation.BarcodeParameters;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.render.TextMeasurer;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

/**
 * Text layout for barcodes split into several segments.
 */
public class SegmentedLayout extends BarcodeTextLayout {
    /**
     * Creates the layout.
     *
     * @param barcodeParameters Barcode parameters.
     * @param text Text to draw.
     * @param codetext Codetext font.
     * @param codetextParameters Codetext parameters.
     * @param textMeasurer Graphics for calculation codetext size.
     */
    public SegmentedLayout(BarcodeParameters barcodeParameters, String text, String codetext,
            CodetextParameters codetextParameters, TextMeasurer textMeasurer)
    {
        super(barcodeParameters, text, codetext, codetextParameters, textMeasurer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected int[] computeModuleWidths() {
            // The starting size is the metrics height times the aspect ratio, rounded away from
            // zero; it is kept unless interpolation mode replaces it below.
            int baseSize = ObjectConverter.convertToInt(MathUtils.roundAwayFromZero(barcode.getHeight() * this.parameters.getAspectRatio()), 14);

            // Splitting is tried with the default separator first and falls back to ';' only when
            // that yields a single piece, so a text with both separators is split by the default
            // one.
            String[] splitText = StringUtil.split(this.data);
            if (splitText.length == 1) {
                splitText = StringUtil.split(this.data, ';');
            }
            int segmentCount = splitText.length;
            // Empty or null pieces are not counted, so the array below has one slot per non-empty
            // segment only.
            for (int i = 0; i < splitText.length; i++) {
                if (StringUtil.isNullOrEmpty(splitText[i])) {
                    segmentCount--;
                }
            }
            // In interpolation mode the base size is spread evenly over the non-empty segments.
            if (this.parameters.getAutoSizeMode() == AutoSizeMode.INTERPOLATION) {
                // Half-even rounding of base size over segment count: 10 over 4 gives 2.5, which
                // rounds to 2. If every piece is empty the count is zero and the float division
                // gives infinity rather than an exception.
                baseSize = ObjectConverter.convertToInt(MathUtils.roundHalfEven(this.barcode.getBaseSize() / ((float) segmentCount)), 14);
            }

            // Every segment gets the same width; the array length follows the non-empty count, not
            // the number of pieces split.
            int[] widths = new int[segmentCount];

            for (int i = 0; i < segmentCount; i++) {
                widths[i] = baseSize;
            }

            return widths;
        }
}
