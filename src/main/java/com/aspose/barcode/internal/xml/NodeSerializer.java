package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.encoding.DecodedText;

/**
 * Writes serialization metadata as key text: each member that differs from its default is written
 * as its field number followed by its value. Strings are written as length then text, numbers and
 * class names end with a space, and a set flag is written as its number alone.
 */
final class NodeSerializer
{
    private NodeSerializer()
    {
    }

    static void writeAttributeInfo(AttributeInfo info, DecodedText writer)
    {
        addField(writer, 1, info.name());
        addField(writer, 2, info.prefix());
        // An order of 0 is the default and is omitted.
        addField(writer, 3, info.order(), 0);
        addField(writer, 4, info.namespaceUri());
        addField(writer, 5, info.required());
        addField(writer, 6, info.optional());
        // Object is the default value type and is omitted. The class name ends with a space.
        if (info.valueType() != Object.class)
        {
            writer.appendInt(7);
            writer.appendString(info.valueType().getName());
            writer.appendChar(' ');
        }
        addField(writer, 8, info.flags(), 0);
    }

    static void writeItemInfo(ItemInfo info, DecodedText writer)
    {
        addField(writer, 1, info.key());
        addField(writer, 2, info.label());
        // An index of -1 is the default and is omitted.
        addField(writer, 3, info.index(), -1);
    }

    private static void addField(DecodedText writer, int n, String value)
    {
        // Null and empty strings are both omitted.
        if (value == null || value.isEmpty())
            return;
        writer.appendInt(n);
        // Example: name "ab" writes 1, then 2, then "ab".
        writer.appendInt(value.length());
        writer.appendString(value);
    }

    private static void addField(DecodedText writer, int n, int value, int defaultValue)
    {
        if (value == defaultValue)
            return;
        writer.appendInt(n);
        writer.appendInt(value);
        writer.appendChar(' ');
    }

    private static void addField(DecodedText writer, int n, boolean value)
    {
        // A false flag writes nothing.
        if (value)
            writer.appendInt(n);
    }
}
