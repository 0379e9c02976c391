package com.aspose.barcode.internal.logging;

import com.aspose.barcode.internal.runtime.InvalidFormatException;

import java.lang.reflect.Method;

/**
 * Utility class used to send messages to Log4j.
 */
public final class DebugLog {

	private static boolean enabled;
	
	private static Object logger;

	private static Method debugMethod;

	private static Method debugThrowableMethod;

	private static Method getLoggerMethod;

	static {
		try {
			// Reads the system property first and falls back to an environment variable of the
			// same name; only the value "enabled", in any case, turns logging on.
			String aspose_debug_value = System.getProperty("aspose.debug");
			if(aspose_debug_value == null){
				aspose_debug_value = System.getenv("aspose.debug");
			}
			enabled = "enabled".equalsIgnoreCase(aspose_debug_value);
			
		} catch (Exception e1) {
		}
		// Log4j is looked up by reflection, so the library is not a compile-time dependency; any
		// failure leaves the reflected methods null.
		if (enabled) {
			try {
				Class<?> loggerClass = Class.forName("org.apache.log4j.Logger");
				getLoggerMethod = loggerClass.getMethod("getLogger", String.class);
				debugMethod = loggerClass.getMethod("debug", Object.class);
				debugThrowableMethod = loggerClass.getMethod("debug", Object.class, Throwable.class);
				
				logger = getLoggerMethod.invoke(null, "Aspose");
			} catch (Exception e1) {
				// Log4j isn't found/not used.
			}
		}
		// Logging stays off unless a logger was actually obtained, so the logging methods never
		// call through a null logger.
		enabled &= (logger!=null);
	}

	/** Determines if log4j is loaded correctly **/
	public static boolean isEnabled(){
		return enabled;
	}

	/**
	 * Logs a debug message.
	 *
	 * @param message
	 *            the formatted message to be logged.
	 */
	public static void debug(String message) {
		if (isEnabled()) {
			try {
				debugMethod.invoke(logger, message);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Logs a formatted debug message with a stack trace if there are exceptions.
	 *
	 * @param formatter
	 *            a wrapper over your implementation of String.format(..).
	 * @param message
	 *            the message format.
	 * @param args
	 *            arguments for the message.
	 */
	public static void debugFormatted(MessageFormatter formatter, String message, Object... args) {
		if (isEnabled()) {
			try {
				// A formatter that throws InvalidFormatException is logged as its own text with
				// the stack trace, in place of the message; all other failures are dropped so
				// logging never throws.
				debugMethod.invoke(logger, formatter.format(message, args));
			} catch (InvalidFormatException ife) {
				try {
					debugThrowableMethod.invoke(logger, ife.toString(), ife);
				} catch (Exception innerException) {
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Logs a debug error message.
	 *
	 * @param message
	 *            the formatted message to be logged.
	 * @param e
	 *            the exception with stack trace.
	 */
	public static void debugError(String message, Throwable e) {
		if (isEnabled()) {
			try {
				// A null throwable is passed straight to Log4j; reflection errors are swallowed.
				debugThrowableMethod.invoke(logger, message, e);
			} catch (Exception innerException) {
			}
		}
	}

	/**
	 * Formatter wrapper used to build the text of a formatted debug message.
	 */
	public static abstract class MessageFormatter {

		public abstract String format(String format, Object... args);
	}

}
