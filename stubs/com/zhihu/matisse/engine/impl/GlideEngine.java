// Stand-in for Matisse (com.zhihu.matisse, not served by any registry): picking pictures is handed on
// to the system picker (ACTION_GET_CONTENT); written from the app's calls.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
