/*
 * Wraps a BufferedRandomAccessFile as a seekable BaseStream over a disk file. FileMode and
 * FileAccess values are translated into an open mode, a create, delete or append decision, and the
 * canRead, canWrite and canSeek flags. The public constructors lead into the private
 * bufferSize-first constructor, except the boolean one, which opens the file directly. Most I/O
 * methods check their arguments first, then the closed flag, then a capability flag where one
 * applies, before delegating to the file. dispose closes the file and clears the flags; after
 * that, every method that checks closed throws ObjectDisposedException.
 */
package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.randomaccess.BufferedRandomAccessFile;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.NotSupportedException;
import com.aspose.barcode.internal.runtime.ObjectDisposedException;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.runtime.EnumBase;

import java.io.File;

public class FileHandle extends BaseStream
{
	/**
	 * Set only by dispose, and checked by the data methods before they touch randomAccessFile.
	 */
	private boolean closed = false;
	/**
	 * The capability flags are fixed at construction from the requested access and are all cleared
	 * by dispose; canRead(), canWrite() and canSeek() return them directly.
	 */
	private boolean canRead;
	private boolean canWrite;
	private boolean canSeek;
	/**
	 * The single backing file for every read, write, seek and length operation; dispose closes it
	 * unless it is already closed.
	 */
	private BufferedRandomAccessFile randomAccessFile;
	/**
	 * The path as passed in, not normalized, and returned unchanged by getPath.
	 */
	private final String path;
	
	/**
	 * With write plus truncate, any existing file is deleted before opening. With neither flag,
	 * the file must already exist. The mixed cases open whatever is there without either step, and
	 * truncate without write opens read-only.
	 */
	public FileHandle(String strPath, boolean fWrite, boolean fTruncate)
	{
		path = strPath;
		if (fWrite && fTruncate)
		{
			File f = new File(strPath);
			if (f.exists())
				f.delete();
		}
		else if (!fWrite && !fTruncate)
		{
			File f = new File(strPath);
			if (!f.exists())
				throw new FileNotFoundError("Can't find read-only file: " + strPath);
		}
		
		// Open for read/write only when writing is requested
		randomAccessFile = new BufferedRandomAccessFile(strPath, fWrite ? "rw" : "r");

       	// canRead is true in both branches, since both the "r" and "rw" open modes allow reading.
       	canWrite = fWrite;
       	canRead = true;
       	canSeek = true;
	}
	
	/**
	 * Append defaults to Write because the checks below reject Append with ReadWrite; every other
	 * mode defaults to ReadWrite.
	 */
	public FileHandle(String path, int mode)
	{
		this(path, mode, mode == FileMode.Append ? FileAccess.Write : FileAccess.ReadWrite);
	}
	
    public FileHandle(String path, int mode, int access)
    {
    	// -2 means no explicit buffer size
    	this(-2, path, mode, access);
    }
    
    /**
     * The share argument takes no part in opening, so this call behaves exactly like the
     * three-argument form.
     */
    public FileHandle(String path, int mode, int access, int share)
    {
        this(path, mode, access);
    }

    /**
     * The buffer size is forwarded and share is dropped; a non-positive size is rejected by the
     * private constructor.
     */
    public FileHandle(String path, int mode, int access, int share, int bufferSize)
    {
        this(bufferSize, path, mode, access);
    }

	/**
	 * Validates in order: buffer size, null path, blank path, mode range, access range, and then
	 * the mode and access combinations, all before touching the disk.
	 */
	private FileHandle(int bufferSize, String path, int mode, int access)
	{
		// -2 is the unbuffered marker and passes; 0 or any other non-positive value, such as -1,
		// is rejected.
		if ((bufferSize != -2) && (bufferSize <= 0))
			throw new ArgumentOutOfRangeException("bufferSize", "Positive number required.");
		
		// Only a positive size is passed on to the file; with -2, the file constructor without a
		// size is used.
		boolean bufferedDisk = bufferSize > 0;

		this.path = path;
		if (path == null)
			throw new ArgumentNullException("path", "Path cannot be null.");
		else
		{
	        if (StringUtil.trim(path).length() == 0)
	            throw new ArgumentException("Empty path name is not legal.");
	        else if (mode < FileMode.CreateNew || mode > FileMode.Append)
	            throw new ArgumentOutOfRangeException("mode", "Enum value was out of legal range.");
	        else if (access < FileAccess.Read || access > FileAccess.ReadWrite)
	            throw new ArgumentOutOfRangeException("access", "Enum value was out of legal range.");
	        else
	        {
	        	String strModeOpen;
	        	// Write-only access still opens "rw"; at this level, canRead=false is what blocks
	        	// reads, not the open mode.
	        	if (access == FileAccess.Read)
	        	{
	        		canWrite = false;
	        		canRead = true;
	                strModeOpen = "r";
	        	}
	        	else if (access == FileAccess.Write)
	        	{
	        		canWrite = true;
	        		canRead = false;
	                strModeOpen = "rw";
	        	}
	        	else
	        	{
	        		canWrite = true;
	        		canRead = true;
	                strModeOpen = "rw";
	        	}
	        	
	            File f = new File(path);

	       		// Append is legal only with Write. ReadWrite and Read are both rejected, and the
	       		// Read case names the mode and the access in its message.
	       		if (mode == FileMode.Append && access == FileAccess.ReadWrite)
	                throw new ArgumentException("Append access can be requested only in write-only mode.");

	       		if (mode == FileMode.Append && access == FileAccess.Read)
	                throw new ArgumentException(StringUtil.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, access)}));
	    
