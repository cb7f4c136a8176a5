/*
 * Sets a TextView's typeface from an asset font, creating a new Typeface from the assets on every
 * call.
 */
package app.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Gives a title or label the app's font.
 */
public class ToolbarStyler {
    public static void apply(Context context, TextView textView) {
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), "Nexa Light.otf"));
    }
}
