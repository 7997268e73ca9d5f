// Stand-in for the leo.work.support library (not served by any registry): file helpers, written
// from their callers.
package leo.work.support.support.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class FileSupport {

    /** Writes text to path (UTF-8), making its folders; false when that fails. */
    public static boolean saveFile(String text, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(text == null ? "" : text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean hasFile(String path) {
        return path != null && new File(path).isFile();
    }
}
