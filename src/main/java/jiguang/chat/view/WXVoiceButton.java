package jiguang.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The recording dialog's level meter: a bar as high as the voice is loud (0-100). */
public class WXVoiceButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int voiceSize;

    public WXVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.rgb(0x2E, 0xA0, 0x4A));
    }

    public void addVoiceSize(int size) {
        voiceSize = Math.max(0, Math.min(100, size));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getHeight() * (100 - voiceSize) / 100f;
        canvas.drawRect(0, top, getWidth(), getHeight(), paint);
    }
}
