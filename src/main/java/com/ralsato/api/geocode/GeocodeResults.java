package com.ralsato.api.geocode;

import java.util.List;

/**
 * Geocoder reply: {"results":[{"position":{"lat":..,"lon":..}}, ...]}, best match first.
 */
public class GeocodeResults {

    private List<GeocodeResult> results;

    public List<GeocodeResult> getResults() {
        return results;
    }
}
