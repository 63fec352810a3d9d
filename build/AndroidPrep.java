// Build step that Maven cannot do for an Android app: puts the classes of every AAR on the
// class path (target/classes), runs Debian's aapt over the app's and the libraries' resources
// (R.java for each package and the resource apk), writes BuildConfig, and tells Robolectric where
// they are.
// JDK only; run by maven-antrun-plugin with the project folder as its argument.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidPrep {
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path aars = target.resolve("aars");
        Files.createDirectories(classes);
        List<String> resArgs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        File[] files = target.resolve("aar-files").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        Arrays.sort(files);
        for (File aar : files) {
            Path out = aars.resolve(aar.getName().replaceAll("\\.aar$", ""));
            if (!Files.exists(out.resolve(".done2"))) {
                unzip(aar.toPath(), out, null);
                for (Path jar : jars(out)) unzip(jar, classes, "META-INF/");
                tidyValues(out.resolve("res"));
                Files.createFile(out.resolve(".done2"));
            }
            Path res = out.resolve("res");
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) {
                resArgs.add("-S");
                resArgs.add(res.toString());
                String manifest = new String(Files.readAllBytes(out.resolve("AndroidManifest.xml")), "UTF-8");
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                if (m.find()) packages.add(m.group(1));
            }
        }
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path assets = base.resolve("src/main/assets");
        Files.createDirectories(assets);
        // The libraries' assets (threetenabp's time-zone data) and the app's over them, merged as
        // the Android build merges them.
        Path merged = target.resolve("merged-assets");
        deleteTree(merged);
        for (File aar : files) copyTree(aars.resolve(aar.getName().replaceAll("\\.aar$", "")).resolve("assets"), merged);
        copyTree(assets, merged);
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-A", merged.toString(), "-S", base.resolve("src/main/res").toString()));
        cmd.addAll(resArgs);
        cmd.add("--extra-packages");
        cmd.add(String.join(":", packages));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path buildConfig = gen.resolve("com/renmero/alarm/BuildConfig.java");
        Files.createDirectories(buildConfig.getParent());
        Files.write(buildConfig, ("package com.renmero.alarm;\n\npublic final class BuildConfig {\n"
                + "    public static final boolean DEBUG = true;\n"
                + "    public static final String APPLICATION_ID = \"com.renmero.alarm\";\n"
                + "    public static final String BUILD_TYPE = \"debug\";\n"
                + "    public static final int VERSION_CODE = 1;\n"
                + "    public static final String VERSION_NAME = \"1.0\";\n}\n").getBytes("UTF-8"));

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        String props = "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + merged + "\n"
                + "android_custom_package=com.renmero.alarm\n";
        Files.write(config, props.getBytes("UTF-8"));
    }

    static List<Path> jars(Path aar) throws IOException {
        List<Path> list = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) list.add(aar.resolve("classes.jar"));
        Path libs = aar.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (DirectoryStream<Path> s = Files.newDirectoryStream(libs, "*.jar")) {
                for (Path j : s) list.add(j);
            }
        }
        return list;
    }

    static void copyTree(Path from, Path to) throws IOException {
        Files.createDirectories(to);
        if (!Files.isDirectory(from)) return;
        try (java.util.stream.Stream<Path> all = Files.walk(from)) {
            for (Path f : (Iterable<Path>) all::iterator) {
                Path dest = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) Files.createDirectories(dest);
                else Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (java.util.stream.Stream<Path> all = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) all.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }

    static void unzip(Path zip, Path dest, String skipPrefix) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip.toFile()))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path to = dest.resolve(e.getName()).normalize();
                // Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module;
                // several AARs name theirs alike, so each keeps its own under the AAR's name.
                if (skipPrefix != null && e.getName().startsWith(skipPrefix)) {
                    if (!e.getName().endsWith(".kotlin_module")) continue;
                    to = dest.resolve(skipPrefix + zip.getParent().getFileName() + "-" + to.getFileName());
                }
                if (!to.startsWith(dest)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(to);
                } else {
                    Files.createDirectories(to.getParent());
                    Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // aapt 1 refuses a format on an android: attribute that is redeclared in a declare-styleable.
    static void tidyValues(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        Pattern attr = Pattern.compile("<attr format=\"[^\"]*\" (name=\"android:)");
        try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
            for (Path dir : dirs) {
                try (DirectoryStream<Path> xmls = Files.newDirectoryStream(dir, "*.xml")) {
                    for (Path xml : xmls) {
                        String text = new String(Files.readAllBytes(xml), "UTF-8");
                        String tidy = attr.matcher(text).replaceAll("<attr $1");
                        if (!tidy.equals(text)) Files.write(xml, tidy.getBytes("UTF-8"));
                    }
                }
            }
        }
    }
}
