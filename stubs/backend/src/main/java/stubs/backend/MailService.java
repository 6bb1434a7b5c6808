/*
 * Stand-in for the app's REST backend, written from the app's calls (MailFolderApi, MailListApi,
 * ComposeApi mail/send + mail/saveasdraft). Not the real service.
 *
 * Mail folders are IMAP-like: per-folder numeric uids, global ids "<base64 folder>|<uid>",
 * flags "\\Seen", "\\Flagged", "\\Answered", "$Forwarded". mail/delete expunges; the app moves to
 * Trash itself with mail/move.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.StubUser.Addr;
import stubs.backend.StubUser.Attachment;
import stubs.backend.StubUser.Mail;
import stubs.backend.StubUser.MailFolder;

final class MailService {
    private MailService() {
    }

    /** Relative URL prefix of inline images in mail HTML (resolved against api_location = /v2/). */
    static final String INLINE_PREFIX = "mail/getinlineimage/uniqueId/";
    /** Number of newest mails whose headers mail/list sends along. */
    static final int LIST_PAGE = 25;
    private static final String[] LIST_FLAGS = {"\\Seen", "\\Flagged", "\\Answered", "$Forwarded"};
    private static final Pattern CID = Pattern.compile("(?i)cid:([^\"'\\s)>]+)");
    private static final Pattern CRITERION = Pattern.compile("\\[\\s*\"([A-Za-z]+)\"\\s*,\\s*\"(.*?)\"\\s*]");

    static void register(StubBackend b) {
        b.route("mail/getfolders", "POST", true, (r, u) -> getFolders(u));
        b.route("mail/createfolder", "POST", true, MailService::createFolder);
        b.route("mail/deletefolder", "POST", true, MailService::deleteFolder);
        b.route("mail/renamefolder", "POST", true, MailService::renameFolder);
        b.route("mail/emptyfolder", "POST", true, (r, u) -> {
            folder(u, r.required("folder")).mails.clear();
            return StubBackend.ok();
        });
        b.route("mail/list", "POST", true, MailService::list);
        b.route("mail/getheaders", "POST", true, MailService::getHeaders);
        b.route("mail/search", "POST", true, MailService::search);
        b.route("mail/view", "POST", true, MailService::view);
        b.route("mail/setflag", "POST", true, MailService::setFlag);
        b.route("mail/move", "POST", true, MailService::move);
        b.route("mail/delete", "POST", true, MailService::delete);
        b.route("mail/downloadattachment", "POST", true, (r, u) -> {
            Attachment a = attachment(mail(u, r.required("folder"), r.required("uniqueId")), r.required("section"));
            return new Raw(a.data, a.contentType, a.filename);
        });
        b.route("mail/getinlineimage", "POST", true, (r, u) ->
                inline(mail(u, r.required("folder"), r.required("uniqueId")), r.required("cid")));
        b.route("mail/getpreviewofattachment", "POST", true, (r, u) -> {
            Attachment a = attachment(mail(u, r.required("folder"), r.required("uniqueId")), r.required("section"));
            byte[] png = Util.preview(a.data, r.intField("maxWidth", 0), r.intField("maxHeight", 0), r.field("mode"));
            if (png == null) throw new ApiError(400, "no_preview", "No preview for this attachment");
            return new Raw(png, "image/png", null);
        });
        b.route("mail/saveattachmenttostorage", "POST", true, MailService::saveToStorage);
        b.route("mail/send", "POST", true, (r, u) -> compose(r, u, false));
        b.route("mail/saveasdraft", "POST", true, (r, u) -> compose(r, u, true));
    }

    // ---------------------------------------------------------------- folders

    static MailFolder folder(StubUser u, String name) {
        MailFolder f = name == null ? null : u.folders.get(name);
        if (f == null) throw new ApiError(400, "folder_not_found", "Folder not found: " + name);
        return f;
    }

    private static JsonObject folderJson(StubUser u, MailFolder f) {
        int recent = 0, unseen = 0;
        for (Mail m : f.mails.values()) {
            if (m.recent) recent++;
            if (!m.flags.contains("\\Seen")) unseen++;
        }
        boolean children = false;
        for (String n : u.folders.keySet()) if (n.startsWith(f.name + "/")) children = true;
        JsonObject o = new JsonObject();
        o.addProperty("globalName", f.name);
        o.addProperty("localName", f.name.substring(f.name.lastIndexOf('/') + 1));
        o.addProperty("noOfMessages", String.valueOf(f.mails.size()));
        o.addProperty("noOfRecent", String.valueOf(recent));
        o.addProperty("noOfUnseen", String.valueOf(unseen));
        o.addProperty("color", "");
        o.addProperty("hasChildren", children);
        o.addProperty("isSelectable", true);
        return o;
    }

    private static Object getFolders(StubUser u) {
        JsonObject standard = new JsonObject();
        JsonArray custom = new JsonArray();
        for (MailFolder f : u.folders.values()) {
            if (StubUser.STANDARD_FOLDERS.contains(f.name)) standard.add(f.name, folderJson(u, f));
            else custom.add(folderJson(u, f));
        }
        JsonObject o = new JsonObject();
        o.add("standardFolders", standard);
        o.add("customerFolders", custom);
        return o;
    }

    private static String join(String parent, String leaf) {
        return Util.isEmpty(parent) ? leaf : parent + "/" + leaf;
    }

    private static void checkLeaf(String leaf) {
        if (Util.isEmpty(leaf) || leaf.contains("/")) throw new ApiError(400, "invalid_folder_name", "Invalid folder name");
    }

    private static Object createFolder(Req r, StubUser u) {
        String parent = r.field("folderPath", ""), leaf = r.required("folder").trim();
        checkLeaf(leaf);
        if (!parent.isEmpty()) folder(u, parent);
        String name = join(parent, leaf);
        if (u.folders.containsKey(name)) throw new ApiError(400, "folder_exists", "Folder exists: " + name);
        u.folders.put(name, new MailFolder(name));
        return StubBackend.ok();
    }

    private static Object deleteFolder(Req r, StubUser u) {
        String name = r.required("folder");
        folder(u, name);
        if (StubUser.STANDARD_FOLDERS.contains(name)) {
            throw new ApiError(400, "folder_not_deletable", "Standard folders cannot be deleted");
        }
        u.folders.keySet().removeIf(n -> n.equals(name) || n.startsWith(name + "/"));
        return StubBackend.ok();
    }

    private static Object renameFolder(Req r, StubUser u) {
        String parent = r.field("folderPath", ""), leaf = r.required("folder").trim();
        String oldName = join(parent, r.required("oldFolder"));
        checkLeaf(leaf);
        folder(u, oldName);
        if (StubUser.STANDARD_FOLDERS.contains(oldName)) {
            throw new ApiError(400, "folder_not_renamable", "Standard folders cannot be renamed");
        }
        String newName = join(parent, leaf);
        if (u.folders.containsKey(newName)) throw new ApiError(400, "folder_exists", "Folder exists: " + newName);
        Map<String, MailFolder> rebuilt = new LinkedHashMap<>();
        for (MailFolder f : u.folders.values()) {
            if (f.name.equals(oldName) || f.name.startsWith(oldName + "/")) {
                MailFolder n = new MailFolder(newName + f.name.substring(oldName.length()));
                n.nextUid = f.nextUid;
                for (Mail m : f.mails.values()) {
                    m.folder = n.name;
                    n.mails.put(m.uid, m);
                }
                rebuilt.put(n.name, n);
            } else {
                rebuilt.put(f.name, f);
            }
        }
        u.folders.clear();
        u.folders.putAll(rebuilt);
        return StubBackend.ok();
    }

    // ---------------------------------------------------------------- headers

    private static Integer teaserLength(Req r) {
        String t = r.field("teaserLength");
        return Util.isEmpty(t) ? null : r.intField("teaserLength", 0);
    }

    private static JsonArray addrArray(List<Addr> list) {
        JsonArray a = new JsonArray();
        for (Addr x : list) {
            JsonObject o = new JsonObject();
            o.addProperty("mail", x.mail);
            if (!x.name.isEmpty()) o.addProperty("name", x.name);
            a.add(o);
        }
        return a;
    }

    private static String addrString(List<Addr> list) {
        StringBuilder b = new StringBuilder();
        for (Addr x : list) b.append(b.length() == 0 ? "" : ", ").append(x.display());
        return b.toString();
    }

    private static String plainText(Mail m) {
        return m.html != null && m.text.isEmpty() ? Util.htmlToText(m.html) : m.text;
    }

    static JsonObject header(Mail m, Integer teaserLength) {
        Addr replyTo = m.replyTo != null ? m.replyTo : m.from;
        List<Attachment> normal = new ArrayList<>(), inline = new ArrayList<>();
        for (Attachment a : m.attachments) (a.cid == null ? normal : inline).add(a);
        JsonObject h = new JsonObject();
        h.addProperty("messageType", "email");
        h.addProperty("messageId", m.messageId);
        h.addProperty("reply-to", replyTo.mail);
        h.addProperty("reply-to-name", replyTo.name);
        h.add("replyToArray", addrArray(List.of(replyTo)));
        h.addProperty("return-path", m.from.mail);
        h.addProperty("original-to", m.to.isEmpty() ? "" : m.to.get(0).mail);
        h.addProperty("fromName", m.from.name);
        h.addProperty("fromEmail", m.from.mail);
        h.addProperty("from", m.from.display());
        h.addProperty("to", addrString(m.to));
        h.add("toArray", addrArray(m.to));
        h.addProperty("cc", addrString(m.cc));
        h.add("ccArray", addrArray(m.cc));
        h.addProperty("bcc", addrString(m.bcc));
        h.add("bccArray", addrArray(m.bcc));
        h.addProperty("rawInternalDateTS", m.date);
        JsonArray flags = new JsonArray();
        for (String f : m.flags) flags.add(f);
        h.add("flags", flags);
        h.addProperty("subject", m.subject);
        h.addProperty("priority", m.priority);
        h.addProperty("size", m.size());
        h.addProperty("viewSetting", m.html != null ? "html" : "text");
        h.addProperty("attachmentCount", normal.size());
        h.add("attachmentInfo", attachmentInfo(m, normal));
        h.add("inlineAttachmentInfo", attachmentInfo(m, inline));
        h.addProperty("trustedSender", m.trustedSender);
        h.addProperty("initials", initials(m.from));
        h.addProperty("initialsColor", String.valueOf(Math.abs(m.from.mail.toLowerCase(Locale.ROOT).hashCode() % 10)));
        h.addProperty("dkimAuthenticatedSender", "");
        h.addProperty("dispositionNotification", m.dispositionNotification ? "1" : "0");
        h.addProperty("expurgate-type", "");
        h.addProperty("pgp-mime-encrypted", "0");
        h.addProperty("smime-encrypted", "0");
        if (teaserLength != null) {
            String t = plainText(m).replaceAll("\\s+", " ").trim();
            h.addProperty("teaser", teaserLength > 0 && t.length() > teaserLength ? t.substring(0, teaserLength) : t);
        }
        return h;
    }

    private static JsonArray attachmentInfo(Mail m, List<Attachment> list) {
        JsonArray arr = new JsonArray();
        for (Attachment a : list) {
            JsonObject o = new JsonObject();
            o.addProperty("contentType", a.contentType);
            o.addProperty("section", String.valueOf(m.attachments.indexOf(a) + 2));
            o.addProperty("filename", a.filename);
            o.addProperty("filesize", a.data.length);
            if (a.cid != null) o.addProperty("cid", a.cid);
            o.addProperty("icon", Util.icon(a.contentType, a.filename));
            arr.add(o);
        }
        return arr;
    }

    private static String initials(Addr a) {
        String src = a.name.isEmpty() ? a.mail : a.name;
        StringBuilder b = new StringBuilder();
        for (String w : src.split("[\\s.@_-]+")) {
            if (!w.isEmpty() && b.length() < 2) b.append(Character.toUpperCase(w.charAt(0)));
            if (a.name.isEmpty()) break;
        }
        return b.toString();
    }

    // ---------------------------------------------------------------- list / headers / search

    private static final Comparator<Mail> NEWEST_FIRST =
            Comparator.comparingLong((Mail m) -> m.date).thenComparingInt(m -> m.uid).reversed();

    private static Object list(Req r, StubUser u) {
        MailFolder f = folder(u, r.required("folder"));
        Integer teaser = teaserLength(r);
        List<Mail> mails = new ArrayList<>(f.mails.values());
        mails.sort(NEWEST_FIRST);
        List<Integer> uids = new ArrayList<>();
        JsonObject headers = new JsonObject();
        for (Mail m : mails) {
            // headers come for the first page only; the app asks mail/getheaders for the rest
            if (r.intField("withHeaders", 0) == 1 && uids.size() < LIST_PAGE) {
                headers.add(String.valueOf(m.uid), header(m, teaser));
            }
            uids.add(m.uid);
        }
        JsonObject o = new JsonObject();
        o.add("uniqueIds", Util.compress(uids));
        o.add("mailheaders", headers);
        String flagIds = r.field("flagUniqueIds");
        if (flagIds != null) {
            Set<Integer> asked = new java.util.TreeSet<>();
            for (String id : Util.decompress(flagIds)) {
                String uid = id.contains("|") ? id.substring(id.indexOf('|') + 1) : id;
                try {
                    asked.add(Integer.parseInt(uid.trim()));
                } catch (NumberFormatException ignored) {
                    // not a uid of this folder
                }
            }
            JsonObject flags = new JsonObject();
            for (String flag : LIST_FLAGS) {
                List<Integer> with = new ArrayList<>();
                for (int uid : asked) {
                    Mail m = f.mails.get(uid);
                    if (m != null && m.flags.contains(flag)) with.add(uid);
                }
                flags.add(flag, Util.compress(with));
            }
            o.add("flags", flags);
        }
        for (Mail m : mails) m.recent = false;
        return o;
    }

    /** Mails addressed by globalMailIds, or by folder + uniqueIds (compressed list). */
    private static List<Mail> resolve(Req r, StubUser u) {
        List<Mail> out = new ArrayList<>();
        String globals = r.field("globalMailIds");
        if (!Util.isEmpty(globals)) {
            for (String gid : globals.split(",")) {
                String[] p = Util.parseGlobalId(gid.trim());
                Mail m = p == null ? null : find(u, p[0], p[1]);
                if (m != null) out.add(m);
            }
        } else if (!Util.isEmpty(r.field("uniqueIds"))) {
            MailFolder f = folder(u, r.field("folder"));
            for (String uid : Util.decompress(r.field("uniqueIds"))) {
                Mail m = find(u, f.name, uid);
                if (m != null) out.add(m);
            }
        }
        return out;
    }

    static Mail find(StubUser u, String folder, String uid) {
        MailFolder f = u.folders.get(folder);
        if (f == null) return null;
        try {
            return f.mails.get(Integer.parseInt(uid.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Mail mail(StubUser u, String folder, String uid) {
        Mail m = find(u, folder, uid);
        if (m == null) throw new ApiError(400, "mail_not_found", "Mail not found");
        return m;
    }

    private static Object getHeaders(Req r, StubUser u) {
        Integer teaser = teaserLength(r);
        JsonObject headers = new JsonObject();
        for (Mail m : resolve(r, u)) headers.add(m.globalId(), header(m, teaser));
        JsonObject o = new JsonObject();
        o.add("mailheaders", headers);
        return o;
    }

    private static List<String> criteria(String json) {
        List<String> terms = new ArrayList<>();
        try {
            for (JsonElement c : JsonParser.parseString(json).getAsJsonArray()) {
                JsonArray a = c.getAsJsonArray();
                terms.add(a.get(a.size() - 1).getAsString());
            }
        } catch (RuntimeException e) {
            // the app does not JSON-escape the search words; read them literally
            terms.clear();
            Matcher m = CRITERION.matcher(json);
            while (m.find()) terms.add(m.group(2));
        }
        return terms;
    }

    private static Object search(Req r, StubUser u) {
        List<String> terms = criteria(r.field("criteriaArray", "[]"));
        String folderName = r.field("folder", "");
        List<MailFolder> scope = new ArrayList<>();
        if (folderName.isEmpty()) scope.addAll(u.folders.values());
        else scope.add(folder(u, folderName));
        List<Mail> hits = new ArrayList<>();
        for (MailFolder f : scope) {
            for (Mail m : f.mails.values()) {
                String hay = (m.subject + "\n" + m.from.display() + "\n" + addrString(m.to) + "\n" + addrString(m.cc)
                        + "\n" + m.text + "\n" + (m.html == null ? "" : Util.htmlToText(m.html))).toLowerCase(Locale.ROOT);
                boolean all = true;
                for (String t : terms) if (!hay.contains(t.toLowerCase(Locale.ROOT))) all = false;
                if (all) hits.add(m);
            }
        }
        String sortBy = r.field("sortBy", "date");
        Comparator<Mail> cmp;
        switch (sortBy) {
            case "subject": cmp = Comparator.comparing((Mail m) -> m.subject.toLowerCase(Locale.ROOT)); break;
            case "from": cmp = Comparator.comparing((Mail m) -> m.from.display().toLowerCase(Locale.ROOT)); break;
            case "size": cmp = Comparator.comparingInt(Mail::size); break;
            default: cmp = Comparator.comparingLong((Mail m) -> m.date).thenComparingInt(m -> m.uid);
        }
        if ("desc".equalsIgnoreCase(r.field("direction", "asc"))) cmp = cmp.reversed();
        hits.sort(cmp);
        Integer teaser = teaserLength(r);
        JsonArray ids = new JsonArray();
        JsonObject headers = new JsonObject();
        for (Mail m : hits) {
            ids.add(m.globalId());
            if (r.intField("withHeaders", 0) == 1) headers.add(m.globalId(), header(m, teaser));
        }
        JsonObject o = new JsonObject();
        o.add("globalMailIds", ids);
        o.add("mailheaders", headers);
        return o;
    }

    // ---------------------------------------------------------------- view / flags / move / delete

    static String bodyHtml(Mail m) {
        String html = m.html != null ? m.html
                : "<html><body>" + Util.escapeHtml(m.text).replace("\r\n", "\n").replace("\n", "<br>\n") + "</body></html>";
        Matcher x = CID.matcher(html);
        StringBuilder out = new StringBuilder();
        while (x.find()) {
            String url = INLINE_PREFIX + m.uid + "/folder/" + enc(m.folder) + "/cid/" + enc(x.group(1));
            x.appendReplacement(out, Matcher.quoteReplacement(url));
        }
        x.appendTail(out);
        return out.toString();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static Object view(Req r, StubUser u) {
        Mail m = mail(u, r.required("folder"), r.required("uniqueId"));
        JsonObject o = new JsonObject();
        if (r.intField("withHeader", 0) == 1) o.add("mailheader", header(m, null));
        o.addProperty("body", bodyHtml(m));
        o.addProperty("removedExternalResources", false);
        o.addProperty("forceLoadImages", 0);
        return o;
    }

    private static JsonObject updated(List<String> ids) {
        JsonArray a = new JsonArray();
        for (String id : ids) a.add(id);
        JsonObject o = new JsonObject();
        o.add("successfulUniqueIds", a);
        return o;
    }

    private static Object setFlag(Req r, StubUser u) {
        String flag = r.required("flag");
        boolean set = r.intField("status", 1) == 1;
        List<String> done = new ArrayList<>();
        for (Mail m : resolve(r, u)) {
            if (set) m.flags.add(flag);
            else m.flags.remove(flag);
            done.add(m.globalId());
        }
        return updated(done);
    }

    private static Object move(Req r, StubUser u) {
        MailFolder target = folder(u, r.required("targetFolder"));
        List<String> done = new ArrayList<>();
        for (Mail m : resolve(r, u)) {
            done.add(m.globalId());
            if (m.folder.equals(target.name)) continue;
            u.folders.get(m.folder).mails.remove(m.uid);
            target.put(m);
        }
        return updated(done);
    }

    private static Object delete(Req r, StubUser u) {
        List<String> done = new ArrayList<>();
        for (Mail m : resolve(r, u)) {
            done.add(m.globalId());
            u.folders.get(m.folder).mails.remove(m.uid);
        }
        return updated(done);
    }

    // ---------------------------------------------------------------- attachments

    private static Attachment attachment(Mail m, String section) {
        try {
            int i = Integer.parseInt(section.trim()) - 2;
            if (i >= 0 && i < m.attachments.size()) return m.attachments.get(i);
        } catch (NumberFormatException ignored) {
            // fall through
        }
        throw new ApiError(400, "attachment_not_found", "Attachment not found");
    }

    private static Raw inline(Mail m, String cid) {
        for (Attachment a : m.attachments) {
            if (cid.equals(a.cid)) return new Raw(a.data, a.contentType, null);
        }
        throw new ApiError(400, "attachment_not_found", "Inline image not found");
    }

    /** GET mail/getinlineimage/uniqueId/<uid>/folder/<folder>/cid/<cid> (cookie access_token). */
    static Object inlineImageGet(Req r, StubUser u) {
        String raw = r.exchange.getRequestURI().getRawPath();
        String[] p = raw.substring(raw.indexOf(INLINE_PREFIX) + INLINE_PREFIX.length()).split("/");
        if (p.length != 5 || !p[1].equals("folder") || !p[3].equals("cid")) {
            throw new ApiError(404, "not_found", "Malformed inline image URL");
        }
        Mail m = mail(u, URLDecoder.decode(p[2], StandardCharsets.UTF_8), p[0]);
        return inline(m, URLDecoder.decode(p[4], StandardCharsets.UTF_8));
    }

    private static Object saveToStorage(Req r, StubUser u) {
        Mail m = find(u, r.field("folder", ""), r.field("uniqueId", ""));
        if (m == null) return StubBackend.error("mail_not_found", "Mail not found");
        Attachment a;
        try {
            a = attachment(m, r.field("section", ""));
        } catch (ApiError e) {
            return StubBackend.error("attachment_not_found", "Attachment not found");
        }
        String target = r.field("targetFolder", "");
        if (!target.isEmpty() && !u.storageFolders.containsKey(target)) {
            return StubBackend.error("folder_not_found", "Storage folder not found");
        }
        if (!StorageService.fits(u, a.data.length)) {
            return StubBackend.error("online_storage_quota", "Not enough online storage space");
        }
        u.putStorageFile(target, a.filename, a.contentType, a.data);
        JsonObject o = new JsonObject();
        o.addProperty("filename", a.filename);
        return o;
    }

    // ---------------------------------------------------------------- send / draft

    private static List<Addr> recipients(String joined) {
        List<Addr> out = new ArrayList<>();
        if (joined == null) return out;
        for (String s : joined.split("[;,]")) if (!s.trim().isEmpty()) out.add(Addr.parse(s));
        return out;
    }

    private static Object compose(Req r, StubUser u, boolean draft) {
        List<String> own = u.addresses();
        String fromKey = r.field("from", "0").trim();
        int idx;
        try {
            idx = Integer.parseInt(fromKey);
        } catch (NumberFormatException e) {
            idx = own.indexOf(fromKey);
        }
        if (idx < 0 || idx >= own.size()) throw new ApiError(400, "invalid_sender", "Unknown sender address " + fromKey);
        Mail m = new Mail();
        m.from = new Addr(own.get(idx), u.displayName());
        m.to.addAll(recipients(r.field("to")));
        m.cc.addAll(recipients(r.field("cc")));
        m.bcc.addAll(recipients(r.field("bcc")));
        m.subject(r.field("subject", ""));
        m.text(r.field("bodyText", ""));
        if (!Util.isEmpty(r.field("bodyHtml"))) m.html(r.field("bodyHtml"));
        m.priority = r.intField("prio", 3);
        m.inReplyTo = r.field("inReplyTo");
        m.dispositionNotification = "1".equals(r.field("dispositionNotification"));
        for (Req.Part p : r.files) m.attachments.add(new Attachment(p.filename, p.contentType, null, p.data));
        for (String id : r.field("storageFileIds", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            StubUser.StorageFile f = u.storageFiles.get(id.trim());
            if (f == null) throw new ApiError(400, "file_not_found", "One or more files were not found");
            m.attachments.add(new Attachment(f.filename, f.mimeType, null, f.data));
        }
        if (m.size() > u.profileLong("maxMailSize")) {
            throw new ApiError(400, "attachment_too_big", "attachment_too_big");
        }
        if (draft) {
            MailFolder drafts = folder(u, "Drafts");
            for (String old : Util.decompress(r.field("oldUniqueIds", ""))) {
                try {
                    drafts.mails.remove(Integer.parseInt(old.trim()));
                } catch (NumberFormatException ignored) {
                    // not a uid
                }
            }
            m.flags.add("\\Seen");
            m.flags.add("\\Draft");
            drafts.put(m);
            JsonObject o = StubBackend.ok();
            o.addProperty("newUid", String.valueOf(m.uid));
            return o;
        }
        List<Addr> all = new ArrayList<>(m.to);
        all.addAll(m.cc);
        all.addAll(m.bcc);
        if (all.isEmpty()) throw new ApiError(400, "no_recipient", "No recipient");
        for (Addr a : all) {
            if (!a.mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiError(400, "invalid_recipient", "Invalid recipient " + a.mail);
            }
        }
        Set<StubUser> receivers = new LinkedHashSet<>();
        for (Addr a : all) {
            StubUser rcpt = u.backend.findUser(a.mail);
            if (rcpt != null) receivers.add(rcpt);
        }
        for (StubUser rcpt : receivers) {
            Mail copy = m.copy();
            copy.bcc.clear();
            copy.flags.clear();
            copy.recent = true;
            rcpt.folders.get("INBOX").put(copy);
        }
        Mail sentCopy = m.copy();
        sentCopy.flags.add("\\Seen");
        u.folders.computeIfAbsent("Sent", MailFolder::new).put(sentCopy);
        Mail replied = find(u, r.field("inReplyToFolder", ""), r.field("inReplyToUniqueId", ""));
        if (replied != null) replied.flags.add("\\Answered");
        Mail forwarded = find(u, r.field("forwardedFolder", ""), r.field("forwardedUniqueId", ""));
        if (forwarded != null) forwarded.flags.add("$Forwarded");
        return StubBackend.ok();
    }
}
