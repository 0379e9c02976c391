/*
 * Runtime-layer exception for socket failures that carries an int error code, whose values
 * SocketErrorCode names.
 */
package com.aspose.barcode.internal.socket;

import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.BaseException;

@ArrayMarker
public class SocketException extends BaseException {
    private int errorCode;

    /**
     * Leaves errorCode at 0, the SocketErrorCode.Success value, and the message carries no code.
     */
    public SocketException() {
        super("SocketException");
    }

    /**
     * The code is appended to the message in decimal, so 10060 gives "SocketException ErrorCode:
     * 10060".
     */
    public SocketException(int errorCode) {
        super("SocketException ErrorCode: " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return this.errorCode;
    }
}
