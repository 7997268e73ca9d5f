// Stand-in for the JMessage IM SDK (cn.jpush.im, not served by any registry). The IM service is not
// rebuilt: nobody is signed in, every server request fails with NOT_AVAILABLE, and conversations and
// messages made here stay local. Written from the app's calls.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.io.File;

public class VoiceContent extends MessageContent {
    private final File file;
    private final int duration;

    /** A recording in file, duration seconds long. */
    public VoiceContent(File file, int duration) {
        this.file = file;
        this.duration = duration;
    }

    public String getLocalPath() {
        return file.getAbsolutePath();
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.voice;
    }
}
