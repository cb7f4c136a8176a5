/*
 * Click handler bound to one Image_Selection_Activity. Each tap calls that activity's static
 * clearSelection with the captured instance, which it holds for as long as the listener is
 * attached.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;

/**
 * Clears the current image selection; the clicked view is not used.
 */
public class ClearSelectionClickListener implements View.OnClickListener {
    public final Image_Selection_Activity activity;

    public ClearSelectionClickListener(Image_Selection_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Image_Selection_Activity.clearSelection(activity);
    }
}
