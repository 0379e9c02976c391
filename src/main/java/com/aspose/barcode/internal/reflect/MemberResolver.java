/*
 * Resolves the fields, constructors, methods, properties, inherited interfaces and nested types of
 * one Java class by name and flags. The constructor takes a snapshot of the class's members once,
 * through MemberCache. Each find method builds a NameFilter from its flags and name, filters the
 * snapshot and wraps each hit as a Runtime object with flags from RuntimeTypeInfo.memberFlags. It
 * then keeps the list in a per-kind ResultCache keyed by name. Properties are built from the
 * special-name getter and setter methods returned by findMethod: duplicates with the same
 * signature are pruned, getters and setters are paired by name and signature, and the result is
 * reduced to one property per name.
 */
package com.aspose.barcode.internal.reflect;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.NotSupportedException;
import com.aspose.barcode.internal.runtime.Predicate;
import com.aspose.barcode.internal.runtime.StringUtil;
import com.aspose.barcode.internal.runtime.TypeInfo;
import com.aspose.barcode.internal.types.Types;
import com.aspose.barcode.internal.types.TypeUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Iterator;

class MemberResolver {

    /**
     * Loaded in the constructor; its arrays serve every find method for the life of the resolver.
     */
    private MemberResolver.MemberCache memberCache = new MemberResolver.MemberCache();

    private Class targetType;

    /**
     * Each cache is created lazily by its find method and keyed by name alone, so a later call
     * with the same name but different flags gets the list built for the earlier flags.
     */
    private MemberResolver.ResultCache<RuntimeConstructor> constructorCache;
    private MemberResolver.ResultCache<RuntimeMethod> methodCache;
    private MemberResolver.ResultCache<RuntimeField> fieldCache;
    private MemberResolver.ResultCache<RuntimeProperty> propertyCache;
    private MemberResolver.ResultCache<RuntimeTypeInfo> inheritedCache;
    private MemberResolver.ResultCache<RuntimeTypeInfo> nestedCache;

    /**
     * targetType must be assigned before load runs, because load reads it through the outer
     * instance.
     */
    public MemberResolver(Class cls) {
        targetType = cls;
        memberCache.load();
    }

    /**
     * A null or empty name gives a filter whose name is null, which under flags 1 matches every
     * named field; the cache key keeps the name as given, so null and the empty string are stored
     * in separate slots.
     */
    public ItemList<RuntimeField> findField(int flags, String name) {
        if (fieldCache == null) {
            fieldCache = new MemberResolver.ResultCache<>();
        }

        ItemList result = fieldCache.get(name);

        if (result == null) {
            boolean nameIsNull = StringUtil.isNullOrEmpty(name);

            result = collectFields(new MemberResolver.NameFilter(nameIsNull ? (String) null : name, flags));
            fieldCache.put(name, result);
        }

        return result;
    }

    /**
     * Uses the same caching scheme as findField. Constructor.getName returns the binary name of
     * the declaring class, so an exact lookup is matched against that name.
     */
    public ItemList<RuntimeConstructor> findConstructor(int flags, String name) {
        if (constructorCache == null) {
            constructorCache = new MemberResolver.ResultCache<>();
        }

        ItemList result = constructorCache.get(name);

        if (result == null) {
            boolean nameIsNull = StringUtil.isNullOrEmpty(name);

            result = collectConstructors(new MemberResolver.NameFilter(nameIsNull ? (String) null : name, flags));
            constructorCache.put(name, result);
        }

        return result;
    }

    /**
     * Uses the same caching scheme as findField; resolveProperties calls it with a null name to
     * fetch the method list it scans for accessors.
     */
    public ItemList<RuntimeMethod> findMethod(int flags, String name) {
        if (methodCache == null) {
            methodCache = new MemberResolver.ResultCache<>();
        }

        ItemList result = methodCache.get(name);

        if (result == null) {
            boolean nameIsNull = StringUtil.isNullOrEmpty(name);

            result = collectMethods(new MemberResolver.NameFilter(nameIsNull ? (String) null : name, flags));
            methodCache.put(name, result);
        }

        return result;
    }

