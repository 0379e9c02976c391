/*
 * Finds and decodes Data Matrix symbols in a grayscale byte bitmap through a contour-based
 * pipeline. recognizeAll traces, simplifies and filters contours, then finds and filters
 * candidates. It hands them to decodeCandidates, which tries decodeWithoutFinder first and falls
 * back to decodeWithFinder, using an edge quad tree built once per call. Both strategies sample a
 * module matrix from a search region and pass it to tryDecodeText or tryDecodeRaw, stopping at the
 * first non-empty text. offsetBlocks maps results found on a scaled image back to the original
 * coordinates. The termination check is polled between stages so a long scan can be stopped.
 */
package com.aspose.barcode.internal.datamatrix;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.termination.TerminationCheck;
import com.aspose.barcode.internal.drawing.FloatPoint;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.gridsampling.DetectionInput;
import com.aspose.barcode.internal.gridsampling.GridDetector;
import com.aspose.barcode.internal.gridsampling.GridSettings;
import com.aspose.barcode.internal.gridsampling.PatternValidator;
import com.aspose.barcode.internal.gridsampling.SymbolRectifier;
import com.aspose.barcode.internal.imaging.Contour;
import com.aspose.barcode.internal.imaging.CurveSimplifier;
import com.aspose.barcode.internal.imaging.ContourTracer;
import com.aspose.barcode.internal.geometry.ShortPoint;
import com.aspose.barcode.internal.numerics.Polygon;
import com.aspose.barcode.internal.locator.SearchRegionFactory;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.spatial.QuadTree;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.aztec.AztecDecoder;

import java.util.ArrayList;
import java.util.List;

class CandidateDecoder
{
    /**
     * Maps every point to (left + x * scale, top + y * scale); for example, with scale 4 and zero
     * offsets, (10, 20) becomes (40, 80). Results are new DecodedCandidate objects made by the
     * copy constructor, in input order, and an empty input gives an empty list. Each candidate
     * must have non-null points.
     */
    public static List<DecodedCandidate> offsetBlocks(List<DecodedCandidate> recognized, int left, int top, int scale)
    {
        List<DecodedCandidate> offset = new ArrayList<DecodedCandidate>();
        for (int j = 0; j < recognized.size(); j++)
        {
            DecodedCandidate candidate = new DecodedCandidate(recognized.get(j));
            offset.add(candidate);
            for (int i = 0; i < candidate.points.size(); i++)
            {
                candidate.points.setPoint(i, new IntPoint(left + candidate.points.getPoint(i).getX() * scale, top + candidate.points.getPoint(i).getY() * scale));
            }
        }
        return offset;
    }

    /**
     * Each stage consumes the previous stage's output, so the order cannot change. A bitmap with
     * no decodable candidate yields an empty list.
     */
    public static List<DecodedCandidate> recognizeAll(ByteBitmap bitmap, TerminationCheck terminationCheck)
    {
        List<DecodedCandidate> decoded = new ArrayList<DecodedCandidate>();

        terminationCheck.checkTerminated(true);

        List<List<ShortPoint>> traced = ContourTracer.findContours(bitmap, terminationCheck);

        terminationCheck.checkTerminated(true);

        List<Contour> contours = CurveSimplifier.simplifyAll(traced, terminationCheck);

        terminationCheck.checkTerminated(true);

        List<Contour> filtered = CurveSimplifier.filterSegments(contours, 14, 14.0);

        terminationCheck.checkTerminated(true);

        List<Candidate> candidates = CandidateFinder.find(filtered, terminationCheck);

        terminationCheck.checkTerminated(true);

        candidates = CandidateFilter.applyAll(candidates, bitmap, terminationCheck);

        terminationCheck.checkTerminated(true);

        // the edge index is built from the simplified contours, not the filtered ones
        decoded.addAll(decodeCandidates(candidates, bitmap, contours, terminationCheck));
        return decoded;
    }

    /**
     * Each candidate gives at most one result: decodeWithFinder runs only when the finder-free
     * path returns null. Failed candidates are dropped, and output order follows candidate order.
     */
    protected static List<DecodedCandidate> decodeCandidates(List<Candidate> candidates, ByteBitmap bitmap, List<Contour> contours, TerminationCheck terminationCheck)
    {
        List<DecodedCandidate> decodedCandidates = new ArrayList<DecodedCandidate>();

        terminationCheck.checkTerminated(true);

        // The edge index is built once, before the loop, and every decodeWithFinder call queries
        // this same index. It is built even when the candidate list is empty.
        QuadTree<EdgeSide> index = new QuadTree<EdgeSide>(EdgeSide.wrapEdges(contours));

        terminationCheck.checkTerminated(true);

        for (int i = 0; i < candidates.size(); i++)
        {
            terminationCheck.checkTerminated(true);

            DecodedCandidate decoded = null;

            DecodedCandidate decodedCandidate = decodeWithoutFinder(candidates.get(i), bitmap, terminationCheck);
            if (null != decodedCandidate)
            {
                decodedCandidates.add(decodedCandidate);
                continue;
            }

            terminationCheck.checkTerminated(true);

            decodedCandidate = decodeWithFinder(candidates.get(i), bitmap, index, terminationCheck);
            if (null != decodedCandidate)
            {
                decodedCandidates.add(decodedCandidate);
            }
        }

        terminationCheck.checkTerminated(true);

        return decodedCandidates;
    }

