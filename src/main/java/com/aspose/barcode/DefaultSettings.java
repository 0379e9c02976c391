package com.aspose.barcode;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.aspose.barcode.barcoderecognition.CustomerInformationInterpretingType;
import com.aspose.barcode.generation.CaptionParameters;
import com.aspose.barcode.generation.CodeLocation;
import com.aspose.barcode.generation.CodetextParameters;
import com.aspose.barcode.generation.FontMode;
import com.aspose.barcode.generation.FontUnit;
import com.aspose.barcode.generation.Padding;
import com.aspose.barcode.generation.TextAlignment;
import com.aspose.barcode.generation.Unit;
import com.aspose.barcode.generation.UnitFactory;

/**
 * Library-wide default values and factory methods for the generation settings.
 */
public class DefaultSettings
{
    // ********** Default settings **********
    /**
     * Символика по умолчанию.
     */
    public static BaseEncodeType getDefaultSymbology()
    {
        // A new generator uses this symbology when none is chosen.
        return EncodeTypes.CODE_39_STANDARD;
    }
    
    /**
     * Десятичные цифры.
     */
    public static final String DIGITS = "0123456789";
    
    /**
     * Кодировщик текста по умолчанию.
     */
    public static com.aspose.barcode.internal.encoding.CodePageEncoding createDefaultRenderer()
    {
        // Default text encoder for code text.
        return com.aspose.barcode.internal.encoding.CodePageEncoding.utf8Instance();
    }
    
    /**
     * Стандартная ширина узкого штриха.
     */
    public static final float DEFAULT_NARROW_BAR = 0.6f;
    /**
     * Стандартное значение коэффициента ширины.
     */
    public static final float DEFAULT_WIDTH_RATIO = 2.0f;
    /**
     * Стандартная высота штриха.
     */
    public static final int DEFAULT_BAR_HEIGHT = 15;
    /**
     * Единица измерения изображения по умолчанию.
     */
    public static final GraphicsUnit DEFAULT_UNIT = GraphicsUnit.MILLIMETER;
    /**
     * Положение цифрового обозначения по умолчанию.
     */
    public static final CodeLocation DEFAULT_CODE_LOCATION = CodeLocation.BELOW;
    /**
     * Цвет штрихового кода по умолчанию.
     */
    public static final int DEFAULT_FOREGROUND_COLOR = -16777216;
    /**
     * Цвет рамки по умолчанию.
     */
    public static final int DEFAULT_BORDER_COLOR = -16777216;
    /**
     * Цвет штриха по умолчанию.
     */
    public static final int DEFAULT_BAR_COLOR = -16777216;
    /**
     * Цвет фона по умолчанию.
     */
    public static final int DEFAULT_BACK_COLOR = -1;
    /**
     * Тип рамки ITF14 по умолчанию.
     */
    public static final ITF14BorderType DEFAULT_ITF14_BORDER_TYPE = ITF14BorderType.BAR;
    /**
     * Поля, применяемые по умолчанию.
     */
    public static final float DEFAULT_MARGIN = 0.0f;
    /**
     * Стандартное значение плотности пикселей в дюймах.
     */
    public static final float DEFAULT_DPI = 96.0f;
    /**
     * Стандартная ширина границы.
     */
    public static final float DEFAULT_BORDER_WIDTH = 0.6f;
    /**
     * Видимость границы по умолчанию.
     */
    public static final boolean DEFAULT_BORDER_VISIBLE = false;
    /**
     * Стиль рамки штрихкода.
     */
    public static final BorderDashStyle DEFAULT_BORDER_DASH_STYLE = BorderDashStyle.SOLID;
    /**
     * Код символа по умолчанию.
     */
    public static final short DEFAULT_SYMBOL_CHAR = (short)65;
    /**
     * Режим контрольной суммы по умолчанию.
     */
    public static final EnableChecksum DEFAULT_CHECKSUM_MODE = EnableChecksum.DEFAULT;
    /**
     * Коэффициент изображения.
     */
    public static final float DEFAULT_SCALE = 1.0f;
    /**
     * Стандартный угол штрихового кода.
     */
    public static final int DEFAULT_ROTATION_ANGLE = 0;
    /**
     * Смещение по умолчанию.
     */
    public static final int DEFAULT_OFFSET = 0;
    /**
     * Режим кодирования DataMatrix.
     */
    public static final DataMatrixEncodeMode DEFAULT_DATA_MATRIX_ENCODE_MODE = DataMatrixEncodeMode.AUTO;
    /**
     * Режим уплотнения PDF417 по умолчанию.
     */
    public static final Pdf417CompactionMode DEFAULT_PDF417_COMPACTION = Pdf417CompactionMode.AUTO;
    /**
     * Флаг Aztec по умолчанию.
     */
    public static final boolean DEFAULT_AZTEC_FLAG = false;
    /**
     * Режим символа Aztec по умолчанию.
     */
    public static final AztecSymbolMode DEFAULT_AZTEC_SYMBOL_MODE = AztecSymbolMode.AUTO;
    
