/*
 * Launches an external program through Runtime.exec and wraps the resulting java.lang.Process with
 * handle-style accessors, redirected stream readers and writers, exit waiting and exit-event
 * callbacks. start, startWithInfo and the startFile-style factories all reach startProcess. It
 * validates the EncodeOptions, resolves the executable path and working directory, splits the
 * argument string with parseArguments, builds the environment and then wires stderr, stdout and
 * stdin into EntryEnumerator and TextWriter wrappers. The exit and name queries call ensureStarted
 * first, so they throw until nativeProcess has been assigned. streamState records synchronous
 * reads of stdout and stderr, and the stream getters refuse once the matching async bit is set.
 * Exit notification is scheduled on ThreadPoolManager by registerExitEvent and delivered through
 * handleExitEvent to onExited, which calls exitHandler directly or hands it to
 * synchronizingObject.beginInvoke.
 */
package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.runtime.AsyncTask;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.BaseException;
import com.aspose.barcode.internal.runtime.DateTime;
import com.aspose.barcode.internal.runtime.EnvironmentUtils;
import com.aspose.barcode.internal.core.IntPtr;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.NotSupportedException;
import com.aspose.barcode.internal.runtime.ResourceHandle;
import com.aspose.barcode.internal.runtime.Sentinel;
import com.aspose.barcode.internal.runtime.TimeSpan;
import com.aspose.barcode.internal.collections.ProcessList;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.dictionary.StringKeyMap;
import com.aspose.barcode.internal.worker.FormattedException;
import com.aspose.barcode.internal.fileio.DirectoryHelper;
import com.aspose.barcode.internal.fileio.EntryEnumerator;
import com.aspose.barcode.internal.fileio.FileException;
import com.aspose.barcode.internal.fileio.FileOps;
import com.aspose.barcode.internal.io.NativeStream;
import com.aspose.barcode.internal.fileio.PathHelper;
import com.aspose.barcode.internal.fileio.TextWriter;
import com.aspose.barcode.internal.interop.OutParamMarker;
import com.aspose.barcode.internal.interop.ParamMarker;
import com.aspose.barcode.internal.threading.FlaggedAction;
import com.aspose.barcode.internal.threading.ThreadPoolManager;
import com.aspose.barcode.internal.threading.WaitHandle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

public class SystemProcess implements ResourceHandle {
    /**
     * Starts at -1 and is reset to -1 by start; isAssociated rejects only ZERO, so for a launched
     * process association is decided by nativeProcess being non-null.
     */
    private IntPtr handle = new IntPtr(-1L);
    /**
     * Stays 0 for instances built by the public constructor; getId throws while it is 0, and the
     * queryProcessData-based memory getters and getNativeThreads pass it on as is.
     */
    private int processId = 0;
    private boolean enableRaisingEvents = false;
    /**
     * Set once registerExitEvent has scheduled an exit wait and cleared by handleExitEvent, so a
     * second registration cannot schedule another wait while one is outstanding.
     */
    private boolean exitEventPending = false;
    private MessageFormatter synchronizingObject = null;
    private AsyncTask exitHandler = null;
    private IntPtr startTime = IntPtr.ZERO;
    private IntPtr exitTime = IntPtr.ZERO;
    private String processName = null;
    /**
     * Starts as NoneYet, found through the value map for 0; the stream getters OR the Sync bits
     * into its flag value and test the Async bits before handing out a reader.
     */
    private StreamState streamState = StreamState.fromValue(0);
    private boolean responding;
    private boolean receivingEnabled;
    /**
     * Makes releaseResources run its closing code once, whether it is reached through
     * disposeStreams or finalize.
     */
    private boolean streamsClosed = false;

    /**
     * Assigned only by startProcess when exec succeeds and set back to null by clearHandle;
     * ensureStarted, hasExited, kill and the wait methods all depend on it.
     */
    Process nativeProcess = null;

    private ProcessModuleCollection modules;
    private EntryEnumerator standardError = null;
    private TextWriter standardInput = null;
    private EntryEnumerator standardOutput = null;
    private EncodeOptions startInfo = null;

    public AsyncTask outputDataReceived = null;

    public AsyncTask errorDataReceived = null;


    /**
     * Used by getCurrentProcess and getProcessById to wrap a handle found by ID; nativeProcess
     * stays null, so guarded members such as hasExited and getExitCode throw on such instances.
     */
    private SystemProcess(IntPtr nativeHandle, int processId) {
        this.handle = nativeHandle;
        this.processId = processId;
    }

    public SystemProcess() {
    }

    /**
     * True only after startProcess has assigned nativeProcess and the handle is not ZERO; start()
     * resets the handle to -1 when restarting an associated process.
     */
    private boolean isAssociated() {
        return this.nativeProcess != null && !handle.equals(IntPtr.ZERO);
    }

    private void ensureStarted() {
        if (!isAssociated())
            throw new InvalidOperationException("Process has not been started.");
    }

