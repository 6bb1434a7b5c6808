/*
 * Stand-in for the app's REST backend, written from the app's calls (CalendarApi and the rrule
 * JSON built by the app's recurrence screens). Not the real service.
 *
 * Events keep the rrule JSON the app sends ({"FREQ","INTERVAL","BYDAY","BYSETPOS","BYMONTHDAY",
 * "BYMONTH","COUNT","UNTIL":{"day","month","year"}}) and are expanded into occurrences per month.
 * An occurrence's recurrenceId is its original start in epoch seconds (the app's own fallback);
 * single events have recurrenceId "". Dates are computed in the JVM's default time zone.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class CalendarService {
    private CalendarService() {
    }

    static final class Event {
        String uid;
        String calendarUri;
        String summary = "", description = "", location = "";
        boolean allDay;
        long start, end;          // epoch seconds; all-day: local midnights, end exclusive
        int transparency;
        JsonArray alarms = new JsonArray();
        String rrule;             // compact JSON object text, or null
        final Map<String, Event> overrides = new LinkedHashMap<>();   // recurrenceId -> changed occurrence
        final Set<String> exdates = new HashSet<>();
    }

    private static ZoneId zone() {
        return ZoneId.systemDefault();
    }

    static void register(StubBackend b) {
        b.route("calendar/list", "POST", true, (r, u) -> {
            JsonArray list = new JsonArray();
            for (StubUser.Calendar c : u.calendars.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("uri", c.uri);
                o.addProperty("displayName", c.displayName);
                o.addProperty("color", c.color);
                o.addProperty("order", c.order);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("calendars", list);
            return o;
        });
        b.route("calendar/geteventsbymonth", "POST", true, CalendarService::eventsByMonth);
        b.route("calendar/geteventdetails", "POST", true, (r, u) -> {
            Event e = event(u, r.field("calendarUri"), r.required("uid"));
            Event o = e.overrides.get(r.field("recurrenceId", ""));
            JsonObject d = details(o != null ? o : e);
            if (o != null) {
                d.addProperty("recurrenceId", r.field("recurrenceId"));
                d.add("rrule", JsonParser.parseString(e.rrule));
            }
            JsonObject res = new JsonObject();
            res.add("details", d);
            return res;
        });
        b.route("calendar/addevent", "POST", true, (r, u) -> uidResponse(add(u, r.fields)));
        b.route("calendar/editevent", "POST", true, (r, u) -> {
            Event e = event(u, r.field("calendarUri"), r.required("uid"));
            String target = r.field("newCalendarUri");
            StubUser.Calendar to = Util.isEmpty(target) ? null : calendar(u, target);
            apply(e, r.fields);
            if (to != null && !to.uri.equals(e.calendarUri)) {
                u.calendars.get(e.calendarUri).events.remove(e.uid);
                e.calendarUri = to.uri;
                to.events.put(e.uid, e);
            }
            return uidResponse(e.uid);
        });
        b.route("calendar/editrecurrenceevent", "POST", true, (r, u) -> {
            Event series = event(u, r.field("calendarUri"), r.required("uid"));
            String rid = r.required("recurrenceId");
            Event o = series.overrides.get(rid);
            if (o == null) {
                o = new Event();
                o.uid = series.uid;
                o.calendarUri = series.calendarUri;
                o.summary = series.summary;
                o.description = series.description;
                o.location = series.location;
                o.transparency = series.transparency;
                o.alarms = series.alarms.deepCopy();
            }
            Map<String, String> fields = new LinkedHashMap<>(r.fields);
            fields.remove("rrule");
            apply(o, fields);
            series.overrides.put(rid, o);
            return uidResponse(series.uid);
        });
        b.route("calendar/deleteevent", "POST", true, (r, u) -> {
            Event e = event(u, r.field("calendarUri"), r.required("uid"));
            u.calendars.get(e.calendarUri).events.remove(e.uid);
            return StubBackend.ok();
        });
        b.route("calendar/deleterecurrenceevent", "POST", true, (r, u) -> {
            Event e = event(u, r.field("calendarUri"), r.required("uid"));
            String rid = r.required("recurrenceId");
            e.overrides.remove(rid);
            e.exdates.add(rid);
            return StubBackend.ok();
        });
    }

    private static JsonObject uidResponse(String uid) {
        JsonObject o = StubBackend.ok();
        o.addProperty("uid", uid);
        return o;
    }

    private static StubUser.Calendar calendar(StubUser u, String uri) {
        StubUser.Calendar c = uri == null ? null : u.calendars.get(uri);
        if (c == null) throw new ApiError(400, "calendar_not_found", "Calendar not found: " + uri);
        return c;
    }

    /** Finds an event by uid, in the given calendar or (when that is empty/wrong) in any calendar. */
    private static Event event(StubUser u, String calendarUri, String uid) {
        StubUser.Calendar c = calendarUri == null ? null : u.calendars.get(calendarUri);
        if (c != null && c.events.containsKey(uid)) return c.events.get(uid);
        for (StubUser.Calendar x : u.calendars.values()) if (x.events.containsKey(uid)) return x.events.get(uid);
        throw new ApiError(400, "event_not_found", "Event not found");
    }

    static String add(StubUser u, Map<String, String> fields) {
        StubUser.Calendar c = calendar(u, fields.get("calendarUri"));
        Event e = new Event();
        e.uid = UUID.randomUUID().toString();
        e.calendarUri = c.uri;
        apply(e, fields);
        c.events.put(e.uid, e);
        return e.uid;
    }

    private static long parseLong(String v, String name) {
        try {
            return Long.parseLong(v.trim());
        } catch (NumberFormatException ex) {
            throw new ApiError(400, "invalid_parameter", "Parameter " + name + " is not a number");
        }
    }

    private static LocalDate parseDate(String v, String name) {
        try {
            return LocalDate.parse(v.trim());
        } catch (RuntimeException ex) {
            throw new ApiError(400, "invalid_parameter", "Parameter " + name + " is not yyyy-MM-dd");
        }
    }

    /** Applies the addevent/editevent fields that are present; validates everything before changing e. */
    static void apply(Event e, Map<String, String> f) {
        boolean allDay = f.containsKey("allDay") ? "1".equals(f.get("allDay").trim()) : e.allDay;
        String sd = f.get("startDate"), ed = f.get("endDate");
        String st = f.get("startTimestamp"), et = f.get("endTimestamp");
        long start, end;
        if (allDay) {
            LocalDate s = !Util.isEmpty(sd) ? parseDate(sd, "startDate")
                    : !Util.isEmpty(st) ? Instant.ofEpochSecond(parseLong(st, "startTimestamp")).atZone(zone()).toLocalDate()
                    : Instant.ofEpochSecond(e.start).atZone(zone()).toLocalDate();
            LocalDate last = !Util.isEmpty(ed) ? parseDate(ed, "endDate") : s.plusDays(1);
            if (!last.isAfter(s)) last = s.plusDays(1);
            start = s.atStartOfDay(zone()).toEpochSecond();
            end = last.atStartOfDay(zone()).toEpochSecond();
        } else {
            if (!Util.isEmpty(st)) start = parseLong(st, "startTimestamp");
            else if (e.start != 0) start = e.start;
            else throw new ApiError(400, "missing_parameter", "Missing parameter startTimestamp");
            end = !Util.isEmpty(et) ? parseLong(et, "endTimestamp") : Math.max(e.end, start);
            if (end < start) throw new ApiError(400, "invalid_time", "The event ends before it starts");
        }
        JsonArray alarms = e.alarms;
        if (!Util.isEmpty(f.get("alarms"))) {
            try {
                alarms = JsonParser.parseString(f.get("alarms")).getAsJsonArray();
            } catch (RuntimeException ex) {
                throw new ApiError(400, "invalid_parameter", "alarms is not a JSON array");
            }
        }
        String rule = e.rrule;
        if (f.containsKey("rrule")) {
            String rr = f.get("rrule").trim();
            rule = null;
            if (!(rr.isEmpty() || rr.equals("[]") || rr.equals("null") || rr.equals("{}"))) {
                try {
                    JsonObject o = JsonParser.parseString(rr).getAsJsonObject();
                    if (!o.has("FREQ")) throw new IllegalArgumentException();
                    rule = o.toString();
                } catch (RuntimeException ex) {
                    throw new ApiError(400, "invalid_rrule", "rrule is not a recurrence rule object");
                }
            }
        }
        if (!java.util.Objects.equals(rule, e.rrule)) {
            // a changed rule starts a new series: old exceptions no longer apply
            e.exdates.clear();
            e.overrides.clear();
        }
        e.allDay = allDay;
        e.start = start;
        e.end = end;
        e.alarms = alarms;
        e.rrule = rule;
        if (f.containsKey("summary")) e.summary = f.get("summary");
        if (f.containsKey("description")) e.description = f.get("description");
        if (f.containsKey("location")) e.location = f.get("location");
        if (f.containsKey("transparency")) e.transparency = "1".equals(f.get("transparency").trim()) ? 1 : 0;
    }

    // ---------------------------------------------------------------- output

    private static JsonObject json(Event e, long start, long end, String recurrenceId) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", e.uid);
        o.addProperty("recurrenceId", recurrenceId);
        o.addProperty("summary", e.summary);
        o.addProperty("description", e.description);
        o.addProperty("location", e.location);
        o.addProperty("startTimestamp", start);
        o.addProperty("endTimestamp", end);
        o.addProperty("allDay", e.allDay ? 1 : 0);
        o.addProperty("calendarUri", e.calendarUri);
        o.addProperty("transparency", e.transparency);
        o.add("alarms", e.alarms.deepCopy());
        o.addProperty("url", "");
        if (e.rrule != null) o.addProperty("rrule", e.rrule);
        o.addProperty("startDate", Instant.ofEpochSecond(start).atZone(zone()).toLocalDate().toString());
        o.addProperty("endDate", Instant.ofEpochSecond(end).atZone(zone()).toLocalDate().toString());
        o.addProperty("comment", "");
        return o;
    }

    /** geteventdetails "details": the event with rrule as JSON object (or null). */
    static JsonObject details(Event e) {
        JsonObject o = json(e, e.start, e.end, "");
        o.remove("rrule");
        o.add("rrule", e.rrule == null ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(e.rrule));
        return o;
    }

    private static Object eventsByMonth(Req r, StubUser u) {
        int month = r.intField("month", 0), year = r.intField("year", 0);
        if (month < 1 || month > 12) throw new ApiError(400, "invalid_parameter", "month must be 1-12");
        LocalDate first = LocalDate.of(year, month, 1);
        long from = first.atStartOfDay(zone()).toEpochSecond();
        long to = first.plusMonths(1).atStartOfDay(zone()).toEpochSecond();
        List<StubUser.Calendar> cals = new ArrayList<>();
        String uri = r.field("calendarUri");
        if (Util.isEmpty(uri)) cals.addAll(u.calendars.values());
        else cals.add(calendar(u, uri));
        JsonArray events = new JsonArray();
        for (StubUser.Calendar c : cals) {
            for (Event e : c.events.values()) occurrences(e, from, to, events);
        }
        JsonObject o = new JsonObject();
        o.add("events", events);
        return o;
    }

    private static boolean overlaps(long s, long e, long from, long to) {
        return s < to && Math.max(e, s + 1) > from;
    }

    private static void occurrences(Event e, long from, long to, JsonArray out) {
        if (e.rrule == null) {
            if (overlaps(e.start, e.end, from, to)) out.add(json(e, e.start, e.end, ""));
            return;
        }
        for (Map.Entry<String, Event> o : e.overrides.entrySet()) {
            Event x = o.getValue();
            if (!overlaps(x.start, x.end, from, to)) continue;
            JsonObject j = json(x, x.start, x.end, o.getKey());
            j.addProperty("rrule", e.rrule);   // still part of the series
            out.add(j);
        }
        JsonObject rule = JsonParser.parseString(e.rrule).getAsJsonObject();
        String freq = str(rule, "FREQ");
        int interval = Math.max(1, num(rule, "INTERVAL", 1));
        Integer count = rule.has("COUNT") ? num(rule, "COUNT", 0) : null;
        LocalDate until = until(rule);
        ZonedDateTime start = Instant.ofEpochSecond(e.start).atZone(zone());
        LocalDate startDate = start.toLocalDate();
        LocalTime time = start.toLocalTime();
        long days = ChronoUnit.DAYS.between(startDate, Instant.ofEpochSecond(e.end).atZone(zone()).toLocalDate());
        long duration = e.end - e.start;
        LocalDate last = Instant.ofEpochSecond(to - 1).atZone(zone()).toLocalDate();
        int n = 0;
        for (LocalDate d = startDate; !d.isAfter(last); d = d.plusDays(1)) {
            if (until != null && d.isAfter(until)) break;
            if (!d.equals(startDate) && !matches(rule, freq, interval, startDate, d)) continue;
            if (count != null && ++n > count) break;
            long s = ZonedDateTime.of(d, time, zone()).toEpochSecond();
            long en = e.allDay ? d.plusDays(days).atStartOfDay(zone()).toEpochSecond() : s + duration;
            String rid = String.valueOf(s);
            if (e.exdates.contains(rid) || e.overrides.containsKey(rid)) continue;
            if (overlaps(s, en, from, to)) out.add(json(e, s, en, rid));
        }
    }

    private static boolean matches(JsonObject rule, String freq, int interval, LocalDate start, LocalDate d) {
        switch (freq) {
            case "DAILY":
                return ChronoUnit.DAYS.between(start, d) % interval == 0;
            case "WEEKLY": {
                long weeks = ChronoUnit.WEEKS.between(start.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)),
                        d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)));
                if (weeks % interval != 0) return false;
                Set<DayOfWeek> set = daySet(rule.get("BYDAY"));
                if (set.isEmpty()) set.add(start.getDayOfWeek());
                return set.contains(d.getDayOfWeek());
            }
            case "MONTHLY":
                if (ChronoUnit.MONTHS.between(YearMonth.from(start), YearMonth.from(d)) % interval != 0) return false;
                return dayMatches(rule, start, d);
            case "YEARLY": {
                if ((d.getYear() - start.getYear()) % interval != 0) return false;
                Set<Integer> months = ints(rule.get("BYMONTH"));
                if (months.isEmpty()) months.add(start.getMonthValue());
                return months.contains(d.getMonthValue()) && dayMatches(rule, start, d);
            }
            default:
                return false;
        }
    }

    /** Day rule inside a month: BYMONTHDAY, BYDAY (+ position / BYSETPOS) or the start's day of month. */
    private static boolean dayMatches(JsonObject rule, LocalDate start, LocalDate d) {
        if (rule.has("BYMONTHDAY")) return ints(rule.get("BYMONTHDAY")).contains(d.getDayOfMonth());
        JsonElement by = rule.get("BYDAY");
        if (by == null) return d.getDayOfMonth() == start.getDayOfMonth();
        if (by.isJsonObject()) {
            JsonObject o = by.getAsJsonObject();
            DayOfWeek day = dayOf(o.get("DAY").getAsString());
            int pos = num(o, "0", 0);
            if (d.getDayOfWeek() != day) return false;
            if (pos > 0) return (d.getDayOfMonth() - 1) / 7 + 1 == pos;
            if (pos < 0) return (d.lengthOfMonth() - d.getDayOfMonth()) / 7 + 1 == -pos;
            return true;
        }
        Set<DayOfWeek> set = daySet(by);
        if (!rule.has("BYSETPOS")) return set.contains(d.getDayOfWeek());
        int setPos = num(rule, "BYSETPOS", 1);
        List<LocalDate> candidates = new ArrayList<>();
        for (LocalDate x = d.withDayOfMonth(1); x.getMonth() == d.getMonth(); x = x.plusDays(1)) {
            if (set.contains(x.getDayOfWeek())) candidates.add(x);
        }
        int i = setPos > 0 ? setPos - 1 : candidates.size() + setPos;
        return i >= 0 && i < candidates.size() && candidates.get(i).equals(d);
    }

    private static Set<DayOfWeek> daySet(JsonElement by) {
        Set<DayOfWeek> set = new HashSet<>();
        if (by == null || by.isJsonNull()) return set;
        if (by.isJsonObject()) {
            set.add(dayOf(by.getAsJsonObject().get("DAY").getAsString()));
            return set;
        }
        for (JsonElement x : by.getAsJsonArray()) {
            set.add(dayOf(x.isJsonObject() ? x.getAsJsonObject().get("DAY").getAsString() : x.getAsString()));
        }
        return set;
    }

    private static DayOfWeek dayOf(String code) {
        switch (code.trim().toUpperCase()) {
            case "MO": return DayOfWeek.MONDAY;
            case "TU": return DayOfWeek.TUESDAY;
            case "WE": return DayOfWeek.WEDNESDAY;
            case "TH": return DayOfWeek.THURSDAY;
            case "FR": return DayOfWeek.FRIDAY;
            case "SA": return DayOfWeek.SATURDAY;
            case "SU": return DayOfWeek.SUNDAY;
            default: throw new ApiError(400, "invalid_rrule", "Unknown weekday " + code);
        }
    }

    private static Set<Integer> ints(JsonElement e) {
        Set<Integer> set = new HashSet<>();
        if (e == null || e.isJsonNull()) return set;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) set.add(Integer.parseInt(x.getAsString().trim()));
        } else {
            for (String x : e.getAsString().split(",")) set.add(Integer.parseInt(x.trim()));
        }
        return set;
    }

    private static int num(JsonObject o, String key, int def) {
        try {
            return o.has(key) ? Integer.parseInt(o.get(key).getAsString().trim()) : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString().trim().toUpperCase() : "";
    }

    private static LocalDate until(JsonObject rule) {
        JsonElement u = rule.get("UNTIL");
        if (u == null || u.isJsonNull()) return null;
        if (u.isJsonObject()) {
            JsonObject o = u.getAsJsonObject();
            return LocalDate.of(num(o, "year", 1970), num(o, "month", 1), num(o, "day", 1));
        }
        String s = u.getAsString().trim();
        return s.length() >= 8 && s.charAt(4) != '-'
                ? LocalDate.of(Integer.parseInt(s.substring(0, 4)), Integer.parseInt(s.substring(4, 6)), Integer.parseInt(s.substring(6, 8)))
                : LocalDate.parse(s.substring(0, 10));
    }
}
