/*
 * Gathers SystemProcess objects in the order added, growing past the initial capacity as needed.
 */
package com.aspose.barcode.internal.collections;

import com.aspose.barcode.internal.system.SystemProcess;

import java.util.ArrayList;

/**
 * Collects processes and hands them out as a typed array.
 */
public class ProcessList {
    private final ArrayList<SystemProcess> items;

    public ProcessList(int capacity) {
        items = new ArrayList<SystemProcess>(capacity);
    }

    public void add(SystemProcess process) {
        items.add(process);
    }

    public SystemProcess[] toArray() {
        // Passing a zero-length array makes toArray allocate a new, exactly sized array on each
        // call.
        return items.toArray(new SystemProcess[0]);
    }
}
