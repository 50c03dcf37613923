/* Store of the live API stand-in (README): starts from data.json beside it, keeps what the app writes. */
package servers.live;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class LiveStore {
    final JsonObject data;
    final ZoneId zone = ZoneId.systemDefault();
    final long startedAt = System.currentTimeMillis() / 1000;
    final Map<String, JsonObject> leagues = new LinkedHashMap<>(), teams = new LinkedHashMap<>(), players = new LinkedHashMap<>(),
            matches = new LinkedHashMap<>(), anchors = new LinkedHashMap<>(), rooms = new LinkedHashMap<>();
    final Map<Long, Account> accounts = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, int[]> zans = new ConcurrentHashMap<>();
    final Map<String, Integer> received = new ConcurrentHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>(), reports = new ArrayList<>(), comments = new ArrayList<>();
    private long nextId = 100001;

    /** A customer of the live app: created by its first login, identified by id and token afterwards. */
    static final class Account {
        long id, imUid;
        String phone = "", token, username, portrait = "", password, signDay = "";
        int coins, points, realStatus;
        final Set<String> events = new LinkedHashSet<>(), leagues = new LinkedHashSet<>(), hosts = new LinkedHashSet<>(),
                zans = new LinkedHashSet<>();
        final Map<String, Integer> tasks = new LinkedHashMap<>();
        final List<JsonObject> bills = new ArrayList<>(), integrals = new ArrayList<>(), exchanges = new ArrayList<>();
        JsonObject verify;
    }

    LiveStore() {
        data = JsonParser.parseReader(new InputStreamReader(LiveStore.class.getResourceAsStream("/servers/live/data.json"),
                StandardCharsets.UTF_8)).getAsJsonObject();
        index("leagues", "id", leagues);
        index("teams", "id", teams);
        index("players", "id", players);
        index("matches", "id", matches);
        index("anchors", "user_id", anchors);
        index("rooms", "room_id", rooms);
        for (JsonElement c : data.getAsJsonArray("comments")) comments.add(c.getAsJsonObject());
    }

    private void index(String key, String id, Map<String, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(key)) into.put(e.getAsJsonObject().get(id).getAsString(), e.getAsJsonObject());
    }

    JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }

    synchronized long newId() {
        return nextId++;
    }

    /** Epoch seconds of the start of the day {@code offset} days from today, plus the "HH:mm" time. */
    long dayTime(int offset, String time) {
        return LocalDate.now(zone).plusDays(offset).atTime(time == null ? LocalTime.MIDNIGHT : LocalTime.parse(time))
                .atZone(zone).toEpochSecond();
    }

    String dayText(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(zone).toLocalDate().toString();
    }

    String stamp(long seconds) {
        return java.time.Instant.ofEpochSecond(seconds).atZone(zone).toLocalDateTime().toString().replace('T', ' ').substring(0, 16);
    }

    long matchTime(JsonObject m) {
        if (m.has("minutes")) return startedAt - startedAt % 60 + m.get("minutes").getAsLong() * 60;
        return dayTime(m.get("day").getAsInt(), m.get("time").getAsString());
    }

    int type(JsonObject m) {
        return m.get("type").getAsInt();
    }

    boolean finished(JsonObject m) {
        int s = m.get("status").getAsInt();
        return type(m) == 1 ? s == 8 : s == 10;
    }

    boolean live(JsonObject m) {
        int s = m.get("status").getAsInt();
        return s > 1 && !finished(m);
    }

    String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    /** The stored matches that pass, in time order. */
    List<JsonObject> matches(Predicate<JsonObject> filter) {
        return matches.values().stream().filter(filter).sorted(Comparator.comparingLong(this::matchTime)).collect(Collectors.toList());
    }

    JsonObject room(JsonObject m) {
        return rooms.get(s(m, "room"));
    }

    List<JsonObject> playersOf(String team) {
        return players.values().stream().filter(p -> s(p, "team").equals(team)).collect(Collectors.toList());
    }

    Account byToken(String id, String token) {
        try {
            Account a = accounts.get(Long.parseLong(id));
            return a != null && a.token != null && a.token.equals(token) ? a : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Account byPhone(String phone) {
        for (Account a : accounts.values()) if (phone.equals(a.phone)) return a;
        return null;
    }

    Account byIm(long uid) {
        for (Account a : accounts.values()) if (a.imUid == uid) return a;
        return null;
    }

    Account newAccount(String phone) {
        Account a = new Account();
        a.id = newId();
        a.phone = phone == null ? "" : phone;
        a.username = "fan_" + a.id;
        accounts.put(a.id, a);
        return a;
    }

    /** A task's state for the account: 0 to do, 1 done (reward waiting), 2 rewarded; the sign-in task counts per day. */
    int task(Account a, String id) {
        if ("1".equals(id) && !LocalDate.now(zone).toString().equals(a.signDay)) return 0;
        return a.tasks.getOrDefault(id, 0);
    }

    void bill(Account a, float money, int type, String title) {
        JsonObject b = new JsonObject();
        b.addProperty("id", String.valueOf(newId()));
        b.addProperty("addTime", System.currentTimeMillis() / 1000);
        b.addProperty("bill_money", money);
        b.addProperty("bill_type", type);
        b.addProperty("title", title);
        a.bills.add(0, b);
    }

    void points(Account a, int points) {
        a.points += points;
        JsonObject i = new JsonObject();
        i.addProperty("id", newId());
        i.addProperty("integral", String.format("%+d.00", points));
        i.addProperty("time", stamp(System.currentTimeMillis() / 1000) + ":00");
        a.integrals.add(0, i);
    }
}
