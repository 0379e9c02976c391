/*
 * Supplies localized setting descriptions and exception messages from one resource set. The first
 * call to getResourceManager builds a manager for the "Aspose.BarCode.Default" resources in this
 * class's assembly and keeps it in a static field. Each getter then looks up its key through that
 * manager, passing the static localizer, which setLocalizer replaces for all later lookups.
 * "Design_Descr_" keys describe settings, and "Exception_" keys hold error texts.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.globalization.CultureInfo;

class ResourceStrings
{
    /**
     * Once created, this manager is reused for the life of the class. Every getter reaches it
     * through getResourceManager rather than the field, so the lazy creation always runs first.
     */
    private static com.aspose.barcode.internal.win32resource.ResourceManager resourceManager;
    
    /**
     * All members are static, so an instance carries no state.
     */
    public ResourceStrings()
    {
    }
    
    @com.aspose.barcode.internal.worker.Revision(number = 2)
    public static com.aspose.barcode.internal.win32resource.ResourceManager getResourceManager()
    {
        // The manager is created only while the field is null, and nothing in this class ever sets
        // it back to null.
        if (com.aspose.barcode.internal.runtime.TypeOperations.areReferenceEqual(resourceManager, null))
        {
            // The resource base name together with the assembly found for this class locates the
            // strings, and every key below must exist in that set.
            resourceManager = new com.aspose.barcode.internal.win32resource.ResourceManager("Aspose.BarCode.Default", com.aspose.barcode.internal.conversion.ObjectConverter.getTypeInfo(ResourceStrings.class).getAssembly());
        }
        return resourceManager;
    }
    
    /**
     * This starts as null. It is read on each lookup, so changing it affects strings fetched
     * afterwards but not strings already returned.
     */
    private static com.aspose.barcode.internal.globalization.CultureData localizer;
    
    @com.aspose.barcode.internal.worker.Revision(number = 2)
    public static com.aspose.barcode.internal.globalization.CultureData getLocalizer()
    {
        return localizer;
    }
    @com.aspose.barcode.internal.worker.Revision(number = 2)
    public static void setLocalizer(com.aspose.barcode.internal.globalization.CultureData value)
    {
        // The value is shared by every caller in the process, not held per instance or per thread.
        localizer = value;
    }
    
    // ********** Design time **********
    
    public static String getAutoSizeDescription()
    {
        // Each design-time getter fetches one description. The key is "Design_Descr_" followed by
        // the method name without "get" and "Description", except for the margin,
        // supplement-data-alt, UPC and x-dimension keys noted below.
        return getResourceManager().getStringForCulture("Design_Descr_AutoSize", localizer);
    }
    
    public static String getBackColorDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_BackColor", localizer);
    }
    
    public static String getBarCodeCreatorDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_BarCodeCreator", localizer);
    }
    
    public static String getBarColorDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_BarColor", localizer);
    }
    
    public static String getBarHeightDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_BarHeight", localizer);
    }
    
    public static String getBitmapImageDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_BitmapImage", localizer);
    }
    
    public static String getBorderColorDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_BorderColor", localizer);
    }
    
    public static String getBorderDashStyleDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_BorderDashStyle", localizer);
    }
    
    public static String getBorderMarginsDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_BorderMargins", localizer);
    }
    
    public static String getBorderVisibleDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_BorderVisible", localizer);
    }
    
    public static String getBorderWidthDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_BorderWidth", localizer);
    }
    
    /**
     * The Above and Below caption getters form parallel sets of alignment, color, font, space and
     * visibility keys.
     */
    public static String getCaptionAboveDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionAbove", localizer);
    }
    
    public static String getCaptionAboveAlignmentDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionAboveAlignment", localizer);
    }
    
    public static String getCaptionAboveColorDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionAboveColor", localizer);
    }
    
    public static String getCaptionAboveFontDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionAboveFont", localizer);
    }
    
    public static String getCaptionAboveSpaceDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionAboveSpace", localizer);
    }
    
    public static String getCaptionAboveVisibleDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionAboveVisible", localizer);
    }
    
    public static String getCaptionBelowDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionBelow", localizer);
    }
    
    public static String getCaptionBelowAlignmentDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionBelowAlignment", localizer);
    }
    
    public static String getCaptionBelowColorDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionBelowColor", localizer);
    }
    
    public static String getCaptionBelowFontDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionBelowFont", localizer);
    }
    
    public static String getCaptionBelowSpaceDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionBelowSpace", localizer);
    }
    
    public static String getCaptionBelowVisibleDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionBelowVisible", localizer);
    }
    
    /**
     * CaptionFont, CaptionSpace, CaptionText, CaptionTextAlign and CaptionVisible are separate
     * keys, not shared with the Above or Below sets.
     */
    public static String getCaptionFontDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionFont", localizer);
    }
    
    public static String getCaptionSpaceDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionSpace", localizer);
    }
    
    public static String getCaptionTextDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionText", localizer);
    }
    
    public static String getCaptionTextAlignDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionTextAlign", localizer);
    }
    
    public static String getCaptionVisibleDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CaptionVisible", localizer);
    }
    
    public static String getCheckSumVisibleDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CheckSumVisible", localizer);
    }
    
    public static String getCodeAlignmentDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CodeAlignment", localizer);
    }
    
    public static String getCodeColorDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CodeColor", localizer);
    }
    
    public static String getCodeFontDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CodeFont", localizer);
    }
    
    public static String getCodeLocationDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CodeLocation", localizer);
    }
    
    public static String getCodeSetDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CodeSet", localizer);
    }
    
    public static String getCodeTextDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CodeText", localizer);
    }
    
    public static String getCodeTextSpaceDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_CodeTextSpace", localizer);
    }
    
    public static String getEnableDefaultCheckSumDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_EnableDefaultCheckSum", localizer);
    }
    
    public static String getEnableEscapeDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_EnableEscape", localizer);
    }
    
    public static String getImageMarginsDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_ImageMargins", localizer);
    }
    
    public static String getImageOriginDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_ImageOrigin", localizer);
    }
    
    public static String getImageQualityDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_ImageQuality", localizer);
    }
    
    public static String getImageUnitDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_ImageUnit", localizer);
    }
    
    /**
     * The four margin keys carry an extra "F" after "Margins" that the method names leave out, so
     * renaming a method must not change its key.
     */
    public static String getMarginsBottomDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_MarginsFBottom", localizer);
    }
    
    public static String getMarginsLeftDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_MarginsFLeft", localizer);
    }
    
    public static String getMarginsRightDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_MarginsFRight", localizer);
    }
    
    public static String getMarginsTopDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_MarginsFTop", localizer);
    }
    
    public static String getMetafileImageDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_MetafileImage", localizer);
    }
    
    public static String getPrinterNameDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_PrinterName", localizer);
    }
    
    /**
     * The plain Resolution key is an entry separate from the DpiX, DpiY and Mode keys that follow.
     */
    public static String getResolutionDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_Resolution", localizer);
    }
    
    public static String getResolutionDpiXDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_ResolutionDpiX", localizer);
    }
    
    public static String getResolutionDpiYDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_ResolutionDpiY", localizer);
    }
    
    public static String getResolutionModeDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_ResolutionMode", localizer);
    }
    
    public static String getRotationAngleDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_RotationAngle", localizer);
    }
    
    public static String getSupplementDataDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_SupplementData", localizer);
    }
    
    /**
     * This reads the key with a trailing underscore, which is a different entry from the
     * SupplementData key read just above.
     */
    public static String getSupplementDataAltDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_SupplementData_", localizer);
    }
    
    public static String getSymbologyCodeDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_SymbologyCode", localizer);
    }
    
    /**
     * The key writes "UPC" in capitals, unlike the method name.
     */
    public static String getUpcNumberSystemDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_UPCNumberSystem", localizer);
    }
    
    public static String getUseEscapeCharDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_UseEscapeChar", localizer);
    }
    
    public static String getWidth2NarrowRatioDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_Width2NarrowRatio", localizer);
    }
    
    /**
     * Unlike the method name, the key begins with a lowercase "x".
     */
    public static String getXDimensionDescription()
    {
        return getResourceManager().getStringForCulture("Design_Descr_xDimension", localizer);
    }
    
    // ********** Run time **********
    
    public static String getInvalidCharactersCodabarMessage()
    {
        // Each run-time getter returns the invalid-characters text for one symbology. The key is
        // "Exception_InvalidCharacters_" plus the symbology name, in capitals for EAN, UPC and
        // MSI.
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_Codabar", localizer);
    }
    
    public static String getInvalidCharactersCode11Message()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_Code11", localizer);
    }
    
    /**
     * Code 39 and Code 93 each have separate Extended and Standard keys, so the two variants can
     * carry different messages.
     */
    public static String getInvalidCharactersCode39ExtendedMessage()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_Code39Extended", localizer);
    }
    
    public static String getInvalidCharactersCode39StandardMessage()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_Code39Standard", localizer);
    }
    
    public static String getInvalidCharactersCode93ExtendedMessage()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_Code93Extended", localizer);
    }
    
    public static String getInvalidCharactersCode93StandardMessage()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_Code93Standard", localizer);
    }
    
    public static String getInvalidCharactersEan13Message()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_EAN13", localizer);
    }
    
    public static String getInvalidCharactersEan8Message()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_EAN8", localizer);
    }
    
    public static String getInvalidCharactersInterleaved2of5Message()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_Interleaved2of5", localizer);
    }
    
    public static String getInvalidCharactersMsiMessage()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_MSI", localizer);
    }
    
    public static String getInvalidCharactersStandard2of5Message()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_Standard2of5", localizer);
    }
    
    public static String getInvalidCharactersUpcaMessage()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_UPCA", localizer);
    }
    
    public static String getInvalidCharactersUpceMessage()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidCharacters_UPCE", localizer);
    }
    
    /**
     * The error-correction message key has no "Ex" suffix, unlike the argument messages after it.
     */
    public static String getInvalidErrorCorrectionLevelMessage()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidErrorCorrectionLevel", localizer);
    }
    
    /**
     * The argument and parse messages use keys ending in "Ex", which the method names drop; the
     * UPC key again writes "UPC" in capitals.
     */
    public static String getInvalidLowBoundArgumentMessage()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidLowBoundArgumentEx", localizer);
    }
    
    public static String getInvalidSupplementDataArgumentMessage()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidSupplementDataArgumentEx", localizer);
    }
    
    public static String getInvalidUpcNumberSystemArgumentMessage()
    {
        return getResourceManager().getStringForCulture("Exception_InvalidUPCNumberSystemArgumentEx", localizer);
    }
    
    public static String getTextParseFailedFormatMessage()
    {
        // Like every getter here, this can return different text before and after setLocalizer is
        // called.
        return getResourceManager().getStringForCulture("Exception_TextParseFailedFormatEx", localizer);
    }
}
