/*
 * Android resource step of the Maven build, run as a single-file Java program (JDK 11+) by
 * maven-antrun-plugin in generate-sources.  No Android SDK: Debian's aapt (v1) and framework-res.
 *
 *  1. unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,test}; merges its
 *     classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test) -- both
 *     are already on Maven's class paths -- renaming META-INF/*.kotlin_module so none overwrites
 *     another, and concatenating META-INF/services files; rewrites aapt2-only resource syntax
 *     (<id name=..>, <macro>) for aapt v1;
 *  2. merges AndroidManifest.xml with every AAR's manifest with AGP's own manifest merger
 *     (com.android.tools.build:manifest-merger, pure Java, given on mergerClasspath);
 *  3. runs aapt over src/main/res + every AAR's res (+ assets) against framework-res.apk (API 29)
 *     plus a small 'android' package with the newer framework resources (tools/framework-extra);
 *  4. writes non-final R classes for every AAR package from the AAR's R.txt with the final ids
 *     (as the Android Gradle plugin does), compiles them into target/classes; for the app package
 *     it keeps a hand-written src/main/java/<pkg>/R.java, or else generates one.  A hand-written
 *     R's ids are pinned through a generated public.xml; since aapt v1 insists on attr being type
 *     0x01 (aapt2 numbers anim 01, attr 04, ...), types are swapped for aapt and swapped back in
 *     resources.arsc, the compiled XML and R.txt; the result is checked against the R.java;
 *  5. writes com/android/tools/test_config.properties for Robolectric's binary resources mode.
 */
