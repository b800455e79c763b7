// Stands in for the TomTom geocoder (GeocodeApi, GET /search/2/geocode/{query}.json) over the seed's
// "Geocoder" addresses, and for the Catalyst SIM activation API (CatalystApi: passkey, users,
// devices), served by BackendServer under any path prefix (e.g. <base>/catalyst/).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Geo {

    private static final Pattern GEOCODE = Pattern.compile("/search/2/geocode/(.+)\\.json");
    private static final Pattern CATALYST = Pattern.compile("(?:/.*)?/(passkey|users|devices|registration|confirmation)(?:/([^/]+))?");

    private final BackendServer s;
    private final Map<String, String> passKeys = new HashMap<>();
    private final Map<String, JsonObject> users = new HashMap<>();

    Geo(BackendServer s) { this.s = s; }

    Object route(BackendServer.Req r) {
        Matcher m = GEOCODE.matcher(r.path);
        if (r.method.equals("GET") && m.matches()) return geocode(m.group(1), r.q);
        m = CATALYST.matcher(r.path);
        return m.matches() ? catalyst(r, m.group(1), m.group(2)) : null;
    }

    /**
     * No API key is read or checked here, while the TomTom geocode endpoint rejects a request
     * without a valid key, and matching is a loose substring test over the seed's fixed address
     * list rather than a real address search.
     */
    private JsonObject geocode(String query, Map<String, String> q) {
        String want = norm(query);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement e : BackendServer.arr(s.seed, "Geocoder")) {
            String have = norm(BackendServer.str(e.getAsJsonObject().get("Address")));
            if (!want.isEmpty() && (have.contains(want) || want.contains(have) || have.contains(want.split(" , ")[0]))) hits.add(e.getAsJsonObject());
        }
        if (q.containsKey("lat") && q.containsKey("lon")) {
            double lat = Double.parseDouble(q.get("lat")), lon = Double.parseDouble(q.get("lon"));
            hits.sort((a, b) -> Double.compare(dist(a, lat, lon), dist(b, lat, lon)));
        }
        int max = q.containsKey("maxResp") ? Integer.parseInt(q.get("maxResp")) : 10;
        JsonArray results = new JsonArray();
        for (JsonObject h : hits.subList(0, Math.min(max, hits.size()))) {
            // Each result carries only position and address.freeformAddress, whereas a TomTom
            // geocode result also holds fields such as type, score and the summary block.
            JsonObject pos = new JsonObject(), res = new JsonObject(), addr = new JsonObject();
            pos.add("lat", h.get("Latitude"));
            pos.add("lon", h.get("Longitude"));
            addr.add("freeformAddress", h.get("Address"));
            res.add("position", pos);
            res.add("address", addr);
            results.add(res);
        }
        JsonObject o = new JsonObject();
        o.add("results", results);
        return o;
    }

    /** The seed's geocoder address closest to a position, for the status card. */
    String nearest(double lat, double lon) {
        String best = null;
        double d = Double.MAX_VALUE;
        for (JsonElement e : BackendServer.arr(s.seed, "Geocoder")) {
            double x = dist(e.getAsJsonObject(), lat, lon);
            if (x < d) { d = x; best = BackendServer.str(e.getAsJsonObject().get("Address")); }
        }
        return best;
    }

    private Object catalyst(BackendServer.Req r, String what, String arg) {
        JsonObject data = new JsonObject();
        int code = 1;
        switch (r.method + " " + what) {
            case "GET passkey": {
                String key = UUID.randomUUID().toString().substring(0, 8).toUpperCase(Locale.ROOT);
                passKeys.put(key, arg);
                data.addProperty("passKey", key);
                break;
            }
            case "POST users": {
                JsonObject u = r.json();
                users.put(BackendServer.str(u.get("email")), u);
                data.addProperty("urlRegistration", s.base + "/catalyst/registration/" + u.get("email").getAsString());
                break;
            }
            case "PUT users": {
                JsonObject u = users.get(arg);
                if (u == null) { code = 0; break; }
                BackendServer.merge(u, r.json());
                data.addProperty("urlConfirmation", s.base + "/catalyst/confirmation/" + arg);
                break;
            }
            case "GET devices": {
                JsonElement d = BackendServer.obj(s.seed, "CatalystDevices").get(arg);
                if (d == null) code = 0; else data = d.getAsJsonObject();
                break;
            }
            case "GET registration":
            case "GET confirmation":
                return new BackendServer.Raw(("<html><body>Catalyst " + what + " for " + arg + "</body></html>").getBytes(StandardCharsets.UTF_8), "text/html");
            default: return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.add("data", data);
        return o;
    }

    private static double dist(JsonObject o, double lat, double lon) {
        return Math.hypot(BackendServer.dbl(o, "Latitude") - lat, BackendServer.dbl(o, "Longitude") - lon);
    }

    private static String norm(String s) {
        return s == null ? "" : s.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N},]+", " ").replaceAll(" ?, ?", " , ").trim();
    }
}
