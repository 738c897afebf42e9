import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Makes the unpacked AARs' res readable by Debian's aapt (aapt1), which lacks two aapt2 features:
 * - <macro name="x">value</macro> (material): each @macro/x reference is replaced by its value and the
 *   macro elements are dropped;
 * - a format on a framework attr inside a declare-styleable (<attr format="dimension" name="android:..."/>,
 *   constraintlayout): the format is dropped, since the framework already defines it.
 *
 * - resources for API 30 and above (res/*-v30 ... folders): the framework-res it compiles against is API 29,
 *   which lacks their attrs; they are dropped, as a device below API 30 ignores them.
 *
 * - forward references to ids (aapt1 wants an id declared before an @id/ use): outside values, @id/ is written @+id/.
 *
 * - a percentage in a <dimen>: written as an <item type="dimen" format="fraction">.
 *
 * Run: java FixRes.java AAR_DIR   (AAR_DIR holds one folder per unpacked AAR)
 */
public class FixRes {
    public static void main(String[] args) throws IOException {
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> newer;
        try (Stream<Path> s = Files.walk(Paths.get(args[0]))) {
            newer = s.filter(p -> p.getParent() != null && p.getParent().getFileName().toString().equals("res")
                    && p.getFileName().toString().matches(".*-v([3-9][0-9])(-.*)?")).collect(Collectors.toList());
        }
        for (Path dir : newer) {
            try (Stream<Path> s = Files.walk(dir)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
            }
        }
        List<Path> files;
        try (Stream<Path> s = Files.walk(Paths.get(args[0]))) {
            files = s.filter(p -> p.toString().endsWith(".xml") && p.toString().contains("/res/")).collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            Matcher m = macro.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
            String text = Files.readString(f);
            String fixed = macro.matcher(text).replaceAll("");
            for (int i = 0; i < 5 && fixed.contains("@macro/"); i++) {
                Matcher m = use.matcher(fixed);
                StringBuilder out = new StringBuilder();
                while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                fixed = m.appendTail(out).toString();
            }
            fixed = fixed.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
            fixed = fixed.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
            if (!f.getParent().getFileName().toString().startsWith("values")) fixed = fixed.replace("\"@id/", "\"@+id/");
            if (!fixed.equals(text)) Files.writeString(f, fixed);
        }
    }
}
