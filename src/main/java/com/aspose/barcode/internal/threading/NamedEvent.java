package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.runtime.ArgumentException;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Lock that one thread owns at a time, with a per-thread count of acquire calls; instances may
 * also be shared by name through a static registry.
 */
public class NamedEvent extends WaitHandle {
    private boolean initiallySignaled = false;
    private String name = null;
    private Thread owner;
    /**
     * Process-wide registry keyed by name; all access goes through the synchronized static methods
     * register and find.
     */
    private static HashMap<String, NamedEvent> namedEvents = new HashMap<String, NamedEvent>();
    private boolean locked = false;
    private Object ownerLock = new Object();
    private HashMap<Thread, AtomicInteger> waitCounts = new HashMap<Thread, AtomicInteger>();

    /**
     * Initializes a new instance of the NamedEvent class.
     *
     * @param signal true to set the initial state to signaled; false to set the initial state to nonsignaled.
     */
    public NamedEvent(boolean signal) {
        initiallySignaled = signal;
        owner = Thread.currentThread();
    }

    /**
     * Returns the NamedEvent registered under the given name, or creates a new one,
     * optionally specifying the initial state of the event and name.
     *
     * @param initialState true to set the initial state to signaled; false to set the initial state to nonsignaled.
     * @param name         the name of the NamedEvent.
     * @param createdNew   receives true if a new event was created; false if an existing one was returned.
     * @return NamedEvent
     * @throws ArgumentException The name is longer than 260 characters.
     */
    public static NamedEvent open(boolean initialState, String name, boolean[] createdNew) {
        NamedEvent evt = null;

        // Names longer than 260 characters are rejected before any lookup; a null name skips this
        // check and creates an unnamed event.
        if ((name != null) && (name.length() > 260)) {
            throw new ArgumentException("Name is longer than 260 characters.");
        }

        // Unnamed events are never registered, so each call with a null or empty name returns a
        // new, separate instance.
        if (StringUtil.isNullOrEmpty(name)) {
            evt = new NamedEvent(initialState);
            createdNew[0] = true;
        } else {
            // find and register are separate synchronized calls. Two threads opening the same new
            // name may both create an event, and register keeps only the first; the second caller
            // still gets its own instance.
            evt = NamedEvent.find(name);

            if (evt != null) {
                createdNew[0] = false;
            } else {
                evt = new NamedEvent(initialState);
                evt.name = name;
                NamedEvent.register(evt);
                createdNew[0] = true;
            }
        }

        return evt;
    }

    /**
     * Registers a NamedEvent into the namedEvents list
     *
     * @param event the NamedEvent
     */
    private synchronized static void register(NamedEvent event) {
        // put is skipped for an existing key, so the first registered event for a name is never
        // replaced.
        if ((event != null) && !StringUtil.isNullOrEmpty(event.name) && !NamedEvent.namedEvents.containsKey(event.name)) {
            NamedEvent.namedEvents.put(event.name, event);
        }
    }

    /**
     * Tries to find a NamedEvent in the namedEvents list with a specific name
     *
     * @param name NamedEvent's name
     * @return If a NamedEvent is found returns it. Otherwise returns null
     */
    private synchronized static NamedEvent find(String name) {
        NamedEvent evt = null;

        if (!StringUtil.isNullOrEmpty(name)) {
            if (NamedEvent.namedEvents.containsKey(name)) {
                evt = NamedEvent.namedEvents.get(name);
            }
        }

        return evt;
    }

    /**
     * Re-entrant for the owner: repeat calls by the current owner only bump its count. Other
     * threads wait on ownerLock while the lock is held.
     */
    @Override
    public boolean acquire() {
        synchronized (ownerLock) {
            Thread current = Thread.currentThread();
            // The first request from a thread creates its counter at 1; later requests increment
            // it.
            if (!waitCounts.containsKey(current)) {
                // It's first time the current thread requests a lock.
                waitCounts.put(current, new AtomicInteger(1));

                if (locked) {
                    // Another thread has acquired the lock.
                    // Waits until notified.
                    try {
                        // Waits until release frees the lock; locked is checked again after every
                        // wakeup, so another thread that took it first keeps it.
                        while (locked) {
                            ownerLock.wait();
                        }
                        // The lock is free; the current thread takes it.
                        locked = true;
                        owner = current;
                    } catch (InterruptedException ex) {
                        // The JDK interrupt is rethrown as the library's
                        // ThreadInterruptedException, keeping only the message.
                        throw new ThreadInterruptedException(ex.getMessage());
                    }
                } else {
                    // No other thread has acquired the lock.
                    // The current thread can acquire the lock.
                    locked = true;
                    owner = current;
                }
            } else {
                // The current thread has requested the lock before.
                waitCounts.get(current).incrementAndGet();

                if (locked) {
                    // An owner acquiring again does not wait, which makes the lock re-entrant.
                    if (owner != current) {
                        // Another thread has acquired the lock.
                        // Waits until notified.
                        try {
                            while (locked) {
                                ownerLock.wait();
                            }
                            // The lock is free; the current thread takes it.
                            locked = true;
                            owner = current;
                        } catch (InterruptedException ex) {
                            throw new ThreadInterruptedException(ex.getMessage());
                        }

                    }
                } else {
                    // No other thread has acquired the lock.
                    // The current thread can acquire the lock.
                    locked = true;
                    owner = current;
                }
            }
            return true;
        }
    }

    /**
     * Gives up one acquire of the owner; when its count reaches zero the lock is freed and the
     * waiting threads are woken. A thread that does not own the lock changes nothing.
     */
    @Override
    public void release() {
        synchronized (ownerLock) {
            Thread current = Thread.currentThread();
            if (locked && owner == current && waitCounts.get(current).decrementAndGet() == 0) {
                waitCounts.remove(current);
                locked = false;
                ownerLock.notifyAll();
            }
        }
    }
}
