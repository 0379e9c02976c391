/*
 * Static file-system helpers built on java.io.File: copy, move, delete, existence tests and
 * replace, plus opening FileHandle objects with preset mode, access and share values, listing
 * directory entries and writing text. Argument checks come first and raise ArgumentNullException
 * or ArgumentException. File-state checks follow and raise FileNotFoundError or FileException,
 * before any change is made on disk. replaceFile is built from copyFile and deleteFile, and
 * listEntries drains an EntryEnumerator through readAll.
 */
package com.aspose.barcode.internal.fileio;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileOps {

    public static void copyFile(String sourceFileName, String destFileName) {
        copyFile(sourceFileName, destFileName, false);
    }

    /**
     * Validation runs null, then empty, then whitespace-only, first for the source and then for
     * the destination, so the first bad argument decides which exception is thrown.
     */
    public static void copyFile(String sourceFileName, String destFileName, boolean overwrite) {
        if (sourceFileName == null) {
            throw new ArgumentNullException("sourceFileName");
        }

        if (destFileName == null) {
            throw new ArgumentNullException("destFileName");
        }

        if (sourceFileName.length() == 0) {
            throw new ArgumentException("An empty file name is not valid.", "sourceFileName");
        }

        // StringUtil.trim catches names made only of whitespace, such as " ", which pass the empty
        // check above.
        if (StringUtil.trim(sourceFileName).length() == 0) {
            throw new ArgumentException("The file name is not valid.");
        }

        if (destFileName.length() == 0) {
            throw new ArgumentException("An empty file name is not valid.", "destFileName");
        }

        if (StringUtil.trim(destFileName).length() == 0) {
            throw new ArgumentException("The file name is not valid.");
        }

        File source = new File(sourceFileName);
        File dest = new File(destFileName);

        // check source file
        if (!source.exists()) {
            throw new FileNotFoundError("FileCopy: no such source file: " + sourceFileName, sourceFileName);
        }

        if (!source.isFile()) {
            throw new FileException("FileCopy: can't copy directory: " + sourceFileName);
        }

        if (!source.canRead()) {
            throw new FileException("FileCopy: source file is unreadable: " + sourceFileName);
        }

        // Compared as plain strings before any path resolution, so only identical spellings match.
        if (sourceFileName.equals(destFileName)) {
            throw new FileException("Can't copy file to itsalf : " + sourceFileName);
        }

        // Copying into a directory targets a file with the source's name inside it; for example,
        // copying /a/x.txt to /b writes /b/x.txt.
        if (dest.isDirectory()) {
            dest = new File(dest, source.getName());
        }

        // check dest file
        if (dest.exists()) {

            if (overwrite == false) {
                throw new FileException("Destination file alresdy exist :" + dest.getAbsolutePath());
            }
        } else {

            // For a new destination, the parent directory must exist, must be a directory and must
            // be writable. A bare file name has no parent, so it falls back to the working
            // directory from user.dir.
            String parent = dest.getParent();

            if (parent == null) {
                parent = System.getProperty("user.dir");
            }

            File destDir = new File(parent);

            if (!destDir.exists()) {
                throw new FileException("FileCopy: destination directory doesn't exist: " + parent);
            }

            if (destDir.isFile()) {
                throw new FileException("FileCopy: destination is not a directory: " + parent);
            }

            if (!destDir.canWrite()) {
                throw new FileException("FileCopy: destination directory is unwriteable: " + parent);
            }
        }

        FileInputStream fis = null;
        FileOutputStream fos = null;

        // copy file  
        try {
            fis = new FileInputStream(source);
            // FileOutputStream truncates an existing destination, which is how the overwrite case
            // replaces the old contents.
            fos = new FileOutputStream(dest);

            // Copies in 4096-byte chunks. read returns -1 at end of file, and only the i bytes
            // actually read are written, so the last partial chunk is not padded.
            byte[] buf = new byte[4096];
            int i;
            while ((i = fis.read(buf)) != -1) {
                fos.write(buf, 0, i);
            }

        } catch (FileNotFoundException ex) {
            // Java stream exceptions are turned into this package's FileNotFoundError and
            // FileException, keeping only the message.
            throw new FileNotFoundError(ex.getMessage());
        } catch (IOException ex) {
            throw new FileException(ex.getMessage());
        } finally {
            // Each stream is closed on its own and close failures are swallowed, so one failing
            // close neither skips the other nor replaces an exception already thrown from the
            // copy.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    // ignore
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    public static FileHandle open(String path) {
        return new FileHandle(path, 2, FileAccess.READ_WRITE);
    }

    public static void deleteFile(String path) {
        if (path == null) {
            throw new ArgumentNullException("path");
        }

        if (StringUtil.trim(path).length() == 0) {
            throw new ArgumentException("path");
        }

        // A missing parent directory throws DirectoryNotFoundException, while a missing file in an
        // existing directory passes this check.
        String dir = PathHelper.getDirectoryName(path);
        if (!StringUtil.isEmpty(dir) && !DirectoryHelper.exists(dir)) {
            throw new DirectoryNotFoundException(StringUtil.format("Could not find a part of the path \"{0}\".", path));
        }

        File f = new File(path);

        // isFile is false for a directory or a missing path, so those cases end with no action and
        // no exception.
        if (f.isFile()) {
            if (f.exists()) {
                if (!f.delete()) {
                    throw new FileException("File was not deleted: " + path);
                }
            }

            // else do nothing if file not exist
        }

    }

    /**
     * Returns false instead of throwing for a null, empty, directory, missing or access-denied
     * path.
     */
    public static boolean fileExists(String path) {
        boolean retVal = false;

        if (path == null) {
            return retVal;
        }

        if (path.length() == 0) {
            return retVal;
        }

        File file = new File(path);

        try {
            retVal = file.isFile() && file.exists();
        } catch (SecurityException ex) {
            return false;
        }

        return retVal;
    }

    public static void moveFile(String sourceFileName, String destFileName) {
        if (sourceFileName == null) {
            throw new ArgumentNullException("sourceFileName");
        }

        if (destFileName == null) {
            throw new ArgumentNullException("destFileName");
        }

        if (sourceFileName.length() == 0) {
            throw new ArgumentException("An empty file name is not valid.", "sourceFileName");
        }

        if (StringUtil.trim(sourceFileName).length() == 0) {
            throw new ArgumentException("The file name is not valid.");
        }

        if (destFileName.length() == 0) {
            throw new ArgumentException("An empty file name is not valid.", "destFileName");
        }

        if (StringUtil.trim(destFileName).length() == 0) {
            throw new ArgumentException("The file name is not valid.");
        }

        File sourceFile = new File(sourceFileName);
        File destFile = new File(destFileName);

        if (!sourceFile.exists()) {
            throw new FileNotFoundError("No such source file: " + sourceFileName, sourceFileName);
        }

        if (!sourceFile.isFile()) {
            throw new FileException("Can't move directory: " + sourceFileName);
        }

        // Any existing destination, whether file or directory, blocks the move, and there is no
        // overwrite option.
        if (destFile.exists()) {
            throw new FileException("Such directory already exist: " + destFile.getAbsolutePath());
        }

        int buffsized = 0;
        // renameTo reports failure only by returning false, for example when moving across file
        // systems on some platforms, so that result is turned into a FileException.
        if (!sourceFile.renameTo(destFile)) {
            throw new FileException("File was not moved");
        }
    }

    public static FileHandle open(String path, int mode) {
        // Mode 6 gets write-only access and every other mode gets read-write, always with share 0.
        return new FileHandle(path, mode, (mode == 6) ? FileAccess.WRITE : FileAccess.READ_WRITE, 0);
    }

    public static FileHandle open(String path, int mode, int access) {
        return new FileHandle(path, mode, access, 0);
    }

    public static FileHandle open(String path, int mode, int access, int share) {
        return new FileHandle(path, mode, access, share);
    }

    public static FileHandle create(String path) {
        // Create mode (a new or emptied file) with read-write access and share 1.
        return new FileHandle(path, 2, FileAccess.READ_WRITE, 1);
    }

    /**
     * The returned enumerator is open and the caller must close it, as listEntries does.
     */
    public static EntryEnumerator enumerate(String directory) {
        return new EntryEnumerator(directory);
    }

    public static FileHandle openWrite(String path) {
        return new FileHandle(path, 4, FileAccess.WRITE, 0);
    }

    public static void replaceFile(String sourceFileName, String destFileName, String destBackupFileName) {
        replaceFile(sourceFileName, destFileName, destBackupFileName, false);
    }

    /**
     * Runs in order: validate names, reject directories, require that source and destination
     * exist, refuse replacing a file with itself, back up the destination, overwrite it with the
     * source, then delete the source.
     */
    public static void replaceFile(String sourceFileName, String destinationFileName, String destinationBackupFileName, boolean ignoreMetadata) {
        if (sourceFileName == null) {
            throw new ArgumentNullException("sourceFileName");
        }

        if (destinationFileName == null) {
            throw new ArgumentNullException("destinationFileName");
        }

        if (StringUtil.trim(sourceFileName).length() == 0) {
            throw new ArgumentException("sourceFileName");
        }

        if (StringUtil.trim(destinationFileName).length() == 0) {
            throw new ArgumentException("destinationFileName");
        }

        File sourceF = new File(sourceFileName);
        File destF = new File(destinationFileName);
        File destBackupF = new File(destinationBackupFileName);

        if (sourceF.isDirectory()) {
            throw new FileException(StringUtil.format("{0} is a directory", sourceFileName));
        }

        if (destF.isDirectory()) {
            throw new FileException(StringUtil.format("{0} is a directory", destinationFileName));
        }

        if (destBackupF.isDirectory()) {
            throw new FileException(StringUtil.format("{0} is a directory", destinationBackupFileName));
        }

        if (!sourceF.exists()) {
            throw new FileNotFoundError(StringUtil.format("{0} does not exist", sourceFileName), sourceFileName);
        }

        if (!destF.exists()) {
            throw new FileNotFoundError(StringUtil.format("{0} does not exist", destinationFileName), destinationFileName);
        }

        //sanity check: source and destination cannot be the same file
        if (StringUtil.pathEquals(sourceF.getAbsolutePath(), destF.getAbsolutePath())) {
            // Reached when pathEquals matches the absolute forms, so "a.txt" and its absolute
            // spelling count as the same file.
            throw new FileException(StringUtil.format("Source and destination arguments are the same file."));
        }

        //make a backup of file to be replaced
        FileOps.copyFile(destinationFileName, destinationBackupFileName);

        //copy source to destination
        FileOps.copyFile(sourceFileName, destinationFileName, true);

        //remove source file
        FileOps.deleteFile(sourceFileName);

        return;
    }

    /**
     * The finally block closes the enumerator even when readAll throws.
     */
    public static String[] listEntries(String directory) {
        EntryEnumerator directories = enumerate(directory);
        try {
            return readAll(directories);
        } finally {
            if (directories != null) {
                directories.close();
            }
        }
    }

    /**
     * Drains the enumerator from its current position until isEnd, keeping entries in enumeration
     * order. An empty directory yields a zero-length array.
     */
    static String[] readAll(EntryEnumerator enumerator) {
        ItemList<String> result = new ItemList<String>();
        while (!enumerator.isEnd()) {
            result.add(enumerator.next());
        }

        return result.toArray(new String[0]);
    }

    /**
     * Writes one entry per line in array order, and a null array throws NullPointerException at
     * the loop.
     */
    static void writeEntries(TextWriter writer, String[] entries) {
        for (String dir : entries) {
            writer.writeLine(dir);
        }
    }

    public static void writeText(String path, String content, CodePageEncoding encoding) {
        // The writer is closed in the finally block whether or not write throws.
        TextWriter writer = new TextWriter(path, false, encoding);
        try {
            writer.write(content);
            return;
        } finally {
            if (writer != null) {
                writer.close();
            }
        }

    }
}
