/*
 * Produces each grid point of a segment from start to end, both included, through hasNext, which
 * advances and exposes the point via getPoint, getCurrentPoint and next. The walk consumes the
 * state that init sets up, and reset rebuilds it from the stored endpoints.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.runtime.NotImplementedException;

/** Walks the integer points of a line segment using Bresenham's algorithm. */
public class LinePointIterator implements PointIterator {
	private int x1;
	private int x2;
	private int y1;
	private int y2;
	private int y;
	private int ax;
	private int ay;
	private int sx;
	private int sy;
	private int swap;
	private int d;
	private int count;
	private int x;
	private IntPoint point = new IntPoint();
	private IntPoint start = new IntPoint();
	private IntPoint end = new IntPoint();

	private void init(IntPoint p1, IntPoint p2) {
		this.x1 = p1.getX();
		this.x2 = p2.getX();
		this.y1 = p1.getY();
		this.y2 = p2.getY();

		this.point = new IntPoint(this.x1, this.y1);

		this.sx = sign(this.x1, this.x2);
		this.sy = sign(this.y1, this.y2);

		this.ax = MathUtils.abs(this.x1 - this.x2);
		this.ay = MathUtils.abs(this.y1 - this.y2);

		this.count = 0;
		this.x = p1.getX();
		this.y = p1.getY();

		// make ax the major axis length; swap records that y is the major axis
		if (this.ay > this.ax) {
			int z = this.ax;
			this.ax = this.ay;
			this.ay = z;

			this.swap = 1;
		} else {
			this.swap = 0;
		}
		// The starting decision value is 2*ay - ax; a positive value means the minor-axis
		// coordinate must step.
		this.d = (this.ay + this.ay - this.ax);
	}

	private static int sign(int a, int b) {
		if (b > a) {
			return 1;
		}
		if (b == a) {
			return 0;
		}
		return -1;
	}

	
	public LinePointIterator(int x1, int y1, int x2, int y2) {
		this.start = new IntPoint(x1, y1);
		this.end = new IntPoint(x2, y2);
		init(this.start, this.end);
	}

	public LinePointIterator(IntPoint start, IntPoint end) {
		this.start = start;
		this.end = end;
		init(start, end);
	}

	
	@Override
	public IntPoint getPoint() {
		return this.point;
	}

	
	/**
	 * Does not advance the walk; only hasNext moves it, so next returns the point that hasNext
	 * last produced.
	 */
	@Override
	public Object next() {
		return getPoint();
	}

	
	@Override
	public void remove() {
		throw new NotImplementedException();
	}

	
	/** Moves to the next point of the line; the point is then available from getPoint(). */
	@Override
	public boolean hasNext() {
		// The walk yields ax + 1 points, one per major-axis step. For (0,0) to (3,1): ax is 3, ay
		// is 1, d starts at -1, and the points are (0,0), (1,0), (2,1), (3,1).
		if (this.count > this.ax) {
			return false;
		}

		// The same IntPoint instance is updated on every step, so callers must copy it to keep a
		// point.
		this.point.setX(this.x);
		this.point.setY(this.y);

		while (this.d > 0) {
			if (this.swap == 1) {
				this.x += this.sx;
			} else {
				this.y += this.sy;
			}
			this.d -= 2 * this.ax;
		}
		if (this.swap == 1) {
			this.y += this.sy;
		} else {
			this.x += this.sx;
		}
		this.d += 2 * this.ay;
		this.count += 1;

		return true;
	}

	@Override
	public void reset() {
		init(start.copy(), end.copy());
	}

	
	public Object getCurrentPoint() {
		return this.point;
	}
}
