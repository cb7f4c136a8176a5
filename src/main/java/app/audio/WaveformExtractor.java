/*
 * Scans an MP3 held whole in memory for Layer III frame headers and fills three parallel, growing
 * arrays of offset, length and gain that callers index by frame number. create checks the
 * extension and runs readFile. readFile skips an ID3v2 tag, locks onto a first header that is
 * followed by another, then accepts only frames of the same version and sample rate. The static
 * helpers decode the 4-byte header and the side information bit by bit, and writeFile later copies
 * a range of the recorded frames out of inputFile.
 */
package app.audio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Locale;

/**
 * Reads an MP3 file frame by frame, keeping where each MPEG audio frame (Layer III) lies and a gain
 * for it, and writes a run of those frames to a new file.
 * <p>
 * The gain of a frame is the largest global_gain of its granules that hold coded audio, and 0 for a
 * frame whose granules hold none (digital silence). global_gain is the quantizer step the encoder
 * chose for the granule, which grows with its loudness; it is read from the frame's side
 * information, nothing is decoded.
 */
public class WaveformExtractor {

    /** Told how far the reading is; returning false stops it. */
    public interface ConversionProgressListener {
        boolean onProgress(double fractionComplete);
    }

    /**
     * Bitrates in kbit/s, indexed by the header's 4-bit field. frameLength rejects index 0 (free
     * format) and 15, so this 15-entry table is never read at 15.
     */
    static final int[] BITRATES_MPEG1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    static final int[] BITRATES_MPEG2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    /**
     * Base rates of MPEG-1 by the 2-bit rate index; sampleRateOf halves them for MPEG-2 and
     * quarters them for MPEG-2.5.
     */
    static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    public File inputFile;
    public int fileSize;
    public int numFrames;
    /** Byte offset and length of each audio frame in the file. */
    public int[] frameOffsets = new int[64];
    public int[] frameLens = new int[64];
    public int[] frameGains = new int[64];
    /**
     * sampleRate, channels and samplesPerFrame come from the first accepted header, including a
     * tag frame, and every later frame must share its rate.
     */
    public int sampleRate;
    public int channels;
    public int samplesPerFrame;

    /**
     * Reads the file at path. Returns null when its extension is not one this class reads (only
     * "mp3"); throws IOException when it cannot be read or holds no MP3 frame. A stop asked by the
     * listener returns the frames read so far.
     */
    public static WaveformExtractor create(String path, ConversionProgressListener listener) throws IOException {
        File file = new File(path);
        // Example: "Song.Final.MP3" lowercases and splits to [song, final, mp3] and is read; "mp3"
        // alone has one component and returns null.
        String[] components = file.getName().toLowerCase(Locale.ENGLISH).split("\\.");
        if (components.length < 2 || !components[components.length - 1].equals("mp3")) {
            return null;
        }
        WaveformExtractor extractor = new WaveformExtractor();
        extractor.inputFile = file;
        extractor.readFile(listener);
        return extractor;
    }

    public void readFile(ConversionProgressListener listener) throws IOException {
        byte[] data = new byte[(int) inputFile.length()];
        InputStream in = new FileInputStream(inputFile);
        try {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            fileSize = read;
        } finally {
            in.close();
        }
        int version = -1;
        int pos = id3Length(data);
        while (pos + 4 <= fileSize) {
            int len = frameLength(data, pos);
            // The first frame must be followed by another frame header (or the end), so stray bytes
            // that look like a header are not taken for audio; later frames must match its version
            // and sample rate.
            boolean valid = len > 0 && pos + len <= fileSize;
            if (valid && version < 0) {
                valid = pos + len + 4 > fileSize || frameLength(data, pos + len) > 0;
            } else if (valid) {
                valid = version == versionOf(data, pos) && sampleRate == sampleRateOf(data, pos);
            }
            if (!valid) {
                // On any mismatch the scan moves one byte and tries again, which resyncs after
                // junk or a damaged frame.
                pos++;
                continue;
            }
            if (version < 0) {
                version = versionOf(data, pos);
                sampleRate = sampleRateOf(data, pos);
                channels = ((data[pos + 3] >> 6) & 3) == 3 ? 1 : 2;
                samplesPerFrame = version == 3 ? 1152 : 576;
                // A leading Xing/Info or VBRI frame carries the encoder's tag, not audio.
                if (isTagFrame(data, pos)) {
                    pos += len;
                    continue;
                }
            }
            if (numFrames == frameOffsets.length) {
                frameOffsets = Arrays.copyOf(frameOffsets, numFrames * 2);
                frameLens = Arrays.copyOf(frameLens, numFrames * 2);
                frameGains = Arrays.copyOf(frameGains, numFrames * 2);
            }
            frameOffsets[numFrames] = pos;
            frameLens[numFrames] = len;
            frameGains[numFrames] = gainOf(data, pos);
            numFrames++;
            pos += len;
            if (listener != null && !listener.onProgress(((double) pos) / fileSize)) {
                break;
            }
        }
        if (numFrames == 0) {
            throw new IOException("No MP3 audio frames in " + inputFile.getName());
        }
    }

