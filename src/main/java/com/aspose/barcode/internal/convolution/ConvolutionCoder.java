/*
 * Implements a convolutional encoder over bit lists, with stepSize shift registers of
 * registerLength cells each. Each step feeds stepSize input elements into the registers and emits
 * outputCount parity bits computed against the generator tables. encodeFromStart starts from
 * all-zero registers. init snapshots the registers together with a head and a tail. encodeWithTail
 * later restores that snapshot, starts its output with the tail and continues after the head.
 * Subclasses set the three sizes, fill the generators and supply createPrefix, which the base
 * version rejects by throwing.
 */
package com.aspose.barcode.internal.convolution;

import com.aspose.barcode.internal.runtime.NotImplementedException;

import java.util.ArrayList;
import java.util.List;

public class ConvolutionCoder { 
    protected byte[][] getState() { return state; } 
    protected void setState(byte[][] state) { this.state = state; } 
    private byte[][] savedState;
    private byte[][] state;
    private int outputCount;
    private int stepSize;
    private int registerLength;
    /**
     * Indexed [lane][output][register cell] by computeOutputBit, so it needs stepSize tables, each
     * with outputCount generators of at least registerLength entries.
     */
    private List<List<List<Byte>>> generators = new ArrayList<List<List<Byte>>>();
    private List<Byte> head;
    private List<Byte> tail;
    public ConvolutionCoder() { } 
    public int getOutputCount() { return outputCount; } 
    public void setOutputCount(int value) { outputCount = value; } 
    public int getStepSize() { return stepSize; } 
    public void setStepSize(int value) { stepSize = value; } 
    public int getRegisterLength() { return registerLength; } 
    public void setRegisterLength(int value) { registerLength = value; } 
    public List<List<List<Byte>>> getGenerators() { return generators; } 
    public void prependPrefix(List<Byte> data) { data.addAll(0, createPrefix()); } 
    public List<Byte> createPrefix() { throw new NotImplementedException("Heirs must override CreatePrefix method"); } 
    // pads with zeros until the length is the square of an odd number of at least 5
    public void padToSquare(List<Byte> data) {
        int matrixSize = 5;
        // Example: with 30 elements, 25 is below 30 so the side grows to 7; then 49 exceeds 30 and
        // 19 zeros are appended. An empty list gets 25 zeros.
        while (matrixSize * matrixSize != data.size()) {
            if (matrixSize * matrixSize < data.size()) 
                matrixSize += 2;
             else 
                data.add((byte)(0));
        } 
    } 
    public List<Byte> encodeFromStart(List<Byte> data) {
        List<Byte> daCopy;
        daCopy = new ArrayList<Byte>();
        daCopy.addAll(data);
        List<Byte> result;
        result = new ArrayList<Byte>();
        // Output length is ceil(n / stepSize) * outputCount; with stepSize 2 and outputCount 3,
        // five input bits take three steps and give nine bits.
        resetState(getRegisterLength(), getStepSize());
        for (int dataIndex = 0; dataIndex < daCopy.size(); dataIndex += getStepSize()) {
            shiftIn(dataIndex, daCopy);
            for (int outputIndex = 0; outputIndex < getOutputCount(); outputIndex++) {
                byte outputBit;
                outputBit = computeOutputBit(outputIndex);
                result.add(Byte.valueOf(outputBit));
            } 
        } 
        return result; 
    } 
    public List<Byte> encodeWithTail(List<Byte> data) {
        List<Byte> daCopy;
        daCopy = new ArrayList<Byte>(data);
        List<Byte> result;
        result = new ArrayList<Byte>(tail);
        // Needs a prior init call, and the existing state arrays must be at least as large as the
        // snapshot being copied into them.
        for (int i = 0; i < savedState.length; i++)
            for (int j = 0; j < savedState[i].length; j++)
                getState()[i][j] = savedState[i][j];
        // The first head.size() input elements are not shifted in; the registers start from the
        // restored snapshot instead.
        for (int dataIndex = head.size(); dataIndex < daCopy.size(); dataIndex += getStepSize()) {
            shiftIn(dataIndex, daCopy);
            for (int outputIndex = 0; outputIndex < getOutputCount(); outputIndex++) {
                byte outputBit;
                outputBit = computeOutputBit(outputIndex);
                result.add(Byte.valueOf(outputBit));
            } 
        } 
        return result; 
    } 
    public void init(List<Byte> head, List<Byte> tail) {
        this.head = new ArrayList<Byte>(head);
        this.tail = new ArrayList<Byte>(tail);
        // Deep copy, so later encodes that overwrite the registers leave the snapshot intact;
        // state must already exist, for example after an encodeFromStart call.
        savedState = new byte[getState().length][];
        for (int k = 0; k < getState().length; k++) {
            savedState[k] = new byte[getState()[k].length];
            for (int l = 0; l < getState()[k].length; l++) {
                savedState[k][l] = getState()[k][l];
            } 
        } 
    } 
    protected void resetState(int regLen, int chunkSize) { 
        setState(new byte[chunkSize][]);
        for (int i = 0; i < chunkSize; i++) {
            getState()[i] = new byte[regLen];
            for (int j = 0; j < regLen; j++) 
                getState()[i][j] = 0;
        } 
    } 
    // parity of the register contents weighted by the generator of the given output
    protected byte computeOutputBit(int outputIndex) {
        int x;
        x = 0;
        for (int i = 0; i < getStepSize(); i++)
            for (int j = 0; j < getRegisterLength(); j++)
                x += ((0xFF & getState()[i][j]) * (0xFF & generators.get(i).get(outputIndex).get(j).byteValue()));
        // The 0xFF masks read both bytes as unsigned and x is never negative; three matching taps
        // give x = 3 and an output bit of 1.
        return (byte)(x % 2);
    } 
    protected void shiftIn(int element, List<Byte> daList) {
        for (int i = 0; i < getStepSize(); i++) { 
            for (int j = getRegisterLength() - 1; j > 0; j--) 
                getState()[i][j] = getState()[i][j - 1];
            // Past the end of the list a lane takes 0: with stepSize 2, element 4 and five inputs,
            // lane 0 gets data[4] and lane 1 gets 0.
            if (element + i < daList.size()) 
                getState()[i][0] = daList.get(element + i).byteValue();
             else 
                getState()[i][0] = 0;
        } 
    } 
}
