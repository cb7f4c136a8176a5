/*
 * Song trimming screen built on shared mutable fields, which it exposes through static getters and
 * setters that take the activity as x. setSongSelected loads the chosen row on background threads.
 * onSongLoaded then resets the range to the whole song and starts the text refresh. Every marker
 * drag, waveform drag, fling and playback tick ends in updateDisplay, which eases the scroll
 * offset, clamps the range and reschedules itself every 20 ms while anything still moves. Playback
 * either seeks exactly or feeds the player only the marked bytes, and saving hands the frame range
 * to SaveThread.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.WaveformExtractor;
import app.listeners.BackPressClickListener;
import app.listeners.FinishOnClickListener;
import app.listeners.InfoZoomClickListener;
import app.listeners.PlayPauseClick;
import app.listeners.PlaybackCompletionListener;
import app.listeners.SaveThread;
import app.listeners.SeekBackClick;
import app.listeners.SeekForwardClick;
import app.listeners.SeekTestThread;
import app.listeners.SelectionClickListener;
import app.listeners.SetEndClick;
import app.listeners.SetStartClick;
import app.listeners.ShowEndMarkerTask;
import app.listeners.ShowStartMarkerTask;
import app.listeners.SongEditCancelListener;
import app.listeners.SongEditProgressListener;
import app.listeners.SongEditRefreshTask;
import app.listeners.SongEditSaveClickListener;
import app.listeners.SongEditTextRefresher;
import app.listeners.SongEditTextWatcher;
import app.listeners.SongImportTask;
import app.listeners.ToggleSplitClick;
import app.listeners.ZoomInClickListener;
import app.model.MediaEntry;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.EmptyRecyclerView;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.WaveformView;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the songs on the device; the chosen one is loaded and shown as a waveform whose marked range
 * (start to end) can be dragged, typed, played and saved as a new clip, which becomes the app's
 * music. Returns RESULT_OK once the clip is saved. Positions are waveform pixels at its zoom level.
 */
public class All_Song_Edit_Activity extends Activity implements WaveformView.WaveformListener, View.OnTouchListener, View.OnLayoutChangeListener {
    /**
     * Created while the activity is constructed, which happens on the main thread, so every posted
     * runnable, including refreshTask and the marker tasks, runs where views may be touched.
     */
    public Handler handler = new Handler();
    /** Copies the positions into the text fields every 100 ms once a song is loaded. */
    public Runnable timerRunnable = new SongEditTextRefresher(this);
    /** Refreshes the display while playing, scrolling to the offset goal or flinging. */
    public Runnable refreshTask = new SongEditRefreshTask(this);
    /**
     * Shared by loading and saving: loadFromFile and saveSelection each replace it with a new
     * dialog.
     */
    public ProgressDialog progressDialog;
    /**
     * Wall-clock milliseconds, reset when a load starts and exposed through getLastProgressTime
     * and setLastProgressTime.
     */
    public long lastProgressTime;
    /**
     * Set true when a load starts and false in onDestroy; it is exposed as shouldKeepLoading for
     * the loading work to check.
     */
    public boolean keepLoading;
    /**
     * File of the chosen song; togglePlayback reopens it to feed the player only the marked bytes.
     */
    public File sourceFile;
    public MediaEntry selectedSong;
    /**
     * Null until a song has loaded; setSplitMode relies on that null to keep the list shown and
     * the editor hidden.
     */
    public WaveformExtractor soundFile;
    /**
     * Released and set to null before each new load and in onDestroy; togglePlayback does nothing
     * while it is null.
     */
    public MediaPlayer player;
    /**
     * When true, togglePlayback uses seekTo on the whole song; when false, it rebuilds the player
     * on the marked byte range.
     */
    public boolean seekTestResult;
    public boolean isPlaying;
    /** Split: the song list shows above the editor; otherwise the editor fills the screen. */
    public boolean splitMode = true;
    public boolean songSelected;
    /** List position of the song loaded in the editor, -1 while a new choice is not loaded. */
    public int selectedIndex = -1;
    /**
     * After each updateDisplay pass, 0 <= startPos <= endPos <= maxPos.
     */
    public int startPos;
    public int endPos;
    /**
     * Reset to -1 on every load; trap never yields a negative position, so -1 never matches a real
     * one.
     */
    public int lastStartPos = -1;
    public int lastEndPos = -1;
    /**
     * Last waveform pixel, taken from the waveform view after loading; trap clamps positions and
     * offsets to 0..maxPos.
     */
    public int maxPos;
    /**
     * Waveform pixel at the view's left edge, so a position p is drawn at screen x = p - offset.
     */
    public int offset;
    /**
     * Target that updateDisplay eases the offset toward; it is set to centre a marker or the
     * playhead, or to the offset itself to stop scrolling.
     */
    public int offsetGoal;
    /**
     * Pixels per second, with the sign flipped from the finger's velocity so that a leftward fling
     * raises the offset; 0 means no fling.
     */
    public int flingVelocity;
    /**
     * Played range in song milliseconds, converted from startPos and endPos when play starts;
     * reaching playEndMsec pauses playback.
     */
    public int playStartMsec;
    public int playEndMsec;
    /** Added to the player's position: the start of the played range when the player holds only it. */
    public int playStartOffset;
    /**
     * Whether each marker counts as on screen; updateDisplay hides an off-screen marker with alpha
     * 0 and clears its flag.
     */
    public boolean startVisible = true;
    public boolean endVisible = true;
    /**
     * While true the offset follows the finger, and updateDisplay skips its easing and fling
     * steps.
     */
    public boolean touchDragging;
    /**
     * Finger x at touch down: the waveform view's x for waveform drags, raw screen x for marker
     * drags.
     */
    public float touchStart;
    /**
     * Values at touch down; each move adds the finger's total distance to them, so every move is
     * computed from the start of the drag rather than from the last move.
     */
    public int touchInitialOffset;
    public int touchInitialStartPos;
    public int touchInitialEndPos;

