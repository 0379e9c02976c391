/*
 * Checks that a square sampled bit matrix carries an Aztec bullseye at its center, turns the
 * matrix upright, then reads and error-corrects the mode message ring around the bullseye.
 * Everything runs in the constructor in a fixed order: size checks, bullseye check,
 * correctRotation, then decodeModeMessage. The corner getters depend only on the matrix center and
 * a mode-dependent offset, so they stay valid after rotation because the matrix is square. When
 * the mode message decodes only after XOR masking, mode becomes 2 and fallbackCode is set, and
 * layers, dataCodewords and codewordSize keep their defaults.
 */
package com.aspose.barcode.internal.aztec2;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.PolynomialDecoder;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ObjectConverter;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.drawing.IntPoint;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.decoding.BitMatrix;
import com.aspose.barcode.internal.imaging.Quad;

public class AztecCode
{
    private BitMatrix matrix;

    public BitMatrix getMatrix()
    {
        return matrix;
    }

    private int mode;

    public int getMode()
    {
        return mode;
    }

    public IntPoint getCenter()
    {
        // The constructor only accepts odd widths and heights, so this is the exact middle module;
        // for a 15x15 matrix the center is (7,7).
        return new IntPoint((matrix.getWidth() - 1) / 2, (matrix.getHeight() - 1) / 2);
    }

    public IntPoint getTopLeft()
    {
        return new IntPoint(getCenter().getX() - getCornerOffset(), getCenter().getY() - getCornerOffset());
    }

    public IntPoint getTopRight()
    {
        return new IntPoint(getCenter().getX() + getCornerOffset(), getCenter().getY() - getCornerOffset());
    }

    public IntPoint getBottomLeft()
    {
        return new IntPoint(getCenter().getX() - getCornerOffset(), getCenter().getY() + getCornerOffset());
    }

    public IntPoint getBottomRight()
    {
        return new IntPoint(getCenter().getX() + getCornerOffset(), getCenter().getY() + getCornerOffset());
    }

    /**
     * Distance from the center to each corner of the square that the mode message ring surrounds:
     * 4 for compact, 6 for full, and 0 for any other mode. A 15x15 compact symbol therefore has
     * its top-left corner at (3,3).
     */
    private int getCornerOffset()
    {
        int offset = 0;
        if (getMode() == 1)
            offset = 6;
        if (getMode() == 0)
            offset = 4;
        return offset;
    }

    private int layers = 1;

    public int getLayers()
    {
        return layers;
    }

    /**
     * Stays -1 until decodeModeMessage parses it from the corrected mode message.
     */
    private int dataCodewords = -1;

    private int getDataCodewords()
    {
        return dataCodewords;
    }

    /**
     * Stays -1 until decodeModeMessage sets it from LayerTable.findTotalBits.
     */
    private int codewordSize = -1;

    private int getCodewordSize()
    {
        return codewordSize;
    }

    /**
     * Before the mode message is parsed, or after the masked fallback, both operands are -1 and
     * this returns 0.
     */
    public int getEccCount()
    {
        return getCodewordSize() - getDataCodewords();
    }

    /**
     * Stays -1 unless the masked retry in decodeModeMessage succeeds.
     */
    private int fallbackCode = -1;

    public int getFallbackCode()
    {
        return this.fallbackCode;
    }

    private boolean isCompact()
    {
        return getMode() == 0;
    }

    public boolean isFullMode()
    {
        return getMode() == 1;
    }

    public boolean isRectangular()
    {
        return getMode() == 2;
    }

    private float rotation;

    public float getRotation()
    {
        return rotation;
    }

    private float confidence;

    public float getConfidence()
    {
        return confidence;
    }

    public void setConfidence(float value)
    {
        confidence = value;
    }

    private final Quad hints;

    public Quad getHints()
    {
        return hints;
    }

