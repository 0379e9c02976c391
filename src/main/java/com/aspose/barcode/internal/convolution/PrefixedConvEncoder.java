/*
 * Prepares a message without convolution: encode copies the input, puts the seven-element
 * createPrefix list in front and zero-pads to an odd square via padToSquare, leaving the caller's
 * list untouched.
 */
package com.aspose.barcode.internal.convolution;

import java.util.ArrayList;
import java.util.List;

public class PrefixedConvEncoder extends ConvolutionCoder implements Encodable {
    @Override public List<Byte> createPrefix() {
        return new ArrayList<Byte>(bytesToList(new byte[]{ (byte)0, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1, (byte)1 })); 
    } 
    private static List<Byte> bytesToList(byte[] bytes) {
        List<Byte> result = new ArrayList<Byte>();
        for (byte each : bytes)
            result.add(Byte.valueOf(each));
        return result;
    } 
    @Override public List<Byte> encode(List<Byte> data) {
        List<Byte> messageWithPrefix;
        messageWithPrefix = new ArrayList<Byte>(data);
        prependPrefix(messageWithPrefix);
        // Ten data elements plus the prefix make 17, which is padded to 25.
        padToSquare(messageWithPrefix);
        return messageWithPrefix; 
    } 
}