    /**
     * Schedules at most one exit wait per pending state: raising must be enabled, exitHandler
     * non-null, the process associated and no wait outstanding. The callback gets this instance as
     * its state and routes to handleExitEvent, which clears the pending flag.
     */
    private void registerExitEvent() {
        if (!exitEventPending && (enableRaisingEvents && exitHandler != null) && isAssociated()) {
            FlaggedAction callback = new FlaggedAction() {
                @Override
                public void invoke(Object state, boolean timedOut) {
                    SystemProcess.handleExitEvent(state, timedOut);
                }
            };
            // The wait handle is built from the process handle after ProcessHandleHolder passes it
            // through its native b call.
            WaitHandle waitHandle = new ProcessHandleHolder(handle);
            ThreadPoolManager.schedule(waitHandle, callback, this, -1, true);
            exitEventPending = true;
        }
    }

    public int getBasePriority() {
        return 0;
    }

    public boolean getEnableRaisingEvents() {
        return enableRaisingEvents;
    }

    /**
     * Only a false-to-true change calls registerExitEvent; setting true twice schedules nothing
     * more, and setting false leaves any already scheduled wait in place.
     */
    public void setEnableRaisingEvents(boolean value) {
        boolean flag = enableRaisingEvents;
        enableRaisingEvents = value;
        if (enableRaisingEvents && !flag)
            registerExitEvent();

    }

    /**
     * exitValue throws IllegalThreadStateException while the child still runs; mapping that to the
     * 259 code lets callers compare an int instead of catching.
     */
    private int queryExitValue(IntPtr nativeHandle) {
        ensureStarted();
        int exitCode;
        try {
            exitCode = nativeProcess.exitValue();
        } catch (IllegalThreadStateException e) {
            // 259 means the process is still running
            exitCode = 259;
        }
        return exitCode;
    }

    /**
     * Runs ensureStarted through queryExitValue, so an unstarted instance throws there. A running
     * child yields 259 and is reported as InvalidOperationException; otherwise the real exit code
     * is returned, e.g. 0 after a normal exit.
     */
    public int getExitCode() {
        int exitCode = queryExitValue(handle);
        if (exitCode == 259)
            throw new InvalidOperationException("The process must exit before getting the requested information.");
        else
            return exitCode;
    }

    private long queryTotalProcessorTime(IntPtr nativeHandle) {
        throw new InvalidOperationException();
    }

    /**
     * Checks in order that the process was started and then that it exited; only then is the tick
     * count converted with TimeSpan.fromTicks.
     */
    public TimeSpan getTotalProcessorTime() {
        ensureStarted();
        if (!hasExited())
            throw new InvalidOperationException("The process must exit before getting the requested information.");
        return TimeSpan.fromTicks(queryTotalProcessorTime(handle));
    }

    public IntPtr getHandle() {
        return handle;
    }

    public int getHandleCount() {
        return 0;
    }

    /**
     * True for any exit code other than 259. Because ensureStarted runs first, an instance without
     * a launched child throws InvalidOperationException instead of returning false.
     */
    public boolean hasExited() {
        ensureStarted();
        int exitCode = 0;
        try {
            exitCode = queryExitValue(handle);
            return exitCode != 259;
        } catch (IllegalThreadStateException e) {
            return false;
        }
    }

    public int getId() {
        if (processId == 0) throw new InvalidOperationException("Process ID has not been set.");
        return processId;
    }

    public String getMachineName() {
        return EnvironmentUtils.getHostName();
    }

    /**
     * Reads index 0 of the module collection that getModules builds lazily.
     */
    public ProcessModule getMainModule() {
        return getModules().getModule(0);
    }

    public IntPtr getWorkingSetLimit() {
        return IntPtr.ZERO;
    }

