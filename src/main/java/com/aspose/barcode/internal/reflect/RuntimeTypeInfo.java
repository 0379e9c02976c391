/*
 * Wraps a java.lang.Class as a TypeInfo and answers reflection-style questions about it: names,
 * base and element types, array rank, annotations, and lookups of methods, constructors,
 * properties, fields, events and nested types. Every member lookup takes the same path.
 * parseMemberName normalizes the requested name and picks a lookup kind, the lazily built
 * MemberResolver returns candidates for that kind and name, and each candidate is then filtered by
 * its binding flags, its parameter list and, for prefix searches, matchesName. Single-result
 * lookups throw AmbiguousMatchException when a second candidate survives, while plural lookups
 * gather survivors into a typed array. Primitive classes are handled through their wrapper class
 * for most queries, but the name queries still use the primitive class itself.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.globalization.Culture;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.ArrayMarker;
import com.aspose.barcode.internal.runtime.NetArray;
import com.aspose.barcode.internal.runtime.NonSerialized;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeInfo;
import com.aspose.barcode.internal.types.TypeUtils;

import java.lang.annotation.Annotation;

/**
 * Describes one Java class; all fields except the member cache are final and set in the
 * constructor.
 */
@ArrayMarker
class RuntimeTypeInfo
    extends TypeInfo {
    /**
     * The class exactly as passed in, primitive or not; getRuntimeClass, and through it getName,
     * getClassName and getNamespace, read this field.
     */
    private final Class type;
    /**
     * Equal to type except for primitives, where it is the class TypeUtils.getWrapperClass
     * returns; modifiers, superclass, array shape, annotations and the member cache all read this
     * field.
     */
    private final Class runtimeClass;
    /**
     * For a primitive, the TypeInfo of its wrapper class; otherwise this instance itself, so
     * getType on a non-primitive returns the receiver.
     */
    private final TypeInfo boxedType;
    /**
     * TypeInfo of the enclosing class, or null for a top-level class; getReflectedType returns
     * this same value.
     */
    private final TypeInfo declaringType;
    /**
     * Result of computeAttributeFlags, computed once and returned by computeModifiers.
     */
    private final int modifierFlags;
    /**
     * Excluded from serialization; getMemberCache recreates it whenever the field is null.
     */
    @NonSerialized
    private MemberResolver memberCache;

    /**
     * Order matters here: runtimeClass must be assigned before computeAttributeFlags runs, because
     * that method reads it. For int, runtimeClass becomes the wrapper class and boxedType is
     * fetched from ObjectConverter; for String both stay on String, and boxedType is this.
     */
    public RuntimeTypeInfo(Class type) {
        this.type = type;
        boolean primitive = type.isPrimitive();
        this.runtimeClass = primitive ? TypeUtils.getWrapperClass(type) : type;
        this.boxedType = primitive ? ObjectConverter.getTypeInfo(runtimeClass) : this;
        this.modifierFlags = computeAttributeFlags();
        // Uses the original class rather than runtimeClass, so a primitive, which has no declaring
        // class, gets null.
        declaringType = type.getDeclaringClass() != null ? ObjectConverter.getTypeInfo(type.getDeclaringClass()) : null;
    }

    /**
     * Builds modifier bits from runtimeClass: 0x0020 for an interface, 0x0080 for an abstract
     * non-interface, 0x0100 for final, then one visibility value. Example: a public final
     * top-level class gives 0x0100 | 0x0001 = 0x0101, and a private nested class gives 0x0003.
     */
    private int computeAttributeFlags() {
        int flags = 0;
        int modifiers = runtimeClass.getModifiers();
        if (runtimeClass.isInterface()) {
            flags |= 0x0020;
        }
        // Java reports interfaces as abstract, so the interface test keeps them from also getting
        // 0x0080.
        if (java.lang.reflect.Modifier.isAbstract(modifiers) && !runtimeClass.isInterface()) {
            flags |= 0x0080;
        }
        if (java.lang.reflect.Modifier.isFinal(modifiers)) {
            flags |= 0x0100;
        }
        // Nested classes can be private or protected, so they take the four-way visibility choice;
        // the last branch covers package-private nesting.
        if (runtimeClass.getDeclaringClass() != null) {
            if (java.lang.reflect.Modifier.isPublic(modifiers)) {
                flags |= 0x0002;
            } else if (java.lang.reflect.Modifier.isPrivate(modifiers)) {
                flags |= 0x0003;
            } else if (java.lang.reflect.Modifier.isProtected(modifiers)) {
                flags |= 0x0004;
            } else {
                flags |= 0x0005;
            }
        } else {
            // A top-level class is either public or package-private, and the package-private case
            // adds no bit.
            if (java.lang.reflect.Modifier.isPublic(modifiers)) {
                flags |= 0x0001;
            }
        }
        return flags;
    }

    @Override
    public Class getRuntimeClass() {
        // Returns the original class, so for int this is the primitive class even though most
        // other queries read the wrapper.
        return this.type;
    }

    @Override
    public MemberBinding getModule() {
        return MemberBinding.getInstance();
    }

    @Override
    public String getClassName() {
        return getRuntimeClass().getName();
    }

    @Override
    public String getNamespace() {
        return getRuntimeClass().getPackage().getName();
    }

    @Override
    public MemberInfoBase getTypeInfo() {
        return null;
    }

    @Override
    public String getName() {
        // Class.getSimpleName drops the package and enclosing-class prefix, for example "Entry"
        // for a class nested inside another.
        return getRuntimeClass().getSimpleName();
    }

    @Override
    public String getMemberName() {
        return getName();
    }

    @Override
    public TypeInfo getReflectedType() {
        // Same object as getDeclaringType, which is why matchesMember never treats a
        // RuntimeTypeInfo as inherited.
        return getDeclaringType();
    }

    // Splits a qualified name at the dot into its namespace and simple name parts.
    private static void splitTypeName(String s, String[] name, String[] namespace) {
        // Both outputs start as null, so a null input leaves the namespace null and callers then
        // skip the namespace check in matchesType.
        name[0] = null;
        namespace[0] = null;
        if (s != null) {
            int dot = StringUtil.lastIndexOf(s, ".", (short) 4);
            // Trace: "a.b.C" finds the last dot at 3, giving namespace "a.b" and restLength 5 - 3
            // - 1 = 1, so the name is "C". With no dot, the whole string becomes the name and the
            // namespace stays null.
            if (dot != -1) {
                namespace[0] = StringUtil.substring(s, 0, dot);
                // restLength counts the characters after the dot; zero means the dot was the last
                // character, so "a." gives namespace "a" and name "".
                int restLength = s.length() - namespace[0].length() - 1;
                if (restLength != 0) {
                    name[0] = StringUtil.substring(s, dot + 1, restLength);
                } else {
                    name[0] = "";
                }
            } else {
                name[0] = s;
            }
        }
    }

    @Override
    public TypeInfo getDeclaringType() {
        return this.declaringType;
    }

    @Override
    public TypeInfo getType() {
        return this.boxedType;
    }

    @Override
    public TypeInfo[] findNestedTypes(int flags) {
        // A null name makes parseMemberName choose kind 0 with no prefix, so candidates are
        // filtered by flags alone.
        return this.findTypes(null, flags, false);
    }

    @Override
    public TypeInfo getNestedTypeByNameFlags(String name, int flags) {
        // true & false evaluates to false; it only seeds the box that parseMemberNameSimple
        // overwrites.
        boolean ignoreCase = true & false;
        String emptyName = "";
        String emptyNamespace = "";
        int zero = 0;
        if (name == null) {
            throw new ArgumentNullException();
        }
        // One-element arrays act as out parameters for the static helpers, which write their
        // results into index 0.
        String[] nameBox = new String[]{emptyName};
        String[] namespaceBox = new String[]{emptyNamespace};
        boolean[] ignoreBox = new boolean[]{ignoreCase};
        int[] kindBox = new int[]{zero};
        // Bit 8 is cleared before matching; matchesMember reads that bit only for static members,
        // and types are always passed as non-static.
        flags &= ~8;
        RuntimeTypeInfo.splitTypeName(name, nameBox, namespaceBox);
        String namespaceName = namespaceBox[0];
        String typeName = nameBox[0];
        RuntimeTypeInfo.parseMemberNameSimple(flags, nameBox, ignoreBox, kindBox);
        int parsedKind = kindBox[0];
        String parsedName = nameBox[0];
        boolean parsedIgnoreCase = ignoreBox[0];
        MemberResolver mc = this.getMemberCache();
        ItemList candidates = mc.findNestedTypes(parsedKind, parsedName);
        RuntimeTypeInfo found = null;
        for (int i = 0; i < candidates.size(); i++) {
            RuntimeTypeInfo candidate = (RuntimeTypeInfo) candidates.getItem(i);
            if (!RuntimeTypeInfo.matchesType(candidate, flags, parsedName, false, namespaceName)) {
                continue;
            }
            // A second candidate that passes the filter makes the lookup ambiguous instead of
            // choosing between them.
            if (found != null) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
            found = candidate;
        }
        return found;
    }

    /**
     * Collects every nested type that survives matchesType. When allowWildcard is true and the
     * name ends in '*', usePrefix switches on the name comparison in matchesMember, so "Node*"
     * matches any candidate whose name starts with "Node".
     */
    private TypeInfo[] findTypes(String name, int flags, boolean allowWildcard) {
        boolean prefixMatch = false;
        boolean ignoreCase = true & false;
        String emptyName = "";
        String emptyNamespace = "";
        int zero = 0;
        String[] nameBox = new String[]{emptyName};
        String[] namespaceBox = new String[]{emptyNamespace};
        boolean[] prefixBox = new boolean[]{prefixMatch};
        boolean[] ignoreBox = new boolean[]{ignoreCase};
        int[] kindBox = new int[]{zero};
        flags &= ~8;
        RuntimeTypeInfo.splitTypeName(name, nameBox, namespaceBox);
        String namespaceName = namespaceBox[0];
        String typeName = nameBox[0];
        RuntimeTypeInfo.parseMemberName(flags, nameBox, allowWildcard, prefixBox, ignoreBox, kindBox);
        int parsedKind = kindBox[0];
        String parsedName = nameBox[0];
        boolean usePrefix = prefixBox[0];
        boolean useIgnoreCase = ignoreBox[0];
        ItemList matches = new ItemList();
        MemberResolver mc = this.getMemberCache();
        ItemList candidates = mc.findNestedTypes(parsedKind, parsedName);
        for (int i = 0; i < candidates.size(); i++) {
            RuntimeTypeInfo candidate = (RuntimeTypeInfo) candidates.getItem(i);
            if (!RuntimeTypeInfo.matchesType(candidate, flags, parsedName, usePrefix, namespaceName)) {
                continue;
            }
            matches.addItem(candidate);
        }
        // A lookup with no matches yields a zero-length array, never null.
        return (TypeInfo[]) matches.toArray(new TypeInfo[0]);
    }

    @Override
    public TypeInfo getBaseType() {
        // Reads the superclass of runtimeClass, so int reports the superclass of its wrapper;
        // Object and interfaces have no superclass and yield null.
        if (this.runtimeClass.getSuperclass() != null) {
            return ObjectConverter.getTypeInfo(this.runtimeClass.getSuperclass());
        }
        return null;
    }

    @Override
    protected boolean computeGenericParameter() {
        // Both Java array classes and any class assignable to NetArray count.
        return this.runtimeClass.isArray() || NetArray.class.isAssignableFrom(this.runtimeClass);
    }

    @Override
    public boolean isUnresolved() {
        // True for a class that declares type variables, such as one declared with <T>; array
        // classes and plain classes have none and return false.
        return this.runtimeClass.getTypeParameters().length > 0;
    }

    @Override
    public TypeInfo[] getGenericArguments() {
        return super.getGenericArguments();
    }

    @Override
    public TypeInfo getElementType() {
        // Strips one array dimension, so String[][] yields the TypeInfo of String[]; non-array
        // classes yield null.
        if (this.runtimeClass.isArray()) {
            return ObjectConverter.getTypeInfo(this.runtimeClass.getComponentType());
        }
        return null;
    }

    @Override
    public int getGenericParameterPosition() {
        // Counts dimensions by walking component types: int[][] gives 2 and String[] gives 1.
        // Non-array classes throw ArgumentException.
        if (this.runtimeClass.isArray()) {
            Class clazz = this.runtimeClass;
            int rank = 0;
            while (clazz.isArray()) {
                ++rank;
                clazz = clazz.getComponentType();
            }
            return rank;
        }
        throw new ArgumentException();
    }

    /**
     * Arrays count as generic parameters here (see computeGenericParameter); the member that
     * declares one is its element type, so two arrays match when element type and rank agree.
     */
    @Override
    public TypeInfo getDeclaringMember() {
        return getElementType();
    }

    @Override
    protected int computeModifiers() {
        return this.modifierFlags;
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Passes the TypeInfo for Object as the attribute type and forwards inherit;
        // AnnotationFinder does the collecting.
        return AnnotationFinder.collectAnnotations(this, ObjectConverter.getTypeInfo(Object.class), inherit);
    }

    @Override
    public Object[] getCustomAttributes(TypeInfo attributeType, boolean inherit) {
        // The attribute type is reduced through getType first, which for a primitive gives its
        // wrapper's TypeInfo. The result must then be a RuntimeTypeInfo; when castTo yields null,
        // an ArgumentException names the parameter.
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        RuntimeTypeInfo attributeClass = ObjectConverter.castTo(attributeType.getType(), RuntimeTypeInfo.class);
        if (attributeClass == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }
        return AnnotationFinder.collectAnnotations(this, attributeClass, inherit);
    }

    @Override
    public Annotation[] getAnnotations() {
        // Reads runtimeClass, so a primitive reports the annotations of its wrapper class.
        return this.runtimeClass.getAnnotations();
    }

    @Override
    protected boolean computeArrayLike() {
        // True exactly when TypeUtils maps runtimeClass to a primitive class; for a primitive
        // TypeInfo, runtimeClass is already its wrapper.
        return TypeUtils.getPrimitiveClass(this.runtimeClass) != null;
    }

    @Override
    public boolean isDefined(TypeInfo attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        RuntimeTypeInfo attributeClass = ObjectConverter.castTo(attributeType.getType(), RuntimeTypeInfo.class);
        if (attributeClass == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return AnnotationFinder.hasAnnotations(this, attributeClass, inherit);
    }

    @Override
    protected boolean computeComObject() {
        return super.isGenericParameterType() || super.isPointerLike() || super.isNotValueType();
    }

    @Override
    public MemberInfo[] getMembers(int flags) {
        MethodMember[] methods = this.findConstructors(null, flags, 3, null, false);
        ConstructorInfo[] constructors = this.findMethods(null, flags, 3, null, false);
        PropertyInfo[] properties = this.findProperties(null, flags, null, false);
        ReflectedMember[] events = this.findNestedTypes(null, flags, false);
        FieldInfo[] fields = this.findFields(null, flags, false);
        TypeInfo[] types = this.findTypes(null, flags, false);
        MemberInfo[] members = new MemberInfo[methods.length + constructors.length + properties.length + events.length + fields.length + types.length];
        // offset advances after each copy so each block starts where the previous one ended;
        // blocks of sizes 2, 1, 0, 3, 1 and 0 land at 0, 2, 3, 3, 6 and 7.
        int offset = 0;
        System.arraycopy(methods, 0, members, offset, methods.length);
        offset += methods.length;
        System.arraycopy(constructors, 0, members, offset, constructors.length);
        offset += constructors.length;
        System.arraycopy(properties, 0, members, offset, properties.length);
        offset += properties.length;
        System.arraycopy(events, 0, members, offset, events.length);
        offset += events.length;
        System.arraycopy(fields, 0, members, offset, fields.length);
        offset += fields.length;
        System.arraycopy(types, 0, members, offset, types.length);
        offset += types.length;
        return members;
    }

    @Override
    public MemberInfo[] getMembersImpl(String name, int typeMask, int lookupFlags) {
        if (name == null) {
            throw new ArgumentNullException();
        }
        MethodMember[] methods = new MethodMember[0];
        ConstructorInfo[] constructors = new ConstructorInfo[0];
        PropertyInfo[] properties = new PropertyInfo[0];
        ReflectedMember[] events = new ReflectedMember[0];
        FieldInfo[] fields = new FieldInfo[0];
        TypeInfo[] types = new TypeInfo[0];
        if ((typeMask & 8) != 0) {
            methods = this.findConstructors(name, lookupFlags, 3, null, true);
        }
        if ((typeMask & 1) != 0) {
            constructors = this.findMethods(name, lookupFlags, 3, null, true);
        }
        if ((typeMask & 0x10) != 0) {
            properties = this.findProperties(name, lookupFlags, null, true);
        }
        if ((typeMask & 2) != 0) {
            events = this.findNestedTypes(name, lookupFlags, true);
        }
        if ((typeMask & 4) != 0) {
            fields = this.findFields(name, lookupFlags, true);
        }
        if ((typeMask & 0xA0) != 0) {
            types = this.findTypes(name, lookupFlags, true);
        }
        // A mask naming one kind returns that kind's own typed array. Mask 9 merges the first two
        // kinds into a MethodBase array. Any other mixture, such as 0x14 or 0xA0, falls through to
        // the general MemberInfo concatenation.
        switch (typeMask) {
            case 8: {
                return methods;
            }
            case 1: {
                return constructors;
            }
            case 16: {
                return properties;
            }
            case 2: {
                return events;
            }
            case 4: {
                return fields;
            }
            case 9: {
                MethodBase[] bases = new MethodBase[methods.length + constructors.length];
                System.arraycopy(methods, 0, bases, 0, methods.length);
                System.arraycopy(constructors, 0, bases, methods.length, constructors.length);
                return bases;
            }
            case 128:
            case 32: {
                return types;
            }
        }
        // Same order as getMembers; skipping empty copies changes nothing because offset still
        // advances by zero.
        MemberInfo[] members = new MemberInfo[methods.length + constructors.length + properties.length + events.length + fields.length + types.length];
        int offset = 0;
        if (methods.length > 0) {
            System.arraycopy(methods, 0, members, offset, methods.length);
        }
        offset += methods.length;
        if (constructors.length > 0) {
            System.arraycopy(constructors, 0, members, offset, constructors.length);
        }
        offset += constructors.length;
        if (properties.length > 0) {
            System.arraycopy(properties, 0, members, offset, properties.length);
        }
        offset += properties.length;
        if (events.length > 0) {
            System.arraycopy(events, 0, members, offset, events.length);
        }
        offset += events.length;
        if (fields.length > 0) {
            System.arraycopy(fields, 0, members, offset, fields.length);
        }
        offset += fields.length;
        if (types.length > 0) {
            System.arraycopy(types, 0, members, offset, types.length);
        }
        offset += types.length;
        return members;
    }

    @Override
    public Object invokeMember(String name, int flags, MemberFactory binder, Object target, Object[] args, BoolArray[] modifiers, Culture culture, String[] namedParameters) {
        throw new NotImplementedException();
    }

    /**
     * Builds a binding-flags value: 16 public or 32 non-public, plus 4 instance or 8 static. When
     * isInherited is true, bit 2 is also set, and isStatic adds 0x48 (static plus 0x40). For
     * example, (true, false, true) gives 16 | 8 = 24.
     */
    static int memberFlags(boolean isPublic, boolean isInherited, boolean isStatic) {
        // More traces: (false, true, true) gives 32 | 2 | 0x48 = 106, and (true, true, false)
        // gives 16 | 2 | 4 = 22.
        int flags = isPublic ? 16 : 32;
        if (isInherited) {
            flags |= 2;
            if (isStatic) {
                flags |= 0x48;
            } else {
                flags |= 4;
            }
        } else {
            if (isStatic) {
                flags |= 8;
            } else {
                flags |= 4;
            }
        }
        return flags;
    }

    @Override
    public ConstructorInfo[] findConstructors(int flags) {
        return this.findMethods(null, flags, 3, null, false);
    }

    @Override
    protected ConstructorInfo getConstructorImpl(int flags, MemberFactory binder, int callType, TypeInfo[] types, BoolArray[] modifiers) {
        ConstructorInfo[] constructors = this.findMethods(null, flags, 3, types, false);
        if (binder == null) {
            binder = TypeInfo.getDefaultBinder();
        }
        if (constructors.length == 0) {
            return null;
        } else if (types.length == 0 && constructors.length == 1) {
            ParameterInfo[] params = constructors[0].getParametersInternal();
            if (params == null || params.length == 0) {
                return constructors[0];
            }
        }
        if ((flags & 0x10000) != 0) {
            return ObjectConverter.castTo(MethodSelector.selectExactMethod(constructors, types, modifiers), ConstructorInfo.class);
        }
        return ObjectConverter.castTo(binder.selectMethod(flags, constructors, types, modifiers), ConstructorInfo.class);
    }

    @Override
    protected MethodMember getMethodImpl(String name, int flags, MemberFactory binder, int callType, TypeInfo[] types, BoolArray[] modifiers) {
        MethodMember[] methods = this.findConstructors(name, flags, callType, types, false);
        if (methods.length == 0) {
            return null;
        } else if (types == null || types.length == 0) {
            if (methods.length == 1) {
                return methods[0];
            } else if (types == null) {
                for (int i = 1; i < methods.length; ++i) {
                    if (!MethodSelector.haveSameSignature(methods[i], methods[0])) {
                        throw new AmbiguousMatchException("Ambiguous match found.");
                    }
                }
                return ObjectConverter.castTo(MethodSelector.findMostDerivedMethod(methods, methods.length), MethodMember.class);
            }
        }
        if (binder == null) {
            binder = TypeInfo.getDefaultBinder();
        }
        return ObjectConverter.castTo(binder.selectMethod(flags, methods, types, modifiers), MethodMember.class);
    }

    @Override
    public MethodMember[] getMethods(int flags) {
        // Every entry of the cache's method list that passes the flag filter, via
        // findConstructors.
        return this.findConstructors(null, flags, 3, null, false);
    }

    @Override
    public FieldInfo getField(String name, int flags) {
        boolean ignoreCase = true & false;
        int kind = 0;
        if (name == null) {
            throw new ArgumentNullException();
        }
        String[] nameBox = new String[]{name};
        boolean[] ignoreBox = new boolean[]{ignoreCase};
        int[] kindBox = new int[]{kind};
        RuntimeTypeInfo.parseMemberNameSimple(flags, nameBox, ignoreBox, kindBox);
        String parsedName = nameBox[0];
        boolean parsedIgnoreCase = ignoreBox[0];
        int parsedKind = kindBox[0];
        MemberResolver mc = this.getMemberCache();
        ItemList candidates = mc.findField(parsedKind, parsedName);
        FieldInfo found = null;
        // flags ^ 2 toggles bit 2 for the subset test below. Example: flags 20 (16 | 4) gives 22,
        // so a candidate with binding flags 22 passes since 22 & 22 = 22. Flags 22 give 20, and 22
        // & 20 = 20 differs from 22, so the same candidate is rejected.
        int lookupFlags = flags ^ 2;
        boolean foundPrivate = true & false;
        for (int i = 0; i < candidates.size(); ++i) {
            RuntimeField candidate = (RuntimeField) candidates.getItem(i);
            // A candidate passes only when every bit of its binding flags is also set in
            // lookupFlags.
            if ((lookupFlags & candidate.getBindingFlags()) != candidate.getBindingFlags()) continue;
            if (found != null) {
                if (candidate.getDeclaringType() == found.getDeclaringType()) {
                    throw new AmbiguousMatchException("Ambiguous match found.");
                }
                if (found.getDeclaringType().isInterface() && candidate.getDeclaringType().isInterface()) {
                    foundPrivate = true;
                }
            }
            if (found != null && !candidate.getDeclaringType().isSubclassOf(found.getDeclaringType()) && !found.getDeclaringType().isInterface()) continue;
            found = candidate;
        }
        // foundPrivate is set only after found is non-null, so found cannot be null when it is
        // dereferenced here.
        if (foundPrivate && found.getDeclaringType().isInterface()) {
            throw new AmbiguousMatchException("Ambiguous match found.");
        }
        return found;
    }

    @Override
    public FieldInfo[] getFields(int flags) {
        // Every field from the cache that passes the flag filter, with no name test.
        return this.findFields(null, flags, false);
    }

    @Override
    protected PropertyInfo getPropertyImpl(String name, int flags, MemberFactory binder, TypeInfo propertyType, TypeInfo[] indexTypes, BoolArray[] modifiers) {
        if (name == null) {
            throw new ArgumentNullException();
        }
        PropertyInfo[] properties = this.findProperties(name, flags, indexTypes, false);
        if (binder == null) {
            binder = TypeInfo.getDefaultBinder();
        }
        if (properties.length == 0) {
            return null;
        } else if (indexTypes == null || indexTypes.length == 0) {
            if (properties.length == 1) {
                // Compares TypeInfo references; a single candidate whose property type differs
                // yields null instead of reaching the binder.
                if (propertyType != null && propertyType != properties[0].getPropertyType()) {
                    return null;
                }
                return properties[0];
            } else if (propertyType == null) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
        }
        if ((flags & 0x10000) != 0) {
            return MethodSelector.selectExactProperty(properties, propertyType, indexTypes, modifiers);
        }
        return binder.selectProperty(flags, properties, propertyType, indexTypes, modifiers);
    }

    @Override
    public PropertyInfo[] getProperties(int flags) {
        return this.findProperties(null, flags, null, false);
    }

    // Prepares a name for lookup: lower-cases it when case is ignored and strips a trailing '*' for prefix matching.
    private static void parseMemberName(int flags, String[] name, boolean allowWildcard, boolean[] prefixMatch, boolean[] ignoreCase, int[] kind) {
        // kind ends as 1 for a case-sensitive name, 2 for a case-insensitive one, and 0 for a null
        // name or a wildcard. Example: flags 1, "Get*" and wildcards allowed give "get" with
        // prefix true, ignoreCase true and kind 0.
        prefixMatch[0] = false;
        ignoreCase[0] = false;
        if (name[0] != null) {
            if ((flags & 1) != 0) {
                name[0] = StringUtil.toLower(name[0], CultureInfo.getInvariantCulture());
                ignoreCase[0] = true;
                kind[0] = 2;
            } else {
                kind[0] = 1;
            }
            // The '*' test runs after lower-casing and only when the caller allows wildcards;
            // otherwise a trailing '*' stays part of the name.
            if (allowWildcard && StringUtil.endsWith(name[0], "*", (short) 4)) {
                name[0] = StringUtil.substring(name[0], 0, name[0].length() - 1);
                prefixMatch[0] = true;
                kind[0] = 0;
            }
        } else {
            kind[0] = 0;
        }
    }

    /**
     * Same parsing with wildcards off; the prefix result is discarded, so callers of this form
     * always look up the whole name.
     */
    private static void parseMemberNameSimple(int flags, String[] name, boolean[] ignoreCase, int[] kind) {
        boolean[] prefixMatch = new boolean[]{false};
        RuntimeTypeInfo.parseMemberName(flags, name, false, prefixMatch, ignoreCase, kind);
    }

    /**
     * Runs the member checks and then, when a namespace was split off the lookup name, requires
     * getNamespace (the package name) to equal it exactly.
     */
    private static boolean matchesType(TypeInfo type, int flags, String name, boolean allowWildcard, String namespace) {
        // Type kind means generic or primitive kind, and the name is compared only when
        // allowWildcard is true. Every caller passes RuntimeTypeInfo candidates, whose reflected
        // type equals their declaring type, so they never count as inherited.
        if (!RuntimeTypeInfo.matchesMember(type, flags, type.isGenericKind() || type.isPrimitiveKind(), type.isVariableKind(), false, name, allowWildcard)) {
            return false;
        }
        if (namespace != null && !type.getNamespace().equals(namespace)) {
            return false;
        }
        return true;
    }

    /**
     * Applies binding-flag rules in order. Bit 0x10 admits type-kind members and 0x20 admits the
     * rest, and bit 2 rejects inherited members. Unless getModifiers is 32 or 128, static members
     * need bit 8, plus 0x40 when inherited, and instance members need bit 4. With checkName set,
     * the name must also pass the prefix test.
     */
    private static boolean matchesMember(MemberInfo member, int flags, boolean typeKind, boolean variableKind, boolean isStaticMember, String name, boolean checkName) {
        if (typeKind) {
            if ((flags & 0x10) == 0) {
                return false;
            }
        } else {
            if ((flags & 0x20) == 0) {
                return false;
            }
        }
        // Inherited means the declaring and reflected types are different objects; the comparison
        // is by reference.
        boolean inherited = member.getDeclaringType() != member.getReflectedType();
        if ((flags & 2) != 0 && inherited) {
            return false;
        }
        if (member.getModifiers() != 32 && member.getModifiers() != 128) {
            if (isStaticMember) {
                if ((flags & 0x40) == 0) {
                    if (inherited) {
                        return false;
                    }
                }
                if ((flags & 8) == 0) {
                    return false;
                }
            } else {
                if ((flags & 4) == 0) return false;
            }
        }
        if (checkName && !RuntimeTypeInfo.matchesName(member, name, (flags & 1) != 0)) {
            return false;
        }
        // Only an inherited, variable-kind, non-static member reaches the final check, and only
        // when flags have 0x20 and 4 set and bit 2 clear; it must then be a virtual or abstract
        // MethodMember.
        if ((flags & 2) != 0 || !inherited || !variableKind || (flags & 0x20) == 0 || isStaticMember || (flags & 4) == 0) return true;
        MethodMember method = ObjectConverter.castTo(member, MethodMember.class);
        if (method == null) {
            return false;
        }
        if (!method.isVirtual() && !method.isAbstract()) {
            return false;
        }
        return true;
    }

    private static boolean matchesParameters(MethodBase method, int flags, int callType, TypeInfo[] types) {
        if ((callType & 3) == 0) {
            if ((callType & 2) != 0) {
                if ((method.getCallingConvention() & 2) == 0) {
                    return false;
                }
            }
            if ((callType & 1) != 0) {
                if ((method.getCallingConvention() & 1) == 0) {
                    return false;
                }
            }
        }
        // With types null, any parameter list passes.
        if (types == null) {
            return true;
        }
        ParameterInfo[] params = method.getParametersInternal();
        // When counts differ, flag bits 0x3300 must allow a mismatch. More arguments than
        // parameters then need calling-convention bit 2; fewer need flag 0x40000 plus an optional
        // parameter at the first missing position. Otherwise the method is rejected.
        if (types.length != params.length) {
            if ((flags & 0x3300) == 0) {
                return false;
            }
            boolean err = false;
            if (types.length > params.length) {
                if ((method.getCallingConvention() & 2) == 0) {
                    err = true;
                }
            } else {
                if ((flags & 0x40000) == 0) {
                    err = true;
                } else if (!params[types.length].isOptional()) {
                    err = true;
                }
            }
            if (err) {
                if (params.length == 0) {
                    return false;
                }
                if (types.length < params.length - 1) {
                    return false;
                }
                if (!params[params.length - 1].getParameterType().isGenericParameterType()) {
                    return false;
                }
                return false;
            }
        } else {
            // With equal counts, types are compared only when 0x10000 is set and 0x100 is clear.
            // Each non-null entry must then be the identical TypeInfo, and a null entry matches
            // anything.
            if ((flags & 0x10000) == 0 || (flags & 0x100) != 0) return true;
            for (int i = 0; i < params.length; ++i) {
                if (types[i] == null || params[i].getParameterType() == types[i]) continue;
                return false;
            }
        }
        return true;
    }

    /**
     * A prefix test, not equality: member "getValue" matches "get". With ignoreCase the member
     * name is lower-cased with the invariant culture, and parseMemberName has already lower-cased
     * the search name.
     */
    private static boolean matchesName(MemberInfo member, String name, boolean ignoreCase) {
        if (ignoreCase) {
            if (!StringUtil.startsWith(StringUtil.toLower(member.getName(), CultureInfo.getInvariantCulture()), name, (short) 4)) {
                return false;
            }
        } else {
            if (!StringUtil.startsWith(member.getName(), name, (short) 4)) {
                return false;
            }
        }
        return true;
    }

    private MemberResolver getMemberCache() {
        // Builds the resolver from runtimeClass on the first call and reuses it; every lookup
        // reaches the cache through this method rather than the field.
        memberCache = memberCache != null ? this.memberCache : new MemberResolver(this.runtimeClass);
        return memberCache;
    }

    /**
     * Returns entries of the cache's constructor list that pass three filters in turn: binding
     * flags against flags ^ 2, matchesParameters with that same toggled value, and matchesName for
     * wildcard names. Without a wildcard, no further name test runs here.
     */
    private ConstructorInfo[] findMethods(String name, int flags, int callType, TypeInfo[] types, boolean allowWildcard) {
        boolean prefixMatch = false;
        boolean ignoreCase = true & false;
        int kind = 0;
        String[] nameBox = new String[]{name};
        boolean[] prefixBox = new boolean[]{prefixMatch};
        boolean[] ignoreBox = new boolean[]{ignoreCase};
        int[] kindBox = new int[]{kind};
        RuntimeTypeInfo.parseMemberName(flags, nameBox, allowWildcard, prefixBox, ignoreBox, kindBox);
        String parsedName = nameBox[0];
        boolean usePrefix = prefixBox[0];
        boolean useIgnoreCase = ignoreBox[0];
        int parsedKind = kindBox[0];
        ItemList matches = new ItemList();
        MemberResolver mc = this.getMemberCache();
        ItemList candidates = mc.findConstructor(parsedKind, parsedName);
        int lookupFlags = flags ^ 2;
        for (int i = 0; i < candidates.size(); ++i) {
            RuntimeConstructor candidate = (RuntimeConstructor) candidates.getItem(i);
            if ((lookupFlags & candidate.getBindingFlags()) != candidate.getBindingFlags() || !RuntimeTypeInfo.matchesParameters(candidate, lookupFlags, callType, types)) continue;
            if (usePrefix && !RuntimeTypeInfo.matchesName(candidate, parsedName, useIgnoreCase)) continue;
            matches.addItem(candidate);
        }
        return (ConstructorInfo[]) matches.toArray(new ConstructorInfo[0]);
    }

    /**
     * Same filter chain as findMethods, but over the cache's method list, returning MethodMember
     * entries.
     */
    private MethodMember[] findConstructors(String name, int flags, int callType, TypeInfo[] types, boolean allowWildcard) {
        boolean prefixMatch = false;
        boolean ignoreCase = true & false;
        int kind = 0;
        String[] nameBox = new String[]{name};
        boolean[] prefixBox = new boolean[]{prefixMatch};
        boolean[] ignoreBox = new boolean[]{ignoreCase};
        int[] kindBox = new int[]{kind};
        RuntimeTypeInfo.parseMemberName(flags, nameBox, allowWildcard, prefixBox, ignoreBox, kindBox);
        String parsedName = nameBox[0];
        boolean usePrefix = prefixBox[0];
        boolean useIgnoreCase = ignoreBox[0];
        int parsedKind = kindBox[0];
        ItemList matches = new ItemList();
        MemberResolver mc = this.getMemberCache();
        ItemList candidates = mc.findMethod(parsedKind, parsedName);
        int lookupFlags = flags ^ 2;
        for (int i = 0; i < candidates.size(); ++i) {
            RuntimeMethod candidate = (RuntimeMethod) candidates.getItem(i);
            if ((lookupFlags & candidate.getBindingFlags()) != candidate.getBindingFlags() || !RuntimeTypeInfo.matchesParameters(candidate, lookupFlags, callType, types)) continue;
            if (usePrefix && !RuntimeTypeInfo.matchesName(candidate, parsedName, useIgnoreCase)) continue;
            matches.addItem(candidate);
        }
        return (MethodMember[]) matches.toArray(new MethodMember[0]);
    }

    /**
     * Like findMethods without the parameter check: binding flags against flags ^ 2, then a prefix
     * name test for wildcard lookups.
     */
    private FieldInfo[] findFields(String name, int flags, boolean allowWildcard) {
        boolean prefixMatch = false;
        boolean ignoreCase = true & false;
        int kind = 0;
        String[] nameBox = new String[]{name};
        boolean[] prefixBox = new boolean[]{prefixMatch};
        boolean[] ignoreBox = new boolean[]{ignoreCase};
        int[] kindBox = new int[]{kind};
        RuntimeTypeInfo.parseMemberName(flags, nameBox, allowWildcard, prefixBox, ignoreBox, kindBox);
        String parsedName = nameBox[0];
        boolean usePrefix = prefixBox[0];
        boolean useIgnoreCase = ignoreBox[0];
        int parsedKind = kindBox[0];
        ItemList matches = new ItemList();
        MemberResolver mc = this.getMemberCache();
        ItemList candidates = mc.findField(parsedKind, parsedName);
        int lookupFlags = flags ^ 2;
        for (int i = 0; i < candidates.size(); ++i) {
            RuntimeField candidate = (RuntimeField) candidates.getItem(i);
            if ((lookupFlags & candidate.getBindingFlags()) != candidate.getBindingFlags()) continue;
            if (usePrefix && !RuntimeTypeInfo.matchesName(candidate, parsedName, useIgnoreCase)) continue;
            matches.addItem(candidate);
        }
        return (FieldInfo[]) matches.toArray(new FieldInfo[0]);
    }

    /**
     * Same filters as findFields. When indexTypes is given, it also keeps only properties with
     * that many index parameters; the types themselves are left for the exact selection or binder
     * in getPropertyImpl.
     */
    private PropertyInfo[] findProperties(String name, int flags, TypeInfo[] indexTypes, boolean allowWildcard) {
        boolean prefixMatch = false;
        boolean ignoreCase = true & false;
        int kind = 0;
        String[] nameBox = new String[]{name};
        boolean[] prefixBox = new boolean[]{prefixMatch};
        boolean[] ignoreBox = new boolean[]{ignoreCase};
        int[] kindBox = new int[]{kind};
        RuntimeTypeInfo.parseMemberName(flags, nameBox, allowWildcard, prefixBox, ignoreBox, kindBox);
        String parsedName = nameBox[0];
        boolean usePrefix = prefixBox[0];
        boolean useIgnoreCase = ignoreBox[0];
        int parsedKind = kindBox[0];
        ItemList matches = new ItemList();
        MemberResolver mc = this.getMemberCache();
        ItemList candidates = mc.findProperty(parsedKind, parsedName);
        int lookupFlags = flags ^ 2;
        for (int i = 0; i < candidates.size(); ++i) {
            RuntimeProperty candidate = (RuntimeProperty) candidates.getItem(i);
            if ((lookupFlags & candidate.getBindingFlags()) != candidate.getBindingFlags()) continue;
            if (usePrefix && !RuntimeTypeInfo.matchesName(candidate, parsedName, useIgnoreCase)) continue;
            if (indexTypes != null && candidate.getIndexParameters().length != indexTypes.length) continue;
            matches.addItem(candidate);
        }
        return (PropertyInfo[]) matches.toArray(new PropertyInfo[0]);
    }

    @Override
    public ReflectedMember findFieldInfo(String name, int flags) {
        boolean ignoreCase = true & false;
        int kind = 0;
        if (name == null) {
            throw new ArgumentNullException();
        }
        String[] nameBox = new String[]{name};
        boolean[] ignoreBox = new boolean[]{ignoreCase};
        int[] kindBox = new int[]{kind};
        RuntimeTypeInfo.parseMemberNameSimple(flags, nameBox, ignoreBox, kindBox);
        String parsedName = nameBox[0];
        boolean parsedIgnoreCase = ignoreBox[0];
        int parsedKind = kindBox[0];
        MemberResolver mc = this.getMemberCache();
        ItemList candidates = mc.findEvent(parsedKind, parsedName);
        EventInfo found = null;
        int lookupFlags = flags ^ 2;
        for (int i = 0; i < candidates.size(); ++i) {
            EventInfo candidate = (EventInfo) candidates.getItem(i);
            if ((lookupFlags & candidate.getBindingFlags()) != candidate.getBindingFlags()) continue;
            if (found != null) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
            found = candidate;
        }
        return found;
    }

    @Override
    public ReflectedMember[] computeFields(int flags) {
        // All entries of the cache's event list that pass the flag filter.
        return this.findNestedTypes(null, flags, false);
    }

    /**
     * Plural counterpart of findFieldInfo over the cache's event list, with prefix matching when
     * allowWildcard is true and the name ends in '*'.
     */
    private ReflectedMember[] findNestedTypes(String name, int flags, boolean allowWildcard) {
        boolean prefixMatch = false;
        boolean ignoreCase = true & false;
        int kind = 0;
        String[] nameBox = new String[]{name};
        boolean[] prefixBox = new boolean[]{prefixMatch};
        boolean[] ignoreBox = new boolean[]{ignoreCase};
        int[] kindBox = new int[]{kind};
        RuntimeTypeInfo.parseMemberName(flags, nameBox, allowWildcard, prefixBox, ignoreBox, kindBox);
        String parsedName = nameBox[0];
        boolean usePrefix = prefixBox[0];
        boolean useIgnoreCase = ignoreBox[0];
        int parsedKind = kindBox[0];
        ItemList matches = new ItemList();
        MemberResolver mc = this.getMemberCache();
        ItemList candidates = mc.findEvent(parsedKind, parsedName);
        int lookupFlags = flags ^ 2;
        for (int i = 0; i < candidates.size(); ++i) {
            EventInfo candidate = (EventInfo) candidates.getItem(i);
            if ((lookupFlags & candidate.getBindingFlags()) != candidate.getBindingFlags()) continue;
            if (usePrefix && !RuntimeTypeInfo.matchesName(candidate, parsedName, useIgnoreCase)) continue;
            matches.addItem(candidate);
        }
        return (ReflectedMember[]) matches.toArray(new ReflectedMember[0]);
    }

    @Override
    public TypeInfo findNestedType(String name, boolean ignoreCase) {
        String emptyName = "";
        String emptyNamespace = "";
        int zero = 0;
        if (name == null) {
            throw new ArgumentNullException();
        }
        int flags = 0x30 & ~8;
        if (ignoreCase) {
            flags |= 1;
        }
        String[] nameBox = new String[]{emptyName};
        String[] namespaceBox = new String[]{emptyNamespace};
        // Splitting writes a fresh value into nameBox, so the parsing below works only on the part
        // after the last dot.
        RuntimeTypeInfo.splitTypeName(name, nameBox, namespaceBox);
        String typeName = nameBox[0];
        String namespaceName = namespaceBox[0];
        int[] kindBox = new int[]{zero};
        boolean[] ignoreBox = new boolean[]{ignoreCase};
        RuntimeTypeInfo.parseMemberNameSimple(flags, nameBox, ignoreBox, kindBox);
        String parsedName = nameBox[0];
        int parsedKind = kindBox[0];
        MemberResolver mc = this.getMemberCache();
        ItemList candidates = mc.findInheritedTypes(parsedKind, parsedName);
        RuntimeTypeInfo found = null;
        for (int i = 0; i < candidates.size(); ++i) {
            RuntimeTypeInfo candidate = (RuntimeTypeInfo) candidates.getItem(i);
            if (!RuntimeTypeInfo.matchesType(candidate, flags, parsedName, false, namespaceName)) {
                continue;
            }
            if (found != null) {
                throw new AmbiguousMatchException("Ambiguous match found.");
            }
            found = candidate;
        }
        return found;
    }

    @Override
    public TypeInfo[] getInterfaces() {
        MemberResolver mc = this.getMemberCache();
        ItemList candidates = mc.findInheritedTypes(0, null);
        TypeInfo[] interfaces = new TypeInfo[candidates.size()];
        for (int i = 0; i < candidates.size(); ++i) {
            interfaces[i] = (TypeInfo) candidates.getItem(i);
        }
        return interfaces;
    }
}
