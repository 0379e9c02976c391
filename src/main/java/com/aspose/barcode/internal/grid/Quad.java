package com.aspose.barcode.internal.grid;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.decoding.ClampedTransform;
import com.aspose.barcode.internal.decoding.PerspectiveTransform;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.runtime.NetArray;

/// <summary>
/// Describes outer edges of some quadratic object.
/// </summary>
public class Quad {

	public IntPoint topLeft = new IntPoint();  ///< Top-left
	public IntPoint topRight = new IntPoint(); ///< Top-right
	public IntPoint bottomLeft = new IntPoint(); ///< Bottom-left
	public IntPoint bottomRight = new IntPoint(); ///< Bottom-right

	/// <summary>
	/// Quadrangle is valid if all 4 corners were detected
	/// </summary>
	public boolean isValid() {
		return !topLeft.isOrigin() && !topRight.isOrigin() && !bottomLeft.isOrigin() && !bottomRight.isOrigin();
	}

	/// <summary>
	/// No corner has been set: all four are at the origin.
	/// </summary>
	public boolean isEmpty() {
		return topLeft.isOrigin() && topRight.isOrigin() && bottomLeft.isOrigin() && bottomRight.isOrigin();
	}


	/// <summary>
	/// Distance between bottomLeft and topLeft
	/// </summary>
	public int getLeftHeight() {
		// This is a signed y difference, not a Euclidean length. It is negative if bottomLeft lies
		// above topLeft. The three methods below follow the same rule.
		return bottomLeft.getY() - topLeft.getY();
	}

	/// <summary>
	/// Distance between bottomRight and topRight
	/// </summary>
	public int getRightHeight() {
		return bottomRight.getY() - topRight.getY();
	}

	/// <summary>
	/// Distance between topRight and topLeft
	/// </summary>
	public int getTopWidth() {
		return topRight.getX() - topLeft.getX();
	}

	/// <summary>
	/// Distance between bottomRight and bottomLeft
	/// </summary>
	public int getBottomWidth() {
		return bottomRight.getX() - bottomLeft.getX();
	}

	/// <summary>
	/// Width along the top edge, as getTopWidth.
	/// </summary>
	public int getWidth() {
		return getTopWidth();
	}

	/// <summary>
	/// Height along the left edge, as getLeftHeight.
	/// </summary>
	public int getHeight() {
		return getLeftHeight();
	}

	/// <summary>
	/// Empty constructor
	/// </summary>
	public Quad() {}

	/// <summary>
	/// Copy constructor
	/// </summary>
	public Quad(Quad q) {
		this(q.topLeft, q.topRight, q.bottomLeft, q.bottomRight);
	}

	/// <summary>
	///  Initializes a new instance from four corners.
	/// </summary>
	/// <param name="topLeft">Top left corner</param>
	/// <param name="topRight">Top right corner</param>
	/// <param name="bottomLeft">Bottom left corner</param>
	/// <param name="bottomRight">Bottom right corner</param>
	public Quad(IntPoint topLeft, IntPoint topRight, IntPoint bottomLeft, IntPoint bottomRight) {
		this.topLeft = topLeft.copy();
		this.topRight = topRight.copy();
		this.bottomLeft = bottomLeft.copy();
		this.bottomRight = bottomRight.copy();
	}

	/// <summary>
	/// Initializes a new instance from a rectangle.
	/// </summary>
	/// <param name="rect">Rectangle.</param>
	public Quad(IntRect rect) {
		// The right and bottom corners sit at left+width and top+height. With left 10 and width 5,
		// the right x is 15.
		this(
				new IntPoint(rect.getLeft(), rect.getTop()),
				new IntPoint(rect.getLeft() + rect.getWidth(), rect.getTop()),
				new IntPoint(rect.getLeft(), rect.getTop() + rect.getHeight()),
				new IntPoint(rect.getLeft() + rect.getWidth(), rect.getTop() + rect.getHeight())
				);
	}


	/// <summary>
	/// Gets quadrangle corners as an array of points starting from top-left point and going clockwise.
	/// </summary>
	public IntPoint[] getCornerArray() {
		// The order is clockwise, so index 2 is bottomRight and index 3 is bottomLeft, unlike the
		// field order.
		IntPoint[] corners = new IntPoint[4];
		corners[0] = topLeft.copy();
		corners[1] = topRight.copy();
		corners[2] = bottomRight.copy();
		corners[3] = bottomLeft.copy();
		return corners;
	}

