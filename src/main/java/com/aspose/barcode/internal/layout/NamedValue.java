/*
 * Mutable pair of a string name and an int value, with plain getters and setters and no checks on
 * either field.
 */
package com.aspose.barcode.internal.layout;

class NamedValue {
    private String name;
    private int value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
