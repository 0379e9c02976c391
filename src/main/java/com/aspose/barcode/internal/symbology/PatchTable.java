/*
 * Singleton parameter table for Patch Code. It registers six four-band patterns, each with two
 * wide (3) and two narrow (1) bands, under pass numbers 1 to 6 in a PatternSet grouped for
 * DecodeType.PATCH_CODE. It overrides a few of the BarRatioParams defaults.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;

class PatchTable extends BarRatioParams {

    public final static PatchTable INSTANCE = new PatchTable();

    public String[] patchNames;

    protected PatchTable() {
        decodeType = DecodeType.PATCH_CODE;
        context = new PatternSet();
        context.add(new int[]{3, 3, 1, 1}, 1);
        context.add(new int[]{3, 1, 1, 3}, 2);
        context.add(new int[]{3, 1, 3, 1}, 3);
        context.add(new int[]{1, 3, 3, 1}, 4);
        context.add(new int[]{1, 3, 1, 3}, 5);
        context.add(new int[]{1, 1, 3, 3}, 6);
        context.buildGroups(decodeType);

        // Display names, in the order of passes 1 to 6.
        patchNames = new String[]{"Patch I", "Patch II", "Patch III", "Patch IV", "Patch T", "Patch VI"};
    }

    @Override
    public int getMinCount() {
        return 4;
    }

    @Override
    public int getMaxCount() {
        return 4;
    }

    @Override
    public float getNarrowMinRatio() {
        return 0.60f;
    }

    @Override
    public float getNarrowMaxRatio() {
        return 3.7f;
    }

    /**
     * Lower than the default 0.60, so light runs down to 0.35 of the first band's width are
     * accepted in the narrow/wide scan.
     */
    @Override
    public float getWideMinRatio() {
        return 0.35f;
    }

    @Override
    public float getWideMaxRatio() {
        return 2.00f;
    }

    @Override
    public float getEdgeMinRatio() {
        return 0.25f;
    }

    @Override
    public float getEdgeMaxRatio() {
        return 1.20f;
    }

    /**
     * Lower than the default 0.25, so the edge ratio set accepts narrower light runs.
     */
    @Override
    public float getEdgeMinWidth() {
        return 0.15f;
    }

    @Override
    public float getEdgeMaxWidth() {
        return 1.20f;
    }

    @Override
    public float getMaxRatio() {
        return 4.0f;
    }

    @Override
    public float getMaxLength() {
        return 1.8f;
    }

    @Override
    public float getSpacingLimit() {
        return 2.5f;
    }

    @Override
    public float getTolerance() {
        return 0.35f;
    }

    /**
     * About half the default 6.1, so the runs beside a patch need only be 3.1 narrow widths long.
     */
    @Override
    public float getScaleLimit() {
        return 3.1f;
    }

}
