// Compiles the app's resources together with the libraries' with Debian's aapt (v1, API 29 framework)
// and writes the R classes: the app's from aapt, and one per library package holding the symbols of
// that library's R.txt with the ids aapt gave them.
// aapt v1 is older than the libraries' resources, so each res folder is first copied to out/ with
// these rewrites: aapt2-only <macro> expanded, <id name> shorthand as <item type="id">, fraction
// dimens as typed items, framework attributes above API 29 dropped (in a styleable they become a
// local placeholder attr, so the index field keeps its name), format= dropped on framework attrs in
// styleables, folders for API 30+ and library translations dropped, forward @id/ references as
// @+id/, and navigation graphs moved to xml/ with a navigation alias (aapt v1 has no navigation type).
// Usage: java AndroidRes.java aars=DIR res=DIR manifest=FILE out=DIR gen=DIR [assets=DIR]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class AndroidRes {
    /**
     * This package is passed to aapt with -I and dumped by readFramework. Its attrs are the set
     * the rewrites check against.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static final int MAX_API = 29;
    /**
     * Filled by readFramework before any rewrite. An android: attr missing from this set is
     * treated as unknown.
     */
    static final Set<String> frameworkAttrs = new HashSet<>();
    /**
     * Maps each macro name to its value for every <macro> in the library res folders. The app's
     * own res is not scanned, and a name defined twice keeps the value read last.
     */
    static final Map<String, String> macros = new HashMap<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is split at its first '=', so "res=a=b" gives key res and value a=b.
        for (String arg : args) a.put(arg.substring(0, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
        Path aars = Paths.get(a.get("aars")), res = Paths.get(a.get("res")), out = Paths.get(a.get("out"));
        Path gen = Paths.get(a.get("gen"));
        // This must come before rewriting, because with an empty attr set every android: attribute
        // would be stripped.
        readFramework();

        List<Path> libs = new ArrayList<>();
        try (Stream<Path> s = Files.list(aars)) {
            // Only unpacked AARs that have a res folder count. They are taken in name order, which
            // is also the order of their -S arguments.
            s.filter(p -> Files.isDirectory(p.resolve("res"))).sorted().forEach(libs::add);
        }
        for (Path lib : libs) collectMacros(lib.resolve("res"));

        // -m with -J writes the app's R.java under gen, and --output-text-symbols writes the R.txt
        // in out that readSymbols reads. --auto-add-overlay lets library folders add resources,
        // and --non-constant-id makes the ids non-final.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--non-constant-id", "--no-version-vectors", "-M", a.get("manifest"), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", out.resolve("resources.ap_").toString(),
                "--output-text-symbols", out.toString()));
        if (a.containsKey("assets") && Files.isDirectory(Paths.get(a.get("assets")))) cmd.addAll(List.of("-A", a.get("assets")));
        Path appRes = out.resolve("appres");
        // The app's resources are rewritten from scratch on every run, while each library's
        // rewrite is cached through its fingerprint stamp.
        deleteTree(appRes);
        rewriteRes(res, appRes, false);
        cmd.addAll(List.of("-S", appRes.toString()));
        for (Path lib : libs) {
            Path target = out.resolve("libres").resolve(lib.getFileName()).resolve("res");
            // The stamp sits beside the rewritten folder, at libres/NAME/.done, and holds the
            // fingerprint the rewrite was made from.
            Path stamp = target.resolveSibling(".done");
            String print = fingerprint(lib.resolve("res"));
            if (!Files.exists(stamp) || !Files.readString(stamp).equals(print)) {
                deleteTree(target);
                rewriteRes(lib.resolve("res"), target, true);
                Files.writeString(stamp, print);
            }
            // The app folder comes first among the -S folders, and aapt lets the leftmost folder
            // win when resource names clash.
            cmd.addAll(List.of("-S", target.toString()));
        }
        Files.createDirectories(gen);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Keys are "type name": the line "int id toolbar 0x7f080001" becomes key "id toolbar" with
        // value 0x7f080001.
        Map<String, String> ids = readSymbols(out.resolve("R.txt"));
        // Levels are package, then type, then field name, each a TreeMap. Output is therefore
        // sorted, and libraries sharing a package end up in one R class.
        Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
        for (Path lib : libs) collectLibrarySymbols(lib, ids, packages);
        for (var e : packages.entrySet()) writeR(e.getKey(), e.getValue(), gen);
    }

    static void readFramework() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // Picks NAME out of dump lines shaped like "spec resource 0x... android:attr/NAME:".
        Pattern attr = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+):");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = attr.matcher(line);
                if (m.find()) frameworkAttrs.add(m.group(1));
            }
        }
        // Waits only after the output has been read to its end, so aapt cannot block on a full
        // pipe. The exit code is not checked.
        p.waitFor();
    }

    static void collectMacros(Path res) throws IOException {
        // Matches only a macro whose value contains no tag.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path values : listDirs(res)) {
            if (!values.getFileName().toString().startsWith("values")) continue;
            for (Path f : listFiles(values)) {
                Matcher m = macro.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    static void rewriteRes(Path from, Path to, boolean library) throws IOException {
        Files.createDirectories(to);
        if (!Files.isDirectory(from)) return;
        StringBuilder aliases = new StringBuilder();
        for (Path dir : listDirs(from)) {
            String name = dir.getFileName().toString();
            // Translations are dropped only for libraries; the app keeps its own.
            if (apiLevel(name) > MAX_API || (library && isTranslation(name))) continue;
            boolean navigation = name.startsWith("navigation");
            String targetName = navigation ? "xml" + name.substring("navigation".length()) : name;
            Path targetDir = to.resolve(targetName);
            Files.createDirectories(targetDir);
            for (Path f : listFiles(dir)) {
                Path target = targetDir.resolve(f.getFileName());
                String fileName = f.getFileName().toString();
                if (!fileName.endsWith(".xml")) {
                    Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String text = Files.readString(f);
                // values* folders get the values rewrites. Layouts, drawables, menus and other XML
                // folders get the attribute rewrites.
                text = name.startsWith("values") ? rewriteValues(text) : rewriteXml(text);
                Files.writeString(target, text);
                if (navigation) {
                    // Strips ".xml": nav_main.xml yields an alias nav_main that points at
                    // @xml/nav_main, so @navigation/nav_main still resolves.
                    String graph = fileName.substring(0, fileName.length() - 4);
                    aliases.append("    <item type=\"navigation\" name=\"").append(graph).append("\">@xml/")
                            .append(graph).append("</item>\n");
                }
            }
        }
        // One values file collects the aliases from all navigation folders. It is written only
        // when at least one graph was found.
        if (aliases.length() > 0) {
            Files.createDirectories(to.resolve("values"));
            Files.writeString(to.resolve("values/navigation_aliases.xml"),
                    "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + aliases + "</resources>\n");
        }
    }

    static int apiLevel(String folder) {
        // values-v31 gives 31 and values-night-v8 gives 8. A folder without a trailing -vN gives 0
        // and so is never dropped for its API level.
        Matcher m = Pattern.compile("-v(\\d+)$").matcher(folder);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    static boolean isTranslation(String folder) {
        // values-de, values-pt-rBR and values-b+sr+Latn match as translations; values-land and
        // values-sw600dp do not.
        return folder.matches("[a-z]+-([a-z]{2,3}(-r[A-Z]{2})?|b\\+.*)(-.*)?") && !folder.matches("[a-z]+-(land|port|night|large|small|ldrtl|sw\\d|w\\d|h\\d).*");
    }

    static String rewriteValues(String text) {
        // Definitions are removed, since aapt v1 rejects the tag. Their values were already
        // gathered by collectMacros.
        text = text.replaceAll("(?s)<macro name=\"[^\"]+\">[^<]*</macro>", "");
        text = replace(text, "@macro/([\\w.]+)", m -> macros.getOrDefault(m.group(1), m.group()));
        // This line and the next turn both <id name="x"/> and <id name="x"></id> into <item
        // type="id" name="x"/>.
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // A dimen holding a percentage, such as 50% or -12.5%p, becomes a fraction item. Plain
        // dimensions like 16dp do not match.
        text = text.replaceAll("<dimen name=\"([^\"]+)\">\\s*(-?[\\d.]+%p?)\\s*</dimen>",
                "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        // style items naming unknown framework attributes
        text = replace(text, "(?s)<item name=\"android:(\\w+)\"[^>]*>.*?</item>",
                m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
        text = replace(text, "<item name=\"android:(\\w+)\"[^>]*/>",
                m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
        // framework attrs inside declare-styleable
        text = replace(text, "(?s)<declare-styleable[^>]*>.*?</declare-styleable>", styleable -> {
            // Everything else the attr carried, including format and nested enum or flag children,
            // is discarded. A known android:foo becomes a bare reference; an unknown one becomes a
            // local android_foo with a broad format.
            return replace(styleable.group(), "(?s)<attr ([^>]*?)name=\"android:(\\w+)\"([^>]*?)(/>|>.*?</attr>)", m -> {
                if (frameworkAttrs.contains(m.group(2))) return "<attr name=\"android:" + m.group(2) + "\"/>";
                return "<attr name=\"android_" + m.group(2) + "\" format=\"reference|string|integer|float|boolean|color|dimension\"/>";
            });
        });
        return text;
    }

    static String rewriteXml(String text) {
        text = replace(text, "@macro/([\\w.]+)", m -> macros.getOrDefault(m.group(1), m.group()));
        // Each attribute value starting with @id/ becomes @+id/, so aapt v1 creates an id that is
        // declared only later or in another file.
        text = text.replace("=\"@id/", "=\"@+id/");
        // Removes an unknown android: attribute along with its value and the whitespace before it.
        text = replace(text, "\\sandroid:(\\w+)=\"[^\"]*\"", m -> frameworkAttrs.contains(m.group(1)) ? m.group() : "");
        return text;
    }

    static String replace(String text, String regex, java.util.function.Function<MatchResult, String> f) {
        // quoteReplacement makes a $ or backslash in the returned text literal instead of being
        // read as a group reference.
        return Pattern.compile(regex).matcher(text).replaceAll(m -> Matcher.quoteReplacement(f.apply(m)));
    }

    static Map<String, String> readSymbols(Path rTxt) throws IOException {
        Map<String, String> ids = new HashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // The limit of 4 keeps a styleable array's "{ 0x..., 0x... }" whole in the last part.
            // Lines with fewer parts are skipped.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) ids.put(parts[1] + " " + parts[2], parts[3]);
        }
        return ids;
    }

    static void collectLibrarySymbols(Path lib, Map<String, String> ids,
            Map<String, Map<String, Map<String, String>>> packages) throws IOException {
        Path rTxt = lib.resolve("R.txt"), manifest = lib.resolve("AndroidManifest.xml");
        if (!Files.exists(rTxt) || !Files.exists(manifest)) return;
        Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(manifest));
        if (!m.find()) return;
        Map<String, Map<String, String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
        for (String line : Files.readAllLines(rTxt)) {
            String[] parts = line.split(" ", 4);
            if (parts.length < 3) continue;
            boolean array = parts[0].equals("int[]");
            String value = ids.get(parts[1] + " " + parts[2]);
            // A symbol missing from the app's R.txt gets 0, or an empty array for int[].
            if (value == null) value = array ? "{ }" : "0";
            if (array) value = "new int[] " + value;
            // Fields are keyed by name, so a symbol listed by two libraries of one package is
            // written once, by the library read last. Fields are static but not final, matching
            // the non-constant ids.
            types.computeIfAbsent(parts[1], t -> new TreeMap<>())
                    .put(parts[2], "    public static " + parts[0] + " " + parts[2] + " = " + value + ";\n");
        }
    }

    static void writeR(String pkg, Map<String, Map<String, String>> types, Path gen) throws IOException {
        StringBuilder src = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        types.forEach((type, fields) -> {
            src.append("  public static final class ").append(type).append(" {\n");
            fields.values().forEach(src::append);
            src.append("  }\n");
        });
        src.append("}\n");
        Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(file.getParent());
        Files.writeString(file, src.toString(), StandardCharsets.UTF_8);
    }

    /**
     * Sorting keeps folder and file order the same on every run, and with it the order of macros
     * and aliases.
     */
    static List<Path> listDirs(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
    }

    static List<Path> listFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    private static String fingerprint(Path dir) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (!Files.isDirectory(dir)) return "";
        try (Stream<Path> walk = Files.walk(dir)) {
            // Writes one line per file with its relative path, size and modification time, so an
            // edited, added or removed file changes the fingerprint.
            for (Path p : walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                sb.append(dir.relativize(p)).append(' ').append(Files.size(p)).append(' ')
                        .append(Files.getLastModifiedTime(p).toMillis()).append('\n');
        }
        return sb.toString();
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
