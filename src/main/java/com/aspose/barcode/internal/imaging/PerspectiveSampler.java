/*
 * Resamples a grayscale image region, bounded by an approximate four-corner outline, into an
 * upright bitmap. The outline's corners are first refined: short wedge-shaped scans run inward
 * from each approximate corner to find dark pixels, lines are drawn through pairs of hits, and the
 * corners are taken where those lines cross. The refined quad is then relabelled for the given
 * rotation. An outline whose sides are exactly horizontal and vertical is simply cropped and
 * rotated. Any other outline is warped pixel by pixel through a perspective transform. The
 * caller's one-element arrays receive the refined quad and the grid corners in the output.
 */
package com.aspose.barcode.internal.imaging;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoding.ClampedTransform;
import com.aspose.barcode.internal.decoding.PerspectiveTransform;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.grid.Quad;
import com.aspose.barcode.internal.runtime.MathUtils;

public class PerspectiveSampler {

	/**
	 * Samples an image for a square matrix given by an approximate quad region.
	 * 
	 * @param image {@link ByteBitmap} in grayscale to be sampled
	 * @param approxQuad estimated quad that contains matrix edges
	 * @param border width of minimal border around module matrix
	 * @param rotation matrix rotation angle, fixed mod 90.
	 * @param rotatedQuad receives the refined quad after rotation compensating
	 * @param grid receives the grid inside result image with same matrix size
	 * @return sampled image
	 */
	
	public static ByteBitmap sampleGrid(ByteBitmap image, Quad approxQuad, int border, 
			int rotation, Quad[] rotatedQuad, Quad[] grid) {

		// grid[0] is replaced before any return, so on the crop path below the caller gets this
		// empty Quad rather than grid corners.
		grid[0] = new Quad();
		Quad quad = estimateCorners(image, approxQuad);
        // Rotation only relabels the corners, and the coordinates stay in source-image space;
        // rotateQuad leaves any value other than 90, 180 or 270 unchanged.
        if(rotation != 0) quad = rotateQuad(quad, rotation);
		rotatedQuad[0] = new Quad(quad);

		// The crop uses the approximate quad's top-left corner, bottom width and left height, not
		// the refined corners.
		if(isAxisAligned(rotation, quad))
			return ImageOps.cropRotated(image, new IntRect(approxQuad.topLeft.getX(), approxQuad.topLeft.getY(), 
					approxQuad.getBottomWidth(), approxQuad.getLeftHeight()), rotation);
 
		// The output is square with side leftHeight, and warpImage takes it as both width and
		// height, so the grid matches the sampled image.
		int size = approxQuad.getLeftHeight();
		// Example: with leftHeight 200 and border 4, output pixels 0..199 are sampled, and the
		// grid corners become (4,4) and (204,204).
		ByteBitmap warpedImage = warpImage(image, border, size, size, quad);
		grid[0].topLeft = new IntPoint(border, border);
		grid[0].bottomLeft = new IntPoint(border, size + border);
		grid[0].topRight = new IntPoint(size + border, border);
		grid[0].bottomRight = new IntPoint(size + border, size + border);
		return warpedImage;
	}

	/**
	 * For 90 and 270 the quad has been relabelled by rotateQuad, so its top side lies vertically
	 * in the image, which is why X is compared there. Any other rotation value yields false and
	 * takes the warp path.
	 */
	private static boolean isAxisAligned(int rotation, Quad quad) {
		boolean result = false;
		if (rotation == 0 || rotation == 180) {
			result = quad.topLeft.getY() == quad.topRight.getY() &&
				quad.bottomLeft.getY() == quad.bottomRight.getY() &&
				quad.topLeft.getX() == quad.bottomLeft.getX() &&
				quad.topRight.getX() == quad.bottomRight.getX();
		} else if (rotation == 90 || rotation == 270) {
			result = quad.topLeft.getX() == quad.topRight.getX() &&
				quad.bottomLeft.getX() == quad.bottomRight.getX() &&
				quad.topLeft.getY() == quad.bottomLeft.getY() &&
				quad.topRight.getY() == quad.bottomRight.getY();
		}
		return result;
	}