    public String getMainWindowTitle() {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean queryPageFaults(IntPtr processId, OutRef<Integer> workingSet, OutRef<Integer> workingSetLimit) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean applyAffinity(IntPtr affinity, int minWorkingSet, int maxWorkingSet, boolean flag) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    /**
     * Requires a started, still running process, since hasExited throws for unstarted ones.
     * queryPageFaults reports through two OutRef holders; a false result raises
     * FormattedException, otherwise the second holder's value becomes the returned IntPtr.
     */
    public IntPtr getProcessorAffinity() throws FormattedException {
        if (hasExited())
            throw new InvalidOperationException("The process has exited");
        int workingSet = 0;
        int workingSetLimit = 0;
        // OutRef acts as an out parameter: the callee replaces value and the caller reads it back
        // after the call.
        OutRef<Integer> outWorkingSet = new OutRef<Integer>(workingSet);
        OutRef<Integer> outWorkingSetLimit = new OutRef<Integer>(workingSetLimit);
        boolean flag = queryPageFaults(handle, outWorkingSet, outWorkingSetLimit);
        int intPtrWorkSet = outWorkingSet.value;
        int intPtrWorkSetLmt = outWorkingSetLimit.value;
        if (!flag)
            throw new FormattedException();

        return new IntPtr(intPtrWorkSetLmt);
    }

    public void setProcessorAffinity(IntPtr nativeHandle) {
        if (hasExited())
            throw new InvalidOperationException("The process has exited");

        throw new InvalidOperationException("Use native API");
    }

    public IntPtr getMinWorkingSet() {
        if (hasExited())
            throw new InvalidOperationException("The process has exited");

        throw new InvalidOperationException("Use native API");
    }

    public void setMinWorkingSet(IntPtr nativeHandle) {
        if (hasExited())
            throw new InvalidOperationException("The process has exited");
        throw new InvalidOperationException("Use native API");
    }

    private ProcessModule[] queryModules(IntPtr nativeHandle) {
        throw new InvalidOperationException("Native operation.");
    }

    /**
     * Cached after the first successful build; queryModules runs only while modules is still null,
     * so a throwing query leaves the cache empty and is retried on the next call.
     */
    public ProcessModuleCollection getModules() {
        if (modules == null) {
            ProcessModule[] processModules = queryModules(handle);
            modules = new ProcessModuleCollection(processModules);
        }

        return modules;
    }

    private static long queryProcessData(int processId, int type, OutRef<Integer> status) {
        throw new InvalidOperationException("Use native API. E.g. GetProcessData() WinApi.");
    }

    @Deprecated
    public int getPeakPagedMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getPagedSystemMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getWorkingSet() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getPeakVirtualMemorySize() {
        throw new InvalidOperationException("Use native API");
    }

    @Deprecated
    public int getNonPagedSystemMemorySize() {
        OutRef<Integer> status = new OutRef<Integer>(0);
        long processData = queryProcessData(processId, 8, status);
        int intStatus = status.value.intValue();
        return (int) processData;
    }

    @Deprecated
    public int getPagedMemorySize() {
        OutRef<Integer> status = new OutRef<Integer>(0);
        long processData = queryProcessData(processId, 5, status);
        int intStatus = status.value.intValue();
        return (int) processData;
    }

    public long getPeakPagedMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getPeakVirtualMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getWorkingSet64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getPagedSystemMemorySize64() {
        throw new InvalidOperationException("Use Native API.");
    }

    public long getNonPagedSystemMemorySize64() {
        OutRef<Integer> out = new OutRef<Integer>(0);
        long processData = queryProcessData(processId, 8, out);
        int intStatus = out.value.intValue();
        return processData;
    }

    public long getPagedMemorySize64() {
        OutRef<Integer> out = new OutRef<Integer>(0);
        long processData = queryProcessData(processId, 5, out);
        int intStatus = out.value.intValue();
        return processData;
    }

    public boolean getResponding() {
        throw new InvalidOperationException();
    }

    public void setPriorityBoostEnabled(boolean value) {
        throw new InvalidOperationException();
    }

    public ProcessPriority getThreads() {
        throw new InvalidOperationException("Use native API");
    }

    public void setThreads(com.aspose.barcode.internal.system.ProcessPriority value) {
        throw new InvalidOperationException("Use native API");
    }

    /**
     * The message calls getId, which throws its own InvalidOperationException when processId is 0.
     */
    private void throwIfExited() {
        if (hasExited())
            throw new InvalidOperationException(String.format("Cannot process request because the process (%1$s) has exited.", getId()));
    }

    int queryHandleCount(IntPtr nativeHandle, OutRef<Integer> status) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }

    boolean queryProcessFlag(IntPtr nativeHandle, int type, OutRef<Integer> status) {
        throw new InvalidOperationException("Platform depended operation. Use native API.");
    }


    @Deprecated
    public int getSessionId() {
        OutRef<Integer> status = new OutRef<Integer>(0);
        long processData = queryProcessData(processId, 6, status);
        int intStatus = status.value.intValue();
        return (int) processData;
    }

    public int getSessionIdValue() {
        throw new NotImplementedException();
    }

    public DateTime getTimes() {
        throw new InvalidOperationException("Platform depended operation. Use native API, e.g. WINAPI long Times(IntPtr handle, int type).");
    }

    /**
     * Derived from the start info's file name and cached on first success. Trace for
     * tools\app.exe: the .exe suffix is cut to give tools\app, then everything up to the last
     * backslash or slash is dropped, leaving app; /usr/bin/java becomes java. A null file name
     * throws, and the cache stays null so the next call tries again.
     */
    public String getProcessName() {
        if (this.processName == null) {
            ensureStarted();
            this.processName = getStartInfo().getText();
            if (this.processName == null)
                throw new InvalidOperationException("Process has exited, so the requested information is not available.");

            int extPos;
            // The suffix test is case-sensitive, so APP.EXE keeps its extension; four characters
            // are removed, the dot plus three letters.
            if (this.processName.endsWith(".exe") ||
                    this.processName.endsWith(".bat") ||
                    this.processName.endsWith(".com")) {
                this.processName = this.processName.substring(0, this.processName.length() - 4);
            }
            // last path separator of either kind
            extPos = Math.max(this.processName.lastIndexOf('\\'), this.processName.lastIndexOf('/'));
            if (extPos != -1)
                this.processName = this.processName.substring(extPos + 1);
        }
        return this.processName;
    }

    public IntPtr getStartTime() {
        return new IntPtr(0);
    }

    public void setExitTime(IntPtr value) {
    }

    public boolean isInteractive() {
        return false;
    }


