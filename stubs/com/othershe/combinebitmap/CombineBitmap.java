// Stand-in for CombineBitmap (com.othershe.combinebitmap, not served by any registry): joins several
// pictures into one group picture; written from the app's calls.
package com.othershe.combinebitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.othershe.combinebitmap.layout.WechatLayoutManager;
import com.othershe.combinebitmap.listener.OnProgressListener;

public class CombineBitmap {

    public static Builder init(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private WechatLayoutManager layoutManager = new WechatLayoutManager();
        private int sizeDp = 60;
        private int gapDp = 1;
        private Bitmap[] bitmaps = new Bitmap[0];
        private OnProgressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutManager(WechatLayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /** The picture's side in dp. */
        public Builder setSize(int sizeDp) {
            this.sizeDp = sizeDp;
            return this;
        }

        /** The gap between tiles in dp. */
        public Builder setGap(int gapDp) {
            this.gapDp = gapDp;
            return this;
        }

        public Builder setBitmaps(Bitmap... bitmaps) {
            this.bitmaps = bitmaps;
            return this;
        }

        public Builder setOnProgressListener(OnProgressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Makes the picture and hands it to the listener. */
        public void build() {
            float density = context.getResources().getDisplayMetrics().density;
            if (listener != null) {
                listener.onStart();
            }
            Bitmap out = layoutManager.combine(Math.round(sizeDp * density), Math.round(gapDp * density), bitmaps);
            if (listener != null) {
                listener.onComplete(out);
            }
        }
    }
}
