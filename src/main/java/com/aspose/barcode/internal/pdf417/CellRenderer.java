/*
 * Paints one cell of a symbol onto a BarCodeGraphics or a GraphicsContext surface, either as a
 * small polygon or as a stack of concentric ovals. drawPoints and drawCells each have two
 * overloads that share the same geometry and differ in how they obtain brushes and draw. The
 * polygon path gets its vertices from buildPoints and passes them to the surface, while the oval
 * path computes its rings inline. Each brush is created for a single fill and disposed in a
 * finally block, so it is released even if drawing throws.
 */
package com.aspose.barcode.internal.pdf417;

import android.graphics.Point;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.BarCodeGraphics;
import com.aspose.barcode.SolidBrush;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.drawing.FloatRect;
import com.aspose.barcode.internal.render.GraphicsContext;

public class CellRenderer
{
	/**
	 * Scales the cell height in buildPoints and drawCells, and divides the cell width in
	 * drawCells, before the rest of the geometry is derived.
	 */
	private static final float ratio = 1.1547f;	
	
	/**
	 * Outlines the polygon with drawPolygon, while the GraphicsContext overload fills it with
	 * fillPolygon.
	 */
	public static void drawPoints(BarCodeGraphics objGraphics, int surfaceColor, int X, int Y, int actualCellWidth, int actualCellHeight)
	{
		Point[] points = buildPoints(X, Y, actualCellWidth, actualCellHeight);
		SolidBrush fbr = objGraphics.createBrush(surfaceColor);
		try
		{
			objGraphics.drawPolygon(fbr, points);
		}
		finally
		{
			if (fbr != null)
			{
				fbr.dispose();
			}				
		}		
	}
	
	public static void drawPoints(GraphicsContext objGraphics, int surfaceColor, int X, int Y, int actualCellWidth, int actualCellHeight)
	{
		Point[] points = buildPoints(X, Y, actualCellWidth, actualCellHeight);
		SolidBrush fbr = objGraphics.createColor(surfaceColor);
		try
		{
			objGraphics.fillPolygon(fbr, points);
		}
		finally
		{
			if (fbr != null)
			{
				fbr.dispose();
			}				
		}
	}
	
	/**
	 * Passes the width as both dimensions, but buildPoints still multiplies the height by ratio,
	 * so the vertical extent differs from the horizontal one.
	 */
	public static void drawSymmetricPoints(BarCodeGraphics objGraphics, int clr, int X, int Y, int actualCellWidth)
	{
		drawPoints(objGraphics, clr, X, Y, actualCellWidth, actualCellWidth);
	}
	
