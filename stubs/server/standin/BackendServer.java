// Stands in for the watch maker's backend (the REST API behind R.string.api_url_us / api_url_eu),
// kept in memory. What only a watch, an operator or a gateway supplies comes from a seed JSON file;
// mails and SMS it would send go to an outbox (GET /outbox, outbox()).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    static final Set<String> WATCH_KEYS = Set.of("Latitude", "Longitude", "Radius", "GpsDate", "SourceType", "BatteryLevel",
            "EmergencyMode", "TurboModeEnabled", "OTAReady", "OTAStatus", "FirmwareVersion", "Initialized", "IsValid", "Offset", "Guest");
    static final String[] CONTACT_REQUIRED = {"firstName", "lastName", "phone", "relationship", "email"};

    public static final class OutboxItem {
        public final String kind, to, subject, text, token, code, link;

        OutboxItem(String kind, String to, String subject, String text, String token, String code, String link) {
            this.kind = kind; this.to = to; this.subject = subject; this.text = text; this.token = token; this.code = code; this.link = link;
        }
    }

    static final class Acct {
        int id;
        JsonObject user;
        String password, gcm;
        boolean verified;
        JsonObject prefs;
        final List<JsonObject> contacts = new ArrayList<>(), zones = new ArrayList<>(), alarms = new ArrayList<>(), todos = new ArrayList<>();
        final Set<JsonElement> hiddenEvents = new HashSet<>();
    }

    static final class Err extends RuntimeException {
        final int status;

        Err(int status, String message) { super(message); this.status = status; }
    }

    record Raw(byte[] bytes, String type) {}

    final class Req {
        final String method, path, contentType;
        final Map<String, String> q;
        final byte[] body;
        final String token;
        final Acct acct;

        Req(HttpExchange x, byte[] body) {
            this.body = body;
            method = x.getRequestMethod();
            path = x.getRequestURI().getPath().replaceAll("/+", "/");
            q = form(x.getRequestURI().getRawQuery());
            contentType = x.getRequestHeaders().getFirst("Content-Type");
            String t = null;
            for (String h : x.getRequestHeaders().getOrDefault("Authorization", List.of())) {
                h = h.trim().replaceFirst("^(?i)bearer\\s*", "");
                if (!h.isEmpty() && !h.equals("null")) { t = h; break; }
            }
            token = t;
            acct = t == null ? null : tokens.get(t);
        }

        Acct need() {
            if (acct == null) throw new Err(401, "Authorization has been denied for this request.");
            return acct;
        }

        JsonObject json() {
            JsonElement e;
            try { e = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)); } catch (RuntimeException x) { throw new Err(400, "Bad JSON"); }
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        int qi(String k) {
            try { return Integer.parseInt(q.get(k)); } catch (RuntimeException e) { throw new Err(400, "Missing or bad " + k); }
        }
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final JsonObject seed;
    final HttpServer http;
    final ExecutorService pool = Executors.newCachedThreadPool();
    final String base, linkBase;
    final Random random = new Random();
    int nextId = 1000;
    final Map<Integer, Acct> accts = new LinkedHashMap<>();
    final Map<String, Acct> tokens = new HashMap<>(), mailTokens = new HashMap<>(), resetTokens = new HashMap<>();
    final Map<Integer, JsonObject> devices = new LinkedHashMap<>(), settings = new HashMap<>(), others = new HashMap<>(),
            profiles = new HashMap<>(), otas = new HashMap<>();
    final Map<Integer, Map<Integer, Boolean>> links = new HashMap<>();
    final Map<Integer, List<JsonObject>> presets = new HashMap<>(), sms = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final List<JsonObject> chat = new ArrayList<>(), groups = new ArrayList<>();
    final Map<String, byte[]> voices = new HashMap<>();
    final List<OutboxItem> outbox = new ArrayList<>();
    final Geo geo = new Geo(this);

    private BackendServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        InetAddress lo = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(lo, port), 0);
        base = "http://" + lo.getHostAddress() + ":" + http.getAddress().getPort();
        linkBase = seed.has("ConfirmLinkBase") ? seed.get("ConfirmLinkBase").getAsString() : base;
        load();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static BackendServer start(int port, Path seedFile) throws IOException {
        JsonObject s = seedFile == null ? new JsonObject() : JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        return new BackendServer(port, s);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Paths.get(args[1]) : null);
        System.out.println(s.getBaseUrl());
    }

    public String getBaseUrl() { return base; }

    public void stop() {
        http.stop(0);
        pool.shutdown();
    }

    public synchronized List<OutboxItem> outbox() { return new ArrayList<>(outbox); }

    /** The push token the account last registered (POST /user/setGcm). */
    public synchronized String gcm(String email) {
        Acct a = byEmail(email);
        return a == null ? null : a.gcm;
    }

    public synchronized OutboxItem lastOutbox(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (to.equalsIgnoreCase(outbox.get(i).to)) return outbox.get(i);
        return null;
    }

    // ---- seed

    private void load() {
        for (JsonElement e : arr(seed, "Accounts")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            Acct a = new Acct();
            a.password = str(u.remove("Password"));
            JsonElement v = u.remove("Verified");
            a.verified = v == null || v.getAsBoolean();
            for (JsonElement c : arr(u, "Contacts")) {
                JsonObject o = contact(c.getAsJsonObject());
                // The account holder's own contact, the one with the account's e-mail, is primary.
                o.addProperty("primary", str(o.get("email")).equalsIgnoreCase(str(u.get("Email"))));
                a.contacts.add(o);
            }
            u.remove("Contacts");
            a.id = id(u, "Id");
            a.user = u;
            accts.put(a.id, a);
        }
        for (JsonElement e : arr(seed, "Devices")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            int id = id(d, "Id");
            Map<Integer, Boolean> l = new LinkedHashMap<>();
            Acct owner = byEmail(str(d.remove("Owner")));
            if (owner != null) l.put(owner.id, false);
            JsonElement guests = d.remove("Guests");
            if (guests != null) for (JsonElement g : guests.getAsJsonArray()) {
                Acct ga = byEmail(g.getAsString());
                if (ga != null) l.put(ga.id, true);
            }
            JsonElement s = d.remove("Settings");
            if (s != null) settings.put(id, s.getAsJsonObject());
            devices.put(id, d);
            links.put(id, l);
        }
        for (JsonElement e : arr(seed, "TokkMessages")) chat.add(e.getAsJsonObject().deepCopy());
        // A notification seeded with HoursAgo happened that long before the server started.
        for (JsonElement e : arr(seed, "Notifications")) {
            JsonElement h = e.getAsJsonObject().remove("HoursAgo");
            if (h != null) e.getAsJsonObject().addProperty("GpsDate", fmt(new Date(System.currentTimeMillis() - Math.round(h.getAsDouble() * 3600000))));
        }
    }

    private int id(JsonObject o, String key) {
        int id = o.has(key) ? o.get(key).getAsInt() : nextId++;
        nextId = Math.max(nextId, id + 1);
        o.addProperty(key, id);
        return id;
    }

    // ---- http

    private void handle(HttpExchange x) throws IOException {
        int status = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        Req r = null;
        try {
            byte[] body = x.getRequestBody().readAllBytes();
            Object res;
            synchronized (this) { res = route(r = new Req(x, body)); }
            if (res instanceof Raw raw) {
                out = raw.bytes();
                type = raw.type();
                if (out == null) status = 204;
            } else {
                out = gson.toJson(res).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Err e) {
            status = e.status;
            out = error(r == null || r.path.startsWith("/v2/"), e.status, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = error(r == null || r.path.startsWith("/v2/"), 500, String.valueOf(e));
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, out == null ? -1 : out.length);
        if (out != null) try (OutputStream os = x.getResponseBody()) { os.write(out); }
        x.close();
    }

    /** Retrofit 2 reads {"status","message"} (BaseResponse), Retrofit 1 [{"Message"}] (FilipErrorList). */
    private byte[] error(boolean v2, int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty(v2 ? "status" : "Status", status);
        o.addProperty(v2 ? "message" : "Message", message);
        JsonArray a = new JsonArray();
        a.add(o);
        return gson.toJson(v2 ? o : a).getBytes(StandardCharsets.UTF_8);
    }

    private Object route(Req r) {
        String p = r.path;
        Matcher m;
        if (r.method.equals("GET") && (m = Pattern.compile("/voice/([\\w.-]+)").matcher(p)).matches()) {
            byte[] b = voices.get(m.group(1));
            if (b == null) throw new Err(404, "No such file");
            return new Raw(b, "audio/aac");
        }
        if (r.method.equals("GET") && p.equals("/outbox")) return outbox;
        Object res = geo.route(r);
        if (res != null) return res;
        res = account(r);
        if (res == null) res = device(r);
        if (res == null) res = lists(r);
        if (res == null) res = tokk(r);
        if (res == null) {
            System.err.println("BackendServer: no endpoint " + r.method + " " + p);
            throw new Err(404, "No endpoint " + r.method + " " + p);
        }
        return res;
    }

    // ---- accounts and user

    private Object account(Req r) {
        JsonObject b;
        switch (r.method + " " + r.path) {
            case "POST /token": {
                Map<String, String> f = form(new String(r.body, StandardCharsets.UTF_8));
                Acct a = byEmail(f.get("username"));
                if (a == null || !a.password.equals(f.get("password"))) throw new Err(400, "The user name or password is incorrect.");
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.put(t, a);
                SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T' HH:mm:ss'Z'", Locale.US);
                JsonObject s = new JsonObject();
                s.addProperty("access_token", t);
                s.addProperty("token_type", "bearer");
                s.addProperty("expDate", fmt.format(new Date(System.currentTimeMillis() + 30L * 86400000L)));
                return s;
            }
            case "POST /user/register": {
                b = r.json();
                JsonObject u = obj(b, "User").deepCopy();
                String email = str(u.get("Email"));
                if (email == null || email.isEmpty()) throw new Err(400, "Email is required");
                if (byEmail(email) != null) throw new Err(400, "Email " + email + " is already registered");
                Acct a = new Acct();
                a.password = str(u.remove("Password"));
                u.remove("Id");
                merge(u, obj(b, "Address"));
                a.id = id(u, "Id");
                a.user = u;
                accts.put(a.id, a);
                confirmMail(a);
                return u;
            }
            case "GET /countries/getAll": return arr(seed, "Countries");
            case "GET /user/logout": r.need(); tokens.remove(r.token); return ok();
            case "POST /token/changePassword": {
                b = r.json();
                Acct a = resetTokens.remove(ci(b, "token"));
                String pw = ci(b, "password", "newpassword");
                if (a == null || pw == null) throw new Err(400, "Invalid or expired token");
                a.password = pw;
                return ok();
            }
            case "POST /user/changePassword": {
                b = r.json();
                String email = ci(b, "email", "username");
                if (email == null) {
                    r.need().password = ci(b, "password", "newpassword");
                    return ok();
                }
                Acct a = byEmail(email);
                if (a == null) throw new Err(400, "No account for " + email);
                String t = UUID.randomUUID().toString().replace("-", "");
                resetTokens.put(t, a);
                String link = linkBase + "/token/passwordRecovery?token=" + t;
                mail("email", email, "Reset your password", "Open this link to choose a new password: " + link, t, null, link);
                return ok();
            }
            case "GET /token/validateAccount": {
                Acct a = mailTokens.get(r.q.get("token"));
                if (a == null) throw new Err(400, "Invalid token");
                a.verified = true;
                if (r.q.containsKey("html")) return new Raw("<html><body>Your e-mail is confirmed.</body></html>".getBytes(StandardCharsets.UTF_8), "text/html");
                return true;
            }
            case "GET /user/emailVerification": confirmMail(r.need()); return true;
            case "POST /user/isVerified": {
                Acct a = byEmail(ci(r.json(), "email"));
                if (a == null || !a.verified) throw new Err(400, "E-mail not verified");
                return true;
            }
            case "GET /user/profile": return r.need().user;
            case "POST /user/update": {
                Acct a = r.need();
                b = r.json();
                JsonObject u = obj(b, "User").deepCopy();
                String pw = str(u.remove("Password"));
                if (pw != null && !pw.isEmpty()) a.password = pw;
                u.remove("Id");
                merge(a.user, u);
                merge(a.user, obj(b, "Address"));
                return ok();
            }
            case "POST /user/passwordchange": {
                String pw = ci(r.json(), "password");
                if (pw == null || pw.isEmpty()) throw new Err(400, "Password is required");
                r.need().password = pw;
                return ok();
            }
            case "GET /user/preferences": {
                Acct a = r.need();
                if (a.prefs == null) a.prefs = gson.fromJson("{\"BatteryLevel\":1,\"ZoneNotification\":1,\"LostConnection\":1}", JsonObject.class);
                return a.prefs;
            }
            case "POST /user/updatePreferences": r.need().prefs = r.json(); return ok();
            case "GET /user/configuration": r.need(); return config();
            case "GET /user/image": {
                r.need();
                Acct a = accts.get(r.qi("userId"));
                return photo(a == null ? null : a.user, "Photo");
            }
            case "GET /user/operators": {
                JsonArray ops = arr(seed, "Operators");
                if (!r.q.containsKey("showhidden")) return ops;
                JsonObject w = new JsonObject();
                w.add("Operators", ops);
                return w;
            }
            case "POST /user/setGcm": r.need().gcm = ci(r.json(), "gcm"); return ok();
            default: return null;
        }
    }

    private void confirmMail(Acct a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        mailTokens.put(t, a);
        String link = linkBase + "/?token=" + t;
        mail("email", str(a.user.get("Email")), "Confirm your e-mail", "Open this link to confirm your e-mail: " + link, t, null, link);
    }

    // ---- devices

    private Object device(Req r) {
        String p = r.path;
        if (!p.startsWith("/map") && !p.startsWith("/device") && !p.startsWith("/v2/device") && !p.startsWith("/ota")
                && !p.startsWith("/sms") && !p.startsWith("/event")) return null;
        Acct a = r.need();
        JsonObject b;
        switch (r.method + " " + p) {
            case "GET /map": {
                JsonObject o = new JsonObject();
                JsonArray ds = new JsonArray();
                for (int id : devices.keySet()) if (links.get(id).containsKey(a.id)) ds.add(view(a, id));
                o.add("Devices", ds);
                if ("1".equals(r.q.get("type"))) o.add("SafeZones", expand(a, a.zones));
                return o;
            }
            case "GET /map/location": {
                int id = r.qi("deviceId");
                JsonObject d = view(a, id);
                if (!"1".equals(r.q.get("type"))) return d;
                if (d.has("Initialized") && !d.get("Initialized").getAsBoolean()) return com.google.gson.JsonNull.INSTANCE;
                JsonObject c = new JsonObject();
                for (String k : new String[]{"Id", "FirstName", "LastName", "GsmNumber", "BatteryLevel", "GpsDate", "Latitude", "Longitude", "Radius"})
                    if (d.has(k)) c.add(k, d.get(k));
                JsonArray addr = new JsonArray();
                String near = geo.nearest(dbl(d, "Latitude"), dbl(d, "Longitude"));
                if (near != null) {
                    JsonObject f = new JsonObject();
                    f.addProperty("FreeForm", near);
                    addr.add(f);
                }
                c.add("Address", addr);
                return c;
            }
            case "GET /map/refresh": {
                int id = r.qi("deviceId");
                command(a, id, "refresh");
                // The watch answers with its (seeded) position and a fresh fix time.
                devices.get(id).addProperty("GpsDate", fmt(new Date()));
                return ok();
            }
            case "GET /device/image": return photo(view(a, r.qi("deviceId")), "Photo");
            case "GET /device/profile": {
                int id = r.qi("deviceId");
                JsonObject d = view(a, id);
                JsonObject pr = profiles.get(id);
                if (pr != null) return pr;
                pr = new JsonObject();
                for (String k : new String[]{"FirstName", "LastName", "BirthDate", "Photo"}) if (d.has(k)) pr.add(k, d.get(k));
                return pr;
            }
            case "POST /device/updateProfile": {
                int id = r.qi("deviceId");
                view(a, id);
                b = dates(r.json());
                profiles.put(id, merge(profiles.getOrDefault(id, new JsonObject()), b));
                for (String k : new String[]{"FirstName", "LastName", "BirthDate", "Photo"}) if (b.has(k)) devices.get(id).add(k, b.get(k));
                return ok();
            }
            case "POST /device/sendActivationCode": {
                String gsm = ci(r.json(), "gsmnumber");
                if (gsm == null || gsm.isEmpty()) throw new Err(400, "GsmNumber is required");
                boolean digits = r.q.containsKey("Type") && r.qi("Type") == 1;
                StringBuilder c = new StringBuilder();
                for (int i = 0; i < (digits ? 6 : 8); i++) c.append((digits ? "0123456789" : "ABCDEFGHJKLMNPQRSTUVWXYZ23456789").charAt(random.nextInt(digits ? 10 : 32)));
                codes.put(gsm, (digits ? "01" : "") + c);
                mail("sms", gsm, "Activation code", "Your watch activation code: " + c, null, c.toString(), null);
                return ok();
            }
            case "POST /device/register": {
                b = dates(r.json());
                String gsm = str(b.get("GsmNumber")), code = codes.get(gsm), given = str(b.remove("ActivationCode"));
                if (given != null) given = given.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
                if (!Objects.equals(given, code)) throw new Err(400, "Invalid activation code");
                JsonObject d = null;
                for (Map.Entry<Integer, JsonObject> e : devices.entrySet()) {
                    JsonObject s = e.getValue();
                    if ((gsm != null && gsm.equals(str(s.get("GsmNumber")))) || (b.has("IMEI") && b.get("IMEI").equals(s.get("IMEI")))) {
                        if (!links.get(e.getKey()).isEmpty()) throw new Err(400, "This watch is already registered");
                        d = s;
                    }
                }
                b.remove("Id");
                if (d == null) {
                    d = b;
                    id(d, "Id");
                    d.addProperty("Enabled", true);
                    d.addProperty("Editable", true);
                    devices.put(d.get("Id").getAsInt(), d);
                } else {
                    for (Map.Entry<String, JsonElement> e : b.entrySet()) if (!WATCH_KEYS.contains(e.getKey())) d.add(e.getKey(), e.getValue());
                }
                if (!d.has("Type") && r.q.containsKey("Type")) d.addProperty("Type", r.qi("Type"));
                d.addProperty("Guest", false);
                codes.remove(gsm);
                int id = d.get("Id").getAsInt();
                links.computeIfAbsent(id, k -> new LinkedHashMap<>()).put(a.id, false);
                JsonObject res = new JsonObject();
                res.addProperty("Id", id);
                return res;
            }
            case "POST /v2/device-profile": {
                b = r.json();
                view(a, b.get("deviceid").getAsInt());
                devices.get(b.get("deviceid").getAsInt()).add("ProfileType", b.get("deviceprofile"));
                return ok();
            }
            case "POST /device/updateAddress": {
                int id = r.qi("deviceId");
                view(a, id);
                b = r.json();
                JsonObject z = new JsonObject();
                for (Map.Entry<String, JsonElement> e : b.entrySet())
                    if (e.getValue().isJsonObject()) merge(z, e.getValue().getAsJsonObject()); else z.add(e.getKey(), e.getValue());
                if (!z.has("Name")) z.addProperty("Name", "Home");
                if (!z.has("Radius")) z.addProperty("Radius", 200);
                z.addProperty("Enabled", true);
                JsonArray ds = new JsonArray();
                ds.add(id);
                z.add("Devices", ds);
                add(a.zones, z, "Id");
                return ok();
            }
            case "GET /device/settings": {
                int id = r.qi("deviceId");
                view(a, id);
                return settings(id);
            }
            case "POST /device/settings": {
                int id = r.qi("deviceId");
                view(a, id);
                b = r.json();
                merge(settings(id), b);
                if (b.has("TurboMode")) devices.get(id).add("TurboModeEnabled", b.get("TurboMode"));
                return ok();
            }
            case "GET /device/setting": {
                int id = r.qi("deviceId");
                view(a, id);
                JsonObject o = others.get(id);
                if (o != null) return o;
                o = new JsonObject();
                JsonArray langs = arr(seed, "Languages");
                if (langs.size() > 0) o.add("LanguageId", langs.get(0).getAsJsonObject().get("Id"));
                return o;
            }
            case "POST /device/setting": {
                int id = r.qi("deviceId");
                view(a, id);
                others.put(id, r.json());
                return ok();
            }
            case "GET /device/languages": return arr(seed, "Languages");
            case "GET /device/shutdown": command(a, r.qi("deviceId"), "shutdown"); return ok();
            case "GET /device/reset": command(a, r.qi("deviceId"), "reset"); return ok();
            case "GET /device/startEmergency":
            case "GET /device/stopEmergency": {
                int id = r.qi("deviceId");
                command(a, id, p.substring(8));
                devices.get(id).addProperty("EmergencyMode", p.endsWith("startEmergency"));
                return ok();
            }
            case "GET /device/calllogs": view(a, r.qi("deviceId")); return perDevice("CallLogs", r.qi("deviceId"));
            case "GET /device/dailyLocationHistory": {
                int id = r.qi("deviceId");
                view(a, id);
                long day = Math.round(r.qi("date") / 86400.0);
                JsonArray res = new JsonArray();
                for (JsonElement e : perDevice("LocationHistory", id)) {
                    Date d = parse(str(e.getAsJsonObject().get("GPSDate")));
                    if (d != null && Math.floorDiv(d.getTime(), 86400000L) == day) res.add(e);
                }
                return res;
            }
            case "GET /ota/check": {
                int id = r.qi("deviceId");
                return ota(a, id);
            }
            case "GET /ota/start": {
                int id = r.qi("deviceId");
                ota(a, id).addProperty("Status", 2);
                devices.get(id).addProperty("OTAStatus", 2);
                command(a, id, "otaStart");
                return ok();
            }
            case "GET /ota/logs": {
                int id = r.qi("deviceId");
                JsonObject d = view(a, id);
                JsonObject logs = obj(seed, "ChangeLogs");
                if (logs.has(String.valueOf(id))) return logs.get(String.valueOf(id));
                JsonObject c = new JsonObject();
                c.addProperty("Id", id);
                c.add("Version", d.get("FirmwareVersion"));
                c.add("Descriptions", new JsonArray());
                return c;
            }
            case "GET /sms/list": return sms(a, r.qi("deviceId"));
            case "POST /sms/send": {
                int id = r.qi("deviceId");
                String text = ci(r.json(), "message");
                JsonObject msg = new JsonObject();
                msg.addProperty("Created", fmt(new Date()));
                msg.addProperty("UserId", a.id);
                msg.addProperty("MessageText", text);
                msg.addProperty("Status", 1);
                sms(a, id).add(msg);
                mail("sms", str(devices.get(id).get("GsmNumber")), "SMS from " + name(a), text, null, null, null);
                return ok();
            }
            case "GET /event/last48Hour": {
                JsonArray res = new JsonArray();
                for (JsonElement e : arr(seed, "Notifications")) {
                    JsonElement d = e.getAsJsonObject().get("DeviceId");
                    Date t = parse(str(e.getAsJsonObject().get("GpsDate")));
                    if (t == null || t.getTime() < System.currentTimeMillis() - 48 * 3600000L) continue;
                    if (d != null && links.containsKey(d.getAsInt()) && links.get(d.getAsInt()).containsKey(a.id) && !a.hiddenEvents.contains(e)) res.add(e);
                }
                return res;
            }
            case "GET /event/deleteAll": for (JsonElement e : arr(seed, "Notifications")) a.hiddenEvents.add(e); return ok();
            default: return null;
        }
    }

    private JsonObject settings(int id) {
        return settings.computeIfAbsent(id, k -> gson.fromJson("{\"DayTimeOnly\":false,\"TrackingStartTime\":\"07:00\",\"TrackingEndTime\":\"22:00\",\"Offset\":0,"
                + "\"Shutdown\":false,\"MapRefresh\":true,\"Ring\":true,\"Volume\":3,\"Time\":12,\"TurboMode\":false,\"Interval\":0,\"Language\":1}", JsonObject.class));
    }

    private JsonObject ota(Acct a, int id) {
        JsonObject d = view(a, id);
        return otas.computeIfAbsent(id, k -> {
            JsonObject s = obj(seed, "Ota");
            if (s.has(String.valueOf(id))) return s.get(String.valueOf(id)).getAsJsonObject().deepCopy();
            JsonObject o = new JsonObject();
            o.addProperty("Id", id);
            o.addProperty("Status", d.has("OTAStatus") ? d.get("OTAStatus").getAsInt() : 1);
            return o;
        });
    }

    private List<JsonObject> sms(Acct a, int id) {
        view(a, id);
        return sms.computeIfAbsent(id, k -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement e : perDevice("Sms", id)) l.add(e.getAsJsonObject());
            return l;
        });
    }

    private void command(Acct a, int id, String what) {
        view(a, id);
        mail("command", String.valueOf(id), what, what + " sent to watch " + id, null, null, null);
    }

    // ---- per-user lists: safe zones, alarms, todos, contacts, steps

    private Object lists(Req r) {
        String p = r.path;
        if (!p.startsWith("/safezone") && !p.startsWith("/alarm") && !p.startsWith("/todo") && !p.startsWith("/v2/todo")
                && !p.startsWith("/contact") && !p.startsWith("/v2/contact") && !p.equals("/v2/stepcounter") && !p.equals("/v2/call")) return null;
        Acct a = r.need();
        Matcher m = Pattern.compile("/v2/contact/(\\d+)").matcher(p);
        if (m.matches()) {
            int id = Integer.parseInt(m.group(1));
            if (r.method.equals("DELETE")) { del(a.contacts, "id", id); return ok(); }
            if (r.method.equals("PUT")) return ok(contact(merge(find(a.contacts, "id", id), r.json())));
            return null;
        }
        switch (r.method + " " + p) {
            case "GET /safezone/list": return expand(a, a.zones);
            case "POST /safezone/add": return add(a.zones, r.json(), "Id");
            case "POST /safezone/edit": return merge(find(a.zones, "Id", r.qi("zoneId")), r.json());
            case "POST /safezone/delete": del(a.zones, "Id", r.qi("zoneId")); return r.q.get("zoneId");
            case "GET /alarm/list": {
                JsonObject o = new JsonObject();
                o.add("Alarms", expand(a, a.alarms));
                o.add("MaxLimit", config().get("ALARM_LIMIT"));
                return o;
            }
            case "POST /alarm/add": {
                if (a.alarms.size() >= config().get("ALARM_LIMIT").getAsInt()) throw new Err(400, "Alarm limit reached");
                return add(a.alarms, r.json(), "Id");
            }
            case "POST /alarm/edit": return merge(find(a.alarms, "Id", r.qi("alarmId")), r.json());
            case "POST /alarm/delete": del(a.alarms, "Id", r.qi("alarmId")); return ok();
            case "GET /v2/todo": return a.todos;
            case "POST /v2/todo": {
                JsonObject t = r.json();
                t.addProperty("DeviceId", r.qi("deviceId"));
                if (!t.has("Status")) t.addProperty("Status", "OPEN");
                return add(a.todos, t, "Id");
            }
            case "POST /todo/edit": return merge(find(a.todos, "Id", r.qi("zoneId")), r.json());
            case "POST /todo/delete": del(a.todos, "Id", r.qi("zoneId")); return r.q.get("zoneId");
            case "GET /contact/image": return photo(find(a.contacts, "id", r.qi("contactId")), "photo");
            case "GET /v2/contact": {
                JsonObject d = new JsonObject();
                d.add("maxLimit", config().get("CONTACT_LIMIT"));
                JsonArray cs = new JsonArray();
                a.contacts.forEach(cs::add);
                d.add("contacts", cs);
                return ok(d);
            }
            case "POST /v2/contact": {
                if (a.contacts.size() >= config().get("CONTACT_LIMIT").getAsInt()) throw new Err(400, "Contact limit reached");
                JsonObject c = r.json();
                c.remove("id");
                return ok(contact(add(a.contacts, c, "id")));
            }
            case "POST /v2/call": {
                JsonObject b = r.json();
                JsonObject c = find(a.contacts, "id", b.get("contactId").getAsInt());
                command(a, b.get("deviceId").getAsInt(), "call " + str(c.get("phone")));
                return ok();
            }
            case "GET /v2/stepcounter": {
                JsonArray ds = new JsonArray();
                for (int id : devices.keySet()) {
                    if (!links.get(id).containsKey(a.id)) continue;
                    JsonObject d = new JsonObject();
                    d.addProperty("id", id);
                    d.add("type", devices.get(id).get("Type"));
                    d.add("InfomarkStepcounters", perDevice("Steps", id));
                    ds.add(d);
                }
                JsonObject data = new JsonObject();
                data.add("devices", ds);
                return ok(data);
            }
            default: return null;
        }
    }

    private JsonObject contact(JsonObject c) {
        for (String k : CONTACT_REQUIRED) if (!c.has(k) || c.get(k).isJsonNull()) c.addProperty(k, "");
        if (!c.has("devices")) c.add("devices", new JsonArray());
        return c;
    }

    // ---- tokk (chats, groups, messages, voice, presets)

    private Object tokk(Req r) {
        String p = r.path;
        if (!p.startsWith("/v2/tokk")) return null;
        Acct a = r.need();
        Matcher m;
        if ((m = Pattern.compile("/v2/tokk/(user|device|group)/(\\d+)/(messages|message|image|preset)(?:/(\\d+))?").matcher(p)).matches()) {
            int kind = m.group(1).equals("user") ? 1 : m.group(1).equals("device") ? 2 : 3, id = Integer.parseInt(m.group(2));
            String what = m.group(3);
            if (what.equals("image") && kind == 1 && r.method.equals("GET")) {
                Acct u = accts.get(id);
                return photo(u == null ? null : u.user, "Photo");
            }
            String recipient = recipient(a, kind, id);
            if (what.equals("messages") && r.method.equals("GET")) {
                JsonArray res = new JsonArray();
                // Newest first: the app's reversed list puts position 0 at the bottom.
                for (int i = chat.size() - 1; i >= 0; i--) if (inThread(chat.get(i), a.id, kind, id)) res.add(chat.get(i));
                return ok(res);
            }
            if (what.equals("message") && r.method.equals("POST")) {
                JsonObject b = r.json(), c = new JsonObject();
                c.addProperty("messageId", nextId++);
                c.add("messageType", b.get("messageType"));
                c.add("data", b.get("data"));
                c.addProperty("senderType", 1);
                c.addProperty("senderId", a.id);
                c.addProperty("senderName", name(a));
                c.addProperty("recipientType", kind);
                c.addProperty("recipientId", id);
                c.addProperty("recipientName", recipient);
                c.addProperty("created", fmt(new Date()));
                chat.add(c);
                return ok(c);
            }
            if (what.equals("preset") && kind == 2) {
                List<JsonObject> l = presets.computeIfAbsent(id, k -> new ArrayList<>());
                JsonObject b = r.json();
                b.remove("id");
                switch (r.method) {
                    case "GET": { JsonArray res = new JsonArray(); l.forEach(res::add); return ok(res); }
                    case "POST": return add(l, b, "id");
                    case "PUT": return merge(find(l, "id", Integer.parseInt(m.group(4))), b);
                    case "DELETE": del(l, "id", Integer.parseInt(m.group(4))); return ok();
                    default: return null;
                }
            }
            return null;
        }
        if ((m = Pattern.compile("/v2/tokk/group/(\\d+)").matcher(p)).matches()) {
            JsonObject g = find(groups, "id", Integer.parseInt(m.group(1)));
            if (g.get("userId").getAsInt() != a.id) throw new Err(403, "Only the group's creator can change it");
            if (r.method.equals("DELETE")) { groups.remove(g); return ok(); }
            if (r.method.equals("PUT")) {
                JsonObject b = r.json();
                b.remove("id");
                b.remove("userId");
                merge(g, b);
                return ok();
            }
            return null;
        }
        switch (r.method + " " + p) {
            case "GET /v2/tokk": {
                JsonArray gs = new JsonArray(), us = new JsonArray(), ds = new JsonArray();
                for (JsonObject g : groups) if (member(g, a.id)) gs.add(g);
                Set<Integer> seen = new HashSet<>();
                for (int id : devices.keySet()) {
                    if (!links.get(id).containsKey(a.id)) continue;
                    ds.add(chatEntry(id, deviceName(id), 2));
                    for (int uid : links.get(id).keySet()) if (uid != a.id && seen.add(uid)) us.add(chatEntry(uid, name(accts.get(uid)), 1));
                }
                JsonObject d = new JsonObject();
                d.add("groups", gs);
                d.add("users", us);
                d.add("devices", ds);
                return ok(d);
            }
            case "POST /v2/tokk/group": {
                JsonObject g = r.json();
                g.remove("id");
                g.addProperty("userId", a.id);
                if (!g.has("participants")) g.add("participants", new JsonArray());
                add(groups, g, "id");
                JsonObject res = ok();
                res.addProperty("id", g.get("id").getAsInt());
                return res;
            }
            case "POST /v2/tokk/voice": {
                String ct = String.valueOf(r.contentType);
                String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
                String s = new String(r.body, StandardCharsets.ISO_8859_1);
                int start = s.indexOf("\r\n\r\n") + 4, end = s.indexOf("\r\n--" + boundary, start);
                if (start < 4 || end < 0) throw new Err(400, "No file part");
                String file = UUID.randomUUID() + ".aac";
                voices.put(file, Arrays.copyOfRange(r.body, start, end));
                JsonObject res = new JsonObject();
                res.addProperty("data", base + "/voice/" + file);
                return res;
            }
            default: return null;
        }
    }

    private String recipient(Acct a, int kind, int id) {
        if (kind == 1) {
            Acct u = accts.get(id);
            if (u == null) throw new Err(404, "No such user");
            return name(u);
        }
        if (kind == 2) { view(a, id); return deviceName(id); }
        JsonObject g = find(groups, "id", id);
        if (!member(g, a.id)) throw new Err(403, "Not a member of this group");
        return str(g.get("name"));
    }

    private static boolean inThread(JsonObject c, int me, int kind, int id) {
        int st = c.get("senderType").getAsInt(), si = c.get("senderId").getAsInt(), rt = c.get("recipientType").getAsInt(), ri = c.get("recipientId").getAsInt();
        if (kind == 1) return st == 1 && rt == 1 && ((si == me && ri == id) || (si == id && ri == me));
        if (kind == 2) return (rt == 2 && ri == id) || (st == 2 && si == id && rt != 3);
        return rt == 3 && ri == id;
    }

    private static boolean member(JsonObject g, int uid) {
        if (g.get("userId").getAsInt() == uid) return true;
        for (JsonElement e : g.getAsJsonArray("participants")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("id").getAsInt() == uid && (!c.has("type") || c.get("type").getAsInt() == 1)) return true;
        }
        return false;
    }

    private static JsonObject chatEntry(int id, String name, int type) {
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("name", name);
        c.addProperty("type", type);
        return c;
    }

    // ---- helpers

    private JsonObject view(Acct a, int id) {
        Map<Integer, Boolean> l = links.get(id);
        if (l == null || !l.containsKey(a.id)) throw new Err(404, "No watch " + id + " for this account");
        JsonObject d = devices.get(id).deepCopy();
        d.addProperty("Guest", l.get(a.id));
        return d;
    }

    private JsonArray expand(Acct a, List<JsonObject> list) {
        JsonArray res = new JsonArray();
        for (JsonObject o : list) {
            JsonObject c = o.deepCopy();
            JsonArray ds = new JsonArray();
            for (JsonElement e : arr(o, "Devices")) {
                int id = e.isJsonObject() ? e.getAsJsonObject().get("Id").getAsInt() : e.getAsInt();
                if (links.containsKey(id) && links.get(id).containsKey(a.id)) ds.add(view(a, id));
            }
            c.add("Devices", ds);
            res.add(c);
        }
        return res;
    }

    private JsonObject add(List<JsonObject> list, JsonObject o, String key) {
        o.addProperty(key, nextId++);
        list.add(o);
        return o;
    }

    private static JsonObject find(List<JsonObject> list, String key, int id) {
        for (JsonObject o : list) if (o.has(key) && o.get(key).getAsInt() == id) return o;
        throw new Err(404, "No item " + id);
    }

    private static void del(List<JsonObject> list, String key, int id) { list.remove(find(list, key, id)); }

    static JsonObject merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) if (!e.getKey().equalsIgnoreCase("id")) into.add(e.getKey(), e.getValue());
        return into;
    }

    private JsonObject config() {
        JsonObject c = gson.fromJson("{\"ALARM_LIMIT\":10,\"CONTACT_LIMIT\":15,\"DEFAULT_LANGUAGE\":\"en\"}", JsonObject.class);
        return merge(c, obj(seed, "Configuration"));
    }

    private JsonArray perDevice(String key, int id) {
        JsonElement e = obj(seed, key).get(String.valueOf(id));
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private Raw photo(JsonObject o, String key) {
        String s = o == null ? null : str(o.get(key));
        if (s == null || s.isEmpty()) return new Raw(null, "image/png");
        return new Raw(Base64.getMimeDecoder().decode(s.replaceFirst("^data:[^,]*,", "")), "image/png");
    }

    private String deviceName(int id) {
        JsonObject d = devices.get(id);
        return (String.valueOf(str(d.get("FirstName"))) + " " + String.valueOf(str(d.get("LastName")))).replace("null", "").trim();
    }

    private static String name(Acct a) {
        return (String.valueOf(str(a.user.get("FirstName"))) + " " + String.valueOf(str(a.user.get("LastName")))).replace("null", "").trim();
    }

    Acct byEmail(String email) {
        for (Acct a : accts.values()) if (email != null && email.equalsIgnoreCase(str(a.user.get("Email")))) return a;
        return null;
    }

    void mail(String kind, String to, String subject, String text, String token, String code, String link) {
        outbox.add(new OutboxItem(kind, to, subject, text, token, code, link));
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", "OK");
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = ok();
        o.add("data", data);
        return o;
    }

    /** DeviceApi writes dates as epoch seconds and other Retrofit 1 APIs in Gson's default format; the app reads only ISO. */
    static JsonObject dates(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (!e.getKey().endsWith("Date") || !e.getValue().isJsonPrimitive()) continue;
            Date d = e.getValue().getAsJsonPrimitive().isNumber() ? new Date(e.getValue().getAsLong() * 1000L) : parse(e.getValue().getAsString());
            if (d != null) e.setValue(new com.google.gson.JsonPrimitive(fmt(d)));
        }
        return o;
    }

    static String fmt(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    static Date parse(String s) {
        if (s == null) return null;
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (DateFormat f : new DateFormat[]{iso, DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US)}) {
            try { return f.parse(s.replace('\u202f', ' ')); } catch (Exception ignored) { }
        }
        return null;
    }

    static double dbl(JsonObject o, String k) { return o.has(k) ? o.get(k).getAsDouble() : 0; }

    static String str(JsonElement e) { return e == null || e.isJsonNull() ? null : e.getAsString(); }

    static JsonObject obj(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    static JsonArray arr(JsonObject o, String k) {
        return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    /** First value among the given keys, matched ignoring case. */
    static String ci(JsonObject o, String... keys) {
        for (String k : keys) for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getKey().equalsIgnoreCase(k)) return str(e.getValue());
        return null;
    }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            m.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }
}