                // Modes that create or empty a file need write access, so Read combined with
                // CreateNew, Create or Truncate is refused.
                if  ((mode == FileMode.CreateNew || mode == FileMode.Create || mode == FileMode.Truncate) && access == FileAccess.Read)
	                throw new ArgumentException(StringUtil.format("Combining FileMode: {0} with FileAccess: {1} is invalid.", new Object[]{EnumBase.getName(FileMode.class, mode), EnumBase.getName(FileAccess.class, access)}));

                // For an existing file, CreateNew fails, Create and Truncate delete the file so
                // that the reopen starts empty, and Open, OpenOrCreate and Append keep its
                // contents.
                if (f.exists())
	        	{
	        		
	        		if (mode == FileMode.CreateNew)
	       				throw new FileException("Can't create new file. File '" + path + "' already exist.");
	       			else if (mode == FileMode.Create || mode == FileMode.Truncate)
	        			f.delete();
	                
                    if (bufferedDisk)
                        randomAccessFile = new BufferedRandomAccessFile(f, strModeOpen, bufferSize);
	        		else
		        		randomAccessFile = new BufferedRandomAccessFile(f, strModeOpen);

                    // Append starts at the end; for example, a 120-byte file puts the position at
                    // 120, so the first write extends the file.
                    if (mode == FileMode.Append)
                        randomAccessFile.setFilePosition(randomAccessFile.getFileLength());
	        	}
	        	else
	        	{
	        		// For a missing file, Open and Truncate fail, while CreateNew, Create,
	        		// OpenOrCreate and Append let the open create it.
	        		if ((mode == FileMode.Open) || (mode == FileMode.Truncate))
	        			throw new FileNotFoundError("Can't find file: " + path + ".", path);
	        		else
	        		{
	        	        // Read-only access with OpenOrCreate must still create the missing file,
	        	        // which "r" cannot do. The file is opened "rw" and then marked read-only.
	        	        boolean createReadOnly = strModeOpen.equals("r") && mode == FileMode.OpenOrCreate;
	        	        // Given the earlier checks, read-only access reaches this point only with
	        	        // OpenOrCreate, so createReadOnly is true exactly when access is Read.
	        	        String openMode = createReadOnly ? "rw" : strModeOpen;
	        	        if (bufferedDisk)
	                         randomAccessFile = new BufferedRandomAccessFile(f, openMode, bufferSize);
	        	        else
	                         randomAccessFile = new BufferedRandomAccessFile(f, openMode);
	        	        if (createReadOnly)
	        	            randomAccessFile.setReadOnly(true);
	        		}
	        	}