    /**
     * Throws when stderr was never redirected or when the AsyncError bit is set; otherwise it
     * records synchronous use with the SyncError bit and returns the reader.
     */
    public EntryEnumerator getStandardError() {
        if (standardError == null)
            throw new InvalidOperationException("Standard error has not been redirected");

        if ((streamState.getValue() & StreamState.AsyncError.getValue()) != 0) {
            throw new InvalidOperationException("Cannot mix asynchronous and synchonous reads.");
        }
        streamState.flagValue |= StreamState.SyncError.getValue();
        return standardError;
    }

    /**
     * Returns the writer bound to the child's stdin; startProcess sets it on each successful
     * launch, so it is null only before one.
     */
    public TextWriter getStandardInput() {
        if (standardInput == null)
            throw new InvalidOperationException("Standard input has not been redirected");

        return standardInput;
    }

    /**
     * Works like getStandardError for stdout, using the AsyncOutput and SyncOutput bits.
     */
    public EntryEnumerator getStandardOutput() {
        if (standardOutput == null)
            throw new InvalidOperationException("Standard output has not been redirected");

        if ((streamState.getValue() & StreamState.AsyncOutput.getValue()) != 0) {
            throw new InvalidOperationException("Cannot mix asynchronous and synchonous reads.");
        }
        streamState.flagValue |= StreamState.SyncOutput.flagValue;
        return standardOutput;
    }

    /**
     * Lazily creates an empty EncodeOptions, so getProcessName and start always receive a non-null
     * object.
     */
    public EncodeOptions getStartInfo() {
        if (startInfo == null) {
            startInfo = new EncodeOptions();
        }
        return startInfo;
    }

    /**
     * Null is rejected with an ArgumentNullException naming value, so a set start info can be
     * replaced but not cleared.
     */
    public void setStartInfo(EncodeOptions startInfo) {
        if (startInfo == null)
            throw new ArgumentNullException("value");

        this.startInfo = startInfo;
    }

    private static native long g(IntPtr p0);

    public TimeSpan getPriorityInfo() {
        throw new InvalidOperationException("Use native API");
    }

    public MessageFormatter getSynchronizingObject() {
        return this.synchronizingObject;
    }

    public void setSynchronizingObject(MessageFormatter value) {
        this.synchronizingObject = value;
    }

    /**
     * Sizes a Worker array from queryNative's count and wraps it; the slots are left null.
     */
    public WorkerCollection getNativeThreads() {
        OutRef<Integer> status = new OutRef<Integer>(0);
        int count = queryNative(processId, 0, status);
        Worker[] workers = new Worker[count];
        return new WorkerCollection(workers);
    }

    private int queryNative(int processId, int type, OutRef<Integer> status) {
        throw new InvalidOperationException("Native operation");
    }

    public DateTime getProcessTime() {
        return new DateTime(queryTimeValue(handle, 2));
    }

    private long queryTimeValue(IntPtr nativeHandle, int type) {
        throw new InvalidOperationException("Native operation");
    }

    public DateTime getPrivilegedProcessorTime() {
        return new DateTime(queryTimeValue(handle, 0));
    }

    @Deprecated
    public int getVirtualMemorySize() {
        OutRef<Integer> status = new OutRef<Integer>(0);
        long processData = queryProcessData(processId, 7, status);
        int intStatus = status.value.intValue();
        return (int) processData;
    }

    @Deprecated
    public int getPeakWorkingSetSize() {
        OutRef<Integer> status = new OutRef<Integer>(0);
        long processData = queryProcessData(processId, 4, status);
        int intStatus = status.value.intValue();
        return (int) processData;
    }

    public long getPrivateMemorySize64() {
        OutRef<Integer> status = new OutRef<Integer>(0);
        long processData = queryProcessData(processId, 6, status);
        int intStatus = status.value.intValue();

        return processData;
    }

    public long getVirtualMemorySize64() {
        OutRef<Integer> status = new OutRef<Integer>(0);
        long processData = queryProcessData(processId, 7, status);
        int intStatus = status.value.intValue();
        return processData;
    }

    public long getPeakWorkingSetSize64() {
        OutRef<Integer> status = new OutRef<Integer>(0);
        long processData = queryProcessData(processId, 4, status);
        int intStatus = status.value.intValue();
        return processData;
    }

    public void disposeStreams() {
        releaseResources();
    }

