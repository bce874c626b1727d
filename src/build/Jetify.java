import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

/**
 * Does for ARouter's classes and its compiler's what Android's jetifier does in a Gradle build:
 * points their uses of the old support library at the AndroidX classes that the app has.
 * Usage: java -cp ASM_JARS Jetify.java CLASS_DIR
 */
public class Jetify {
    private static final Map<String, String> MAPPING = Map.of(
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");

    public static void main(String[] args) throws IOException {
        List<Path> classes;
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            classes = files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            ClassWriter writer = new ClassWriter(0);
            reader.accept(new ClassRemapper(writer, new SimpleRemapper(MAPPING) {
                // ARouter's compiler names the support Fragment by a string constant.
                @Override
                public Object mapValue(Object value) {
                    if (value instanceof String && MAPPING.containsKey(((String) value).replace('.', '/'))) {
                        return MAPPING.get(((String) value).replace('.', '/')).replace('/', '.');
                    }
                    return super.mapValue(value);
                }
            }), 0);
            Files.write(file, writer.toByteArray());
        }
    }
}
