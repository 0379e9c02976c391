package com.aspose.barcode.internal.codetext;

/**
 * Represents segment between start ans stop
 */
public class Segment {
    /**
     * Start of segment
     */
    private int start;

    /**
     * End of segment
     */
    private int end;

    /**
     * Get start of segment
     * @return start
     */
    public int getStart() {
        return start;
    }

    /**
     * Set start of segment
     * @param start Start
     */
    public void setStart(int start) {
        this.start = start;
    }

    /**
     * Get end of segment
     * @return end
     */
    public int getEnd() {
        return end;
    }

    /**
     * Set end of segment
     * @param end End
     */
    public void setEnd(int end) {
        this.end = end;
    }

    /**
     * Start and end are stored as given; callers treat end as the left edge of the gap after a
     * segment.
     */
    public Segment(int aStart, int aEnd) {
        start = aStart;
        end = aEnd;
    }
}
