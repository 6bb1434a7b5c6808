/*
 * Turns a recurrence rule, held as a JSON object with keys such as FREQ, INTERVAL, BYDAY,
 * BYMONTHDAY, BYMONTH and BYSETPOS, into a readable sentence. makeOwnButtonText branches on FREQ
 * and hands weekly, monthly and yearly rules to helpers, which start from an "every ..." phrase
 * and append day, position and month parts. The words come from string resources and arrays read
 * through MailApp, so the entry positions in those arrays are part of the contract.
 */
package de.pelraro.android.mailapp.calendar;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.pelraro.android.mailapp.R;
import de.pelraro.android.mailapp.app.MailApp;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;

public class TextMaker {
    public static String makeOwnButtonText(JsonObject object, Boolean editScreen) {
        String result = "";

        // The whole object is compared as serialized text, so key order and value types count.
        // {"FREQ":"DAILY","INTERVAL":"1"} matches, but the same keys in another order, or INTERVAL
        // as the number 1, do not.
        String ruleText = object.toString();
        Boolean daily = ruleText.equals("{\"FREQ\":\"DAILY\",\"INTERVAL\":\"1\"}");
        Boolean weekly = ruleText.equals("{\"FREQ\":\"WEEKLY\",\"INTERVAL\":\"1\"}");
        Boolean monthly = ruleText.equals("{\"FREQ\":\"MONTHLY\",\"INTERVAL\":\"1\"}");
        Boolean yearly = ruleText.equals("{\"FREQ\":\"YEARLY\",\"INTERVAL\":\"1\"}");
        // On the edit screen, any rule other than these four exact forms gets the custom label
        // instead of being spelled out.
        if (editScreen && !(daily || weekly || monthly || yearly)) {
            result = MailApp.get(R.string.custom);
        } else if (object.has("FREQ")) {
            String freq = object.get("FREQ").getAsString();
            // With no INTERVAL key, the interval stays empty, which is not "1", so the rule counts
            // as advanced and uses the interval-formatted strings.
            String interval = "";
            if (object.has("INTERVAL")) {
                interval = object.get("INTERVAL").getAsString();
            }
            boolean advance = !interval.equals("1") || object.has("BYSETPOS") || object.has("BYDAY") || object.has("BYMONTHDAY") || object.has("BYMONTH");

            // A FREQ other than these four leaves the result empty, as does a missing FREQ outside
            // the edit screen.
            switch (freq) {
                case "DAILY":
                    if (advance) {
                        result = MailApp.get(R.string.every_xx_days, interval);
                    } else {
                        result = MailApp.get(R.string.every_day);
                    }
                    break;
                case "WEEKLY":
                    result = getWeeklyMessage(object, interval);
                    break;
                case "MONTHLY":
                    result = getMonthlyMessage(object, interval);
                    break;
                case "YEARLY":
                    result = getYearlyMessage(object, interval);
                    break;
            }
        }

        return result;
    }

    private static String getYearlyMessage(JsonObject object, String interval) {
        String result;

        if (interval.equals("1")) {
            result = MailApp.get(R.string.every_year);
        } else {
            result = MailApp.get(R.string.every_xx_years, interval);
        }
        // BYSETPOS wins over a plain BYDAY. getByDayPos reads BYDAY as an array, while getByDay
        // reads it as an object.
        if (object.has("BYSETPOS")) {
            result = getByDayPos(object, result);
        } else if (object.has("BYDAY")) {
            result = getByDay(object, result);
        }
        if (object.has("BYMONTH")) {
            // Months are 1-based, so num - 1 indexes the default-locale month names. For example,
            // [3,6,9] appends the date__in word and March, then ", June", then the date__and word
            // and September.
            JsonArray numberString = object.get("BYMONTH").getAsJsonArray();
            for (int i = 0; i < numberString.size(); i++) {
                int num = numberString.get(i).getAsInt();
                String month = new DateFormatSymbols().getMonths()[num - 1];
                if (i == 0) {
                    result += " " + MailApp.get(R.string.date__in) + " " + month;
                } else if (i + 1 == numberString.size()) {
                    result += " " + MailApp.get(R.string.date__and) + " " + month;
                } else {
                    result += ", " + month;
                }
            }
        }
        return result;
    }

    private static String getMonthlyMessage(JsonObject object, String interval) {
        String result;
        if (interval.equals("1")) {
            result = MailApp.get(R.string.every_month);
        } else {
            result = MailApp.get(R.string.every_xx_months, interval);
        }
        if (object.has("BYMONTHDAY")) {
            JsonArray numberString = object.get("BYMONTHDAY").getAsJsonArray();
            for (int i = 0; i < numberString.size(); i++) {
                if (i == 0) {
                    // Days may be numbers or strings; both print bare. For example [1,"15"] gives
                    // "at 1. and 15.".
                    result += " " + MailApp.get(R.string.date__at) + " " + numberString.get(i).getAsString() + ".";
                } else if (i + 1 == numberString.size()) {
                    result += " " + MailApp.get(R.string.date__and) + " " + numberString.get(i).getAsString() + ".";
                } else {
                    result += ", " + numberString.get(i).getAsString() + ".";
                }
            }
        }
        if (object.has("BYSETPOS")) {
            result = getByDayPos(object, result);
        } else if (object.has("BYDAY")) {
            result = getByDay(object, result);
        }
        return result;
    }

