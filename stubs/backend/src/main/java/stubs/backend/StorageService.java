/*
 * Stand-in for the app's REST backend, written from the app's calls (StorageApi). Not the real
 * service.
 *
 * Online storage: folders with "/"-separated global names ("" = the file-input folder), files with
 * numeric ids, a trash (movefiles to "Trash" trashes, movefiles from the trash to a folder restores,
 * deletefiles deletes for good) and public links served as GET /dl/<dl>.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import stubs.backend.StubUser.StorageFile;

final class StorageService {
    private StorageService() {
    }

    static final String TRASH = "Trash";

    static void register(StubBackend b) {
        b.route("storage/listcustomerfolders", "POST", true, (r, u) -> {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, String> f : u.storageFolders.entrySet()) {
                String name = f.getKey();
                boolean children = u.storageFolders.ceilingKey(name + "/") != null
                        && u.storageFolders.ceilingKey(name + "/").startsWith(name + "/");
                JsonObject o = new JsonObject();
                o.addProperty("globalName", name);
                o.addProperty("name", name.substring(name.lastIndexOf('/') + 1));
                o.addProperty("color", f.getValue());
                o.addProperty("hasChildren", children);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("customerFolders", list);
            return o;
        });
        b.route("storage/list", "POST", true, (r, u) -> {
            String folder = existingFolder(u, r.field("folder", ""));
            return files(u, f -> !f.trashed && f.folder.equals(folder));
        });
        b.route("storage/listtrash", "POST", true, (r, u) -> files(u, f -> f.trashed));
        b.route("storage/getpreview", "POST", true, (r, u) -> {
            StorageFile f = file(u, r.field("id"));
            byte[] png = Util.preview(f.data, r.intField("maxWidth", 0), r.intField("maxHeight", 0), r.field("mode"));
            if (png == null) throw new ApiError(400, "no_preview", "No preview for this file");
            return new Raw(png, "image/png", null);
        });
        b.route("storage/downloadfile", "POST", true, (r, u) -> {
            StorageFile f = file(u, r.field("id"));
            u.transferBytesUsed += f.data.length;
            return new Raw(f.data, f.mimeType, f.filename);
        });
        b.route("storage/movefiles", "POST", true, (r, u) -> {
            String target = r.required("targetFolder");
            boolean toTrash = target.equals(TRASH);
            if (!toTrash) existingFolder(u, target);
            List<Integer> done = new ArrayList<>();
            for (String id : Util.decompress(r.required("ids"))) {
                StorageFile f = u.storageFiles.get(id);
                if (f == null) continue;
                if (toTrash) {
                    f.trashed = true;
                } else {
                    f.trashed = false;
                    f.folder = target;
                }
                done.add(Integer.parseInt(id));
            }
            return updated(done);
        });
        b.route("storage/deletefiles", "POST", true, (r, u) -> {
            List<Integer> done = new ArrayList<>();
            for (String id : Util.decompress(r.required("ids"))) {
                if (u.storageFiles.remove(id) != null) done.add(Integer.parseInt(id));
            }
            return updated(done);
        });
        b.route("storage/createexternallink", "POST", true, (r, u) -> {
            int downloads = r.intField("downloads", Integer.MAX_VALUE);
            int days = r.intField("daysValid", 30);
            JsonObject info = new JsonObject();
            for (String id : Util.decompress(r.required("ids"))) {
                StorageFile f = file(u, id);
                String token = u.backend.newToken();
                u.backend.links.put(token, new StubBackend.Link(u, f.id, downloads,
                        System.currentTimeMillis() + days * 86_400_000L));
                JsonObject link = new JsonObject();
                link.addProperty("dl", token);
                info.add(f.id, link);
            }
            JsonObject o = new JsonObject();
            o.add("linkInfo", info);
            return o;
        });
        b.route("storage/addfolder", "POST", true, (r, u) -> {
            String parent = existingFolder(u, r.field("folderPath", ""));
            String leaf = r.required("folderName").trim();
            if (leaf.isEmpty() || leaf.contains("/")) throw new ApiError(400, "invalid_folder_name", "Invalid folder name");
            String name = parent.isEmpty() ? leaf : parent + "/" + leaf;
            if (u.storageFolders.containsKey(name)) throw new ApiError(400, "folder_already_exists", "Folder exists: " + name);
            u.storageFolders.put(name, "");
            return StubBackend.ok();
        });
        b.route("storage/renamefolder", "POST", true, (r, u) -> {
            String from = r.required("oldFullFolderPath"), to = r.required("newFullFolderPath").trim();
            if (from.isEmpty() || !u.storageFolders.containsKey(from)) {
                throw new ApiError(400, "folder_not_found", "Folder not found: " + from);
            }
            if (to.isEmpty() || to.endsWith("/")) throw new ApiError(400, "invalid_folder_name", "Invalid folder name");
            if (u.storageFolders.containsKey(to)) throw new ApiError(400, "folder_already_exists", "Folder exists: " + to);
            if (to.contains("/")) existingFolder(u, to.substring(0, to.lastIndexOf('/')));
            TreeMap<String, String> renamed = new TreeMap<>();
            for (Map.Entry<String, String> e : u.storageFolders.entrySet()) {
                renamed.put(moved(e.getKey(), from, to), e.getValue());
            }
            u.storageFolders.clear();
            u.storageFolders.putAll(renamed);
            for (StorageFile f : u.storageFiles.values()) f.folder = moved(f.folder, from, to);
            return StubBackend.ok();
        });
        b.route("storage/deletefolder", "POST", true, (r, u) -> {
            String name = r.required("fullFolderPath");
            if (name.isEmpty() || !u.storageFolders.containsKey(name)) {
                throw new ApiError(400, "folder_not_found", "Folder not found: " + name);
            }
            u.storageFolders.keySet().removeIf(n -> n.equals(name) || n.startsWith(name + "/"));
            for (StorageFile f : u.storageFiles.values()) {
                if (f.folder.equals(name) || f.folder.startsWith(name + "/")) f.trashed = true;
            }
            return StubBackend.ok();
        });
        b.route("storage/uploadfile", "POST", true, (r, u) -> {
            String folder = existingFolder(u, r.field("folder", ""));
            Req.Part p = r.file("file");
            if (p == null) throw new ApiError(400, "missing_parameter", "Missing file part");
            if (!fits(u, p.data.length)) throw new ApiError(400, "online_storage_quota", "Not enough online storage space");
            u.putStorageFile(folder, p.filename, p.contentType, p.data);
            u.transferBytesUsed += p.data.length;
            return StubBackend.ok();
        });
    }

    private static String moved(String name, String from, String to) {
        if (name.equals(from)) return to;
        return name.startsWith(from + "/") ? to + name.substring(from.length()) : name;
    }

    static boolean fits(StubUser u, long bytes) {
        return u.fileBytesUsed() + bytes <= u.profileLong("fileStorageBytesLimit")
                && u.storageFiles.size() + 1 <= u.profileLong("fileStorageFilesLimit");
    }

    private static String existingFolder(StubUser u, String name) {
        if (!name.isEmpty() && !u.storageFolders.containsKey(name)) {
            throw new ApiError(400, "folder_not_found", "Folder not found: " + name);
        }
        return name;
    }

    private static StorageFile file(StubUser u, String id) {
        StorageFile f = id == null ? null : u.storageFiles.get(id.trim());
        if (f == null) throw new ApiError(400, "file_not_found", "File not found");
        return f;
    }

    private static JsonObject files(StubUser u, java.util.function.Predicate<StorageFile> which) {
        JsonObject files = new JsonObject();
        for (StorageFile f : u.storageFiles.values()) {
            if (!which.test(f)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("filename", f.filename);
            o.addProperty("filesizeInKb", f.data.length / 1024.0);
            o.addProperty("icon", Util.icon(f.mimeType, f.filename));
            o.addProperty("filetype", Util.fileType(f.mimeType));
            o.addProperty("folder", f.folder);
            o.addProperty("uploadTimestamp", f.uploaded);
            o.addProperty("mimeType", f.mimeType);
            files.add(f.id, o);
        }
        JsonObject o = new JsonObject();
        o.add("files", files);
        return o;
    }

    private static JsonObject updated(List<Integer> ids) {
        JsonObject o = new JsonObject();
        o.add("successfulIds", Util.compress(ids));
        return o;
    }

    /** GET /dl/<dl>: a public link from storage/createexternallink. */
    static Object publicDownload(StubBackend b, String token) {
        StubBackend.Link l = b.links.get(token);
        if (l == null || l.downloadsLeft <= 0 || System.currentTimeMillis() > l.expiresAtMillis) {
            throw new ApiError(404, "link_not_found", "This link does not exist or has expired");
        }
        StorageFile f = l.user.storageFiles.get(l.fileId);
        if (f == null) throw new ApiError(404, "file_not_found", "The file was deleted");
        l.downloadsLeft--;
        l.user.transferBytesUsed += f.data.length;
        return new Raw(f.data, f.mimeType, f.filename);
    }
}
