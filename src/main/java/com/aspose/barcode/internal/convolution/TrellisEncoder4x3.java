/*
 * Configures the convolutional encoder to take three input bits per step through three 4-cell
 * registers and emit four output bits per step, building its generator tables in the constructor.
 * encode convolves from zero registers, prepends the createPrefix elements and pads to an odd
 * square via padToSquare; encodeRaw gives the bare convolution. init snapshots the registers, head
 * and tail for a later encodeWithTail, which restores that snapshot and starts its output with the
 * tail.
 */
package com.aspose.barcode.internal.convolution;

import java.util.ArrayList;
import java.util.List;

public class TrellisEncoder4x3 extends ConvolutionCoder implements TrellisCoder, Encodable {
    public TrellisEncoder4x3() { 
        setOutputCount(4);
        setStepSize(3);
        setRegisterLength(4);
        initTables(); 
    } 
    public List<List<Byte>> getTables(){
        List<List<Byte>> result;
        result = new ArrayList<List<Byte>>();
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{  }))) ;
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{  }))) ;
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{  }))) ;
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{  }))) ;
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{  }))) ;
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{  }))) ;
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{  }))) ;
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{  }))) ;
        return result; 
    } 
    private static List<Byte> bytesToList(byte[] bytes) {
        List<Byte> result = new ArrayList<Byte>();
        for (byte each : bytes)
            result.add(Byte.valueOf(each));
        return result;
    } 
    public int getDepth() { return 4; } 
    public int getPeriod() { return getStepSize(); } 
    @Override public List<Byte> createPrefix() {
        return new ArrayList<Byte>(bytesToList(new byte[]{  })); 
    } 
    public List<Byte> encode(List<Byte> data) {
        List<Byte> messageWithPrefix;
        // Seven input bits take three steps, at indices 0, 3 and 6, and give twelve code bits; on
        // the last step lanes 1 and 2 are shifted zeros.
        messageWithPrefix = encodeFromStart(data);
        prependPrefix(messageWithPrefix);
        padToSquare(messageWithPrefix);
        return messageWithPrefix; 
    } 
    /**
     * Protected, so a subclass can override it; because the constructor calls it, an override runs
     * before that subclass's field initialisers.
     */
    protected void initTables() { 
        getGenerators().clear();

        {
            {
                // The table for lane 0, the first input of each step, holds one generator per
                // output bit, each read at register cells 0 to 3.
                List<List<Byte>> currentShiftTable;
                currentShiftTable = new ArrayList<List<Byte>>();
                {
                    {
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{})));
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{}))); 
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{}))); 
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{}))); 
                        getGenerators().add(currentShiftTable);
                    } 
                } 
            } 
            {
                // The table for lane 1, the second input of each step.
                List<List<Byte>> currentShiftTable;
                currentShiftTable = new ArrayList<List<Byte>>();
                {
                    {
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{}))); 
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{}))); 
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{}))); 
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{}))); 
                        getGenerators().add(currentShiftTable);
                    } 
                } 
            } 
            {
                // The table for lane 2; every output bit sums taps over all three lanes before the
                // parity is taken.
                List<List<Byte>> currentShiftTable;
                currentShiftTable = new ArrayList<List<Byte>>();
                {
                    {
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{}))); 
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{}))); 
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{}))); 
                        currentShiftTable.add(new ArrayList<Byte>(bytesToList(new byte[]{}))); 
                        getGenerators().add(currentShiftTable);
                    } 
                } 
            } 
        } 
    } 
    @Override public int getDataLength() { return 31; } 
    @Override public int getCodeLength() { return 20; } 
    /**
     * Unlike encode, no prefix or padding is added.
     */
    public List<Byte> encodeRaw(List<Byte> data) { return super.encodeFromStart(data); } 
    @Override public List<Byte> encodeWithTail(List<Byte> data) { return super.encodeWithTail(data); } 
    @Override public void init(List<Byte> head, List<Byte> tail) { super.init(head, tail); } 
}
