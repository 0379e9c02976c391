/*
 * A static facade that forwards every call to Debug; the private constructor keeps it from being
 * instantiated. The severity methods build the message with StringUtil.format, put a severity
 * label in front and hand the result to Debug.writeRaw. The conditional variants pass the
 * predicate through to Debug. The logging switch, level and mask read and write Debug's enabled
 * flag, indent and indent size.
 */
package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.runtime.NotImplementedException;
import com.aspose.barcode.internal.runtime.StringUtil;

public class Log {

    private Log() {
    }

    public static void assertTrue(boolean predicate) {
        Debug.assertCondition(predicate);
    }

    public static void assertTrueWithMessage(boolean predicate, String message) {
        Debug.assertMessage(predicate, message);
    }

    public static void assertTrueDetailed(boolean predicate, String message, String details) {
        Debug.assertWithDetail(predicate, message, details);
    }

    /**
     * Forwards to Debug.fail with no argument.
     */
    public static void clearLog() {
        Debug.fail();
    }

    /**
     * trace and traceWithTag forward to Debug.failWith and Debug.failWithDetail, passing the
     * format unexpanded.
     */
    public static void trace(String format) {
        Debug.failWith(format);
    }

    public static void traceWithTag(String format, String args) {
        Debug.failWithDetail(format, args);
    }

    /**
     * enterScope and exitScope forward to Debug.failNotImplemented and Debug.failInvalid and pass
     * no scope information.
     */
    public static void enterScope() {
        Debug.failNotImplemented();
    }

    public static void exitScope() {
        Debug.failInvalid();
    }

    /**
     * Always throws NotImplementedException and touches no Debug state.
     */
    public static void throwFailure() {
        throw new NotImplementedException();
    }

    public static void logError(String message) {
        // The message fills {0}, so "disk full" is written as "Error: 0 : disk full".
        Debug.writeRaw(StringUtil.format("Error: 0 : {0}", new Object[]{message}));
    }

    public static void logErrorFormat(String format, Object... args) {
        // The caller's format is expanded with args first, and that result becomes {0} of the
        // "Error: 0 : " prefix.
        Debug.writeRaw(StringUtil.format("Error: 0 : {0}", new Object[]{StringUtil.format(format, args)}));
    }

    public static void logInfo(String message) {
        Debug.writeRaw(StringUtil.format("Information: 0 : {0}", new Object[]{message}));
    }

    public static void logInfoFormat(String format, Object... args) {
        Debug.writeRaw(StringUtil.format("Information: 0 : {0}", new Object[]{StringUtil.format(format, args)}));
    }

    public static void logWarning(String message) {
        Debug.writeRaw(StringUtil.format("Warning: 0 : {0}", new Object[]{message}));
    }

    public static void logWarningFormat(String format, Object... args) {
        Debug.writeRaw(StringUtil.format("Warning: 0 : {0}", new Object[]{StringUtil.format(format, args)}));
    }

    public static void flushLog() {
        Debug.failUnreachable();
    }

    public static void traceObject(Object value) {
        Debug.writeValue(value);
    }

    public static void logDebug(String message) {
        Debug.writeText(message);
    }

    public static void traceObjectWithTag(Object value, String category) {
        Debug.writeLabeled(value, category);
    }

    /**
     * Passes message and details to Debug.writeLabeledSwapped in that order.
     */
    public static void logErrorWithDetails(String message, String details) {
        Debug.writeLabeledSwapped(message, details);
    }

    public static void assertTrueObject(boolean predicate, Object message) {
        Debug.writeValueIf(predicate, message);
    }

    public static void assertCondition(boolean predicate, String message) {
        Debug.writeTextIf(predicate, message);
    }

    public static void assertConditionObject(boolean predicate, Object message, String category) {
        Debug.writeLabeledIf(predicate, message, category);
    }

    public static void assertConditionDetailed(boolean predicate, String message, String category) {
        Debug.writeLabeledSwappedIf(predicate, message, category);
    }

    /**
     * Writes the message through Debug.writeRaw with no severity prefix.
     */
    public static void logMessage(String message) {
        Debug.writeRaw(message);
    }

    public static void logErrorObject(Object message) {
        Debug.writeError(message);
    }

    public static void logErrorObjectWithTag(Object message, String category) {
        Debug.writeErrorLabeled(message, category);
    }

    /**
     * Goes to Debug.writeErrorNamed, which writes details followed by ": " on one line and the
     * message on the next, with no error or "Information" prefix, like logInfoIfDetailed.
     */
    public static void logInfoWithDetails(String message, String details) {
        Debug.writeErrorNamed(message, details);
    }

    public static void assertConditionValue(boolean predicate, Object message) {
        Debug.writeErrorIf(predicate, message);
    }

    public static void logInfoIf(boolean predicate, String message) {
        Debug.writeRawIf(predicate, message);
    }

    public static void assertConditionValueWithTag(boolean predicate, Object message, String category) {
        Debug.writeErrorLabeledIf(predicate, message, category);
    }

    public static void logInfoIfDetailed(boolean predicate, String message, String category) {
        Debug.writeErrorNamedIf(predicate, message, category);
    }

    public static boolean isLogging() {
        return Debug.isEnabled();
    }

    public static void setLogging(boolean value) {
        Debug.setEnabled(value);
    }

    /**
     * The level is Debug's indent, and the mask below is Debug's indent size.
     */
    public static int getLogLevel() {
        return Debug.getIndent();
    }

    public static void setLogLevel(int value) {
        Debug.setIndent(value);
    }

    public static int getLogMask() {
        return Debug.getIndentSize();
    }

    public static void setLogMask(int value) {
        Debug.setIndentSize(value);
    }

}
