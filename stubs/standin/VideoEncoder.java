// Stand-in for a video encoder (none is served for the JVM): it hands on to ffmpeg; see README.
package standin;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;

/**
 * Stand-in for a video encoder, which is not served for the JVM: hands the frames and the music
 * on to the host's ffmpeg, which writes an MP4 (H.264 through libx264, or MPEG-4 where ffmpeg has
 * no libx264; AAC audio). The caller decides the frames, their rate and the audio's length.
 */
public class VideoEncoder {

    public final File output;
    public final int width;
    public final int height;
    public final float frameRate;
    public String audioPath;
    public long audioLengthMs;
    public Process process;
    public OutputStream frameStream;
    public ByteBuffer pixels;
    public int[] colors;
    public volatile boolean cancelled = false;
    public volatile boolean finished = false;

    public VideoEncoder(File output, int width, int height, float frameRate) {
        this.output = output;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.pixels = ByteBuffer.allocate(width * height * 4);
        this.colors = new int[width * height];
    }

    /** The audio track: the file from its start, repeated while shorter, cut at lengthMs. */
    public void setAudio(String path, long lengthMs) {
        this.audioPath = path;
        this.audioLengthMs = lengthMs;
    }

    public void start() throws IOException {
        ArrayList<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-nostdin");
        command.add("-loglevel");
        command.add("error");
        command.add("-f");
        command.add("rawvideo");
        command.add("-pix_fmt");
        command.add("argb");
        command.add("-s");
        command.add(width + "x" + height);
        command.add("-framerate");
        command.add(String.valueOf((double) frameRate));
        command.add("-i");
        command.add("pipe:0");
        if (audioPath != null) {
            command.add("-stream_loop");
            // Loops the music without end, so the output -t below is what stops the encoding.
            command.add("-1");
            command.add("-i");
            command.add(audioPath);
            command.add("-map");
            command.add("0:v");
            command.add("-map");
            command.add("1:a");
            command.add("-c:a");
            command.add("aac");
            command.add("-t");
            // Written after the inputs, so it caps the whole file: lengthMs 5000 gives -t 5.0,
            // however many frames were sent.
            command.add(String.valueOf(audioLengthMs / 1000.0));
        }
        command.add("-c:v");
        command.add(hasLibx264() ? "libx264" : "mpeg4");
        command.add("-pix_fmt");
        // libx264 with yuv420p needs even sizes, so an odd width or height makes ffmpeg fail and
        // finish throw.
        command.add("yuv420p");
        command.add(output.getAbsolutePath());
        process = new ProcessBuilder(command).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
        frameStream = process.getOutputStream();
    }

    /** Encodes one frame of the given size. */
    public void encodeFrame(Bitmap frame) throws IOException {
        // Colour ints, written big-endian: the bytes A, R, G, B whatever the bitmap's memory order.
        frame.getPixels(colors, 0, width, 0, 0, width, height);
        IntBuffer buffer = pixels.asIntBuffer();
        buffer.put(colors);
        frameStream.write(pixels.array());
    }

    /** Ends the video and waits for the file; a failed or cancelled encoding leaves no file. */
    public void finish() throws IOException {
        try {
            frameStream.close();
            if (process.waitFor() != 0 || cancelled) {
                throw new IOException("ffmpeg failed for " + output);
            }
            finished = true;
        } catch (InterruptedException | IOException e) {
            cancel();
            throw new IOException(e);
        }
    }

    /** Stops the encoding and removes the partial file; does nothing once the video is finished. */
    public void cancel() {
        if (finished) {
            return;
        }
        cancelled = true;
        if (process != null) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException ignored) {
            }
        }
        output.delete();
    }

    public static boolean hasLibx264() {
        try {
            // Needs ffmpeg on the PATH; without it the probe fails and false is returned, and
            // start then throws as well.
            Process probe = new ProcessBuilder("ffmpeg", "-hide_banner", "-encoders").redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(probe.getInputStream()));
            boolean found = false;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                found |= line.contains(" libx264 ");
            }
            probe.waitFor();
            return found;
        } catch (IOException | InterruptedException e) {
            return false;
        }
    }
}
