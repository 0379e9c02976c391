/*
 * Holds the float sizes, margins, paddings and text dimensions, three points and several integer
 * counts that describe one barcode image to be drawn. It does no computation of its own. Every
 * value is written and read through plain setters and getters, so whatever fills these fields must
 * do so before drawing code reads them, and every number starts at zero. The points are mutable
 * FloatSize instances that are filled by copying rather than replaced. SimpleBarcodeMetrics
 * supplies a concrete subclass without adding members.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.drawing.FloatSize;

/**
 * Provides storage for the numeric and geometric characteristics of barcode image to be drawn.
 */
abstract class BarcodeMetrics {
    /**
     * All float fields are stored exactly as set, with no clamping, rounding or unit conversion,
     * so negative or NaN values pass through unchanged to readers.
     */
    private float leftMargin;
    private float rightMargin;
    private float topMargin;
    private float bottomMargin;
    private float labelSpacing;
    private float barHeight;
    private float barWidth;
    private float fontSize;
    private float textSpacing;
    private float lineSpacing;
    private float gapWidth;
    private float guardHeight;
    private float guardWidth;
    private float textHeight;
    private float textWidth;
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    private float paddingBottom;
    private float extraWidth;
    private float extraHeight;
    private float baselineOffset;
    /**
     * Each point is allocated once per instance at (0, 0) and kept for its life. The copy methods
     * write into this object instead of swapping it, so a reference taken earlier from a getter
     * still sees later values.
     */
    private FloatSize startPoint = new FloatSize(0.0F, 0.0F);
    private FloatSize endPoint = new FloatSize(0.0F, 0.0F);
    private FloatSize centerPoint = new FloatSize(0.0F, 0.0F);
    /**
     * These five counts are public, so code can change them directly as well as through their
     * setters. Both routes write the same field, and no range check applies, so negative counts
     * are stored as given.
     */
    public int rowIndex;
    public int columnCount;
    public int moduleCount;
    public int checkCount;
    public int quietZone;
    /**
     * Read back through getHeight rather than a matching getTotalHeight, so the getter and setter
     * names differ.
     */
    private float totalHeight;

    public float getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(float value) {
        leftMargin = value;
    }

    public float getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(float value) {
        rightMargin = value;
    }

    public float getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(float value) {
        topMargin = value;
    }

    public float getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(float value) {
        bottomMargin = value;
    }

    public float getLabelSpacing() {
        return labelSpacing;
    }

    public void setLabelSpacing(float value) {
        labelSpacing = value;
    }

    public float getBarHeight() {
        return barHeight;
    }

    public void setBarHeight(float value) {
        barHeight = value;
    }

    public float getBarWidth() {
        return barWidth;
    }

    public void setBarWidth(float value) {
        barWidth = value;
    }

    public float getFontSize() {
        return fontSize;
    }

    public void setFontSize(float value) {
        fontSize = value;
    }

    public float getTextSpacing() {
        return textSpacing;
    }

    public void setTextSpacing(float value) {
        textSpacing = value;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float value) {
        lineSpacing = value;
    }

    public float getGapWidth() {
        return gapWidth;
    }

    public void setGapWidth(float value) {
        gapWidth = value;
    }

    public float getGuardHeight() {
        return guardHeight;
    }

    public void setGuardHeight(float value) {
        guardHeight = value;
    }

    public float getGuardWidth() {
        return guardWidth;
    }

    public void setGuardWidth(float value) {
        guardWidth = value;
    }

    public float getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(float value) {
        textHeight = value;
    }

    public float getTextWidth() {
        return textWidth;
    }

    public void setTextWidth(float value) {
        textWidth = value;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public void setPaddingLeft(float value) {
        paddingLeft = value;
    }

    public float getPaddingRight() {
        return paddingRight;
    }

    public void setPaddingRight(float value) {
        paddingRight = value;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(float value) {
        paddingTop = value;
    }

    public float getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(float value) {
        paddingBottom = value;
    }

    public float getExtraWidth() {
        return extraWidth;
    }

    public void setExtraWidth(float value) {
        extraWidth = value;
    }

    public float getExtraHeight() {
        return extraHeight;
    }

    public void setExtraHeight(float value) {
        extraHeight = value;
    }

    public float getBaselineOffset() {
        return baselineOffset;
    }

    public void setBaselineOffset(float value) {
        baselineOffset = value;
    }

    /**
     * Returns the stored instance itself, not a copy, so changing the returned object changes
     * these metrics.
     */
    public FloatSize getStartPoint() {
        return startPoint;
    }

    /**
     * Copies from source into startPoint, overwriting the stored point, as do the two methods
     * below.
     */
    public void copyStartPointFrom(FloatSize source) {
        source.copyTo(startPoint);
    }

    public FloatSize getEndPoint() {
        return endPoint;
    }

    public void copyEndPointFrom(FloatSize source) {
        source.copyTo(endPoint);
    }

    public FloatSize getCenterPoint() {
        return centerPoint;
    }

    public void copyCenterPointFrom(FloatSize source) {
        source.copyTo(centerPoint);
    }

    /**
     * Returns the public field, so a direct write to rowIndex shows up here too.
     */
    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int value) {
        rowIndex = value;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int value) {
        columnCount = value;
    }

    public int getModuleCount() {
        return moduleCount;
    }

    public void setModuleCount(int value) {
        moduleCount = value;
    }

    public int getCheckCount() {
        return checkCount;
    }

    public void setCheckCount(int value) {
        checkCount = value;
    }

    public int getQuietZone() {
        return quietZone;
    }

    public void setQuietZone(int value) {
        quietZone = value;
    }

    /**
     * Returns the value last passed to setTotalHeight, zero until then; it is not summed from bar
     * height, margins or paddings.
     */
    public float getHeight() {
        return totalHeight;
    }
    public void setTotalHeight(float totalHeight) {
        this.totalHeight = totalHeight;
    }
}