    public AztecCode(BitMatrix bitMatrix, int mode, Quad hints)
    {
        if (bitMatrix == null)
            throw new ArgumentNullException("bitMatrix", "Bit Matrix is null");
        // Accepts a square matrix from 15 to 151 modules wide, or exactly 11x11; anything else is
        // rejected before the bullseye is probed.
        if (!(bitMatrix.getWidth() == bitMatrix.getHeight() && bitMatrix.getWidth() >= 15 && bitMatrix.getHeight() >= 15 && bitMatrix.getWidth() <= 151 && bitMatrix.getHeight() <= 151) &&
                !(bitMatrix.getWidth() == 11 && bitMatrix.getHeight() == 11))
            throw new ArgumentException("Bit Matrix has incorrect size");
        if (!(((bitMatrix.getWidth() & 1) == 1) && ((bitMatrix.getHeight() & 1) == 1)))
            throw new ArgumentException("Bit Matrix has incorrect size");

        matrix = bitMatrix;
        this.hints = new Quad(hints);
        // Only modes 0 and 1 are accepted here; mode 2 can appear only later, through the masked
        // mode-message retry.
        switch (mode)
        {
            case 0:
            case 1:
            {
                this.mode = mode;
                int errors = 0;
                int count = 0;

                // the center module must be set
                errors += (matrix.getBit(getCenter().getX(), getCenter().getY()) == 1 ? 0 : 1);
                // Each probe adds 1 to count: 1 for the center, 12 for the first ring (3
                // iterations of 4 checks) and 20 for the second ring (5 of 4). The corner modules
                // are probed twice.
                count++;

                // the first ring around the center must be clear
                for (int i = -1; i <= 1; i++)
                {
                    errors += (matrix.getBit(getCenter().getX() + i, getCenter().getY() - 1) == 0 ? 0 : 1);
                    count++;
                    errors += (matrix.getBit(getCenter().getX() + i, getCenter().getY() + 1) == 0 ? 0 : 1);
                    count++;
                    errors += (matrix.getBit(getCenter().getX() - 1, getCenter().getY() + i) == 0 ? 0 : 1);
                    count++;
                    errors += (matrix.getBit(getCenter().getX() + 1, getCenter().getY() + i) == 0 ? 0 : 1);
                    count++;
                }
                // the second ring around the center must be set
                for (int i = -2; i <= 2; i++)
                {
                    errors += (matrix.getBit(getCenter().getX() + i, getCenter().getY() - 2) == 1 ? 0 : 1);
                    count++;
                    errors += (matrix.getBit(getCenter().getX() + i, getCenter().getY() + 2) == 1 ? 0 : 1);
                    count++;
                    errors += (matrix.getBit(getCenter().getX() - 2, getCenter().getY() + i) == 1 ? 0 : 1);
                    count++;
                    errors += (matrix.getBit(getCenter().getX() + 2, getCenter().getY() + i) == 1 ? 0 : 1);
                    count++;
                }

                // With 33 probes the limit is 3.3, so at most 3 mismatched modules are tolerated.
                if (errors > count * 0.1)
                {
                    throw new BarCodeRecognitionException("Aztec target is incorrect.");
                }

                // Must run before decodeModeMessage, which reads the ring at fixed positions that
                // assume the upright orientation.
                correctRotation();
                decodeModeMessage();
                break;
            }
            default:
                throw new BarCodeRecognitionException("Unsupported Aztec mode.");
        }
    }

    public AztecCode(BitMatrix bitMatrix, int mode, Quad hints, float confidence)
    {
        this(bitMatrix, mode, hints);
        this.confidence = confidence;
    }

    private void decodeModeMessage()
    {
        // Reads the ring one module outside the corners: the left column downward, the bottom row
        // rightward, the right column upward, then the top row leftward. Compact gives 7 bits per
        // side, 28 in all. Full mode skips the center row or column on each side, leaving 10 bits
        // per side and 40 in all.
        DecodedText modeMessage = new DecodedText();

        for (int i = getTopLeft().getY() + 1; i < getBottomLeft().getY(); i++)
        {
            if (!isFullMode() || i != getCenter().getY())
                modeMessage.appendNumber(matrix.getBit(getTopLeft().getX() - 1, i));
        }
        for (int i = getBottomLeft().getX() + 1; i < getBottomRight().getX(); i++)
        {
            if (!isFullMode() || i != getCenter().getX())
                modeMessage.appendNumber(matrix.getBit(i, getBottomRight().getY() + 1));
        }

        for (int i = getBottomRight().getY() - 1; i > getTopRight().getY(); i--)
        {
            if (!isFullMode() || i != getCenter().getY())
                modeMessage.appendNumber(matrix.getBit(getTopRight().getX() + 1, i));
        }
        for (int i = getTopRight().getX() - 1; i > getTopLeft().getX(); i--)
        {
            if (!isFullMode() || i != getCenter().getX())
                modeMessage.appendNumber(matrix.getBit(i, getTopRight().getY() - 1));
        }

        // These are word counts of 4 bits each: 10 words for full, 7 for compact. The second
        // argument passed to decode is messageSize - ecPerWord, which is 6 for full and 5 for
        // compact.
        int messageSize = 10;
        int ecPerWord = 4;

        if (isCompact())
        {
            messageSize = 7;
            ecPerWord = 2;
        }

        int[] data = new int[messageSize];
        // Packs each group of 4 bits most significant bit first, so "1011" becomes 8+2+1 = 11.
        for (int m = 0; m < messageSize; m++)
        {
            for (int n = 0; n < 4; n++)
            {
                if (modeMessage.charAt(m * 4 + n) == '1')
                    data[m] += 0x08 >> n;
            }
        }
        int numDataCodeWords = messageSize - ecPerWord;
        GaloisField galois = GaloisField.forModeMessage();
        PolynomialDecoder decoder = new PolynomialDecoder(galois);

        // A null result means the words could not be corrected.
        int[] result = decoder.decode(data, numDataCodeWords);
        if (result == null)
        {
            // retry with the words masked; success marks a rectangular symbol
            for (int idx = 0; idx < data.length; idx++)
            {
                // XORs every word with 0x0a and retries once. If this also fails, recognition
                // aborts.
                data[idx] ^= 0x0a;
            }
            result = decoder.decode(data, numDataCodeWords);
            if (result == null)
                throw new BarCodeRecognitionException("Can't get corrected code words.");
            mode = 2;
            // Combines the first two corrected words as high and low nibble; words 3 and 5 give
            // 3*16+5 = 53. The early return skips layer parsing.
            fallbackCode = (result[0] << 4) + result[1];
            return;
        }

        // Expands the corrected words back into a bit string, most significant bit first, so the
        // fields can be cut by position.
        modeMessage = new DecodedText();

        for (int a = 0; a < messageSize; a++)
        {
            for (int b = 0; b < 4; b++)
            {
                modeMessage.append((((result[a]) & (0x08 >> b)) != 0) ? '1' : '0');
            }
        }

        String messages = modeMessage.toString();

        if (isFullMode())
        {
            // Each field is parsed as binary and incremented, so a layer field "00010" yields 3
            // layers.
            layers = ObjectConverter.parseInt32(StringUtil.substring(messages, 0, 5), 2) + 1;
            dataCodewords = ObjectConverter.parseInt32(StringUtil.substring(messages, 5, 11), 2) + 1;
        }
        if (isCompact())
        {
            layers = ObjectConverter.parseInt32(StringUtil.substring(messages, 0, 2), 2) + 1;
            dataCodewords = ObjectConverter.parseInt32(StringUtil.substring(messages, 2, 6), 2) + 1;
        }

        // Depends on both the parsed layer count and the matrix height.
        codewordSize = LayerTable.findTotalBits(layers, matrix.getHeight());

        // Rejects the symbol if any derived value is non-positive or fewer than 3 error-correction
        // codewords remain.
        if (!(layers > 0 && dataCodewords > 0 && codewordSize > 0 && getEccCount() >= 3))
            throw new ArgumentException("Bit Matrix is incorrect");
    }

