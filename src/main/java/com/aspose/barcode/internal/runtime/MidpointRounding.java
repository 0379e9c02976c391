package com.aspose.barcode.internal.runtime;

/// <summary>
/// Определяет правила округления.
/// </summary>
public final class MidpointRounding extends EnumBase{

    /// <summary>
    /// Округлить путем поиска ближайшего числа. Если число находится на одинаковом расстоянии до двух возможных результатов, результат является четным числом.
    /// </summary>
    public static final short toEven = 0;
    /// <summary>
    /// Округлить путем поиска ближайшего числа. Если число находится на одинаковом расстоянии до двух возможных результатов, результат является более удаленным от нуля числом.
    /// </summary>
    public static final short awayFromZero = 1;

    static {
        // Registers the name-to-value table, so the constants can be looked up by their names
        // "ToEven" and "AwayFromZero".
        register(new EnumBase.SimpleInfo(MidpointRounding.class, Short.class) {
            {
                // The values are widened to long for the table, while the public fields stay
                // short.
                addConstant("ToEven", (long) MidpointRounding.toEven);
                addConstant("AwayFromZero", (long) MidpointRounding.awayFromZero);
            }
        });
    }
};
