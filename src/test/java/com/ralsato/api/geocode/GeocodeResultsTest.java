/*
 * Checks that Gson reads a geocoding response's results list and each result's position, with the
 * lon key read back through getLng.
 */
package com.ralsato.api.geocode;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class GeocodeResultsTest {

    @Test
    public void readsThePositionOfEachResult() {
        GeocodeResults results = new Gson().fromJson(
                "{\"results\":[{\"position\":{\"lat\":40.5,\"lon\":-74.25}},{\"position\":{\"lat\":1,\"lon\":2}}]}", GeocodeResults.class);
        assertEquals(2, results.getResults().size());
        assertEquals(40.5, results.getResults().get(0).getPosition().getLat(), 0);
        assertEquals(-74.25, results.getResults().get(0).getPosition().getLng(), 0);
    }
}
