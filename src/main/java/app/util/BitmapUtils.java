/*
 * Scales bitmaps to fit a fixed canvas size, leaving transparent borders.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * A new width × height bitmap with the whole source in its middle, scaled to fit with its
     * proportions kept; the uncovered edges stay transparent. The source is left as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        Bitmap scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Example: a 200 × 100 source into 100 × 100 takes scale min(0.5, 1.0) = 0.5, giving 100 ×
        // 50 at left 0, top 25.
        float scale = Math.min(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        float scaledWidth = bitmap.getWidth() * scale;
        float scaledHeight = bitmap.getHeight() * scale;
        float left = (width - scaledWidth) / 2;
        float top = (height - scaledHeight) / 2;
        // Filtering smooths the result when drawBitmap scales the source to the destination
        // rectangle.
        new Canvas(scaled).drawBitmap(bitmap, null, new RectF(left, top, left + scaledWidth, top + scaledHeight),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaled;
    }
}
