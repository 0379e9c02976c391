/*
 * A StringKeyMap subclass that adds nothing; EncodeOptions uses it as its property map.
 */
package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.dictionary.StringKeyMap;

public class ResourceMap extends StringKeyMap {

    public ResourceMap() {
    }

}