	/// <summary>
	/// Gets quadrangle corners as an list of points starting from top-left point (0) and going clockwise
	/// </summary>
	public GenericList<IntPoint> getCornerList() {
		IntPoint[] ps = getCornerArray();
		return new GenericList<IntPoint>(NetArray.wrap(ps));
	}

	/// <summary>
	/// Gets the corners as a list, clockwise from top-left like getCornerArray.
	/// </summary>
	public ItemList<IntPoint> getPoints() {
		return new ItemList<IntPoint>(getCornerArray());
	}

	/// <summary>
	/// Returns a quad with the same four points assigned to the corners by position: top-left has
	/// the smallest x + y, bottom-right the largest, top-right the largest x - y and bottom-left
	/// the smallest. Four extreme points of a turned square give its corners in order.
	/// </summary>
	public Quad normalize() {
		IntPoint[] pts = new IntPoint[] { topLeft, topRight, bottomLeft, bottomRight };
		IntPoint tl = pts[0], tr = pts[0], bl = pts[0], br = pts[0];
		for (IntPoint p : pts) {
			if (p.getX() + p.getY() < tl.getX() + tl.getY()) tl = p;
			if (p.getX() + p.getY() > br.getX() + br.getY()) br = p;
			if (p.getX() - p.getY() > tr.getX() - tr.getY()) tr = p;
			if (p.getX() - p.getY() < bl.getX() - bl.getY()) bl = p;
		}
		return new Quad(tl, tr, bl, br);
	}

	/// <summary>
	/// Gets axis-aligned bounding rectangle of Quad.
	/// </summary>
	public IntRect getRectangle() {
		// Only topLeft, topRight and bottomLeft are used, so the result matches the shape only
		// when it is axis-aligned.
		return new IntRect(topLeft.getX(), topLeft.getY(), topRight.getX() - topLeft.getX(), bottomLeft.getY() - topLeft.getY());
	}

	/// <summary>
	/// Gets bounds of the Quad.
	/// </summary>
	/// <returns>The quad rectangle bounds.</returns>
	public IntRect getBounds() {
		// The maxima start at 0, so the bounds always reach at least x = 0 and y = 0.
		int minX = Integer.MAX_VALUE;
		int maxX = 0;
		int minY = Integer.MAX_VALUE;
		int maxY = 0;

		IntPoint[] corners = getCornerArray();

		for (int i = 0; i < corners.length; i++) {
			IntPoint corner = corners[i];

			if (corner.getX() > maxX) {
				maxX = corner.getX();
			}

			if (corner.getY() > maxY) {
				maxY = corner.getY();
			}

			if (corner.getX() < minX) {
				minX = corner.getX();
			}

			if (corner.getY() < minY) {
				minY = corner.getY();
			}
		}

		// The +1 makes the extent inclusive: x from 10 to 15 gives width 6.
		return new IntRect(minX, minY, maxX - minX + 1, maxY - minY + 1);
	}

	/// <summary>
	/// Return bounds of this Quad as rectangular Quad
	/// </summary>
	public Quad getBoundsQuad() {
		IntRect rc = getBounds();
		// Quad(IntRect) adds the inclusive width, so the returned quad's right x is maxX + 1. For
		// x from 10 to 15 that is 16.
		return new Quad(rc);
	}

	/// <summary>
	/// Create a perspective transform for accurate rectangle extraction
	/// </summary>
	public ClampedTransform toPerspectiveTransform(ByteBitmap image, float m, float n) {
		// Maps the m by n rectangle (0,0), (m,0), (m,n), (0,n) onto topLeft, topRight, bottomRight
		// and bottomLeft, in that clockwise order.
		ClampedTransform t = new ClampedTransform(PerspectiveTransform.quadToQuad(0, 0, m, 0, m, n, 0, n, topLeft.getX(), topLeft.getY(), topRight.getX(),
				topRight.getY(), bottomRight.getX(), bottomRight.getY(), bottomLeft.getX(), bottomLeft.getY()));
		t.setSize(image.width, image.height);
		return t;
	}

}