    /**
     * Counts the set modules among three neighbours just outside the top-left corner: diagonal,
     * above and left. A count of 0, 1 or 2 selects a rotation of 90, 180 or 270 degrees, and 3
     * leaves the matrix unchanged. The applied angle is kept in rotation.
     */
    private void correctRotation()
    {
        // count the set modules next to the top-left corner to find the orientation
        int orientation = 0;
        if (matrix.get(getCenter().getX() - 1 - getCornerOffset(), getCenter().getY() - 1 - getCornerOffset()))
            orientation++;
        if (matrix.get(getCenter().getX() - getCornerOffset(), getCenter().getY() - 1 - getCornerOffset()))
            orientation++;
        if (matrix.get(getCenter().getX() - 1 - getCornerOffset(), getCenter().getY() - getCornerOffset()))
            orientation++;

        switch (orientation)
        {
            case 0:
                rotation = 90;
                matrix = rotate90(matrix);
                return;
            case 1:
                rotation = 180;
                matrix = rotate180(matrix);
                return;
            case 2:
                rotation = 270;
                matrix = rotate270(matrix);
                return;
            default:
                return;
        }
    }

    /**
     * Writes the source module (x, h-y-1) to target (y, x). The constructor guarantees a square
     * matrix, so width and height are interchangeable here.
     */
    private static BitMatrix rotate90(BitMatrix mat)
    {
        int w = mat.getWidth(), h = mat.getHeight();
        BitMatrix rotated = new BitMatrix(mat.getWidth(), mat.getHeight());
        for (int x = 0; x < w; x++)
        {
            for (int y = 0; y < h; y++)
            {
                rotated.setValue(y, x, mat.get(x, h - y - 1));
            }
        }
        return rotated;
    }

    /**
     * Mirrors both axes: source (w-x-1, h-y-1) goes to target (x, y). In a 15x15 matrix, (0,0)
     * receives the module at (14,14).
     */
    private static BitMatrix rotate180(BitMatrix mat)
    {
        int w = mat.getWidth(), h = mat.getHeight();
        BitMatrix rotated = new BitMatrix(mat.getHeight(), mat.getWidth());
        for (int x = 0; x < w; x++)
        {
            for (int y = 0; y < h; y++)
            {
                rotated.setValue(x, y, mat.get(w - x - 1, h - y - 1));
            }
        }
        return rotated;
    }

    /**
     * Writes the source module (w-x-1, y) to target (y, x), the inverse of the mapping used by
     * rotate90.
     */
    private static BitMatrix rotate270(BitMatrix mat)
    {
        int w = mat.getWidth(), h = mat.getHeight();
        BitMatrix rotated = new BitMatrix(mat.getWidth(), mat.getHeight());
        for (int x = 0; x < w; x++)
        {
            for (int y = 0; y < h; y++)
            {
                rotated.setValue(y, x, mat.get(w - x - 1, y));
            }
        }
        return rotated;
    }
}
