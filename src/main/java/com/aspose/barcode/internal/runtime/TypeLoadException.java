/*
 * Exception whose message is built from typeName and assemblyName when typeName is set, and
 * otherwise comes from the constructor text.
 */
package com.aspose.barcode.internal.runtime;

public class TypeLoadException extends BaseException
{
    private String typeName;
    private String assemblyName;

    public TypeLoadException() {
        super("A type load exception has occurred.");
    }

    public TypeLoadException(String message) { super(message); }

    /**
     * A non-empty assemblyName is named only alongside a non-null typeName; a null typeName falls
     * back to the constructor message.
     */
    @Override
    public String getMessage() {
        if (typeName != null) {
            if (assemblyName != null && !StringUtil.areEqual(assemblyName, StringUtil.EMPTY)) {
                return StringUtil.format("Could not load type '{0}' from assembly '{1}'.", new Object[] { typeName, assemblyName });
            } else {
                return StringUtil.format("Could not load type '{0}'.", new Object[] { typeName });
            }
        } else { return super.getMessage(); }
    }

    /**
     * A null typeName reads as an empty string, so callers never receive null.
     */
    public String getTypeName() {
        if (typeName == null) return StringUtil.EMPTY;
        else return typeName;
    }
}
