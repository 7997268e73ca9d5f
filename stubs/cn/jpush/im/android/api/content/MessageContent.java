// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageContent {
    private final Map<String, Object> extras = new HashMap<>();

    public abstract ContentType getContentType();

    public void setBooleanExtra(String key, Boolean value) {
        extras.put(key, value);
    }

    public Boolean getBooleanExtra(String key) {
        Object v = extras.get(key);
        return v instanceof Boolean ? (Boolean) v : null;
    }
}
