// Build helper (JDK single-file program): copies the source roots into one build folder, leaving out the
// first-commit files listed in build/out-of-build.txt (one path a line, relative to the project; # starts a comment).
import java.nio.file.*;
import java.util.*;

public class Sources {
  public static void main(String[] args) throws Exception {
    Path list = Paths.get(args[0]), out = Paths.get(args[1]);
    Set<String> skip = new HashSet<>();
    for (String l : Files.readAllLines(list)) {
      l = l.replaceAll("#.*", "").trim();
      if (!l.isEmpty()) skip.add(l);
    }
    if (Files.exists(out)) try (var s = Files.walk(out)) {
      s.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
    }
    int n = 0;
    for (int i = 2; i < args.length; i++) {
      Path root = Paths.get(args[i]);
      if (!Files.isDirectory(root)) continue;
      try (var s = Files.walk(root)) {
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          String rel = Paths.get("").toAbsolutePath().relativize(f.toAbsolutePath()).toString();
          if (skip.contains(rel)) continue;
          Path dst = out.resolve(root.relativize(f));
          Files.createDirectories(dst.getParent());
          Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
          n++;
        }
      }
    }
    System.out.println("[Sources] " + n + " files built, " + skip.size() + " left out (" + list + ")");
  }
}
