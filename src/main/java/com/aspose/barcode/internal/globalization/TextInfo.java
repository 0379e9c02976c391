package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.CharHelper;

/** 
  
 Defines writing system specific properties such as casing, for example, ToUpper(Char) and ToUpper(String).
*/
public class TextInfo
{
    /** 
     Table data for a TextInfo, including the list separator character.
    */
    public static class CasingTable
    {
        private int codePoint;

        private int upper;

        private int lower;

        private int title;

        /** 
         Gets the character that separates list items, for example, a comma.
        */
        private char separator;

        public CasingTable(int codePoint, int upper, int lower, int title, char separator)
        {
            this.codePoint = codePoint;
            this.upper = upper;
            this.lower = lower;
            this.title = title;
            this.separator = separator;
        }
    }

    /** 
     Stores the string that separates items in a list, for example, a comma followed by a space.
    */
    private String listSeparator;

    /** 
     Stores the specified name of the culture for which this instance was constructed.
    */
    private String cultureName;

    private int ansiCodePage;
    private boolean flag;

    /** 
     Stores the language culture identifier, or locale ID (LCID), of the culture that this instance was constructed for.
    */
    private int lcid;

    /** 
     Stores extensible culture data for this instance.
    */
    private CultureData culture;

    /** 
     Indicates whether the culture uses the dotted and dotless I casing rules.
    */
    private boolean isTurkish;

    /** 
     Stores separator information, corresponding to the culture that this instance was constructed for.
    */
    private CasingTable casingTable;

    TextInfo(CultureData data, int lcid, CasingTable casingTable)
    {
        // A null casingTable is reported before a null data.
        if (casingTable == null)
        {
            throw new ArgumentNullException("data");
        }
        if (data == null)
        {
            throw new ArgumentNullException("CultureInfo");
        }
        this.lcid = lcid;
        this.culture = data;
        this.casingTable = casingTable;
        switch (data.getCultureId())
        {
            case 0x1f:

            case 0x2c:

                isTurkish = true;
                break;
            default:
                break;
        }
    }

    /**
     * Used by clone: culture and casingTable references are shared. The lazy list separator and
     * culture name are computed here so that the copy holds them.
     */
    private TextInfo(TextInfo param0)
    {
        lcid = param0.lcid;
        ansiCodePage = param0.ansiCodePage;
        flag = param0.flag;
        listSeparator = param0.getListSeparator();
        cultureName = param0.getCultureName();
        culture = param0.culture;
        isTurkish = param0.isTurkish;
        casingTable = param0.casingTable;
    }

    /** 
     Gets the language culture identifier for this instance.
    */
    public int getLcid()
    {
        return lcid;
    }

    /** 
     Gets the string that separates items in a list, for example, a comma followed by a space.
    */
    public String getListSeparator()
    {
        if (listSeparator == null)
        {
            // Built lazily from the table's single separator char, so the result is always one
            // character long.
            listSeparator = Character.toString(casingTable.separator);
        }
        return listSeparator;
    }

    /** 
     Gets the name of the culture for which the current System.Globalization.TextInfo object is created.
    */
    public String getCultureName()
    {
        if (cultureName == null)
        {
            cultureName = culture.getName();
        }
        return cultureName;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        com.aspose.barcode.internal.globalization.TextInfo other = ((com.aspose.barcode.internal.globalization.TextInfo)obj);
        if (lcid != other.lcid)
        {
            return false;
        }
        // Equal only with the same lcid and equal culture data; casing table and list separator
        // are not compared.
        if (culture != null?!culture.equals(other.culture):other.culture != null)
        {
            return false;
        }
        return true;
    }

    /** 
     Generates a hash code for the present instance. The hash code is derived from the language culture identifier of this instance.
    */
    @Override
    public int hashCode()
    {
        // Consistent with equals, because equal instances always share lcid.
        return lcid;
    }

    /** 
     Returns a string that represents this TextInfo. The returned string contains the System.Globalization.TextInfo.Lcid value.
    */
    @Override
    public String toString()
    {
        return "TextInfo - " + lcid;
    }

