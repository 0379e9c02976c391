package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.DeferredAction;
import com.aspose.barcode.internal.runtime.NotSupportedException;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.Task;
import com.aspose.barcode.internal.threading.EventWaitHandle;
import com.aspose.barcode.internal.threading.WaitHandle;

/**
 * A sequence of bytes with an optional position. read returns 0 at the end of the data, readByte
 * -1. Subclasses supply the primitive operations; the byte helpers and disposal are built on them.
 */
public abstract class BaseStream implements ResourceHandle
{
	public abstract boolean canRead();

	public abstract boolean canSeek();

	public abstract boolean canWrite();

	public abstract long getLength();

	public abstract long getPosition();

	public abstract void setPosition(long value);

	public abstract void flush();

	public abstract int read(byte[] buffer, int offset, int count);

	public abstract long seek(long offset, int origin);

	public abstract void setLength(long value);

	public abstract void write(byte[] buffer, int offset, int count);

	public int readByte()
	{
		byte[] one = new byte[1];
		// A read of 0 marks the end. The byte is masked to 0..255, so -1 can only mean end.
		return read(one, 0, 1) == 0 ? -1 : one[0] & 0xFF;
	}

	public void writeByte(byte value)
	{
		write(new byte[]{value}, 0, 1);
	}

	public void close()
	{
		dispose(true);
	}

	public void dispose()
	{
		// dispose goes through close, so a subclass that overrides close changes both.
		close();
	}

	/**
	 * Releases what the stream holds; subclasses override it and call up.
	 */
	protected void dispose(boolean disposing)
	{
	}

	/**
	 * Reads as read does, then calls callback with the finished operation. The read completes
	 * before this returns; endRead gives its count.
	 */
	public Task beginRead(byte[] buffer, int offset, int count, DeferredAction callback, Object state)
	{
		// Only the capability check throws from beginRead. A failure of read itself is stored and
		// thrown by endRead.
		if (!canRead())
			throw new NotSupportedException("Stream does not support reading.");
		StreamTask task = new StreamTask(state);
		try
		{
			task.result = read(buffer, offset, count);
		}
		catch (RuntimeException e)
		{
			// Only runtime exceptions are kept for endRead. Errors leave beginRead directly.
			task.error = e;
		}
		// The callback runs on the calling thread before beginRead returns.
		return task.complete(callback);
	}

	/**
	 * The count read by the operation beginRead started; its failure is thrown here.
	 */
	public int endRead(Task asyncResult)
	{
		return (Integer)StreamTask.end(asyncResult);
	}

	/**
	 * Writes as write does, then calls callback with the finished operation.
	 */
	public Task beginWrite(byte[] buffer, int offset, int count, DeferredAction callback, Object state)
	{
		if (!canWrite())
			throw new NotSupportedException("Stream does not support writing.");
		StreamTask task = new StreamTask(state);
		try
		{
			write(buffer, offset, count);
		}
		catch (RuntimeException e)
		{
			task.error = e;
		}
		return task.complete(callback);
	}

	public void endWrite(Task asyncResult)
	{
		StreamTask.end(asyncResult);
	}

	/**
	 * An operation of beginRead or beginWrite, finished when it is handed out.
	 */
	private static final class StreamTask implements Task
	{
		private final Object state;
		private final EventWaitHandle done = new EventWaitHandle(false, 1);
		private Object result;
		private RuntimeException error;
		private boolean ended;

		StreamTask(Object state)
		{
			this.state = state;
		}

		StreamTask complete(DeferredAction callback)
		{
			// The handle is set before the callback runs, so a callback that waits on it does not
			// block.
			done.set();
			if (callback != null)
				callback.execute(this);
			return this;
		}

		static Object end(Task asyncResult)
		{
			if (asyncResult == null)
				throw new ArgumentNullException("asyncResult");
			if (!(asyncResult instanceof StreamTask))
				throw new ArgumentException("The IAsyncResult object was not returned from the corresponding asynchronous method on this class.");
			StreamTask task = (StreamTask)asyncResult;
			// Locking the task keeps two end calls from both passing the once-only check.
			synchronized (task)
			{
				if (task.ended)
					throw new ArgumentException("EndRead or EndWrite can only be called once for each asynchronous operation.");
				task.ended = true;
			}
			if (task.error != null)
				throw task.error;
			return task.result;
		}

		@Override
		public WaitHandle getWaitHandle()
		{
			return done;
		}

		@Override
		public boolean isCompleted()
		{
			// Always true, since the work finishes before the task is handed out.
			return true;
		}

		@Override
		public Object getAsyncState()
		{
			return state;
		}
	}

	/**
	 * A java.io view of this stream; closing the view disposes the stream.
	 */
	public java.io.InputStream toInputStream()
	{
		return new java.io.InputStream()
		{
			@Override
			public int read()
			{
				return readByte();
			}

			@Override
			public int read(byte[] b, int off, int len)
			{
				// A zero-length request returns 0 without reading. The stream's 0 would otherwise
				// become -1, the end marker.
				if (len == 0)
					return 0;
				int n = BaseStream.this.read(b, off, len);
				// The stream's 0 at the end becomes java.io's -1.
				return n == 0 ? -1 : n;
			}

			@Override
			public void close()
			{
				BaseStream.this.close();
			}
		};
	}
}
