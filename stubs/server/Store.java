// Stand-in for the app's backend: its small JSON store (data.json plus what clients sent).
package server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tables of records (maps) read from stubs/server/data.json (or the file named by the system
 * property "stubserver.data") when the stand-in starts; what clients send later is kept here in
 * memory only. Every record has an "id".
 */
final class Store {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern REL_DATE = Pattern.compile("@([+-]\\d+)(?: (\\d\\d:\\d\\d))?");

    static Row config;
    static Row release;
    private static final Map<String, List<Row>> tables = new LinkedHashMap<>();
    /**
     * Reset to 1000 by load, so the first id add hands out is the prefix followed by 1001.
     */
    private static int seq;

    private Store() {
    }

    /** One record: a JSON object with short typed reads. */
    static final class Row extends LinkedHashMap<String, Object> {
        String s(String key) {
            return Store.s(get(key));
        }

        double d(String key) {
            return Store.d(get(key));
        }

        int i(String key) {
            return Store.i(get(key));
        }

        /**
         * Compares as text and needs both sides non-null, so is(key, 5L) holds for a stored "5"
         * but a missing field never matches.
         */
        boolean is(String key, Object value) {
            return eq(get(key), value);
        }

        Row set(String key, Object value) {
            put(key, value);
            return this;
        }
    }

    @SuppressWarnings("unchecked")
    static void load() throws Exception {
        Path file = Paths.get(System.getProperty("stubserver.data", "stubs/server/data.json"));
        Row data;
        try (Reader in = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            // Gson reads every number as Double and objects as plain maps; normalize rebuilds the
            // root as a Row, so the top level of the file must be a JSON object.
            data = (Row) normalize(new Gson().fromJson(in, Object.class));
        }
        tables.clear();
        seq = 1000;
        // Only top-level arrays become tables; config and release are single objects read apart
        // and stay null when the file lacks them.
        for (Map.Entry<String, Object> e : data.entrySet()) {
            if (e.getValue() instanceof List) {
                tables.put(e.getKey(), (List<Row>) e.getValue());
            }
        }
        config = (Row) data.get("config");
        release = (Row) data.get("release");
    }

