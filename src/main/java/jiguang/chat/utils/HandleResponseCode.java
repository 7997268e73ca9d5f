package jiguang.chat.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.tormeria.feature.friend.R;

/** Tells the user what a chat error code means. */
public class HandleResponseCode {
    /** The recorder could not start: no microphone permission. */
    private static final int RECORD_VOICE_FAILED = 1003;

    public static void onHandle(Context context, int status, boolean isCenter) {
        String text = status == RECORD_VOICE_FAILED
                ? context.getString(R.string.jmui_record_voice_permission_denied)
                : String.valueOf(status);
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
