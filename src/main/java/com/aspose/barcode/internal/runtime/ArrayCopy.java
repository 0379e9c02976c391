/*
 * Copies a range of bytes between the arrays wrapped by NetArray objects, and reports an array's
 * total size in bytes. Offsets and count are always byte positions, whatever the element type.
 * When both arrays share an element type and the range is either byte-typed or aligned to whole
 * elements, the copy becomes one System.arraycopy over elements. Otherwise both arrays are mapped
 * to byte buffers, copied byte by byte, and the destination is written back.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.util.MappedByteArray;

import java.nio.ByteBuffer;

public class ArrayCopy {
	/**
	 * A count of zero returns once the argument checks pass, without looking at either array.
	 */
	public static void copy(NetArray src, int srcOffset, NetArray dst, int dstOffset, int count){
		if(src == null)
			throw new ArgumentNullException("src");
		if(dst == null)
			throw new ArgumentNullException("dst");
		if(srcOffset < 0)
			throw new ArgumentOutOfRangeException("srcOffset", "Non-negative number required.");
		if(dstOffset < 0)
			throw new ArgumentOutOfRangeException("dstOffset", "Non-negative number required.");
		if(count < 0)
			throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
		if(count == 0)
			return;
		Object srcObj = NetArray.getUnderlying(src);
		Object dstObj = NetArray.getUnderlying(dst);
		MappedByteArray.ElementType srcElementType = MappedByteArray.elementTypeOf(MappedByteArray.getElementClass(srcObj));
		MappedByteArray.ElementType dstElementType = MappedByteArray.elementTypeOf(MappedByteArray.getElementClass(dstObj));
		int srcElementSize = MappedByteArray.sizeOf(srcElementType);
		int dstElementSize = MappedByteArray.sizeOf(dstElementType);
		// use faster copy
		if(srcElementType.equals(dstElementType) && (srcElementType.equals(MappedByteArray.ElementType.ByteObject) || srcElementType.equals(MappedByteArray.ElementType.BytePrimitive) || 
				(srcOffset % srcElementSize == 0 && dstOffset % dstElementSize == 0 && count % srcElementSize == 0))){
			copyBlock(srcObj, srcOffset, dstObj, dstOffset, count, srcElementSize);
			return;
		}
		// otherwise copy byte by byte through buffers mapped over both arrays
		MappedByteArray srcMappedByteArray = MappedByteArray.map(srcObj, srcOffset, count, srcElementType, srcElementSize);
		MappedByteArray dstMappedByteArray = MappedByteArray.map(dstObj, dstOffset, count, dstElementType, dstElementSize);
		ByteBuffer srcBuff = srcMappedByteArray.getBuffer();
		ByteBuffer dstBuff = dstMappedByteArray.getBuffer();
		// Buffer positions are counted inside the mapped region, so each requested byte offset is
		// shifted by that region's start offset.
		dstBuff.position(dstOffset - dstMappedByteArray.getStartOffset());
		srcBuff.position(srcOffset - srcMappedByteArray.getStartOffset());
		for(int i = 0; i < count; i++)
			dstBuff.put(srcBuff.get());
		// Only the destination is written back after the loop; the source buffer is only read.
		dstMappedByteArray.writeBack();
	}
	private static void copyBlock(Object src, int srcOffset, Object dst, int dstOffset, int count, int elementSize){
		// Both ranges are checked in byte terms before the element copy runs.
		MappedByteArray.checkRange(src, srcOffset, count, elementSize);
		MappedByteArray.checkRange(dst, dstOffset, count, elementSize);
		// Byte values are turned into element units by division. For example, with an element size
		// of 4, srcOffset 8, dstOffset 4 and count 12 become source index 2, destination index 1
		// and 3 elements.
		System.arraycopy(src, srcOffset / elementSize, dst, dstOffset / elementSize, count / elementSize);
	}
	/**
	 * Throws ArgumentException when computeByteCount returns -1, which happens when the innermost
	 * element type is not primitive.
	 */
	public static int getByteCount(NetArray array){
		if(array == null)
			throw new ArgumentNullException("array");
		int byteCount = computeByteCount(array);
		if(byteCount < 0)
			throw new ArgumentException("Object must be an array of primitives.");
		return byteCount;
	}
	private static int computeByteCount(NetArray array){
		Class clazz = NetArray.getUnderlying(array).getClass();
		// Nested arrays are unwrapped down to their innermost component type, so an int[][] is
		// sized by its int elements.
		while(clazz.isArray())
			clazz = clazz.getComponentType();
		MappedByteArray.ElementType elementType = MappedByteArray.elementTypeOf(clazz);
		// The result is getLength() times the element size; for example, a length of 10 with
		// 4-byte elements gives 40. Object elements yield the -1 sentinel.
		return elementType == MappedByteArray.ElementType.Object? -1 : array.getLength() * MappedByteArray.sizeOf(elementType);
	}
	}
