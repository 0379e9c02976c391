/*
 * Holds module entries in an array that starts empty; getModule indexes it directly, so an
 * out-of-range index throws ArrayIndexOutOfBoundsException.
 */
package com.aspose.barcode.internal.system;

public class ProcessModuleCollection
{
	ProcessModule[] modules = new ProcessModule[0];
	
	public ProcessModuleCollection()	{}

    public ProcessModuleCollection(ProcessModule[] processModules)
    {
    }

    public ProcessModule getModule(int atIndex) {
        return modules[atIndex]; 
    }
}
