/*
 * Collects Assembly records from every class-path resource at a fixed metadata path plus a suffix
 * chosen by the subclass, then folds records for the same assembly together. Subclasses supply the
 * suffix and turn each resource URL into a set of assemblies. loadAssemblies reads the URLs in the
 * order the class loader lists them, then merges assemblies with equal name, public key token and
 * version by joining their module arrays.
 */
package com.aspose.barcode.internal.metadata;

import com.aspose.barcode.internal.logging.DebugLog;
import com.aspose.barcode.internal.metadatamodel.Assembly;
import com.aspose.barcode.internal.metadatamodel.ModuleInfo;

import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

abstract class AssemblyResourceLoader {
    protected static final String METADATA_ROOT = "com/aspose/metadata/";

    protected abstract String getResourceSuffix();

    /**
     * Called once per matching resource URL. Any exception it throws is logged, and only that URL
     * is skipped.
     */
    protected abstract Set<Assembly> readAssemblies(URL url) throws Exception;

    /**
     * Does not propagate exceptions: a failure reading one URL is logged and that URL skipped. A
     * failure while listing resources is logged and yields whatever was collected so far, possibly
     * an empty array.
     */
    public final Assembly[] loadAssemblies() {
        Set<Assembly> result = new LinkedHashSet();

        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // The path literal repeats METADATA_ROOT, so changing the constant alone does not
            // change this lookup.
            Enumeration xmlUrls = loader.getResources("com/aspose/metadata/" + this.getResourceSuffix());

            while(xmlUrls.hasMoreElements()) {
                try {
                    Set<Assembly> assemblies = this.readAssemblies((URL)xmlUrls.nextElement());
                    result.addAll(assemblies);
                } catch (Exception e) {
                    DebugLog.debug(e.toString());
                }
            }
        } catch (Exception e) {
            DebugLog.debug(e.toString());
        }

        result = mergeSameAssemblies(result);
        return result.toArray(new Assembly[result.size()]);
    }

    /**
     * Keeps the first assembly of each match group in encounter order and appends later matches'
     * modules to it. Example: two resources each yielding name X, token t and equal versions, with
     * modules [m1] and [m2], leave one X whose modules are [m1, m2].
     */
    private static Set<Assembly> mergeSameAssemblies(Set<Assembly> result) {
        Set<Assembly> merged = new LinkedHashSet();
        Iterator iterator = result.iterator();

        while(iterator.hasNext()) {
            Assembly assembly = (Assembly)iterator.next();
            Assembly same = findSameAssembly(merged, assembly);
            if (same == null) {
                merged.add(assembly);
            } else {
                Set<ModuleInfo> mergedModules = mergeModules(same, assembly);
                same.modules = mergedModules.toArray(new ModuleInfo[mergedModules.size()]);
            }
        }

        return merged;
    }

    /**
     * ModuleInfo does not override equals, so the set drops a module only when the same object
     * appears in both arrays. The order is a's modules, then b's.
     */
    private static Set<ModuleInfo> mergeModules(Assembly a, Assembly b) {
        Set<ModuleInfo> merged = new LinkedHashSet();
        Collections.addAll(merged, a.modules);
        Collections.addAll(merged, b.modules);
        return merged;
    }

    // Assemblies match when name, public key token and version are equal.
    private static Assembly findSameAssembly(Set<Assembly> assemblies, Assembly assembly) {
        Iterator iterator = assemblies.iterator();

        Assembly a;
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            a = (Assembly)iterator.next();
        } while(!a.assemblyName.name.equals(assembly.assemblyName.name) || !a.assemblyName.publicKeyToken.equals(assembly.assemblyName.publicKeyToken) || !(a.assemblyName.version == null ? assembly.assemblyName.version == null : a.assemblyName.version.equals(assembly.assemblyName.version)));

        return a;
    }
}
