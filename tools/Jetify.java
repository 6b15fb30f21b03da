// Build tool: rewrites the support-library references in SmartRefreshLayout's classes to their
// androidx names (what Gradle's Jetifier does), in place. Usage: java Jetify.java <classes dir>
import java.io.IOException;
import java.nio.file.*;
import java.util.Map;
import java.util.stream.Stream;

import jdk.internal.org.objectweb.asm.ClassReader;
import jdk.internal.org.objectweb.asm.ClassWriter;
import jdk.internal.org.objectweb.asm.commons.ClassRemapper;
import jdk.internal.org.objectweb.asm.commons.Remapper;

/**
 * Walks the directory tree given as the first argument and picks out files whose names end in
 * ".class". Each one whose bytes contain "android/support/" has every class name rewritten through
 * the longest matching prefix in MAP, and the result overwrites the original file.
 */
public class Jetify {
    /**
     * Keys are name prefixes that may overlap; the longest match decides, so the ViewPager entry
     * wins over the general "android/support/v4/view/" entry.
     */
    static final Map<String, String> MAP = Map.ofEntries(
            Map.entry("android/support/annotation/", "androidx/annotation/"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/v4/app/", "androidx/fragment/app/"),
            Map.entry("android/support/v4/content/", "androidx/core/content/"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/view/", "androidx/core/view/"),
            Map.entry("android/support/v4/widget/", "androidx/core/widget/"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                String best = null;
                for (String k : MAP.keySet()) {
                    // For example, "android/support/v4/view/ViewPager$Callback" matches both keys,
                    // and the longer ViewPager key turns it into
                    // "androidx/viewpager/widget/ViewPager$Callback".
                    if (name.startsWith(k) && (best == null || k.length() > best.length())) best = k;
                }
                // Only the matched prefix is swapped and the rest of the name is kept; names with
                // no match come back unchanged.
                return best == null ? name : MAP.get(best) + name.substring(best.length());
            }
        };
        try (Stream<Path> files = Files.walk(Paths.get(args[0]))) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] in = Files.readAllBytes(p);
                // ISO-8859-1 maps each byte to one char, so this is a raw byte search. Files
                // without a match are left unwritten.
                if (!new String(in, "ISO-8859-1").contains("android/support/")) continue;
                // Flags 0 means max stack sizes and frames are copied from the input rather than
                // recomputed.
                ClassWriter out = new ClassWriter(0);
                new ClassReader(in).accept(new ClassRemapper(out, remapper), 0);
                Files.write(p, out.toByteArray());
            }
        }
    }
}
