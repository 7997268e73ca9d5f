// Stand-in for CombineBitmap (com.othershe.combinebitmap, not served by any registry): joins several
// pictures into one group picture; written from the app's calls.
package com.othershe.combinebitmap.layout;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/** Up to nine square tiles in rows of two or three, centred, on a light grey square. */
public class WechatLayoutManager {

    public Bitmap combine(int size, int gap, Bitmap[] bitmaps) {
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.parseColor("#DDDDDD"));
        int count = Math.min(9, bitmaps.length);
        if (count == 0) {
            return out;
        }
        int columns = count == 1 ? 1 : count <= 4 ? 2 : 3;
        int rows = (count + columns - 1) / columns;
        int tile = (size - gap * (columns + 1)) / columns;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int top = (size - rows * tile - (rows - 1) * gap) / 2;
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            int inRow = row == rows - 1 ? count - row * columns : columns;
            int left = (size - inRow * tile - (inRow - 1) * gap) / 2;
            int x = left + (i - row * columns) * (tile + gap);
            int y = top + row * (tile + gap);
            if (bitmaps[i] != null) {
                canvas.drawBitmap(bitmaps[i], null, new Rect(x, y, x + tile, y + tile), paint);
            }
        }
        return out;
    }
}
