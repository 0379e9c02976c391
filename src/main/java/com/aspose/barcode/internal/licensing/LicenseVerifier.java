/*
 * Reads a signed licence XML, checks its RSA signature, a signed blacklist of serial numbers, the
 * product names and two expiry dates, and on success records itself in a static instance that
 * getStatus reports. verify(String, Class) locates and opens the file, verify(InputStream) parses
 * it, readDocument fills the fields and verifySignature checks the Data element. Result codes are
 * 0 for valid, 1 blacklisted, 2 bad signature, 3 no accepted product, 4 licence expired, and
 * 1000000000 plus an encoded date when the subscription has lapsed.
 */
package com.aspose.barcode.internal.licensing;

import com.aspose.barcode.PleaseReportException;
import com.aspose.barcode.internal.blacklist.BlackListXml;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.runtime.DateUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.RSAPublicKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LicenseVerifier
{
	private String[] products;
	private int editionType;
	private String serialNumber;
	private Date subscriptionExpiry;
	private Date licenseExpiry;
	/**
	 * Set to 1 only after every check in verify(InputStream) passes; getStatus requires it.
	 */
	private int licensed = 0;

	/**
	 * Last verifier that either passed every check or was given an empty path; shared by all
	 * callers in the process.
	 */
	private static LicenseVerifier instance = null;

	/**
	 * Serial numbers from the signed blacklist resource, loaded once by loadBlackList; null until
	 * then.
	 */
	private static ArrayList<String> blackList = null;

	/**
	 * Expiry used when a date element is absent or empty, so such a licence is not treated as
	 * expired.
	 */
	static final long MAX_DATE_MILLIS = 253402300799999L;

	public int verify(String licensePath, Class clazz) throws Exception
    {
		// the edition name is resolved but never used
		switch(0)
        {
			case 0:
            {
				String editionName = "Professional";
				break;
			}
			case 1:
            {
				String editionName = "Enterprise";
				break;
			}
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		String editionName;
		switch(0)
        {
			case 0:
				editionName = "Professional";
				break;
			case 1:
				editionName = "Enterprise";
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		int result = 0;
		try
        {
			// An empty path skips reading and only installs this verifier as the instance; its
			// licensed flag stays 0, so getStatus still reports EVALUATION.
			if(!"".equals(licensePath))
            {
				InputStream licStream = openLicense(licensePath, clazz);
				try
                {
					result = verify(licStream);
				}
                finally
                {
					// The stream is closed even when verification throws.
					licStream.close();
				}
			}
			else
            {
				instance = this;
			}
		}
		catch(Exception ex)
        {
			// Any failure is rethrown as a plain Exception carrying only the message, so the
			// original type and cause are not kept.
			throw new Exception(ex.getMessage());
		}
		String editionNameCopy = editionName;
		return result;
	}

	public int verify(InputStream licStream) throws Exception
    {
		int result = 0;
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(licStream);
		// A non-zero code here is the signature result, returned before the blacklist or dates are
		// consulted.
		result = readDocument(document);
        if (result != 0)
            return result;

        // check for black listed license
        loadBlackList();

        // An exact match of the licence serial number rejects the licence with code 1.
        for (String sn: blackList)
        {
            if (serialNumber.equals(sn))
                return 1;
        }

        // check products
        boolean valid = false;  // invalid license
        // Any one accepted product name is enough; an empty product list leaves valid false and
        // yields code 3.
        for(String product: products)
        {
            if (product.equals("Aspose.Total for Android via Java") || product.equals("Aspose.Total for Android"))
            {
                valid = true;
                break;
            }
            if("Aspose.Total".equals(product) && ".NET".equals("Android via Java"))
            {
                valid = true;
                break;
            }
            if("Aspose.Total Product Family".equals(product))
            {
                valid = true;
                break;
            }

            if(product.equals("Aspose.BarCode for Android via Java"))
            {
                valid = true;
                break;
            }
            if(product.equals("Aspose.BarCode") && ".NET".equals("Android via Java"))
            {
                valid = true;
                break;
            }
            if(product.equals("Aspose.BarCode Product Family"))
            {
                valid = true;
                break;
            }
        }
		if(!valid)
        {
			return 3;
		}

		// The reference date comes from a fixed literal, not the clock, so the expiry checks give
		// the same answer whenever they run.
		Date today = new SimpleDateFormat("yyyy.MM.dd").parse("2019.10.29");

        if (today.after(licenseExpiry))
        {
            return 4;
        }

        // subscription expired: the result encodes the subscription expiry date
        if (today.after(subscriptionExpiry))
        {
            int extKey = 1000000000;

			int hashCode = 0;

            // Each digit d of the ddMMyyyy text becomes 9 - d and the digits are appended in
            // order, so text starting 3,1 begins 6,8; eight digits stay below 100000000, so adding
            // extKey fits in an int and never gives 0.
            char[] chars = DateUtil.forDate(subscriptionExpiry).format("ddMMyyyy", CultureInfo.getCurrent()).toCharArray();

            for(char c : chars)
                hashCode = hashCode * 10 + (9 - (c - '0'));
     
            result = extKey + hashCode;
            if (result != 0)
                return result;
        }

        // Reached only when every check passed; only here do licensed and instance mark a
        // successful licence.
        licensed = 1;
        instance = this;

		return result;
	}

	public static int getStatus()
    {
		// the edition name is resolved but never used
		switch(0)
        {
			case 0:
            {
				String editionName = "Professional";
				break;
			}
			case 1:
            {
				String editionName = "Enterprise";
				break;
			}
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		String editionName;
		switch(0)
        {
			case 0:
				editionName = "Professional";
				break;
			case 1:
				editionName = "Enterprise";
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		String editionNameCopy = editionName;
		// LICENSED only when a verifier has been stored and its licensed flag is set; otherwise
		// EVALUATION.
		return (((instance == null) || (instance.licensed == 0)) ? 1 : 0) == 0 ? LicenseStatus.LICENSED : LicenseStatus.EVALUATION;
	}

	int readDocument(Document document) throws Exception
    {
		// Data and Signature are the first matching descendants anywhere under the root; the
		// signature is checked before the fields are read, but its code is returned only after
		// they are filled.
		document.getDocumentElement().normalize();
		Element docElement = document.getDocumentElement();
		Element dataElement = getElement(docElement, "Data");
		int result = verifySignature(dataElement, getElement(docElement, "Signature"));
		Element productsElement = getElement(dataElement, "Products");
		NodeList productElements = productsElement.getElementsByTagName("Product");

		products = new String[productElements.getLength()];
		for(int i = 0; i < products.length; ++i)
        {
			// Each product name is the text of the element's first child.
			products[i] = productElements.item(i).getFirstChild().getNodeValue();
		}

		String editionName = getElementValue(dataElement, "EditionType");
		// Only these two edition names are accepted; anything else, including a missing element
		// read as an empty string, throws.
		if("Professional".equals(editionName))
        {
			editionType = 0;
		}
        else if("Enterprise".equals(editionName))
        {
			editionType = 1;
		}
        else
        {
			throw new PleaseReportException("Invalid edition type.");
		}

		serialNumber = getElementValue(dataElement, "SerialNumber");

		subscriptionExpiry = getDateValue(dataElement, "SubscriptionExpiry");
		licenseExpiry = getDateValue(dataElement, "LicenseExpiry");

		return result;
	}

	void readXml(String xml) throws Exception
    {
		// the edition name is resolved but never used
		switch(0)
        {
			case 0:
            {
				String editionName = "Professional";
				break;
			}
			case 1:
            {
				String editionName = "Enterprise";
				break;
			}
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		String editionName;
		switch(0)
        {
			case 0:
				editionName = "Professional";
				break;
			case 1:
				editionName = "Enterprise";
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		// DocumentBuilder.parse(String) treats its argument as a URI, so xml must name a location
		// rather than hold the document text.
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
		readDocument(document);
		String editionNameCopy = editionName;
	}

	private static int verifySignature(Node data, Node signature) throws Exception
    {
		// the edition name is resolved but never used
		switch(0)
        {
			case 0:
            {
				String editionName = "Professional";
				break;
			}
			case 1:
            {
				String editionName = "Enterprise";
				break;
			}
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		String editionName;
		switch(0)
        {
			case 0:
				editionName = "Professional";
				break;
			case 1:
				editionName = "Enterprise";
				break;
			default:
				throw new PleaseReportException("Invalid edition type.");
		}
		// The signed bytes are the UTF-16LE encoding of the Data element re-serialized by
		// serializeNode, not the original file text, so formatting between elements does not
		// affect the check.
		String xml = data != null ? serializeNode(data) : "";

		byte[] buffer = xml.getBytes("UTF-16LE");

		xml = signature != null ? signature.getFirstChild().getNodeValue() : "";

		// The Signature element's text is Base64 decoded into the raw signature bytes.
		byte[] signData = ResourceUtils.decode(xml);

		Signature sig = Signature.getInstance("SHA1withRSA");

		String publicKeyModulus = "0nRuwNEddXwLfXB7pw66G71MS93gW8mNzJ7vuh3Sf4VAEOBfpxtHLCotymv1PoeukxYe31K441Ivq0Pkvx1yZZG4O1KCv3Omdbs7uqzUB4xXHlOub4VsTODzDJ5MWHqlRCB1HHcGjlyT2sVGiovLt0Grvqw5+QXBuinoBY0suX0=";
		String exponent = "AQAB";
		PublicKey publicKey = createPublicKey(publicKeyModulus, exponent);
		sig.initVerify(publicKey);
		sig.update(buffer);
		// A mismatch returns 2; a match returns 0.
		if(!sig.verify(signData))
        {
			return 2;
		}
		String editionNameCopy = editionName;
		return 0;
	}

	/**
	 * Tries the path as given, then the same name under the directory of LicenseVerifier's own
	 * class, then under clazz's directory; the first existing file is opened, and if none exists
	 * it throws.
	 */
	private InputStream openLicense(String fileName, Class clazz) throws FileNotFoundException
    {
		// inspect the given path
		File licFile = new File(fileName);
		if(licFile.exists())
        {
			return ResourceUtils.openFile(licFile);
		}
		// inspect LicenseVerifier.class location
		String directory = ResourceUtils.getClassDirectory(getClass());
		licFile = new File(directory, fileName);
		if(licFile.exists())
        {
			return ResourceUtils.openFile(licFile);
		}
		// inspect component class location
		directory = ResourceUtils.getClassDirectory(clazz);
		licFile = new File(directory, fileName);
		if(licFile.exists())
        {
			return ResourceUtils.openFile(licFile);
		}
		throw new PleaseReportException("Cannot find license '" + fileName + "'.");
	}

	/**
	 * Synchronized and loaded at most once; if parsing or the signature step throws, blackList
	 * stays null and the next call tries again, and the stream is closed either way.
	 */
	private static synchronized void loadBlackList() throws Exception
    {
		if(blackList != null)
        {
			return;
		}
		InputStream blackListStream = BlackListXml.getBlackListStream();
		if(blackListStream == null)
        {
			throw new PleaseReportException("Cannot find black listed licenses resource. Please report this error to Aspose.");
		}
		try
        {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(blackListStream);
			Element documentElement = document.getDocumentElement();
			Element dataElement = getElement(documentElement, "Data");
			verifySignature(dataElement, getElement(documentElement, "Signature"));
			blackList = new ArrayList<String>();
			// Each SN element's text becomes one blacklisted serial number.
			NodeList nodeList = dataElement.getElementsByTagName("SN");
			for(int i = 0; i < nodeList.getLength(); ++i)
            {
				blackList.add(nodeList.item(i).getFirstChild().getNodeValue());
			}
		}
        finally
        {
			blackListStream.close();
		}
		
	}

	private static String getElementValue(Element el, String name)
    {
		el = getElement(el, name);
		// Returns the first matching descendant's text, or an empty string when the element is
		// missing.
		return el != null ? el.getFirstChild().getNodeValue() : "";
	}

	private static Date getDateValue(Element el, String name) throws ParseException
    {
		el = getElement(el, name);
		String value = el != null ? el.getFirstChild().getNodeValue() : "";
		if(!"".equals(value))
        {
			// Parsed as yyyyMMdd; missing or empty values fall back to MAX_DATE_MILLIS.
			return new SimpleDateFormat("yyyyMMdd").parse(value);
		}
		else
        {
			return new Date(MAX_DATE_MILLIS);
		}
	}

	private static Element getElement(Element el, String name)
    {
		NodeList nodes = el.getElementsByTagName(name);
		// Searches all descendants, not just direct children, and takes the first match in
		// document order.
		return (nodes.getLength() > 0) ? (Element) nodes.item(0) : null;
	}

	/**
	 * Writes element tags without attributes; a lone text child is escaped for &, < and >, while
	 * with several children only nested elements are written, so whitespace between elements is
	 * dropped.
	 */
	private static String serializeNode(Node node)
    {
		String xml = "";
		if(node.getNodeType() == Node.ELEMENT_NODE)
        {
			xml = xml + "<" + node.getNodeName() + ">";

			NodeList children = node.getChildNodes();
			if(children.getLength() == 1 && children.item(0).getNodeType() == Node.TEXT_NODE)
            {
				String text = children.item(0).getNodeValue();
				text = text.replace("&", "&amp;");
				text = text.replace("<", "&lt;");
				text = text.replace(">", "&gt;");
				xml = xml + text;
			} else
            {
				for(int i = 0; i < children.getLength(); ++i)
                {
					xml = xml + serializeNode(children.item(i));
				}
			}

			xml = xml + "</" + node.getNodeName() + ">";
		}

		return xml;
	}

	private static PublicKey createPublicKey(String modulusText, String exponentText) throws Exception
    {
		byte[] modulusBuf = ResourceUtils.decode(modulusText);
		byte[] exponentBuf = ResourceUtils.decode(exponentText);

		// trim leading zero bytes
		modulusBuf = stripLeadingZeros(modulusBuf);
		exponentBuf = stripLeadingZeros(exponentBuf);

		// Signum 1 makes both values positive whatever their top bit.
		BigInteger modulus = new BigInteger(1, modulusBuf);
		BigInteger exponent = new BigInteger(1, exponentBuf);

		RSAPublicKeySpec publicKeySpecs = new RSAPublicKeySpec(modulus, exponent);
		KeyFactory factory = KeyFactory.getInstance("RSA");
		return factory.generatePublic(publicKeySpecs);
	}

	/**
	 * For example, bytes 0,0,5,7 end the loop with numLeadingZeros 1, incremented to 2, giving
	 * 5,7; no zero prefix leaves -1, becoming 0, and returns the same array; all zeros give an
	 * empty array.
	 */
	private static byte[] stripLeadingZeros(byte[] src)
    {
		int numLeadingZeros = -1;
		for(int i = 0; i < src.length; ++i)
        {
			if(src[i] == 0)
            {
				numLeadingZeros = i;
			} else
            {
				break;
			}
		}
		++numLeadingZeros;

		if(numLeadingZeros > 0)
        {
			byte[] tmp = new byte[src.length - numLeadingZeros];
			System.arraycopy(src, numLeadingZeros, tmp, 0, tmp.length);
			src = tmp;
		}

		return src;
	}

}
