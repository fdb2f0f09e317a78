// Build step run by Maven (exec-maven-plugin) before compiling, as `java build/PrepareAndroid.java <basedir>`:
// - copies src/main/java into target/src-main;
// - unpacks the AARs that maven-dependency-plugin copied to target/aars: their classes go into target/classes
//   (test AARs into target/test-classes) and their res is fixed so that aapt v1 links it;
// - runs Debian's aapt to make the R classes and target/resources.ap_;
// - writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import java.util.zip.*;

public class PrepareAndroid {
    /**
     * Set once by main; copySources, unpack, runAapt and writeTestConfig read them, so main must
     * set them before calling any of these.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        // Made absolute so the paths handed to aapt and written into test_config.properties don't
        // depend on the working directory; a missing argument throws
        // ArrayIndexOutOfBoundsException.
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        copySources();
        // Classes of files removed since an earlier build must not linger.
        for (String dir : new String[] {"classes", "kotlin-classes", "test-classes", "kotlin-test-classes"}) deleteTree(target.resolve(dir));
        // Filled only from the main AARs; the test AARs get throwaway lists below, so their
        // resources never reach aapt.
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        unpack(target.resolve("aars/main"), target.resolve("classes"), packages, resDirs);
        unpack(target.resolve("aars/test"), target.resolve("test-classes"), new ArrayList<>(), new ArrayList<>());
        runAapt(packages, resDirs);
        // Must run after the class directories were deleted, since the config is written inside
        // test-classes.
        writeTestConfig();
    }

    static void copySources() throws IOException {
        Path from = base.resolve("src/main/java"), to = target.resolve("src-main");
        // Clears earlier copies so sources deleted from src/main/java vanish, and so Files.copy,
        // which refuses to overwrite, finds no existing file.
        deleteTree(to);
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The relative path keeps the package directory layout under src-main.
                Path copy = to.resolve(from.relativize(file).toString());
                Files.createDirectories(copy.getParent());
                Files.copy(file, copy);
            }
        }
    }

    static void unpack(Path aarDir, Path classes, List<String> packages, List<Path> resDirs) throws IOException {
        if (!Files.isDirectory(aarDir)) return;
        List<Path> aars;
        // Sorted so the order of the -S directories and of overwriting classes is the same on
        // every run.
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            // For example, core-1.0.aar is unpacked into target/aar/core-1.0.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path out = target.resolve("aar/" + name);
            // The .done marker is created last, so an interrupted extraction leaves none; the next
            // run then deletes the partial directory and starts over.
            if (!Files.exists(out.resolve(".done"))) {
                deleteTree(out);
                unzip(Files.newInputStream(aar), out, e -> true);
                // Fixing before writing the marker means the cached copy is already patched for
                // aapt.
                fixRes(out.resolve("res"));
                Files.createFile(out.resolve(".done"));
            }
            // Runs even for cached AARs, because main emptied the class directories; only .class
            // and .kotlin_module entries are kept, and later jars overwrite same-named classes.
            for (Path jar : jarsOf(out)) unzip(Files.newInputStream(jar), classes, e -> e.endsWith(".class") || e.endsWith(".kotlin_module"));
            Path res = out.resolve("res");
            boolean hasRes = false;
            // A res directory that exists but is empty counts as having no resources.
            if (Files.isDirectory(res)) try (Stream<Path> s = Files.list(res)) { hasRes = s.findAny().isPresent(); }
            if (hasRes) {
                resDirs.add(res);
                // An AAR with resources must contain AndroidManifest.xml, or readAllBytes throws
                // and the build stops.
                String manifest = new String(Files.readAllBytes(out.resolve("AndroidManifest.xml")));
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                // The first package attribute wins, and duplicates are skipped so each package
                // appears once in --extra-packages; with no match the res directory is still used.
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
    }

    static List<Path> jarsOf(Path aar) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        if (Files.isDirectory(aar.resolve("libs"))) {
            try (Stream<Path> s = Files.list(aar.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        }
        return jars;
    }

    /**
     * Closing the ZipInputStream also closes the stream passed in; REPLACE_EXISTING lets repeated
     * extraction into the same directory overwrite.
     */
    static void unzip(InputStream in, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                // Directory entries are skipped because createDirectories builds each file's
                // parents.
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path file = to.resolve(e.getName());
                Files.createDirectories(file.getParent());
                Files.copy(zip, file, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    // aapt v1 reads neither <id name=".."/> nor a format on an android: attr inside <declare-styleable>.
    static void fixRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> values;
        // Only XML directly under a values* directory is rewritten, such as values/ or values-de/.
        try (Stream<Path> s = Files.walk(res)) { values = s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList()); }
        for (Path p : values) {
            // For example, <id name="x"/> becomes <item type="id" name="x"/>.
            String text = new String(Files.readAllBytes(p)), fixed = text.replaceAll("<id name=", "<item type=\"id\" name=");
            // For example, <attr format="color" name="android:textColor"/> becomes <attr
            // name="android:textColor"/>; this matches only when format precedes name.
            fixed = fixed.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            // Unchanged files are not rewritten.
            if (!fixed.equals(text)) Files.write(p, fixed.getBytes());
        }
    }

    static void runAapt(List<String> packages, List<Path> resDirs) throws Exception {
        Path gen = target.resolve("generated-sources/aapt");
        // Clears the R classes of packages that may no longer be listed.
        deleteTree(gen);
        Files.createDirectories(gen);
        // The app's res comes first; aapt lets the leftmost -S win on conflicts, and
        // --auto-add-overlay accepts resources that only the library directories define.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        List<String> extra = new ArrayList<>(packages);
        // Two fixed packages get R classes too, in addition to the AAR packages.
        extra.add("de.promptus.mssngr.berghotel_hammersbach");
        extra.add("ro.dralato.weather");
        cmd.addAll(Arrays.asList("-I", "/usr/share/android-framework-res/framework-res.apk", "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--extra-packages", String.join(":", extra)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit fails the whole Maven step; inheritIO puts aapt's messages in the build
        // log.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static void writeTestConfig() throws IOException {
        Path assets = base.resolve("src/main/assets");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Always created so that android_merged_assets points to an existing, empty directory when
        // src/main/assets is absent.
        Files.createDirectories(target.resolve("merged-assets"));
        Files.write(config, Arrays.asList(
                "android_merged_resources=" + base.resolve("src/main/res"),
                "android_merged_assets=" + (Files.isDirectory(assets) ? assets : target.resolve("merged-assets")),
                "android_resource_apk=" + target.resolve("resources.ap_"),
                "android_custom_package=de.zenvevan",
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")));
    }

    /**
     * A missing directory is a no-op; reverse order puts children before their parent, so each
     * directory is empty when deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) { for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p); }
    }
}