    /**
     * The region comes from createWithFinder, which also uses the edge index. Two samplings are
     * tried only when the detected edges pass isValid: transform-based sampling first, then
     * row-based sampling. The first decoded text wins, and null is returned otherwise, including
     * when the edges are invalid.
     */
    protected static DecodedCandidate decodeWithFinder(Candidate candidate, ByteBitmap bitmap, SpatialIndex<EdgeSide> index, TerminationCheck terminationCheck)
    {
        terminationCheck.checkTerminated(true);

        SearchRegion region = SearchRegionFactory.createWithFinder(candidate, bitmap, index);

        terminationCheck.checkTerminated(true);

        GridSettings edges = BarcodeEdgeDetector.detectEdges(region, bitmap);
        if (PatternValidator.isValid(edges))
        {
            // Only the detected origin is kept; the first two settings are fixed at 5.0 for both
            // samplings below.
            GridSettings stableEdges = new GridSettings(5.0, 5.0, edges.originX, edges.originY);

            terminationCheck.checkTerminated(true);

            ByteBitmap matrix = SymbolRectifier.sampleSymbolMatrix(region, SymbolRectifier.createDefaultTransform(region, stableEdges), bitmap);
            DecodedCandidate decoded = tryDecodeText(region.getQuad(), matrix);
            if (null != decoded)
            {
                return decoded;
            }

            terminationCheck.checkTerminated(true);

            // This fallback is reached when transform sampling did not decode. It rebuilds the
            // matrix row by row from a detection input made with the same settings.
            matrix = GridDetector.sampleRows(PatternValidator.createInput(region, bitmap, stableEdges, false, true), 1);
            decoded = tryDecodeText(region.getQuad(), matrix);
            if (null != decoded)
            {
                return decoded;
            }
        }
        return null;
    }

    /**
     * Tries up to three stages and returns the first decode. First, with valid edges: shifted
     * transforms, then row and column sampling. Second, with invalid edges: alternative settings
     * built from the origin. Third, when classifyOrientation returns 2: recomputed edges checked
     * with isValidAlt and decoded by tryDecodeRaw. Returns null when every stage fails.
     */
    protected static DecodedCandidate decodeWithoutFinder(Candidate candidate, ByteBitmap bitmap, TerminationCheck terminationCheck)
    {
        terminationCheck.checkTerminated(true);

        SearchRegion region = SearchRegionFactory.create(candidate, bitmap);
        Polygon quad = region.getQuad();

        GridSettings edges = null;
        ByteBitmap matrix = null;

        terminationCheck.checkTerminated(true);

        edges = BarcodeEdgeDetector.detectEdges(region, bitmap);
        if (PatternValidator.isValid(edges))
        {
            GridSettings stableEdges = new GridSettings(5.0, 5.0, edges.originX, edges.originY);
            DecodedCandidate decoded = null;
            SearchRegion region2 = null;


            terminationCheck.checkTerminated(true);

            decoded = decodeAround(region, stableEdges, bitmap);
            if (null != decoded)
            {
                return decoded;
            }

            terminationCheck.checkTerminated(true);

            // Row and column sampling share this one input, so the two attempts differ only in
            // sampling direction.
            DetectionInput input = PatternValidator.createInput(region, bitmap, stableEdges, false, true);
            decoded = tryDecodeText(quad, GridDetector.sampleRows(input, 1));
            if (null != decoded)
            {
                return decoded;
            }

            terminationCheck.checkTerminated(true);

            decoded = tryDecodeText(quad, GridDetector.sampleColumns(input, 1));
            if (null != decoded)
            {
                return decoded;
            }
        }

        // The edges are unchanged since the check above, so this branch and the first one never
        // both run.
        if (!PatternValidator.isValid(edges))
        {
            terminationCheck.checkTerminated(true);

            // Up to two alternative settings are kept, each only if it passes isValid, and they
            // are tried in the order added.
            List<GridSettings> alternativeEdgesList = new ArrayList<GridSettings>();
            // This alternative puts originX in both coordinate slots.
            GridSettings stableEdgesAlt = new GridSettings(5.0, 5.0, edges.originX, edges.originX);
            terminationCheck.checkTerminated(true);
            boolean tmp = PatternValidator.isValid(stableEdgesAlt);
            if (tmp)
            {
                alternativeEdgesList.add(stableEdgesAlt);
            }

            // This alternative puts originY in both coordinate slots.
            stableEdgesAlt = new GridSettings(5.0, 5.0, edges.originY, edges.originY);
            tmp = PatternValidator.isValid(stableEdgesAlt);
            if (tmp)
            {
                alternativeEdgesList.add(stableEdgesAlt);
            }

            for (int i = 0; i < alternativeEdgesList.size(); i++)
            {
                terminationCheck.checkTerminated(true);

                GridSettings alternativeEdges = alternativeEdgesList.get(i);
                matrix = SymbolRectifier.sampleSymbolMatrix(region, SymbolRectifier.createDefaultTransform(region, alternativeEdges), bitmap);
                DecodedCandidate decoded = tryDecodeText(quad, matrix);
                if (null != decoded)
                {
                    return decoded;
                }
            }
        }

        // Reached whenever the earlier stages returned nothing, whatever the first edge check
        // decided. The recomputed edges overwrite the ones found above.
        if (BarcodeEdgeDetector.classifyOrientation(region, bitmap) == 2)
        {
            terminationCheck.checkTerminated(true);

            edges = BarcodeEdgeDetector.computeEdges(region, bitmap, true, 2);

            terminationCheck.checkTerminated(true);

            if (PatternValidator.isValidAlt(edges))
            {
                terminationCheck.checkTerminated(true);

                GridSettings stableEdges = new GridSettings(5.0, 5.0, edges.originX, edges.originY);

                DecodedCandidate decoded = tryDecodeRaw(quad, SymbolRectifier.sampleSymbolMatrix(region, SymbolRectifier.createDefaultTransform(region, stableEdges), bitmap));
                if (null != decoded)
                {
                    return decoded;
                }
            }
        }

        return null;
    }

