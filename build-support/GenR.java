import java.io.IOException;
import java.nio.file.*;
import java.util.*;

/**
 * Writes one R class per AAR, holding only the symbols of that AAR's R.txt, with the ids that aapt
 * gave them in the app's R.txt (what the Android Gradle plugin does). aapt1's --extra-packages would
 * write the whole R into every package instead, which is far too much source for a tree this size.
 *
 * Run: java GenR.java APP_R_TXT AAR_DIR OUT_DIR   (AAR_DIR holds one folder per unpacked AAR)
 */
public class GenR {
    public static void main(String[] args) throws IOException {
        Map<String, String[]> app = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) app.put(p[1] + " " + p[2], p);
        }
        Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
        try (DirectoryStream<Path> aars = Files.newDirectoryStream(Paths.get(args[1]))) {
            for (Path aar : aars) {
                Path rTxt = aar.resolve("R.txt"), manifest = aar.resolve("AndroidManifest.xml");
                if (!Files.exists(rTxt) || !Files.exists(manifest)) continue;
                String m = Files.readString(manifest);
                int i = m.indexOf("package=\"");
                if (i < 0) continue;
                String pkg = m.substring(i + 9, m.indexOf('"', i + 9));
                Map<String, Map<String, String>> types = packages.computeIfAbsent(pkg, k -> new TreeMap<>());
                for (String line : Files.readAllLines(rTxt)) {
                    String[] p = line.split(" ", 4);
                    if (p.length < 4) continue;
                    String[] found = app.get(p[1] + " " + p[2]);
                    if (found == null) continue;
                    String value = found[3].replace('{', ' ').replace('}', ' ').trim();
                    String decl = found[0].equals("int[]")
                            ? "public static final int[] " + p[2] + " = { " + value + " };\n"
                            : "public static final int " + p[2] + " = " + value + ";\n";
                    types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], "    " + decl);
                }
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> entry : packages.entrySet()) {
                String pkg = entry.getKey();
                Path dir = Paths.get(args[2], pkg.split("\\."));
                Files.createDirectories(dir);
                StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
                for (Map.Entry<String, Map<String, String>> e : entry.getValue().entrySet()) {
                    out.append("  public static final class ").append(e.getKey()).append(" {\n");
                    e.getValue().values().forEach(out::append);
                    out.append("  }\n");
                }
                Files.writeString(dir.resolve("R.java"), out.append("}\n").toString());
        }
    }
}
