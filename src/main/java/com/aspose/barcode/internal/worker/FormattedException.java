/*
 * Exception whose message is looked up by error code in ErrorMessages and filled in with
 * caller-set arguments. At class load, a list of regex rewrites turns printf-style placeholders
 * such as %1!s! into java.util.Formatter syntax such as %1$s. getMessage applies the rewrites in
 * order, then formats the result with the default locale and getArguments. Constructors without an
 * explicit code take it from PointerMarshal.getLastError at construction time.
 */
package com.aspose.barcode.internal.worker;

import com.aspose.barcode.internal.interop.ExternalComponentException;
import com.aspose.barcode.internal.interop.PointerMarshal;
import com.aspose.barcode.internal.resources.ErrorMessages;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class FormattedException extends ExternalComponentException
{
    /**
     * errorCode selects the message template that getMessage formats.
     */
    private final int errorCode;
    private Object[] arguments;
    private static List<Replacement> replacements = null;
    
    static 
    {
        // Rewrites printf-like placeholders of the message templates into java.util.Formatter syntax
        replacements = Replacement.parse(
        		"(\\%\\d+)(!s!|!hs!)", "$1\\$s",
    			"(\\%\\d+)(!lx!)", "$1\\$x",
    			"(\\%\\d+)(!d!|!ld!)", "$1\\$d",
    			"(\\%\\d+)(]|\\))", "$1\\$s$2",
    			"(\\%\\d+)(\\s|,|\\.)", "$1\\$s$2",
    			"(\\%)(wZ)", "$1s",
    			"(0x)(\\%\\d+)(!)(\\d+)(lx!|x!)", "$1$2\\$$4X",
    			"(\\%\\d+)[^d^s^x^]^\\)\\w]", "$1\\$s");
    }

    public FormattedException() 
    {
        this(PointerMarshal.getLastError());
    }

    public FormattedException(final int errorCode) 
    {
		this.errorCode = errorCode;
    }
    
    public FormattedException(String message)
    {
    	this(PointerMarshal.getLastError(), message);
    }

    public FormattedException(final int errorCode, final String message) 
    {
        super(message);
        this.errorCode = errorCode;
    }

    public FormattedException(final String message, final Throwable cause) 
    {
        super(message, cause);
		this.errorCode = PointerMarshal.getLastError();
    }

    @Override
    public String getMessage() 
    {
		// The message given to a constructor is not used here; the text always comes from
		// ErrorMessages for errorCode.
		return format(ErrorMessages.getMessage(this.errorCode));
    }

    public int getErrorCode() 
    {
        return this.errorCode;
    }
    
    public void setArguments(Object...args)
    {
        this.arguments = args;
    }

    public Object[] getArguments() 
    {
        if (this.arguments == null)
        {
            // Replaced lazily with an empty array so Formatter always receives a non-null array. A
            // template with placeholders and no arguments then throws
            // MissingFormatArgumentException.
            this.arguments = new Object[] {};
        }

        return this.arguments;
    }

    String applyReplacements(String str) 
    {
    	String result = str;
    	
        // Rules run in list order, each over the output of the previous one. For example, "%1!d!"
        // matches the third rule and becomes "%1$d", and the later rules leave it unchanged.
        for (final Replacement replacement : FormattedException.replacements)
        {
            result = result.replaceAll(replacement.getPattern(), replacement.getReplacement());
        }
        
        return result;
    }

    String format(final String template) 
    {
    	String templateStr = applyReplacements(template);
        StringBuilder builder = new StringBuilder();
        Formatter formatter = new Formatter(builder);
        // Numbers are formatted for the JVM default locale, so the same code and arguments can
        // render differently between machines.
        formatter.format(Locale.getDefault(), templateStr, getArguments());
        formatter.close();
        System.out.println("result string = " + builder.toString());
        return builder.toString();
    }	

    /**
     * One regex rule. The replacement string follows String.replaceAll syntax, where $1 inserts
     * the first group and \$ inserts a literal dollar sign.
     */
    static class Replacement
    {
        String pattern;
        String replacement;

        /**
         * Reads the varargs as pattern and replacement pairs: indexes 0 and 1 form the first rule,
         * 2 and 3 the second. An odd count throws ArrayIndexOutOfBoundsException on the last
         * pattern.
         */
        static List<Replacement> parse(String... patterns) 
        {
            final List<Replacement> replacements = new ArrayList<Replacement>();
        	String pattern = "";
        	String replacement = "";
        	
    		for (int i = 0; i < patterns.length; i += 2)
    		{
    			pattern = patterns[i];
    			replacement = patterns[i + 1];
    			replacements.add(new Replacement(pattern, replacement));
    		}

            return replacements;
        }
        
        Replacement(String pattern, String replacement)
        {
        	this.pattern = pattern;
        	this.replacement = replacement;
        }
        
        public String getPattern()
        {
        	return this.pattern;
        }
        
        public String getReplacement()
        {
        	return this.replacement;
        }
    }

}