    /**
     * Размер кода по умолчанию.
     */
    public static final int DEFAULT_CODE_SIZE = 23;
    
    /**
     * Стандартный отступ текста.
     */
    public static final float DEFAULT_PADDING = 0.0f;
    /**
     * Выравнивание текста по умолчанию.
     */
    public static final TextAlignment DEFAULT_TEXT_ALIGNMENT = TextAlignment.CENTER;
    /**
     * Видимость заголовка по умолчанию.
     */
    public static final boolean DEFAULT_CAPTION_VISIBLE = false;
    
    /**
     * Количество строк по умолчанию.
     */
    public static final int DEFAULT_ROW_COUNT = 1;
    
    /**
     * Шрифт и размер текста по умолчанию.
     */
    public static final TextPaint DEFAULT_TEXT_PAINT = new TextPaint()
    {
        {
            // The typeface is requested by family name. This instance is shared, so any change to
            // it is seen by every user.
            setTypeface(Typeface.create("Arial", Typeface.NORMAL));
            setTextSize(8f);
        }
    };
    
    /**
     * Тип интерпретации сведений о клиенте по умолчанию.
     */
    public static final CustomerInformationInterpretingType DEFAULT_CUSTOMER_INFO_TYPE = CustomerInformationInterpretingType.OTHER;
    
    /**
     * Тип кода исправления по умолчанию.
     */
    public static final DataMatrixEccType DEFAULT_DATA_MATRIX_ECC_TYPE = DataMatrixEccType.ECC_AUTO;
    /**
     * Режим кодирования по умолчанию.
     */
    public static final DataMatrixEncodeMode DEFAULT_DATA_MATRIX_MODE = DataMatrixEncodeMode.AUTO;

    /**
     * Внутренняя константа для обработки значений типа int.
     */
    public static final int DEFAULT_UNSET_INDEX = -1;
    /**
     * Длина строки по умолчанию.
     */
    public static final int DEFAULT_LINE_LENGTH = 26;
    /**
     * Режим контрольной суммы по умолчанию.
     */
    public static final EnableChecksum DEFAULT_CHECKSUM_SETTING = EnableChecksum.DEFAULT;
    /**
     * Единица измерения изображения по умолчанию.
     */
    public static final GraphicsUnit DEFAULT_IMAGE_UNIT = GraphicsUnit.MILLIMETER;

    /**
     * Поля в пикселях.
     */
    public static final int DEFAULT_MARGIN_PIXELS = 60;
    /**
     * Масштаб в процентах.
     */
    public static final int DEFAULT_SCALE_PERCENT = 100;
    /**
     * Незаданный размер.
     */
    public static final float DEFAULT_UNSET_SIZE = -1.0f;
    /**
     * Стандартное значение типа границы для штрихового кода ITF14.
     */
    public static final ITF14BorderType DEFAULT_ITF14_BORDER = ITF14BorderType.BAR;

