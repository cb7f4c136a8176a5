// Stand-in for the GeometricProgressView library (not served): a plain view; see README.
package net.bohush.geometricprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the GeometricProgressView library, which is not served: a plain view that takes its
 * place in the export dialog's layout.
 */
public class GeometricProgressView extends View {

    public GeometricProgressView(Context context, AttributeSet attributeSet) {
        // Draws nothing and reads none of the library's own attributes.
        super(context, attributeSet);
    }
}
