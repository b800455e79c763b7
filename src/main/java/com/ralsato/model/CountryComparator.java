/*
 * Stores a country id and implements Comparable against Country, but compareTo returns 0 for every
 * argument.
 */
package com.ralsato.model;

public class CountryComparator implements Comparable<Country> {
    private final int countryId;

    public CountryComparator(int countryId) {
        this.countryId = countryId;
    }

    @Override
    public int compareTo(Country another) {
        return 0;
    }
}