    /**
     * Named lookups filter the list held in the null slot. That list is built once, with the flags
     * of whichever call first finds the slot empty, and later calls reuse it whatever their flags.
     * When that first call has a null name, its filtered list then overwrites the slot.
     */
    public ItemList<RuntimeProperty> findProperty(int flags, String name) {
        ItemList result = null;

        if (propertyCache == null) {
            propertyCache = new MemberResolver.ResultCache<>();
        }

        result = propertyCache.get(name);

        if (result == null) {
            // all properties are cached under the null key
            ItemList allprops = propertyCache.get((String) null);

            if (allprops == null) {
                allprops = resolveProperties(flags);
                propertyCache.put((String) null, allprops);
            }

            boolean nameIsNull = StringUtil.isNullOrEmpty(name);

            result = filterProperties(new MemberResolver.NameFilter(nameIsNull ? (String) null : name, flags), allprops);
            propertyCache.put(name, result);
        }

        return result;
    }

    /**
     * Returns a new empty list on every call and caches nothing.
     */
    public ItemList<RuntimeEvent> findEvent(int flags, String name) {
        return new ItemList<>();
    }

    /**
     * Accessors are the special-name methods that RuntimeMethod marks as getters or setters; each
     * list is pruned on its own before the two are paired.
     */
    private ItemList<RuntimeProperty> resolveProperties(final int flags) {
        ItemList allMethods = findMethod(flags, (String) null);

        ItemList getters = filterMethods(allMethods, new Predicate<RuntimeMethod>() {
            @Override
            public boolean test(RuntimeMethod methodInfo) {
                return methodInfo.isSpecialName() && methodInfo.isGetter;
            }
        });
        ItemList setters = filterMethods(allMethods, new Predicate<RuntimeMethod>() {
            @Override
            public boolean test(RuntimeMethod methodInfo) {
                return methodInfo.isSpecialName() && methodInfo.isSetter;
            }
        });

        getters = pruneOverloads(getters);
        setters = pruneOverloads(setters);

        return buildProperties(getters, setters);
    }

    /**
     * Compares every ordered pair of methods. For a pair with the same name and parameter types,
     * the method whose declaring type is assignable from the other's is offered to
     * addUniqueMethod; for any other pair, the inner method is offered. Because a method never
     * matches itself, every input method is offered at least once. The cost grows with the square
     * of the list size.
     */
    private ItemList<RuntimeMethod> pruneOverloads(ItemList methods) {
        ItemList cleanMethods = new ItemList();
        Iterator i1 = methods.getEnumerator();

        while (i1.hasNext()) {
            RuntimeMethod method = (RuntimeMethod) i1.next();
            Iterator i2 = methods.getEnumerator();

            while (i2.hasNext()) {
                RuntimeMethod overload = (RuntimeMethod) i2.next();

                if (isOverload(method, overload)) {
                    // Example: with A.getX declared in base A and B.getX in subclass B, both
                    // orderings of the pair offer A's method. When B's method is offered by its
                    // self pair, addUniqueMethod drops it because B is not assignable from A, so
                    // only A's remains.
                    RuntimeMethod keep = method.getDeclaringType().isAssignableFrom(overload.getDeclaringType()) ? method : overload;

                    addUniqueMethod(cleanMethods, keep);
                }
                else {
                    addUniqueMethod(cleanMethods, overload);
                }
            }
        }

        return cleanMethods;
    }

    /**
     * Keeps at most one entry per name and parameter list. A method already contained is ignored.
     * A method that matches an existing entry replaces it only if its declaring type is assignable
     * from that entry's; otherwise it is discarded.
     */
    private void addUniqueMethod(ItemList methods, RuntimeMethod method) {
        boolean contain = methods.containsItem(method);

        if (!contain) {
            RuntimeMethod overrided = null;
            Iterator i1 = methods.getEnumerator();

            while (i1.hasNext()) {
                RuntimeMethod other = (RuntimeMethod) i1.next();

                if (isOverload(other, method)) {
                    overrided = other;
                    break;
                }
            }

            if (overrided != null) {
                if (method.getDeclaringType().isAssignableFrom(overrided.getDeclaringType())) {
                    methods.removeItem(overrided);
                    methods.addItem(method);
                }
            }
            else
                methods.addItem(method);
        }
    }

    /**
     * The identity check keeps a method from matching itself; whether the parameters match is left
     * to TypeUtils.hasParameters, applied to the first method and the second method's parameter
     * types.
     */
    private boolean isOverload(RuntimeMethod first, RuntimeMethod second) {
        return StringUtil.equals(first.getName(), second.getName()) && TypeUtils.hasParameters(first.method, second.method.getParameterTypes()) && first != second;
    }

