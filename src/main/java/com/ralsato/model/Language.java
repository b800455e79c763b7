package com.ralsato.model;

import java.io.Serializable;

/**
 * A language a watch can be set to.
 */
public class Language implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