	/**
	 * Returns six hexagon vertices when the padded width is at least 4, the four corners of a
	 * one-pixel square for 2 or 3, and two points below 2. For example, width 20 pads by 2 and
	 * gives sx = 4, which puts the top vertex at (X+10, Y+2). Width 3 pads by 1 and gives two
	 * points, width 2 drops its padding and gives a square, and width 1 throws.
	 */
	private static Point[] buildPoints(int X, int Y, int actualCellWidth, int actualCellHeight)
	{
		// padding 10%
		int paddingX = actualCellWidth / 10;
		// Widths below 10 give zero padding, which is raised to 1, but any padding that would use
		// up the whole width is set to 0.
		if (paddingX == 0)
		{
			paddingX = 1;
		}
		if (paddingX * 2 >= actualCellWidth)
		{
			paddingX = 0;
		}
		
		// The vertical extent is the height scaled by ratio, with 0.5 added before the int
		// conversion, and its padding follows the same 10% rules as the horizontal padding.
		int h = ObjectConverter.toInt((0.5f + ratio * actualCellHeight), 13);
		int paddingY = h / 10;
		if (paddingY == 0)
		{
			paddingY = 1;
		}
		if (paddingY * 2 >= h)
		{
			paddingY = 0;
		}
		
		float sizeX = actualCellWidth - 2 * paddingX;
		float sizeY = h - 2 * paddingY;
		int sx;
		int sy;

		Point[] points = new Point[0];
		// The vertices run clockwise on screen from the upper-left edge: the top apex is at 2*sx,
		// the right edges are at 4*sx and the bottom apex is at 4*sy. Every point is shifted by
		// paddingX on both axes.
		if (sizeX >= 4)
		{
			points = new Point[6];
			for (int i = 0; i < points.length; i++)
			{
				points[i] = new Point();
			}
			
			sx = ObjectConverter.toInt((sizeX / 4.0f), 13);
			sy = ObjectConverter.toInt((sizeY / 4.0f), 13);
			points[0] = new Point();
			points[0].x = X;
			points[0].y = Y + sy; 
			points[0].offset(paddingX, paddingX);
			
			points[1] = new Point();
			points[1].x = X + 2 * sx; 
			points[1].y = Y; 
			points[1].offset(paddingX, paddingX);
			
			points[2] = new Point();
			points[2].x = X + 4 * sx; 
			points[2].y = Y + sy; 
			points[2].offset(paddingX, paddingX);
			
			points[3] = new Point();
			points[3].x = X + 4 * sx; 
			points[3].y = Y + 3 * sy; 
			points[3].offset(paddingX, paddingX);
			
			points[4] = new Point();
			points[4].x = X + 2 * sx; 
			points[4].y = Y + 4 * sy; 
			points[4].offset(paddingX, paddingX);
			
			points[5] = new Point();
			points[5].x = X; 
			points[5].y = Y + 3 * sy; 
			points[5].offset(paddingX, paddingX);
		}
		
		// This branch is only reached when sizeX is below 4. If the padding is also zero here, the
		// cell width is below 2 and no cell can be drawn.
		if (sizeX < 2)
		{
			if (paddingX == 0)
			{
				throw new BarCodeException("Size of barcode is too small. Please, increase the xDimension or resolution.");
			}
			
			// Two points forming the diagonal of a one-pixel square, shifted by the padding.
			points = new Point[2];
			for (int i = 0; i < points.length; i++)
			{
				points[i] = new Point();
			}
			
			points[0] = new Point();
			points[0].x = X;
			points[0].y = Y;
			points[0].offset(paddingX, paddingX);
			
			points[1] = new Point();
			points[1].x = X + 1;
			points[1].y = Y + 1;
			points[1].offset(paddingX, paddingX);
		}
		else if (sizeX < 4)
		{
			// A padded width of 2 or 3 is drawn as a one-pixel square with four corners.
			points = new Point[4];
			for (int i = 0; i < points.length; i++)
			{
				points[i] = new Point();
			}
			
			points[0] = new Point();
			points[0].x = X;
			points[0].y = Y;
			points[0].offset(paddingX, paddingX);
			
			points[1] = new Point();
			points[1].x = X + 1;
			points[1].y = Y;
			points[1].offset(paddingX, paddingX);
			
			points[2] = new Point();
			points[2].x = X + 1;
			points[2].y = Y + 1;
			points[2].offset(paddingX, paddingX);
			
			points[3] = new Point();
			points[3].x = X;
			points[3].y = Y + 1;
			points[3].offset(paddingX, paddingX);
		}		
		
		return points;
	}

