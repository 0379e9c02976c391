/*
 * Abstract type descriptor whose subclasses supply the runtime Class, attribute bits, base type
 * and member lookups. The base class derives kind, access, layout and flag tests by masking the
 * bits that getTypeAttributes obtains from computeModifiers. Public lookup overloads validate
 * names and type arrays, then forward to the protected getConstructorImpl, getMethodImpl and
 * getPropertyImpl with default flags 20 or 28 and call type 3. Type identity rests on isSameType
 * comparing runtime classes, which equals, isAssignableFrom, isInstanceOf and isCastableTo build
 * on. Static helpers resolve type names through Class.forName and map classes to numeric type
 * codes.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.globalization.Culture;

import com.aspose.barcode.internal.conversion.ObjectConverter;
import com.aspose.barcode.internal.conversion.ValueHolder;
import com.aspose.barcode.internal.reflect.BoolArray;
import com.aspose.barcode.internal.reflect.ConstructorInfo;
import com.aspose.barcode.internal.reflect.DefaultMemberFactory;
import com.aspose.barcode.internal.reflect.MemberBinding;
import com.aspose.barcode.internal.reflect.MemberFactory;
import com.aspose.barcode.internal.reflect.MemberInfo;
import com.aspose.barcode.internal.reflect.MemberLookup;
import com.aspose.barcode.internal.reflect.MethodBase;
import com.aspose.barcode.internal.reflect.MethodMember;
import com.aspose.barcode.internal.reflect.PropertyInfo;
import com.aspose.barcode.internal.reflect.ReflectedMember;

/**
 * Encapsulates type metadata for a class, interface, primitive, or array type.
 * Provides constructor/method/field/property lookup, interface queries,
 * inheritance hierarchy, and standard MemberInfo identity methods.
 */
@ArrayMarker
public abstract class TypeInfo extends MemberInfo implements MemberLookup {
    public static Object emptyValue;
    /**
     * Set to '.' in the static initializer below.
     */
    public static char nameSeparator;
    /**
     * Shared zero-length array; getDefaultConstructor passes it as the parameter-type list.
     */
    public static TypeInfo[] emptyTypes;
    /**
     * Descriptor for Object; isAnnotated treats it as annotated without any attribute lookup.
     */
    public static final Object objectType;
    public static final Object classType;

    // Base types checked when deciding whether a type is a value type or an enum
    private static final TypeInfo valueTypeMarker = ObjectConverter.getTypeInfo(CloneableBase.class);
    /**
     * Compared by reference with this in computeValueType and passed to isAssignableFrom there and
     * in isEnumType.
     */
    private static final TypeInfo enumType = ObjectConverter.getTypeInfo(EnumBase.class);

    static {
        // Runs once at class initialization, after the two marker fields above have been set from
        // their initializers.
        nameSeparator = '.';
        emptyTypes = new TypeInfo[0];
        objectType = ObjectConverter.getTypeInfo(Object.class);
        classType = ObjectConverter.getTypeInfo(Class.class);
    }

    protected TypeInfo() { }

    public abstract Class getRuntimeClass();

    public abstract MemberBinding getModule();

    public abstract String getClassName();

    public abstract String getNamespace();

    /**
     * Each attribute test below calls this, so computeModifiers runs again on every test; nothing
     * is cached.
     */
    public int getTypeAttributes() {
        return computeModifiers();
    }

    protected abstract int computeModifiers();

    @Override
    public int getModifiers() {
        // Fixed bit 32 for every type; the type's own attribute bits come from getTypeAttributes
        // instead.
        return 32;
    }

    /**
     * Returning this makes a type its own declaring type, which hasEnclosingType and the walk in
     * isCompositeKind read as having no enclosing type; subclasses report nesting by overriding.
     */
    @Override
    public TypeInfo getDeclaringType() { return this; }

    public MethodBase getGenericInfo() { return null; }

    @Override
    public TypeInfo getReflectedType() { return this; }

