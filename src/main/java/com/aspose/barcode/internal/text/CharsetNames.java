/*
 * Maps between Charset objects and names: a null Charset gives a null name, a null or empty name
 * gives null, and any other name goes to Charset.forName.
 */
package com.aspose.barcode.internal.text;

import java.nio.charset.Charset;

public class CharsetNames {

    public static String toName(Charset encoding) {
        return encoding == null ? null
                : encoding.displayName();
    }

    public static Charset fromName(String encodingName) {
        return encodingName == null || encodingName.isEmpty() ? null
                : Charset.forName(encodingName);
    }

}
