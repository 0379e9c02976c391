package com.aspose.barcode.internal.xml;

import com.aspose.barcode.internal.runtime.SystemException;

/**
 * Raised for malformed names, values or operations on an XML node.
 */
public class XmlException extends SystemException {
    /**
     * TextConverter throws it with the offending input quoted in the message.
     */
    public XmlException(String message) {
        super(message);
    }
}
