/*
 * Pairs an inherited id with an integer status and compares instances by both.
 */
package com.ralsato.model;

public class Ota extends Identifiable {

    private int status;

    public Ota() {

    }

    public Ota(int id, int status) {
        this.id = id;
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Equal only if both id and status match.
     */
    @Override
    public boolean equals(Object o) {
        // The receiver's id must be non-null, since getId().equals is called on it; a null
        // argument fails the instanceof test and gives false.
        return o instanceof Ota && getId().equals(((Ota) o).getId()) && getStatus() == ((Ota) o).getStatus();
    }
}
