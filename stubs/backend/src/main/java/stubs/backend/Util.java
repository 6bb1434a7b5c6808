/*
 * Stand-in for the app's REST backend, written from the app's calls. Not the real service.
 *
 * Util: id-list compression in the app's format, mime/icon guessing, image previews, small helpers.
 */
package stubs.backend;

import com.google.gson.JsonArray;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers for the stub backend; their only state is the AWT headless property, which the
 * static block sets as the class loads if it is still unset. compress folds runs of ids that step
 * by exactly one, up or down, into "a-b" strings in a Gson array, and decompress expands such a
 * comma list back, so [7,6,5,9] becomes ["7-5","9"] and then "7","6","5","9". globalId and
 * parseGlobalId join a Base64 UTF-8 folder name and a uid around "|". mimeType never returns null,
 * and its result is what icon and fileType test by prefix and substring. preview scales image
 * bytes to PNG through ImageIO, and the text helpers escape or strip HTML.
 */
final class Util {
    private Util() {
    }

    // ---- compressed id lists: entries "n" or "a-b" (a>b = descending run) --------------------

    /** Expands a comma list of entries "n" / "a-b". Non-numeric single entries pass through. */
    static List<String> decompress(String list) {
        List<String> out = new ArrayList<>();
        if (list == null) return out;
        for (String e : list.split(",")) {
            e = e.trim();
            if (e.isEmpty()) continue;
            int dash = e.indexOf('-', 1);
            if (dash > 0) {
                try {
                    int a = Integer.parseInt(e.substring(0, dash).trim());
                    int b = Integer.parseInt(e.substring(dash + 1).trim());
                    int step = a <= b ? 1 : -1;
                    for (int i = a; ; i += step) {
                        out.add(String.valueOf(i));
                        if (i == b) break;
                    }
                    continue;
                } catch (NumberFormatException ignored) {
                    // not a range: keep as is
                }
            }
            out.add(e);
        }
        return out;
    }

    /** Compresses ids in the given order into array entries; consecutive runs (up or down) become "a-b". */
    static JsonArray compress(List<Integer> ids) {
        JsonArray out = new JsonArray();
        int i = 0;
        while (i < ids.size()) {
            int start = ids.get(i);
            int j = i;
            int step = 0;
            if (i + 1 < ids.size()) {
                int d = ids.get(i + 1) - start;
                if (d == 1 || d == -1) step = d;
            }
            if (step != 0) {
                while (j + 1 < ids.size() && ids.get(j + 1) - ids.get(j) == step) j++;
            }
            out.add(j == i ? String.valueOf(start) : start + "-" + ids.get(j));
            i = j + 1;
        }
        return out;
    }

    // ---- global mail ids "<base64 folder>|<uid>" -----------------------------------------------

    static String globalId(String folder, int uid) {
        return Base64.getEncoder().encodeToString(folder.getBytes(StandardCharsets.UTF_8)) + "|" + uid;
    }

    /** Returns {folder, uid} or null when malformed. */
    static String[] parseGlobalId(String gid) {
        int bar = gid.indexOf('|');
        if (bar <= 0) return null;
        try {
            String folder = new String(Base64.getDecoder().decode(gid.substring(0, bar).trim()), StandardCharsets.UTF_8);
            return new String[]{folder, gid.substring(bar + 1).trim()};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- mime types, icons --------------------------------------------------------------------

    static String mimeType(String filename, String given) {
        if (given != null && !given.isEmpty() && !given.startsWith("application/octet-stream")) {
            int semi = given.indexOf(';');
            return (semi < 0 ? given : given.substring(0, semi)).trim();
        }
        String n = filename == null ? "" : filename.toLowerCase(Locale.ROOT);
        String ext = n.contains(".") ? n.substring(n.lastIndexOf('.') + 1) : "";
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "bmp": return "image/bmp";
            case "webp": return "image/webp";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain";
            case "html": case "htm": return "text/html";
            case "doc": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "odt": return "application/vnd.oasis.opendocument.text";
            case "xls": return "application/vnd.ms-excel";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ods": return "application/vnd.oasis.opendocument.spreadsheet";
            case "ppt": return "application/vnd.ms-powerpoint";
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "mp3": return "audio/mpeg";
            case "wav": return "audio/wav";
            case "ogg": return "audio/ogg";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "zip": return "application/zip";
            case "vcf": return "text/vcard";
            case "ics": return "text/calendar";
            case "gpg": case "asc": return "application/pgp-encrypted";
            default: return "application/octet-stream";
        }
    }

    /** Icon names the app knows: doc xls ppt pdf audio video image general (+ ".png"). */
    static String icon(String mime, String filename) {
        String n = filename == null ? "" : filename.toLowerCase(Locale.ROOT);
        if (mime.startsWith("image/")) return "image.png";
        if (mime.startsWith("audio/")) return "audio.png";
        if (mime.startsWith("video/")) return "video.png";
        if (mime.equals("application/pdf")) return "pdf.png";
        if (mime.contains("msword") || mime.contains("wordprocessing") || mime.contains("opendocument.text")
                || n.endsWith(".rtf")) return "doc.png";
        if (mime.contains("excel") || mime.contains("spreadsheet") || n.endsWith(".csv")) return "xls.png";
        if (mime.contains("powerpoint") || mime.contains("presentation")) return "ppt.png";
        return "general.png";
    }

    /** Storage "filetype": the app tests for "image" and "video". */
    static String fileType(String mime) {
        if (mime.startsWith("image/")) return "image";
        if (mime.startsWith("video/")) return "video";
        if (mime.startsWith("audio/")) return "audio";
        if (mime.startsWith("text/") || mime.equals("application/pdf") || mime.contains("document")
                || mime.contains("msword") || mime.contains("excel") || mime.contains("powerpoint")) return "document";
        return "other";
    }

    // ---- previews -----------------------------------------------------------------------------

    static {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
    }

    /**
     * PNG preview of an image, or null if the bytes are no decodable image. Mode "fill"/"outbound"
     * covers the box and crops to it; anything else ("fitbox", default) fits inside the box.
     */
    static byte[] preview(byte[] data, int maxW, int maxH, String mode) {
        try {
            BufferedImage src = ImageIO.read(new ByteArrayInputStream(data));
            if (src == null) return null;
            if (maxW <= 0) maxW = src.getWidth();
            if (maxH <= 0) maxH = src.getHeight();
            boolean fill = "fill".equals(mode) || "outbound".equals(mode);
            double sx = (double) maxW / src.getWidth(), sy = (double) maxH / src.getHeight();
            double s = fill ? Math.max(sx, sy) : Math.min(sx, sy);
            if (!fill) s = Math.min(s, 1.0);
            int w = Math.max(1, (int) Math.round(src.getWidth() * s));
            int h = Math.max(1, (int) Math.round(src.getHeight() * s));
            int outW = fill ? Math.min(w, maxW) : w, outH = fill ? Math.min(h, maxH) : h;
            BufferedImage out = new BufferedImage(outW, outH, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(src, (outW - w) / 2, (outH - h) / 2, w, h, null);
            g.dispose();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ImageIO.write(out, "png", bos);
            return bos.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    // ---- text ---------------------------------------------------------------------------------

    static String escapeHtml(String s) {
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    /** Crude HTML to text for teasers and search. */
    static String htmlToText(String html) {
        String t = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", " ")
                .replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", " ");
        return t.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
    }

    static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
