// Stand-in for Matisse (com.zhihu.matisse, not served by any registry): picking pictures is handed on
// to the system picker (ACTION_GET_CONTENT); written from the app's calls.
package com.zhihu.matisse.engine;

/** How the picker would load thumbnails (the system picker loads its own). */
public interface ImageEngine {
}