    public EmptyRecyclerView songList;
    public SongAdapter songAdapter;
    public View listPane;
    public View editorPane;
    public TextView listButton;
    public WaveformView waveformView;
    public ImageView startMarker;
    public ImageView endMarker;
    public EditText startText;
    public EditText endText;
    public TextView info;
    public Button playButton;
    public Button zoomButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_song_edit);
        this.listPane = findViewById(R.id.listPane);
        this.editorPane = findViewById(R.id.editorPane);
        this.songList = (EmptyRecyclerView) findViewById(R.id.rvSongs);
        this.listButton = (TextView) findViewById(R.id.tvSongs);
        this.waveformView = (WaveformView) findViewById(R.id.waveform);
        this.startMarker = (ImageView) findViewById(R.id.startmarker);
        this.endMarker = (ImageView) findViewById(R.id.endmarker);
        this.startText = (EditText) findViewById(R.id.starttext);
        this.endText = (EditText) findViewById(R.id.endtext);
        this.info = (TextView) findViewById(R.id.info);
        this.playButton = (Button) findViewById(R.id.btnPlay);
        this.zoomButton = (Button) findViewById(R.id.btnZoom);

        findViewById(R.id.ivBack).setOnClickListener(new BackPressClickListener(this));
        this.listButton.setOnClickListener(new ToggleSplitClick(this));
        this.waveformView.setListener(this);
        this.waveformView.addOnLayoutChangeListener(this);
        this.startMarker.setOnTouchListener(this);
        this.endMarker.setOnTouchListener(this);
        SongEditTextWatcher textWatcher = new SongEditTextWatcher(this);
        this.startText.addTextChangedListener(textWatcher);
        this.endText.addTextChangedListener(textWatcher);
        findViewById(R.id.btnSeekBack).setOnClickListener(new SeekBackClick(this));
        findViewById(R.id.btnSetStart).setOnClickListener(new SetStartClick(this));
        this.playButton.setOnClickListener(new PlayPauseClick(this));
        findViewById(R.id.btnSetEnd).setOnClickListener(new SetEndClick(this));
        findViewById(R.id.btnSeekForward).setOnClickListener(new SeekForwardClick(this));
        this.zoomButton.setOnClickListener(new ZoomInClickListener(this));
        this.info.setOnClickListener(new InfoZoomClickListener(this));
        findViewById(R.id.btnSave).setOnClickListener(new SongEditSaveClickListener(this));
        // Runs after the views are found, because loadSongs sets up songList and its empty view.
        loadSongs();
    }

    /** Reads the device's songs from the media store into the list. */
    public void loadSongs() {
        ArrayList<MediaEntry> songs = new ArrayList<>();
        // The cursor indexes 0 to 4 read below follow this column order, so changing one means
        // changing the other.
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.SIZE};
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Audio.Media.TITLE + " ASC");
        // A null cursor leaves the list empty, so the empty view shows.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                MediaEntry song = new MediaEntry();
                song.id = cursor.getLong(0);
                song.name = cursor.getString(1);
                song.path = cursor.getString(2);
                song.mimeType = cursor.getString(3);
                song.size = cursor.getLong(4);
                songs.add(song);
            }
            cursor.close();
        }
        // Each call builds a new adapter, which also drops any earlier selection.
        this.songAdapter = new SongAdapter(this, songs);
        this.songList.setLayoutManager(new LinearLayoutManager(this));
        this.songList.setEmptyView(findViewById(R.id.tvEmpty));
        this.songList.setAdapter(this.songAdapter);
    }

    /**
     * Loads the song at selectedIndex: SongImportTask reads its frames behind a cancellable progress
     * dialog while SeekTestThread prepares its player.
     */
    public void loadFromFile() {
        // A player left from the previous song is paused, which resets isPlaying and the button,
        // and is then released before the new load.
        if (this.player != null) {
            handlePause(this);
            this.player.release();
            this.player = null;
        }
        // selectedIndex must already point into the adapter's list; setSongSelected sets it from
        // the selection.
        this.selectedSong = this.songAdapter.songs.get(this.selectedIndex);
        this.sourceFile = new File(this.selectedSong.path);
        // The flag and the timestamp are set before the threads start, so both threads see a
        // running load.
        this.lastProgressTime = System.currentTimeMillis();
        this.keepLoading = true;
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setTitle(R.string.song_progress_dialog_loading);
        this.progressDialog.setCancelable(true);
        this.progressDialog.setOnCancelListener(new SongEditCancelListener(this));
        this.progressDialog.show();
        // Both threads start at once with no ordering between them, which is why togglePlayback
        // returns early while player is still null.
        new SongImportTask(this, new SongEditProgressListener(this)).start();
        new SeekTestThread(this).start();
    }

    /**
     * Clamps to 0..maxPos: with maxPos 500, -3 gives 0, 620 gives 500 and 120 stays 120.
     */
    public int trap(int pos) {
        return pos < 0 ? 0 : Math.min(pos, this.maxPos);
    }

    /** Scrolls so that the focused marker is in the middle; the display follows 100 ms later. */
    public void markerFocus(View marker) {
        int half = this.waveformView.getMeasuredWidth() / 2;
        // With a width of 800 and startPos 1000, the goal is 600, which puts the marker at x =
        // 1000 - 600 = 400, the middle; near the song's start, trap holds the goal at 0.
        this.offsetGoal = trap((marker == this.startMarker ? this.startPos : this.endPos) - half);
        // Removing the pending refresh first leaves at most one queued.
        this.handler.removeCallbacks(this.refreshTask);
        this.handler.postDelayed(this.refreshTask, 100);
    }

    @Override
    public void waveformTouchStart(float x) {
        this.touchDragging = true;
        this.touchStart = x;
        this.touchInitialOffset = this.offset;
        // A new touch stops any fling in progress.
        this.flingVelocity = 0;
    }

    @Override
    public void waveformTouchMove(float x) {
        // Moving the finger left scrolls right: touch start 300, current x 250 and initial offset
        // 100 give an offset of 150.
        this.offset = trap((int) (this.touchInitialOffset + (this.touchStart - x)));
        updateDisplay(this);
    }

    @Override
    public void waveformTouchEnd() {
        this.touchDragging = false;
        // The goal follows the finger, so no easing pulls the view back after release.
        this.offsetGoal = this.offset;
        updateDisplay(this);
    }

    @Override
    public void fling(float vx) {
        this.touchDragging = false;
        // The goal is set to the current offset first, so easing does not work against the fling
        // once it ends.
        this.offsetGoal = this.offset;
        this.flingVelocity = (int) (-vx);
        updateDisplay(this);
    }

    /** Dragging a marker moves its position; the start stays at or before the end. */
    @Override
    public boolean onTouch(View marker, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDragging = true;
                this.touchStart = event.getRawX();
                this.touchInitialStartPos = this.startPos;
                this.touchInitialEndPos = this.endPos;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from touch down in raw screen x, so moving the marker view itself does
                // not skew the distance.
                int delta = (int) (event.getRawX() - this.touchStart);
                if (marker == this.startMarker) {
                    // The start stops at the end: with start 200 and end 260, a +100 drag gives
                    // min(300, 260) = 260.
                    this.startPos = Math.min(trap(this.touchInitialStartPos + delta), this.endPos);
                } else {
                    // Likewise, the end can't be dragged before the start.
                    this.endPos = Math.max(trap(this.touchInitialEndPos + delta), this.startPos);
                }
                updateDisplay(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.touchDragging = false;
                marker.requestFocus();
                markerFocus(marker);
                break;
        }
        // Returning true for every action keeps the following move and up events coming to this
        // listener.
        return true;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Positions depend on the view's width, so a new layout recomputes them, but only once the
        // waveform view reports itself initialized.
        if (this.waveformView.isInitialized()) {
            updateDisplay(this);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing keepLoading lets any loading work that checks shouldKeepLoading stop.
        this.keepLoading = false;
        // Pending runnables are removed so that none runs against the views of a destroyed
        // activity.
        this.handler.removeCallbacks(this.timerRunnable);
        this.handler.removeCallbacks(this.refreshTask);
        if (this.player != null) {
            this.player.release();
            this.player = null;
        }
        super.onDestroy();
    }

    /** The editor takes the loaded song: the whole song is marked and the editor fills the screen. */
    public static void onSongLoaded(All_Song_Edit_Activity x) {
        x.waveformView.setSoundFile(x.soundFile);
        x.maxPos = x.waveformView.getMaxPos();
        // The range becomes 0..maxPos and the scrolling state is cleared, so nothing from a
        // previous song carries over.
        x.lastStartPos = -1;
        x.lastEndPos = -1;
        x.touchDragging = false;
        x.offset = 0;
        x.offsetGoal = 0;
        x.flingVelocity = 0;
        x.startPos = 0;
        x.endPos = x.maxPos;
        x.info.setText(x.selectedSong.name + "  " + AppDirs.formatTime(x.waveformView.pixelsToMillisecs(x.maxPos)));
        // Passing true flips splitMode to false; with soundFile now set, the list hides and the
        // editor fills the screen.
        setSplitMode(x, true);
        refreshZoomState(x);
        x.handler.removeCallbacks(x.timerRunnable);
        // removeCallbacks comes first, so only one text refresher is ever pending.
        x.handler.postDelayed(x.timerRunnable, 100);
        updateDisplay(x);
    }

    /**
     * Follows the player (stopping at the end of the range), moves the offset toward its goal or
     * along a fling, keeps the range in the song (the end at or after the start), and places the
     * waveform's range and the markers.
     */
    public static void updateDisplay(All_Song_Edit_Activity x) {
        int width = x.waveformView.getMeasuredWidth();
        if (x.isPlaying) {
            // playStartOffset maps the player's clock to song time: when 12000-20000 ms plays from
            // its bytes alone, a player position of 3000 means 15000.
            int now = x.player.getCurrentPosition() + x.playStartOffset;
            int pos = x.waveformView.msToPixels(now);
            x.waveformView.setPlayback(pos);
            // The goal keeps the playhead centred: pos 900 in an 800-wide view gives 500.
            x.offsetGoal = x.trap(pos - width / 2);
            // Pausing here also clears isPlaying, so this pass does not reschedule itself for
            // playback.
            if (now >= x.playEndMsec) {
                handlePause(x);
            }
        }
        if (!x.touchDragging) {
            if (x.flingVelocity != 0) {
                // A fling moves 1/50 of its speed (pixels per second) each 20 ms and slows down.
                x.offset = x.trap(x.offset + x.flingVelocity / 50);
                // Tracing a speed of 400, the offset moves 8, 6, 4, 3 and 1 pixels while the speed
                // drops to 320, 240, 160, 80 and then 0, since 80 or less stops it; reaching
                // either end stops it at once. signum applies the same 80-step slowdown to
                // negative speeds.
                x.flingVelocity = Math.abs(x.flingVelocity) <= 80 || x.offset == 0 || x.offset == x.maxPos
                        ? 0 : x.flingVelocity - Integer.signum(x.flingVelocity) * 80;
                // The goal tracks the fling, so no easing follows it.
                x.offsetGoal = x.offset;
            } else {
                // Otherwise the offset closes a tenth of the gap each pass and jumps the rest once
                // the gap is 10 or less: from 0 toward 200 it moves in steps of 20, 18, 16 and so
                // on.
                int step = x.offsetGoal - x.offset;
                x.offset += Math.abs(step) > 10 ? step / 10 : step;
            }
        }
        // Positions set through the setters are not clamped, so every pass clamps them here; if
        // start and end cross, the end is raised to the start.
        x.startPos = x.trap(x.startPos);
        x.endPos = Math.max(x.trap(x.endPos), x.startPos);
        x.waveformView.setParameters(x.startPos, x.endPos, x.offset);
        x.waveformView.invalidate();

        // Centres the marker image on its position: with a marker 40 wide, startPos 100 and offset
        // 0, x is 80; with offset 200, x is -120, its right edge at -80 is off screen, and the
        // marker is hidden.
        int startX = x.startPos - x.offset - x.startMarker.getWidth() / 2;
        if (startX + x.startMarker.getWidth() >= 0 && startX <= width) {
            if (!x.startVisible) {
                // A marker that comes back on screen is shown by a task posted to the handler
                // rather than in this pass.
                x.handler.postDelayed(new ShowStartMarkerTask(x), 0);
            }
        } else if (x.startVisible) {
            x.startMarker.setAlpha(0);
            x.startVisible = false;
        }
        x.startMarker.setTranslationX(startX);
        // The end marker gets the same visibility test.
        int endX = x.endPos - x.offset - x.endMarker.getWidth() / 2;
        if (endX + x.endMarker.getWidth() >= 0 && endX <= width) {
            if (!x.endVisible) {
                x.handler.postDelayed(new ShowEndMarkerTask(x), 0);
            }
        } else if (x.endVisible) {
            x.endMarker.setAlpha(0);
            x.endVisible = false;
        }
        x.endMarker.setTranslationX(endX);

        // Cleared first so that at most one refresh is queued; when nothing is playing, easing or
        // flinging, the 20 ms loop ends here.
        x.handler.removeCallbacks(x.refreshTask);
        if (x.isPlaying || x.offset != x.offsetGoal || x.flingVelocity != 0) {
            x.handler.postDelayed(x.refreshTask, 20);
        }
    }

    /**
     * Plays the marked range, or pauses. A player that seeks exactly (the seek test) seeks to the
     * start; otherwise it is given the bytes of the marked frames alone.
     */
    public static void togglePlayback(All_Song_Edit_Activity x) {
        if (x.isPlaying) {
            handlePause(x);
            return;
        }
        // The player is prepared by SeekTestThread while the song loads.
        if (x.player == null) {
            return;
        }
        try {
            // The range is converted to song milliseconds at the current zoom each time play
            // starts.
            x.playStartMsec = x.waveformView.pixelsToMillisecs(x.startPos);
            x.playEndMsec = x.waveformView.pixelsToMillisecs(x.endPos);
            x.playStartOffset = 0;
            // With exact seeking the player holds the whole song, so its position already is song
            // time and the offset stays 0.
            if (x.seekTestResult) {
                x.player.seekTo(x.playStartMsec);
            } else {
                // Pixels convert to frames and frames to byte offsets in the file, so the player
                // gets exactly the marked bytes.
                int startByte = x.soundFile.getFrameOffset(x.waveformView.pixelsToFrames(x.startPos));
                int endByte = x.soundFile.getFrameOffset(x.waveformView.pixelsToFrames(x.endPos));
                FileInputStream in = new FileInputStream(x.sourceFile);
                x.player.reset();
                x.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Position 0 of this player is playStartMsec in the song, which is why the offset
                // is set to it below.
                x.player.setDataSource(in.getFD(), startByte, endByte - startByte);
                x.player.prepare();
                in.close();
                x.playStartOffset = x.playStartMsec;
            }
            // Besides this listener, updateDisplay pauses once the position reaches playEndMsec.
            x.player.setOnCompletionListener(new PlaybackCompletionListener(x));
            x.player.start();
            x.isPlaying = true;
            x.playButton.setText(R.string.song_pause);
            // Starts the 20 ms refresh loop that follows the playhead.
            updateDisplay(x);
        } catch (Exception e) {
            // Any failure during setup shows an error dialog.
            showError(x, "PlayError", x.getResources().getText(R.string.song_play_error), e);
        }
    }

    public static void handlePause(All_Song_Edit_Activity x) {
        // Only a playing player is paused, but isPlaying and the button are reset either way, so
        // this can be called while idle.
        if (x.player != null && x.player.isPlaying()) {
            x.player.pause();
        }
        // -1 is the playback position given to the waveform whenever playback stops.
        x.waveformView.setPlayback(-1);
        x.isPlaying = false;
        x.playButton.setText(R.string.song_play);
    }

    /** Writes the marked frames to a new file in the temp folder on a SaveThread. */
    public static void saveSelection(All_Song_Edit_Activity x) {
        // Playback stops first, so the player is not running during the save.
        handlePause(x);
        // Uses the same pixel-to-frame conversion as togglePlayback.
        int startFrame = x.waveformView.pixelsToFrames(x.startPos);
        int endFrame = x.waveformView.pixelsToFrames(x.endPos);
        // A timestamp in the name gives each save its own file in the temp folder.
        File outFile = new File(AppDirs.tempDir, "song_" + System.currentTimeMillis() + ".mp3");
        AppDirs.prepareFile(outFile);
        x.progressDialog = new ProgressDialog(x);
        x.progressDialog.setTitle(R.string.song_progress_dialog_saving);
        x.progressDialog.setIndeterminate(true);
        // Not cancellable, unlike the loading dialog.
        x.progressDialog.setCancelable(false);
        x.progressDialog.show();
        // The index and name are passed when the thread starts, so the values current at this
        // moment go with the save.
        new SaveThread(x, outFile.getAbsolutePath(), startFrame, endFrame, x.selectedIndex, x.selectedSong.name).start();
    }

    /**
     * The saved clip becomes the app's music, keeping the id and type of the song at list position
     * index that it was cut from, and the preview is told RESULT_OK.
     */
    public static void afterSaving(All_Song_Edit_Activity x, CharSequence title, String path, File file, int index) {
        // index must still be a valid position in the adapter's list.
        MediaEntry song = x.songAdapter.songs.get(index);
        MediaEntry clip = new MediaEntry();
        clip.id = song.id;
        clip.mimeType = song.mimeType;
        clip.name = title.toString();
        clip.path = path;
        // The size is read from the written file, not copied from the source song.
        clip.size = file.length();
        App_Application.getInstance().setMusic(clip);
        // The result is set before finish, so the caller receives RESULT_OK.
        x.setResult(RESULT_OK);
        x.finish();
    }

    /** Shows the message; its button closes the editor. */
    public static void showError(All_Song_Edit_Activity x, String label, CharSequence message, Exception e) {
        // A null e logs nothing, yet the dialog still shows.
        if (e != null) {
            Log.e("SongEdit", label + ": " + message, e);
        }
        new AlertDialog.Builder(x)
                .setTitle(R.string.song_alert_title_failure)
                .setMessage(message)
                .setPositiveButton(R.string.song_alert_ok_button, new FinishOnClickListener(x))
                .setCancelable(false)
                .show();
    }

    /** The zoom button shows as selected at the closest level, from which it zooms all the way out. */
    public static void refreshZoomState(All_Song_Edit_Activity x) {
        x.zoomButton.setSelected(!x.waveformView.canZoomIn());
    }

    /**
     * Flips the split from the given current mode. The list also shows while no song is loaded;
     * the editor shows once one is.
     */
    public static boolean setSplitMode(All_Song_Edit_Activity x, boolean current) {
        // The argument is the mode to flip from: true gives false and false gives true, and the
        // new mode is returned.
        x.splitMode = !current;
        // Without a sound file the list always shows and the editor stays hidden, whatever the
        // mode.
        x.listPane.setVisibility(x.splitMode || x.soundFile == null ? View.VISIBLE : View.GONE);
        x.editorPane.setVisibility(x.soundFile != null ? View.VISIBLE : View.GONE);
        x.listButton.setSelected(x.splitMode);
        return x.splitMode;
    }

    /** A choice in the list (selectedIndex reset to -1) is loaded into the editor. */
    public static boolean setSongSelected(All_Song_Edit_Activity x, boolean b) {
        x.songSelected = b;
        // Loads only when selecting and nothing is pending; keyAt(0) is the lowest selected row,
        // since SparseBooleanArray keeps its keys in ascending order. selectedIndex then stays
        // set, so later calls do not reload until it is put back to -1.
        if (b && x.selectedIndex == -1) {
            x.selectedIndex = x.songAdapter.selectedItems.keyAt(0);
            x.loadFromFile();
        }
        return b;
    }

    /** A position as seconds with two decimals, as the text fields take it. */
    public static String formatPosition(All_Song_Edit_Activity x, int pos) {
        // Locale.US keeps a dot as the decimal separator on every device: 12.3456 s becomes
        // "12.35".
        return String.format(Locale.US, "%.2f", x.waveformView.pixelsToSeconds(pos));
    }

    /**
     * The static setters return the value they assign.
     */
    public static Handler getHandler(All_Song_Edit_Activity x) {
        return x.handler;
    }

    public static Runnable getTimerRunnable(All_Song_Edit_Activity x) {
        return x.timerRunnable;
    }

    public static ProgressDialog getProgressDialog(All_Song_Edit_Activity x) {
        return x.progressDialog;
    }

    public static long getLastProgressTime(All_Song_Edit_Activity x) {
        return x.lastProgressTime;
    }

    public static long setLastProgressTime(All_Song_Edit_Activity x, long time) {
        x.lastProgressTime = time;
        return time;
    }

    public static boolean shouldKeepLoading(All_Song_Edit_Activity x) {
        return x.keepLoading;
    }

    public static boolean setKeepLoading(All_Song_Edit_Activity x, boolean b) {
        x.keepLoading = b;
        return b;
    }

    public static File getSourceFile(All_Song_Edit_Activity x) {
        return x.sourceFile;
    }

    public static MediaEntry getSelectedSong(All_Song_Edit_Activity x) {
        return x.selectedSong;
    }

    public static WaveformExtractor getSoundFile(All_Song_Edit_Activity x) {
        return x.soundFile;
    }

    /**
     * The value set here decides pane visibility in setSplitMode.
     */
    public static WaveformExtractor setSoundFile(All_Song_Edit_Activity x, WaveformExtractor soundFile) {
        x.soundFile = soundFile;
        return soundFile;
    }

    public static MediaPlayer getPlayer(All_Song_Edit_Activity x) {
        return x.player;
    }

    public static MediaPlayer setPlayer(All_Song_Edit_Activity x, MediaPlayer player) {
        x.player = player;
        return player;
    }

    public static boolean setSeekTestResult(All_Song_Edit_Activity x, boolean b) {
        x.seekTestResult = b;
        return b;
    }

    public static boolean isPlaying(All_Song_Edit_Activity x) {
        return x.isPlaying;
    }

    public static boolean isSplitMode(All_Song_Edit_Activity x) {
        return x.splitMode;
    }

    public static int setSelectedIndex(All_Song_Edit_Activity x, int index) {
        x.selectedIndex = index;
        return index;
    }

    public static WaveformView getWaveformView(All_Song_Edit_Activity x) {
        return x.waveformView;
    }

    public static ImageView getStartMarker(All_Song_Edit_Activity x) {
        return x.startMarker;
    }

    public static ImageView getEndMarker(All_Song_Edit_Activity x) {
        return x.endMarker;
    }

    public static boolean setStartVisible(All_Song_Edit_Activity x, boolean b) {
        x.startVisible = b;
        return b;
    }

    public static boolean setEndVisible(All_Song_Edit_Activity x, boolean b) {
        x.endVisible = b;
        return b;
    }

    public static EditText getStartText(All_Song_Edit_Activity x) {
        return x.startText;
    }

    public static EditText getEndText(All_Song_Edit_Activity x) {
        return x.endText;
    }

    public static int getStartPos(All_Song_Edit_Activity x) {
        return x.startPos;
    }

    /**
     * Unclamped; updateDisplay brings the value into range on its next pass.
     */
    public static int setStartPos(All_Song_Edit_Activity x, int pos) {
        x.startPos = pos;
        return pos;
    }

    public static int getEndPos(All_Song_Edit_Activity x) {
        return x.endPos;
    }

    public static int setEndPos(All_Song_Edit_Activity x, int pos) {
        x.endPos = pos;
        return pos;
    }

    public static int getLastStartPos(All_Song_Edit_Activity x) {
        return x.lastStartPos;
    }

    public static int setLastStartPos(All_Song_Edit_Activity x, int pos) {
        x.lastStartPos = pos;
        return pos;
    }

    public static int getLastEndPos(All_Song_Edit_Activity x) {
        return x.lastEndPos;
    }

    public static int setLastEndPos(All_Song_Edit_Activity x, int pos) {
        x.lastEndPos = pos;
        return pos;
    }

    public static int setMaxPos(All_Song_Edit_Activity x, int pos) {
        x.maxPos = pos;
        return pos;
    }

    public static int getOffset(All_Song_Edit_Activity x) {
        return x.offset;
    }

    /**
     * Unlike drags, this sets the offset without going through trap.
     */
    public static int setOffset(All_Song_Edit_Activity x, int pos) {
        x.offset = pos;
        return pos;
    }

    /**
     * updateDisplay eases toward this goal, so setting it and then calling updateDisplay scrolls
     * smoothly.
     */
    public static int setOffsetGoal(All_Song_Edit_Activity x, int pos) {
        x.offsetGoal = pos;
        return pos;
    }

    public static int getPlayStartMsec(All_Song_Edit_Activity x) {
        return x.playStartMsec;
    }

    public static int getPlayEndMsec(All_Song_Edit_Activity x) {
        return x.playEndMsec;
    }

    public static int getPlayStartOffset(All_Song_Edit_Activity x) {
        return x.playStartOffset;
    }

    /**
     * The songs of the device, one row each; a click (SelectionClickListener) makes its row the one
     * chosen.
     */
    public static class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongHolder> {
        public final All_Song_Edit_Activity activity;
        public final ArrayList<MediaEntry> songs;
        /**
         * Row positions marked as chosen; onBindViewHolder shows them as selected and
         * setSongSelected loads the lowest one.
         */
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();

        public SongAdapter(All_Song_Edit_Activity activity, ArrayList<MediaEntry> songs) {
            this.activity = activity;
            this.songs = songs;
        }

        @Override
        public SongHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SongHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.song_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SongHolder holder, int position) {
            holder.name.setText(this.songs.get(position).name);
            // A row missing from selectedItems shows as unselected.
            holder.itemView.setSelected(this.selectedItems.get(position, false));
            // The listener captures this bind's position and is replaced each time the row is
            // rebound.
            holder.itemView.setOnClickListener(new SelectionClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.songs.size();
        }

        public static class SongHolder extends RecyclerView.ViewHolder {
            public final TextView name;

            public SongHolder(View itemView) {
                super(itemView);
                // Looked up once per holder, so binding only sets the text.
                this.name = (TextView) itemView.findViewById(R.id.tvSongName);
            }
        }
    }
}