    /**
     * Walks the target's type hierarchy but adds only the interfaces whose simple names pass the
     * filter; results are cached by name like the other lookups.
     */
    public ItemList<RuntimeTypeInfo> findInheritedTypes(int flags, String name) {
        if (inheritedCache == null) {
            inheritedCache = new MemberResolver.ResultCache<>();
        }

        ItemList result = inheritedCache.get(name);

        if (result == null) {
            boolean nameIsNull = StringUtil.isNullOrEmpty(name);
            MemberResolver.NameFilter filter = new MemberResolver.NameFilter(nameIsNull ? (String) null : name, flags);

            result = new ItemList();
            addInheritedTypes(filter, targetType, result);
            inheritedCache.put(name, result);
        }

        return result;
    }

    /**
     * Looks only at classes declared directly in the target type, matched by simple name; classes
     * nested in superclasses are not searched.
     */
    public ItemList<RuntimeTypeInfo> findNestedTypes(int flags, String name) {
        if (nestedCache == null) {
            nestedCache = new MemberResolver.ResultCache<>();
        }

        ItemList result = nestedCache.get(name);

        if (result == null) {
            boolean nameIsNull = StringUtil.isNullOrEmpty(name);
            MemberResolver.NameFilter filter = new MemberResolver.NameFilter(nameIsNull ? (String) null : name, flags);

            result = new ItemList();
            addNestedTypes(filter, targetType, result);
            nestedCache.put(name, result);
        }

        return result;
    }

    /**
     * The snapshot holds the target's own fields of any access plus the non-private fields of its
     * superclasses; a field counts as inherited when its declaring class is not the target type.
     */
    private ItemList<RuntimeField> collectFields(MemberResolver.NameFilter filter) {
        ItemList result = new ItemList();

        for (Field field : memberCache.getFields()) {
            if (filter.matches(field.getName())) {
                int modiff = field.getModifiers();
                boolean isPublic = Modifier.isPublic(modiff);
                boolean istatic = Modifier.isStatic(modiff);

                int flags = RuntimeTypeInfo.memberFlags(isPublic, field.getDeclaringClass().equals(targetType) == false, istatic);

                result.addItem(new RuntimeField(field, flags));
            }
        }

        return result;
    }

    /**
     * Constructors come only from the target type, so inherited is fixed at false; Java
     * constructors cannot be static, so istatic is false as well.
     */
    private ItemList<RuntimeConstructor> collectConstructors(MemberResolver.NameFilter filter) {
        ItemList result = new ItemList();

        for (Constructor cons : memberCache.getConstructors()) {
            if (filter.matches(cons.getName())) {
                int modiff = cons.getModifiers();
                boolean isPublic = Modifier.isPublic(modiff);
                boolean istatic = Modifier.isStatic(modiff);
                boolean inherited = false;
                int flags = RuntimeTypeInfo.memberFlags(isPublic, inherited, istatic);

                result.addItem(new RuntimeConstructor(cons, flags));
            }
        }

        return result;
    }

    /**
     * inherited is passed as false for every method, including the methods the snapshot took from
     * superclasses.
     */
    private ItemList<RuntimeMethod> collectMethods(MemberResolver.NameFilter filter) {
        ItemList result = new ItemList();

        for (Method method : memberCache.getMethods()) {
            if (filter.matches(method.getName())) {
                int modiff = method.getModifiers();
                boolean isPublic = Modifier.isPublic(modiff);
                boolean isStatic = Modifier.isStatic(modiff);
                boolean inherited = false;
                int flags = RuntimeTypeInfo.memberFlags(isPublic, inherited, isStatic);

                result.addItem(new RuntimeMethod(method, flags));
            }
        }

        return result;
    }

