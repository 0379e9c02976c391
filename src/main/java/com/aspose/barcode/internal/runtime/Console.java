/*
 * Process-wide console facade over static writer and reader fields. A static initializer builds
 * these fields once, when the class loads. Standard output and standard error are each wrapped in
 * an auto-flushing TextWriter, made synchronized by OutputWriter.synchronize. Standard input is
 * read through an EntryEnumerator. All write and writeLine overloads forward to the current out
 * writer, and read and readLine forward to input. The set methods replace these fields with
 * non-null values, so later calls go to the replacement. openStdIn and openStdOut create fresh
 * one-direction DataStream adapters on each call.
 */
package com.aspose.barcode.internal.runtime;

import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.fileio.DataStream;
import com.aspose.barcode.internal.fileio.EntryEnumerator;
import com.aspose.barcode.internal.fileio.InputReader;
import com.aspose.barcode.internal.fileio.OutputWriter;
import com.aspose.barcode.internal.fileio.TextWriter;
import com.aspose.barcode.internal.interop.OutParamMarker;
import com.aspose.barcode.internal.interop.ParamMarker;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class Console {
    /**
     * Read-only adapter over an InputStream. Length and position always report 0, while
     * setPosition, flush, seek, setLength and write throw NotSupportedException.
     */
    private static class StdInStream extends DataStream {
        @Override
        public boolean canRead() {
            return true;
        }

        @Override
        public boolean canWrite() {
            return false;
        }

        @Override
        public boolean canSeek() {
            return false;
        }

        @Override
        public long getLength() {
            return 0L;
        }

        @Override
        public long getPosition() {
            return 0L;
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
        public int read(@ParamMarker @OutParamMarker byte[] buffer, int offset, int count) {
            try {
                // Passes through InputStream.read's result, so end of stream is -1, not 0. An
                // IOException is rethrown wrapped in a RuntimeException.
                return stream.read(buffer, offset, count);
            }
            catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }

        @Override
        public long seek(long offset, int origin) {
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

        private InputStream stream;
        private StdInStream(InputStream stream) {
            this.stream = stream;
        }
    }

    /**
     * Write-only adapter over a PrintStream, used here for both standard output and standard
     * error.
     */
    private static class StdOutStream extends DataStream {
        @Override
        public boolean canRead() {
            return false;
        }

        @Override
        public boolean canWrite() {
            return true;
        }

        @Override
        public boolean canSeek() {
            return true;
        }

        @Override
        public long getLength() {
            return 0L;
        }

        /**
         * Position is always 1 and length always 0, however much has been written.
         */
        @Override
        public long getPosition() {
            return 1L;
        }

        @Override
        public void setPosition(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void flush() {
            stream.flush();
        }

        @Override
        public int read(@ParamMarker @OutParamMarker byte[] buffer, int offset, int count) {
            throw new NotSupportedException();
        }

        @Override
        public long seek(long offset, int origin) {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value) {
            throw new NotSupportedException();
        }

        @Override
        public void write(byte[] buffer, int offset, int count) {
            // PrintStream.write never throws IOException; failures only set the stream's error
            // flag.
            stream.write(buffer, offset, count);
        }

        private PrintStream stream;
        private StdOutStream(PrintStream stream) {
            this.stream = stream;
        }
    }



    public static OutputWriter getError() {
        return error;
    }



    public static OutputWriter getOut() {
        return out;
    }

    public static InputReader getIn() {
        return input;
    }

    /**
     * Each call wraps System.in in a new adapter, and all of these adapters read the same
     * underlying stream.
     */
    public static DataStream openStdIn() {
        return new StdInStream(System.in);
    }

    public static DataStream openStdOut() {
        return new StdOutStream(System.out);
    }


    /**
     * Null is rejected. The writer is stored as given, without the OutputWriter.synchronize
     * wrapping applied to the initial writers.
     */
    public static void setError(OutputWriter newError) {
        if (newError == null) {
            throw new ArgumentNullException("newError");
        }
        error = newError;
    }

    public static void setIn(InputReader newIn) {
        if (newIn == null) {
            throw new ArgumentNullException("newIn");
        }
        input = newIn;
    }


    public static void setOut(OutputWriter newOut) {
        if (newOut == null) {
            throw new ArgumentNullException("newOut");
        }
        out = newOut;
    }

    public static void write(boolean value) {
        out.write(value);
    }

    public static void write(char value) {
        out.write(value);
    }

    public static void write(char[] buffer) {
        out.write(buffer);
    }

    public static void write(Decimal value) {
        out.write(value);
    }



    public static void write(double value) {
        out.write(value);
    }

    public static void write(int value) {
        out.write(value);
    }

    public static void write(long value) {
        out.write(value);
    }


    public static void write(Object value) {
        out.write(value);
    }

    public static void write(float value) {
        out.write(value);
    }



    public static void write(String value) {
        out.write(value);
    }

    public static void write(String format, Object arg) {
        out.write(format, arg);
    }

    /**
     * A null args array, as in write(fmt, (Object[]) null), writes format as a plain string
     * instead of formatting it.
     */
    public static void write(String format, Object... args) {
        if (args == null) {
            out.write(format);
        }
        else {
            out.write(format, args);
        }
    }

    public static void write(char[] buffer, int index, int count) {
        out.write(buffer, index, count);
    }

    public static void write(String format, Object arg1, Object arg2) {
        out.write(format, arg1, arg2);
    }

    public static void write(String format, Object arg1, Object arg2, Object arg3) {
        out.write(format, arg1, arg2, arg3);
    }


    public static void writeLine() {
        out.writeLine();
    }

    public static void writeLine(boolean value) {
        out.writeLine(value);
    }

    public static void writeLine(char value) {
        out.writeLine(value);
    }

    public static void writeLine(char[] buffer) {
        out.writeLine(buffer);
    }

    public static void writeLine(Decimal value) {
        out.writeLine(value);
    }



    public static void writeLine(double value) {
        out.writeLine(value);
    }

    public static void writeLine(int value) {
        out.writeLine(value);
    }

    public static void writeLine(long value) {
        out.writeLine(value);
    }

    public static void writeLine(Object value) {
        out.writeLine(value);
    }

    public static void writeLine(float value) {
        out.writeLine(value);
    }



    public static void writeLine(String value) {
        out.writeLine(value);
    }

    public static void writeLine(String format, Object arg) {
        out.writeLine(format, arg);
    }

    /**
     * As in write, a null args array prints format as a plain string.
     */
    public static void writeLine(String format, Object... args) {
        if (args == null) {
            out.writeLine(format);
        }
        else {
            out.writeLine(format, args);
        }
    }

    public static void writeLine(char[] buffer, int index, int count) {
        out.writeLine(buffer, index, count);
    }

    public static void writeLine(String format, Object arg1, Object arg2) {
        out.writeLine(format, arg1, arg2);
    }

    public static void writeLine(String format, Object arg1, Object arg2, Object arg3) {
        out.writeLine(format, arg1, arg2, arg3);
    }

    public static int read() {
        return input.read();
    }

    public static String readLine() {
        return input.readLine();
    }



    // only validates the arguments, no sound is produced
    public static void beep(int frequency, int duration) {
        // Frequency must be between 37 and 32767 inclusive, and duration must be positive.
        if (frequency < 37 || frequency > 32767) {
            throw new ArgumentOutOfRangeException("frequency");
        }

        if (duration <= 0) {
            throw new ArgumentOutOfRangeException("duration");
        }
    }

    /**
     * The method body is empty; calling it only forces the class to load, which runs the static
     * initializer that sets up the streams.
     */
    public static void initialize() {
    }

    /**
     * Out wraps standard output and error wraps standard error, each with auto-flush and a
     * synchronized writer.
     */
    static void initializeStreams(CodePageEncoding inputEncoding,CodePageEncoding outputEncoding){

        TextWriter textWriter = new TextWriter(openStdOut(), outputEncoding);
        textWriter.setAutoFlush(true);
        Console.out = OutputWriter.synchronize(textWriter);

        textWriter = new TextWriter(new StdOutStream(System.err), outputEncoding);
        textWriter.setAutoFlush(true);
        Console.error = OutputWriter.synchronize(textWriter);

        // The reader decodes standard input with inputEncoding, while both writers encode with
        // outputEncoding.
        Console.input = new EntryEnumerator(openStdIn(), inputEncoding);

        NoOp.ignore(Console.out);
        NoOp.ignore(Console.error);
        NoOp.ignore(Console.input);
    }



    /**
     * Package-visible, unlike error and input, so other classes in this package can replace it
     * directly, bypassing the null check in setOut.
     */
    static OutputWriter out;
    private static OutputWriter error;
    private static InputReader input;
    /**
     * Code-page encodings fixed at class load. The first is passed as the input encoding, and the
     * second as the output encoding for both writers.
     */
    static CodePageEncoding outSync;
    static CodePageEncoding errorSync;

    static {
        // Both encodings start as the default code page, and initializeStreams runs here once,
        // before any static method of the class can be used.
        outSync = CodePageEncoding.defaultInstance();
        errorSync = CodePageEncoding.defaultInstance();
        initializeStreams(outSync,errorSync);
    }
}
