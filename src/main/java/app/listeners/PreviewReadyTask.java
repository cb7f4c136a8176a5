/*
 * Runnable posted to the UI thread by TempAudioExtractThread once its copy attempt ends. It
 * prepares the activity's media player and restarts the playback ticker from the beginning.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Video_Preview_Activity;

public class PreviewReadyTask implements Runnable {

    public final TempAudioExtractThread owner;

    public PreviewReadyTask(TempAudioExtractThread tempAudioExtractThread) {
        owner = tempAudioExtractThread;
    }

    @Override
    public void run() {
        Video_Preview_Activity.callPrepareMediaPlayer(owner.activity);
        Video_Preview_Activity.getPlaybackTicker(owner.activity).reset();
        Video_Preview_Activity.getPlaybackTicker(owner.activity).play();
    }
}
