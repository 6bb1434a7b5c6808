/*
 * Stand-in for the app's REST backend, written from the app's calls (AddressbookApi and the
 * multipart fields built in addressbook/NewContactFragment). Not the real service.
 *
 * Contacts are kept in the ContactDto JSON shape the app reads; add/edit take the app's numbered
 * fields (mailAddress_1, mailAddressType_1 ("1" = private), mailAddress_default, ...).
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AddressbookService {
    private AddressbookService() {
    }

    static void register(StubBackend b) {
        b.route("addressbook/list", "POST", true, (r, u) -> {
            JsonObject contacts = new JsonObject();
            for (StubUser.Contact c : u.contacts.values()) contacts.add(c.id, c.dto.deepCopy());
            JsonObject o = new JsonObject();
            o.add("contacts", contacts);
            return o;
        });
        b.route("addressbook/getcontact", "POST", true, (r, u) -> contactResponse(contact(u, r.field("contactId"))));
        b.route("addressbook/addcontact", "POST", true, (r, u) ->
                contactResponse(u.contacts.get(save(u, null, r.fields, r.file("picture")))));
        b.route("addressbook/editcontact", "POST", true, (r, u) ->
                contactResponse(u.contacts.get(save(u, contact(u, r.field("contactId")), r.fields, r.file("picture")))));
        b.route("addressbook/deletecontacts", "POST", true, (r, u) -> {
            JsonArray done = new JsonArray();
            for (String id : r.field("contactIds", "").split(",")) {
                if (u.contacts.remove(id.trim()) != null) done.add(id.trim());
            }
            JsonObject o = StubBackend.ok();
            o.add("successfulIds", done);
            return o;
        });
        b.route("addressbook/getpictureofcontact", "POST", true, (r, u) -> {
            StubUser.Contact c = contact(u, r.field("contactId"));
            if (c.picture == null) throw new ApiError(400, "no_picture", "Contact has no picture");
            return new Raw(c.picture, Util.mimeType("x.png", c.pictureType), null);
        });
        b.route("addressbook/addemailaddresstocontact", "POST", true, (r, u) -> {
            StubUser.Contact c = contact(u, r.field("contactId"));
            String mail = r.field("mailAddress", "").trim();
            if (mail.isEmpty()) throw new ApiError(400, "invalid_data_input", "No mail address");
            JsonObject m = new JsonObject();
            m.addProperty("mailAddress", mail);
            m.addProperty("isDefault", c.dto.getAsJsonArray("mailAddresses").size() == 0);
            m.addProperty("isPrivate", false);
            c.dto.getAsJsonArray("mailAddresses").add(m);
            return StubBackend.ok();
        });
    }

    private static StubUser.Contact contact(StubUser u, String id) {
        StubUser.Contact c = id == null ? null : u.contacts.get(id.trim());
        if (c == null) throw new ApiError(400, "contact_not_found", "Contact not found");
        return c;
    }

    private static JsonObject contactResponse(StubUser.Contact c) {
        JsonObject o = new JsonObject();
        o.add("contact", c.dto.deepCopy());
        return o;
    }

    /** Indices n of fields "<prefix>_<n>" present in the map, ascending. */
    private static TreeSet<Integer> indices(Map<String, String> f, String prefix) {
        TreeSet<Integer> out = new TreeSet<>();
        Pattern p = Pattern.compile(Pattern.quote(prefix) + "_(\\d+)");
        for (String k : f.keySet()) {
            Matcher m = p.matcher(k);
            if (m.matches()) out.add(Integer.parseInt(m.group(1)));
        }
        return out;
    }

    private static String get(Map<String, String> f, String key) {
        String v = f.get(key);
        return v == null ? "" : v.trim();
    }

    private static boolean isDefault(Map<String, String> f, String prefix, int n) {
        return String.valueOf(n).equals(get(f, prefix + "_default"));
    }

    private static JsonArray numbers(Map<String, String> f, String prefix) {
        JsonArray a = new JsonArray();
        for (int n : indices(f, prefix)) {
            String number = get(f, prefix + "_" + n);
            if (number.isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("number", number);
            o.addProperty("isDefault", isDefault(f, prefix, n));
            o.addProperty("isPrivate", "1".equals(get(f, prefix + "Type_" + n)));
            a.add(o);
        }
        return a;
    }

    /**
     * Creates (existing == null) or replaces a contact from the app's add/edit fields; returns the
     * contact id. A "picture" file part sets a custom picture.
     */
    static String save(StubUser u, StubUser.Contact existing, Map<String, String> f, Req.Part picture) {
        String first = get(f, "firstname"), sur = get(f, "surname"), display = get(f, "displayName");
        if (display.isEmpty()) display = (first + " " + sur).trim();
        JsonArray mails = new JsonArray();
        for (int n : indices(f, "mailAddress")) {
            String mail = get(f, "mailAddress_" + n);
            if (mail.isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("mailAddress", mail);
            o.addProperty("isDefault", isDefault(f, "mailAddress", n));
            o.addProperty("isPrivate", "1".equals(get(f, "mailAddressType_" + n)));
            mails.add(o);
        }
        if (display.isEmpty() && mails.size() > 0) display = mails.get(0).getAsJsonObject().get("mailAddress").getAsString();
        if (display.isEmpty()) throw new ApiError(400, "invalid_data_input", "A contact needs a name or mail address");

        StubUser.Contact c = existing != null ? existing : new StubUser.Contact(String.valueOf(u.nextContactId++));
        JsonObject old = existing != null ? existing.dto : null;
        JsonObject d = new JsonObject();
        d.addProperty("id", c.id);
        d.addProperty("title", get(f, "title"));
        d.addProperty("firstname", first);
        d.addProperty("surname", sur);
        d.addProperty("displayName", display);
        d.add("phones", numbers(f, "phone"));
        d.add("mobilePhones", numbers(f, "mobilePhone"));
        d.add("faxes", numbers(f, "fax"));
        d.add("mailAddresses", mails);

        JsonArray addresses = new JsonArray();
        TreeSet<Integer> addrIdx = indices(f, "addressType");
        for (String k : new String[]{"addressCompanyName", "addressCompanyPosition", "addressStreet",
                "addressSecondAddress", "addressZipCode", "addressCity", "addressCountry"}) {
            addrIdx.addAll(indices(f, k));
        }
        for (int n : addrIdx) {
            JsonObject o = new JsonObject();
            o.addProperty("street", get(f, "addressStreet_" + n));
            o.addProperty("secondAddress", get(f, "addressSecondAddress_" + n));
            o.addProperty("zipCode", get(f, "addressZipCode_" + n));
            o.addProperty("city", get(f, "addressCity_" + n));
            o.addProperty("country", get(f, "addressCountry_" + n));
            o.addProperty("companyName", get(f, "addressCompanyName_" + n));
            o.addProperty("companyPosition", get(f, "addressCompanyPosition_" + n));
            o.addProperty("isDefault", isDefault(f, "address", n));
            o.addProperty("isPrivate", "1".equals(get(f, "addressType_" + n)));
            addresses.add(o);
        }
        d.add("addresses", addresses);
        d.addProperty("notice", get(f, "notice"));

        JsonArray dates = new JsonArray();
        for (int n : indices(f, "dateType")) {
            String day = get(f, "dateDay_" + n), month = get(f, "dateMonth_" + n), year = get(f, "dateYear_" + n);
            if (day.isEmpty() || month.isEmpty()) continue;
            JsonObject o = new JsonObject();
            // the app shows date.replace("-", ".") and reads it back as day.month.year
            o.addProperty("date", pad(day) + "-" + pad(month) + "-" + year);
            o.addProperty("type", get(f, "dateType_" + n));
            dates.add(o);
        }
        d.add("dates", dates);

        JsonArray ims = new JsonArray();
        for (int n : indices(f, "instantMessenger")) {
            JsonObject o = new JsonObject();
            o.addProperty("provider", get(f, "instantMessengerProvider_" + n));
            o.addProperty("number", get(f, "instantMessenger_" + n));
            o.addProperty("isPrivate", "1".equals(get(f, "instantMessengerType_" + n)));
            ims.add(o);
        }
        d.add("instantMessengers", ims);

        JsonArray social = new JsonArray();
        for (int n : indices(f, "socialNetworkLink")) {
            JsonObject o = new JsonObject();
            o.addProperty("provider", get(f, "socialNetworkProvider_" + n));
            o.addProperty("link", get(f, "socialNetworkLink_" + n));
            social.add(o);
        }
        d.add("socialNetworks", social);

        JsonArray sites = new JsonArray();
        for (int n : indices(f, "websiteLink")) {
            if (get(f, "websiteLink_" + n).isEmpty()) continue;
            JsonObject o = new JsonObject();
            o.addProperty("kind", get(f, "websiteKind_" + n));
            o.addProperty("link", get(f, "websiteLink_" + n));
            o.addProperty("isPrivate", "1".equals(get(f, "websiteType_" + n)));
            sites.add(o);
        }
        d.add("websites", sites);

        String pictureType = f.containsKey("pictureType") ? get(f, "pictureType")
                : old != null ? old.get("pictureType").getAsString() : "default";
        if (picture != null) {
            c.picture = picture.data;
            c.pictureType = Util.mimeType(picture.filename, picture.contentType);
            pictureType = "custom";
        }
        if (!pictureType.equals("custom")) c.picture = null;
        if (pictureType.equals("custom") && c.picture == null) pictureType = "default";
        d.addProperty("pictureType", pictureType);
        d.addProperty("pictureId", pictureType.equals("template") ? get(f, "pictureId")
                : old != null && f.get("pictureType") == null ? old.get("pictureId").getAsString() : "");
        d.addProperty("initials", initials(first, sur, display));
        d.addProperty("initialsColor", u.initialsColorFor(display));
        c.dto = d;
        u.contacts.put(c.id, c);
        return c.id;
    }

    private static String pad(String s) {
        return s.length() == 1 ? "0" + s : s;
    }

    private static String initials(String first, String sur, String display) {
        StringBuilder b = new StringBuilder();
        if (!first.isEmpty()) b.append(first.charAt(0));
        if (!sur.isEmpty()) b.append(sur.charAt(0));
        if (b.length() == 0) {
            for (String w : display.split("\\s+")) if (!w.isEmpty() && b.length() < 2) b.append(w.charAt(0));
        }
        return b.toString().toUpperCase();
    }
}