    /**
     * Внутренняя константа для обработки значений типа int.
     */
    public static final int DEFAULT_UNSET_VALUE = -1;
    /**
     * Ширина определенной границы по умолчанию.
     */
    public static final int DEFAULT_BEARER_WIDTH = 0;
    /**
     * Ширина свободной зоны по умолчанию.
     */
    public static final int DEFAULT_QUIET_ZONE = 0;
    /**
     * Режим PDF417 по умолчанию.
     */
    public static final int DEFAULT_PDF417_MODE = 4;

    /**
     * Режим уплотнения PDF417 по умолчанию.
     */
    public static final Pdf417CompactionMode DEFAULT_PDF417_COMPACTION_MODE = Pdf417CompactionMode.AUTO;
    /**
     * Уровень ошибки Pdf417.
     */
    public static final Pdf417ErrorLevel DEFAULT_PDF417_ERROR_LEVEL = Pdf417ErrorLevel.LEVEL_0;

    /**
     * Длина дополнительного кода по умолчанию.
     */
    public static final int DEFAULT_SUPPLEMENT_LENGTH = 5;

    /**
     * Зазор штрихового кода по умолчанию.
     */
    public static final int DEFAULT_SUPPLEMENT_GAP = 5;

    /**
     * Флаг QR по умолчанию.
     */
    public static final boolean DEFAULT_QR_FLAG = false;
    /**
     * Стандартный режим кода QR.
     */
    public static final QREncodeMode DEFAULT_QR_ENCODE_MODE = QREncodeMode.AUTO;
    /**
     * Тип QR-кода по умолчанию.
     */
    public static final QREncodeType DEFAULT_QR_ENCODE_TYPE = QREncodeType.FORCE_QR;
    /**
     * Уровень коррекции ошибок QR по умолчанию.
     */
    public static final QRErrorLevel DEFAULT_QR_ERROR_LEVEL = QRErrorLevel.LEVEL_L;

    /**
     * Версия QR кода по умолчанию.
     */
    public static final QRVersion DEFAULT_QR_VERSION = QRVersion.AUTO;
    /**
     * Значение пустого текста.
     */
    public static final String DEFAULT_EMPTY_TEXT = "";

    /**
     * Размер границы по умолчанию.
     */
    public static final int DEFAULT_QR_BORDER = 4;

    /**
     * Значение сброса флага.
     */
    public static final boolean DEFAULT_ENABLE_FLAG = false;
    /**
     * Стандартная толщина границ.
     */
    public static final float DEFAULT_THICKNESS = 3.0f;
    /**
     * Контрольная сумма по умолчанию типа Codabar.
     */
    public static final CodabarChecksumMode DEFAULT_CODABAR_CHECKSUM_MODE = CodabarChecksumMode.MOD_16;
    
    /**
     * Режим печати по умолчанию.
     */
    public static boolean DEFAULT_PRINT_FLAG = true;
    /**
     * Качество изображения по умолчанию.
     */
    public static ImageQualityMode DEFAULT_IMAGE_QUALITY_MODE = ImageQualityMode.DEFAULT;

    /**
     * Пустое значение символа.
     */
    private static final int DEFAULT_RESERVED_INDEX = 0;

    /**
     * Шрифт по умолчанию.
     */
    public static final Typeface DEFAULT_TYPEFACE = Typeface.MONOSPACE;
    /**
     * Флаг устройства по умолчанию.
     */
    public static final int DEFAULT_DEVICE_FLAG = 0;
    /**
     * Размер шрифта по умолчанию.
     */
    public static final float DEFAULT_FONT_SIZE = 8.0f;
    
    /**
     * The font is sized in points with DEFAULT_DPI (96) as its resolution.
     */
    public static FontUnit createDefaultFont()
    {
        return new FontUnit(DEFAULT_TYPEFACE, DEFAULT_FONT_SIZE, GraphicsUnit.POINT, DEFAULT_DPI, DEFAULT_DEVICE_FLAG);
    }
    
    /**
     * Size -1 in the image unit marks a value as not set. Callers compare against
     * DEFAULT_UNSET_SIZE to detect it.
     */
    public static Unit createUnsetUnit()
    {
        return UnitFactory.create(DEFAULT_UNSET_SIZE, DEFAULT_IMAGE_UNIT);
    }
    