    /**
     * Returns early when no child was launched or the streams were already closed; the flag is set
     * before closing so repeated calls stop there. Closes stderr, then the child's stdout
     * (getInputStream) and stdin (getOutputStream); exceptions are printed, not thrown.
     */
    @Override
    public void releaseResources() {
        if (nativeProcess == null || streamsClosed)
            return;
        streamsClosed = true;
        try {
            if (nativeProcess.getErrorStream()!= null)
                nativeProcess.getErrorStream().close();
            if (nativeProcess.getInputStream()!= null)
                nativeProcess.getInputStream().close();
            if (nativeProcess.getOutputStream()!= null)
                nativeProcess.getOutputStream().close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the child's streams when the collector finalizes this instance, then continues with
     * Object.finalize.
     */
    @Override
    protected void finalize() throws Throwable {
        releaseResources();
        super.finalize();
    }

    /**
     * Clears exitEventPending before calling onExited, so registerExitEvent can schedule again
     * afterwards.
     */
    private static void handleExitEvent(Object state, boolean timedOut) {
        SystemProcess p = (SystemProcess) state;
        p.exitEventPending = false;
        p.onExited();
    }

    /**
     * Without a synchronizing object the handler runs on the thread that called onExited, with
     * this and Sentinel.empty, and any exception it throws is swallowed; with one, the same two
     * arguments go to beginInvoke instead.
     */
    protected void onExited() {
        if (this.exitHandler == null)
            return;
        if (this.synchronizingObject == null) {
            try {
                this.exitHandler.execute(this, Sentinel.empty);
            } catch (Exception exc) {
            }
        } else {
            Object[] objArray = new Object[] {this, Sentinel.empty};
            this.synchronizingObject.beginInvoke(this.exitHandler, objArray);
        }
    }


    /**
     * Event argument that carries a text string for the data-received handlers.
     */
    private class DataReceivedEventArgs extends Sentinel {
        String data;

        public DataReceivedEventArgs(String data) {
            this.data = data;
        }
    }

    /**
     * Accepts only platform IDs 0 through 3 as reported by EnvironmentUtils.
     */
    private static boolean isSupportedPlatform() {
        int platformID = EnvironmentUtils.getOperatingSystem().getPlatformId();
        if (platformID != 0 && platformID != 1 && platformID != 2 && platformID != 3) {
            return false;
        }
        return true;
    }

    public static void killAll() {
        throw new InvalidOperationException();
    }


    public boolean isInputIdle() {
        throw new InvalidOperationException();
    }

    private static IntPtr getHandleFromId(int processId) {
        throw new InvalidOperationException("Use native API.");
    }

    private static int getCurrentProcessId()
    {
        throw new InvalidOperationException("Use native API.");
    }
    /**
     * Looks up the handle for the current ID; a ZERO handle raises BaseException. The result has
     * no nativeProcess, so it is not associated.
     */
    public static SystemProcess getCurrentProcess() {
        int id = getCurrentProcessId();
        IntPtr handle = getHandleFromId(id);
        if (IntPtr.ZERO.equals(handle)) {
            throw new BaseException("Can't find current process");
        }
        return new SystemProcess(handle, id);
    }

    /**
     * A ZERO handle means no process with that ID was found and raises IllegalArgumentException.
     */
    public static SystemProcess getProcessById(int processId) {
        IntPtr handle = getHandleFromId(processId);
        if (handle.equals(IntPtr.ZERO)) {
            throw new IllegalArgumentException("Can't find process with ID " + ((Integer) processId).toString());
        }
        return new SystemProcess(handle, processId);
    }

    /**
     * Null names throw first; non-local names raise NotImplementedException; a local name falls
     * through to getProcessById.
     */
    public static SystemProcess getProcessByIdOnMachine(int processId, String machineName) {
        if (machineName == null) {
            throw new ArgumentNullException("machineName");
        }
        if (!isLocalMachine(machineName)) {
            throw new NotImplementedException();
        }

        return getProcessById(processId);
    }

    private static int[] getProcessIds() {
        throw new InvalidOperationException();
    }

    /**
     * A null ID list gives an empty array. Each ID is wrapped separately, and a BaseException for
     * one ID drops only that entry, so one failing ID does not abort the rest of the list.
     */
    public static SystemProcess[] getProcesses() {
        int[] ids;
        int index;
        ProcessList processes;
        index = 0;
        ids = getProcessIds();
        if (ids == null)
            return new SystemProcess[0];

        processes = new ProcessList(ids.length);
        for (index = 0; index < ids.length; ++index) {
            try {
                SystemProcess process = getProcessById(ids[index]);
                processes.add(process);
            } catch (BaseException exc) {
            }
        }
        return processes.toArray();
    }

    /**
     * Remote names are refused with InvalidOperationException; see isLocalMachine for what counts
     * as local.
     */
    public static SystemProcess[] getProcessesOnMachine(String machineName) {
        if (machineName == null)
            throw new ArgumentNullException("machineName");

        if (!isLocalMachine(machineName))
            throw new InvalidOperationException("There is no support for retrieving process information from a remote machine");
        return getProcesses();
    }

    /**
     * Keeps the processes whose getProcessName matches case-insensitively, e.g. App matches app; a
     * BaseException while wrapping or naming one ID drops just that entry.
     */
    public static SystemProcess[] getProcessesByName(String processName) {
        int index = 0;
        int[] ids = getProcessIds();
        if (ids == null)
            return new SystemProcess[0];

        ProcessList processes = new ProcessList(ids.length);
        for (index = 0; index < ids.length; ++index) {
            try {
                SystemProcess process = SystemProcess.getProcessById(ids[index]);
                if (processName.compareToIgnoreCase(process.getProcessName()) == 0) {
                    processes.add(process);
                }
            } catch (BaseException e) {
            }
        }
        return processes.toArray();
    }

    public static SystemProcess[] getProcessesByNameOnMachine(String processName, String machineName) {
        throw new InvalidOperationException("Use native API or parse internal utility");
    }

    /**
     * Refuses when nothing was launched (BaseException) or the child already exited
     * (InvalidOperationException), then ends it with Process.destroy.
     */
    public void kill() {
        if (!isAssociated())
            throw new BaseException("No process to kill.");
        if (hasExited())
            throw new InvalidOperationException("The process already finished.");
        nativeProcess.destroy();
    }

    public static void enableDebugPrivilege() {
        throw new InvalidOperationException("Use native API.");
    }

    public void closeMainWindow() {
        throw new InvalidOperationException();
    }

    /**
     * Validates before launching: a null start info, an empty file name, and either bounds value
     * set without its matching isLocked or isHidden flag all throw. Returns false only when exec
     * raises IOException, and in that case none of the process or stream fields are assigned.
     */
    private static boolean startProcess(EncodeOptions startInfo, SystemProcess processResourceWrapper) {
        if (startInfo == null) {
            throw new ArgumentNullException("startInfo");
        }
        if (startInfo.getText() == null || startInfo.getText().length() == 0)
            throw new InvalidOperationException("File name has not been set");

        if ((startInfo.getStartBounds() != null) && !startInfo.isLocked()) {
            throw new InvalidOperationException("StandardErrorEncoding is only supported when standard error is redirected");
        }

        if ((startInfo.getEndBounds() != null) && !startInfo.isHidden()) {
            throw new InvalidOperationException("StandardOutputEncoding is only supported when standard output is redirected");
        }

        if (startInfo.isEnabled()) {
            if (startInfo.getSubtitle() != null && startInfo.getSubtitle().isEmpty()) {
            }
        }

        // Uses the caption as working directory only when it names an existing directory; null
        // makes Runtime.exec start the child in this process's current directory.
        File workingDirectory = null;
        if (startInfo.getCaption() != null && startInfo.getCaption().length() > 0) {
            if (DirectoryHelper.directoryExists(startInfo.getCaption()))
                workingDirectory = new File(startInfo.getCaption());
        }
        String filePath;
        filePath = startInfo.getText();

        // Path resolution depends on isEnabled. If true, caption plus file name is tried, and only
        // when the caption directory exists. If false, current directory plus file name is tried
        // and, when found, also becomes the working directory if none was set. Example: file
        // run.sh with current directory /home/u and no caption gives /home/u/run.sh, run from
        // /home/u. When no candidate exists the bare file name is passed to exec.
        String fullFilePath;
        if (startInfo.isEnabled()) {
            fullFilePath = "";
            if (workingDirectory != null) {
                fullFilePath = PathHelper.combine(startInfo.getCaption(), startInfo.getText());
                if (FileOps.fileExists(fullFilePath))
                    filePath = fullFilePath;
            }
        } else {
            fullFilePath = PathHelper.combine(DirectoryHelper.getCurrentDirectory(), startInfo.getText());
            if (FileOps.fileExists(fullFilePath)) {
                filePath = fullFilePath;
                if (workingDirectory == null)
                    workingDirectory = new File(DirectoryHelper.getCurrentDirectory());
            }
        }

        // Arguments are split by parseArguments and follow the path, which stays one token. The
        // leading space keeps the first argument off index 0.
        String[] command = new String[] {filePath};
        if (startInfo.getName() != null && startInfo.getName().trim().length() > 0) {
            String[] arguments = parseArguments(" " + startInfo.getName());
            command = new String[arguments.length + 1];
            command[0] = filePath;
            System.arraycopy(arguments, 0, command, 1, arguments.length);
        }

        // A null env makes the child inherit this environment; when properties exist, only they
        // are passed, each as "key=value".
        String[] env = null;
        if (startInfo.hasProperties()) {
            StringKeyMap hTable = startInfo.getProperties();
            int envIndex = 0;
            env = new String[hTable.getCount()];
            Iterator iter = hTable.keys().iterator();
            while (iter.hasNext()) {

                Object sKey = iter.next();
                // Entries come out as key=value in the order the keys iterate, e.g. key PATH with
                // value /bin gives PATH=/bin.
                env[envIndex++] = sKey.toString() + "=" + hTable.getValue(sKey.toString()).toString();
            }
        }

        try {
            processResourceWrapper.nativeProcess = Runtime.getRuntime().exec(command, env, workingDirectory);
            // Process.getInputStream is the child's stdout and getOutputStream feeds its stdin, so
            // standardOutput wraps the former and standardInput the latter.
            processResourceWrapper.standardError = new EntryEnumerator(new InputStreamWrapper(processResourceWrapper.nativeProcess.getErrorStream()));
            processResourceWrapper.standardOutput = new EntryEnumerator(new InputStreamWrapper(processResourceWrapper.nativeProcess.getInputStream()));
            processResourceWrapper.standardInput = new TextWriter(new OutputStreamWrapper(processResourceWrapper.nativeProcess.getOutputStream()));
        } catch (IOException e) {
            return false;
        }

        return true;
    }

    /**
     * Splits on whitespace outside quotes; quote characters are removed from the tokens. Example:
     * a "b c" yields [a, b c]. Either quote kind toggles the same flag, so ' can close ". startAt 0
     * doubles as "no token", which works because index 0 is where a first token starts anyway.
     */
    private static String[] parseArguments(String args) {
        ItemList results = new ItemList();
        final char EOF = 0;
        int startAt = 0;
        int len = 0;
        boolean withinQuotes = false;
        char c;
        for (int i = 0; i < args.length(); i++) {
            c = args.charAt(i);
            switch (c) {
                case '"':
                case '\'':
                    // An opening quote starts a token only when none is open. The quote itself is
                    // counted in len and later removed by stripQuotes, and a quote inside a token
                    // just continues it, so x"y z" yields xy z.
                    if (!withinQuotes && startAt == 0) {
                        startAt = i;
                        len = 0;
                    }
                    len++;
                    withinQuotes = !withinQuotes;
                    break;

                case ' ':
                case '\t':
                case '\r':
                case '\n':
                case '\f':
                    // Outside quotes, whitespace ends the current token and resets startAt to 0;
                    // inside quotes it is kept as part of the token.
                    if (!withinQuotes) {
                        if (len > 0)
                            results.add(stripQuotes(args.substring(startAt, startAt + len)));
                        len = 0;
                        startAt = EOF;
                        break;
                    }
                    len++;
                    break;

                default:
                    // A plain character opens a token only when none is open. Trace for the input
                    // space, a, space, "b c": a starts at 1 and ends at the space at 2; the quote
                    // at 3 opens the second token, which runs through 7 and is emitted after the
                    // loop and then stripped to b c.
                    if (startAt == 0 && len == 0)
                    {
                        startAt = i;
                        len = 0;
                    }
                    len++;
                    break;
            }
        }
        // Emits a token that is still open at the end of the input, which is how a trailing quoted
        // argument is added.
        if (startAt >= 0 && len > 0) {
            results.add(stripQuotes(args.substring(startAt, startAt + len)));
        }

        return (String[]) results.toArray(new String[0]);
    }

    /**
     * Removes every double and single quote anywhere in the token, not only at its ends.
     */
    private static String stripQuotes(String token) {
        return token.replace("\"", "").replace("'", "");
    }

    /**
     * An associated instance first drops its Process reference through clearHandle and resets the
     * handle to -1; clearHandle only clears the reference and does not destroy the old child. It
     * then launches again from getStartInfo and returns startProcess's success flag.
     */
    public boolean start() {
        if (isAssociated()) {
            clearHandle(handle);
            handle = new IntPtr(-1L);
        }

        return startProcess(getStartInfo(), this);
    }

    private void clearHandle(IntPtr nativeHandle) {
        nativeProcess = null;
    }

    /**
     * Returns null, not an exception, when exec fails with IOException; validation failures in
     * startProcess still throw.
     */
    public static SystemProcess startWithInfo(EncodeOptions startInfo) {
        if (startInfo == null) {
            throw new ArgumentNullException("startInfo");
        }
        SystemProcess process = new SystemProcess();
        process.setStartInfo(startInfo);
        if (startProcess(startInfo, process))
            return process;
        else
            return null;
    }

    public static SystemProcess startFile(String fileName) {
        return startWithInfo(new EncodeOptions(fileName));
    }

    public static SystemProcess startWithArguments(String fileName, String arguments) {
        return startWithInfo(new EncodeOptions(fileName, arguments));
    }

    public static SystemProcess startWithCredentials(String fileName, String userName, Context password, String domain) {
        return startWithDomain(fileName, null, userName, password, domain);
    }

    /**
     * Stores user name, password and domain as subtitle, context and alias, and sets isEnabled to
     * false, which makes startProcess resolve the file against the current directory.
     */
    public static SystemProcess startWithDomain(String fileName, String arguments, String userName, Context password, String domain) {
        EncodeOptions startInfo = new EncodeOptions(fileName, arguments);
        startInfo.setSubtitle(userName);
        startInfo.setContext(password);
        startInfo.setAlias(domain);
        startInfo.setEnabled(false);

        return startWithInfo(startInfo);
    }

    public void waitForExit() {
        waitForExitMillis(-1);
    }

    /**
     * Integer.MAX_VALUE and -1 block in Process.waitFor. Any other value polls every 10 ms,
     * sleeping before each check, so even an exited child costs one sleep; when the deadline
     * passes the child is destroyed and false is returned. Example: 50 gives about five checks,
     * and a negative value such as -5 gives one check and then destroy if the child still runs.
     * Interruption returns false in both modes.
     */
    public boolean waitForExitMillis(int milliseconds) {
        ensureStarted();
        int milis = milliseconds;
        if (milliseconds == Integer.MAX_VALUE)
            milis = -1;

        if (milis == -1) {
            try {
                nativeProcess.waitFor();
            } catch (InterruptedException exc) {
                exc.printStackTrace();
                return false;
            }

            return true;
        }
        long endTime = System.currentTimeMillis() + milliseconds;

        try {
            while (true) {
                Thread.sleep(10);

                try {
                    int code = nativeProcess.exitValue();
                    break;
                } catch (IllegalThreadStateException e) {
                }

                if (System.currentTimeMillis() >= endTime) {
                    nativeProcess.destroy();
                    return false;
                }
            }

        } catch (InterruptedException exc) {
            Debug.writeLine(exc.getMessage());
            return false;
        }

        return true;
    }

    private boolean waitForNativeExit(IntPtr handle, int milliseconds) {
        throw new NotSupportedException("Use native API.");
    }

    /**
     * Delegates to waitForInputIdle(-1), so it throws InvalidOperationException like that method.
     */
    public boolean waitForExitChecked() {
        return waitForInputIdle(-1);
    }

    public boolean waitForInputIdle(int milliseconds) {
        throw new InvalidOperationException("The internal call is only implemented properly on Windows.");
    }

    /**
     * Treats ".", the empty string and this host's name, compared case-insensitively, as local.
     */
    private static boolean isLocalMachine(String machineName) {
        if (machineName.equals(".") || machineName.length() == 0)
            return true;
        else
            return machineName.compareToIgnoreCase(EnvironmentUtils.getHostName()) == 0;
    }


    /**
     * getProcessName throws when no name is cached and nothing has been started, so toString can
     * throw too.
     */
    @Override
    public String toString() {
        return super.toString() + " (" + getProcessName() + ")";
    }

    private void raiseOutputDataReceived(String data) {
        if (outputDataReceived != null)
            outputDataReceived.execute(this, new DataReceivedEventArgs(data));
    }

    private void raiseErrorDataReceived(String data) {
        if (errorDataReceived != null)
            errorDataReceived.execute(this, new DataReceivedEventArgs(data));
    }

    /**
     * Read-only NativeStream over a child's InputStream. Reads pass straight through and return -1
     * at end of stream, IOException becomes RuntimeException, and length and position always
     * report 0.
     */
    private static class InputStreamWrapper extends NativeStream {
        private InputStream stream;

        private InputStreamWrapper(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public long getLength() {
            return 0;
        }

        @Override
        public long getPosition() {
            return 0;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
            throw new NotSupportedException();
        }

        @Override
        public int read(@ParamMarker @OutParamMarker byte[] buffer, int offset, int provided) {
            try {
                return stream.read(buffer, offset, provided);
            } catch (IOException exc) {
                // convert IOException
                throw new RuntimeException(exc);
            }
        }

        @Override
        public long seek(long value, int flag) {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }
    }

    /**
     * Write-only NativeStream over the child's stdin; write and flush forward to the stream and
     * wrap IOException in FileException with an empty message.
     */
    private static class OutputStreamWrapper extends NativeStream {
        private OutputStream stream;

        private OutputStreamWrapper(OutputStream stream) {
            this.stream = stream;
        }

        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public long getLength() {
            return 0;
        }

        @Override
        public long getPosition() {
            return 0;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {

            try {
                stream.flush();
            } catch (IOException exc) {
                // convert exception
                throw new FileException("", exc);
            }
        }

        @Override
        public int read(@ParamMarker @OutParamMarker byte[] buffer, int offset, int provided) {
            throw new NotSupportedException();
        }

        @Override
        public long seek(long value, int flag) {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {

            try {
                stream.write(buffer, offset, count);
            } catch (IOException exc) {
                // convert IOException into FileException
                throw new FileException("", exc);
            }
        }
    }

    /**
     * Non-static inner holder, so it can be created only with an enclosing SystemProcess instance,
     * as the instance methods here do.
     */
    public final class OutRef<T> {
        public T value;

        public OutRef(T value) {
            this.value = value;
        }
    }

    /**
     * WaitHandle for registerExitEvent that stores the value returned by the native b call for the
     * given process handle.
     */
    private static class ProcessHandleHolder extends WaitHandle {
        private IntPtr handle;

        private static native IntPtr b(IntPtr p0);


        public ProcessHandleHolder(IntPtr value) {
            this.setHandle(b(value));
        }

        public void setHandle(IntPtr handle) {
            this.handle = handle;
        }

        public IntPtr getHandle() {
            return this.handle;
        }
    }

    /**
     * Bit flags 1, 2, 4 and 8, so states combine with OR; NoneYet is 0.
     */
    private enum StreamState {
        NoneYet(0),
        SyncOutput(1),
        SyncError(2),
        AsyncOutput(4),
        AsyncError(8);

        private int flagValue;
        /**
         * Filled by each constructor through getValueMap. The map is created lazily there because
         * enum constants are built before other static fields are initialized, so an initializer
         * here would run after the constants and replace the filled map.
         */
        private static HashMap<Integer, StreamState> valueMap;


        public static StreamState[] getAll() {
            return values().clone();
        }

        public static StreamState fromName(String name) {
            return Enum.valueOf(StreamState.class, name);
        }

        private static synchronized HashMap<Integer, StreamState> getValueMap() {
            if (valueMap == null)
                valueMap = new HashMap<Integer, StreamState>();

            return valueMap;
        }

        StreamState(int flagValue) {
            this.flagValue = flagValue;
            getValueMap().put(flagValue, this);
        }

        public int getValue() {
            return this.flagValue;
        }

        /**
         * Exact lookup: 0, 1, 2, 4 and 8 map to their constants, while combinations such as 3 or
         * unknown values return null.
         */
        public static StreamState fromValue(int value) {
            HashMap<Integer, StreamState> map = getValueMap();
            return map.get((Integer) value);
        }
    }

}
