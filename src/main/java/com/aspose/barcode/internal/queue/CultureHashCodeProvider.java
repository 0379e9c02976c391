/*
 * Computes case-insensitive hash codes for strings using a culture's lowercasing rules, and plain
 * hashCode for other objects. A null textInfo field marks the invariant culture; otherwise it
 * holds the TextInfo of a non-invariant culture. getInstance caches one provider for the current
 * culture under a lock and rebuilds it when that culture's LCID no longer matches the cached one.
 */
package com.aspose.barcode.internal.queue;

import com.aspose.barcode.internal.globalization.CultureData;
import com.aspose.barcode.internal.globalization.TextInfo;
import com.aspose.barcode.internal.runtime.ArgumentNullException;
import com.aspose.barcode.internal.runtime.CharHelper;

/**
 * <p>
 * Supplies a custom hash code for an object using a hash algorithm provided by the specified culture.
 */
@Deprecated
public class CultureHashCodeProvider implements KeyIndexer {
    /**
     * Built once at class load for the invariant culture, so its textInfo stays null.
     */
    static CultureHashCodeProvider invariant = new CultureHashCodeProvider(CultureData.getInvariantCulture());
    /**
     * Cached by getInstance; read and replaced only while syncRoot is held.
     */
    static CultureHashCodeProvider current;
    static final Object syncRoot = new Object();
    private TextInfo textInfo;

    public CultureHashCodeProvider() {
        if (sameCulture(CultureData.getCurrentCulture(), CultureData.getInvariantCulture()) == false) {
            this.textInfo = CultureData.getCurrentCulture().getTextInfo();
        }
    }

    public CultureHashCodeProvider(CultureData culture) {
        if (culture == null) {
            throw new ArgumentNullException("culture");
        }
        if (sameCulture(culture, CultureData.getInvariantCulture()) == false) {
            this.textInfo = culture.getTextInfo();
        }
    }

    /**
     * The cache is rebuilt in three cases: nothing is cached yet; an invariant provider is cached
     * while the current culture is no longer invariant; or the cached TextInfo's LCID differs from
     * the current culture's.
     */
    public static CultureHashCodeProvider getInstance() {
        synchronized (syncRoot) {
            if (current == null) {
                current = new CultureHashCodeProvider();
            } else if (current.textInfo == null) {
                if (sameCulture(CultureData.getCurrentCulture(), CultureData.getInvariantCulture()) == false) {
                    current = new CultureHashCodeProvider();
                }
            } else if (sameTextInfo(current.textInfo, CultureData.getCurrentCulture()) == false) {
                current = new CultureHashCodeProvider();
            }
            return current;
        }
    }

    static boolean sameCulture(CultureData dataA, CultureData dataB) {
        return dataA.getLcid() == dataB.getLcid();
    }

    static boolean sameTextInfo(TextInfo info, CultureData dataB) {
        return info.getLcid() == dataB.getLcid();
    }

    public static CultureHashCodeProvider getInvariantProvider() {
        return invariant;
    }

    /**
     * Computes a case-insensitive hash code for strings; other objects use their own hash code.
     * 
     * @see com.aspose.barcode.internal.queue.KeyIndexer#keyOf(java.lang.Object)
     */
    @Override
    public int keyOf(Object obj) {
        if (obj == null) {
            throw new ArgumentNullException("obj");
        }
        String str = obj instanceof String ? (String) obj : null;
        if (str == null) {
            return obj.hashCode();
        }
        int hash = 0;
        // With no TextInfo or an invariant one, each character is lowered on its own with
        // invariant rules; otherwise the culture lowers the whole string first. Each step computes
        // hash*31 + char with int wraparound: for "ab", 97, then 97*31+98 = 3105.
        if (this.textInfo == null || sameTextInfo(this.textInfo, CultureData.getInvariantCulture())) {
            for (int i = 0; i < str.length(); ++i) {
                hash = hash * 31 + CharHelper.toLower(str.charAt(i), CultureData.getInvariantCulture());
            }
        } else {
            String lowerstr = this.textInfo.toLower(str);
            for (int i = 0; i < lowerstr.length(); ++i) {
                hash = hash * 31 + lowerstr.charAt(i);
            }
        }
        return hash;
    }
}
