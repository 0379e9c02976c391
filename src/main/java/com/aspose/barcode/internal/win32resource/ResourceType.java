/*
 * Gives the standard Win32 resource type ids as int constants. When the class loads, each id is
 * registered with EnumBase under its RT_ name. The ids 13, 15 and 18 have no constant here. The
 * private constructor allows no instances, so the class serves only as a holder of named values.
 */
package com.aspose.barcode.internal.win32resource;

import com.aspose.barcode.internal.runtime.EnumBase;

/**
 * The standard kinds of Win32 resources, by their numeric type ids.
 */
final class ResourceType extends EnumBase {
    /**
     * These values are the fixed numeric ids of the Win32 RT_ resource types, so they must not be
     * renumbered.
     */
    static final int CURSOR = 1;
    static final int BITMAP = 2;
    static final int ICON = 3;
    static final int MENU = 4;
    static final int DIALOG = 5;
    static final int STRING = 6;
    static final int FONT_DIR = 7;
    static final int FONT = 8;
    static final int ACCELERATOR = 9;
    static final int RC_DATA = 10;
    static final int MESSAGE_TABLE = 11;
    static final int GROUP_CURSOR = 12;
    static final int GROUP_ICON = 14;
    static final int VERSION = 16;
    static final int DLG_INCLUDE = 17;
    static final int PLUG_PLAY = 19;
    static final int VXD = 20;
    static final int ANI_CURSOR = 21;
    static final int ANI_ICON = 22;
    static final int HTML = 23;

    static {
        // Runs once when the class is first loaded. An anonymous SimpleInfo with an Integer base
        // type registers each id under its RT_ name, which differs from the Java field name.
        register(new SimpleInfo(ResourceType.class, Integer.class) {{
            addValue("RT_CURSOR", CURSOR);
            addValue("RT_BITMAP", BITMAP);
            addValue("RT_ICON", ICON);
            addValue("RT_MENU", MENU);
            addValue("RT_DIALOG", DIALOG);
            addValue("RT_STRING", STRING);
            addValue("RT_FONTDIR", FONT_DIR);
            addValue("RT_FONT", FONT);
            addValue("RT_ACCELERATOR", ACCELERATOR);
            addValue("RT_RCDATA", RC_DATA);
            addValue("RT_MESSAGETABLE", MESSAGE_TABLE);
            addValue("RT_GROUP_CURSOR", GROUP_CURSOR);
            addValue("RT_GROUP_ICON", GROUP_ICON);
            addValue("RT_VERSION", VERSION);
            addValue("RT_DLGINCLUDE", DLG_INCLUDE);
            addValue("RT_PLUGPLAY", PLUG_PLAY);
            addValue("RT_VXD", VXD);
            addValue("RT_ANICURSOR", ANI_CURSOR);
            addValue("RT_ANIICON", ANI_ICON);
            addValue("RT_HTML", HTML);
        }});
    }

    /**
     * No instances are created; only the static ids and their registration are used.
     */
    private ResourceType() {
    }
}
