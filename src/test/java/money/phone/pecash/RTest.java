/*
 * Checks that every public constant in the listed R classes matches the id aapt gives when
 * packaging the manifest and resources, by searching the resource dump for one "id
 * package:type/name:" entry per field.
 */
package money.phone.pecash;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    @Test
    public void everyIdNamesItsResource() throws Exception {
        Process pack = new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res",
            "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", "target/app.ap_").inheritIO().start();
        // A nonzero exit means packaging failed, so any dump would be stale or missing.
        assertEquals(0, pack.waitFor());
        String dump = new String(new ProcessBuilder("aapt", "dump", "resources", "target/app.ap_").start().getInputStream().readAllBytes());
        for (Class<?> type : new Class<?>[] {R.attr.class, R.drawable.class, R.integer.class, R.string.class, R.style.class}) {
            for (Field field : type.getFields()) {
                // Dotted style names become underscores in field names, so Theme_App is looked up
                // as Theme.App.
                String name = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                // The trailing colon stops prefix matches, such as string/app matching
                // string/app_name.
                assertTrue(name, dump.contains(String.format("0x%08x money.phone.pecash:%s/%s:", field.getInt(null), type.getSimpleName(), name)));
            }
        }
    }
}
