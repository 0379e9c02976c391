/*
 * Finds localized objects, strings and resource streams for a base name. It loads one resource set
 * per culture and walks up the parent cultures when a lookup misses. Per-culture sets live in a
 * map that globalCache shares between all managers with the same assembly and base name. The
 * static missingCache records cultures that have no resources, shared by all instances. Each
 * public lookup holds the static lock while getResourceSetFor checks both caches, loads resources
 * from the assembly or from a file, and falls back to the parent culture. The neutral culture is
 * read from the assembly's ResourceInfo attribute and is served by the invariant resources.
 */
package com.aspose.barcode.internal.win32resource;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.fileio.BaseStream;
import com.aspose.barcode.internal.fileio.FileOps;
import com.aspose.barcode.internal.fileio.PathHelper;
import com.aspose.barcode.internal.globalization.CultureData;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.queue.SynchronizedMap;
import com.aspose.barcode.internal.reflect.AssemblyName;
import com.aspose.barcode.internal.reflect.MemberBinding;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.EnvironmentUtils;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.NullReferenceException;
import com.aspose.barcode.internal.runtime.ReflectionHelper;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeInfo;

@ArrayMarker
public class ResourceManager {
    /**
     * A single monitor shared by every instance. getObject and getStringForCulture hold it for
     * their whole culture walk, and getResourceFileForCulture holds it while resolving the set.
     * Set loading and cache updates are therefore serialized across all managers.
     */
    static final Object lock = new Object();
    /**
     * Maps assembly-and-base-name keys to per-culture set maps. getResourceSet synchronizes on
     * this map itself.
     */
    static SynchronizedMap globalCache = new SynchronizedMap();
    // Cultures for which no resources could be found
    static SynchronizedMap missingCache = SynchronizedMap.synchronizedMap(new SynchronizedMap());
    public static int defaultVersion = 1;
    public static int hashSeed       = 0xBEEFCACE;
    protected String baseName;
    /**
     * Stays null when the directory constructor is used, which sends getResourceSetFor down the
     * file-lookup branch.
     */
    protected MemberBinding assembly;
    // Maps cultures to their loaded resource sets
    protected SynchronizedMap resourceSetCache;

    private boolean ignoreCase;            // Whether to ignore the case when searching for resources
    private TypeInfo rootType;                   // Qualifies resource names when set
    // Resource set class instantiated for each loaded culture
    private TypeInfo resourceSetType =
            ObjectConverter.getTypeInfo(RuntimeResourceSet.class);

    /**
     * When set, resource file names are combined with this directory.
     */
    private String resourceDir;
    /**
     * The lookup walk in getObject and getStringForCulture stops here. getResourceSetFor swaps
     * this culture for the invariant one before loading.
     */
    private CultureData neutralCulture;
    private int resourceFlags;
    /**
     * Returns the per-culture cache for this assembly and base name, creating it on first request.
     * The key is the assembly's provider name (or the hex hash of baseName followed by "@@" when
     * there is no assembly), then "!" and baseName. For example, provider "Res" with baseName
     * "Strings" gives "Res!Strings". A null or empty baseName uses "!" plus the hash of the
     * assembly part instead.
     */
    static SynchronizedMap getResourceSet(
            MemberBinding assembly,
            String baseName) {
        // The whole get-or-create runs under the lock, so two callers cannot each store a
        // different map for the same key.
        synchronized (globalCache) {
            String assemblyName = StringUtil.empty;
            if (assembly != null)
                assemblyName = assembly.getProviderName();
            else
                assemblyName = StringUtil.concat(new String[]{ BigIntegerConverter.toHexString(baseName.hashCode()), "@@" });

            String key;
            if (baseName==null || StringUtil.isEqual(baseName, StringUtil.empty))
                key = StringUtil.concat(assemblyName, StringUtil.concat(new Object[]{"!", Integer.valueOf(assemblyName.hashCode())}));
            else
                key = StringUtil.concat(assemblyName, StringUtil.concat(new String[]{"!", baseName}));

            SynchronizedMap rs = ObjectConverter.castTo(globalCache.get(key), SynchronizedMap.class);
            if (rs == null) {
                rs = SynchronizedMap.synchronizedMap(new SynchronizedMap());
                globalCache.put(key, rs);
            }

            return rs;
        }
    }