	private static ByteBitmap warpImage(ByteBitmap image, int border, int width, int height, Quad quad) {
		// The transform maps the output rectangle's corners (0,0), (width,0), (width,height) and
		// (0,height) onto the quad's top-left, top-right, bottom-right and bottom-left, so each
		// output pixel is looked up in the source.
		ClampedTransform tr = new ClampedTransform(
				PerspectiveTransform.quadToQuad(0, 0, width, 0, width, height, 0, height, 
					 quad.topLeft.getX(), quad.topLeft.getY(),
					 quad.topRight.getX(), quad.topRight.getY(), 
					 quad.bottomRight.getX(), quad.bottomRight.getY(),
					 quad.bottomLeft.getX(), quad.bottomLeft.getY()));
		tr.setSize(image.width, image.height);
		ByteBitmap warpedImage = new ByteBitmap(width, height);
		// Nearest-neighbour sampling: adding 0.5 before the int cast rounds non-negative
		// coordinates, so 12.6 reads source pixel 13.
		for (int i = 0; i < width; i++)
			for (int j = 0; j < height; j++)
				warpedImage.setValue(i, j,
						image.getValue((int)(tr.transformPoint(i, j).getX() + 0.5f),
								(int)(tr.transformPoint(i, j).getY() + 0.5f))); 
		// The border is added after warping, so it is not sampled from the source.
		if(border != 0)
			warpedImage = ImageOps.addBorder(warpedImage, border);
		return warpedImage;

	}

	private static Quad estimateCorners(ByteBitmap image, Quad approxQuad) {
        //the numbers to divide length of matrix sides
        int shiftH = 50;
        int shiftV = 50;

        // Smaller outlines use divisor 10 to keep the scan band deep enough. A leftHeight of 400
        // gives a 40-pixel band, while 1000 with divisor 50 gives 20.
        if (approxQuad.getLeftHeight() < 500) {
            shiftH = shiftV = 10;
        }

        /* Find two points on each horizontal side of the approximate contour
         * and two on each vertical side, then intersect the lines through them
         * to get the corners. Each search is repeated over a larger region
         * when the first one fails. The points are searched near the edges of
         * the matrix, over half of the side length.
         */

        IntPoint pTL = findCornerPoint(image, approxQuad.topLeft.copy(), 
        		approxQuad.getTopWidth() / 2, approxQuad.getLeftHeight() / shiftH, 1, 1, true).copy();
        IntPoint pTR = findCornerPoint(image, approxQuad.topRight.copy(), 
        		approxQuad.getTopWidth() / 2, approxQuad.getLeftHeight() / shiftH, -1, 1, true).copy();
        IntPoint pLT = findCornerPoint(image, approxQuad.topLeft.copy(), 
        		approxQuad.getTopWidth() / shiftV, approxQuad.getLeftHeight() / 2, 1, 1, false).copy();
        IntPoint pLB = findCornerPoint(image, approxQuad.bottomLeft.copy(), 
        		approxQuad.getBottomWidth() / shiftV, approxQuad.getLeftHeight() / 2, 1, -1, false).copy();
        IntPoint pBL = findCornerPoint(image, approxQuad.bottomLeft.copy(), 
        		approxQuad.getBottomWidth() / 2, approxQuad.getTopWidth() / shiftH, 1, -1, true).copy();
        IntPoint pBR = findCornerPoint(image, approxQuad.bottomRight.copy(), 
        		approxQuad.getBottomWidth() / 2, approxQuad.getLeftHeight() / shiftH, -1, -1, true).copy();
        IntPoint pRT = findCornerPoint(image, approxQuad.topRight.copy(), 
        		approxQuad.getTopWidth() / shiftV, approxQuad.getRightHeight() / 2, -1,1, false).copy();
        IntPoint pRB = findCornerPoint(image, approxQuad.bottomRight.copy(), 
        		approxQuad.getBottomWidth() / shiftV, approxQuad.getRightHeight() / 2, -1,-1, false).copy();

        // Each corner is the crossing of the line through its two points on a horizontal side with
        // the line through its two points on a vertical side; top-left uses pTL-pTR and pLT-pLB.
        IntPoint  cTL = PlaneGeometry.intersectionOrDefaultSegments(pTL, pTR, pLT, pLB, new IntPoint());
        IntPoint  cTR = PlaneGeometry.intersectionOrDefaultSegments(pTL, pTR, pRT, pRB, new IntPoint());
        IntPoint  cBL = PlaneGeometry.intersectionOrDefaultSegments(pBL, pBR, pLT, pLB, new IntPoint());
        IntPoint  cBR = PlaneGeometry.intersectionOrDefaultSegments(pBL, pBR, pRT, pRB, new IntPoint());

        //Offset the points outwards by one pixel
        final int D = 1;

        // Each corner moves one pixel away from the quad's interior, widening the sampled area
        // past the dark pixels found on the edges.
        cTL.offset(-D,-D);
        cTR.offset(D,-D);
        cBL.offset(-D,D);
        cBR.offset(D,D);

        return new Quad(cTL, cTR, cBL, cBR);
	}

	private static Quad rotateQuad(Quad quad, int rotation) {
		Quad result = quad;
		// Quad arguments follow the order top-left, top-right, bottom-left, bottom-right, as at
		// the return of estimateCorners; for 90 the old top-right becomes the new top-left.
		if(rotation == 90) result = new Quad(quad.topRight, quad.bottomRight, quad.topLeft, quad.bottomLeft);
		else if(rotation == 180) result = new Quad(quad.bottomRight, quad.bottomLeft, quad.topRight, quad.topLeft);
		else if(rotation == 270) result = new Quad(quad.bottomLeft, quad.topLeft, quad.bottomRight, quad.topRight);
		return result;
	}