    /**
     * Each getter is matched against the setters that isAccessorPair accepts. More than one match
     * throws AmbiguousMatchException; exactly one is paired with the getter and removed from
     * setters; none leaves a read-only property. The removal changes the pruned list from
     * resolveProperties, so only unpaired setters reach the write-only loop. The index comes from
     * the getter when there is one, otherwise from the setter.
     */
    private ItemList<RuntimeProperty> buildProperties(ItemList getters, ItemList setters) {
        ItemList properties = new ItemList();
        Iterator gettersIterator = getters.getEnumerator();

        while (gettersIterator.hasNext()) {
            RuntimeMethod getter = (RuntimeMethod) gettersIterator.next();
            ItemList matchingSetters = findMatchingMethods(getter, setters);

            if (matchingSetters.size() > 1) {
                throw new AmbiguousMatchException();
            }

            RuntimeMethod setter = matchingSetters.size() == 1 ? (RuntimeMethod) matchingSetters.getItem(0) : null;

            if (setter != null) {
                setters.removeItem(setter);
            }

            int index = getter.getIndex();
            RuntimeProperty property = new RuntimeProperty(getter, setter, index);

            properties.addItem(property);
        }

        // setters left without a getter become write-only properties
        Iterator settersIterator = setters.getEnumerator();

        while (settersIterator.hasNext()) {
            RuntimeMethod setter = (RuntimeMethod) settersIterator.next();
            int index = setter.getIndex();
            RuntimeProperty property = new RuntimeProperty((RuntimeMethod) null, setter, index);

            properties.addItem(property);
        }

        return dedupeProperties(properties);
    }

    /**
     * Keeps one property per name through addProperty; the first property for a name stays unless
     * a later one comes from a type that is assignable from the first one's declaring type.
     */
    private ItemList<RuntimeProperty> dedupeProperties(ItemList properties) {
        ItemList deduppedList = new ItemList();
        Iterator propertiesIterator = properties.getEnumerator();

        while (propertiesIterator.hasNext()) {
            RuntimeProperty property = (RuntimeProperty) propertiesIterator.next();
            boolean exists = deduppedList.containsItem(property);

            if (!exists) {
                addProperty(deduppedList, property);
            }
        }

        return deduppedList;
    }

    /**
     * A property's declaring type is its getter's, or its setter's when it has no getter; every
     * property built by buildProperties has at least one of the two.
     */
    private void addProperty(ItemList list, RuntimeProperty property) {
        boolean exists = list.containsItem(property);

        if (!exists) {
            RuntimeProperty existing = null;
            Iterator listIterator = list.getEnumerator();

            while (listIterator.hasNext()) {
                RuntimeProperty property2 = (RuntimeProperty) listIterator.next();

                if (property2.getName().equals(property.getName())) {
                    existing = property2;
                    break;
                }
            }

            if (existing != null) {
                TypeInfo existingType;

                if (existing.getGetter() != null) {
                    existingType = existing.getGetter().getDeclaringType();
                }
                else {
                    existingType = existing.getSetter().getDeclaringType();
                }

                TypeInfo newType;

                if (property.getGetter() != null) {
                    newType = property.getGetter().getDeclaringType();
                }
                else {
                    newType = property.getSetter().getDeclaringType();
                }

                // Example: if D extends B and D's property X is listed first, B's X replaces it
                // because B is assignable from D; in the reverse order, D's X is discarded.
                if (newType.isAssignableFrom(existingType)) {
                    list.removeItem(existing);
                    list.addItem(property);
                }
            }
            else
                list.addItem(property);
        }
    }

    private ItemList<RuntimeMethod> findMatchingMethods(RuntimeMethod method, ItemList methods) {
        ItemList matchingMethods = new ItemList();
        Iterator methodsIterator = methods.getEnumerator();

        while (methodsIterator.hasNext()) {
            RuntimeMethod candidate = (RuntimeMethod) methodsIterator.next();

            if (isAccessorPair(method, candidate)) {
                matchingMethods.addItem(candidate);
            }
        }

        return matchingMethods;
    }

    /**
     * The checks run in order: names without their prefix, then the same declaring type, then the
     * return types. The return-type checks throw NotSupportedException instead of returning false,
     * so a single same-named pair with a void getter or a non-void setter aborts the whole
     * property build.
     */
    private boolean isAccessorPair(RuntimeMethod getterCandidate, RuntimeMethod setterCandidate) {

        String getterName = getterCandidate.getName();
        String setterName = setterCandidate.getName();
        // compare the names without their four-character accessor prefix
        String cropGetterName = StringUtil.substring(getterName, 4);
        // Example: get_Width and set_Width both crop to Width.
        String cropSetterName = StringUtil.substring(setterName, 4);
        boolean namesMatch = StringUtil.equals(cropGetterName, cropSetterName);

        if (!namesMatch) {
            return false;
        }
        else {
            // Compared with ==, so the declaring types match only when both methods report the
            // same TypeInfo object.
            boolean sameDeclaringType = getterCandidate.getDeclaringType() == setterCandidate.getDeclaringType();

            if (!sameDeclaringType) {
                return false;
            }
            else {
                ParameterInfo getterParameter = getterCandidate.getReturnParameter();
                ParameterInfo setterParameter = setterCandidate.getReturnParameter();
                TypeInfo voidType = Types.typeOf(Void.TYPE);

                if (voidType.isEquivalentTo(getterParameter.getParameterType())) {
                    throw new NotSupportedException("bad getter signature");
                }

                if (!voidType.isEquivalentTo(setterParameter.getParameterType())) {
                    throw new NotSupportedException("bad setter signature");
                }

                // the setter takes the getter's parameters followed by the value
                ParameterInfo[] getterParameters = getterCandidate.getParameters();
                ItemList types = new ItemList();
                for (ParameterInfo param : getterParameters) {
                    types.addItem(param.getParameterType());
                }

                // Example: a getter taking (int) and returning String pairs only with a setter
                // taking (int, String).
                types.addItem(getterParameter.getParameterType());
                return TypeUtils.hasParameterTypes(setterCandidate, (TypeInfo[])(types.toArray(new TypeInfo[0])));
            }
        }
    }

