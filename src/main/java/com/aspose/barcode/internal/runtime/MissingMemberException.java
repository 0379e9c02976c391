/*
 * Exception for access to a member that cannot be found. When typeName is set, getMessage builds
 * the text from typeName and memberName instead of returning the stored message.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.CultureManager;

public class MissingMemberException extends MemberAccessException
{
	public MissingMemberException()
	{
        super("Attempted to access a missing member.");
	}
    public MissingMemberException(String message)
    {
        super(message);
    }
	public MissingMemberException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
	
    protected String typeName;
    protected String memberName;
    protected byte[] payload;
	
	public String getMessage()
	{
		if (this.typeName == null)
		{
			return super.getMessage();
		}
		// With both names set, the placeholder gets "Type.Member"; with only typeName set, the
		// format gets no arguments.
		Object[] args;
		if ((this.typeName != null) && (this.memberName != null))
		{
			args = new Object[1];
			args[0] = (this.typeName + "." + this.memberName);
		}
		else
		{
			args = new Object[0];
		}
        return StringUtil.format(CultureManager.getCurrentCulture(), "Member '{0}' not found.", args);
	}
}
