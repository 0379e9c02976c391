/*
 * Static debugging helpers. The assert methods check only when the JVM runs with assertions
 * enabled, and fail, failNotImplemented, failInvalid and failUnreachable throw in every case. Each
 * write method hands its text to writeLine or straight to DebugLog. Exceptions are routed by
 * Level: None drops them, Message logs their toString, and Full passes the throwable itself.
 * writeFormatted formats through a private formatter that leaves text untouched when no arguments
 * are given.
 */
package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.logging.DebugLog;
import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Debug {
    /**
     * Read and written only through the accessors below.
     */
    private static boolean enabled = true;
    private static int indent = 0;
    private static int indentSize = 0;
    /**
     * Starts at Full, so logExceptionDefault passes the whole throwable to DebugLog.debugError.
     */
    private static Level level = Level.Full;

    /**
     * With assertions off, the caller still evaluates the condition, but it is never checked.
     */
    public static void assertCondition(final boolean condition) {
        assert (condition);
    }

    public static void assertMessage(final boolean condition, final String message) {
        assert condition : message;
    }

    public static void assertWithDetail(final boolean condition, final String message, final String detail) {
        // Message and detail are joined with one space, e.g. "bad" and "x=3" give "bad x=3", only
        // when the assertion fires.
        assert condition : message + " " + detail;
    }

    public static void fail() {
        // Throws NotImplementedException unconditionally, unlike failWith.
        throw new NotImplementedException();
    }

    public static void failWith(final String message) {
        // Returns normally when assertions are disabled, so callers cannot rely on it to stop
        // execution.
        assert false : message;
    }

    public static void failWithDetail(final String message, final String detail) {
        assert false : message + " " + detail;
    }

    public static void failNotImplemented() {
        throw new NotImplementedException();
    }

    public static void failInvalid() {
        throw new NotImplementedException();
    }

    public static void failUnreachable() {
        throw new NotImplementedException();
    }

    public static void writeValue(final Object value) {
        writeLine(value.toString());
    }

    public static void writeText(final String text) {
        writeLine(text);
    }

    public static void writeLabeled(final Object value, final String label) {
        // The label fills {0} and the value {1}, so writeLabeled(42, "count") writes "count: 42".
        writeLine(StringUtil.format("{0}: {1}", label, value.toString()));
    }

    public static void writeLabeledSwapped(final String text, final String label) {
        // As in writeLabeled, the label parameter is printed first even though it is declared
        // second.
        writeLine(StringUtil.format("{0}: {1}", label, text));
    }

    public static void writeValueIf(final boolean condition, final Object value) {
        if (condition) {
            writeValue(value);
        }
    }

    public static void writeTextIf(final boolean condition, final String text) {
        if (condition) {
            writeText(text);
        }
    }

    public static void writeLabeledIf(final boolean condition, final Object value, final String label) {
        if (condition) {
            writeLabeled(value, label);
        }
    }

    public static void writeLabeledSwappedIf(final boolean condition, final String text, final String label) {
        if (condition) {
            writeLabeledSwapped(text, label);
        }
    }

    public static String callerClassName() {
        // Index 0 of the trace is this method's own frame, so index 1 is its caller; calling it
        // from Foo.bar returns Foo's class name.
        return new Throwable().getStackTrace()[1].getClassName();
    }

    private static final DebugLog.MessageFormatter formatter = new DebugLog.MessageFormatter() {
        @Override
        public String format(final String message, final Object... args) {
            // With no arguments the message is returned as is, so braces in plain text are never
            // treated as placeholders.
            return args.length == 0 ? message : StringUtil.format(message, args);
        }
    };

    public static void writeLine(final String text) {
        DebugLog.debug(text);
    }

    public static void writeFormatted(final String text, final Object... args) {
        DebugLog.debugFormatted(formatter, text, args);
    }

    public static void writeRaw(final String text) {
        writeLine(text);
    }

    public static void writeError(final Object value) {
        // Throwables are logged at the current level; any other value is logged through toString,
        // which throws on null.
        if (value instanceof Throwable) {
            logExceptionDefault((Throwable) value);
        } else
            writeLine(value.toString());
    }

    public static void writeErrorLabeled(final Object value, final String label) {
        // writeText ends in writeLine, so the label and the value are logged as two separate
        // lines.
        writeText(label + ": ");
        writeError(value);
    }

    public static void writeErrorNamed(final String text, final String name) {
        writeText(name + ": ");
        writeRaw(text);
    }

    public static void writeErrorIf(final boolean condition, final Object value) {
        if (condition) {
            writeError(value);
        }
    }

    public static void writeRawIf(final boolean condition, final String text) {
        if (condition) {
            writeRaw(text);
        }
    }

    public static void writeErrorLabeledIf(final boolean condition, final Object value, final String label) {
        if (condition) {
            writeErrorLabeled(value, label);
        }
    }

    public static void writeErrorNamedIf(final boolean condition, final String text, final String name) {
        if (condition) {
            writeErrorNamed(text, name);
        }
    }

    public static void logException(final Throwable throwable, final Level logLevel) {
        // A null logLevel makes this switch throw NullPointerException.
        switch (logLevel) {
            case None: {
                break;
            }

            case Message: {
                writeLine(throwable.toString());
                break;
            }

            case Full: {
                // Only Full passes the throwable object along with its text; Message keeps only
                // the toString line.
                DebugLog.debugError(throwable.toString(), throwable);
                break;
            }
        }
    }

    public static void logExceptionDefault(final Throwable throwable) {
        logException(throwable, level);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(final boolean value) {
        enabled = value;
    }

    public static int getIndent() {
        return indent;
    }

    public static void setIndent(final int value) {
        indent = value;
    }

    public static int getIndentSize() {
        return indentSize;
    }

    public static void setIndentSize(final int value) {
        indentSize = value;
    }

    public enum Level {
        None,
        Message,
        Full;

        public static Level[] all() {
            return values().clone();
        }

        public static Level parse(final String s) {
            // Enum.valueOf needs the exact, case-sensitive constant name, e.g. "Full"; other text
            // throws IllegalArgumentException and null throws NullPointerException.
            return Enum.valueOf(Level.class, s);
        }
    }
}
