/*
 * Stand-in for the app's REST backend, written from the app's calls. Not the real service.
 *
 * StubUser: one account and all its data (mail folders and mails, contacts, calendars and events,
 * online-storage folders and files, balance and message tariffs, push device ids), plus the Java
 * API tests use to set that data up and inspect it. All public methods lock the owning backend.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

public final class StubUser {

    /** IMAP-style standard folders; every account has these (Bulk only if added). */
    static final List<String> STANDARD_FOLDERS = Arrays.asList("INBOX", "Bulk", "Drafts", "Sent", "Spam", "Trash");

    // ---------------------------------------------------------------- public model classes

    /** A mail address with optional display name. */
    public static final class Addr {
        public final String mail;
        public final String name;

        public Addr(String mail, String name) {
            this.mail = mail;
            this.name = name == null ? "" : name;
        }

        /** Parses "Name <a@b.de>", "<a@b.de>" or "a@b.de". */
        public static Addr parse(String s) {
            s = s.trim();
            int lt = s.lastIndexOf('<'), gt = s.lastIndexOf('>');
            if (lt >= 0 && gt > lt) {
                String name = s.substring(0, lt).trim();
                if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\"")) name = name.substring(1, name.length() - 1);
                return new Addr(s.substring(lt + 1, gt).trim(), name);
            }
            return new Addr(s, "");
        }

        String display() {
            return name.isEmpty() ? mail : name + " <" + mail + ">";
        }

        @Override
        public String toString() {
            return display();
        }
    }

    /** A mail attachment; with a cid it is an inline part referenced from the HTML body. */
    public static final class Attachment {
        public final String filename;
        public final String contentType;
        public final String cid;
        public final byte[] data;

        public Attachment(String filename, String contentType, String cid, byte[] data) {
            this.filename = filename;
            this.contentType = Util.mimeType(filename, contentType);
            this.cid = cid;
            this.data = data;
        }
    }

    /** A mail in one folder. Setters return this for chaining; use them while setting data up. */
    public static final class Mail {
        int uid;
        String folder;
        String messageId = "<" + UUID.randomUUID() + "@stub.invalid>";
        Addr from = new Addr("", "");
        final List<Addr> to = new ArrayList<>(), cc = new ArrayList<>(), bcc = new ArrayList<>();
        Addr replyTo;
        long date = System.currentTimeMillis() / 1000;
        final Set<String> flags = new LinkedHashSet<>();
        String subject = "";
        String text = "";
        String html;
        int priority = 3;
        String trustedSender = "unknown";
        boolean dispositionNotification;
        boolean recent;
        String inReplyTo;
        final List<Attachment> attachments = new ArrayList<>();

        public Mail from(String address) { from = Addr.parse(address); return this; }
        public Mail to(String address) { to.add(Addr.parse(address)); return this; }
        public Mail cc(String address) { cc.add(Addr.parse(address)); return this; }
        public Mail bcc(String address) { bcc.add(Addr.parse(address)); return this; }
        public Mail replyTo(String address) { replyTo = Addr.parse(address); return this; }
        public Mail subject(String s) { subject = s == null ? "" : s; return this; }
        /** Plain-text body. */
        public Mail text(String s) { text = s == null ? "" : s; return this; }
        /** HTML body (shown instead of the text); "cid:x" sources refer to inline attachments. */
        public Mail html(String s) { html = s; return this; }
        /** Receive date, seconds since the epoch. */
        public Mail date(long epochSeconds) { date = epochSeconds; return this; }
        /** IMAP flag, e.g. "\\Seen", "\\Flagged", "\\Answered", "$Forwarded". */
        public Mail flag(String flag) { flags.add(flag); return this; }
        public Mail priority(int p) { priority = p; return this; }
        public Mail trustedSender(String iconName) { trustedSender = iconName; return this; }
        public Mail messageId(String id) { messageId = id; return this; }
        public Mail dispositionNotification(boolean b) { dispositionNotification = b; return this; }
        public Mail attach(String filename, String contentType, byte[] data) {
            attachments.add(new Attachment(filename, contentType, null, data)); return this;
        }
        public Mail attachInline(String cid, String filename, String contentType, byte[] data) {
            attachments.add(new Attachment(filename, contentType, cid, data)); return this;
        }

        public int uid() { return uid; }
        public String folder() { return folder; }
        public String globalId() { return Util.globalId(folder, uid); }
        public Addr fromAddr() { return from; }
        public List<Addr> toList() { return Collections.unmodifiableList(to); }
        public List<Addr> ccList() { return Collections.unmodifiableList(cc); }
        public List<Addr> bccList() { return Collections.unmodifiableList(bcc); }
        public String subject() { return subject; }
        public String text() { return text; }
        public String html() { return html; }
        public long date() { return date; }
        public Set<String> flags() { return Collections.unmodifiableSet(flags); }
        public String messageId() { return messageId; }
        public String inReplyTo() { return inReplyTo; }
        public List<Attachment> attachments() { return Collections.unmodifiableList(attachments); }

        int size() {
            int n = subject.length() + text.length() + (html == null ? 0 : html.length()) + 200;
            for (Attachment a : attachments) n += a.data.length;
            return n;
        }

        Mail copy() {
            Mail m = new Mail();
            m.messageId = messageId; m.from = from; m.to.addAll(to); m.cc.addAll(cc); m.bcc.addAll(bcc);
            m.replyTo = replyTo; m.date = date; m.flags.addAll(flags); m.subject = subject; m.text = text;
            m.html = html; m.priority = priority; m.trustedSender = trustedSender;
            m.dispositionNotification = dispositionNotification; m.inReplyTo = inReplyTo;
            m.attachments.addAll(attachments);
            return m;
        }
    }

    /** A file in the online storage. */
    public static final class StorageFile {
        final String id;
        String folder;
        String filename;
        final String mimeType;
        final byte[] data;
        final long uploaded = System.currentTimeMillis() / 1000;
        boolean trashed;

        StorageFile(String id, String folder, String filename, String contentType, byte[] data) {
            this.id = id;
            this.folder = folder;
            this.filename = filename;
            this.mimeType = Util.mimeType(filename, contentType);
            this.data = data;
        }

        public String id() { return id; }
        public String folder() { return folder; }
        public String filename() { return filename; }
        public byte[] data() { return data; }
        public boolean inTrash() { return trashed; }
    }

    /** A sent SMS / fax / postcard, as recorded by the server. */
    public static final class SentMessage {
        public final String kind;        // "sms", "fax", "postcard"
        public final String sender;      // SMS sender number ("" = none), postcard sender
        public final List<String> receivers;
        public final String text;
        public final String fileName;    // fax/postcard file, or null
        public final long cost;          // thousandths of the currency unit

        SentMessage(String kind, String sender, List<String> receivers, String text, String fileName, long cost) {
            this.kind = kind; this.sender = sender; this.receivers = receivers; this.text = text;
            this.fileName = fileName; this.cost = cost;
        }
    }

    // ---------------------------------------------------------------- internal state

    static final class MailFolder {
        final String name;
        int nextUid = 1;
        final TreeMap<Integer, Mail> mails = new TreeMap<>();

        MailFolder(String name) { this.name = name; }

        Mail put(Mail m) {
            m.uid = nextUid++;
            m.folder = name;
            mails.put(m.uid, m);
            return m;
        }
    }

    static final class Calendar {
        final String uri;
        String displayName, color, order;
        final Map<String, CalendarService.Event> events = new LinkedHashMap<>();

        Calendar(String uri, String displayName, String color, String order) {
            this.uri = uri; this.displayName = displayName; this.color = color; this.order = order;
        }
    }

    static final class Contact {
        final String id;
        JsonObject dto;
        byte[] picture;
        String pictureType = "image/png";

        Contact(String id) { this.id = id; }
    }

    final StubBackend backend;
    final String email;
    String password;
    String loginError;
    final List<String> aliases = new ArrayList<>();
    long balance;
    long transferBytesUsed;
    final JsonObject profile = new JsonObject();
    final JsonObject phoneMsgDetails = new JsonObject();
    final JsonArray smsNumbers = new JsonArray();
    final Map<String, String> pushDevices = new LinkedHashMap<>();   // device id -> destination folder
    final List<SentMessage> sent = new ArrayList<>();
    final Map<String, MailFolder> folders = new LinkedHashMap<>();
    final Map<String, Contact> contacts = new LinkedHashMap<>();
    int nextContactId = 1;
    final Map<String, Calendar> calendars = new LinkedHashMap<>();
    final TreeMap<String, String> storageFolders = new TreeMap<>();   // globalName -> color
    final Map<String, StorageFile> storageFiles = new LinkedHashMap<>();

    StubUser(StubBackend backend, String email, String password) {
        this.backend = backend;
        this.email = email;
        this.password = password;
        for (String f : STANDARD_FOLDERS) if (!f.equals("Bulk")) folders.put(f, new MailFolder(f));
        tariff("sms", "avail", "0", "price", "0", "chars", "160", "multi", "1", "chain", "0");
        tariff("pro", "avail", "0", "price", "0", "chars", "160", "multi", "1", "chain", "0");
        tariff("mms", "avail", "0", "price", "0", "chars", "0", "multi", "0", "chain", "0");
        tariff("fax", "avail", "0", "price", "0", "priceInt", "0", "cover", "0");
        tariff("postcard", "availNat", "0", "availInt", "0", "priceNat", "0", "priceInt", "0");
    }

    private void tariff(String kind, String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        phoneMsgDetails.add(kind, o);
    }

    // ---------------------------------------------------------------- public Java API

    public String getEmail() { return email; }

    public StubUser setPassword(String password) { synchronized (backend) { this.password = password; return this; } }

    /** Another address of this account: it receives mail and can be chosen as sender. */
    public StubUser addAlias(String address) { synchronized (backend) { aliases.add(address); return this; } }

    /**
     * Makes the password login answer with this error code instead of tokens (the app knows
     * closed_hackorspam, closed, undecided, unpaid, invalid_client, only_premium); null = normal.
     */
    public StubUser setLoginError(String code) { synchronized (backend) { loginError = code; return this; } }

    /** Balance in thousandths of the currency unit (as in account/me "balance"). */
    public StubUser setBalance(long thousandths) { synchronized (backend) { balance = thousandths; return this; } }

    public long getBalance() { synchronized (backend) { return balance; } }

    /**
     * Sets any account/me key (e.g. "fullname", "customerId", "contractName", "isFreeMail",
     * "disabledFeatures", "hiddenFeatures", "faxNumber", "fileStorageBytesLimit", "maxMailSize",
     * "addressbookInstantMessengers", ...). Values: String, Number, Boolean, List, Map or JsonElement.
     * The limits set here are also enforced. Computed keys (email, balance, *Used, validSmsNumbers,
     * phoneMsgDetails) cannot be overridden.
     */
    public StubUser setProfile(String key, Object value) {
        synchronized (backend) {
            profile.add(key, value instanceof JsonElement ? (JsonElement) value : new Gson().toJsonTree(value));
            return this;
        }
    }

    /**
     * Sets one phoneMsgDetails value: kind sms|pro|mms|fax|postcard, key e.g. avail, price, chars,
     * priceInt, availNat, priceNat ... (integers; prices in thousandths). "avail" counts free
     * messages; both avail counters and the balance decrease when messages are sent.
     */
    public StubUser setTariff(String kind, String key, String value) {
        synchronized (backend) {
            JsonObject o = phoneMsgDetails.getAsJsonObject(kind);
            if (o == null) phoneMsgDetails.add(kind, o = new JsonObject());
            o.addProperty(key, value);
            return this;
        }
    }

    /** A sender number for SMS with sender identification (account/me validSmsNumbers). */
    public StubUser addSmsSenderNumber(String number, boolean isDefault) {
        synchronized (backend) {
            JsonObject o = new JsonObject();
            o.addProperty("number", number);
            o.addProperty("default", isDefault);
            smsNumbers.add(o);
            return this;
        }
    }

    /** Creates a mail folder (and missing parents); "/" separates levels. */
    public StubUser addMailFolder(String globalName) {
        synchronized (backend) {
            String path = "";
            for (String part : globalName.split("/")) {
                path = path.isEmpty() ? part : path + "/" + part;
                folders.computeIfAbsent(path, MailFolder::new);
            }
            return this;
        }
    }

    public List<String> mailFolders() { synchronized (backend) { return new ArrayList<>(folders.keySet()); } }

    /** Adds a mail to a folder (created if missing); returns it for further setup. */
    public Mail addMail(String folder, String from, String subject, String textBody) {
        synchronized (backend) {
            addMailFolder(folder);
            Mail m = new Mail().from(from).to(email).subject(subject).text(textBody);
            return folders.get(folder).put(m);
        }
    }

    /** Mails of a folder, ordered by uid. */
    public List<Mail> mails(String folder) {
        synchronized (backend) {
            MailFolder f = folders.get(folder);
            return f == null ? new ArrayList<>() : new ArrayList<>(f.mails.values());
        }
    }

    /**
     * Adds a contact from the same fields the app sends to addressbook/addcontact (displayName,
     * firstname, surname, title, mailAddress_1, mailAddressType_1, mobilePhone_1, dateType_1,
     * dateDay_1, ...). Returns the contact id.
     */
    public String addContact(Map<String, String> fields) {
        synchronized (backend) {
            return AddressbookService.save(this, null, fields, null);
        }
    }

    /** Sets a custom picture (PNG/JPEG bytes) for a contact. */
    public StubUser setContactPicture(String contactId, byte[] image) {
        synchronized (backend) {
            Contact c = contacts.get(contactId);
            if (c == null) throw new IllegalArgumentException("no contact " + contactId);
            c.picture = image;
            c.dto.addProperty("pictureType", "custom");
            return this;
        }
    }

    /** The contact as the app receives it (ContactDto JSON), or null. */
    public JsonObject contact(String contactId) {
        synchronized (backend) {
            Contact c = contacts.get(contactId);
            return c == null ? null : c.dto.deepCopy();
        }
    }

    public List<String> contactIds() { synchronized (backend) { return new ArrayList<>(contacts.keySet()); } }

    /** Removes a contact, as another client of the account would. */
    public StubUser removeContact(String contactId) { synchronized (backend) { contacts.remove(contactId); return this; } }

    /** Adds a calendar; color like "#3798cc" (7 or 9 characters). */
    public StubUser addCalendar(String uri, String displayName, String color) {
        synchronized (backend) {
            calendars.put(uri, new Calendar(uri, displayName, color, String.valueOf(calendars.size() + 1)));
            return this;
        }
    }

    /**
     * Adds an event from the same fields the app sends to calendar/addevent: calendarUri,
     * startTimestamp/endTimestamp (seconds) or startDate/endDate (yyyy-MM-dd, end exclusive) with
     * allDay=1, summary, description, location, transparency, alarms (JSON text), rrule (JSON text
     * like {"FREQ":"WEEKLY","INTERVAL":"1"} or "[]"). Returns the uid.
     */
    public String addEvent(Map<String, String> fields) {
        synchronized (backend) {
            return CalendarService.add(this, fields);
        }
    }

    /** Event details (as calendar/geteventdetails returns them), or null. */
    public JsonObject event(String uid) {
        synchronized (backend) {
            for (Calendar c : calendars.values()) {
                CalendarService.Event e = c.events.get(uid);
                if (e != null) return CalendarService.details(e);
            }
            return null;
        }
    }

    /** Changes an event with the fields calendar/editevent takes (those given only). */
    public void editEvent(String uid, Map<String, String> fields) {
        synchronized (backend) {
            for (Calendar c : calendars.values()) {
                CalendarService.Event e = c.events.get(uid);
                if (e != null) CalendarService.apply(e, fields);
            }
        }
    }

    /** The uids of all events, in every calendar. */
    public List<String> eventUids() {
        synchronized (backend) {
            List<String> uids = new ArrayList<>();
            for (Calendar c : calendars.values()) uids.addAll(c.events.keySet());
            return uids;
        }
    }

    /** An occurrence of a series changed with calendar/editrecurrenceevent (details form), or null. */
    public JsonObject changedOccurrence(String uid, String recurrenceId) {
        synchronized (backend) {
            for (Calendar c : calendars.values()) {
                CalendarService.Event e = c.events.get(uid);
                if (e != null && e.overrides.containsKey(recurrenceId)) return CalendarService.details(e.overrides.get(recurrenceId));
            }
            return null;
        }
    }

    /** The recurrenceIds of a series' occurrences deleted with calendar/deleterecurrenceevent. */
    public Set<String> deletedOccurrences(String uid) {
        synchronized (backend) {
            for (Calendar c : calendars.values()) {
                CalendarService.Event e = c.events.get(uid);
                if (e != null) return new HashSet<>(e.exdates);
            }
            return new HashSet<>();
        }
    }

    /** Creates an online-storage folder (and missing parents). */
    public StubUser addStorageFolder(String globalName) {
        synchronized (backend) {
            String path = "";
            for (String part : globalName.split("/")) {
                path = path.isEmpty() ? part : path + "/" + part;
                storageFolders.putIfAbsent(path, "");
            }
            return this;
        }
    }

    public List<String> storageFolders() { synchronized (backend) { return new ArrayList<>(storageFolders.keySet()); } }

    /** Stores a file in an online-storage folder ("" = the file-input folder); returns its id. */
    public String addStorageFile(String folder, String filename, byte[] content) {
        synchronized (backend) {
            if (!folder.isEmpty()) addStorageFolder(folder);
            return putStorageFile(folder, filename, null, content).id;
        }
    }

    public List<StorageFile> storageFiles() { synchronized (backend) { return new ArrayList<>(storageFiles.values()); } }

    /** SMS, faxes and postcards sent so far. */
    public List<SentMessage> sentMessages() { synchronized (backend) { return new ArrayList<>(sent); } }

    /** Push device ids currently registered (account/activatepushnotifications). */
    public Set<String> pushDeviceIds() { synchronized (backend) { return new LinkedHashSet<>(pushDevices.keySet()); } }

    /** The destination folder a push device was registered with, or null if it is not registered. */
    public String pushFolder(String deviceId) { synchronized (backend) { return pushDevices.get(deviceId); } }

    // ---------------------------------------------------------------- internal helpers

    StorageFile putStorageFile(String folder, String filename, String contentType, byte[] content) {
        StorageFile f = new StorageFile(String.valueOf(backend.nextId++), folder, filename, contentType, content);
        storageFiles.put(f.id, f);
        return f;
    }

    /** Primary address first, then aliases; index = the "from" key the app sends. */
    List<String> addresses() {
        List<String> all = new ArrayList<>();
        all.add(email);
        all.addAll(aliases);
        return all;
    }

    boolean owns(String address) {
        for (String a : addresses()) if (a.equalsIgnoreCase(address.trim())) return true;
        return false;
    }

    long profileLong(String key) {
        JsonElement e = profile.get(key);
        if (e != null && e.isJsonPrimitive()) {
            try { return e.getAsLong(); } catch (NumberFormatException ignored) { /* default below */ }
        }
        JsonElement d = defaults().get(key);
        return d == null ? 0 : d.getAsLong();
    }

    String displayName() {
        JsonElement n = profile.get("emailDisplayName");
        if (n == null || n.getAsString().isEmpty()) n = profile.get("fullname");
        return n == null ? "" : n.getAsString();
    }

    long fileBytesUsed() {
        long n = 0;
        for (StorageFile f : storageFiles.values()) n += f.data.length;
        return n;
    }

    private static JsonObject defaults() {
        JsonObject d = new JsonObject();
        d.addProperty("mailStorageBytesLimit", 1L << 30);
        d.addProperty("mailStorageMessagesLimit", 100000);
        d.addProperty("overallStorageBytesLimit", 2L << 30);
        d.addProperty("fileStorageBytesLimit", 1L << 30);
        d.addProperty("fileStorageTransferBytesLimit", 10L << 30);
        d.addProperty("fileStorageFilesLimit", 100000);
        d.addProperty("maxMailSize", 25L << 20);
        d.addProperty("mailRateLimit", 0);
        d.addProperty("mailRateLimitCurrent", 0);
        d.addProperty("mailRateLimitTimestamp", 0);
        d.addProperty("isFreeMail", false);
        d.addProperty("locale", "de_DE");
        d.addProperty("fullname", "");
        d.addProperty("emailDisplayName", "");
        d.addProperty("faxNumber", "");
        d.addProperty("inboxAdUid", "");
        for (String k : new String[]{"inboxAd", "stickyAd", "thumbnailAd", "showAds", "interstitialAd",
                "thumbnailAdRefreshInterval", "stickyAdRefreshInterval", "interstitialAdRefreshInterval"}) {
            d.addProperty(k, 0);
        }
        d.add("domainCheck", new JsonObject());
        d.add("disabledFeatures", new JsonArray());
        d.add("hiddenFeatures", new JsonArray());
        d.addProperty("paymentsUrl", "");
        d.addProperty("customerId", "");
        d.addProperty("contractName", "");
        d.add("addressbookSocialNetworks", new JsonObject());
        d.add("addressbookInstantMessengers", new JsonObject());
        d.addProperty("addressbookTemplateIconIds", "");
        d.addProperty("flexibleAddressbookTemplateIconIds", "");
        return d;
    }

    /** The account/me object (Me.kt keys). */
    JsonObject me(String serverRoot) {
        JsonObject me = defaults();
        me.addProperty("addressbookTemplateIconPath", serverRoot + "icons/addressbook/");
        me.addProperty("flexibleAddressbookTemplateIconPathDark", serverRoot + "icons/addressbook/dark/");
        me.addProperty("flexibleAddressbookTemplateIconPathLight", serverRoot + "icons/addressbook/light/");
        me.addProperty("trustedSenderIconPath", serverRoot + "icons/trustedsender/");
        me.addProperty("paymentsUrl", serverRoot + "v2/account/payments");
        for (Map.Entry<String, JsonElement> e : profile.entrySet()) me.add(e.getKey(), e.getValue().deepCopy());
        me.addProperty("email", email);
        JsonObject addresses = new JsonObject();
        List<String> all = addresses();
        for (int i = 0; i < all.size(); i++) addresses.addProperty(String.valueOf(i), all.get(i));
        me.add("allActiveEmailAddresses", addresses);
        me.addProperty("balance", String.valueOf(balance));
        long mailBytes = 0, mailCount = 0;
        for (MailFolder f : folders.values()) {
            for (Mail m : f.mails.values()) { mailBytes += m.size(); mailCount++; }
        }
        me.addProperty("mailStorageBytesUsed", mailBytes);
        me.addProperty("mailStorageMessagesUsed", mailCount);
        me.addProperty("fileStorageBytesUsed", fileBytesUsed());
        me.addProperty("fileStorageFilesUsed", storageFiles.size());
        me.addProperty("fileStorageTransferBytesUsed", transferBytesUsed);
        me.add("validSmsNumbers", smsNumbers.deepCopy());
        me.add("phoneMsgDetails", phoneMsgDetails.deepCopy());
        return me;
    }

    String initialsColorFor(String s) {
        return String.valueOf(Math.abs(s.toLowerCase(Locale.ROOT).hashCode() % 10));
    }
}