    /**
     * Both arguments are required. The constructor binds the shared cache for this pair and takes
     * the neutral culture from the assembly's ResourceInfo attribute.
     */
    public ResourceManager(String baseName, MemberBinding assembly)
    {
        if (baseName == null) {
            throw new ArgumentNullException("baseName");
        }

        if (assembly == null)
            throw new ArgumentNullException("assembly");

        this.baseName = baseName;
        this.assembly = assembly;

        resourceSetCache = getResourceSet(assembly, baseName);
        this.neutralCulture = getMainAssemblyCulture(assembly);
    }

    /**
     * A null type yields the default RuntimeResourceSet type. With usingResourceSet true,
     * ResourceSetBase must be castable to the given type, otherwise an ArgumentException is
     * thrown.
     */
    private TypeInfo checkResourceSetType(TypeInfo type, boolean usingResourceSet) {
        if (type == null)
            return resourceSetType;

        if (usingResourceSet &&
                !ObjectConverter.getTypeInfo(ResourceSetBase.class).isCastableTo(type)) {
            throw new ArgumentException(
                    StringUtil.concat(new String[]{"Type parameter",
                            " must refer to a subclass of",
                            " ResourceSet."}), "usingResourceSet");
        }

        return type;
    }


    // Loads resources from files in the given directory.
    private ResourceManager(
            String baseName,
            String resourceDir,
            TypeInfo resourceSetType) {
        // Here assembly stays null, so lookups use files and neutralCulture is left unset.
        if (baseName == null) {
            throw new ArgumentNullException("baseName");
        }
        if (resourceDir == null) {
            throw new ArgumentNullException("resourceDir");
        }

        this.baseName = baseName;
        this.resourceDir = resourceDir;
        // Passing false skips the ResourceSetBase check, and a null type falls back to
        // RuntimeResourceSet.
        this.resourceSetType = checkResourceSetType(resourceSetType, false);

        // Because assembly is still null, the cache key is built from the hash of baseName.
        resourceSetCache = getResourceSet(assembly, baseName);
    }


    public boolean isIgnoreCase() {
        return ignoreCase;
    }

    public void setIgnoreCase(boolean value) {
        ignoreCase = value;
    }

    /**
     * A null culture means the current culture. The method tries the culture's set first. On a
     * miss it moves to the parent culture and retries until a hit, or until the culture just tried
     * is the neutral or the invariant one. It returns null if nothing matched. For example, a key
     * missing from "de-AT" is next looked for in "de", then in the invariant culture.
     */
    public Object getObject(String name, CultureData culture)
    {
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        if (culture == null)
            culture = CultureData.getCurrentCulture();


        synchronized (lock) {
            ResourceSetBase rs = this.getResourceSetFor(culture, true, true);
            Object obj = null;
            if (rs != null) {
                obj = rs.getObject(name, ignoreCase);
                if (obj != null) {
                    return obj;
                }
            }

            // Not found, so walk up the cultural hierarchy
            do {
                // Because this is a do-while, at least one parent is always tried, even when the
                // starting culture is already the neutral one.
                culture = culture.getParent();
                rs = this.getResourceSetFor(culture, true, true);
                if (rs != null) {
                    obj = rs.getObject(name, ignoreCase);
                    if (obj != null) {
                        break;
                    }
                }
            }
            // stop at the neutral or the invariant culture
            while (!culture.equals(neutralCulture) && !culture.equals(CultureData.getInvariantCulture()));

            return obj;
        }

    }

    public String getString(String name)
    {
        return getStringForCulture(name, null);
    }

    /**
     * A culture-less format provider, or null, means the current culture.
     */
    public String getString(String name, CultureInfo culture)
    {
        return getStringForCulture(name, culture instanceof CultureData ? (CultureData) culture : null);
    }

