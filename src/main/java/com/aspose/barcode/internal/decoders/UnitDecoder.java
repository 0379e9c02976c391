/*
 * Decodes fixed-size code units. Each step checks whether a whole unit remains, then reads its
 * bytes, which advances pos. It merges those bytes into one value in the configured byte order and
 * lets the subclass emit chars or fall back for that value.
 */
package com.aspose.barcode.internal.decoders;

public abstract class UnitDecoder extends CharDecoder {
    protected boolean bigEndian;

    protected UnitDecoder(boolean bigEndian, com.aspose.barcode.internal.encoding.DecoderFallback converter) {
        super(converter);
        this.bigEndian = bigEndian;
    }

    @Override
    protected void decodeUnit(DecodeBuffer buffer) {
        // A partial unit goes to storeRemaining, which moves pos to limit and so ends the decode
        // loop.
        if (!this.hasFullUnit(buffer)) {
            this.storeRemaining(buffer);
        }
        else {
            int unit = this.combineUnits(this.readUnit(buffer));
            this.reprocessLast(buffer, unit);
        }
    }

    protected abstract boolean hasFullUnit(DecodeBuffer buffer);

    protected abstract int[] readUnit(DecodeBuffer buffer);

    protected abstract int combineUnits(int[] units);

    protected abstract void reprocessLast(DecodeBuffer buffer, int unit);
}