    /**
     * For a class name Foo and a provider name Lib the result is "Foo, Lib"; getModule must return
     * a non-null binding.
     */
    public String getDisplayName() {
        return StringUtil.format("{0}, {1}", new Object[] { getClassName(), getModule().getProviderName() });
    }

    public abstract TypeInfo getBaseType();

    /**
     * Uses flags 20 and call type 3 with the empty type list, and goes through
     * getConstructorByCallType, whose null checks always pass for that list.
     */
    public ConstructorInfo getDefaultConstructor() {
        return getConstructorByCallType(20, null, 3, emptyTypes, null);
    }

    /**
     * True only when a subclass overrides getDeclaringType to return a different, non-null type.
     */
    public boolean hasEnclosingType() {
        return getDeclaringType() != null && getDeclaringType() != this;
    }

    public int getArrayRank() {
        throw new NotImplementedException();
    }

    /**
     * A generic-kind type qualifies only when every type along its declaring chain is primitive or
     * generic kind; any other type qualifies exactly when it is primitive kind. With the base
     * getDeclaringType the loop body never runs, so every generic-kind type yields true.
     */
    public boolean isCompositeKind() {
        int count = 0;
        boolean result;
        if (isGenericKind()) {
            result = true;
            // getDeclaringType returns this unless a subclass overrides it, so the walk stops when a
            // type is its own declaring type.
            for (TypeInfo prev = this, current = getDeclaringType(); current != null && current != prev; prev = current, current = current.getDeclaringType()) {
                if (!current.isPrimitiveKind() && !current.isGenericKind()) {
                    return false;
                }
            }
            return result;
        }
        return isPrimitiveKind();
    }

    /**
     * The low three bits (mask 7) hold a kind code from 0 to 7, and each is...Kind test matches
     * one code, so exactly one of the eight holds; attributes 0x102 give 2, so only isGenericKind
     * is true.
     */
    public boolean isClassKind() {
        return (getTypeAttributes() & 7) == 0;
    }

    public boolean isPrimitiveKind() {
        return (getTypeAttributes() & 7) == 1;
    }

    public boolean isGenericKind() {
        return (getTypeAttributes() & 7) == 2;
    }

    public boolean isPointerKind() {
        return (getTypeAttributes() & 7) == 3;
    }

    public boolean isReferenceKind() {
        return (getTypeAttributes() & 7) == 4;
    }

    public boolean isVariableKind() {
        return (getTypeAttributes() & 7) == 5;
    }

    public boolean isInterfaceKind() {
        return (getTypeAttributes() & 7) == 6;
    }

    public boolean isStructKind() {
        return (getTypeAttributes() & 7) == 7;
    }

    /**
     * Bits 3 and 4 (mask 24) hold access: 0 public, 8 private, 16 family; the value 24 matches
     * none of the three tests.
     */
    public boolean isAccessPublic() {
        return (getTypeAttributes() & 24) == 0;
    }

    public boolean isAccessPrivate() {
        return (getTypeAttributes() & 24) == 8;
    }

    public boolean isAccessFamily() {
        return (getTypeAttributes() & 24) == 16;
    }

    /**
     * Bit 32 splits reference types from by-ref types: a clear bit with no value-type result gives
     * a reference type, and a set bit gives isByRefType.
     */
    public boolean isReferenceType() {
        return (getTypeAttributes() & 32) == 0 && !isValueType();
    }

    public boolean isByRefType() {
        return (getTypeAttributes() & 32) == 32;
    }

    public boolean isValueType() {
        return computeValueType();
    }

    /**
     * True when this type is not one of the two markers yet has one of them among its base types,
     * as isAssignableFrom walks them, or whenever isArrayLike holds; && binds tighter than ||, so
     * the array test applies even to the markers. The getRuntimeClass result is discarded.
     */
    protected boolean computeValueType() {
        TypeInfo self = this;
        self.getRuntimeClass();
        return self != valueTypeMarker && self != enumType
                && (self.isAssignableFrom(valueTypeMarker) || self.isAssignableFrom(enumType)) || isArrayLike();
    }

