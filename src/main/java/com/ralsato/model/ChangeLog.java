package com.ralsato.model;

import java.util.List;

/**
 * Firmware version and its list of changes.
 */
public class ChangeLog extends Identifiable {

    private String version;
    private List<String> descriptions;

    public String getVersion() {
        return version;
    }

    public List<String> getDescriptions() {
        return descriptions;
    }
}