    private ItemList<RuntimeProperty> filterProperties(MemberResolver.NameFilter filter, ItemList properties) {
        ItemList result = new ItemList();
        Iterator propertiesIterator = properties.getEnumerator();

        while (propertiesIterator.hasNext()) {
            RuntimeProperty property = (RuntimeProperty) propertiesIterator.next();

            if (filter.matches(property.getName())) {
                result.addItem(property);
            }
        }

        return result;
    }

    private void addNestedTypes(MemberResolver.NameFilter filter, Class checking, ItemList result) {
        for (Class nested : checking.getDeclaredClasses()) {
            if (filter.matches(nested.getSimpleName())) {
                RuntimeTypeInfo elem = new RuntimeTypeInfo(nested);

                if (!result.containsItem(elem))
                    result.addItem(elem);
            }
        }
    }

    /**
     * Recurses into the superclass first, so interfaces reached through base classes come before
     * those of the class itself. It then recurses into each interface, which reaches the
     * interfaces that it extends. The type being checked is added only when it is an interface,
     * which includes the target when it is one, and only if result does not already contain it.
     */
    private void addInheritedTypes(MemberResolver.NameFilter filter, Class checking, ItemList result) {
        if (checking.getSuperclass() != null)
            addInheritedTypes(filter, checking.getSuperclass(), result);

        if (checking.isInterface() && filter.matches(checking.getSimpleName())) {
            RuntimeTypeInfo retval = new RuntimeTypeInfo(checking);

            if (!result.containsItem(retval))
                result.addItem(retval);
        }

        Class[] interfaces = checking.getInterfaces();

        for (Class end : interfaces) {
            addInheritedTypes(filter, end, result);
        }
    }

    private ItemList<RuntimeMethod> filterMethods(ItemList methods, Predicate<RuntimeMethod> predicate) {
        ItemList result = new ItemList();
        Iterator methodsIterator = methods.getEnumerator();

        while (methodsIterator.hasNext()) {
            RuntimeMethod method = (RuntimeMethod) methodsIterator.next();

            if (predicate.test(method)) {
                result.addItem(method);
            }
        }

        return result;
    }

    /**
     * Holds the fields and methods gathered across the target's class hierarchy, plus the
     * constructors the target declares itself.
     */
    private class MemberCache {
        Field[] fields;
        Constructor[] constructors;
        Method[] methods;

        void load() {
            ItemList fl = new ItemList();
            ItemList ml = new ItemList();

            collectMembers(MemberResolver.this.targetType, fl, ml);
            fields = (Field[]) fl.toArray(new Field[0]);
            constructors = MemberResolver.this.targetType.getDeclaredConstructors();
            methods = (Method[]) ml.toArray(new Method[0]);
        }

