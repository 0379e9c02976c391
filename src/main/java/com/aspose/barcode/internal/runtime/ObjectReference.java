/*
 * Base for expression nodes that compare by an optional string key. When both sides return a
 * non-null key from getKey, the keys decide equality; otherwise equals decides. Invocation lists,
 * combining and removal throw NotImplementedException, and only combine is not final, so
 * subclasses may override it.
 */
package com.aspose.barcode.internal.runtime;

public abstract class ObjectReference extends ExpressionNode
{
    @Override
    public final ExpressionNode[] getInvocationList
    ()
    {
        throw new NotImplementedException();
    }

    @Override
    protected ExpressionNode combine
            (ExpressionNode node)
    {
        throw new NotImplementedException();
    }

    @Override
    protected final ExpressionNode remove
            (ExpressionNode node)
    {
        throw new NotImplementedException();
    }

    public String getKey()
    {
        return null;
    }
    /**
     * Two nulls are equal, and a null reference1 is unequal to any instance. A null reference2
     * with a non-null reference1 falls through to equals.
     */
    public  static boolean areEqual(ObjectReference reference1,ObjectReference reference2)
    {
        if(reference1 == null) return reference2 != null ? false: true;
        String str1 = reference1.getKey();
        if(str1 != null && reference2 != null && reference2.getKey() != null)
            return str1.equals(reference2.getKey());
        return reference1.equals(reference2);
    }
    /**
     * Returns the negation of areEqual, case by case.
     */
    public static boolean areNotEqual(ObjectReference reference1,ObjectReference reference2)
    {
        if(reference1 == null) return reference2 != null ? true: false;
        String str1 = reference1.getKey();
        if(str1 != null && reference2 != null && reference2.getKey() != null)
            return str1.equals(reference2.getKey())==false;
        return reference1.equals(reference2) == false;
    }
}