    /**
     * Bit 128 marks sealed and bit 256 marks abstract; each is tested on its own, so both can hold
     * at once.
     */
    public boolean isSealed() {
        return (getTypeAttributes() & 128) != 0;
    }

    public boolean isAbstract() {
        return (getTypeAttributes() & 256) != 0;
    }

    /**
     * Through isAssignableFrom, this walks this type's base chain looking for the EnumBase
     * descriptor.
     */
    public boolean isEnumType() {
        return isAssignableFrom(enumType);
    }

    public boolean isContextful() {
        throw new NotImplementedException();
    }

    /**
     * Bit 1024 marks import and bit 4096 marks serializable, each tested independently.
     */
    public boolean isImport() {
        return (getTypeAttributes() & 1024) != 0;
    }

    public boolean isSerializable() {
        return (getTypeAttributes() & 4096) != 0;
    }

    /**
     * Any type other than Object needs at least one ArrayMarker custom attribute from
     * getCustomAttributes, called with false as its second argument.
     */
    public boolean isAnnotated() {
        if (equals(objectType)) return true;
        return getCustomAttributes(ObjectConverter.getTypeInfo(ArrayMarker.class), false).length != 0;
    }

    /**
     * Layout occupies bits 16 and 17 (mask 196608): 0 is auto, 65536 sequential, 131072 explicit;
     * 196608 itself matches none of the three.
     */
    public boolean isLayoutAuto() {
        return (getTypeAttributes() & 196608) == 0;
    }

    public boolean isLayoutSequential() {
        return (getTypeAttributes() & 196608) == 65536;
    }

    public boolean isLayoutExplicit() {
        return (getTypeAttributes() & 196608) == 131072;
    }

    public boolean isGenericParameterType() {
        return computeGenericParameter();
    }

    protected abstract boolean computeGenericParameter();

    /**
     * These three base answers are always false; subclasses override them, and
     * getGenericParameters reads isGenericParameter.
     */
    public boolean isUnresolved() { return false; }

    public boolean isGenericDefinition() { return false; }

    public boolean isGenericParameter() { return false; }

    public int getStructSize() {
        throw new NotImplementedException();
    }

    public boolean isUnresolvedType() {
        return isUnresolved();
    }

    public boolean isNotValueType() {
        return !isValueType();
    }

    public boolean isPointerLike() { return false; }

    public boolean isArrayLike() {
        return computeArrayLike();
    }

    protected abstract boolean computeArrayLike();

    public boolean isByRefLike() { return false; }

    public boolean isComObject() {
        return computeComObject();
    }

    protected abstract boolean computeComObject();

    public boolean isGenericTypeDefinition() {
        throw new NotImplementedException();
    }

    public boolean isUnboundGeneric() {
        throw new NotImplementedException();
    }

    @Override
    public abstract TypeInfo getType();

    public TypeInfo getElementType() {
        throw new NotSupportedException();
    }

    public TypeInfo getRequiredModifier() {
        throw new NotSupportedException();
    }

    public TypeInfo getOptionalModifier() {
        throw new NotSupportedException();
    }

    public TypeInfo getGenericArgument(int index) {
        throw new NotSupportedException();
    }

    /**
     * isCastableTo calls this only after both types report isGenericParameterType, so descriptors
     * that can be generic parameters need an override.
     */
    public int getGenericParameterPosition() {
        throw new InvalidOperationException("Derived classes must provide an implementation.");
    }

    /**
     * Flags 20 are the constructor default, shared with getConstructorByTypes and
     * getDefaultConstructor; method, field and property lookups default to 28.
     */
    public ConstructorInfo[] getConstructors() {
        return findConstructors(20);
    }

    public abstract ConstructorInfo[] findConstructors(int i);

    public ConstructorInfo getConstructorByTypes(TypeInfo[] typeInfoArray) {
        return getConstructorByFlags(20, null, typeInfoArray, null);
    }

