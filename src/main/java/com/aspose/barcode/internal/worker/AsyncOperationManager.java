/*
 * Hands out CompletionTokens bound to the current CallContext. currentContext creates and installs
 * a new CallContext the first time none is set, so createToken never passes a null context to the
 * token.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.threading.CallContext;

/**
 * Manages the lifetime of asynchronous operations.
 */
public class AsyncOperationManager 
{
    public static CallContext currentContext() 
    {
        if (CallContext.getCurrent() == null)
        {
            CallContext.setCurrent(new CallContext());
        }

        return CallContext.getCurrent();
    }

   public static void setContext(CallContext context) 
   {
       CallContext.setCurrent(context);
   }

   public static CompletionToken createToken(Object userState) 
   {
       return new CompletionToken(currentContext(), userState);
   }

}
