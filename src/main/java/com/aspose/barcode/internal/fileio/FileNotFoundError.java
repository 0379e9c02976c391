/*
 * Exception for a missing file that can carry the file name alongside a message and a cause.
 * getMessage substitutes a formatted default when no message was given but a name was. toString
 * builds a multi-line report from a type label, the message, the file name, the cause's message
 * and the stack trace.
 */
package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.EnvironmentUtils;
import com.aspose.barcode.internal.runtime.StringUtil;

@ArrayMarker
public class FileNotFoundError extends FileException
{
	/**
	 * Null unless set by one of the two constructors that take a file name.
	 */
	private String fileName;

	public FileNotFoundError()
	{
		super( "Unable to find the specified file." );
	}

	public FileNotFoundError( String message )
	{
		super( message );
	}

	public FileNotFoundError( String message, Throwable cause )
	{
		super( message, cause );
	}

	public FileNotFoundError( String message, String fileName )
	{
		super( message );
		this.fileName = fileName;
	}

	public FileNotFoundError( String message, String fileName, Throwable cause )
	{
		super( message, cause );
		this.fileName = fileName;
	}

	public String getFileName()
	{
		return fileName;
	}

	@Override
	public String getMessage()
	{
		// Only taken when the stored message is null, which the no-argument constructor never
		// produces. For example, new FileNotFoundError(null, "x.dat") yields the default text with
		// x.dat in place of {0}.
		if ( super.getMessage() == null && fileName != null )
		{
			return StringUtil.format( CultureInfo.currentCulture(), StringUtil.concat( "Could not load file or assembly '{0}' or one of", " its dependencies. The system cannot find the", " file specified." ), fileName );
		}
		return super.getMessage();
	}

	@Override
	public String toString()
	{
		DecodedText dt = new DecodedText( "com.aspose.ms.System.IO.FileNotFoundException" );
		dt.append( ": {0}", getMessage() );

		// The file name line is skipped when the name is null or empty.
		if ( fileName != null && fileName.length() > 0 )
		{
			dt.append( EnvironmentUtils.newLine );
			dt.append( "File name: '{0}'", fileName );
		}

		if ( getCause() != null )
		{
			// Only the cause's message is appended, not its type or stack trace.
			dt.append( " ---> {0}", getCause().getMessage() );
		}

		if ( getStackTrace() != null )
		{
			for ( StackTraceElement s : getStackTrace() )
			{
				dt.append( EnvironmentUtils.newLine );
				dt.append( s.toString() );
			}
		}
		return dt.toString();
	}

}
