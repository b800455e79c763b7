package com.ralsato.model;

import java.io.Serializable;

/**
 * Base of records the server keys by Id. A null id means the record is not saved yet.
 */
public class Identifiable implements Serializable {

    public Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isNew() {
        return id == null;
    }
}
