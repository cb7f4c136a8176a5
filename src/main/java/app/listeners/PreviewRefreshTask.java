/*
 * TempAudioCopier posts this to the UI thread whether or not its copy succeeded; it resets the
 * preview activity's playback ticker.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class PreviewRefreshTask implements Runnable {
    public final TempAudioCopier owner;

    public PreviewRefreshTask(TempAudioCopier copier) {
        owner = copier;
    }

    @Override
    public void run() {
        Video_Preview_Activity.getPlaybackTicker(this.owner.activity).reset();
    }
}
