// Stand-in for Luban (top.zibin.luban, not served by any registry): shrinks pictures to JPEG files
// before upload; written from the app's calls.
package top.zibin.luban;

import java.io.File;

/**
 * Hears a compression. Callers override either the forms with the picture's index or the older
 * forms without it; the indexed forms hand on to the older ones.
 */
public interface OnCompressListener {
    void onStart();

    default void onSuccess(int index, File file) {
        onSuccess(file);
    }

    default void onError(int index, Throwable e) {
        onError(e);
    }

    default void onSuccess(File file) {
    }

    default void onError(Throwable e) {
    }
}