    /**
     * Throws ArgumentNullException named "types" for a null array or any null entry, then fixes
     * call type 3; getConstructorByCallType below runs the same checks but passes the caller's
     * call type. An empty array passes.
     */
    public ConstructorInfo getConstructorByFlags(int i, MemberFactory binder, TypeInfo[] typeInfoArray, BoolArray[] modifier) {
        if (typeInfoArray == null) {
            throw new ArgumentNullException("types");
        }
        for (int i2 = 0; i2 < typeInfoArray.length; i2++) {
            if (typeInfoArray[i2] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return getConstructorImpl(i, binder, 3, typeInfoArray, modifier);
    }

    public ConstructorInfo getConstructorByCallType(int i, MemberFactory binder, int callType, TypeInfo[] typeInfoArray, BoolArray[] modifier) {
        if (typeInfoArray == null) {
            throw new ArgumentNullException("types");
        }
        for (int i2 = 0; i2 < typeInfoArray.length; i2++) {
            if (typeInfoArray[i2] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return getConstructorImpl(i, binder, callType, typeInfoArray, modifier);
    }

    protected abstract ConstructorInfo getConstructorImpl(int i, MemberFactory binder, int callType, TypeInfo[] typeInfoArray, BoolArray[] modifier);

    /**
     * Passes null as the type list, so getMethodImpl gets no parameter filter, while the overloads
     * below demand a non-null array whose entries are all non-null.
     */
    public MethodMember getMethodByName(String method) {
        if (method == null) {
            throw new ArgumentNullException("name");
        }
        return getMethodImpl(method, 28, null, 3, null, null);
    }

    /**
     * Same as getMethodByName but with the caller's flags instead of 28.
     */
    @Override
    public MethodMember getMethod(String method, int i) {
        if (method == null) {
            throw new ArgumentNullException("name");
        }
        return getMethodImpl(method, i, null, 3, null, null);
    }

    /**
     * Validates name, array and each entry before forwarding with flags 28 and call type 3;
     * getMethodByNameTypesMods differs only by passing the modifiers through.
     */
    public MethodMember getMethodByNameTypes(String method, TypeInfo[] typeInfoArray) {
        if (method == null) {
            throw new ArgumentNullException("name");
        }
        if (typeInfoArray == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < typeInfoArray.length; i++) {
            if (typeInfoArray[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return getMethodImpl(method, 28, null, 3, typeInfoArray, null);
    }

    public MethodMember getMethodByNameTypesMods(String method, TypeInfo[] types, BoolArray[] modifier) {
        if (method == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int i = 0; i < types.length; i++) {
            if (types[i] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return getMethodImpl(method, 28, null, 3, types, modifier);
    }

    /**
     * Lets the caller choose flags and binder but keeps call type 3; getMethodByCallType below
     * also takes the call type.
     */
    @Override
    public MethodMember findMethod(String method, int i, MemberFactory binder, TypeInfo[] types, BoolArray[] modifier) {
        if (method == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int i2 = 0; i2 < types.length; i2++) {
            if (types[i2] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return getMethodImpl(method, i, binder, 3, types, modifier);
    }

    public MethodMember getMethodByCallType(String method, int i, MemberFactory binder, int callType, TypeInfo[] types, BoolArray[] modifier) {
        if (method == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        for (int i2 = 0; i2 < types.length; i2++) {
            if (types[i2] == null) {
                throw new ArgumentNullException("types");
            }
        }
        return getMethodImpl(method, i, binder, callType, types, modifier);
    }

    protected abstract MethodMember getMethodImpl(String method, int i, MemberFactory binder, int callType, TypeInfo[] types, BoolArray[] modifier);

    /**
     * Default flags 28, matching the other parameterless listing methods.
     */
    public MethodMember[] getAllMethods() {
        return getMethods(28);
    }

    @Override
    public abstract MethodMember[] getMethods(int i);

    @Override
    public abstract com.aspose.barcode.internal.reflect.FieldInfo getField(String string, int i);

    /**
     * Looks up through getField with flags 28, so the result is a FieldInfo; getProperties below
     * likewise lists fields through getFields(28).
     */
    public com.aspose.barcode.internal.reflect.FieldInfo getPropertyByName(String string) {
        return getField(string, 28);
    }

    public com.aspose.barcode.internal.reflect.FieldInfo[] getProperties() {
        return getFields(28);
    }

    @Override
    public abstract com.aspose.barcode.internal.reflect.FieldInfo[] getFields(int i);

    public TypeInfo getNestedType(String string) {
        return findNestedType(string, false);
    }

    public abstract TypeInfo findNestedType(String string, boolean bl);

    public abstract TypeInfo[] getInterfaces();

    /**
     * getFieldInfo and getFields return ReflectedMember values through findFieldInfo and
     * computeFields, both with flags 28.
     */
    public ReflectedMember getFieldInfo(String s) {
        return findFieldInfo(s, 28);
    }

    public abstract ReflectedMember findFieldInfo(String s, int i);

    public ReflectedMember[] getFields() {
        return computeFields(28);
    }

    public abstract ReflectedMember[] computeFields(int i);

    /**
     * Forwards only the name and flags 28 to getPropertyImpl, so the result is a PropertyInfo with
     * no return-type or parameter filter.
     */
    public PropertyInfo getEventByName(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        return getPropertyImpl(name, 28, null, null, null, null);
    }

    /**
     * Same as getEventByName but with the caller's flags.
     */
    @Override
    public PropertyInfo getProperty(String name, int i) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        return getPropertyImpl(name, i, null, null, null, null);
    }

    /**
     * Here returnType must be non-null, whereas getPropertyByNameReturnTypes accepts a null
     * returnType and checks only the types array.
     */
    public PropertyInfo getPropertyByNameReturn(String name, TypeInfo returnType) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (returnType == null) {
            throw new ArgumentNullException("returnType");
        }
        return getPropertyImpl(name, 28, null, returnType, null, null);
    }

    /**
     * The property overloads check the types array for null but, unlike the method and constructor
     * lookups, never its entries.
     */
    public PropertyInfo getPropertyByNameTypes(String name, TypeInfo[] types) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        return getPropertyImpl(name, 28, null, null, types, null);
    }

    public PropertyInfo getPropertyByNameReturnTypes(String name, TypeInfo returnType, TypeInfo[] types) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        return getPropertyImpl(name, 28, null, returnType, types, null);
    }

    public PropertyInfo getPropertyByNameReturnTypesMods(String name, TypeInfo returnType, TypeInfo[] types, BoolArray[] modifier) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        return getPropertyImpl(name, 28, null, returnType, types, modifier);
    }

    /**
     * Forwards every argument unchanged after the name and array checks; a null return type is
     * allowed.
     */
    @Override
    public PropertyInfo findProperty(String name, int i, MemberFactory binder, TypeInfo returnType, TypeInfo[] types, BoolArray[] modifier) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (types == null) {
            throw new ArgumentNullException("types");
        }
        return getPropertyImpl(name, i, binder, returnType, types, modifier);
    }

    protected abstract PropertyInfo getPropertyImpl(String name, int i, MemberFactory binder, TypeInfo returnType, TypeInfo[] types, BoolArray[] modifier);

    @Override
    public abstract PropertyInfo[] getProperties(int i);

    /**
     * getEvents lists properties with flags 28, matching getEventByName.
     */
    public PropertyInfo[] getEvents() {
        return getProperties(28);
    }

    public TypeInfo[] getNestedTypes() {
        return findNestedTypes(28);
    }

    public abstract TypeInfo[] findNestedTypes(int i);

    public TypeInfo getNestedTypeByName(String string) {
        return getNestedTypeByNameFlags(string, 28);
    }

    public abstract TypeInfo getNestedTypeByNameFlags(String string, int i);

    public MemberInfo[] getMembersByName(String string) {
        return findMembers(string, 28);
    }

    /**
     * Passes the fixed value 191 with the caller's flags to getMembersImpl, which throws
     * NotSupportedException here, so getMembersByName and findMembers fail unless a subclass
     * overrides getMembersImpl.
     */
    @Override
    public MemberInfo[] findMembers(String string, int i) {
        return getMembersImpl(string, 191, i);
    }

    public MemberInfo[] getMembersImpl(String string, int i, int i2) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public MemberInfo[] getAllMembers() {
        return getMembers(28);
    }

    @Override
    public abstract MemberInfo[] getMembers(int i);

    /**
     * invokeBasic and invokeWithContext fill the missing arguments of invokeMember with null:
     * modifiers and named parameters, plus the culture in invokeBasic.
     */
    public Object invokeBasic(String name, int invokeAttr, MemberFactory binder, Object target, Object[] args) {
        return invokeMember(name, invokeAttr, binder, target, args, null, null, null);
    }

    public Object invokeWithContext(String name, int invokeAttr, MemberFactory binder, Object target, Object[] args, com.aspose.barcode.internal.globalization.Culture culture) {
        return invokeMember(name, invokeAttr, binder, target, args, null, culture, null);
    }

    @Override
    public abstract Object invokeMember(String name, int invokeAttr, MemberFactory binder, Object target, Object[] args, BoolArray[] modifiers, com.aspose.barcode.internal.globalization.Culture culture, String[] namedParameters);

    public MemberInfo[] getDeclaredMembers() {
        throw new NotImplementedException();
    }

    /**
     * Both branches throw InvalidOperationException; only the message depends on
     * isGenericParameter.
     */
    public TypeInfo[] getGenericParameters() {
        if (!isGenericParameter()) {
            throw new InvalidOperationException("Method may only be called on a Type for which Type.IsGenericParameter is true.");
        }
        throw new InvalidOperationException();
    }

    public TypeInfo makeGenericType(TypeInfo[] typeArguments) {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public abstract TypeInfo getDeclaringMember();

    public TypeInfo[] getGenericArguments() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    public TypeInfo getDeclaringMethod() {
        throw new NotSupportedException("Derived classes must provide an implementation.");
    }

    /**
     * Walks this type's base chain, excluding this type itself, for a type with the argument's
     * runtime class; failing that, it is true only when the argument is Object and this type is
     * not. For C extending B, C.isAssignableFrom(B) is true, while B.isAssignableFrom(C) and
     * C.isAssignableFrom(C) are false. A null argument throws ArgumentNullException.
     */
    public boolean isAssignableFrom(TypeInfo type) {
        if (type == null) {
            throw new ArgumentNullException("type");
        }
        for (TypeInfo current = getBaseType(); current != null; current = current.getBaseType()) {
            if (current.isSameType(type)) {
                return true;
            }
        }
        return type.isSameType(ObjectConverter.getTypeInfo(Object.class)) && !type.isSameType(this);
    }

    /**
     * object must be non-null, since getClass on null throws NullPointerException. For reference
     * or value types the walk starts at the object's own class, so an exact match counts. For
     * by-ref types the test is whether the object's type has a nested type named by this type's
     * member name.
     */
    public boolean isInstanceOf(Object object) {
        TypeInfo type = ObjectConverter.getTypeInfo(object.getClass());
        if (isReferenceType() || isValueType()) {
            for (TypeInfo current = type; current != null; current = current.getBaseType()) {
                if (current.isSameType(this)) {
                    return true;
                }
            }
        } else if (isByRefType()) {
            return type.getNestedType(getMemberName()) != null;
        }
        return false;
    }

    /**
     * Tries in order: same type, this type among type's base chain (type.isAssignableFrom), the
     * by-ref nested-name test, and then two generic parameters with the same declaring member and
     * position; a null type gives false.
     */
    public boolean isCastableTo(TypeInfo type) {
        if (type == null) return false;
        if (type.isSameType(this)) return true;
        if (type.isAssignableFrom(this)) return true;
        if (isByRefType() && type.getNestedType(getMemberName()) != null) return true;
        if (type.isGenericParameterType() && isGenericParameterType()) {
            return type.getDeclaringMember().isSameType(getDeclaringMember())
                    && type.getGenericParameterPosition() == getGenericParameterPosition();
        }
        return false;
    }

    @Override
    public String toString() {
        return getClassName();
    }

    /**
     * Equality is by runtime class only, so two distinct descriptors of one Class are equal and a
     * null or non-TypeInfo argument gives false.
     */
    @Override
    public boolean equals(Object object) {
        return object instanceof TypeInfo && isSameType((TypeInfo)object);
    }

    /**
     * other must be non-null, since its runtime class is read directly.
     */
    public boolean isSameType(TypeInfo other) {
        return getRuntimeClass().equals(other.getRuntimeClass());
    }

    /**
     * Negates isSameOrNull, so two nulls count as the same (false) and exactly one null counts as
     * different (true).
     */
    public static boolean isNotSameType(TypeInfo aType, TypeInfo bType) {
        return !isSameOrNull(aType, bType);
    }

    public static boolean isSameOrNull(TypeInfo aType, TypeInfo bType) {
        if (aType == bType) return true;
        if (aType == null || bType == null) return false;
        return aType.isSameType(bType);
    }

    @Override
    public int hashCode() {
        // When getType returns another descriptor, the hash comes from that descriptor; otherwise
        // MemberInfo's hashCode is used.
        TypeInfo e = getType();
        return e != this ? e.hashCode() : super.hashCode();
    }

    public static TypeInfo getTypeByNameStrict(String typeName, boolean throwOnError, boolean ignoreCase) {
        throw new NotImplementedException();
    }

    /**
     * First tries the name verbatim. On ClassNotFoundException it keeps the text before the first
     * comma, maps System names, and sends names ending in [] through parseTypeSpec first, because
     * Class.forName does not take source spellings such as int[]. For "System.Int32, Lib" that
     * gives "System.Int32", then "java.lang.Integer". An unresolved name throws TypeLoadException
     * when throwOnError is true and returns null otherwise; no other exception is caught.
     */
    public static TypeInfo getTypeByName(String typeName, boolean throwOnError) {
        try {
            return ObjectConverter.getTypeInfo(Class.forName(typeName));
        } catch (ClassNotFoundException ignored) {
            try {
                String name = mapSystemTypeName(StringUtil.split(typeName, ',')[0]);
                ValueHolder<Class> holder = new ValueHolder(null);
                Class cls;
                if (StringUtil.endsWith(name, "[]")) {
                    if (!parseTypeSpec(name, holder)) {
                        cls = Class.forName(name);
                    } else {
                        cls = holder.value;
                    }
                } else {
                    cls = Class.forName(name);
                }
                return ObjectConverter.getTypeInfo(cls);
            } catch (ClassNotFoundException ignored2) {
                if (throwOnError) {
                    throw new TypeLoadException(StringUtil.format("Type '{0}' is not found", new Object[] { typeName }));
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Matches 17 exact spellings: the eight primitive arrays, their eight wrapper arrays and
     * Object[]. Anything else, such as "String[]" or "int[][]", returns false and leaves the
     * holder untouched, so the caller falls back to Class.forName.
     */
    private static boolean parseTypeSpec(String name, ValueHolder<Class> holder) {
        boolean flag = true;
        if (StringUtil.areEqual(name, "byte[]")) holder.value = byte[].class;
        else if (StringUtil.areEqual(name, "Byte[]")) holder.value = Byte[].class;
        else if (StringUtil.areEqual(name, "boolean[]")) holder.value = boolean[].class;
        else if (StringUtil.areEqual(name, "Boolean[]")) holder.value = Boolean[].class;
        else if (StringUtil.areEqual(name, "char[]")) holder.value = char[].class;
        else if (StringUtil.areEqual(name, "Character[]")) holder.value = Character[].class;
        else if (StringUtil.areEqual(name, "short[]")) holder.value = short[].class;
        else if (StringUtil.areEqual(name, "Short[]")) holder.value = Short[].class;
        else if (StringUtil.areEqual(name, "int[]")) holder.value = int[].class;
        else if (StringUtil.areEqual(name, "Integer[]")) holder.value = Integer[].class;
        else if (StringUtil.areEqual(name, "long[]")) holder.value = long[].class;
        else if (StringUtil.areEqual(name, "Long[]")) holder.value = Long[].class;
        else if (StringUtil.areEqual(name, "float[]")) holder.value = float[].class;
        else if (StringUtil.areEqual(name, "Float[]")) holder.value = Float[].class;
        else if (StringUtil.areEqual(name, "double[]")) holder.value = double[].class;
        else if (StringUtil.areEqual(name, "Double[]")) holder.value = Double[].class;
        else if (StringUtil.areEqual(name, "Object[]")) holder.value = Object[].class;
        else flag = false;
        return flag;
    }

    /**
     * Eleven exact names map to ten java.lang classes, with System.Byte and System.SByte both
     * giving java.lang.Byte; for example "System.Int16" gives "java.lang.Short". Any other name
     * starting with "System." gets a package prefix, and all other names come back unchanged.
     */
    private static String mapSystemTypeName(String name) {
        if (name.equals("System.String")) return "java.lang.String";
        if (name.equals("System.Boolean")) return "java.lang.Boolean";
        if (name.equals("System.Byte") || name.equals("System.SByte")) return "java.lang.Byte";
        if (name.equals("System.Char")) return "java.lang.Character";
        if (name.equals("System.Double")) return "java.lang.Double";
        if (name.equals("System.Single")) return "java.lang.Float";
        if (name.equals("System.Int32")) return "java.lang.Integer";
        if (name.equals("System.Int64")) return "java.lang.Long";
        if (name.equals("System.Int16")) return "java.lang.Short";
        if (name.equals("System.Object")) return "java.lang.Object";
        if (name.startsWith("System.")) return "com.aspose.ms." + name;
        return name;
    }

    /**
     * Never throws TypeLoadException; an unresolved name gives null.
     */
    public static TypeInfo getTypeOf(String s) {
        return getTypeByName(s, false);
    }

    /**
     * A null type gives 0 instead of throwing.
     */
    public static int getTypeCodeOf(TypeInfo type) {
        if (type == null) return 0;
        return type.getTypeCode();
    }

    /**
     * A boxed class and its primitive share one code, so int.class and Integer.class both give 9;
     * classes not listed give 1.
     */
    int getTypeCode() {
        Class clazz = getRuntimeClass();
        if (clazz.equals(Boolean.class) || clazz.equals(boolean.class)) return 3;
        if (clazz.equals(Character.class) || clazz.equals(char.class)) return 4;
        if (clazz.equals(Byte.class) || clazz.equals(byte.class)) return 6;
        if (clazz.equals(Short.class) || clazz.equals(short.class)) return 7;
        if (clazz.equals(Integer.class) || clazz.equals(int.class)) return 9;
        if (clazz.equals(UInt64.class)) return 12;
        if (clazz.equals(Long.class) || clazz.equals(long.class)) return 11;
        if (clazz.equals(Decimal.class)) return 15;
        if (clazz.equals(Double.class) || clazz.equals(double.class)) return 14;
        if (clazz.equals(Float.class) || clazz.equals(float.class)) return 13;
        if (clazz.equals(DateTime.class)) return 16;
        if (clazz.equals(String.class)) return 18;
        return 1;
    }

    /**
     * Created on the first getDefaultBinder call and then reused by later calls.
     */
    private static MemberFactory defaultBinder;

    public static MemberFactory getDefaultBinder() {
        if (defaultBinder == null) {
            defaultBinder = new DefaultMemberFactory();
        }
        return defaultBinder;
    }

    // The tests above under other names callers use.

    public boolean isInterface() {
        return isInterfaceKind();
    }

    /**
     * True when the type derives from c, directly or through its base types; a type is no
     * subclass of itself.
     */
    public boolean isSubclassOf(TypeInfo c) {
        // Comparison uses equals, so a null c gives false, and the walk starts at the base type,
        // so the type itself never counts.
        for (TypeInfo t = getBaseType(); t != null; t = t.getBaseType()) {
            if (t.equals(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Delegates to equals, so only the runtime class matters and a null argument gives false.
     */
    public boolean isEquivalentTo(TypeInfo other) {
        return equals(other);
    }

    /**
     * The module the type is defined in.
     */
    public MemberBinding getAssembly() {
        return getModule();
    }
}
