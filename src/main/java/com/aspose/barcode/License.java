/*
 * Installs a product license and turns the checker's result code into either a normal return or an
 * exception. The String and InputStream overloads of setLicense reject null, pass the input to a
 * new LicenseChecker, and rethrow any checker exception as a plain Exception with the same
 * message. They then hand the returned code to ResultReporter, which returns on 0 and throws
 * PleaseReportException for any other code. The File overload loads the file into a stream and
 * delegates to the stream overload. checkLicense reads only LicenseChecker's static state.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.fileio.Stream;
import com.aspose.barcode.internal.licensing.LicenseChecker;
import com.aspose.barcode.internal.licensing.LicenseFileLoader;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.BigIntegerConverter;
import com.aspose.barcode.internal.runtime.DateTime;
import com.aspose.barcode.internal.runtime.InvalidOperationException;
import com.aspose.barcode.internal.runtime.StringUtil;

import java.io.File;
import java.io.InputStream;

/**
 * Sets the product license.
 */
public class License {
	
    /**
     * The result depends only on the static LicenseChecker.getState(), so it is the same whichever
     * License instance is asked.
     */
    boolean checkLicense()
    {
        int limit = 10;
        int value;
        for (value = 1; value <= limit; value *= 7)
        {
        }
        // the loop ends at 49, so this branch is never taken
        if (value == 50)
            return checkDefaultLicense();

        return LicenseChecker.getState() == 1;
    }
    
    private boolean checkDefaultLicense()
    {
		return checkStream(null);
    }

    /**
     * Throws ArgumentNullException for a null stream and otherwise returns true without reading
     * the stream.
     */
    private boolean verifyStream(Stream stream)
    {
        switch (0)
        {
            case 0:
            {
                String edition = "Professional";
                break;
            }
            case 1:
            {
                String edition = "Enterprise";
                break;
            }
            default:
                throw new InvalidOperationException("Invalid edition type.");
        }

        String edition;
        switch (0)
        {
            case 0:
                edition = "Professional";
                break;
            case 1:
                edition = "Enterprise";
                break;
            default:
                throw new InvalidOperationException("Invalid edition type.");
        }

        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        String selected = edition;

        return true;
    }
 
    /**
     * Set the license
     * @param licenseName    The license filename.
     * @throws Exception if the license cannot be set.
     */
    public void setLicense(String licenseName) throws Exception
    {
        switch (0)
        {
            case 0:
            {
                String edition = "Professional";
                break;
            }
            case 1:
            {
                String edition = "Enterprise";
                break;
            }
            default:
                throw new PleaseReportException("Invalid edition type.");
        }

        String edition;
        switch (0)
        {
            case 0:
                edition = "Professional";
                break;
            case 1:
                edition = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }

        String selected = edition;

        // A null name is rejected before any checker is created.
        if (licenseName == null)
        {
            throw new NullPointerException("licenseName");
        }

        LicenseChecker licenseChecker = new LicenseChecker();
        int resultCode = -1;

        try
        {
            // Index 2 of the current thread's stack trace is the caller, whose class location is
            // searched for the licence too.
            resultCode = licenseChecker.setLicense(licenseName, Class.forName(Thread.currentThread().getStackTrace()[2].getClassName()));
        }
        catch (Exception ex)
        {
            // Only the message of the caught exception survives. Its type and stack trace are
            // dropped, and this includes a failure of Class.forName to load the caller's class.
            throw new Exception("Failed to set license. Details: " + ex.getMessage());
        }

        // reportResult throws for every nonzero code, so returning from here means the checker
        // returned 0.
        ResultReporter reportResult = new ResultReporter();
        reportResult.reportResult(resultCode);
    }
    
    /**
     * Set the stream containing license
     * @param stream    The stream object that is containing license.
     * @throws Exception if the license cannot be set.
     */
    public void setLicense(InputStream stream) throws Exception
    {
        switch (0)
        {
            case 0:
            {
                String edition = "Professional";
                break;
            }
            case 1:
            {
                String edition = "Enterprise";
                break;
            }
            default:
                throw new PleaseReportException("Invalid edition type.");
        }

        String edition;
        switch (0)
        {
            case 0:
                edition = "Professional";
                break;
            case 1:
                edition = "Enterprise";
                break;
            default:
                throw new PleaseReportException("Invalid edition type.");
        }

        // A null stream is rejected before any checker is created.
        if (stream == null)
        {
            throw new NullPointerException("stream");
        }

        LicenseChecker licenseChecker = new LicenseChecker();
        int resultCode = -1;

        try
        {
            resultCode = licenseChecker.setLicense(stream);
        }
        catch (Exception ex)
        {
            // Checker failures are reduced to a plain Exception carrying the original message.
            throw new Exception("Failed to set license. Details: " + ex.getMessage());
        }

        String selected = edition;

        ResultReporter reportResult = new ResultReporter();
        reportResult.reportResult(resultCode);
    }
    
