// Unpacks the AARs that the build copied to target/aar-files: each to aars/NAME/, and its classes
// (classes.jar and libs/*.jar) into the module's output folder. AARs still built on the old support
// library (they reference android/support/ and hold no androidx/ classes) are run through Jetifier
// first. Run by exec-maven-plugin with the compile class path (Jetifier is on it, provided).
// Usage: java UnpackAars.java AAR_FILES AARS_OUT CLASSES_OUT
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class UnpackAars {
    public static void main(String[] args) throws Exception {
        // Positional arguments: the folder holding the .aar files, the folder for unpacked AARs,
        // and the class output folder that all AARs share.
        Path aarFiles = Paths.get(args[0]), aarsOut = Paths.get(args[1]), classesOut = Paths.get(args[2]);
        Files.createDirectories(aarsOut);
        Files.createDirectories(classesOut);
        File[] aars = aarFiles.toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order. When two AARs hold a class at the same path, the AAR whose file
        // name sorts last is extracted last and its class wins.
        Arrays.sort(aars);
        for (File aar : aars) {
            String name = aar.getName().replaceAll("\\.aar$", "");
            Path dir = aarsOut.resolve(name);
            Path stamp = dir.resolve(".unpacked");
            // Unpacks again only when there is no stamp or the AAR is newer than the stamp, so an
            // unchanged AAR skips both the Jetifier scan and the unzip.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).toMillis() < aar.lastModified()) {
                File source = needsJetifier(aar) ? jetify(aar, aarsOut) : aar;
                // Clearing first keeps files of an older AAR version from staying among the new
                // ones.
                deleteTree(dir);
                unzip(source.toPath(), dir);
                // Written last, so an unpack that fails midway leaves no stamp and is redone on
                // the next run.
                Files.write(stamp, new byte[0]);
            }
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            Path libs = dir.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (DirectoryStream<Path> s = Files.newDirectoryStream(libs, "*.jar")) { s.forEach(jars::add); }
            }
            for (Path jar : jars) unzipClasses(jar, classesOut);
        }
    }

    private static boolean needsJetifier(File aar) throws IOException {
        boolean support = false, androidx = false;
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry classes = zip.getEntry("classes.jar");
            // The decision rests on classes.jar alone, so an AAR without one never goes through
            // Jetifier.
            if (classes == null) return false;
            try (ZipInputStream in = new ZipInputStream(zip.getInputStream(classes))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (e.getName().startsWith("androidx/")) androidx = true;
                    if (!support && e.getName().endsWith(".class")) {
                        // ISO-8859-1 maps each byte to one char, so the ASCII prefix is found
                        // inside the binary class. readAllBytes reads only the current entry.
                        // After the first match, class bodies are no longer read, but entry names
                        // are still checked for androidx/.
                        String text = new String(in.readAllBytes(), "ISO-8859-1");
                        support = text.contains("android/support/");
                    }
                }
            }
        }
        // An AAR that already ships androidx/ classes is left as it is, even if it also references
        // android/support/.
        return support && !androidx;
    }

    private static File jetify(File aar, Path work) {
        // The jetified copy is written beside the unpacked folders, for example
        // aars/jetified-core-1.0.0.aar, and main unzips that copy instead of the original.
        File out = work.resolve("jetified-" + aar.getName()).toFile();
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(Set.of(new FileMapping(aar, out)), true, false);
        System.out.println("jetified " + aar.getName());
        return out;
    }

    private static void unzip(Path zipFile, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zipFile))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path target = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dir, such as "../x", are skipped.
                if (!target.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Kotlin's module files stay: kotlinc finds top-level functions through them.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module")) continue;
                // Only files reach this point. Because && binds before ||, the check above skips
                // directories and every META-INF entry except .kotlin_module files.
                Path target = out.resolve(e.getName()).normalize();
                if (!target.startsWith(out)) continue;
                Files.createDirectories(target.getParent());
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    private static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var walk = Files.walk(dir)) {
            // Reverse order puts children first, so dir/a/b.class is deleted before dir/a, and
            // dir/a before dir, leaving each directory empty when its turn comes.
            walk.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
