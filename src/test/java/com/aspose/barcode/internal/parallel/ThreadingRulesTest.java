/*
 * Tests for the reader's worker executor, a re-entrant lock, a managed thread's state, and the
 * timeout terminator. The parallel tests change the reader's shared ProcessorSettings before
 * calling ParallelExecutor.defaultInstance. They rely on runParallel taking its item count from
 * those settings. The tests expect it to return the exceptions thrown by items instead of
 * rethrowing them. JUnit builds a new instance per test, so the field initializers capture the
 * settings before each test changes them, and restoreSettings puts them back afterwards.
 */
package com.aspose.barcode.internal.parallel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.barcoderecognition.ProcessorSettings;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.runtime.TimeSpan;
import com.aspose.barcode.internal.termination.TimedTerminator;
import com.aspose.barcode.internal.threading.ManagedThread;
import com.aspose.barcode.internal.threading.NamedEvent;
import com.aspose.barcode.internal.threading.ThreadAction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;

/**
 * The reader's workers: the shared executor under the reader's processor settings, and the
 * reader's timeout.
 */
public class ThreadingRulesTest {
    private final ProcessorSettings settings = BarCodeReader.getProcessorSettings();
    private final boolean allCores = settings.getUseAllCores();
    private final int cores = settings.getUseOnlyThisCoresCount();

    @After
    public void restoreSettings() {
        settings.setUseAllCores(allCores);
        settings.setUseOnlyThisCoresCount(cores);
    }

    /** Four cores: four work items, side by side; a failing item comes back, the others still run. */
    @Test
    public void workItemsRunInParallelAndErrorsComeBack() {
        settings.setUseAllCores(false);
        settings.setUseOnlyThisCoresCount(4);
        // await returns only once four parties have arrived. If fewer than four items ran at once,
        // each would time out after 10 seconds and fail with the wrapped exception.
        final CyclicBarrier allAtOnce = new CyclicBarrier(4);
        final List<String> items = Collections.synchronizedList(new ArrayList<String>());
        final Set<Thread> threads = ConcurrentHashMap.newKeySet();
        // The call asks for 10, but the assertions expect count 4 and indexes 0 to 3, so the item
        // count is bounded by the four cores set above.
        ItemList<Exception> errors = ParallelExecutor.defaultInstance.runParallel(10, new WorkAction() {
            @Override
            public void execute(WorkItem item) {
                items.add(item.index + "/" + item.count);
                threads.add(Thread.currentThread());
                try {
                    allAtOnce.await(10, TimeUnit.SECONDS); // only passes when all four run at the same time
                } catch (Exception e) {
                    throw new IllegalStateException("the items did not run side by side", e);
                }
                // Item 2 throws only after the barrier has let all four through, so the others
                // still finish and only one error is collected.
                if (item.index == 2) {
                    throw new IllegalArgumentException("item 2");
                }
            }
        });
        // Items finish in no fixed order, so the list is sorted before comparing.
        Collections.sort(items);
        assertEquals("[0/4, 1/4, 2/4, 3/4]", items.toString());
        assertEquals(4, threads.size());
        assertEquals(1, errors.size());
        assertEquals("item 2", errors.get(0).getMessage());
    }

    /** One core: the work runs once, as a single item, on the caller's thread. */
    @Test
    public void oneCoreRunsSeriallyOnTheCaller() {
        settings.setUseAllCores(false);
        settings.setUseOnlyThisCoresCount(1);
        final Thread caller = Thread.currentThread();
        final List<String> items = new ArrayList<String>();
        // With one core, the 10 requested become a single item 0/1 on the calling thread, and its
        // exception comes back in the list instead of escaping runParallel.
        ItemList<Exception> errors = ParallelExecutor.defaultInstance.runParallel(10, new WorkAction() {
            @Override
            public void execute(WorkItem item) {
                items.add(item.index + "/" + item.count + " " + (Thread.currentThread() == caller));
                throw new IllegalStateException("serial");
            }
        });
        assertEquals("[0/1 true]", items.toString());
        assertEquals("serial", errors.get(0).getMessage());
    }

    /** A lock acquired twice by its owner is handed to a waiting thread after the second release. */
    @Test
    public void namedEventReleaseHandsTheLockOver() throws InterruptedException {
        final NamedEvent lock = new NamedEvent(false);
        // Acquiring twice from the same thread does not block, and it takes two releases to free
        // the lock.
        lock.acquire();
        lock.acquire();
        Thread other = new Thread(new Runnable() {
            @Override
            public void run() {
                lock.acquire();
                lock.release();
            }
        });
        // Daemon, so a thread left stuck on the lock cannot keep the JVM alive after a failure.
        other.setDaemon(true);
        other.start();
        // One release still leaves one hold, so the other thread must still be blocked when the
        // 200 ms join gives up.
        lock.release();
        other.join(200);
        assertTrue("the lock was given up while still held once", other.isAlive());
        lock.release();
        other.join(2000);
        assertFalse("the waiting thread never got the lock", other.isAlive());
    }

    /** An interrupted thread that is still running reads as running; a zero join does not wait. */
    @Test(timeout = 10000)
    public void interruptLeavesARunningThreadRunning() {
        final AtomicBoolean release = new AtomicBoolean();
        ManagedThread busy = new ManagedThread(new ThreadAction() {
            @Override
            public void execute() {
                // The loop never checks the interrupt flag, so interrupt() cannot end it; only
                // release does.
                while (!release.get()) {
                    Thread.onSpinWait();
                }
            }
        });
        busy.setBackground(true);
        busy.start();
        busy.interrupt();
        // Bit 0x10 is clear while the thread runs, and once it has ended the state is exactly 16.
        assertEquals(0, busy.getState() & 0x10);
        assertTrue(busy.isBackground());
        assertTrue(busy.isAlive());
        // A zero TimeSpan makes tryJoin return at once, and false here because the thread is still
        // spinning.
        assertFalse(busy.tryJoin(new TimeSpan(0)));
        release.set(true);
        busy.join();
        assertEquals(16, busy.getState());
    }

    /** BarCodeReader.setTimeout hands milliseconds to the terminator; 0 means no limit. */
    @Test
    public void readerTimeoutCountsMilliseconds() throws InterruptedException {
        // Timeouts are in milliseconds. After the 200 ms sleep the 100 ms one has expired, the
        // 10000 ms one has not, and 0 never expires until stop() is called.
        TimedTerminator tenSeconds = new TimedTerminator(10000);
        TimedTerminator tenth = new TimedTerminator(100);
        TimedTerminator unlimited = new TimedTerminator(0);
        Thread.sleep(200);
        assertFalse(tenSeconds.checkTerminated(false));
        assertTrue(tenth.checkTerminated(false));
        assertFalse(unlimited.checkTerminated(true));
        unlimited.stop();
        try {
            unlimited.checkTerminated(true);
            fail("a stopped reader went on");
        } catch (RuntimeException expected) {
            assertEquals("Reader engine must be terminated", expected.getMessage());
        }
    }
}