    /**
     * Follows the same culture walk as getObject, but reads entries through the set's getString.
     */
    public String getStringForCulture(String name, CultureData culture)
    {
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        if (culture == null)
            culture = CultureData.getCurrentCulture();


        synchronized (lock) {
            ResourceSetBase rs = this.getResourceSetFor(culture, true, true);
            String str = null;
            if (rs != null) {
                str = rs.getString(name, ignoreCase);
                if (str != null) {
                    return str;
                }
            }

            // Not found, so walk up the cultural hierarchy
            do {
                culture = culture.getParent();
                rs = this.getResourceSetFor(culture, true, true);
                if (rs != null) {
                    str = rs.getString(name, ignoreCase);
                    if (str != null) {
                        break;
                    }
                }
            }
            // stop at the neutral or the invariant culture
            while (!culture.equals(neutralCulture) && !culture.equals(CultureData.getInvariantCulture()));

            return str;
        }
    }


    /**
     * The invariant culture maps to "baseName.resources". Any other culture maps to
     * "baseName.<name>.resources", for example "Strings.de-DE.resources". A null culture throws
     * NullReferenceException.
     */
    protected String getResourceName(CultureData culture) {
        if (culture == null) {
            throw new NullReferenceException();
        }

        if (culture.equals(CultureData.getInvariantCulture())) {
            return StringUtil.concat(new String[]{baseName, ".resources"});
        }
        else {
            return StringUtil.concat(new String[]{baseName, ".", culture.getName(), ".resources"});
        }
    }

    private String getResourceFileName(CultureData culture) {
        if (resourceDir != null) {
            return PathHelper.combine(resourceDir, getResourceName(culture));
        }
        else {
            return getResourceName(culture);
        }
    }


    public BaseStream getResourceFile(String name)
    {
        return getResourceFileForCulture(name, null);
    }

    public BaseStream getResourceFileForCulture(String name, CultureData culture)
    {
        if (name == null) {
            throw new ArgumentNullException("name");
        }

        if (culture == null)
            culture = CultureData.getCurrentCulture();

        ResourceSetBase rs;
        synchronized (lock) {
            rs = this.getResourceSetFor(culture, true, true);
        }
        // The lock covers only resolving the set. Reading the stream happens outside it.
        return rs.getResourceFile(name, ignoreCase);
    }


    /**
     * Order of checks: the cache, then missingCache, then loading. With an assembly, only the
     * invariant culture (or the neutral one mapped to it) can load, and any other culture throws
     * NotImplementedException. Without an assembly, the culture's file is loaded if it exists.
     * Only the invariant culture throws when its resources are missing. Other misses recurse to
     * the parent when tryParents is set. The outcome is cached under the requested culture.
     */
    protected ResourceSetBase getResourceSetFor(
            CultureData culture, boolean createIfNotExists,
            boolean tryParents) {
        if (culture == null) {
            throw new ArgumentNullException("key");
        }

        ResourceSetBase rs = null;


        if (resourceSetCache == null) {
            throw new NullReferenceException();
        }
        rs = (ResourceSetBase) resourceSetCache.get(culture);

        if (rs != null) {
            return rs;
        }

        // cultures already known to have no resources
        if (missingCache.containsKey(culture)) {
            return null;
        }

        if (assembly != null) {
            CultureData c = culture;
            // The neutral culture is served by the invariant resources
            if (culture.equals(neutralCulture)) {
                c = CultureData.getInvariantCulture();
            }

            String resourceName = getResourceName(c);

            if (c.equals(CultureData.getInvariantCulture())) {
                // rootType may qualify this lookup. If no stream comes back, the listed resource
                // roots are searched by name.
                BaseStream stream = assembly.loadResourceFrom(rootType, resourceName);
                if (stream == null)
                    stream = findResourceByName(assembly, resourceName);
                // A missing stream, or createIfNotExists being false, leads to
                // createMissingException, so this branch never yields null.
                if (stream != null && createIfNotExists)
                    rs = (ResourceSetBase)ReflectionHelper.newInstance(resourceSetType, new Object[]{stream});
                else if (c.equals(CultureData.getInvariantCulture())) {
                    throw createMissingException(resourceName);
                }
            }
            else {
                // satellite lookups are not supported
                throw new NotImplementedException();
            }
        }
        else if (resourceDir != null || baseName != null) {
            String fileName = getResourceFileName(culture);
            if (createIfNotExists && FileOps.fileExists(fileName)) {
                // The set is built from the file name, not from a stream.
                rs = (ResourceSetBase)ReflectionHelper.invoke(resourceSetType, new Object[]{fileName});
            }
            else if (culture.equals(CultureData.getInvariantCulture())) {
                String message = StringUtil.format(StringUtil.concat(new String[]{"Could not find any ",
                        "resources appropriate for the specified culture ",
                        "(or the neutral culture) on disk.{0}",
                        "baseName: {1}  locationInfo: {2}  fileName: {3}"}), new Object[]{ EnvironmentUtils.newLine, baseName, "<null>", getResourceName(culture)});

                throw new MissingResourceException(message);
            }
        }

        // Fall back to the parent culture
        if (rs == null) {
            // The recursion ends at the invariant culture, for example "fr-CA" to "fr" to the
            // invariant culture.
            if (tryParents && !culture.equals(CultureData.getInvariantCulture())) {
                rs = getResourceSetFor(culture.getParent(),
                        createIfNotExists, tryParents);
            }
        }
        if (rs != null) {
            // The set is stored under the requested culture, not the one that supplied it, so the
            // next "fr-CA" lookup returns the "fr" set directly.
            resourceSetCache.put(culture, rs);
        }
        else {
            // Recorded so that later requests for this culture return null without retrying.
            // Entries are only ever added here.
            missingCache.put(culture, culture);
        }

        return rs;
    }




