/*
 * Stand-in for the app's REST backend, written from the app's calls (ComposeApi message/sendsms,
 * message/sendfax, message/sendpostcard). Not the real service.
 *
 * Prices follow the account's phoneMsgDetails (thousandths, like the balance) the way the app's
 * screens compute them: a free contingent ("avail") is used first, then the balance is charged;
 * not enough balance -> "not_enough_money". Sent messages are recorded (StubUser.sentMessages()).
 */
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MessageService {
    private MessageService() {
    }

    static void register(StubBackend b) {
        b.route("message/sendsms", "POST", true, MessageService::sendSms);
        b.route("message/sendfax", "POST", true, MessageService::sendFax);
        b.route("message/sendpostcard", "POST", true, MessageService::sendPostcard);
        // account/me paymentsUrl: the credit page the app shows in a WebView, signed in by the
        // access_token cookie.
        b.route("account/payments", "GET", false, (r, u) -> payments(b.userFromSession(r, true)));
    }

    /** Balance, free contingents and prices of the account, and the credit packages on offer. */
    private static Object payments(StubUser u) {
        StringBuilder h = new StringBuilder("<html><body><h1>Credit</h1>");
        h.append("<p id=\"balance\">Balance: ").append(money(u.balance)).append("</p><ul>");
        h.append("<li>SMS: ").append(tariff(u, "sms", "avail")).append(" free, ").append(money(tariff(u, "sms", "price"))).append("</li>");
        h.append("<li>SMS with sender: ").append(money(tariff(u, "pro", "price"))).append("</li>");
        h.append("<li>Fax: ").append(tariff(u, "fax", "avail")).append(" free, ").append(money(tariff(u, "fax", "price")))
                .append(" inland, ").append(money(tariff(u, "fax", "priceInt"))).append(" abroad</li>");
        h.append("<li>Postcard: ").append(money(tariff(u, "postcard", "priceNat"))).append(" national, ")
                .append(money(tariff(u, "postcard", "priceInt"))).append(" international</li></ul>");
        h.append("<h2>Top up</h2><ul>");
        for (long credit : new long[]{5000, 10000, 25000}) h.append("<li class=\"offer\">").append(money(credit)).append("</li>");
        h.append("</ul></body></html>");
        return new Raw(h.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8), "text/html; charset=utf-8", null);
    }

    private static String money(long thousandths) {
        return String.format(java.util.Locale.ROOT, "%.2f EUR", thousandths / 1000.0);
    }

    private static int tariff(StubUser u, String kind, String key) {
        JsonObject o = u.phoneMsgDetails.getAsJsonObject(kind);
        try {
            return o == null || !o.has(key) ? 0 : Integer.parseInt(o.get(key).getAsString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void useFree(StubUser u, String kind, String key) {
        u.phoneMsgDetails.getAsJsonObject(kind).addProperty(key, String.valueOf(tariff(u, kind, key) - 1));
    }

    private static void charge(StubUser u, long cost) {
        if (cost > u.balance) throw new ApiError(400, "not_enough_money", "Not enough money");
        u.balance -= cost;
    }

    private static List<String> numbers(String joined) {
        List<String> out = new ArrayList<>();
        for (String s : joined == null ? new String[0] : joined.split(";")) {
            String n = s.replaceAll("[\\s/()-]", "");
            if (!n.isEmpty()) out.add(n);
        }
        if (out.isEmpty()) throw new ApiError(400, "empty_phone_number", "No receiver");
        for (String n : out) {
            if (!n.matches("\\+?[0-9]{6,20}")) throw new ApiError(400, "no_valid_phone_number", "Invalid number " + n);
        }
        return out;
    }

    private static Object sendSms(Req r, StubUser u) {
        List<String> receivers = numbers(r.field("receivers"));
        String text = r.field("text", "");
        int senderIndex = r.intField("from", -1);
        String sender = "";
        if (senderIndex >= 0) {
            if (senderIndex >= u.smsNumbers.size()) throw new ApiError(400, "invalid_sender", "Unknown sender number");
            sender = u.smsNumbers.get(senderIndex).getAsJsonObject().get("number").getAsString();
        }
        String kind = sender.isEmpty() ? "sms" : "pro";
        int chars = tariff(u, kind, "chars");
        int pages = chars <= 0 ? 1 : (text.length() - 1) / chars + 1;
        long cost;
        if (kind.equals("sms") && receivers.size() == 1 && text.length() <= chars && tariff(u, "sms", "avail") > 0) {
            useFree(u, "sms", "avail");
            cost = 0;
        } else {
            cost = (long) tariff(u, kind, "price") * pages * receivers.size();
            charge(u, cost);
        }
        u.sent.add(new StubUser.SentMessage("sms", sender, receivers, text, null, cost));
        return StubBackend.ok();
    }

    /** The app's rule: 0049... is national unless it is 004918... or 0049700...; anything else international. */
    private static boolean international(String n) {
        return !(n.startsWith("0049") && !n.startsWith("004918") && !n.startsWith("0049700"));
    }

    /** File from a multipart "image" part or an online-storage "fileId"; null if neither. */
    private static String fileName(Req r, StubUser u) {
        Req.Part p = r.file("image");
        if (p != null) return p.filename;
        String id = r.field("fileId");
        if (Util.isEmpty(id)) return null;
        StubUser.StorageFile f = u.storageFiles.get(id.trim());
        if (f == null) throw new ApiError(400, "no_file_found", "File not found");
        return f.filename;
    }

    private static Object sendFax(Req r, StubUser u) {
        List<String> receivers = numbers(r.field("receivers"));
        String text = r.field("text", "");
        String file = fileName(r, u);
        int pages = (text.isEmpty() ? 0 : 1) + (file == null ? 0 : 1);
        if (pages == 0) throw new ApiError(400, "no_file_found", "Nothing to send");
        long cost = 0;
        if (tariff(u, "fax", "avail") > 0) {
            useFree(u, "fax", "avail");
        } else {
            for (String n : receivers) cost += (long) tariff(u, "fax", international(n) ? "priceInt" : "price") * pages;
            charge(u, cost);
        }
        u.sent.add(new StubUser.SentMessage("fax", "", receivers, text, file, cost));
        return StubBackend.ok();
    }

    private static Object sendPostcard(Req r, StubUser u) {
        String receiver = r.field("receiver", "").trim();
        if (receiver.isEmpty()) throw new ApiError(400, "no_receiver", "No receiver address");
        String country = r.field("receiverCountry", "");
        String file = fileName(r, u);
        if (file == null) throw new ApiError(400, "no_file_found", "No picture");
        boolean national = country.equals("Deutschland");
        long cost = 0;
        if (!"1".equals(r.field("demo"))) {
            String free = national ? "availNat" : "availInt";
            if (tariff(u, "postcard", free) > 0) {
                useFree(u, "postcard", free);
            } else {
                cost = tariff(u, "postcard", national ? "priceNat" : "priceInt");
                charge(u, cost);
            }
            List<String> to = new ArrayList<>();
            to.add(receiver + "\n" + country);
            u.sent.add(new StubUser.SentMessage("postcard", r.field("sender", ""), to, r.field("text", ""), file, cost));
        }
        return StubBackend.ok();
    }
}
