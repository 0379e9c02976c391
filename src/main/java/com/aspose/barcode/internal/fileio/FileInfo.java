/*
 * Represents one file by path. The constructor checks the given name, then stores both the name
 * and its full path. Every later query, open, copy, move or delete works on that full path through
 * File, PathHelper and FileOps. Only moveTo changes the stored path, and toString keeps returning
 * the name first given. Nothing is cached, so each result reflects the file system at the moment
 * of the call.
 */
package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.io.File;

@ArrayMarker
public final class FileInfo extends FileSystemEntry
{
	/**
	 * The name exactly as passed to the constructor. It is used by toString and in the not-found
	 * message of getLength, and moveTo never updates it.
	 */
	private final String fileName;
	/**
	 * Absolute path resolved from fileName at construction. It is not final because moveTo rebinds
	 * it to the move target.
	 */
	private String path;

	public FileInfo( String fileName )
	{
		if ( fileName == null )
		{
			throw new ArgumentNullException( "fileName" );
		}
		// The inherited checkPath sees the raw name before it is stored or resolved to a full
		// path.
		checkPath( fileName );
		this.fileName = fileName;
		path = PathHelper.getFullPath( fileName );
	}

	@Override
	public boolean exists()
	{
		// A new File is built on each call, so the answer reflects the current disk state.
		File file = new File( path );
		return file.exists();
	}

	/**
	 * The full path lives in path, which moveTo updates.
	 */
	@Override
	public String getFullPath()
	{
		return path;
	}

	/**
	 * Nothing is cached: every query reads the file system.
	 */
	@Override
	public void refresh()
	{
	}

	@Override
	public String getName()
	{
		return PathHelper.getFileName( path );
	}

	public long getLength()
	{
		// Checked first because File.length returns 0 for a missing file, which would look the
		// same as an empty file.
		if ( !exists() )
		{
			throw new FileNotFoundError( StringUtil.concat( "Could not find file \"", fileName, "\"." ), fileName );
		}

		File file = new File( path );
		return file.length();
	}

	public String getDirectory()
	{
		return PathHelper.getDirectoryName( path );
	}

	public DirectoryInfo getDirectoryInfo()
	{
		// Each call builds a new DirectoryInfo for the parent directory.
		return new DirectoryInfo( getDirectory() );
	}

	public FileHandle openRead()
	{
		// Goes through FileOps.open, whose handle gets mode 2 and read-write access with no share
		// argument.
		return FileOps.open( path );
	}

	public FileHandle create()
	{
		// Create mode (a new or emptied file) with read-write access, as .NET FileInfo.Create.
		return open( 2, FileAccess.READ_WRITE, 1 );
	}

	/**
	 * The open overloads all funnel into the three-argument form, with access defaulting to
	 * READ_WRITE and share to 0.
	 */
	public FileHandle open( int fileMode )
	{
		return open( fileMode, FileAccess.READ_WRITE );
	}

	public FileHandle open( int fileMode, int fileAccess )
	{
		return open( fileMode, fileAccess, 0 );
	}

	public FileHandle open( int fileMode, int fileAccess, int fileShare )
	{
		File file = new File( path );
		// Only an existing directory is rejected here. A path that does not exist is handed to
		// FileHandle with the given mode.
		if ( file.exists() && file.isDirectory() )
		{
			throw new FileNotFoundError( path );
		}
		return new FileHandle( path, fileMode, fileAccess, fileShare );
	}

	@Override
	public void delete()
	{
		FileOps.deleteFile( path );
	}

	public void moveTo( String targetPath )
	{
		if ( targetPath == null )
		{
			throw new ArgumentNullException( "destFileName" );
		}

		// Moving onto its own name or full path returns without touching the disk; for example,
		// new FileInfo("a.txt").moveTo("a.txt") does nothing, and pathEquals decides the match.
		if ( StringUtil.pathEquals( targetPath, getName() ) || StringUtil.pathEquals( targetPath, getFullPath() ) )
		{
			return;
		}

		if ( !FileOps.fileExists( path ) )
		{
			throw new FileNotFoundError();
		}

		FileOps.moveFile( path, targetPath );
		// Updated only after moveFile returns, so a failed move leaves this object pointing at the
		// old path.
		path = PathHelper.getFullPath( targetPath );
	}

	public FileInfo copyTo( String destFileName )
	{
		return copyTo( destFileName, false );
	}

	public FileInfo copyTo( String destFileName, boolean overwrite )
	{
		if ( destFileName == null )
		{
			throw new ArgumentNullException( "destFileName" );
		}
		if ( destFileName.length() == 0 )
		{
			throw new ArgumentException( "An empty file name is not valid.", "destFileName" );
		}
		if ( StringUtil.trim( destFileName ).length() == 0 )
		{
			throw new ArgumentException( "An empty file name is not valid." );
		}

		// Resolved once, so the existence check, the delete and the copy all act on the same
		// absolute path.
		final String fullDestFileName = PathHelper.getFullPath( destFileName );

		// With overwrite, any existing target is deleted first. This is needed because copyFile is
		// then called without its own overwrite flag and refuses an existing destination.
		if ( overwrite )
		{
			if ( FileOps.fileExists( fullDestFileName ) )
			{
				FileOps.deleteFile( fullDestFileName );
			}
		}

		FileOps.copyFile( path, fullDestFileName );

		// The copy gets a new FileInfo, while this object keeps pointing at the source.
		return new FileInfo( fullDestFileName );
	}

	@Override
	public String toString()
	{
		return fileName;
	}

	public FileInfo replaceWith( String destinationFileName, String destinationBackupFileName )
	{
		//destinationBackupFileName, if not-null : 
		//1) destinationFileName is copied to it
		//2) src is copied to destinationFileName
		//3) src is deleted

		boolean exists = exists();
		// The source is checked first, then the destination, and both before anything is copied,
		// so a missing file leaves the disk unchanged.
		if ( !exists )
		{
			throw new FileNotFoundError();
		}
		if ( destinationFileName == null )
		{
			throw new ArgumentNullException( "destinationFileName" );
		}
		if ( destinationFileName.length() == 0 )
		{
			throw new ArgumentException( "An empty file name is not valid.", "destinationFileName" );
		}

		//check that the dest file exists
		final String fullDestinationFileName = PathHelper.getFullPath( destinationFileName );
		exists = FileOps.fileExists( fullDestinationFileName );
		if ( !exists )
		{
			throw new FileNotFoundError();
		}

		if ( destinationBackupFileName != null )
		{
			if ( destinationBackupFileName.length() == 0 )
			{
				throw new ArgumentException( "An empty file name is not valid.", "destinationBackupFileName" );
			}
			final String fullBackupFileName = PathHelper.getFullPath( destinationBackupFileName );
			// The backup copy overwrites any file already at the backup path.
			FileOps.copyFile( fullDestinationFileName, fullBackupFileName, true );
		}
		String _fullDestinationFileName = fullDestinationFileName;
		// The source overwrites the destination's contents and is then deleted, so afterwards only
		// the destination and the optional backup remain.
		FileOps.copyFile( path, _fullDestinationFileName, true );
				
		FileOps.deleteFile( path );

		// The returned FileInfo points at the destination, while this object still holds the
		// now-deleted source path.
		return new FileInfo( fullDestinationFileName );
	}

	public FileInfo replaceWith( String destinationFileName, String destinationBackupFileName, boolean ignoreMetadataErrors )
	{
		//TODO: ignoreMetadataErrors not implemented
		return replaceWith( destinationFileName, destinationBackupFileName );
	}

}
