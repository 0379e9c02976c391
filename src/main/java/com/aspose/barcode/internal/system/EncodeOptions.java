/*
 * Holds a set of named settings, mostly plain fields with getters and setters, for text, encoding,
 * state flags, caption and related strings. The no-argument constructor sets the defaults, and the
 * other constructors chain to it before storing text and name. properties is filled from the
 * environment on its first request. Each setter writes only its own field, so setters can be
 * called in any order.
 */
package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.queue.DictionaryEntry;
import com.aspose.barcode.internal.dictionary.StringKeyMap;
import com.aspose.barcode.internal.encoding.CodePageEncoding;
import com.aspose.barcode.internal.fileio.PathHelper;
import com.aspose.barcode.internal.runtime.EnvironmentUtils;

import java.util.Iterator;

public class EncodeOptions {

    private String name;
    private boolean active;
    private ResourceMap properties;
    private CodePageEncoding encoding;
    private String text;
    private boolean visible;
    private boolean locked;
    private boolean readOnly;
    private boolean hidden;
    private CodePageEncoding startBounds;
    private CodePageEncoding endBounds;
    private boolean enabled;
    private String summary;
    private WindowState windowState;
    private String caption;
    private boolean autoSize;
    private String subtitle;
    private String alias;
    private Context context;

    /**
     * startBounds, endBounds, subtitle, alias, context and properties are not set here and start
     * as null. encoding starts as the ASCII instance and enabled as true.
     */
    public EncodeOptions() {
        name = "";
        active = false;
        encoding = CodePageEncoding.asciiInstance();
        text = "";
        visible = false;
        locked = false;
        readOnly = false;
        hidden = false;
        enabled = true;
        summary = "";
        windowState = WindowState.Normal;
        caption = "";
        autoSize = false;
    }

    /**
     * Defaults from the no-argument constructor are applied first, then text replaces the empty
     * default.
     */
    public EncodeOptions(String text) {
        this();
        this.text = text;
    }

    public EncodeOptions(String text, String name) {
        this();
        this.text = text;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        active = value;
    }

    /**
     * On the first call the map is filled with every environment entry, each key and value cast to
     * String. Later calls return the same map, so edits persist and later environment changes are
     * not picked up.
     */
    public StringKeyMap getProperties() {
        if (properties == null) {
            properties = new ResourceMap();
            Iterator iterator = EnvironmentUtils.getEnvironment().entries();
            while (iterator.hasNext()) {
                DictionaryEntry entry = (DictionaryEntry)iterator.next();
                properties.addValue((String)entry.getKey(), (String)entry.getValue());
            }
        }
        return properties;
    }

    /**
     * Reports whether getProperties has already built the map, without building it.
     */
    public boolean hasProperties() {
        return properties != null;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean value) {
        visible = value;
    }

    public CodePageEncoding getEncoding() {
        return encoding;
    }

    public void setEncoding(CodePageEncoding value) {
        encoding = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean value) {
        locked = value;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean value) {
        hidden = value;
    }

    public CodePageEncoding getStartBounds() {
        return startBounds;
    }

    public void setStartBounds(CodePageEncoding value) {
        startBounds = value;
    }

    public CodePageEncoding getEndBounds() {
        return endBounds;
    }

    public void setEndBounds(CodePageEncoding value) {
        endBounds = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String value) {
        summary = value;
    }

    /**
     * A zero-length array has no elements to change, so one instance can be returned to every
     * caller.
     */
    private static final String[] EMPTY_ARRAY = new String[0];

    public String[] getItems() {
        String[] newArray;
        if (text == null || text.length() == 0) {
            newArray = EMPTY_ARRAY;
        } else {
            String[] parts = PathHelper.split(text);
            if (parts == null) {
                newArray = EMPTY_ARRAY;
            } else {
                newArray = EMPTY_ARRAY;
            }
        }
        return newArray;
    }

    public WindowState getWindowState() {
        return windowState;
    }

    public void setWindowState(WindowState value) {
        windowState = value;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String value) {
        // Null is stored as the empty string, so getCaption never returns null; the other string
        // setters keep null as given.
        caption = (value == null ? "" : value);
    }

    public boolean isAutoSize() {
        return autoSize;
    }

    public void setAutoSize(boolean value) {
        autoSize = value;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String value) {
        subtitle = value;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        alias = value;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context value) {
        context = value;
    }

}