    /**
     * shiftX and shiftY give the step direction away from the corner, such as -1,1 from top-right,
     * so every scan moves into the quad.
     */
    private static IntPoint findCornerPoint(ByteBitmap image, IntPoint startPoint, int widthScan, int heightScan, int shiftX, int shiftY, boolean toRight) {
        IntPoint tl = scanLine(image, startPoint.copy(), widthScan, heightScan, shiftX, shiftY, toRight).copy();

        int mulX = 1;
        int mulY = 1;
        int lenMax;
        // On retry a horizontal-side scan doubles its depth (height) and a vertical-side scan
        // doubles its width. lenMax is the scan length along the side.
        if (toRight) {
            mulY = 2;
            lenMax = MathUtils.abs(widthScan);
        } else {
            mulX = 2;
            lenMax = MathUtils.abs(heightScan);
        }

        // Example: scanning 100 pixels along the top, a hit 60 pixels away in Manhattan distance
        // exceeds 50 and triggers the retry. The retry's result is returned even if it also fails.
        if(isFarOff(tl, startPoint, lenMax)) {
            tl = scanLine(image, startPoint, widthScan * mulX, heightScan * mulY, shiftX, shiftY, toRight);
        }
        return tl;
    }

    private static boolean isFarOff(IntPoint EP, IntPoint SP, int lenMax) {
        // The (-1,-1) result of a failed scanLine counts as far off.
        boolean isZero = EP.getX() == -1 || EP.getY() == -1;
        boolean isTooFar = MathUtils.abs(SP.getX() - EP.getX()) + MathUtils.abs(SP.getY() - EP.getY()) > (double)lenMax * 0.5;
        return isZero || isTooFar;
    }

    /**
     * The depth scanned grows linearly along the side: at distance d from the start, a column
     * reaches height*d/width, so the region is a wedge opening away from the corner. Each column
     * starts one pixel outside the start row, at startY - shiftY.
     */
    private static IntPoint scanLine(ByteBitmap image, IntPoint startPoint,
                                     int width, int height,
                                     int shiftX, int shiftY,
                                     boolean toRight) {
        // These one-element arrays let checkDarkPixel update the hit count, the chosen point and
        // the first hit's depth; they persist across columns.
        int[] Ycount = {0};
        IntPoint[] targetPoint = {new IntPoint()};
        int[] yFirst = {0};
        if (toRight) {
            for (int x = startPoint.getX(); x != startPoint.getX() + shiftX * width; x += shiftX) {
                int maxY = startPoint.getY() + shiftY * (height * MathUtils.abs(x - startPoint.getX()) / width);
                for (int y = startPoint.getY() - shiftY, counter = 0; y != maxY; y += shiftY) { 
                	// Each column stops at its first dark pixel, so Ycount counts columns with a
                	// hit, and the scan ends at the second such column.
                	if (checkDarkPixel(image, x, y, ++counter, Ycount, targetPoint, yFirst)) {
                		if (Ycount[0] >= 2)
                			return targetPoint[0]; 
                		else break;
                	} 
                }
            }
        } else {
            // Same wedge scan along a vertical side, with the roles of x and y swapped.
            for (int y = startPoint.getY(); y != startPoint.getY() + shiftY * height; y += shiftY) {
                int maxX = startPoint.getX() + shiftX * (width * MathUtils.abs(y - startPoint.getY()) / height);
                for(int x = startPoint.getX() - shiftX, counter = 0; x != maxX; x += shiftX) { 
                	if(checkDarkPixel(image, x, y, ++counter, Ycount, targetPoint, yFirst)) {
                		if (Ycount[0] >= 2)
                			return targetPoint[0];
                		else break;
                	} 
                }
            }
        }
        return new IntPoint(-1,-1);
    }

    private static boolean checkDarkPixel(ByteBitmap image, int x, int y, 
    		int i, int[] Ycount, IntPoint[] targetPoint, int[] yFirst) {
        // Dark means an unsigned value below 140. A second hit replaces the first only when its
        // depth index i is smaller. Example: first hit at depth 5, second at depth 3, so the
        // second is returned. yFirst is not updated on replacement.
        if ((image.getValue(x, y) & 0xFF) < 140) {
            if (Ycount[0] == 0) {
                targetPoint[0] = new IntPoint(x, y);
                yFirst[0] = i;
            } else 
            	if (i < yFirst[0]) 
            		targetPoint[0] = new IntPoint(x, y);
            Ycount[0]++;
            return true;
        }
        return false;
    }

}