    /** Writes the numFrames frames from startFrame, byte for byte, to outputFile. */
    public void writeFile(File outputFile, int startFrame, int numFrames) throws IOException {
        RandomAccessFile in = new RandomAccessFile(inputFile, "r");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(outputFile);
            // 1441 bytes holds the longest frame frameLength can return: 144 × 320000 / 32000 + 1
            // for MPEG-1, and 72 × 160000 / 8000 + 1 for MPEG-2.5.
            byte[] buffer = new byte[1441];
            for (int i = startFrame; i < startFrame + numFrames; i++) {
                in.seek(frameOffsets[i]);
                in.readFully(buffer, 0, frameLens[i]);
                out.write(buffer, 0, frameLens[i]);
            }
        } finally {
            if (out != null) {
                out.close();
            }
            in.close();
        }
    }

    /** Byte offset of a frame; numFrames gives the end of the last frame. */
    public int getFrameOffset(int frame) {
        // Example: with frames at 0 (length 417) and 417 (length 418), getFrameOffset(2) returns
        // 835, the end of the audio; any index past numFrames gives the same value.
        return frame < numFrames ? frameOffsets[frame] : frameOffsets[numFrames - 1] + frameLens[numFrames - 1];
    }

    /** Length of an ID3v2 tag at the start of the file, 0 when there is none. */
    static int id3Length(byte[] data) {
        if (data.length < 10 || data[0] != 'I' || data[1] != 'D' || data[2] != '3') {
            return 0;
        }
        // The size is synchsafe, 7 bits per byte: bytes 00 00 02 01 give 2 × 128 + 1 = 257, so
        // without a footer the audio scan starts at 267.
        int size = ((data[6] & 0x7F) << 21) | ((data[7] & 0x7F) << 14) | ((data[8] & 0x7F) << 7) | (data[9] & 0x7F);
        return 10 + size + ((data[5] & 0x10) != 0 ? 10 : 0);
    }

    static int versionOf(byte[] data, int pos) {
        // The 2-bit version ID: 3 is MPEG-1, 2 is MPEG-2, 0 is MPEG-2.5 and 1 is reserved.
        return (data[pos + 1] >> 3) & 3;
    }

    static int sampleRateOf(byte[] data, int pos) {
        int version = versionOf(data, pos);
        // Example: rate index 0 gives 44100 for MPEG-1, 22050 for MPEG-2 and 11025 for MPEG-2.5.
        return SAMPLE_RATES[(data[pos + 2] >> 2) & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
    }

    /**
     * Length in bytes of the Layer III frame whose header starts at pos (from bitrate, sample rate
     * and padding), or 0 when no valid header is there.
     */
    static int frameLength(byte[] data, int pos) {
        if (pos + 4 > data.length || (data[pos] & 0xFF) != 0xFF || (data[pos + 1] & 0xE0) != 0xE0) {
            return 0;
        }
        int version = versionOf(data, pos);
        int layer = (data[pos + 1] >> 1) & 3;
        int bitrateIndex = (data[pos + 2] >> 4) & 15;
        int rateIndex = (data[pos + 2] >> 2) & 3;
        // Layer bits 1 mean Layer III, so other layers are rejected, along with the reserved
        // version, free-format and bad bitrates, and the reserved rate.
        if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
            return 0;
        }
        int bitrate = (version == 3 ? BITRATES_MPEG1 : BITRATES_MPEG2)[bitrateIndex] * 1000;
        int padding = (data[pos + 2] >> 1) & 1;
        // Example: MPEG-1 at 128 kbit/s and 44100 Hz gives 144 × 128000 / 44100 = 417 bytes after
        // integer division, or 418 when padded.
        return (version == 3 ? 144 : 72) * bitrate / sampleRateOf(data, pos) + padding;
    }

    /** Start of the side information: after the header and its CRC, if any. */
    static int sideInfoStart(byte[] data, int pos) {
        return pos + 4 + ((data[pos + 1] & 1) == 0 ? 2 : 0);
    }

    static boolean isTagFrame(byte[] data, int pos) {
        boolean mono = ((data[pos + 3] >> 6) & 3) == 3;
        // Side information is 17 or 32 bytes for MPEG-1 mono or stereo, and 9 or 17 for MPEG-2.
        // The Xing or Info text follows it, while VBRI sits at a fixed 36 bytes from the header.
        int sideInfoLength = versionOf(data, pos) == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17);
        return hasText(data, pos + 4 + sideInfoLength, "Xing") || hasText(data, pos + 4 + sideInfoLength, "Info")
                || hasText(data, pos + 36, "VBRI");
    }

    static boolean hasText(byte[] data, int at, String text) {
        if (at + text.length() > data.length) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (data[at + i] != text.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /** The largest global_gain of the frame's granules (and channels) that hold coded audio. */
    static int gainOf(byte[] data, int pos) {
        boolean mpeg1 = versionOf(data, pos) == 3;
        int channels = ((data[pos + 3] >> 6) & 3) == 3 ? 1 : 2;
        int bit = sideInfoStart(data, pos) * 8;
        // main_data_begin, private bits and (MPEG-1) scfsi come before the granules.
        bit += mpeg1 ? 9 + (channels == 1 ? 5 : 3) + 4 * channels : 8 + channels;
        int gain = 0;
        for (int granule = 0; granule < (mpeg1 ? 2 : 1); granule++) {
            for (int channel = 0; channel < channels; channel++) {
                int part23Length = bits(data, bit, 12);
                int globalGain = bits(data, bit + 21, 8);
                // A part2_3_length of 0 means the granule holds no coded audio, so its gain is
                // ignored; a frame where all granules are silent stays at 0.
                if (part23Length > 0 && globalGain > gain) {
                    gain = globalGain;
                }
                // Each granule-channel record is 59 bits in MPEG-1 and 63 in MPEG-2, whose
                // scalefac_compress is 9 bits instead of 4.
                bit += mpeg1 ? 59 : 63;
            }
        }
        return gain;
    }

    static int bits(byte[] data, int bit, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int b = bit + i;
            // Bits are read most significant first: bit 0 is the top bit of data[0], and bit 9 is
            // the second bit of data[1].
            value = (value << 1) | ((data[b >> 3] >> (7 - (b & 7))) & 1);
        }
        return value;
    }
}