    private static String getByDayPos(JsonObject object, String dateString) {
        String result;
        // Entries 7 to 9 of selectionDay are read here, and entries 0 to 6 serve getDay, so the
        // array needs at least ten items.
        String[] dateStringTime = MailApp.getInstance().getResources().getStringArray(R.array.selectionDay);
        result = dateString + " " + MailApp.get(R.string.date__at);
        // BYSETPOS is read as one string; a JSON array passes getAsString only when it holds
        // exactly one element.
        String s = object.get("BYSETPOS").getAsString();
        result = result + getRepeat(s);
        JsonArray byDay = object.get("BYDAY").getAsJsonArray();
        // Only the number of BYDAY entries is used, not which days they are: 7, 5 and 2 pick
        // entries 7, 8 and 9, and any other count adds no day text. For example, BYSETPOS "2" with
        // five days gives dateString, the date__at word, repeat[1] and entry 8.
        if (byDay.size() == 7) {
            result += " " + dateStringTime[7];
        } else if (byDay.size() == 5) {
            result += " " + dateStringTime[8];
        } else if (byDay.size() == 2) {
            result += " " + dateStringTime[9];
        }
        return result;
    }

    private static String getByDay(JsonObject object, String dateString) {
        String result;
        // Here BYDAY is one object whose "0" key holds the position and whose "DAY" key holds the
        // day code. For example, {"0":"1","DAY":"MO"} adds repeat[0] and entry 0.
        JsonObject byDay = object.get("BYDAY").getAsJsonObject();
        result = dateString + " " + MailApp.get(R.string.date__at);
        String s = byDay.get("0").getAsString();
        result = result + getRepeat(s);
        result += " " + getDay(byDay.get("DAY").getAsString());
        return result;
    }

    private static String getWeeklyMessage(JsonObject object, String interval) {
        String result;
        if (interval.equals("1")) {
            result = MailApp.get(R.string.every_week);
        } else {
            result = MailApp.get(R.string.every_xx_weeks, interval);
        }
        // BYDAY may be an array of day objects or a single object, and each "DAY" code becomes a
        // name through getDay.
        List<String> daynames = new ArrayList<>();
        if (object.has("BYDAY")) {
            JsonElement byDayArray = object.get("BYDAY");
            if (byDayArray.isJsonArray()) {
                JsonArray byDay = byDayArray.getAsJsonArray();
                for (int i = 0; i < byDay.size(); i++) {
                    JsonObject day = byDay.get(i).getAsJsonObject();
                    String dayname = day.get("DAY").getAsString();
                    daynames.add(getDay(dayname));
                }
            }
            else if (byDayArray.isJsonObject()) {
                JsonObject byDayObject = byDayArray.getAsJsonObject();
                daynames.add(getDay(byDayObject.get("DAY").getAsString()));
            }
        }

        for (int i = 0; i < daynames.size(); i++) {
            // Names are appended only when there are two or more, so a single BYDAY day leaves
            // just the every-week phrase. Two days give the date__at word, the first name, the
            // date__and word and the second name.
            if (daynames.size() > 1) {
                if (i == 0) {
                    result += " " + MailApp.get(R.string.date__at) + " " + daynames.get(i);
                } else if (i + 1 == daynames.size()) {
                    result += " " + MailApp.get(R.string.date__and) + " " + daynames.get(i);
                } else {
                    result += ", " + daynames.get(i);
                }
            }
        }

        return result;
    }

    private static String getDay(String dayname) {
        String result;
        String[] dateStringTime = MailApp.getInstance().getResources().getStringArray(R.array.selectionDay);
        // MO to SA map to entries 0 to 5, and every other code, including SU and unknown ones,
        // falls through to entry 6.
        switch (dayname) {
            case "MO":
                result = dateStringTime[0];
                break;
            case "TU":
                result = dateStringTime[1];
                break;
            case "WE":
                result = dateStringTime[2];
                break;
            case "TH":
                result = dateStringTime[3];
                break;
            case "FR":
                result = dateStringTime[4];
                break;
            case "SA":
                result = dateStringTime[5];
                break;
            default:
                result = dateStringTime[6];
        }
        return result;
    }

    private static String getRepeat(String s) {
        String[] repeat = MailApp.getInstance().getResources().getStringArray(R.array.selection_small);
        String result = "";
        // "1" to "4" pick entries 0 to 3 of selection_small, and any other value, such as "-1",
        // picks entry 4. The result starts with a space so callers can append it directly.
        switch (s) {
            case "1":
                result = " " + repeat[0];
                break;
            case "2":
                result = " " + repeat[1];
                break;
            case "3":
                result = " " + repeat[2];
                break;
            case "4":
                result = " " + repeat[3];
                break;
            default:
                result = " " + repeat[4];
        }
        return result;
    }
}
