/*
 * Background thread that writes the selected range of the loaded sound to a file and then reads
 * that file back through the waveform extractor. On success it dismisses the progress dialog and
 * posts SaveSuccessTask with the path, file and index. On any exception it dismisses the dialog
 * and posts WriteErrorTask with a message chosen by the failure.
 */
package app.listeners;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.All_Song_Edit_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import app.audio.WaveformExtractor;

import java.io.File;

public class SaveThread extends Thread {
    public final All_Song_Edit_Activity activity;
    public final int endIndex;
    public final int index;
    public final String path;
    public final int startIndex;
    public final CharSequence text;

    public SaveThread(All_Song_Edit_Activity owner, String outPath, int startIndex, int endIndex, int index, CharSequence caption) {
        activity = owner;
        path = outPath;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.index = index;
        text = caption;
    }

    @Override
    public void run() {
        File outFile = new File(this.path);
        try {
            // The third argument is a length, not an end: for start 100 and end 250 it writes 150
            // units beginning at 100.
            All_Song_Edit_Activity.getSoundFile(this.activity).writeFile(outFile, this.startIndex, this.endIndex - this.startIndex);
            // An exception while reading the output back falls into the same error branch as a
            // failed write.
            WaveformExtractor.create(this.path, new ProgressCallback(this));
            All_Song_Edit_Activity.getProgressDialog(this.activity).dismiss();
            All_Song_Edit_Activity.getHandler(this.activity).post(new SaveSuccessTask(this, this.path, outFile, this.index));
        } catch (Exception e) {
            All_Song_Edit_Activity.getProgressDialog(this.activity).dismiss();
            Exception ce = e;
            CharSequence message;
            // A full disk is recognised only by this exact exception message; in that case the
            // exception is passed on as null along with the out-of-space text.
            if ("No space left on device".equals(e.getMessage())) {
                ce = null;
                message = this.activity.getResources().getText(R.string.no_space_error);
            } else {
                message = this.activity.getResources().getText(R.string.write_error);
            }
            All_Song_Edit_Activity.getHandler(this.activity).post(new WriteErrorTask(this, message, ce));
        }
    }
}