    /**
     * With no ResourceInfo attribute this returns the invariant culture. Otherwise the first
     * attribute's baseName value is used as the culture name. The assembly must not be null.
     */
    protected static CultureData getMainAssemblyCulture(MemberBinding assembly)
    {
        Object[] attrs = assembly.getCustomAttributes(ObjectConverter.getTypeInfo(ResourceInfo.class), false);
        ResourceInfo mainAssemblyCulture;
        if (attrs.length == 0) {
            return CultureData.getInvariantCulture();
        }
        else {
            mainAssemblyCulture = (ResourceInfo)attrs[0];
        }
        return new CultureData(mainAssemblyCulture.baseName());
    }


    /**
     * Builds a message naming the qualified resource and the assembly (empty when there is none)
     * and throws it directly rather than returning it.
     */
    private MissingResourceException createMissingException(String resourceName)
    {
        AssemblyName an = assembly != null ? assembly.getAssemblyName() : null;
        String actualResourceName = getQualifiedName(resourceName);
        String message = StringUtil.format(StringUtil.concat(new String[]{"Could not find any resources ",
                "appropriate for the specified culture or the ",
                "neutral culture.  Make sure \"{0}\" was correctly ",
                "embedded or linked into assembly \"{1}\" at ",
                "compile time, or that all the satellite assemblies ",
                "required are loadable and fully signed."}), new Object[]{ actualResourceName, an != null?an.getName():StringUtil.empty});

        throw new MissingResourceException(message);
    }

    /**
     * Compares the qualified name case-insensitively, under the invariant culture, with each
     * listed resource root. It loads the first match and returns null when none matches.
     */
    private BaseStream findResourceByName(MemberBinding assembly, String name)
    {
        String qualifiedName = getQualifiedName(name);
        String names[] = assembly.listResourceRoots();

        for (String s:names)
        {
            if (StringUtil.compare(qualifiedName, s, true, CultureData.getInvariantCulture()) == 0)
                return assembly.loadResource(s);
        }
        return null;
    }

    /**
     * When rootType has a non-empty namespace, that namespace is prefixed, for example "App.Res"
     * with "Strings.resources" gives "App.Res.Strings.resources". Otherwise the name is returned
     * unchanged.
     */
    private String getQualifiedName(String name)
    {
        String result = null;
        if (rootType != null)
        {
            if (rootType.getNamespace() != null && rootType.getNamespace().length() > 0)
                result = StringUtil.concat( new String[] {rootType.getNamespace(), ".", name } );
            else
                result = name;
        }
        else
        {
            result = name;
        }

        return result;
    }
}