    /**
     * Every Unit factory below uses DEFAULT_IMAGE_UNIT, so all these sizes are in millimetres.
     */
    public static Unit createDefaultBarWidthUnit()
    {
        return UnitFactory.create(5.0f, DEFAULT_IMAGE_UNIT);
    }
    
    public static Unit createDefaultSpaceUnit()
    {
        return UnitFactory.create(4f, DEFAULT_IMAGE_UNIT);
    }
    
    public static Unit createDefaultNarrowBarUnit()
    {
        return UnitFactory.create(DEFAULT_NARROW_BAR, DEFAULT_IMAGE_UNIT);
    }
    
    public static Unit createDefaultBarHeightUnit()
    {
        // The int DEFAULT_BAR_HEIGHT (15) widens to a float, giving 15 mm.
        return UnitFactory.create(DEFAULT_BAR_HEIGHT, DEFAULT_IMAGE_UNIT);
    }
    
    public static Unit createDefaultBorderWidthUnit()
    {
        return UnitFactory.create(DEFAULT_BORDER_WIDTH, DEFAULT_IMAGE_UNIT);
    }
    
    public static Unit createZeroUnit()
    {
        return UnitFactory.create(0.0f, DEFAULT_IMAGE_UNIT);
    }
    
    public static Unit createDefaultMarginUnit()
    {
        return UnitFactory.create(0.0f, DEFAULT_IMAGE_UNIT);
    }
    
    /**
     * Padding is 4 units horizontally and 1 unit vertically. Each call builds fresh Unit objects,
     * so callers may change the result freely.
     */
    public static Padding createDefaultPadding()
    {
        Padding padding;
        padding = new Padding();
        padding.setLeft(UnitFactory.create(4.0f, DEFAULT_IMAGE_UNIT));
        padding.setRight(UnitFactory.create(4.0f, DEFAULT_IMAGE_UNIT));
        padding.setTop(UnitFactory.create(1.0f, DEFAULT_IMAGE_UNIT));
        padding.setBottom(UnitFactory.create(1.0f, DEFAULT_IMAGE_UNIT));
        return padding;
    }
    
    /**
     * The caption is hidden by default and left-aligned, unlike the centered code text. Its text
     * is only shown once it is made visible.
     */
    public static CaptionParameters createDefaultCaptionParameters()
    {
        CaptionParameters parameters = new CaptionParameters();
        parameters.setText("Aspose Demo");
        parameters.setFont(createDefaultFont());
        parameters.setVisible(DEFAULT_CAPTION_VISIBLE);
        parameters.setTextColor(DEFAULT_FOREGROUND_COLOR);
        parameters.setAlignment(com.aspose.barcode.generation.TextAlignment.LEFT);
        return parameters;
    }
    
    /**
     * Font mode MANUAL makes the default font below apply as given. The space between the bars and
     * the code text is 1 mm.
     */
    public static CodetextParameters createDefaultCodetextParameters()
    {
        CodetextParameters parameters = new CodetextParameters();
        parameters.setLocation(DEFAULT_CODE_LOCATION);
        parameters.setAlignment(DEFAULT_TEXT_ALIGNMENT);
        parameters.setColor(DEFAULT_FOREGROUND_COLOR);
        parameters.setBackColor(DEFAULT_BACK_COLOR);
        parameters.setFontMode(FontMode.MANUAL);
        parameters.setFont(createDefaultFont());
        parameters.setSpace(UnitFactory.create(1.0f, DEFAULT_IMAGE_UNIT));
        return parameters;
    }

    /**
     * Unlike DEFAULT_TEXT_PAINT, this returns a new instance on every call, so callers can change
     * it without affecting others.
     */
    public static TextPaint createDefaultTextPaint(){
        final TextPaint tp = new TextPaint();
        tp.setTypeface(Typeface.create(DEFAULT_TYPEFACE, Typeface.NORMAL));
        tp.setTextSize(DEFAULT_FONT_SIZE);

        return tp;
    }
}