import javax.tools.ToolProvider;
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidRes {
    static Map<String, String> opt = new HashMap<>();
    static Path base, build, work;

    public static void main(String[] args) throws Exception {
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        long t0 = System.currentTimeMillis();
        base = Paths.get(opt.get("basedir"));
        build = Paths.get(opt.get("build"));
        work = build.resolve("android");
        String pkg = opt.get("package");
        Files.createDirectories(work);

        // up to date? (inputs: app res/assets/manifest/R.java, the AARs, framework-extra, this tool, the args)
        List<Path> handRs = new ArrayList<>();   // checked-in R classes whose ids the table keeps
        for (String r : opt.getOrDefault("handR", pkg.replace('.', '/') + "/R.java").split(","))
            if (Files.exists(base.resolve("src/main/java/" + r.trim()))) handRs.add(base.resolve("src/main/java/" + r.trim()));
        Path handR0 = handRs.isEmpty() ? base.resolve("src/main/java/" + pkg.replace('.', '/') + "/R.java") : handRs.get(0);
        Path cfg0 = build.resolve("test-classes/com/android/tools/test_config.properties");
        String fp = fingerprint(String.join(" ", args), Stream.concat(Stream.of(base.resolve("src/main/res"), base.resolve("src/main/assets"),
            base.resolve("src/main/AndroidManifest.xml"), handR0, build.resolve("aar"),
            base.resolve(opt.getOrDefault("frameworkExtra", "tools/framework-extra")), base.resolve("tools/AndroidRes.java"),
            base.resolve("deps-pom/aar-order.txt")), handRs.stream()).toArray(Path[]::new));
        Path fpFile = work.resolve("inputs.sha");
        if (Files.exists(fpFile) && Files.readString(fpFile).equals(fp) && Files.exists(cfg0)
                && Files.exists(work.resolve("resources.ap_"))) {
            System.out.println("[android-res] up to date");
            return;
        }

        List<Path> libs = new ArrayList<>();
        addEnumAttrs(build.resolve("aar/main"));   // what the AARs unpacked before define, before any new one is fixed
        addEnumAttrs(build.resolve("aar/test"));
        libs.addAll(unpack(build.resolve("aar/main"), build.resolve("classes")));
        List<Path> testLibs = unpack(build.resolve("aar/test"), build.resolve("test-classes"));
        libs = order(libs);

        // 2. manifest: app + every AAR (test AARs too: ui-test-manifest, androidx.test:core activities)
        Path merged = work.resolve("AndroidManifest.xml");
        List<String> libManifests = Stream.concat(libs.stream(), testLibs.stream())
            .map(l -> l.resolve("AndroidManifest.xml")).filter(Files::exists).map(Path::toString)
            .collect(Collectors.toList());
        mergeManifests(base.resolve("src/main/AndroidManifest.xml"), libManifests, merged, pkg);

        // 3. aapt
        Path extraApk = work.resolve("android-extra.apk");
        Path extra = base.resolve(opt.getOrDefault("frameworkExtra", "tools/framework-extra"));
        if (!Files.exists(extraApk) || newer(extra, extraApk))
            aapt(List.of("package", "-f", "-x", "-M", extra.resolve("AndroidManifest.xml").toString(),
                         "-S", extra.resolve("res").toString(), "-F", extraApk.toString()));
        List<String> cmd = new ArrayList<>(List.of("package", "-f", "-m", "--auto-add-overlay",
            "--non-constant-id", "--no-version-vectors",
            "-M", merged.toString(), "-I", opt.get("frameworkRes"), "-I", extraApk.toString(),
            "--min-sdk-version", opt.get("minSdk"), "--target-sdk-version", opt.get("targetSdk"),
            "-J", work.resolve("r-app").toString(), "--output-text-symbols", work.toString(),
            "-F", work.resolve("resources.ap_").toString()));
        int[] perm = identity();                 // hand-written type id <-> the id aapt v1 is given
        if (!handRs.isEmpty()) {                 // pin the hand-written ids
            List<String[]> fields = new ArrayList<>();
            for (Path r : handRs) fields.addAll(rFields(r));
            perm = typePermutation(fields);
            Path pub = work.resolve("app-public/values/public.xml");
            Files.createDirectories(pub.getParent());
            List<Path> resDirs = new ArrayList<>(List.of(base.resolve("src/main/res")));
            for (Path l : libs) if (Files.isDirectory(l.resolve("res"))) resDirs.add(l.resolve("res"));
            Files.writeString(pub, publicXml(fields, resDirs, perm));
            cmd.addAll(List.of("-S", work.resolve("app-public").toString()));
        }
        // test AARs take part too (their manifests name their own themes), last, as AGP's debug variant would
        List<Path> all = new ArrayList<>(libs);
        all.addAll(testLibs);
        cmd.addAll(List.of("-S", base.resolve("src/main/res").toString()));
        for (Path l : all) if (Files.isDirectory(l.resolve("res"))) cmd.addAll(List.of("-S", l.resolve("res").toString()));
        if (Files.isDirectory(base.resolve("src/main/assets"))) cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        for (Path l : all) if (Files.isDirectory(l.resolve("assets"))) cmd.addAll(List.of("-A", l.resolve("assets").toString()));
        deleteTree(work.resolve("r-app"));
        Files.createDirectories(work.resolve("r-app"));
        aapt(cmd);
        if (!Arrays.equals(perm, identity())) {  // give the hand-written type ids back
            remapApk(work.resolve("resources.ap_"), perm);
            remapSymbols(work.resolve("R.txt"), perm);
        }

        // 4. R classes
        Map<String, String> table = readSymbols(work.resolve("R.txt"));
        Path rsrc = work.resolve("r-src");
        deleteTree(rsrc);
        List<Path> rfiles = new ArrayList<>(), testRfiles = new ArrayList<>();
        Set<String> done = new HashSet<>(Set.of(pkg));
        for (Path l : all) {
            String lp = manifestPackage(l.resolve("AndroidManifest.xml"));
            Path rtxt = l.resolve("R.txt");
            if (lp == null || !done.add(lp) || !Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            (testLibs.contains(l) ? testRfiles : rfiles).add(writeR(rsrc.resolve(testLibs.contains(l) ? "test" : "main"), lp, readSymbols(rtxt).keySet(), table));
        }
        for (Path r : handRs) checkHandWritten(r, table);
        if (handRs.stream().noneMatch(r -> r.endsWith(pkg.replace('.', '/') + "/R.java")))
            rfiles.add(writeR(rsrc.resolve("main"), pkg, table.keySet(), table));
        for (String p : opt.getOrDefault("extraR", "").split(","))   // packages whose R the code uses, none checked in
            if (!p.isBlank()) rfiles.add(writeR(rsrc.resolve("main"), p.trim(), table.keySet(), table));
        compile(rfiles, build.resolve("classes"), "main");
        compile(testRfiles, build.resolve("test-classes"), "test");

        // 5. Robolectric's view of the build, as the Android Gradle plugin writes it
        Path cfg = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, String.join("\n",
            "android_merged_manifest=" + merged,
            "android_merged_resources=" + base.resolve("src/main/res"),
            "android_merged_assets=" + base.resolve("src/main/assets"),
            "android_resource_apk=" + work.resolve("resources.ap_"),
            "android_custom_package=" + pkg, ""));
        Files.writeString(fpFile, fp);
        System.out.printf("[android-res] %d AARs (%d test), %d R classes, %d symbols, %d ms%n",
            libs.size() + testLibs.size(), testLibs.size(), rfiles.size() + testRfiles.size(),
            table.size(), System.currentTimeMillis() - t0);
    }

    // ------------------------------------------------------------------ 1. AARs
    static List<Path> unpack(Path aarDir, Path classesOut) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.isDirectory(aarDir)) return out;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve("aar").resolve(name);
            Path stamp = dir.resolve(".unpacked");
            out.add(dir);
            if (unpacked(stamp, aar)) continue;
            deleteTree(dir);
            unzip(aar, dir);
            Files.createDirectories(classesOut);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs")))
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
            for (Path jar : jars) mergeJar(jar, classesOut, name);
            if (Files.isDirectory(dir.resolve("res"))) fixRes(dir.resolve("res"));
            Files.writeString(stamp, "");
        }
        return out;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = dir.resolve(e.getName()).normalize();
                if (!p.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void mergeJar(Path jar, Path out, String owner) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module"))      // keep one per library
                    n = "META-INF/" + owner + "_" + n.substring(9);
                Path p = out.resolve(n).normalize();
                if (!p.startsWith(out)) continue;
                Files.createDirectories(p.getParent());
                if (n.startsWith("META-INF/services/") && Files.exists(p)) {         // ServiceLoader: concatenate
                    Set<String> lines = new LinkedHashSet<>(Files.readAllLines(p));
                    lines.addAll(Arrays.asList(new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")));
                    Files.write(p, lines);
                } else {
                    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static boolean unpacked(Path stamp, Path aar) throws IOException {
        return Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0;
    }

    /** Records the enum/flag attrs that the already unpacked AARs of aarDir still define. */
    private static void addEnumAttrs(Path aarDir) throws IOException {
        if (!Files.isDirectory(aarDir)) return;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) { aars = s.filter(p -> p.toString().endsWith(".aar")).collect(Collectors.toList()); }
        for (Path aar : aars) {
            Path dir = work.resolve("aar").resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
            if (unpacked(dir.resolve(".unpacked"), aar) && Files.isDirectory(dir.resolve("res"))) addResEnumAttrs(dir.resolve("res"));
        }
    }

    private static void addResEnumAttrs(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList());
        }
        for (Path f : files) {
            Matcher m = ENUM_ATTR.matcher(Files.readString(f));
            while (m.find()) ENUM_ATTRS.add(m.group(1));
        }
    }

    /** aapt v1 does not know aapt2's <id name="x"/> shorthand nor <macro>. */
    static final Set<String> ENUM_ATTRS = new HashSet<>();
    /** an enum/flag attr with its values, <attr name="x">…</attr>: group 1 is its name */
    static final Pattern ENUM_ATTR = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?name=\"([^\":]+)\"(?:\\s+format=\"[^\"]*\")?\\s*>(.*?)</attr>", Pattern.DOTALL);
    static void fixRes(Path res) throws IOException {
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Pattern macro = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f), t = s;
            Matcher m = macro.matcher(t);
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
            t = macro.matcher(t).replaceAll("");
            t = t.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",  // a fraction as dimen
                             "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>")
                 .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")  // framework attr
                 .replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"", "<attr name=\"$1\"");  // re-typed
            t = t.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                 .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            if (!t.equals(s)) Files.writeString(f, t);
        }
        // an enum/flag attr that two AARs both define (media3-ui and exoplayer-ui): aapt v1 stops, so
        // the later AAR only references it
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f);
            String t = Pattern.compile("<declare-styleable.*?</declare-styleable>|" + ENUM_ATTR.pattern(), Pattern.DOTALL).matcher(s)
                .replaceAll(m -> Matcher.quoteReplacement(m.group().startsWith("<declare") // inside: a reference; outside: gone
                    ? ENUM_ATTR.matcher(m.group()).replaceAll(a -> Matcher.quoteReplacement(ENUM_ATTRS.add(a.group(1)) ? a.group() : "<attr name=\"" + a.group(1) + "\"/>"))
                    : ENUM_ATTRS.add(m.group(1)) ? m.group() : ""));
            if (!t.equals(s)) Files.writeString(f, t);
        }
        // a declare-styleable that names one attr twice: aapt2 shrugs, aapt v1 stops
        Pattern styleable = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
        Pattern attrLine = Pattern.compile("\\s*<attr\\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = Files.readString(f);
            String t = styleable.matcher(s).replaceAll(m -> {
                Set<String> seen = new HashSet<>();
                String body = attrLine.matcher(m.group(2)).replaceAll(a -> seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
                return Matcher.quoteReplacement(m.group(1) + body + m.group(3));
            });
            if (!t.equals(s)) Files.writeString(f, t);
        }
        // ids that layouts only reference (@id/x, defined by @+id in a file aapt v1 reads later, or
        // nowhere): declare them all once in values, as aapt2 effectively does
        Set<String> ids = new TreeSet<>(), declared = new HashSet<>();
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)"), idDecl = Pattern.compile("<item\\s+type=\"id\"\\s+name=\"([^\"]+)\"");
        for (Path f : files) {
            String s = Files.readString(f);
            if (f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = idDecl.matcher(s);
                while (m.find()) declared.add(m.group(1));
            }
            Matcher m = idRef.matcher(s);
            while (m.find()) ids.add(m.group(1));
        }
        ids.removeAll(declared);
        if (!ids.isEmpty()) {
            Files.createDirectories(res.resolve("values"));
            Files.writeString(res.resolve("values/zz_aapt1_ids.xml"), "<resources>\n" + ids.stream()
                .map(i -> "  <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");
        }
        if (macros.isEmpty()) return;
        Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {                    // inline @macro/x where it is used, as aapt2 does
            String s = Files.readString(f), t = s;
            for (int i = 0; i < 5 && t.contains("@macro/"); i++)
                t = ref.matcher(t).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            if (!t.equals(s)) Files.writeString(f, t);
        }
    }

    /** Resource priority: the order tools/gen-deps.py wrote (nearer the app first), else by name. */
    static List<Path> order(List<Path> libs) throws IOException {
        Path f = base.resolve("deps-pom/aar-order.txt");
        if (!Files.exists(f)) return libs;
        List<String> order = Files.readAllLines(f);
        Map<String, Integer> rank = new HashMap<>();
        for (int i = 0; i < order.size(); i++) rank.put(order.get(i).trim(), i);
        return libs.stream().sorted(Comparator.comparingInt(l -> rank.getOrDefault(l.getFileName().toString(), Integer.MAX_VALUE)))
                   .collect(Collectors.toList());
    }

    // ------------------------------------------------------------------ 2. manifest
    static void mergeManifests(Path main, List<String> libs, Path out, String pkg) throws Exception {
        List<URL> urls = new ArrayList<>();
        for (String p : opt.get("mergerClasspath").split(File.pathSeparator)) if (!p.isEmpty()) urls.add(Paths.get(p).toUri().toURL());
        try (URLClassLoader cl = new URLClassLoader(urls.toArray(new URL[0]), ClassLoader.getPlatformClassLoader())) {
            Object merger = cl.loadClass("com.android.manifmerger.Merger").getConstructor().newInstance();
            List<String> a = new ArrayList<>(List.of("--main", main.toString(), "--out", out.toString(),
                "--property", "PACKAGE=" + pkg, "--property", "MIN_SDK_VERSION=" + opt.get("minSdk"),
                "--property", "TARGET_SDK_VERSION=" + opt.get("targetSdk")));
            if (!libs.isEmpty()) a.addAll(List.of("--libs", String.join(File.pathSeparator, libs)));
            int rc = (int) merger.getClass().getMethod("process", String[].class).invoke(merger, (Object) a.toArray(new String[0]));
            if (rc != 0) throw new IllegalStateException("manifest merger failed: " + rc);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ------------------------------------------------------------------ 3. aapt
    static void aapt(List<String> args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(opt.getOrDefault("aapt", "aapt"));
        cmd.addAll(args);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String outText = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        for (String line : outText.split("\n"))   // drop the noise of two 'android' packages in one group
            if (!line.isBlank() && !line.contains("ResTable_typeSpec entry count inconsistent")
                && !line.contains("is beyond type entryCount") && !line.contains("is larger than entry count") && !line.contains("Package not found for resource #0101"))
                System.out.println("[aapt] " + line);
        if (rc != 0) throw new IllegalStateException("aapt failed (" + rc + ")");
    }

    static int[] identity() { int[] p = new int[256]; for (int i = 0; i < 256; i++) p[i] = i; return p; }

    /** aapt v1 insists that attr is type 1 of the package; an R.java written by aapt2 has attr at,
     *  say, 0x04 and anim at 0x01.  Swap the two for aapt, and swap back in its output. */
    static int[] typePermutation(List<String[]> fields) {
        Map<String, Integer> want = new HashMap<>();
        for (String[] f : fields) {
            if (f[0].equals("styleable")) continue;
            int t = (int) ((Long.decode(f[2]) >> 16) & 0xFF);
            Integer old = want.put(f[0], t);
            if (old != null && old != t) throw new IllegalStateException("R." + f[0] + " uses type ids " + old + " and " + t);
        }
        int[] p = identity();
        Integer attr = want.get("attr");
        int other = attr != null ? attr : want.entrySet().stream().filter(e -> e.getValue() == 1).map(Map.Entry::getValue).findFirst()
            .map(x -> { int t = 2; while (want.containsValue(t)) t++; return t; }).orElse(1);
        if (other != 1) { p[1] = other; p[other] = 1; }
        return p;
    }

    static int remapId(int v, int[] perm) {
        if ((v >>> 24) != 0x7f) return v;
        return (v & 0xFF00FFFF) | (perm[(v >> 16) & 0xFF] << 16);
    }

    static void remapSymbols(Path rtxt, int[] perm) throws IOException {
        Pattern hex = Pattern.compile("0x7f[0-9a-fA-F]{6}");
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(rtxt))
            out.add(hex.matcher(line).replaceAll(m -> String.format("0x%08x", remapId((int) Long.parseLong(m.group().substring(2), 16), perm))));
        Files.write(rtxt, out);
    }

    /** Rewrites, in place, every 0x7f reference of resources.arsc and of the compiled XML files. */
    static void remapApk(Path apk, int[] perm) throws IOException {
        Path tmp = apk.resolveSibling(apk.getFileName() + ".tmp");
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(apk));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().equals("resources.arsc")) remapArsc(java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN), perm);
                else if (e.getName().endsWith(".xml") && b.length > 8 && b[0] == 3 && b[1] == 0) remapXml(java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN), perm);
                ZipEntry n = new ZipEntry(e.getName());
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32(); crc.update(b);
                    n.setMethod(ZipEntry.STORED); n.setSize(b.length); n.setCompressedSize(b.length); n.setCrc(crc.getValue());
                }
                out.putNextEntry(n); out.write(b); out.closeEntry();
            }
        }
        Files.move(tmp, apk, StandardCopyOption.REPLACE_EXISTING);
    }

    static void remapValue(java.nio.ByteBuffer b, int at, int[] perm) {   // Res_value at 'at'
        int type = b.get(at + 3) & 0xFF;
        if (type == 1 || type == 2 || type == 7 || type == 8) b.putInt(at + 4, remapId(b.getInt(at + 4), perm));
    }

    static void remapArsc(java.nio.ByteBuffer b, int[] perm) {
        int off = b.getShort(2) & 0xFFFF, size = b.getInt(4);
        while (off < size) {
            int type = b.getShort(off) & 0xFFFF, hsz = b.getShort(off + 2) & 0xFFFF, csz = b.getInt(off + 4);
            if (type == 0x0200 && b.getInt(off + 8) == 0x7f) {
                int typeStrings = off + b.getInt(off + 8 + 4 + 256);
                int count = b.getInt(typeStrings + 8), offs = typeStrings + (b.getShort(typeStrings + 2) & 0xFFFF);
                int[] old = new int[count];
                for (int i = 0; i < count; i++) old[i] = b.getInt(offs + 4 * i);
                for (int i = 0; i < count; i++) {   // type names follow their ids
                    int to = perm[i + 1] - 1;
                    if (to >= count) throw new IllegalStateException("type id " + (to + 1) + " beyond the " + count + " types aapt wrote");
                    b.putInt(offs + 4 * to, old[i]);
                }
                for (int p = off + hsz; p < off + csz; ) {
                    int t = b.getShort(p) & 0xFFFF, th = b.getShort(p + 2) & 0xFFFF, ts = b.getInt(p + 4);
                    if (t == 0x0202 || t == 0x0201) b.put(p + 8, (byte) perm[b.get(p + 8) & 0xFF]);
                    if (t == 0x0201) {
                        int n = b.getInt(p + 12), start = p + b.getInt(p + 16);
                        for (int i = 0; i < n; i++) {
                            int eo = b.getInt(p + th + 4 * i);
                            if (eo == -1) continue;
                            int e = start + eo, esz = b.getShort(e) & 0xFFFF, flags = b.getShort(e + 2) & 0xFFFF;
                            if ((flags & 1) != 0) {                      // bag: parent, then (name, value)*
                                b.putInt(e + 8, remapId(b.getInt(e + 8), perm));
                                int cnt = b.getInt(e + 12);
                                for (int j = 0; j < cnt; j++) {
                                    int m = e + esz + 12 * j;
                                    b.putInt(m, remapId(b.getInt(m), perm));
                                    remapValue(b, m + 4, perm);
                                }
                            } else remapValue(b, e + esz, perm);
                        }
                    }
                    p += ts;
                }
            }
            off += csz;
        }
    }

    static void remapXml(java.nio.ByteBuffer b, int[] perm) {
        int size = b.getInt(4);
        for (int p = b.getShort(2) & 0xFFFF; p < size; ) {
            int t = b.getShort(p) & 0xFFFF, h = b.getShort(p + 2) & 0xFFFF, s = b.getInt(p + 4);
            if (t == 0x0180) for (int q = p + h; q < p + s; q += 4) b.putInt(q, remapId(b.getInt(q), perm));
            if (t == 0x0102) {                                         // start element: attributes
                int ext = p + h, start = b.getShort(ext + 8) & 0xFFFF, asz = b.getShort(ext + 10) & 0xFFFF, n = b.getShort(ext + 12) & 0xFFFF;
                for (int i = 0; i < n; i++) remapValue(b, ext + start + asz * i + 12, perm);
            }
            if (t == 0x0104) remapValue(b, p + h + 4, perm);            // CDATA
            p += s;
        }
    }

    static String publicXml(List<String[]> fields, List<Path> resDirs, int[] perm) throws IOException {
        // R field names spell '.' as '_': find the real names (styles) in the app's values
        Map<String, String> real = new HashMap<>();
        for (Path res : resDirs) try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values") && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                Matcher m = Pattern.compile("\\bname=\"([^\"]+)\"").matcher(Files.readString(f));
                while (m.find()) real.putIfAbsent(m.group(1).replace('.', '_'), m.group(1));
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        Set<String> seen = new HashSet<>();
        for (String[] f : fields)
            if (!f[0].equals("styleable") && seen.add(f[0] + "/" + f[1]))
                sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", f[0], real.getOrDefault(f[1], f[1]),
                    remapId((int) (long) Long.decode(f[2]), perm)));
        return sb.append("</resources>\n").toString();
    }

    /** {type, name, value} of every `int name = 0x...;` in a hand-written R.java */
    static List<String[]> rFields(Path r) throws IOException {
        List<String[]> out = new ArrayList<>();
        Matcher cls = Pattern.compile("class\\s+(\\w+)\\s*\\{([^{}]*)\\}")   // private constructors "() {}" end no class
            .matcher(Files.readString(r).replaceAll("\\(\\)\\s*\\{\\s*\\}", "();"));
        while (cls.find()) {
            Matcher f = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;").matcher(cls.group(2));
            while (f.find()) out.add(new String[]{cls.group(1), f.group(1), String.format("0x%08x", Long.decode(f.group(2)))});
        }
        return out;
    }

    static void checkHandWritten(Path handR, Map<String, String> table) throws IOException {
        List<String> bad = new ArrayList<>();
        for (String[] f : rFields(handR)) {
            if (f[0].equals("styleable")) continue;
            String have = table.get("int " + f[0] + " " + f[1]);
            if (have == null || !Long.decode(have).equals(Long.decode(f[2]))) bad.add(f[0] + "." + f[1] + "=" + f[2] + " but aapt has " + have);
        }
        Matcher arr = Pattern.compile("int\\[\\]\\s+(\\w+)\\s*=\\s*(?:new\\s+int\\[\\]\\s*)?\\{([^}]*)\\}").matcher(Files.readString(handR));
        while (arr.find()) {                      // styleable arrays: same attrs, same order
            String have = table.getOrDefault("int[] styleable " + arr.group(1), "{}");
            List<Long> a = Arrays.stream(arr.group(2).split(",")).map(String::trim).filter(x -> !x.isEmpty()).map(Long::decode).collect(Collectors.toList());
            List<Long> b = Arrays.stream(have.replaceAll("[{}]", "").split(",")).map(String::trim).filter(x -> !x.isEmpty()).map(Long::decode).collect(Collectors.toList());
            if (!a.equals(b)) bad.add("styleable." + arr.group(1) + " but aapt has " + have);
        }
        if (!bad.isEmpty()) throw new IllegalStateException("hand-written R.java disagrees with resources: " + bad);
    }

    // ------------------------------------------------------------------ 4. R
    /** R.txt: "int attr foo 0x7f010000" / "int[] styleable Foo { 0x.., 0x.. }" -> "int attr foo" -> value */
    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt)) {
            String[] p = line.trim().split(" ", 4);
            if (p.length == 4) m.put(p[0] + " " + p[1] + " " + p[2], p[3]);
        }
        return m;
    }

    static Path writeR(Path root, String pkg, Collection<String> symbols, Map<String, String> table) throws IOException {
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (String s : symbols) {
            String v = table.get(s);
            if (v == null) continue;              // a symbol the library lists but nothing defines
            String[] p = s.split(" ");
            byType.computeIfAbsent(p[1], k -> new StringBuilder())
                  .append("    public static ").append(p[0]).append(' ').append(p[2]).append(" = ")
                  .append(p[0].equals("int[]") ? "new int[] " + v : v).append(";\n");
        }
        StringBuilder sb = new StringBuilder("/* GENERATED by tools/AndroidRes.java */\npackage " + pkg + ";\n\npublic final class R {\n");
        byType.forEach((t, b) -> sb.append("  public static final class ").append(t).append(" {\n").append(b).append("  }\n"));
        Path f = root.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n").toString());
        return f;
    }

    static void compile(List<Path> files, Path out, String what) throws Exception {
        if (files.isEmpty()) return;
        Path stamp = work.resolve("r-classes-" + what + ".sha");
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (Path f : files) md.update(Files.readAllBytes(f));
        String sha = HexFormat.of().formatHex(md.digest());
        if (Files.exists(stamp) && Files.readString(stamp).equals(sha)) return;
        List<String> a = new ArrayList<>(List.of("-nowarn", "-encoding", "UTF-8", "--release", "8", "-d", out.toString()));
        for (Path f : files) a.add(f.toString());
        int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, a.toArray(new String[0]));
        if (rc != 0) throw new IllegalStateException("javac of R classes failed");
        Files.writeString(stamp, sha);
    }

    // ------------------------------------------------------------------ util
    static String fingerprint(String args, Path... inputs) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(args.getBytes(StandardCharsets.UTF_8));
        for (Path in : inputs) {
            if (!Files.exists(in)) { md.update(("-" + in).getBytes(StandardCharsets.UTF_8)); continue; }
            try (Stream<Path> s = Files.walk(in)) {
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    md.update((p + ":" + Files.size(p) + ":" + Files.getLastModifiedTime(p).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
            }
        }
        return HexFormat.of().formatHex(md.digest());
    }

    static boolean newer(Path dir, Path than) throws IOException {
        long t = Files.getLastModifiedTime(than).toMillis();
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(p -> { try { return Files.getLastModifiedTime(p).toMillis() > t; } catch (IOException e) { return true; } }); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x); }
    }
}
