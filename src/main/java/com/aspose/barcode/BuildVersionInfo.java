/*
 * Holds build constants: a version string, a product label and a release date that the static
 * initializer parses once from a fixed yyyy.MM.dd string.
 */
package com.aspose.barcode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BuildVersionInfo {

    public static final String ASSEMBLY_VERSION = "19.10";

    public static final String PRODUCT = "Aspose.BarCode for Android via Java";


    public static Date RELEASE_DATE;

    static {
        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
        String releaseDate =  "2019.10.29";
        try {
            // A ParseException is swallowed, which leaves RELEASE_DATE null.
            RELEASE_DATE = dateFormat.parse(releaseDate);
        } catch (ParseException ignore) {

        }
    }
}
