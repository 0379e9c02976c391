/*
 * Adapts a FlaggedAction, with its argument and flag, to Runnable. A null target makes run do
 * nothing.
 */
package com.aspose.barcode.internal.executor;

import com.aspose.barcode.internal.threading.FlaggedAction;

class CallbackRunnable implements Runnable
{
    private FlaggedAction target;
    private boolean flag = true;
    private Object argument;

    CallbackRunnable(FlaggedAction target, boolean flag, Object argument)
    {
        this.target = target;
        this.flag = flag;
        this.argument = argument;
    }

    @Override
    public void run()
    {
        if (target != null)
        {
            target.invoke(argument, flag);
            // Any later run passes true, whatever flag was given at construction.
            flag = true;
        }
    }
}
