/*
 * Sets the convolutional encoder to take two input bits per step through two 12-cell registers and
 * emit three output bits per step, and builds its generator tables in the constructor. encode
 * convolves from zero registers, then prepends the createPrefix elements and pads the result to an
 * odd square length via padToSquare. encodeRaw returns just the convolution; init and
 * encodeWithTail pass straight to the base implementations.
 */
package com.aspose.barcode.internal.convolution;

import java.util.ArrayList;
import java.util.List;

public class TrellisEncoder3x2 extends ConvolutionCoder implements TrellisCoder, Encodable {
    public TrellisEncoder3x2() { 
        setOutputCount(3);
        setStepSize(2);
        setRegisterLength(12);
        initTables(); 
    } 
    @Override public List<Byte> encode(List<Byte> data) {
        List<Byte> messageWithPrefix;
        // Five input bits take three steps, at indices 0, 2 and 4, and give nine code bits; on the
        // last step the second lane is shifted a 0.
        messageWithPrefix = encodeFromStart(data);
        prependPrefix(messageWithPrefix);
        padToSquare(messageWithPrefix);
        return messageWithPrefix; 
    } 
    @Override public List<Byte> createPrefix() {
        return new ArrayList<Byte>(bytesToList(new byte[]{})); 
    } 
    private static List<Byte> bytesToList(byte[] bytes) {
        List<Byte> result = new ArrayList<Byte>();
        for (byte each : bytes)
            result.add(Byte.valueOf(each));
        return result;
    } 
    public int getPeriod() { return getStepSize(); } 
    public List<List<Byte>> getTables() {
        List<List<Byte>> result;
        result = new ArrayList<List<Byte>>();
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{ }))) ;
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{ }))) ;
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{ }))) ;
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{ }))) ;
        return result; 
    } 
    public int getDepth() { return 3; } 
    private void initTables() { 
        // Cleared first so the list holds exactly the tables built here.
        getGenerators().clear();

        {
            {
                // The first table serves lane 0, the first input of each step, with one generator
                // per output; computeOutputBit reads each generator up to register cell 11.
                List<List<Byte>> currentShiftTable;
                currentShiftTable = new ArrayList<List<Byte>>();
                {
                    {
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{ })));
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{ }))); 
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{ }))); 
                        getGenerators().add(currentShiftTable);
                    } 
                } 
            } 
            {
                // The second table serves lane 1, the second input of each step; each of a step's
                // three output bits combines taps from both lanes.
                List<List<Byte>> currentShiftTable;
                currentShiftTable = new ArrayList<List<Byte>>();
                {
                    {
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{ }))); 
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{ }))); 
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{ }))); 
                        getGenerators().add(currentShiftTable);
                    } 
                } 
            } 
        } 
    } 
    @Override public int getDataLength() { return 16; } 
    @Override public int getCodeLength() { return 11; } 
    public List<Byte> encodeRaw(List<Byte> data) { return super.encodeFromStart(data); } 
    /**
     * init must run before this; the result starts with the stored tail.
     */
    @Override public List<Byte> encodeWithTail(List<Byte> data) { return super.encodeWithTail(data); } 
    @Override public void init(List<Byte> head, List<Byte> tail) { super.init(head, tail); } 
}