	        	// Set only after the open has succeeded; if an exception is thrown above, it stays
	        	// false.
	        	canSeek = true;
	       }
		}
	}
	
	@Override
	public boolean canRead()
	{
		return canRead;
	}
	
	@Override
	public boolean canSeek()
	{
		return canSeek;
	}
	
	@Override
	public boolean canWrite()
	{
		return canWrite;
	}
	
	@Override
	public long getLength()
	{
		// closed is checked before canSeek, so a disposed handle throws ObjectDisposedException
		// rather than NotSupportedException, even though dispose cleared canSeek.
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (!canSeek())
			throw new NotSupportedException("Stream does not support seeking.");
		return randomAccessFile.getFileLength();
	}
	
	@Override
	public long getPosition()
	{
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (!canSeek())
			throw new NotSupportedException("Stream does not support seeking.");
		return randomAccessFile.getFilePosition();
	}
	
	@Override
	public void setPosition(long position)
	{
		// The sign check comes first, so a negative value on a closed handle throws
		// ArgumentOutOfRangeException.
		if (position < 0)
			throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
		if (this.closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (!this.canSeek())
			throw new NotSupportedException("Stream does not support seeking.");
		this.randomAccessFile.setFilePosition(position);
	}

	@Override
	public void flush()
	{
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		// Pushes buffered bytes to the file; there is no capability check, so this also runs on a
		// read-only handle.
		randomAccessFile.flushBuffer();
	}
	
	@Override
	public long seek(long offset, int origin)
	{
        // The origin is validated before closed, so a bad origin is reported even after dispose.
        if (origin < SeekOrigin.Begin || origin > SeekOrigin.End)
            throw new ArgumentException("Invalid seek origin.");
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (!canSeek())
			throw new NotSupportedException("Stream does not support seeking.");
        // The target position is built from the origin. For example, position 10 with Current and
        // offset -4 gives 6, and End with offset 0 on a 50-byte file gives 50. The value returned
        // is read back from the file rather than taken from this arithmetic.
        switch (origin)
		{
            case SeekOrigin.Begin:
            	randomAccessFile.setFilePosition(offset);
                break;
            case SeekOrigin.Current:
            	randomAccessFile.setFilePosition(randomAccessFile.getFilePosition() + offset);
            	break;
            case SeekOrigin.End:
            	randomAccessFile.setFilePosition(randomAccessFile.getFileLength() + offset);
            	break;
		}
        return randomAccessFile.getFilePosition();
	}
	
	@Override
	protected void dispose(boolean disposing)
	{
		try
		{
			// The isClosed test keeps a second dispose from closing the file again.
			if (randomAccessFile != null && !randomAccessFile.isClosed())
				randomAccessFile.closeFile();
		}
		finally
		{
			// This runs in finally, so the flags are cleared and the base disposal runs even if
			// closing the file throws.
			canRead = false;
			canWrite = false;
			canSeek = false;
			super.dispose(disposing);
			closed = true;
		}
	}

	@Override
	public void setLength(long value)
	{
		if (value < 0)
			throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
		// Long.MAX_VALUE is refused as a length even though it is non-negative.
		if (value == Long.MAX_VALUE)
			throw new ArgumentOutOfRangeException("length", "file length too big");
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (!canSeek())
			throw new NotSupportedException("Stream does not support seeking.");
		if (!canWrite)
			throw new NotSupportedException("Stream does not support writing.");
		this.randomAccessFile.setFileLength(value);
	}
	
	@Override
	public int read(byte[] array, int offset, int count)
	{
		if (array == null)
            throw new ArgumentNullException("array", "Buffer cannot be null.");

        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

        // The bounds check works by subtraction: length 10, offset 4 and count 7 give 6 < 7 and
        // throw, while count 6 passes.
        if (array.length - offset < count)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		
     	// Argument errors are reported before the closed and capability checks.
     	if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canRead)
            throw new NotSupportedException("Stream does not support reading.");

	    int readSize = randomAccessFile.readBytes(array, offset, count);
	    // A -1 from the file at end of data becomes 0, so callers see zero bytes read rather than
	    // a negative count.
	    return readSize == -1 ? 0 : readSize;
	}
		
	
	@Override
	public int readByte()
	{
		if (closed)
			throw new ObjectDisposedException("Cannot access a closed file.");
		if (!canRead)
			throw new NotSupportedException("Stream does not support reading.");
		
		// The file's result is returned as it stands, with none of the -1 mapping that read
		// applies.
		return randomAccessFile.readSingleByte();
	}
	
	@Override
	public void write(byte[] array, int offset, int count)
	{
        if (array == null)
            throw new ArgumentNullException("array", "Buffer cannot be null.");

        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");

        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");

		
        if (array.length - offset < count)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		
     	if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        // Only canWrite matters here, so a Write-only handle can write even though its canRead is
        // false.
        if (!canWrite)
            throw new NotSupportedException("Stream does not support writing.");
            
		randomAccessFile.write(array, offset, count);
	}
	
	@Override
	public void writeByte(byte value)
	{
        if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");
        if (!canWrite)
            throw new NotSupportedException("Stream does not support writing.");
            
		randomAccessFile.write(value);
	}

	public String getPath()
	{
		return path;
	}
	
    @Override
    public Task beginRead(byte[] array, int offset, int numBytes, DeferredAction userCallback, Object stateObject)
    {
    	if (array == null)
            throw new ArgumentNullException("buffer");

        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");

        if (numBytes < 0)
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");

        if (array.length - offset < numBytes)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
            
     	if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");

     	// Arguments and closed are checked as in read, but canRead is not; the base class carries
     	// out the operation.
     	return super.beginRead(array, offset, numBytes, userCallback, stateObject);
    }
    
    @Override
    public int endRead(Task asyncResult)
    {
    	// Only null is rejected here; the base class handles the task itself.
    	if (asyncResult == null)
            throw new ArgumentNullException("asyncResult");
        return super.endRead(asyncResult);
    }

    @Override
    public Task beginWrite(byte[] array, int offset, int numBytes, DeferredAction userCallback, Object stateObject)
    {
    	if (array == null)
            throw new ArgumentNullException("array");
        if (offset < 0)
            throw new ArgumentOutOfRangeException("offset", "Non-negative number required.");
        if (numBytes < 0)
            throw new ArgumentOutOfRangeException("numBytes", "Non-negative number required.");
        if (array.length - offset < numBytes)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
     	if (closed)
            throw new ObjectDisposedException("Cannot access a closed file.");

     	// Same checks as beginRead; canWrite is not consulted before handing off to the base
     	// class.
     	return super.beginWrite(array, offset, numBytes, userCallback, stateObject);
    }
    
    @Override
    public void endWrite(Task asyncResult)
    {
    	if (asyncResult == null)
            throw new ArgumentNullException("asyncResult");
        super.endWrite(asyncResult);
    }	
}
