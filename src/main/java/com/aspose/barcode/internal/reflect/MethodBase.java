package com.aspose.barcode.internal.reflect;

/**
 * Base of constructors and methods. getAttributes uses the method attribute bits: 0x07 access, 0x10
 * static, 0x20 final, 0x40 virtual, 0x400 abstract, 0x800 special name.
 */
public abstract class MethodBase extends MemberInfo {

    protected MethodBase() {
    }

    public abstract int getAttributes();

    public abstract ParameterInfo[] getParameters();

    /**
     * The cached parameter array itself, not a copy; callers must not change it.
     */
    abstract ParameterInfo[] getParametersInternal();

    /**
     * Standard, plus HasThis for instance members.
     */
    public int getCallingConvention() {
        return isStatic() ? CallingConventions.Standard : CallingConventions.Standard | CallingConventions.HasThis;
    }

    public boolean isStatic() {
        // Each test reads one bit, so flags combine. Example: 0x440 is both virtual and abstract.
        return (getAttributes() & 0x10) != 0;
    }

    public boolean isVirtual() {
        return (getAttributes() & 0x40) != 0;
    }

    public boolean isAbstract() {
        return (getAttributes() & 0x400) != 0;
    }

    public boolean isSpecialName() {
        return (getAttributes() & 0x800) != 0;
    }

    /**
     * Always false here, like containsGenericParameters and isGenericMethodDefinition.
     */
    public boolean isGenericMethod() {
        return false;
    }

    public boolean isGenericMethodDefinition() {
        return false;
    }

    /**
     * Java methods are never open generic instantiations, so no member here has unbound
     * parameters.
     */
    public boolean containsGenericParameters() {
        return false;
    }
}