    /** 
     Gets this a lowercase version of the specified character. 
     The character to convert to lowercase. 
     The equivalent of charValue that is converted to lowercase, 
     if charValue is uppercase. 
     Otherwise, charValue returned unchanged.
    */
    public char toLower(char str)
    {
        // Chars below 0x40 and from 0x61 to 0x7F contain no uppercase ASCII letter, so they return
        // unchanged.
        if (str < 0x40 || (0x60 < str && str < 0x80))
        {
            return str;
        }
        // optimization
        if ((0x41 <= str && str <= 0x5a) && (!isTurkish || str != 'I'))
        {
            // ASCII capitals map by adding 0x20, for example 'A' 0x41 becomes 'a' 0x61. In Turkish
            // cultures 'I' is left for the switch below.
            return (char)(str + 0x20);
        }
        // Without culture data, or for culture id 0x7f, only the invariant mapping applies and the
        // special cases are skipped.
        if (this.culture == null || this.culture.getCultureId() == 0x7f)
        {
            return CharHelper.toLowerInvariant(str);
        }
        switch (str)
        {
            case 0x130:
                return 'i';

            case 0x49:

                if (isTurkish)
                {
                    return 'ı';
                }
                break;
            case 0x1c5:
                return (char)0x1c6;

            case 0x1c8:
                return (char)0x1c9;

            case 0x1cb:
                return (char)0x1cc;

            case 0x1f2:
                return (char)0x1f3;

            case 0x3d2:
                return (char)0x3c5;

            case 0x3d3:
                return (char)0x3cd;

            case 0x3d4:
                return (char)0x3cb;

            default:
                break;
        }
        // optimization for invariant culture
        return CharHelper.toLowerInvariant(str);
    }

    /** 
     Converts the specified string to lowercase.
    */
    public String toLower(String str)
    {
        // Each UTF-16 char is mapped on its own, so the output length always equals the input
        // length. A null str throws.
        StringBuilder result = new StringBuilder();
        for (char item:str.toCharArray())
        {
            result.append(toLower(item));
        }
        return result.toString();
    }

    /** 
     Converts the specified character to uppercase.
    */
    public char toUpper(char ch)
    {
        // Nothing below 0x60 is a lowercase ASCII letter, so it returns unchanged.
        if (ch < 0x60)
        {
            return ch;
        }
        // optimization
        if ((0x61 <= ch && ch <= 0x7a) && (!isTurkish || ch != 'i'))
        {
            // ASCII small letters map by subtracting 0x20, for example 'a' 0x61 becomes 'A' 0x41.
            // In Turkish cultures 'i' goes to the switch.
            return (char)(ch - 0x20);
        }
        // Same invariant shortcut as toLower; 127 is 0x7f.
        if (this.culture == null || this.culture.getCultureId() == 127)
        {
            return CharHelper.toUpperInvariant(ch);
        }
        // special cases

        switch (ch)
        {
        // latin
            case (char)0x69:
                // In Turkish cultures small i uppercases to capital dotted I; otherwise it falls
                // through to the invariant mapping.
                if (isTurkish)
                {
                    return 'İ';
                }
                break;
            case (char)0x131:
                return 'I';
        // greek
            case (char)0x390:
                return (char)0x3AA;

            case (char)0x3B0:
                return 0x3AB;

            case (char)0x3D0:
                return (char)0x392;

            case (char)0x3D1:
                return (char)0x398;

            case (char)0x3D5:
                return (char)0x3A6;

            case (char)0x3D6:
                return (char)0x3A0;

            case (char)0x3F0:
                return (char)0x39A;

            case (char)0x3F1:
                return (char)0x3A1;

            case (char)0x1C5:
                return (char)0x1C4;

            case (char)0x1C8:
                return (char)0x1C7;

            case (char)0x1CB:
                return (char)0x1CA;

            case (char)0x1F2:
                return (char)0x1F1;

            default:
                break;
        }
        // optimization for invariant culture
        return CharHelper.toUpperInvariant(ch);
    }

    @Override
    public Object clone()
    {
        // A shallow copy made through the private copy constructor.
        return new com.aspose.barcode.internal.globalization.TextInfo(this);
    }
}
