/*
 * Checks a 29-character Australia Post eParcel text field by field, then sets the display text to
 * the 16-character eye-readable article number and passes the unchanged text to the inherited
 * stacked encoder. Validation runs first, so a rejected text throws BarCodeException before the
 * display text changes. Each error message embeds the shared specification text, so the caller
 * sees the whole field layout whichever field failed.
 */
package com.aspose.barcode.internal.symbology;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.CharUtils;
import com.aspose.barcode.PlatformInfo;
import com.aspose.barcode.internal.settings.Code128Options;
import com.aspose.barcode.internal.runtime.StringUtil;

public class AustralianPostEParcel extends StackedSymbologyBase {

    /**
     * Built into every validation error message; it describes the same field order and widths that
     * validateBarcode slices by offset.
     */
    private static final String specificationText = "\r\n" +
            "    Australia Post ID / RSD Trigger: 3-digit which must be always '997'.\r\n" +
            "    RSD Application ID: 3-digit, '016' for eParcel Post returns or '001' for all other services.\r\n" +
            "    Product Code: 2-digit numeric ID that defines the eParcel sub-product type. This should be associated with the appropriate Charge code.\r\n" +
            "    Eye-readable Article No. (16-chars):\r\n" +
            "        Merchant Location ID: 3-alphanumeric identifier provided by Australia Post to uniquely identify a lodgement location. A single customer may have multiple location IDs.\r\n" +
            "        Consignment Suffix: 7-digit ID which is provided by the customer. Allows a possible 10000000 cons. per Merchant Location before reuse of numbers is required.\r\n" +
            "        Article Suffix: 2-digit Position of article in consignment (eg. 01 is the first article, 02 the second etc. up to 20).\r\n" +
            "        Service Code: 2-digit numeric ID that defines any special delivery conditions: 'Signature compulsory', 'Partial delivery allowed', 'Cash To Collect' or 'Call For Returns'.\r\n" +
            "        Last Article Indicator: 1-digit which indicates whether the article is the last of an eParcel consignment or not. Used by the scanner software to support the Consignment Management process: 1 = Not the last article in a multi-parcels con, 2 = Single consignment or last article in a multi-parcels consignment.\r\n" +
            "        Human readable check digit: 1-digit which is used to verify the validity of the eye-readable Article ID.\r\n" +
            "    Available character: 1-digit which must be always '0'\r\n" +
            "    Destination postcode: 4-digit as defined in the delivery address. Used for automated sorting of parcels.";

    public AustralianPostEParcel(Code128Options options) {
        super(options);
    }

    @Override
    public String encodeText(String text) {
        // Must run before setDisplayText: a bad text throws here and leaves the previous display
        // text and the base encoder untouched.
        validateBarcode(text);

        // StringUtil.substring takes a start and a length, as the slicing in validateBarcode
        // shows, so this takes the 16 characters at offsets 8 to 23, merchant ID through check
        // digit; e.g. 99700112123123456701222503000 displays as AP Article ID: 1231234567012225.
        setDisplayText(StringUtil.concat(new String[]{"AP Article ID: ", StringUtil.substring(text, 8, 16)}));

        return super.encodeText(text);
    }

    /**
     * Throws BarCodeException for the first field that breaks its rule, testing the fixed trigger
     * before the others; a null barcode fails on length() with a NullPointerException before any
     * field is read.
     */
    private void validateBarcode(String barcode) {
        String specification = StringUtil.format("AustralianPost eParcel barcode generation error: {0}", new Object[]{specificationText});
        String platformName = PlatformInfo.getPlatformName();

        // The field widths below add up to exactly 29 (3+3+2+3+7+2+2+1+1+1+4), so any other length
        // is rejected before slicing.
        if (barcode.length() != 29) {
            // The placeholders order the message as the specification text, the platform name
            // twice, then the specific reason.
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Barcode length is incorrect.", specification, platformName}));
        }

        // Start and length pairs lie end to end: 0+3, 3+3, 6+2, 8+3, 11+7, 18+2, 20+2, 22+1, 23+1,
        // 24+1 and 25+4, ending at offset 29.
        String australianPostIdTrigger = StringUtil.substring(barcode, 0, 3);
        String rsdAppId = StringUtil.substring(barcode, 3, 3);
        String productCode = StringUtil.substring(barcode, 6, 2);
        String merchantId = StringUtil.substring(barcode, 8, 3);
        String consignmentSuffix = StringUtil.substring(barcode, 11, 7);
        String articleSuffix = StringUtil.substring(barcode, 18, 2);
        String serviceCode = StringUtil.substring(barcode, 20, 2);
        String lastParcelIndicator = StringUtil.substring(barcode, 22, 1);
        String checkDigit = StringUtil.substring(barcode, 23, 1);
        String availabilityChar = StringUtil.substring(barcode, 24, 1);
        String destinationPostcode = StringUtil.substring(barcode, 25, 4);

        // Only the trigger and the available character are compared with fixed literals; every
        // other field just needs the right character class and length.
        if (!"997".equals(australianPostIdTrigger)) {
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Australia Post ID / RSD Trigger is incorrect.", specification, platformName}));
        }
        if (!CharUtils.isDigits(rsdAppId) || rsdAppId.length() != 3) {
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"RSD Application ID is incorrect.", specification, platformName}));
        }
        if (!CharUtils.isDigits(productCode) || productCode.length() != 2) {
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Product Code is incorrect.", specification, platformName}));
        }
        // The merchant ID is the one field tested with CharUtils.isValidCharset instead of
        // isDigits, matching the specification's alphanumeric location ID.
        if (!CharUtils.isValidCharset(merchantId, true) || merchantId.length() != 3) {
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Merchant Location ID is incorrect.", specification, platformName}));
        }
        if (!CharUtils.isDigits(consignmentSuffix) || consignmentSuffix.length() != 7) {
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Consignment Suffix is incorrect.", specification, platformName}));
        }
        if (!CharUtils.isDigits(articleSuffix) || articleSuffix.length() != 2) {
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Article Suffix is incorrect.", specification, platformName}));
        }
        if (!CharUtils.isDigits(serviceCode) || serviceCode.length() != 2) {
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Service Code is incorrect.", specification, platformName}));
        }
        if (!CharUtils.isDigits(lastParcelIndicator) || lastParcelIndicator.length() != 1) {
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Last Article Indicator is incorrect.", specification, platformName}));
        }
        if (!CharUtils.isDigits(checkDigit) || checkDigit.length() != 1) {
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Human readable check digit is incorrect.", specification, platformName}));
        }

        if (!"0".equals(availabilityChar)) {
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Available character is incorrect.", specification, platformName}));
        }
        if (!CharUtils.isDigits(destinationPostcode) || destinationPostcode.length() != 4) {
            throw new BarCodeException(StringUtil.format("{1}{2}{2}{0}", new Object[]{"Destination postcode is incorrect.", specification, platformName}));
        }
    }
}
