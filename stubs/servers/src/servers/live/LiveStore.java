/* Store of the live API stand-in (README): starts from data.json beside it and keeps what the app writes. */
package servers.live;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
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
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class LiveStore {
    static final Gson GSON = new Gson();
    final JsonObject data;
    final ZoneId zone = ZoneId.systemDefault();
    final long startedAt = System.currentTimeMillis() / 1000;
    final Map<String, JsonObject> leagues = new LinkedHashMap<>(), teams = new LinkedHashMap<>(), players = new LinkedHashMap<>(),
            matches = new LinkedHashMap<>(), anchors = new LinkedHashMap<>(), rooms = new LinkedHashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<String, String> codes = new LinkedHashMap<>();
    final Map<String, int[]> zans = new LinkedHashMap<>();
    final Map<String, Integer> received = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new LinkedHashMap<>();
    final List<JsonObject> feedback = new ArrayList<>(), reports = new ArrayList<>(), comments = new ArrayList<>();
    private long nextId = 100001;

    /** A customer of the live app: created by its first login, named by id and token afterwards. */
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
        String[][] indexes = {{"leagues", "id"}, {"teams", "id"}, {"players", "id"}, {"matches", "id"}, {"anchors", "user_id"}, {"rooms", "room_id"}};
        List<Map<String, JsonObject>> into = List.of(leagues, teams, players, matches, anchors, rooms);
        for (int i = 0; i < indexes.length; i++) for (JsonObject o : list(indexes[i][0])) into.get(i).put(s(o, indexes[i][1]), o);
        comments.addAll(list("comments"));
    }

    static JsonObject o(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static int i(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsInt() : 0;
    }

    List<JsonObject> list(String key) {
        return data.getAsJsonArray(key).asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    JsonObject find(String key, String field, String value) {
        return list(key).stream().filter(o -> s(o, field).equals(value)).findFirst().orElse(null);
    }

    synchronized long newId() {
        return nextId++;
    }

    /** Epoch seconds of the day {@code offset} days from today at the "HH:mm" time (midnight for null). */
    long dayTime(int offset, String time) {
        return LocalDate.now(zone).plusDays(offset).atTime(time == null ? LocalTime.MIDNIGHT : LocalTime.parse(time)).atZone(zone).toEpochSecond();
    }

    String day(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(zone).toLocalDate().toString();
    }

    String stamp(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(zone).toLocalDateTime().withNano(0).toString().replace('T', ' ');
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A match's time: "minutes" from the start-up minute, kept inside today, or "day" offset at "time". */
    long time(JsonObject m) {
        return m.has("minutes") ? Math.min(Math.max(startedAt - startedAt % 60 + i(m, "minutes") * 60L, dayTime(0, null)), dayTime(1, null) - 60)
                : dayTime(i(m, "day"), s(m, "time"));
    }

    static int type(JsonObject m) {
        return i(m, "type");
    }

    static boolean finished(JsonObject m) {
        return i(m, "status") == (type(m) == 1 ? 8 : 10);
    }

    static boolean live(JsonObject m) {
        return i(m, "status") > 1 && !finished(m);
    }

    /** The match's scores, [goals or period points, ...] per side (zeros before kick-off). */
    JsonArray scores(JsonObject m, String side) {
        return m.has(side + "_scores") ? m.getAsJsonArray(side + "_scores") : GSON.toJsonTree(new int[5]).getAsJsonArray();
    }

    /** The match's score per side: goals, or the sum of the periods in basketball. */
    int total(JsonObject m, String side) {
        JsonArray a = scores(m, side);
        int sum = 0;
        for (int k = 0; k < (type(m) == 1 ? 1 : a.size()); k++) sum += a.get(k).getAsInt();
        return sum;
    }

    /** The stored matches that pass, in time order. */
    List<JsonObject> matches(Predicate<JsonObject> filter) {
        return matches.values().stream().filter(filter).sorted(Comparator.comparingLong(this::time)).collect(Collectors.toList());
    }

    List<JsonObject> playersOf(String team) {
        return players.values().stream().filter(p -> s(p, "team").equals(team)).collect(Collectors.toList());
    }

    int goals(JsonObject m, String player) {
        return m.has("incidents") ? (int) list(m, "incidents").stream().filter(e -> i(e, "type") == 1 && s(e, "player_id").equals(player)).count() : 0;
    }

    static List<JsonObject> list(JsonObject o, String key) {
        return o.getAsJsonArray(key).asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
    }

    Account byToken(String id, String token) {
        try {
            Account a = accounts.get(Long.parseLong(id));
            return a != null && a.token != null && a.token.equals(token) ? a : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Account by(Predicate<Account> test) {
        return accounts.values().stream().filter(test).findFirst().orElse(null);
    }

    Account newAccount(String phone) {
        Account a = new Account();
        a.id = newId();
        a.phone = phone;
        a.username = "fan_" + a.id;
        accounts.put(a.id, a);
        return a;
    }

    /** A task's state for the account: 0 to do, 1 done (reward waiting), 2 rewarded; the sign-in task counts per day. */
    int task(Account a, String id) {
        return "1".equals(id) && !LocalDate.now(zone).toString().equals(a.signDay) ? 0 : a.tasks.getOrDefault(id, 0);
    }

    /** A wallet line: type 1 money in, 2 money out. */
    void bill(Account a, float money, int type, String title) {
        a.bills.add(0, o("id", String.valueOf(newId()), "addTime", now(), "bill_money", money, "bill_type", type, "title", title));
    }

    void points(Account a, int points) {
        a.points += points;
        a.integrals.add(0, o("id", newId(), "integral", String.format("%+d.00", points), "time", stamp(now())));
    }
}