    /**
     * Tries five transforms in order: no shift first, then -1 and +1 along x, then -1 and +1 along
     * y. Each shift is passed with the edges and 5.0 to createTransform, and the first matrix that
     * decodes wins, so the unshifted one has priority.
     */
    protected static DecodedCandidate decodeAround(SearchRegion region, GridSettings edges, ByteBitmap bitmap)
    {
        Polygon quad = region.getQuad();
        FloatPoint[] dirs =
                {
                        new FloatPoint(0.0F, 0.0F),
                        new FloatPoint(-1.0F, 0.0F),
                        new FloatPoint(1.0F, 0.0F),
                        new FloatPoint(0.0F, -1.0F),
                        new FloatPoint(0.0F, 1.0F),
                };
        for (int i = 0; i < dirs.length; i++)
        {
            FloatPoint dir = dirs[i].copy();
            ByteBitmap matrix = SymbolRectifier.sampleSymbolMatrix(region, SymbolRectifier.createTransform(region, edges, 5.0, dir.getX(), dir.getY()), bitmap);
            DecodedCandidate decoded = tryDecodeText(quad, matrix);
            if (null != decoded)
            {
                return decoded;
            }
        }
        return null;
    }

    /**
     * Returns null when the matrix fails isValidBitMatrix or the text is empty per
     * StringUtil.isEmpty. Otherwise it returns a candidate bounded by quad.
     */
    protected static DecodedCandidate tryDecodeText(Polygon quad, ByteBitmap matrix)
    {
        if (!PatternValidator.isValidBitMatrix(matrix))
        {
            return null;
        }
        // aztec.AztecDecoder decodes the matrix as Data Matrix ECC 200 (false: a block that
        // Reed-Solomon cannot correct gives null); the result is marked as ascii. tryDecodeRaw uses
        // the ECC 000-140 DataMatrixDecoder instead.
        String decoded = AztecDecoder.decode(PatternValidator.toBoolMatrix(matrix), false);
        if (StringUtil.isEmpty(decoded))
        {
            return null;
        }
        DecodedCandidate decodedCandidate = new DecodedCandidate(decoded, quad);
        decodedCandidate.reversed = false;
        decodedCandidate.ascii = true;
        return decodedCandidate;
    }

    /**
     * Counterpart of tryDecodeText, used only by the last stage of decodeWithoutFinder. It
     * validates with isValidBitMatrixAlt and decodes with DataMatrixDecoder.decodeOrNull, and the
     * ascii flag records which of the two decoders produced the text.
     */
    protected static DecodedCandidate tryDecodeRaw(Polygon quad, ByteBitmap matrix)
    {
        if (!PatternValidator.isValidBitMatrixAlt(matrix))
        {
            return null;
        }
        String decoded = DataMatrixDecoder.decodeOrNull(PatternValidator.toBoolMatrix(matrix), false);
        if (StringUtil.isEmpty(decoded))
        {
            return null;
        }
        DecodedCandidate decodedCandidate = new DecodedCandidate(decoded, quad);
        decodedCandidate.reversed = false;
        decodedCandidate.ascii = false;
        return decodedCandidate;
    }
}
