/*
 * Click handler that closes the preview activity's back dialog, fetching that dialog from the
 * activity at click time rather than keeping its own reference.
 */
package app.listeners;

import android.view.View;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class DismissClick implements View.OnClickListener {
    public final Video_Preview_Activity activity;

    public DismissClick(Video_Preview_Activity owner) {
        activity = owner;
    }

    @Override
    public void onClick(View v) {
        Video_Preview_Activity.getBackDialog(this.activity).dismiss();
    }
}
