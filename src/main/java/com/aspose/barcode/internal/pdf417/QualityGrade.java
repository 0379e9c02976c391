/*
 * Registers five grades, A to E, as int constants with EnumBase under their letter names, so that
 * each value is paired with a name.
 */
package com.aspose.barcode.internal.pdf417;

import com.aspose.barcode.internal.runtime.EnumBase;

public final class QualityGrade extends EnumBase
{
	public static final int gradeA = 0;
	public static final int gradeB = 1;
	public static final int gradeC = 2;
	public static final int gradeD = 3;
	public static final int gradeE = 4;
	
	/**
	 * The private constructor prevents instances from being created.
	 */
	private QualityGrade() {}
	
	static
	{
		com.aspose.barcode.internal.runtime.EnumBase.register(new SimpleInfo(QualityGrade.class, Integer.class)
		{{
			addValue("A", gradeA);
			addValue("B", gradeB);
			addValue("C", gradeC);
			addValue("D", gradeD);
			addValue("E", gradeE);
		}});
	}
}
