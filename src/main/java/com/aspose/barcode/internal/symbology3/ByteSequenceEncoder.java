/*
 * Wraps an Encodable: setInput stores the bytes, copying a byte array into a new list but keeping
 * a given list by reference; encode passes them to the encoder; and getOutput returns the result,
 * which stays null until encode has run.
 */
package com.aspose.barcode.internal.symbology3;

import com.aspose.barcode.internal.convolution.Encodable;
import java.util.ArrayList;
import java.util.List;

public class ByteSequenceEncoder
{
	private List<Byte> input;
	private List<Byte> output;
	private Encodable encoder;

	public ByteSequenceEncoder(Encodable encoder)
	{
		this.encoder = encoder;
	}

	public void encode()
	{
		output = encoder.encode(input);
	}

	public void setInput(List<Byte> input)
	{
		this.input = input;
	}

	public void setInput(byte[] input)
	{
		this.input = new ArrayList<Byte>();
		for (int i = 0; i < input.length; i++)
			this.input.add(i, input[i]);
	}

	public List<Byte> getOutput()
	{
		return output;
	}
}
