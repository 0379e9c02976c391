/*
 * Serves one shared instance that opens classpath resources as ResourceStream objects, lists where
 * a fixed resource folder is found through the context class loader, and answers attribute queries
 * about itself through AnnotationFinder. Resource loading goes through the thread's context class
 * loader or a given type's runtime class, then StreamFactory.wrap. An IOException is logged and
 * becomes a null result rather than an exception. Both attribute overloads hand the query to
 * AnnotationFinder.noAnnotations, the typed one only after checking its argument.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.io.ResourceStream;
import com.aspose.barcode.internal.io.StreamFactory;
import com.aspose.barcode.internal.logging.DebugLog;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.TypeInfo;

import java.io.IOException;
import java.io.InputStream;

@ArrayMarker
public class MemberBinding implements CustomAttributeProvider {

    /**
     * Created eagerly when the class loads; with the private constructor this is the only
     * instance, reached through getInstance.
     */
    private static MemberBinding instance = new MemberBinding();

    private MemberBinding() {
    }

    public static MemberBinding getInstance() {
        return instance;
    }

    /**
     * Resolves name against the context class loader, so it is an absolute classpath path written
     * without a leading slash; an IOException from wrapping is logged and null is returned.
     */
    public ResourceStream loadResource(String name) {
        try {
            InputStream inputStream = Thread.currentThread().getContextClassLoader().getResourceAsStream(name);
            ResourceStream resourceStream = StreamFactory.wrap(inputStream);
            return resourceStream;
        } catch (IOException ex) {
            DebugLog.debug(ex.toString());
            return null;
        }
    }

    /**
     * Class.getResourceAsStream treats a name without a leading slash as relative to the package
     * of typeInfo's runtime class, and one with a slash as absolute; an IOException is logged and
     * yields null.
     */
    public ResourceStream loadResourceFrom(TypeInfo typeInfo, String baseName) {
        try {
            InputStream inputStream = typeInfo.getRuntimeClass().getResourceAsStream(baseName);
            ResourceStream resourceStream = StreamFactory.wrap(inputStream);
            return resourceStream;
        } catch (IOException ex) {
            DebugLog.debug(ex.toString());
            return null;
        }
    }

    public String[] listResourceRoots() {
        // A LinkedHashSet drops duplicate file paths while keeping the order in which the class
        // loader reports them.
        java.util.LinkedHashSet<String> roots = new java.util.LinkedHashSet<>();
        try {
            java.util.Enumeration<java.net.URL> urls =
                    Thread.currentThread().getContextClassLoader().getResources("com/aspose/metadata/resources/");
            while (urls.hasMoreElements()) {
                // Each URL is handled in its own try, so one bad entry is logged and skipped
                // without losing the others; if getResources itself fails, the result is an empty
                // array.
                try {
                    java.net.URL url = urls.nextElement();
                    roots.add(url.getFile());
                } catch (Exception inner) {
                    DebugLog.debug(inner.toString());
                }
            }
        } catch (Exception ex) {
            DebugLog.debug(ex.toString());
        }
        return roots.toArray(new String[roots.size()]);
    }

    public AssemblyName getAssemblyName() {
        throw new NotImplementedException();
    }

    public String getProviderName() {
        return "MS";
    }

    public com.aspose.barcode.internal.reflect.MemberInfoBase[] getMemberInfos() {
        throw new NotImplementedException();
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Object's type info is passed as the filter type for the unfiltered overload.
        return AnnotationFinder.noAnnotations(this, ObjectConverter.getTypeInfo(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(TypeInfo attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        // castTo gives null when the argument's type is not a RuntimeTypeInfo, which is reported
        // as an ArgumentException; a null argument has already failed with ArgumentNullException.
        RuntimeTypeInfo annType = ObjectConverter.castTo(attributeType.getType(), RuntimeTypeInfo.class);
        if (annType == null) {
            throw new com.aspose.barcode.internal.runtime.ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return AnnotationFinder.noAnnotations(this, annType);
    }

    @Override
    public boolean isDefined(TypeInfo attributeType, boolean inherit) {
        throw new NotImplementedException();
    }

    public TypeInfo[] getNestedTypes() {
        throw new NotImplementedException();
    }

    public TypeInfo getTypeByNameStrict(String typeName, boolean caseSensitivie, boolean matchNamespace) {
        throw new NotImplementedException();
    }

    public TypeInfo findNestedType(String typeName, boolean ignoreCase) {
        return getTypeByNameStrict(typeName, ignoreCase, false);
    }

    public TypeInfo getTypeByName(String typeName) {
        return getTypeByNameStrict(typeName, false, false);
    }
}
