// Build helper, run by exec-maven-plugin as a JDK single-file program:  java build/AarRes.java key=value ...
// 1. unpacks every resolved .aar (lists written by maven-dependency-plugin:build-classpath):
//    classes.jar + libs/*.jar -> target/classes (test-only AARs -> target/test-classes),
//    res/ -> work dir, rewritten where aapt v1 rejects aapt2-only syntax (see fixRes), package name from AndroidManifest.xml
// 2. runs Debian's aapt (v1) once over app res + all library res -> resources apk (for Robolectric) + the app's R.java
// 3. writes a tiny R.java per library package whose nested classes extend the app's R classes
// 4. compiles all R.java files with the in-process javac into target/classes
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AarRes {
  static Map<String, String> a = new HashMap<>();
  static String arg(String k, String def) { return a.getOrDefault(k, def); }

  public static void main(String[] args) throws Exception {
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    long t0 = System.currentTimeMillis();
    Path work = Paths.get(arg("work", "target/aar"));
    Path classes = Paths.get(arg("classes", "target/classes"));
    Path testClasses = Paths.get(arg("testClasses", "target/test-classes"));
    List<Path> main = readList(arg("aars", "target/aars-main.txt"));
    List<Path> test = new ArrayList<>(readList(arg("testAars", "target/aars-test.txt")));
    test.removeAll(main);

    // --- unpack
    Map<String, String> macros = new LinkedHashMap<>();
    List<Path> resDirs = new ArrayList<>();
    LinkedHashSet<String> packages = new LinkedHashSet<>();
    for (Path aar : concat(main, test)) {
      boolean isTest = test.contains(aar);
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = work.resolve(name);
      deleteTree(dir);
      Files.createDirectories(dir);
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
            try (InputStream in = z.getInputStream(e)) { unzipJar(in, isTest ? testClasses : classes); }
          } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml")) {
            Path out = dir.resolve(n);
            Files.createDirectories(out.getParent());
            try (InputStream in = z.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
          }
        }
      }
      Path mf = dir.resolve("AndroidManifest.xml");
      if (Files.exists(mf)) {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
        if (m.find()) packages.add(m.group(1));
      }
      if (Files.isDirectory(dir.resolve("res"))) {
        resDirs.add(dir.resolve("res"));
        collectMacros(dir.resolve("res"), macros);
      }
    }
    // --- aapt v1 fixes on the unpacked library res
    int fixed = 0;
    for (Path r : resDirs) fixed += fixRes(r, macros);
    System.out.println("[AarRes] " + main.size() + " main + " + test.size() + " test aars, " + resDirs.size()
        + " res dirs, " + packages.size() + " packages, " + macros.size() + " macros inlined, " + fixed + " files patched");

    // --- aapt
    Path gen = Paths.get(arg("gen", "target/generated-sources/r"));
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = Paths.get(arg("apk", "target/resources.apk")).toAbsolutePath();
    Files.createDirectories(apk.getParent());
    String appPkg = arg("package", null);
    String framework = arg("framework", "/usr/share/android-framework-res/framework-res.apk");
    if (a.containsKey("frameworkDir")) framework = zipDir(Paths.get(a.get("frameworkDir")), work.resolve("framework.apk")).toString();
    List<String> cmd = new ArrayList<>(List.of(arg("aapt", "aapt"), "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", arg("manifest", "src/main/AndroidManifest.xml"),
        "-I", framework,
        "-J", gen.toString(), "-F", apk.toString()));
    if (arg("rtxt", null) != null) { Files.createDirectories(Paths.get(arg("rtxt", null))); cmd.addAll(List.of("--output-text-symbols", arg("rtxt", null))); }
    if (Files.isDirectory(Paths.get(arg("res", "src/main/res")))) cmd.addAll(List.of("-S", arg("res", "src/main/res")));
    for (Path r : resDirs) cmd.addAll(List.of("-S", r.toString()));
    if (arg("assets", null) != null && Files.isDirectory(Paths.get(arg("assets", null)))) cmd.addAll(List.of("-A", arg("assets", null)));
    if (appPkg == null) throw new IllegalArgumentException("package= (the app package) is required");
    // the project's other packages and the library packages that its code names share the app's R too
    for (String x : arg("extraPackages", "").split(",")) if (!x.isBlank()) packages.add(x.trim());
    packages.remove(appPkg);
    Files.createDirectories(work);
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    long t1 = System.currentTimeMillis();
    if (rc != 0) { System.err.println(out); throw new RuntimeException("aapt failed rc=" + rc); }
    if (!out.isBlank() && Boolean.parseBoolean(arg("verbose", "false"))) System.out.println(out);
    System.out.println("[AarRes] aapt ok after " + (t1 - t0) + " ms -> " + apk);

    // --- library R classes. aapt's --extra-packages would write a full copy of the merged R for every library
    // package (129 x 2.6 MB here). Instead the app R's nested classes are made non-final and every library
    // R.<type> class just extends them: the JVM resolves getstatic androidx/appcompat/R$attr.foo through the superclass.
    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    String rSrc = Files.readString(appR).replace("public static final class ", "public static class ");
    Files.writeString(appR, rSrc);
    List<String> types = new ArrayList<>();
    Matcher tm = Pattern.compile("public static class (\\w+) \\{").matcher(rSrc);
    while (tm.find()) types.add(tm.group(1));
    for (String pkg : packages) {
      StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n  private R() {}\n");
      for (String t : types) sb.append("  public static final class ").append(t).append(" extends ").append(appPkg).append(".R.").append(t).append(" { private ").append(t).append("() {} }\n");
      sb.append("}\n");
      Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb.toString());
    }

    // --- compile the R.java files (app + library packages) straight into the classes dir
    List<File> rFiles = new ArrayList<>();
    try (var s = Files.walk(gen)) { s.filter(f -> f.toString().endsWith(".java")).forEach(f -> rFiles.add(f.toFile())); }
    javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
    try (var fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      Files.createDirectories(classes);
      boolean ok = javac.getTask(null, fm, null, List.of("-d", classes.toString(), "-nowarn", "-g:none", "--release", "8", "-Xlint:-options"),
          null, fm.getJavaFileObjectsFromFiles(rFiles)).call();
      if (!ok) throw new RuntimeException("javac of R.java failed");
    }
    System.out.println("[AarRes] compiled " + rFiles.size() + " R.java files in " + (System.currentTimeMillis() - t1) + " ms");
  }

  static Path zipDir(Path dir, Path zip) throws IOException {
    Files.createDirectories(zip.getParent());
    try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip)); var s = Files.walk(dir)) {
      for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
        out.putNextEntry(new ZipEntry(dir.relativize(f).toString().replace(File.separatorChar, '/')));
        Files.copy(f, out);
        out.closeEntry();
      }
    }
    return zip;
  }

  static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?\\bname=\"android:[^\"]+\"[^>]*>)|(<attr\\b[^>]*?\\bname=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"");

  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");

  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");

  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    for (Path f : valuesFiles(res)) {
      Matcher m = MACRO_DEF.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }

  static List<Path> valuesFiles(Path res) throws IOException {
    List<Path> l = new ArrayList<>();
    try (var s = Files.walk(res)) { s.filter(f -> f.toString().endsWith(".xml") && f.getParent().getFileName().toString().startsWith("values")).forEach(l::add); }
    return l;
  }

  // Rewrites of aapt2-only syntax into what aapt v1 accepts. All are meaning-preserving:
  //  - <macro name="m">body</macro> definitions are removed and every @macro/m is replaced by its body (aapt2 does the same at compile time)
  //  - format="..." is dropped from <attr name="android:..."> (framework attrs keep the framework's format; aapt2 ignores it too)
  //  - forward references "@id/x" in layouts etc. become "@+id/x" (declares the id if not yet seen)
  //  - <dimen name="x">30%</dimen> becomes <item name="x" type="dimen">30%</item> (same fraction value)
  //  - <id name="x"/> becomes <item type="id" name="x"/>
  static int fixRes(Path res, Map<String, String> macros) throws IOException {
    int n = 0;
    List<Path> xml = new ArrayList<>();
    try (var s = Files.walk(res)) { s.filter(f -> f.toString().endsWith(".xml")).forEach(xml::add); }
    for (Path f : xml) {
      String t = Files.readString(f), o = t;
      if (t.contains("<macro")) t = MACRO_DEF.matcher(t).replaceAll("");
      for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
        t = MACRO_REF.matcher(t).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
      }
      if (t.contains("name=\"android:") && t.contains("format=")) {
        t = ANDROID_ATTR_FORMAT.matcher(t).replaceAll(mr -> mr.group(1) != null ? Matcher.quoteReplacement(mr.group(1) + mr.group(2)) : Matcher.quoteReplacement(mr.group(3)));
      }
      // aapt2 resolves forward @id references; aapt v1 wants the id created first -> always use @+id in non-values XML
      if (!f.getParent().getFileName().toString().startsWith("values") && t.contains("\"@id/")) t = t.replace("\"@id/", "\"@+id/");
      // aapt v1 accepts a fraction dimen only in the <item type="dimen"> form
      if (t.contains("%</dimen>") || t.contains("%p</dimen>")) t = FRACTION_DIMEN.matcher(t).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
      if (t.contains("<id ")) t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");
      if (!t.equals(o)) { Files.writeString(f, t); n++; }
    }
    return n;
  }

  static void unzipJar(InputStream in, Path dest) throws IOException {
    ZipInputStream zin = new ZipInputStream(in);
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      if (e.isDirectory()) continue;
      String n = e.getName();
      if (n.equals("META-INF/MANIFEST.MF") || n.startsWith("META-INF/versions/9/module-info") || n.equals("module-info.class")) continue;
      Path out = dest.resolve(n).normalize();
      if (!out.startsWith(dest)) continue;
      Files.createDirectories(out.getParent());
      Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static List<Path> readList(String file) throws IOException {
    Path p = Paths.get(file);
    if (!Files.exists(p)) return List.of();
    List<Path> l = new ArrayList<>();
    for (String s : Files.readString(p).trim().split("[" + File.pathSeparator + "\\n]")) if (s.endsWith(".aar")) l.add(Paths.get(s.trim()));
    return l;
  }

  static <T> List<T> concat(List<T> x, List<T> y) { List<T> l = new ArrayList<>(x); l.addAll(y); return l; }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (var s = Files.walk(d)) { s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete()); }
  }
}
