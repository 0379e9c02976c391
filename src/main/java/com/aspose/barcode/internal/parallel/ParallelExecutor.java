package com.aspose.barcode.internal.parallel;

import com.aspose.barcode.barcoderecognition.BarCodeReader;
import com.aspose.barcode.internal.collections.ByteCollection;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.executor.BackgroundExecutor;
import com.aspose.barcode.internal.runtime.MathUtils;
import com.aspose.barcode.internal.threading.ResetEvent;
import com.aspose.barcode.internal.threading.SingleValueCallback;

/**
 * Provides limited parallel execution for managed methods. Allows ensuring that only N threads can be
 *  executed at the same time
 */
public class ParallelExecutor
    {
        /**
         * A default parallel executor instance.
         *  The
         *  {@link ThreadLimits} instance is shared globally to ensure all parallel
         * instances get the correct thread limits
         */
        public static ParallelExecutor defaultInstance = new ParallelExecutor(new ProcessorThreadLimits(BarCodeReader.getProcessorSettings()), new PassthroughErrorHandler());

        /**
         * The default instance under the names its callers use
         */
        public static final ParallelExecutor instance = defaultInstance;
        public static final ParallelExecutor DEFAULT = defaultInstance;

        /**
         * An object that allows comparing and sharing the current executor state
         */
        protected final Object countLock = new Object();

        /**
         * The current number of additional threads executing
         */
        protected volatile int activeCount = 0;

        /**
         * A lock object to ensure the pending list is up to date
         */
        protected final Object queueLock = new Object();

        /**
         * The object that controls thread limits
         */
        protected final ThreadLimits threadLimits;

        /**
         * An instance of the error handler that will be called if any errors occur
         */
        protected final ErrorHandler errorHandler;

        /**
         * The list of pending thread jobs
         */
        ItemList<ParallelJob> pendingJobs = new ItemList<ParallelJob>();

        /**
         * Reserves the specified number of threads for the current executor. This function is thread safe
         *
         * @param requested The number of threads to reserve
         * @return The number of actual threads reserved
         */
        protected int reserveThreads(int requested)
        {
            int threads = 0;
            // Read outside the lock, so a limit changed concurrently may apply only to the next
            // reservation.
            int limit = threadLimits.getMaxAdditionalThreads();
            synchronized (countLock)
            {
                {
                    // The cap is already used up by other jobs; the caller must then run its items
                    // on its own thread.
                    if (limit <= activeCount)
                        return 0;
                    // Grants as many as remain, up to the request; with limit 4, 3 active and 5
                    // requested, 1 is granted.
                    threads = MathUtils.min(limit - activeCount, requested);
                    activeCount += threads;
                }
            }
            return threads;
        }

        /**
         * Releases a set of threads back to the executor. This function is thread safe
         *
         * @param released The number of threads to release
         */
        protected void releaseThreads(int released)
        {
            synchronized (countLock)
            {
                // Must balance every count granted by reserveThreads, or the pool slowly runs out
                // of reservable threads.
                activeCount -= released;
            }
        }

        /**
         * Start executing any pending jobs
         */
        protected void runPendingJobs()
        {
            synchronized (queueLock)
            {
                for (int index = 0; index < pendingJobs.size(); index++)
                {
                    // Stops at the first job that cannot get a thread, because later jobs would be
                    // refused as well.
                    if (!pendingJobs.get(index).scheduleWorkers())
                        break;
                }
            }
        }

        /**
         * Pushes a job onto the queue
         *
         * @param job The job
         */
        protected void addJob(ParallelExecutor.ParallelJob job)
        {
            synchronized (queueLock)
            {
                pendingJobs.add(job);
            }
        }

        /**
         * Removes a job from the queue
         *
         * @param job The job
         */
        protected void removeJob(ParallelExecutor.ParallelJob job)
        {
            synchronized (queueLock)
            {
                pendingJobs.remove(job);
            }
        }

        /**
         * Run a parallel job
         *
         * @param job The job to run
         * @return A list of errors that were generated during processing
         */
        protected ItemList<Exception> runJob(ParallelExecutor.ParallelJob job)
        {
            ItemList<Exception> errors = new ItemList<Exception>();
            // The owner must be set before the job is queued, since scheduleWorkers calls
            // owner.reserveThreads.
            job.owner = this;
            addJob(job);
            // The calling thread claims items too, so a job still finishes even when no extra
            // thread can be reserved.
            while (true)
            {
                int nextIndex = -1;
                synchronized (job.lock)
                {
                    {
                        if (job.nextIndex < job.getCount())
                        {
                            nextIndex = job.nextIndex++;
                            // Items run on the calling thread count as completed when claimed,
                            // because their errors go straight to the local list.
                            job.completedCount++;
                        }
                    }
                }
                // Tries to hand the remaining items to background threads before the calling
                // thread starts its own item.
                job.dispatchWorkers();
                if (0 <= nextIndex)
                {
                    Exception ex = job.executeItem(nextIndex);
                    if (null != ex)
                        errors.add(ex);
                }
                ResetEvent mre = null;
                synchronized (job.lock)
                {
                    {
                        // All items are done, so there is nothing to wait for.
                        if (job.getCount() <= job.completedCount)
                            break;
                        // Every item has been handed out, but background items are still running;
                        // wait for the last callback to set the event.
                        if (job.getCount() <= job.nextIndex)
                            mre = job.completion;
                    }
                }
                if (null != mre)
                {
                    mre.waitOne();
                    break;
                }
            }

            removeJob(job);
            // Errors from background threads are merged in after the job is dequeued, once all
            // callbacks have finished.
            errors.addRange((ByteCollection)job.errors);
            return errors;
        }

        /**
         * Run a parallel job on a given list of work items
         *
         * @param work A list of work items to execute in parallel
         * @param maxThreads The maximUm number of additional threads to run
         * @return A list of errors that were thrown during execution
         */
        protected ItemList<Exception> runParallelItems(WorkAction work, int maxThreads)
        {
            ItemList<Exception> errors = new ItemList<Exception>();
            // A count below one is raised to one so there is always at least one work item.
            if (maxThreads < 1)
                maxThreads = 1;
            ParallelExecutor.ItemJob job = new ParallelExecutor.ItemJob();
            // threadCap is set but never read by the scheduling code shown.
            job.threadCap = 1;
            job.action = work;
            // One WorkItem per requested thread; each action call gets its index and the total,
            // such as 0..3 of 4.
            job.items = new WorkItem[maxThreads];
            Object state = new Object();
            for (int index = 0; index < job.items.length; index++)
            {
                job.items[index] = new WorkItem(state, index, maxThreads);
            }

            errors.addRange((ByteCollection)runJob(job));
            return errors;
        }

        /**
         * Run a parallel job on the current thread
         *
         * @param work The work object that executes the set of actions on the current thread
         * @return A list of errors that were thrown during execution
         */
        protected ItemList<Exception> runSerial(WorkAction work)
        {
            ItemList<Exception> errors = new ItemList<Exception>();
            // A serial run is one item with index 0 and count 1, so the action must cover all the
            // work itself.
            WorkItem item = new WorkItem(new Object(), 0, 1);
            try
            {
                work.execute(item);
            }
            catch (Exception ex)
            {
                // Only Exception is caught here; an Error thrown by the action propagates to the
                // caller.
                errors.addItem(ex);
            }return errors;
        }

        /**
         * Run an operation on the current thread or in parallel based on the number of threads
         *  that are available
         *
         * @param work An object that specifies the work to execute in parallel
         * @param threadCount The number of threads to execute the work object on
         * @return A list of errors that were thrown during execution
         */
        protected ItemList<Exception> runWithThreads(WorkAction work, int threadCount)
        {
            ItemList<Exception> errors = null;
            // Only a count above one takes the parallel path, and the error handler runs on both
            // paths.
            if (1 < threadCount)
                errors = runParallelItems(work, threadCount);
            else
                errors = runSerial(work);
            return errorHandler.handle(errors);
        }

        /**
         * Run a parallel job
         *
         * @param actions An array of actions to execute
         * @param maxThreads The maximUm number of threads to spawn
         * @return A list of errors that were generated during processing
         */
        protected ItemList<Exception> runParallelActions(ChunkAction[] actions, int maxThreads)
        {
            ItemList<Exception> errors = new ItemList<Exception>();
            if (maxThreads < 1)
                maxThreads = 1;
            // An empty array returns an empty error list without creating a job.
            if (actions.length <= 0)
                return errors;
            // The reduced maxThreads is never used afterwards; the job size comes from
            // actions.length.
            if (actions.length < maxThreads)
                maxThreads = actions.length;
            ParallelExecutor.ActionJob job = new ParallelExecutor.ActionJob();
            job.actions = actions;
            job.threadCap = 1;
            errors.addRange((ByteCollection)runJob(job));
            return errors;
        }

        /**
         * Run a parallel job on the current thread
         *
         * @param work The work object that executes the set of actions on the current thread
         * @return A list of errors that were thrown during execution
         */
        protected ItemList<Exception> runSerialActions(ChunkAction[] work)
        {
            // Runs the actions in order; one failing action does not stop the rest, and each
            // failure is recorded.
            ItemList<Exception> errors = new ItemList<Exception>();
            WorkContext context = new WorkContext(new Object());
            {
                int index = 0;
                for (; index < work.length; index++)
                {
                    try
                    {
                        work[index].invoke(context);
                    }
                    catch (Exception ex)
                    {
                        errors.addItem(ex);
                    }
                }
            }
            return errors;
        }

        /**
         * Run an operation on the current thread or in parallel based on the number of threads
         *  that are available
         *
         * @param work An object that specifies the work to execute in parallel
         * @param threadCount The number of threads to execute the work object on
         * @return A list of errors that were thrown during execution
         */
        protected ItemList<Exception> runActionsWithThreads(ChunkAction[] work, int threadCount)
        {
            ItemList<Exception> errors = null;
            // One action, or a count of one, runs serially on the calling thread.
            if (1 < threadCount && 1 < work.length)
                errors = runParallelActions(work, threadCount);
            else
                errors = runSerialActions(work);
            return errorHandler.handle(errors);
        }

        /**
         * Creates a new custom parallel executor instance
         *
         * @param limits A  {@link ThreadLimits} instance from
         *  which the executor can get the most up to date thread limits
         * @param handler An error handler instance that can be used to process generated errors
         */
        public ParallelExecutor(ThreadLimits limits, ErrorHandler handler)
        {
            this.threadLimits = limits;
            this.errorHandler = handler;
        }

        /**
         * Run an operation on the current thread or in parallel based on the number of threads
         *  that are available
         *
         * @param operation An object that specifies the work to execute in parallel
         * @return A list of errors that were thrown during execution
         */
        public ItemList<Exception> run(WorkAction operation)
        {
            // One chunk per configured core; a single core takes the serial path.
            return runWithThreads(operation, MathUtils.max(threadLimits.getThreadCount(), 1));
        }

        /**
         * Run an operation on the current thread or in parallel based on the number of threads
         *  that are available
         *
         * @param workAmount The amount of additional threads to try to run
         * @param operation An object that specifies the work to execute in parallel
         * @return A list of errors that were thrown during execution
         */
        public ItemList<Exception> runParallel(int workAmount, WorkAction operation)
        {
            // The chunk count is the work amount capped at the configured core count, and at least
            // one, so one core or one unit of work runs serially.
            return runWithThreads(operation, MathUtils.max(MathUtils.min(workAmount, threadLimits.getThreadCount()), 1));
        }

        /**
         * Run a set of actions on the current thread or in parallel based on the number of threads
         *  that are available
         *
         * @param operations An array of actions to execute in parallel
         * @return A list of errors that were thrown during execution
         */
        public ItemList<Exception> runActions(ChunkAction... operations)
        {
            return runActionsWithThreads(operations, MathUtils.max(threadLimits.getThreadCount(), 1));
        }

        /**
         * Run a set of actions on the current thread or in parallel based on the number of threads
         *  that are available
         *
         * @param workAmount The amount of additional threads to try to run
         * @param operations An array of actions to execute in parallel
         * @return A list of errors that were thrown during execution
         */
        public ItemList<Exception> runActionsParallel(int workAmount, ChunkAction... operations)
        {
            // The same clamp as runParallel.
            return runActionsWithThreads(operations, MathUtils.max(MathUtils.min(workAmount, threadLimits.getThreadCount()), 1));
        }

        /**
         * Provides a model for parallel job scheduling. Each job
         *  stores assignment state and allow scheduling individual work items or sets of items
         */
        protected abstract static class ParallelJob
        {
            /**
             * An object used to ensure list assignments are properly propagated
             */
            public final Object lock = new Object();

            /**
             * An instance of the job's completion event
             */
            public final ResetEvent completion = new ResetEvent(false);

            /**
             * The index of the work item that will execute next
             */
            public int nextIndex = 0;

            /**
             * The number of complete work items
             */
            public int completedCount = 0;

            /**
             * The list of errors that occurred while running the job
             */
            public ItemList<Exception> errors = new ItemList<Exception>();

            /**
             * The parallel executor that owns the current job
             */
            public ParallelExecutor owner;

            /**
             * The thread limit for the job
             */
            public int threadCap;

            /**
             * Gets the number of elements for the current parallel execution state
             *
             * @return The number of work items
             */
            public abstract int getCount();

            /**
             * Executes a single indexed operation
             *
             * @param index The index of the operation to execute
             * @return The exception thrown by the operation, or null
             */
            public abstract Exception executeItem(int index);

            /**
             * Schedule any pending work items. This will ensure that the correct number of threads are dispatched
             * for the operation
             */
            public void dispatchWorkers()
            {
                // A false result means no thread could be reserved, so the other queued jobs are
                // not nudged either.
                if (!scheduleWorkers())
                    return;
                // Pending jobs on the shared default instance are rescheduled, even if this job
                // belongs to another executor.
                ParallelExecutor.defaultInstance.runPendingJobs();
            }

            /**
             * Schedule pending work items for execution
             *
             * @return Returns a value indicating whether work items were scheduled
             */
            public boolean scheduleWorkers()
            {
                {
                    // Unlocked first check; a value already at zero skips taking the lock.
                    if (getCount() - nextIndex <= 0)
                        return true;
                    synchronized (lock)
                    {
                        // Checked again under the lock, because another thread may have claimed
                        // the items in the meantime.
                        int assigning = getCount() - nextIndex;
                        if (assigning <= 0)
                            return true;
                        // Requests one thread per unclaimed item; the reservation may grant fewer.
                        int threadCount = owner.reserveThreads(assigning);
                        // Returns false, not true, so runPendingJobs stops instead of asking the
                        // following jobs.
                        if (threadCount <= 0)
                            return false;
                        {
                            int thread = 0;
                            for (; thread < threadCount; thread++)
                            {
                                // Each reserved thread gets exactly one item, and each callback
                                // later releases one thread.
                                postItem(nextIndex);
                                nextIndex++;
                            }

                        }
                    }
                }
                return true;
            }

            protected void postItem(int index)
            {
                final ParallelExecutor.JobCallback callback = new ParallelExecutor.JobCallback(owner, this, index);
                // Runs on the shared background pool; the callback is passed both as the action
                // and as its own state.
                BackgroundExecutor.submit(new SingleValueCallback() { @Override public void invoke(Object state) { callback.complete(state); }}, callback);
            }
        }

        /**
         * Represents an individual job
         */
        protected static class JobCallback
        {
            protected ParallelExecutor owner;
            protected ParallelJob job;
            protected int index;

            /**
             * Creates a new job callback instance
             *
             * @param owner The parallel executor that owns the job
             * @param job The job instance that owns the current callback
             * @param index The index of the job item to execute
             */
            public JobCallback(ParallelExecutor owner, ParallelJob job, int index)
            {
                this.owner = owner;
                this.job = job;
                this.index = index;
            }

            /**
             * Perform the associated job item callback
             *
             * @param state The state passed by the background executor
             */
            public void complete(Object state)
            {
                // Runs outside the job lock so items can execute at the same time; only
                // bookkeeping is locked.
                Exception ex = job.executeItem(index);
                synchronized (job.lock)
                {
                    {
                        if (null != ex)
                            job.errors.add(ex);
                        job.completedCount++;
                        // Freed before completion is signalled, so the waiting runner finds the
                        // count balanced.
                        job.owner.releaseThreads(1);
                        // The last item to finish, whether background or inline, wakes the waiting
                        // runJob thread.
                        if (job.getCount() <= job.completedCount)
                            job.completion.set();
                    }
                }
                // The freed thread slot is offered to any items that are still unclaimed.
                job.dispatchWorkers();
            }
        }

        /**
         * Represents a set of simple work items
         */
        protected static class ItemJob extends ParallelExecutor.ParallelJob
        {
            /**
             * The function to call for each item
             */
            public WorkAction action;

            /**
             * The array of items
             */
            public WorkItem[] items;

            /**
             * Gets the number of items in the job
             *
             * @return The number of items
             */
            @Override
            public int getCount()
            {
                return items.length;
            }

            /**
             * Executes an item
             *
             * @param index The index of the item to execute
             * @return The exception thrown by the item, or null
             */
            @Override
            public Exception executeItem(int index)
            {
                RuntimeException error = null;
                try
                {
                    // Only RuntimeException is captured; checked exceptions cannot come from
                    // execute, and an Error escapes.
                    action.execute(items[index]);
                }
                catch (RuntimeException ex)
                {
                    error = ex;
                }return error;
            }
        }

        /**
         * Represents a set of actions
         */
        protected static class ActionJob extends ParallelExecutor.ParallelJob
        {
            /**
             * The array of actions
             */
            public ChunkAction[] actions;

            /**
             * The current execution context
             */
            public WorkContext context = new WorkContext(new Object());

            /**
             * Gets the number of items in the job
             *
             * @return The number of items
             */
            @Override
            public int getCount()
            {
                return actions.length;
            }

            /**
             * Executes an item
             *
             * @param index The index of the item to execute
             * @return The exception thrown by the action, or null
             */
            @Override
            public Exception executeItem(int index)
            {
                RuntimeException error = null;
                try
                {
                    // Every action gets the same context instance, so state it holds is shared
                    // between threads.
                    actions[index].invoke(context);
                }
                catch (RuntimeException ex)
                {
                    error = ex;
                }return error;
            }
        }

    }
