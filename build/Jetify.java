// Rewrites a support-library class jar to AndroidX names (for recyclerview-swipe 1.1.4). Args: in.jar out.jar
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    /**
     * Prefixes are tried top to bottom and the first match wins, so the helper/ entry must precede
     * the plain v7/widget/ one: otherwise android/support/v7/widget/helper/ItemTouchHelper would
     * become androidx/recyclerview/widget/helper/ItemTouchHelper.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/util/", "androidx/collection/"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/helper/", "androidx/recyclerview/widget/"},
        {"android/support/v7/widget/", "androidx/recyclerview/widget/"}};

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // Swaps only the matched prefix, e.g. android/support/v4/util/ArrayMap becomes
                // androidx/collection/ArrayMap; a name matching no prefix comes back unchanged.
                for (String[] m : MAP) if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                return name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            // Every entry is copied to the output; only .class entries are rewritten, and all
            // other entries keep their bytes and their names.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                String name = e.getName();
                if (name.endsWith(".class")) {
                    // Flags 0 make the writer compute neither frames nor max sizes, so the
                    // existing ones are kept, with the types inside them renamed by the remapper.
                    ClassWriter w = new ClassWriter(0);
                    new ClassReader(b).accept(new ClassRemapper(w, remapper), 0);
                    b = w.toByteArray();
                    // Drops the six characters of ".class", maps the internal name and appends the
                    // suffix again, so the entry path follows the renamed class.
                    name = remapper.map(name.substring(0, name.length() - 6)) + ".class";
                }
                out.putNextEntry(new ZipEntry(name));
                out.write(b);
            }
        }
    }
}
