/*
 * Carries the per-candidate settings that DataMatrixDecoder.decodeRegion reads: the candidate
 * region, a padding value, the requested symbol types and flags for FNC1 stripping, bar alignment
 * and GS1 parsing. Copies are shallow, since copyTo assigns bounds and symbolType by reference,
 * and copy, clone and Clone all go through it. Equality compares all six fields.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.conversion.Wrapper;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.runtime.TypeOperations;

class DecodeParams extends Wrapper {
    public int padding;

    public CandidateRegion bounds;

    public BaseDecodeType symbolType;

    public boolean stripFnc1;

    public boolean drawOverlay;

    public boolean parseGs1;


    // default constructor
    public DecodeParams() {
        // padding and drawOverlay keep the Java defaults of 0 and false.
        bounds = null;
        symbolType = null;
        stripFnc1 = false;
        parseGs1 = false;
    }

    // parameters constructor
    public DecodeParams(CandidateRegion cropRect, int padding, boolean stripFNC1, BaseDecodeType symbolType, boolean invert, boolean parseGs1) {
        // The invert parameter sets drawOverlay; DataMatrixDecoder passes tryHarder in that
        // position.
        bounds = cropRect;
        this.padding = padding;
        this.stripFnc1 = stripFNC1;
        this.symbolType = symbolType;
        this.drawOverlay = invert;
        this.parseGs1 = parseGs1;
    }

    public void copyTo(DecodeParams instance) {
        // bounds and symbolType are shared rather than duplicated, so a change to the shared
        // region is seen through both objects.
        instance.bounds = this.bounds;
        instance.padding = this.padding;
        instance.symbolType = this.symbolType;
        instance.stripFnc1 = this.stripFnc1;
        instance.drawOverlay = this.drawOverlay;
        instance.parseGs1 = this.parseGs1;

    }

    public DecodeParams copy() {
        DecodeParams dp = new DecodeParams();
        copyTo(dp);
        return dp;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean matchesState(DecodeParams rx) {
        //compare each field
        //if all matched, consider two objects have same state

        return
            TypeOperations.areEqual( rx.bounds, this.bounds)
                    && rx.padding == this.padding
                    && TypeOperations.areEqual( rx.symbolType,  this.symbolType)
                    && rx.stripFnc1 == this.stripFnc1
                    && rx.drawOverlay == this.drawOverlay
                    && rx.parseGs1 == this.parseGs1;
    }

    @Override
    public boolean equals(Object obj){
        // Null and other types compare unequal, and the same reference short-circuits to true.
        if(TypeOperations.areReferenceEqual(null, obj))  return false;
        if(TypeOperations.areReferenceEqual(this, obj)) return true;
        if(!(obj instanceof DecodeParams)) return false;

        DecodeParams rxObj = (DecodeParams) obj;
        return this.matchesState(rxObj);
    }

    public static boolean statesEqual(DecodeParams left, DecodeParams right){
        return left.equals(right);
    }

    @Override
    public  Object Clone() {
        return copy();
    }

    @Override
    public  void CloneTo(Object o) {
        // The cast throws ClassCastException for anything other than a DecodeParams.
        copyTo((DecodeParams) o);
    }

}
