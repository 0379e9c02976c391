/*
 * Configures the convolutional encoder for one input bit per step into a 14-cell register,
 * emitting four output bits per step, and fills the generator tables when constructed. encode
 * convolves from zero registers, prepends the createPrefix elements and pads to an odd square
 * length. encodeRaw skips the prefix and padding, and init and encodeWithTail delegate to the base
 * class.
 */
package com.aspose.barcode.internal.convolution;

import java.util.ArrayList;
import java.util.List;

public class TrellisEncoder4x1 extends ConvolutionCoder implements TrellisCoder, Encodable {
    public TrellisEncoder4x1() { 
        setOutputCount(4);
        setStepSize(1);
        setRegisterLength(14);
        initTables(); 
    } 
    @Override public List<Byte> encode(List<Byte> data) {
        List<Byte> messageWithPrefix;
        // Seven input bits give 28 code bits before the prefix and padding.
        messageWithPrefix = encodeFromStart(data);
        prependPrefix(messageWithPrefix);
        padToSquare(messageWithPrefix);
        return messageWithPrefix; 
    } 
    public int getPeriod() { return getStepSize(); } 
    @Override public List<Byte> createPrefix() {
        return new ArrayList<Byte>(bytesToList(new byte[]{ })); 
    } 
    private static List<Byte> bytesToList(byte[] bytes) {
        List<Byte> result = new ArrayList<Byte>();
        for (byte each : bytes)
            result.add(Byte.valueOf(each));
        return result;
    } 
    public List<List<Byte>> getTables() {
        List<List<Byte>> result;
        result = new ArrayList<List<Byte>>();
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{ }))) ;
         result.add(new ArrayList<Byte>(bytesToList(new byte[]{ }))) ;
        return result; 
    } 
    @Override public int getCodeLength() { return 1; } 
    @Override public int getDataLength() { return 4; } 
    public int getDepth() { return 4; } 
    private void initTables() { 
        getGenerators().clear();

        {
            {
                // A single table, since stepSize is 1, with four generators, one per output bit,
                // each read at register cells 0 to 13.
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
    public List<Byte> encodeRaw(List<Byte> data) { return super.encodeFromStart(data); } 
    /**
     * Requires a prior init; the output opens with the stored tail and resumes after head.size()
     * inputs.
     */
    @Override public List<Byte> encodeWithTail(List<Byte> data) { return super.encodeWithTail(data); } 
    @Override public void init(List<Byte> head, List<Byte> tail) { super.init(head, tail); } 
}