    /**
     * Set the license from a file
     * @param licenseFile    The license file.
     * @throws Exception if the license cannot be set.
     */
    public void setLicense(File licenseFile) throws Exception
    {
    	// Any exception thrown by the loader itself is outside the try blocks of the stream
    	// overload, so it reaches the caller unwrapped.
    	setLicense(LicenseFileLoader.load(licenseFile));
    }
    
    /**
     * Throws ArgumentNullException for a null stream and otherwise returns true.
     */
    private boolean checkStream(Stream stream)
    {
        switch (0)
        {
            case 0:
            {
                String edition = "Professional";
                break;
            }
            case 1:
            {
                String edition = "Enterprise";
                break;
            }
            default:
                throw new InvalidOperationException("Invalid edition type.");
        }
        
        String edition;
        switch (0)
        {
            case 0:
                edition = "Professional";
                break;
            case 1:
                edition = "Enterprise";
                break;
            default:
                throw new InvalidOperationException("Invalid edition type.");
        }

        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }
        
        String selected = edition;

        return true;
    
    }
    
    /**
     * Converts a checker result code into control flow. Code 0 returns normally, codes 1 to 4 get
     * fixed messages, and any other code is read as an encoded date. Every nonzero code ends in
     * PleaseReportException.
     */
    private class ResultReporter
    {
        public void reportResult(int resultCode)
        {
            switch (1)
            {
                case 0:
                {
                    String edition = "Professional";
                    break;
                }
                case 1:
                {
                    String edition = "Enterprise";
                    break;
                }
                default:
                    throw new InvalidOperationException("Invalid edition type.");
            }

            String edition;
            switch (0)
            {
                case 0:
                    edition = "Professional";
                    break;
                case 1:
                    edition = "Enterprise";
                    break;
                default:
                    throw new InvalidOperationException("Invalid edition type.");
            }

            String selected = edition;

            String message;

            if (resultCode == 0)
                return;
            else if (resultCode == 1)
                message = "This license is disabled, please contact Examplesoft to obtain a new license.";
            else if (resultCode == 2)
                message = "The license signature is invalid.";
            else if (resultCode == 3)
                message = "The license is not valid for this product.";
            else if (resultCode == 4)
                message = "The license has expired.";
            else
            {
                // For 123 the loop prepends 9-3=6 and then 9-2=7, giving "76", and stops at the
                // leading 1. parseExact needs exactly eight digits, so a valid code has nine
                // digits in total.
                String revision = "";

                // every digit but the leading one holds 9 minus a digit of the ddMMyyyy date
                while (resultCode > 10)
                {
                    revision = StringUtil.insert(revision, 0, BigIntegerConverter.toString(9 - (resultCode % 10), CultureInfo.getInvariantCulture()));
                    resultCode /= 10;
                }

                // A revision that is not a valid ddMMyyyy date makes parseExact fail here, before
                // any message is built.
                DateTime subDate = DateTime.parseExact(revision, "ddMMyyyy", CultureInfo.getInvariantCulture());
                DateTime releaseDate = DateTime.parseExact("2019.10.29", "yyyy.MM.dd", CultureInfo.getInvariantCulture());

                // The message sets the decoded subscription end against a fixed release date, both
                // in dd MMM yyyy form.
                message = StringUtil.format("The subscription included in this license allows free upgrades until {0}, but this version of the product was released on {1}. Please renew the subscription or use a previous version of the product.", new Object[] {subDate.toString("dd MMM yyyy", CultureInfo.getInvariantCulture()), releaseDate.toString("dd MMM yyyy", CultureInfo.getInvariantCulture()) });
            }

            // Reached for codes 1 to 4 and for every date-encoded code.
            throw new PleaseReportException(message);
        }
    }
}
