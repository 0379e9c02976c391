/*
 * Builds the one shared set of Code 11 decoding parameters that Code11Recognizer.getConfig
 * returns. The context set holds one six-element pattern under 10000. The table holds a
 * five-element pattern under 20000, a six-element one under 30000, and patterns for the values 0
 * to 10. Each set is grouped for CODE_11 after all of its patterns are added. Fixed getters supply
 * the ratios, tolerance, module scale and bar counts.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.barcoderecognition.DecodeType;

class Code11Symbology extends DecodeParameters {
    /**
     * Assigned in the static block at the end of the class, which runs when the class is first
     * initialized.
     */
    public static final Code11Symbology INSTANCE;
    
    protected Code11Symbology() {
        super();
        this.decodeType = DecodeType.CODE_11;
        (this.context = new PatternSet()).add(new int[] { 1, 1, 3, 3, 1, 1 }, 10000);
        this.context.buildGroups(this.decodeType);
        (this.table = new PatternSet()).add(new int[] { 1, 1, 3, 3, 1 }, 20000);
        this.table.add(new int[] { 1, 1, 3, 3, 1, 1 }, 30000);
        this.table.add(new int[] { 1, 1, 1, 1, 3, 1 }, 0);
        this.table.add(new int[] { 3, 1, 1, 1, 3, 1 }, 1);
        this.table.add(new int[] { 1, 3, 1, 1, 3, 1 }, 2);
        this.table.add(new int[] { 3, 3, 1, 1, 1, 1 }, 3);
        this.table.add(new int[] { 1, 1, 3, 1, 3, 1 }, 4);
        this.table.add(new int[] { 3, 1, 3, 1, 1, 1 }, 5);
        this.table.add(new int[] { 1, 3, 3, 1, 1, 1 }, 6);
        this.table.add(new int[] { 1, 1, 1, 3, 3, 1 }, 7);
        this.table.add(new int[] { 3, 1, 1, 3, 1, 1 }, 8);
        this.table.add(new int[] { 3, 1, 1, 1, 1, 1 }, 9);
        this.table.add(new int[] { 1, 1, 3, 1, 1, 1 }, 10);
        // Grouping runs once, after all thirteen table patterns are registered.
        this.table.buildGroups(this.decodeType);
        // The length map lists only the context value 10000, and the pattern map the two table
        // values 20000 and 30000.
        this.lengthMap = identityMap(new int[] { 10000 });
        this.patternMap = identityMap(new int[] { 20000, 30000 });
    }
    
    @Override
    public float getNarrowRatio() {
        return 1.5f;
    }
    
    @Override
    public float getMinRatio() {
        return 0.7f;
    }
    
    @Override
    public float getMaxRatio() {
        return 0.45f;
    }
    
    @Override
    public float getTolerance() {
        return 0.6f;
    }
    
    @Override
    public boolean isStacked() {
        return true;
    }
    
    @Override
    public boolean isEnabled() {
        return true;
    }
    
    @Override
    public float getModuleScale() {
        return 6.0f;
    }
    
    @Override
    public int getBarCount() {
        return 6;
    }
    
    @Override
    public int getMinBars() {
        return 1;
    }
    
    @Override
    public int getStartIndex() {
        return 0;
    }
    
    @Override
    public int getEndIndex() {
        return 1;
    }
    
    static {
        INSTANCE = new Code11Symbology();
    }
}
