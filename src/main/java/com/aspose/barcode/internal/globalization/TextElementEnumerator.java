/*
 * Walks a string's text elements one at a time, starting from a given offset. hasNext does the
 * work: it finds the next element with TextElements.getTextElement and caches it. next only
 * returns that cached element and does not advance. Callers must call hasNext exactly once before
 * each next; an extra call to hasNext skips an element.
 */
package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.queue.NetEnumerator;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NotSupportedException;
import com.aspose.barcode.internal.runtime.StringUtil;

/** 
  
 The TextElementEnumerator class is used to iterate the text elements of a string.
*/
@ArrayMarker
public class TextElementEnumerator implements NetEnumerator
{
    /**
     * Index, within the substring, of the last character of the current element; -1 before the
     * first element.
     */
    private int index = -1;
    private int start;
    private int length;
    private String text;
    private String current;

    TextElementEnumerator(String str, int off)
    {
        // length holds the starting offset, not a length; getEndIndex adds it back to map
        // substring positions onto the original string.
        length = off;
        text = StringUtil.substring(str, off);
        current = null;
    }

    @Override
    public Object next()
    {
        if (current == null)
        {
            throw new InvalidOperationException();
        }
        return current;
    }

    public int getEndIndex()
    {
        if (current == null)
        {
            throw new InvalidOperationException();
        }
        // Returns the current element's start within the substring plus the offset, which is its
        // position in the original string.
        return start + length;
    }

    @Override
    public boolean hasNext()
    {
        // The next element begins one past the last character of the previous one.
        start = index + 1;
        if (start < text.length())
        {
            current = TextElements.getTextElement(text, start);
            index += current.length();
            return true;
        }
        else
        {
            current = null;
            return false;
        }
    }

    @Override
    public void reset()
    {
        current = null;
        // Resetting to -1 makes the next hasNext start again at position 0 of the substring.
        index = -1;
    }

    @Override
    public void remove()
    {
        throw new NotSupportedException();
    }
}
