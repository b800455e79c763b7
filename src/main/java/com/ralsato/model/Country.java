/*
 * Describes a country by id, order value, numeric code, country code strings and name.
 * COMPARE_BY_CODE sorts countries, and getNames turns a country list into a name list. The
 * five-argument constructor leaves the ISO3 code null; the six-argument one sets every field.
 */
package com.ralsato.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Country {
    private int id;
    private int order;
    private int code;
    private String countryCode;
    private String iso3CountryCode;
    private String name;

    /**
     * Sorts by code ascending and, within equal codes, by order descending: codes 1 and 7 put code
     * 1 first, while two countries with code 1 and orders 2 and 5 put the order-5 one first.
     */
    public static Comparator<Country> COMPARE_BY_CODE = new Comparator<Country>() {
        @Override
        public int compare(Country lhs, Country rhs) {
            if (lhs.getCode() == rhs.getCode()) return rhs.getOrder() - lhs.getOrder();
            return lhs.getCode() - rhs.getCode();
        }
    };

    public Country() {
    }

    public Country(int id, int order, int code, String countryCode, String name) {
        this.id = id;
        this.order = order;
        this.code = code;
        this.countryCode = countryCode;
        this.name = name;
    }

    public Country(int id, int order, int code, String countryCode, String iso3CountryCode, String name) {
        this.id = id;
        this.order = order;
        this.code = code;
        this.countryCode = countryCode;
        this.iso3CountryCode = iso3CountryCode;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }


    public String getIso3CountryCode() {
        return iso3CountryCode;
    }

    public void setIso3CountryCode(String iso3CountryCode) {
        this.iso3CountryCode = iso3CountryCode;
    }

    /**
     * Copies names in list order and keeps null names as null entries; an empty list gives an
     * empty list, and a null list throws NullPointerException from the loop.
     */
    public static List<String> getNames(List<Country> countries) {
        List<String> names = new ArrayList<>();
        for (Country c : countries) {
            names.add(c.getName());
        }
        return names;
    }

    @Override
    public String toString() {
        return "Name: " + name + "Id: " + id + "Order: " + order + "Phone code: " + code + "Country code:" + countryCode;
    }
}
