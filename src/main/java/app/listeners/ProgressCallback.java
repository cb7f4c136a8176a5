/*
 * Progress listener that SaveThread hands to the waveform extractor when it reads back the file it
 * just wrote; the reported fraction is ignored.
 */
package app.listeners;

import app.audio.WaveformExtractor;

public class ProgressCallback implements WaveformExtractor.ConversionProgressListener {

    public final SaveThread owner;

    public ProgressCallback(SaveThread saveThread) {
        owner = saveThread;
    }

    // Always keeps the conversion going.
    @Override
    public boolean onProgress(double fractionComplete) {
        return true;
    }
}
