/*
 * Reads the JVM's system properties once, when the class is first loaded, into static final
 * strings, and derives platform flags from the lowercased operating system name. A missing
 * property becomes an empty string, so the flags built from it are simply false rather than
 * failing.
 */
package com.aspose.barcode.internal.platform;

import java.util.Locale;

/**
 * Facts about the running system, read once from the Java system properties.
 */
public final class SystemInfo {
    public static final String osName = property("os.name");
    public static final String osVersion = property("os.version");
    public static final String osArch = property("os.arch");
    public static final String userHome = property("user.home");
    public static final String userName = property("user.name");
    public static final String newLine = System.lineSeparator();

    /**
     * Must stay above the flags that read it, since static fields are initialized in textual
     * order; Locale.ROOT keeps the lowercasing independent of the default locale.
     */
    private static final String NAME = osName.toLowerCase(Locale.ROOT);

    /**
     * Android is recognised by its VM name or vendor rather than by os.name.
     */
    public static final boolean isAndroid = property("java.vm.name").toLowerCase(Locale.ROOT).contains("dalvik")
            || property("java.vendor").toLowerCase(Locale.ROOT).contains("android");
    public static final boolean isWindows = NAME.startsWith("windows");
    public static final boolean isMacOs = NAME.startsWith("mac");
    public static final boolean isIos = NAME.startsWith("ios") || NAME.startsWith("iphone");
    /** Linux and the other Unix systems, except Android. */
    public static final boolean isUnix = !isAndroid && (NAME.contains("linux") || NAME.contains("nix") || NAME.contains("nux")
            || NAME.contains("aix") || NAME.contains("sunos") || NAME.contains("bsd"));

    /**
     * Each version flag needs the whole name to match, so "windows 10" sets isWindows but none of
     * these, while "Windows Server 2012 R2" becomes "windows server 2012 r2" and sets isWin2012.
     */
    public static final boolean isWin95 = NAME.equals("windows 95");
    public static final boolean isWin98 = NAME.equals("windows 98");
    public static final boolean isWinMe = NAME.equals("windows me");
    public static final boolean isWinCe = NAME.equals("windows ce");
    public static final boolean isWinNt = NAME.equals("windows nt");
    public static final boolean isWin2000 = NAME.equals("windows 2000");
    public static final boolean isWinXp = NAME.equals("windows xp");
    public static final boolean isWin2003 = NAME.equals("windows 2003") || NAME.equals("windows server 2003");
    public static final boolean isWinVista = NAME.equals("windows vista");
    public static final boolean isWin2008 = NAME.equals("windows server 2008");
    public static final boolean isWin2008R2 = NAME.equals("windows server 2008 r2");
    public static final boolean isWin7 = NAME.equals("windows 7");
    public static final boolean isWin8 = NAME.equals("windows 8");
    public static final boolean isWin81 = NAME.equals("windows 8.1");
    public static final boolean isWin2012 = NAME.equals("windows server 2012") || NAME.equals("windows server 2012 r2");

    private SystemInfo() {
    }

    /**
     * Turns an unset property into "" so the toLowerCase calls above never receive null.
     */
    private static String property(String name) {
        String value = System.getProperty(name);
        return value != null ? value : "";
    }
}
