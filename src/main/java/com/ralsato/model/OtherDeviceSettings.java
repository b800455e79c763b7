/*
 * Holds a single language id, which is 0 until setLanguageId is called.
 */
package com.ralsato.model;

public class OtherDeviceSettings {

    private int languageId;

    public int getLanguageId() {
        return languageId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }
}
