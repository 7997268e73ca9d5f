// Stand-in for Android Image Cropper (com.canhub.cropper, not served by any registry): a picture with a
// crop window; the window is the picture less 10% on each side (it is not moved by touch here).
// Written from the app's calls.
package com.canhub.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropImageView extends FrameLayout {
    private static final float PADDING_RATIO = 0.1f;
    private final ImageView image;
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(new Frame(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        image.setImageBitmap(bitmap);
    }

    /** The crop window in the picture's pixels; null without a picture. */
    public Rect getCropRect() {
        if (bitmap == null) {
            return null;
        }
        int dx = Math.round(bitmap.getWidth() * PADDING_RATIO);
        int dy = Math.round(bitmap.getHeight() * PADDING_RATIO);
        return new Rect(dx, dy, bitmap.getWidth() - dx, bitmap.getHeight() - dy);
    }

    /** Draws the crop window's outline over the picture. */
    private final class Frame extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Frame(Context context) {
            super(context);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                return;
            }
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            float left = (getWidth() - bitmap.getWidth() * scale) / 2;
            float top = (getHeight() - bitmap.getHeight() * scale) / 2;
            Rect r = getCropRect();
            canvas.drawRect(left + r.left * scale, top + r.top * scale, left + r.right * scale, top + r.bottom * scale, paint);
        }
    }
}
