/*
 * Opens a classpath resource as a Stream by turning a dotted package name plus a file name into a
 * slash path. That path is looked up relative to this class's own package.
 */
package com.aspose.barcode.internal.resources;

import com.aspose.barcode.internal.fileio.Stream;

import java.io.InputStream;

public final class ResourceLoader {

    public static Stream loadResource(String packageName, String fileName) {
        String relativeFileName = resolvePath(packageName, fileName);
        InputStream stream = ResourceLoader.class.getResourceAsStream(relativeFileName);
        if (stream == null) {
            // A missing resource is reported with the resolved path, not the original arguments.
            throw new IllegalStateException(String.format("Resource file %s not found in assembly", relativeFileName));
        }
        Stream result = Stream.fromInputStream(stream);
        return result;
    }

    private static String resolvePath(String packageName, String relativeFileName) {
        if (packageName == null) {
            throw new IllegalStateException("packageName is null");
        }
        if (relativeFileName == null) {
            throw new IllegalStateException("fileName is null");
        }
        if (relativeFileName.length() == 0) {
            throw new IllegalStateException("fileName is empty");
        }
        // An empty package name means the file name is used unchanged. The null and empty checks
        // run first, so it can never be null or empty here.
        if (packageName.length() == 0) {
            return relativeFileName;
        }
        String path = packageName.replace('.', '/');
        // A package such as "a.b." already ends in '/' after replacement, so no second slash is
        // added. "a.b" with "x.pak" gives "a/b/x.pak".
        if (path.charAt(path.length() - 1) != '/') {
            path += '/';
        }
        path += relativeFileName;
        return path;
    }
}
