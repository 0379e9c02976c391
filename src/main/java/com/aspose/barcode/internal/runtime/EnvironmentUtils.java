package com.aspose.barcode.internal.runtime;


import com.aspose.barcode.internal.collections.Hashtable;
import com.aspose.barcode.internal.collections.IDictionary;
import com.aspose.barcode.internal.encoding.DecodedText;
import com.aspose.barcode.internal.fileio.DirectoryHelper;
import com.aspose.barcode.internal.fileio.EntryEnumerator;
import com.aspose.barcode.internal.fileio.FileException;
import com.aspose.barcode.internal.fileio.FileNotFoundError;
import com.aspose.barcode.internal.fileio.FileOps;
import com.aspose.barcode.internal.fileio.PathHelper;
import com.aspose.barcode.internal.collections.ItemList;
import com.aspose.barcode.internal.platform.SystemInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class EnvironmentUtils {
    private static int cachedValue;
    private static Hashtable environmentCache = null;
    private static Hashtable defaultValues = new Hashtable();

    static {
        EnvironmentUtils.cachedValue = 0;
    }

    public static int processorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String[] getCommandLineArgs() {
        if (System.getProperty("sun.java.command") == null) {
            return new String[0];
        }
        return StringUtil.splitArgs(System.getProperty("sun.java.command"));
    }

    public static String buildCommandLine() {
        DecodedText sb = new DecodedText();
        for (String value : getCommandLineArgs()) {
            boolean quoted = false;
            String backSlashQuote = "";
            String arg = value;
            for (int j = 0; j < arg.length(); ++j) {
                if (backSlashQuote.length() == 0 && CharHelper.isWhiteSpace(arg.charAt(j))) {
                    backSlashQuote = "\"";
                } else if (arg.charAt(j) == '\"') {
                    quoted = true;
                }
            }
            if (quoted && backSlashQuote.length() != 0) {
                arg = StringUtil.replace(arg, "\"", "\\\"");
            }
            sb.appendFormat("{0}{1}{0} ", new Object[]{backSlashQuote, arg});
        }
        if (sb.getLength() > 0) {
            sb.setLength(sb.getLength() - 1);
        }
        return sb.toString();
    }

    public static String getRuntimeInfo() {
        return DirectoryHelper.getCurrentDirectory();
    }

    public static void fail(String message) {
        throw new NotImplementedException();
    }

    public static int getCachedValue() {
        return EnvironmentUtils.cachedValue;
    }

    public static void setCachedValue(final int value) {
        EnvironmentUtils.cachedValue = value;
    }

    public static boolean isSupported() {
        throw new NotImplementedException();
    }

    public static String getHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ex) {
            throw new SystemException(ex.getMessage(), ex);
        }
    }

    public static String getNewLine() {
        return newLine;
    }

    public static String newLine = SystemInfo.newLine;

    public static boolean isWindows = SystemInfo.isWindows;

    public static OperatingSystem getOperatingSystem() {
        final String type = SystemInfo.osName;
        final String version = SystemInfo.osVersion;
        final String platform = SystemInfo.osArch;
        if (SystemInfo.isWindows) {
            if (SystemInfo.isWin95) {
                return createOperatingSystem(1, 4, 0, platform);
            }
            if (SystemInfo.isWin98) {
                return createOperatingSystem(1, 4, 10, platform);
            }
            if (SystemInfo.isWinMe) {
                return createOperatingSystem(1, 4, 90, platform);
            }
            if (SystemInfo.isWinCe) {
                return createOperatingSystem(3, 3, 0, platform);
            }
            if (SystemInfo.isWinNt) {
                if (version.equals("4.0")) {
                    return createOperatingSystem(2, 4, 0, platform);
                }
                return createOperatingSystem(2, 3, 51, platform);
            } else if (SystemInfo.isWinXp) {
                return createOperatingSystem(2, 5, 1, platform);
            } else if (SystemInfo.isWinVista) {
                return createOperatingSystem(2, 6, 0, platform);
            } else if (SystemInfo.isWin7) {
                return createOperatingSystem(2, 6, 1, platform);
            } else if (SystemInfo.isWin8) {
                return createOperatingSystem(2, 6, 2, platform);
            } else if (SystemInfo.isWin81) {
                return createOperatingSystem(2, 6, 3, platform);
            } else if (SystemInfo.isWin2000) {
                return createOperatingSystem(2, 5, 0, platform);
            } else if (SystemInfo.isWin2003) {
                return createOperatingSystem(2, 5, 2, platform);
            } else if (SystemInfo.isWin2008) {
                return createOperatingSystem(2, 6, 0, platform);
            } else if (SystemInfo.isWin2008R2) {
                return createOperatingSystem(2, 6, 1, platform);
            } else if (SystemInfo.isWin2012) {
                return createOperatingSystem(2, 6, 2, platform);
            } else {
                return createOperatingSystem(2, parseVersion(version), platform);
            }
        } else {
            if (SystemInfo.isMacOs) {
                return createOperatingSystem(6, parseVersion(version), platform);
            }
            if (SystemInfo.isUnix) {
                return createOperatingSystem(4, parseVersion(version), platform);
            }
            if (SystemInfo.isIos) {
                return createOperatingSystem(7, parseVersion(version), platform);
            }
            if (SystemInfo.isAndroid) {
                return createOperatingSystem(8, parseVersion(version), platform);
            }
            throw new InvalidOperationException(StringUtil.format("Unrecognized OS: {0}, {1}, {2}", new Object[]{type, version, platform}));
        }
    }

    private static Version parseVersion(final String platformVersion) {
        final String text = platformVersion.trim() + '.';
        final ItemList<String> list = new ItemList<String>();
        String currentPart = StringUtil.empty;
        final char[] charArray;
        final int length = (charArray = text.toCharArray()).length;
        int i = 0;
        while (i < length) {
            final char digit = charArray[i];
            if (digit != ' ') {
                // A separator only closes a part that already has content
                if (digit != '.' && digit != '-' || StringUtil.isNullOrEmpty(currentPart)) {
                    if (list.size() != 0 || Character.isDigit(digit)) {
                        currentPart += digit;
                    }
                } else {
                    list.add(currentPart);
                    currentPart = StringUtil.empty;
                }
                ++i;
            } else {
                break;
            }
        }
        final int[] numericPart = {0, 0, 0, 0};
        int max = list.size();
        if (max > 4) {
            max = 4;
        }
        for (int j = 0; j < max; ++j) {
            numericPart[j] = parseVersionPart(list.get(j));
        }
        switch (max) {
            case 1:
            case 2: {
                return new Version(numericPart[0], numericPart[1]);
            }
            case 3: {
                return new Version(numericPart[0], numericPart[1], numericPart[2]);
            }
            case 4: {
                return new Version(numericPart[0], numericPart[1], numericPart[2], numericPart[3]);
            }
            default: {
                return new Version(0, 0);
            }
        }
    }

    private static int parseVersionPart(final String versionPart) {
        final int[] r = {0};
        Int32Helper.tryParse(versionPart, r);
        return r[0];
    }

    private static OperatingSystem createOperatingSystem(final int platform, final Version version, final String servicePack) {
        return new OperatingSystem(platform, version, servicePack);
    }

    private static OperatingSystem createOperatingSystem(final int platform, final int major, final int minor, final String info) {
        return createOperatingSystem(platform, new Version(major, minor), info);
    }

    public static String getStackTraceText() {
        final StringBuilder strBuilder = new StringBuilder();
        final StackTraceElement[] stackTrace = new SystemException().getStackTrace();
        for (final StackTraceElement element : stackTrace) {
            strBuilder.append(element.toString());
            strBuilder.append(getNewLine());
        }
        return strBuilder.toString();
    }

    public static String getSystemDirectory() {
        return getSpecialFolderPath(37);
    }

    public static int getDefaultCode() {
        return 0;
    }

    public static String getMachineName() {
        return getHostName();
    }

    public static boolean isEnabledFlag() {
        return false;
    }

    public static String getHomeDirectory() {
        return SystemInfo.userHome;
    }

    public static Version getUnsupportedVersion() {
        throw new NotImplementedException();
    }

    public static void exit(int status) {
        System.exit(status);
    }

    private static Hashtable loadEnvironment() {
        if (EnvironmentUtils.environmentCache == null) {
            Process osProcess = null;
            final Runtime myRuntime = Runtime.getRuntime();
            final String operatingSystem = System.getProperty("os.name").toLowerCase();
            BufferedReader in;
            EnvironmentUtils.environmentCache = new Hashtable();
            try {
                if (operatingSystem.contains("windows 9")) {
                    osProcess = myRuntime.exec("command.com /c set");
                } else if (operatingSystem.contains("nt") || operatingSystem.contains("windows")) {
                    osProcess = myRuntime.exec("cmd.exe /c set");
                } else {
                    osProcess = myRuntime.exec("env");
                }
                in = new BufferedReader(new InputStreamReader(osProcess.getInputStream()));
                String row;
                while ((row = in.readLine()) != null) {
                    final int position = row.indexOf('=');
                    if (position < 0) {
                        continue;
                    }
                    final String name = row.substring(0, position);
                    final String value = row.substring(position + 1);
                    EnvironmentUtils.environmentCache.setItem(name.toLowerCase(), value);
                }
            } catch (IOException e) {
                throw new FileException(e.getMessage(), e);
            }
        }
        return EnvironmentUtils.environmentCache;
    }

    public static IDictionary getEnvironment() {
        return loadEnvironment();
    }

    public static String getSpecialFolderPath(final int folder) {
        String path = null;
        if (EnvironmentUtils.isWindows) {
            path = getWindowsSpecialFolder(folder);
        } else {
            path = getLinuxSpecialFolder(folder);
        }
        return path;
    }

    private static String resolveUserDir(String configHome, String home, String envVarName, String subDir) {
        String value = getEnvironmentVariable(envVarName);
        if (value != null && !StringUtil.areEqual(value, StringUtil.empty)) {
            return value;
        }
        String configFile = PathHelper.combine(configHome, "user-dirs.dirs");
        if (!FileOps.fileExists(configFile)) {
            return PathHelper.combine(home, subDir);
        }
        try {
            EntryEnumerator reader = new EntryEnumerator(configFile);
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Format: XDG_DESKTOP_DIR="$HOME/Desktop"
                    line = StringUtil.trim(line);
                    int equalsIdx = StringUtil.indexOf(line, '=');
                    if (equalsIdx > 8
                            && StringUtil.areEqual(StringUtil.substring(line, 0, equalsIdx), envVarName)) {
                        String raw = StringUtil.substringFrom(line, equalsIdx + 1);
                        // Strip surrounding quotes
                        raw = StringUtil.trimChars(raw, new char[] {'"'});
                        boolean needsHome = false;
                        if (StringUtil.startsWith(raw, "$HOME/")) {
                            needsHome = true;
                            raw = StringUtil.substringFrom(raw, 6);
                        } else if (!StringUtil.startsWith(raw, "/")) {
                            needsHome = true;
                        }
                        if (needsHome) {
                            raw = PathHelper.combine(home, raw);
                        }
                        return raw;
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } catch (FileNotFoundError ex) {
            // Fall through to default.
        }
        return PathHelper.combine(home, subDir);
    }

    private static String getLinuxSpecialFolder(int folder) {
        String home = SystemInfo.userHome;
        String localShare = PathHelper.combine(PathHelper.combine(home, ".local"), "share");
        String config = PathHelper.combine(home, ".config");
        boolean isMac = SystemInfo.isIos || SystemInfo.isMacOs;

        switch (folder) {
            case 38: // ProgramFiles
                if (isMac) {
                    return "/Applications";
                }
                return StringUtil.empty;
            case 43: // CommonProgramFiles
                return StringUtil.empty;
            case 26: // ApplicationData
                return config;
            case 16: // DesktopDirectory
            case 0: // Desktop
                return resolveUserDir(config, home, "XDG_DESKTOP_DIR", "Desktop");
            case 21: // Templates
                return resolveUserDir(config, home, "XDG_TEMPLATES_DIR", "Templates");
            case 28: // LocalApplicationData
                return localShare;
            case 5: // Personal / MyDocuments
                return home;
            case 39: // MyPictures
                if (isMac) {
                    return PathHelper.combine(home, "Pictures");
                }
                return resolveUserDir(config, home, "XDG_PICTURES_DIR", "Pictures");
            case 13: // MyMusic
                if (isMac) {
                    return PathHelper.combine(home, "Music");
                }
                return resolveUserDir(config, home, "XDG_MUSIC_DIR", "Music");
            case 6: // Favorites
                if (isMac) {
                    return PathHelper.combine(PathHelper.combine(home, "Library"), "Favorites");
                }
                return StringUtil.empty;
            case 37: // System
                return StringUtil.empty;
            case 35: // CommonApplicationData
                return "/usr/share";
            case 7: // Startup
                return StringUtil.empty;
            case 32: // InternetCache
                if (isMac) {
                    return PathHelper.combine(PathHelper.combine(home, "Library"), "Caches");
                }
                return StringUtil.empty;
            case 11: // StartMenu
                return StringUtil.empty;
            case 9: // SendTo
                return StringUtil.empty;
            case 8: // Recent
                return StringUtil.empty;
            case 17: // MyComputer
                return StringUtil.empty;
            case 33: // Cookies
                return StringUtil.empty;
            case 34: // History
                return StringUtil.empty;
            case 2: // Programs
                return StringUtil.empty;
            default:
                return "";
        }
    }

    private static String runCommand(String command) {
        try {
            Process process = Runtime.getRuntime().exec(command);
            process.waitFor();
            InputStream in = process.getInputStream();
            byte[] c = new byte[in.available()];
            in.read(c);
            String out = new String(c);
            in.close();
            String[] result = out.split("\\s\\s+");
            if (result.length == 0) {
                return "";
            }
            String[] fResult = result[result.length - 1].split("\\t");
            if (fResult.length == 0) {
                return "";
            }
            return fResult[fResult.length - 1];
        } catch (Exception ex) {
            return ex.getMessage();
        }
    }

    private static String getWindowsSpecialFolder(final int folder) {
        final String userFolders = "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v ";

        switch (folder) {
            case 26: // ApplicationData
                return runCommand(userFolders + "AppData");
            case 28: // LocalApplicationData
                return runCommand(userFolders + "\"Local AppData\"");
            case 35: // CommonApplicationData
                return runCommand("reg query \"HKLM\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Common AppData\"");
            case 0: // Desktop
            case 16: // DesktopDirectory
                return runCommand(userFolders + "Desktop");
            case 39: // MyPictures
                return runCommand(userFolders + "\"My Pictures\"");
            case 13: // MyMusic
                return runCommand(userFolders + "\"My Music\"");
            case 37: // System
                return PathHelper.combine(getEnvironmentVariable("SystemRoot"), "System32");
            case 38: // ProgramFiles
                return getEnvironmentVariable("ProgramFiles");
            case 43: // CommonProgramFiles
                return getEnvironmentVariable("CommonProgramFiles");
            case 21: // Templates
                return runCommand(userFolders + "Templates");
            case 2: // Programs
                return runCommand(userFolders + "Programs");
            case 7: // Startup
                return runCommand(userFolders + "Startup");
            case 11: // StartMenu
                return runCommand(userFolders + "\"Start Menu\"");
            case 9: // SendTo
                return runCommand(userFolders + "SendTo");
            case 17: // MyComputer
                return "";
            case 8: // Recent
                return runCommand(userFolders + "Recent");
            case 33: // Cookies
                return runCommand(userFolders + "Cookies");
            case 34: // History
                return runCommand(userFolders + "History");
            case 32: // InternetCache
                return runCommand(userFolders + "Cache");
            case 6: // Favorites
                return runCommand(userFolders + "Favorites");
            case 5: // Personal / MyDocuments
                return runCommand(userFolders + "Personal");
            default:
                return "";
        }
    }

    public static String getEnvironmentVariable(final String name) {
        return (String) loadEnvironment().getItem(name.toLowerCase());
    }

    public static void setEnvironmentVariable(final String variable, final String value) {
        if (variable == null) {
            throw new ArgumentNullException("variable");
        }
        if (value == null) {
            throw new ArgumentNullException("value");
        }
        if (StringUtil.areEqual(variable, StringUtil.empty)) {
            throw new ArgumentException("String cannot be of zero length.", "variable");
        }
        if (StringUtil.indexOf(variable, '=') != -1) {
            throw new ArgumentException("Environment variable name cannot contain an equal character.", "variable");
        }
        if (variable.charAt(0) == '\u0000') {
            throw new ArgumentException("The first char in the string is the null character.", "variable");
        }
        final String key = variable.toLowerCase();
        if (loadEnvironment().containsKey(key)) {
            loadEnvironment().setItem(key, value);
        } else {
            loadEnvironment().add(key, value);
        }
    }

    public final static class SpecialFolder extends EnumBase {
        public static final int applicationData = 26;
        public static final int commonApplicationData = 35;
        public static final int localApplicationData = 28;
        public static final int cookies = 33;
        public static final int desktop = 0;
        public static final int favorites = 6;
        public static final int history = 34;
        public static final int internetCache = 32;
        public static final int programs = 2;
        public static final int myComputer = 17;
        public static final int myMusic = 13;
        public static final int myPictures = 39;
        public static final int myVideos = 14;
        public static final int recent = 8;
        public static final int sendTo = 9;
        public static final int startMenu = 11;
        public static final int startup = 7;
        public static final int system = 37;
        public static final int templates = 21;
        public static final int desktopDirectory = 16;
        public static final int personal = 5;
        public static final int myDocuments = 5;
        public static final int programFiles = 38;
        public static final int commonProgramFiles = 43;

        private SpecialFolder() {
        }

        static {
            EnumBase.register(new SimpleInfo(SpecialFolder.class, Integer.class) {
                {
                    addValue("ApplicationData", SpecialFolder.applicationData);
                    addValue("CommonApplicationData", SpecialFolder.commonApplicationData);
                    addValue("LocalApplicationData", SpecialFolder.localApplicationData);
                    addValue("Cookies", SpecialFolder.cookies);
                    addValue("Desktop", SpecialFolder.desktop);
                    addValue("Favorites", SpecialFolder.favorites);
                    addValue("History", SpecialFolder.history);
                    addValue("InternetCache", SpecialFolder.internetCache);
                    addValue("Programs", SpecialFolder.programs);
                    addValue("MyComputer", SpecialFolder.myComputer);
                    addValue("MyMusic", SpecialFolder.myMusic);
                    addValue("MyPictures", SpecialFolder.myPictures);
                    addValue("MyVideos", SpecialFolder.myVideos);
                    addValue("Recent", SpecialFolder.recent);
                    addValue("SendTo", SpecialFolder.sendTo);
                    addValue("StartMenu", SpecialFolder.startMenu);
                    addValue("Startup", SpecialFolder.startup);
                    addValue("System", SpecialFolder.system);
                    addValue("Templates", SpecialFolder.templates);
                    addValue("DesktopDirectory", SpecialFolder.desktopDirectory);
                    addValue("Personal", SpecialFolder.personal);
                    addValue("MyDocuments", SpecialFolder.myDocuments);
                    addValue("ProgramFiles", SpecialFolder.programFiles);
                    addValue("CommonProgramFiles", SpecialFolder.commonProgramFiles);
                }
            });
        }
    }

}