        /**
         * Recurses to the topmost superclass below Object first, so base members are collected
         * before derived ones and a derived method can replace the base method it matches; the
         * walk never descends into Object unless Object is the target. Private members are kept
         * only when the target type declares them, and bridge methods are always skipped.
         */
        private void collectMembers(Class startingType, ItemList fl, ItemList ml) {
            if (startingType.getSuperclass() != null && startingType.getSuperclass() != Object.class)
                collectMembers(startingType.getSuperclass(), fl, ml);

            for (Field f : startingType.getDeclaredFields()) {
                if (startingType.equals(MemberResolver.this.targetType)) {
                    fl.addItem(f);
                }
                else if (!Modifier.isPrivate(f.getModifiers())) {
                    fl.addItem(f);
                }
            }

            for (Method m : startingType.getDeclaredMethods()) {
                boolean isprivate = Modifier.isPrivate(m.getModifiers());
                boolean bridge = m.isBridge();

                if (!isprivate || startingType.equals(MemberResolver.this.targetType)) {
                    if (!bridge) {
                        // a subclass method replaces the one it overrides
                        Method[] overridden = new Method[1];

                        if (findOverride(m, ml, overridden)) {
                            // removeItem must succeed, because findOverride has just returned an
                            // element of ml.
                            if (!ml.removeItem(overridden[0]))
                                throw new IllegalStateException();
                        }

                        ml.addItem(m);
                    }
                }
            }
        }

        /**
         * Returns the first collected method with the same name and parameter types through outm,
         * a one-element array used as an out parameter.
         */
        private boolean findOverride(Method method, ItemList list, Method[] outm) {
            Iterator ml = list.getEnumerator();

            while (ml.hasNext()) {
                Method m = (Method) ml.next();

                if (haveSameSignature(m, method)) {
                    outm[0] = m;
                    return true;
                }
            }

            return false;
        }

        private boolean haveSameSignature(Method first, Method second) {
            boolean sameNames = first.getName().equals(second.getName());

            if (sameNames) {
                return TypeUtils.hasParameters(first, second.getParameterTypes());
            } else {
                return false;
            }
        }

        /**
         * Falls back to Class.getFields, the public fields including inherited ones, when load has
         * not set the array; the two getters below do the same with public constructors and public
         * methods.
         */
        Field[] getFields() {
            if (fields == null)
                fields = MemberResolver.this.targetType.getFields();

            return fields;
        }

        Constructor[] getConstructors() {
            if (constructors == null)
                constructors = MemberResolver.this.targetType.getConstructors();

            return constructors;
        }

        Method[] getMethods() {
            if (methods == null)
                methods = MemberResolver.this.targetType.getMethods();

            return methods;
        }
    }

    /**
     * Keeps result lists by name, with all access under lock. The null name has its own slot,
     * which is not counted for eviction. Named entries are evicted in insertion order, because get
     * does not reorder keys.
     */
    private class ResultCache<T> {
        private final Object lock = new Object();
        private final Dictionary<String, ItemList<T>> entries = new Dictionary<>();
        private ItemList<T> nullEntry = null;
        private final ItemList<String> keys = new ItemList<>();

        /**
         * A name that is already present keeps its first list and the new one is ignored, while
         * the null slot is simply overwritten.
         */
        void put(String name, ItemList<T> result) {
            if (name == null) {
                synchronized (lock) {
                    nullEntry = result;
                }
            }
            else synchronized (lock) {
                    if (!entries.hasKey(name)) {
                        entries.addEntry(name, result);
                        keys.addItem(name);
                        // keep only the ten most recently added names
                        if (keys.size() > 10) {
                            // Example: storing an eleventh name makes keys.size() 11, so the
                            // oldest name, at position 0, is removed from both entries and keys,
                            // leaving ten.
                            String key = keys.getItem(0);
                            entries.removeEntry(key);
                            keys.removeAt(0);
                        }
                    }
                }
        }

        /**
         * The find methods treat a null return as a miss; boxedResult[0] starts as null and stays
         * null unless tryGetValue stores a value.
         */
        ItemList<T> get(String name) {
            if (name == null) {
                synchronized (lock) {
                    return nullEntry;
                }
            }

            synchronized (lock) {
                ItemList<T>[] boxedResult = new ItemList[1];
                entries.tryGetValue(name, boxedResult);
                return boxedResult[0];
            }
        }
    }

    /**
     * kind receives the flags argument of the find methods; name is null when the lookup name was
     * null or empty.
     */
    private static class NameFilter {
        private int kind;
        private String name;

        public NameFilter(String name, int kind) {
            this.kind = kind;
            this.name = name;
        }

        /**
         * Kind 2 delegates to StringUtil.equalsWithComparison with mode 3; any other kind, for
         * example 0, accepts every candidate, null included.
         */
        public boolean matches(String candidate) {
            // exact match; a null filter name accepts any non-null name
            if (kind == 1) {
                return (name == null && candidate != null) || StringUtil.equals(name, candidate);
            }

            if (kind == 2) {
                return StringUtil.equalsWithComparison(name, candidate, (short) 3);
            }

            return true;
        }
    }
}