	// width and height for deflate and inflate ovals ===
	public static void drawCells(BarCodeGraphics objGraphics, int surfaceColor, int holeColor, int actualCellWidth, int actualCellHeight, int X, int Y)
	{
		// Draws six ovals around the cell centre, largest first (k = 6), so each smaller oval
		// paints over the middle of the one before. Odd k uses holeColor and even k uses
		// surfaceColor, so the innermost oval (k = 1) is holeColor. Each step outward adds
		// wOuterRadiusIncrement to the half-width and hOuterRadiusIncrement to the half-height.
		float w = ratio * actualCellHeight;
		int wFinalityOuter = ObjectConverter.toInt((0.5f + actualCellWidth / ratio / 4.0f), 13);
		// Before conversion this is (10*B - F)/10, where B is the converted width divided by ratio
		// and F is the converted quarter of it. The next line does the same with the height, w and
		// w/4.
		int wOuterRadiusIncrement = ObjectConverter.toInt(0.5f + (11 * ObjectConverter.toInt(0.5f + ((float)actualCellWidth / ratio), 13) - wFinalityOuter - ObjectConverter.toInt(0.5f + ((float)actualCellWidth / ratio), 13)) / 10.0f, 13);
		int hOuterRadiusIncrement = ObjectConverter.toInt(0.5f + (11 * actualCellHeight - ObjectConverter.toInt(0.5f + (w / 4.0f), 13) - ObjectConverter.toInt(0.5f + w, 13)) / 10.0f, 13);
		
		for (int k = 6; k >= 1; k--)
		{
			// The half-width uses integer division before the 0.5 is added. The rectangle's
			// top-left corner is placed so that the oval stays roughly centred on the cell centre.
			int qx = ObjectConverter.toInt(0.5f + actualCellWidth / 2, 13) + ((k - 1) * wOuterRadiusIncrement);
			int qy = ObjectConverter.toInt(0.5f + w / 2.0f, 13) + ((k - 1) * hOuterRadiusIncrement);
			
			int qLocX = X + ObjectConverter.toInt(0.5f + 1.0f * actualCellWidth / 2.0f, 13) - qx;
			int qLocY = Y + ObjectConverter.toInt(0.5f + 1.0f * actualCellHeight / 2.0f, 13) - qy;
			
			int fillColor = surfaceColor;
			if (k % 2 == 1)
			{
				fillColor = holeColor;	
			}						
			
			SolidBrush fbr = objGraphics.createBrush(fillColor);
			try
			{
				objGraphics.fillOval(fbr, new FloatRect(qLocX, qLocY, 2 * qx - 1, 2 * qy - 1));	
			}
			finally
			{
				if (fbr != null)
				{
					fbr.dispose();
				}				
			}
		}		
	}
	
	/**
	 * Uses the same ring geometry as the overload above, but takes its brushes from createColor.
	 */
	public static void drawCells(GraphicsContext objGraphics, int surfaceColor, int holeColor, int actualCellWidth, int actualCellHeight, int X, int Y)
	{
		float w = ratio * actualCellHeight;
		int wFinalityOuter = ObjectConverter.toInt((0.5f + actualCellWidth / ratio / 4.0f), 13);
		int wOuterRadiusIncrement = ObjectConverter.toInt(0.5f + (11 * ObjectConverter.toInt(0.5f + ((float)actualCellWidth / ratio), 13) - wFinalityOuter - ObjectConverter.toInt(0.5f + ((float)actualCellWidth / ratio), 13)) / 10.0f, 13);
		int hOuterRadiusIncrement = ObjectConverter.toInt(0.5f + (11 * actualCellHeight - ObjectConverter.toInt(0.5f + (w / 4.0f), 13) - ObjectConverter.toInt(0.5f + w, 13)) / 10.0f, 13);
		
		for (int k = 6; k >= 1; k--)
		{
			int qx = ObjectConverter.toInt(0.5f + actualCellWidth / 2, 13) + ((k - 1) * wOuterRadiusIncrement);
			int qy = ObjectConverter.toInt(0.5f + w / 2.0f, 13) + ((k - 1) * hOuterRadiusIncrement);
			
			int qLocX = X + ObjectConverter.toInt(0.5f + 1.0f * actualCellWidth / 2.0f, 13) - qx;
			int qLocY = Y + ObjectConverter.toInt(0.5f + 1.0f * actualCellHeight / 2.0f, 13) - qy;
			
			int fillColor = surfaceColor;
			if (k % 2 == 1)
			{
				fillColor = holeColor;	
			}						
			
			SolidBrush fbr = objGraphics.createColor(fillColor);
			try
			{
				objGraphics.fillOval(fbr, new FloatRect(qLocX, qLocY, 2 * qx - 1, 2 * qy - 1));	
			}
			finally
			{
				if (fbr != null)
				{
					fbr.dispose();
				}				
			}
		}		
	}
}
