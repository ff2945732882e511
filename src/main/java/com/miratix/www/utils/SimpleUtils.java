package com.miratix.www.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

/**
 * 截图工具
 */
public class SimpleUtils {

    /**
     * Draws the whole content of the ScrollView, including the part scrolled out of sight, into a
     * bitmap on a white background.
     */
    public static Bitmap shotScrollView(ScrollView scrollView) {
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        int width = Math.max(scrollView.getWidth(), 1);
        height = Math.max(height, Math.max(scrollView.getHeight(), 1));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        // Drawn directly, the ScrollView's own scroll offset is not applied, so the content comes
        // out from its top whatever the current scroll position.
        scrollView.draw(canvas);
        return bitmap;
    }
}