    /** Whole numbers become Long, "@+N [HH:mm]" becomes a date (time) N days from today. */
    @SuppressWarnings("unchecked")
    static Object normalize(Object o) {
        if (o instanceof Double) {
            double d = (Double) o;
            // 3.0 becomes 3L, while 2.5 and 1e16 stay Double.
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) (long) d : o;
        }
        if (o instanceof String) {
            Matcher m = REL_DATE.matcher((String) o);
            if (!m.matches()) {
                return o;
            }
            // With today as day D, "@-1 08:00" gives the day before D as yyyy-MM-dd followed by "
            // 08:00:00", and "@+7" gives only the date.
            LocalDate day = LocalDate.now().plusDays(Long.parseLong(m.group(1)));
            return m.group(2) == null ? day.format(DAY) : day.format(DAY) + " " + m.group(2) + ":00";
        }
        if (o instanceof Map) {
            Row out = new Row();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                out.put(e.getKey(), normalize(e.getValue()));
            }
            return out;
        }
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object x : (List<Object>) o) {
                out.add(normalize(x));
            }
            return out;
        }
        return o;
    }

    static List<Row> t(String table) {
        List<Row> rows = tables.get(table);
        // An unknown table name is created empty and kept, so later add calls on it land in the
        // same list.
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    static Row get(String table, Object id) {
        for (Row row : t(table)) {
            if (eq(row.get("id"), id)) {
                return row;
            }
        }
        return null;
    }

    /** Rows whose fields equal the given values (key, value, key, value...); a null value matches all. */
    static List<Row> where(String table, Object... kv) {
        List<Row> out = new ArrayList<>();
        for (Row row : t(table)) {
            boolean ok = true;
            for (int i = 0; i < kv.length && ok; i += 2) {
                // kv must have even length, a key followed by its value. A null value skips that
                // test, so where(table, "state", null) returns every row.
                ok = kv[i + 1] == null || eq(row.get((String) kv[i]), kv[i + 1]);
            }
            if (ok) {
                out.add(row);
            }
        }
        return out;
    }

    static List<Row> filter(List<Row> rows, java.util.function.Predicate<Row> test) {
        List<Row> out = new ArrayList<>();
        for (Row row : rows) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** Sorts by the text of a field, newest/largest first when desc. */
    static List<Row> sort(List<Row> rows, String key, boolean desc) {
        // Orders by text, not by number, so ascending puts "10" before "9"; the given list is
        // sorted in place and returned.
        rows.sort((a, b) -> (desc ? -1 : 1) * String.valueOf(a.s(key)).compareTo(String.valueOf(b.s(key))));
        return rows;
    }

    static double sum(List<Row> rows, String key) {
        double total = 0;
        for (Row row : rows) {
            total += row.d(key);
        }
        return total;
    }

    static String or(Object value, Object other) {
        return empty(value) ? s(other) : s(value);
    }

    static Row first(String table, Object... kv) {
        List<Row> rows = where(table, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds a record with a new id made of the prefix and a counter. */
    static Row add(String table, String prefix, Row row) {
        // Replaces any id the row already has; the row object itself is stored, so later changes
        // to it show in the table.
        row.put("id", newId(prefix));
        t(table).add(row);
        return row;
    }

    static String newId(String prefix) {
        return prefix + (++seq);
    }

    static Row m(Object... kv) {
        Row map = new Row();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** The duration in seconds that the data gives beside a media url ({"url", "duration"}), 0 where none does. */
    static int duration(String url) {
        return duration(tables, url);
    }

    /**
     * Searches depth first through maps, their values and lists for a map whose "url" equals the
     * argument; a match with no or zero duration yields 0, and the search then goes on in the
     * remaining entries.
     */
    private static int duration(Object o, String url) {
        if (o instanceof Map) {
            if (url.equals(((Map<?, ?>) o).get("url"))) {
                return i(((Map<?, ?>) o).get("duration"));
            }
            o = ((Map<?, ?>) o).values();
        }
        if (o instanceof java.util.Collection) {
            for (Object x : (java.util.Collection<?>) o) {
                int d = duration(x, url);
                if (d > 0) {
                    return d;
                }
            }
        }
        return 0;
    }

    static Row copy(Row row, String... keys) {
        Row map = new Row();
        for (String k : keys) {
            map.put(k, row.get(k));
        }
        return map;
    }

    static String s(Object o) {
        // A whole Double prints without a fraction, 5.0 as "5", so it equals the Long or string
        // form in eq.
        if (o instanceof Double) {
            Object n = normalize(o);
            return n instanceof Long ? n.toString() : o.toString();
        }
        return o == null ? null : o.toString();
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && s(a).equals(s(b));
    }

    static boolean empty(Object o) {
        return o == null || s(o).trim().isEmpty();
    }

    static double d(Object o) {
        try {
            // Null, blank or non-numeric text reads as 0: " 12.5 " gives 12.5 and "abc" gives 0.
            return empty(o) ? 0 : Double.parseDouble(s(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(Object o) {
        return (int) d(o);
    }

    static String money(double v) {
        // Rounds half up to two places, 3.456 giving "3.46"; the decimal mark follows the default
        // locale.
        return String.format("%.2f", v);
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        if (o instanceof List) {
            return (List<Object>) o;
        }
        List<Object> out = new ArrayList<>();
        if (!empty(o)) {
            // A List is returned itself; other values are split on commas into trimmed non-empty
            // parts, so "a, b,,c" gives [a, b, c].
            for (String part : s(o).split(",")) {
                if (!part.trim().isEmpty()) {
                    out.add(part.trim());
                }
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static Row map(Object o) {
        // Anything that is not a Row, null included, gives a new empty Row that is not attached to
        // any table.
        return o instanceof Row ? (Row) o : new Row();
    }

    static String today() {
        return LocalDate.now().format(DAY);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static LocalDate day(Object date) {
        // Only the first ten characters are parsed, so both DAY and TIME text work; text shorter
        // than ten characters throws.
        return LocalDate.parse(s(date).substring(0, 10), DAY);
    }
}
