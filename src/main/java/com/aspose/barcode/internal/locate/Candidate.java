/*
 * Located symbol: outline, alternate outline, sampled bitmap and scale; the copy constructor
 * builds new Quad and ByteBitmap objects from the source's fields.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.imaging.Quad;

public class Candidate { 
	public Candidate() {}
    	
    public Candidate(Candidate src) {
    	outline = new Quad(src.outline);
    	altOutline = new Quad(src.altOutline);
    	scale = src.scale;
    	bits = new ByteBitmap(src.bits);
    }
    
    public Quad outline;
    public Quad altOutline;
    public ByteBitmap bits;
    public float scale = 0;
};
