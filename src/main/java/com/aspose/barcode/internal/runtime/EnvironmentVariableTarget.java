/*
 * Declares three integer constants naming where an environment variable is scoped, and registers
 * their display names with EnumBase as Integer values so each value can be mapped to its name.
 */
package com.aspose.barcode.internal.runtime;

public final class EnvironmentVariableTarget extends EnumBase {
	public static final int process = 0;
	public static final int user = 1;
	public static final int machine = 2;

	static {
		register(new SimpleInfo(EnvironmentVariableTarget.class, Integer.class) {
			{
				addValue("Process", EnvironmentVariableTarget.process);
				addValue("User", EnvironmentVariableTarget.user);
				addValue("Machine", EnvironmentVariableTarget.machine);
			}
		});
	}

	/**
	 * The private constructor means the class holds only constants and is never instantiated.
	 */
	private EnvironmentVariableTarget() {
	}
}
