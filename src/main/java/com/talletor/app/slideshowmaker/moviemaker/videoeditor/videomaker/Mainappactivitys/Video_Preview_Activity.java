/*
 * Shows a slideshow preview while a background service renders its frames into
 * App_Application.frameImages. PlaybackTicker, posted on the activity's Handler, calls
 * updatePreview to load the next frame with Glide, advance currentFrame and move the play-time
 * seek bar, whose maximum is 30 steps per selected image. An optional looping MediaPlayer plays
 * the chosen music and follows pause, play, reset and seeks. Bottom tabs switch between the theme,
 * duration and music panels, and picker results in onActivityResult restart rendering when the
 * image list changes. Done starts create_VideoService and shows an export dialog; the static
 * accessors give the listener and task classes access to that dialog's views and to the activity's
 * state.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.MediaStoreSignature;

import app.ads.AdBannerHelper;
import app.ads.AdDisplayHelper;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.AppHelper;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import app.adapter.FrameAdapter;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import app.model.ImageData;
import app.model.MediaEntry;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.service.Image_CreatorService;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.service.create_VideoService;
import app.listeners.CancelExportClickListener;
import app.listeners.DismissClick;
import app.listeners.DurationSeekBarListener;
import app.listeners.FadeInListener;
import app.listeners.FadeOutListener;
import app.listeners.IntertitialShowClick;
import app.listeners.PlayLaunchTimerTask;
import app.listeners.PreviewBitmapTarget;
import app.listeners.PreviewProgressListener;
import app.listeners.ServiceStarterTask;
import app.listeners.SongEditLaunchTimerTask;
import app.listeners.TempAudioCopier;
import app.listeners.TempAudioExtractThread;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.CircularFillableLoaders;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.FreshDownloadView;
import com.ru.admaster.FB_Google_Intertitial;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;

import net.bohush.geometricprogressview.GeometricProgressView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * The activity is its own click and seek-bar listener: onClick switches on view ids, and the three
 * SeekBar callbacks handle user seeking on sbPlayTime.
 */
public class Video_Preview_Activity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public LayoutInflater inflater;
    public View viewTheme2;
    public CircularFillableLoaders loaderView;
    public int selectedPosition;
    /**
     * Null until startVideoCreation first runs; onResume tests it before setting the progress
     * listener.
     */
    public Dialog exportDialog;
    public FrameAdapter frameAdapter;
    public DiscreteSeekBar durationSeekBar;
    public ProgressDialog progressDialog;
    public Dialog backDialog;
    public EditText editText;
    public View loaderLayout;
    public FreshDownloadView freshDownloadView;
    /**
     * Glide request manager for the preview; updatePreview replaces it with a new one whenever
     * loading a frame throws.
     */
    public RequestManager imageLoader;
    public ImageView ivBack;
    public ImageView ivDone;
    public ImageView plusButton;
    public ImageView minusButton;
    public ImageView ivAddAnother;
    public ImageView ivDelete;
    public ImageView ivFrame;
    public View ivPlayPause;
    public ImageView previewImageView;
    public LinearLayout llAddMusic;
    public LinearLayout llDuration;
    public LinearLayout llMusic;
    public LinearLayout llSubDuration;
    public LinearLayout llSubMusic;
    public LinearLayout llSubTheme;
    public LinearLayout llTheme;
    /**
     * Null until music data exists and MediaPlayer.create succeeds; the methods outside
     * prepareMediaPlayer check it for null before each use.
     */
    public MediaPlayer mediaPlayer;
    public float positionX;
    public float positionY;
    public RecyclerView rvTheme;
    public SeekBar sbPlayTime;
    public ShimmerFrameLayout shimmerLayout;
    public ImageView ivDuration;
    public ImageView ivMusic;
    public TextView okButton;
    public ImageView ivTheme;
    public TextView tvCancel;
    public TextView tvEndTime;
    public TextView tvProgress;
    public TextView tvTime;
    public TextView txtSongName;
    public String inputText;
    /** The path of the video made last, which Video_Play_Activity opens. */
    public String videoPath;
    public View viewDur1;
    public GeometricProgressView geometricProgress;
    public View viewDur2;
    public App_Application app;
    public View viewMusic1;
    /**
     * The app's current selection; its size times seconds gives the total length shown in
     * tvEndTime.
     */
    public ArrayList<ImageData> selectedImages;
    public View viewMusic2;
    public View viewTheme1;
    // Request codes handled in onActivityResult
    public final int requestPickAudio = 37;
    public final int requestPickArrange = 45;
    public final int requestPickEdit = 44;
    /**
     * Index of the next frame to show and also the play-time seek bar position; updatePreview
     * wraps it to the rendered frame count.
     */
    public int currentFrame = 0;
    /**
     * Seven durations, from 1.0 to 4.0 seconds in steps of 0.5.
     */
    public Float[] durations = {Float.valueOf(1.0f), Float.valueOf(1.5f), Float.valueOf(2.0f), Float.valueOf(2.5f), Float.valueOf(3.0f), Float.valueOf(3.5f), Float.valueOf(4.0f)};
    public boolean started = false;
    /**
     * Made with the activity on the main thread, so the ticker's posts run on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, updatePreview
     * leaves the seek bar position to the user.
     */
    public boolean isUserSeeking = false;
    /**
     * The single ticker whose posts drive preview playback; the same instance is removed and
     * posted by play, run and startVideoCreation.
     */
    public PlaybackTicker playbackTicker = new PlaybackTicker(this);
    /**
     * Copy of the selection taken just before the photo picker opens, which isImageListChanged
     * compares with the result.
     */
    public ArrayList<ImageData> lastImages = new ArrayList<>();
    /**
     * Seconds per image; the default 4 is replaced with the app's value in initData. It sets both
     * the tick delay and every time label.
     */
    public float seconds = 4.0f;
    /** The seconds shown in the custom duration dialog, as − and + last left them. */
    public float enteredSeconds;
    /** The duration seek bar's last step (6 opens the custom duration dialog). */
    public int seekValue;

    // Accessors used by the helper listeners and tasks
    public static void callPauseMusic(Video_Preview_Activity activity) {
        activity.pauseMusic();
    }

    public static View getPlayPauseView(Video_Preview_Activity activity) {
        return activity.ivPlayPause;
    }

    public static ImageView getPreviewImageView(Video_Preview_Activity activity) {
        return activity.previewImageView;
    }

    public static ImageView getMinusButton(Video_Preview_Activity activity) {
        return activity.minusButton;
    }

    public static EditText getEditText(Video_Preview_Activity activity) {
        return activity.editText;
    }

    public static ImageView getPlusButton(Video_Preview_Activity activity) {
        return activity.plusButton;
    }

    public static TextView getOkButton(Video_Preview_Activity activity) {
        return activity.okButton;
    }

    public static App_Application getApp(Video_Preview_Activity activity) {
        return activity.app;
    }

    public static DiscreteSeekBar getDurationSeekBar(Video_Preview_Activity activity) {
        return activity.durationSeekBar;
    }

    public static Dialog getExportDialog(Video_Preview_Activity activity) {
        return activity.exportDialog;
    }

    public static String getInputText(Video_Preview_Activity activity) {
        return activity.inputText;
    }

    public static Dialog getBackDialog(Video_Preview_Activity activity) {
        return activity.backDialog;
    }

    public static void callPlayMusic(Video_Preview_Activity activity) {
        activity.playMusic();
    }

    public static CircularFillableLoaders getLoaderView(Video_Preview_Activity activity) {
        return activity.loaderView;
    }

    public static TextView getProgressText(Video_Preview_Activity activity) {
        return activity.tvProgress;
    }

    public static FreshDownloadView getFreshDownloadView(Video_Preview_Activity activity) {
        return activity.freshDownloadView;
    }

    public static void callShowInterstitialAd(Video_Preview_Activity activity) {
        activity.showInterstitialAd();
    }

    public static PlaybackTicker getPlaybackTicker(Video_Preview_Activity activity) {
        return activity.playbackTicker;
    }

    public static float getSeconds(Video_Preview_Activity activity) {
        return activity.seconds;
    }

    public static Handler getHandler(Video_Preview_Activity activity) {
        return activity.handler;
    }

    public static void callUpdatePreview(Video_Preview_Activity activity) {
        activity.updatePreview();
    }

    public static MediaPlayer getMediaPlayer(Video_Preview_Activity activity) {
        return activity.mediaPlayer;
    }

    public static void callPrepareMediaPlayer(Video_Preview_Activity activity) {
        activity.prepareMediaPlayer();
    }

    public static SeekBar getPlayTimeSeekBar(Video_Preview_Activity activity) {
        return activity.sbPlayTime;
    }

    /**
     * Setters return the value given, so a caller can store it and use it in one expression.
     */
    public static ImageView setMinusButton(Video_Preview_Activity activity, ImageView view) {
        activity.minusButton = view;
        return view;
    }

    public static ImageView setPlusButton(Video_Preview_Activity activity, ImageView view) {
        activity.plusButton = view;
        return view;
    }

    public static EditText setEditText(Video_Preview_Activity activity, EditText text) {
        activity.editText = text;
        return text;
    }

    public static TextView setOkButton(Video_Preview_Activity activity, TextView text) {
        activity.okButton = text;
        return text;
    }

    public static String setInputText(Video_Preview_Activity activity, String text) {
        activity.inputText = text;
        return text;
    }

    public static float setSeconds(Video_Preview_Activity activity, float value) {
        activity.seconds = value;
        return value;
    }

    public static String getVideoPath(Video_Preview_Activity activity) {
        return activity.videoPath;
    }

    public static String setVideoPath(Video_Preview_Activity activity, String path) {
        activity.videoPath = path;
        return path;
    }

    // Advances the preview one frame per tick until paused
    public class PlaybackTicker implements Runnable {

        public ArrayList<ImageData> images = new ArrayList<>();

        /**
         * When true, run stops posting, so the tick chain ends after the tick in progress.
         */
        public boolean paused = false;

        public final Video_Preview_Activity activity;

        public PlaybackTicker(Video_Preview_Activity activity) {
            this.activity = activity;
        }

        public boolean isPaused() {
            return this.paused;
        }

        /**
         * Music is paused, not stopped, so its position is kept for play; the play/pause view
         * fades in to show the play control.
         */
        public void pause() {
            this.paused = true;
            Video_Preview_Activity.callPauseMusic(this.activity);
            Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(500L);
            alphaAnimation.setFillAfter(true);
            Video_Preview_Activity.getPlayPauseView(this.activity).startAnimation(alphaAnimation);
            alphaAnimation.setAnimationListener(new FadeInListener(this));
        }

        /**
         * Music starts here only if the loader is already gone; see playMusic.
         */
        public void play() {
            this.paused = false;
            Video_Preview_Activity.callPlayMusic(this.activity);
            // A tick still queued from before is dropped, so only one chain of ticks runs.
            Video_Preview_Activity.getHandler(this.activity).removeCallbacks(this);
            // The delay is seconds × 50 ms, rounded: 4 seconds gives 200 ms, 1.5 gives 75 ms.
            Video_Preview_Activity.getHandler(this.activity)
                    .postDelayed(Video_Preview_Activity.getPlaybackTicker(this.activity), Math.round(Video_Preview_Activity.getSeconds(this.activity) * 50.0f));
            // The view fades out to 0, and fillAfter keeps it hidden while playing.
            Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(500L);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setAnimationListener(new FadeOutListener(this));
            Video_Preview_Activity.getPlayPauseView(this.activity).startAnimation(alphaAnimation);
        }

        /**
         * Leaves playback paused at frame 0. The stopped player cannot be started again without a
         * new prepare, so prepareMediaPlayer replaces it when music data exists.
         */
        public void reset() {
            pause();
            this.activity.currentFrame = 0;
            if (Video_Preview_Activity.getMediaPlayer(this.activity) != null) {
                Video_Preview_Activity.getMediaPlayer(this.activity).stop();
            }
            Video_Preview_Activity.callPrepareMediaPlayer(this.activity);
            Video_Preview_Activity.getPlayTimeSeekBar(this.activity).setProgress(this.activity.currentFrame);
        }

        @Override
        public void run() {
            Video_Preview_Activity.callUpdatePreview(this.activity);
            if (!this.paused) {
                Video_Preview_Activity.getHandler(this.activity)
                        .postDelayed(Video_Preview_Activity.getPlaybackTicker(this.activity), Math.round(Video_Preview_Activity.getSeconds(this.activity) * 50.0f));
            }
        }
    }

    /**
     * Does nothing when there is no player or it is not playing.
     */
    public final void pauseMusic() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
    }

    public final void playMusic() {
        // Music is held back while the loader shows; updatePreview starts it
        // once the first frame hides the loader.
        if (this.loaderLayout.getVisibility() != View.VISIBLE) {
            if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.start();
            }
        }
    }

    public final void prepareMediaPlayer() {
        try {
            // When getMusicData gives null, nothing changes and any current player is kept.
            MediaEntry mediaEntry = this.app.getMusicData();
            if (mediaEntry != null) {
                // MediaPlayer.create returns null when it fails. setLooping then throws a
                // NullPointerException, which the outer catch swallows, and mediaPlayer stays
                // null. The player made before is released first.
                if (this.mediaPlayer != null) {
                    this.mediaPlayer.release();
                }
                this.mediaPlayer = MediaPlayer.create(this, Uri.parse(mediaEntry.path));
                this.mediaPlayer.setLooping(true);
                try {
                    this.mediaPlayer.prepare();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (NullPointerException ignored) {
        }
    }

    public final void seekMediaPlayer() {
        if (this.mediaPlayer != null) {
            try {
                // The frame maps to a music position of currentFrame / 30 × seconds × 1000 ms,
                // wrapped by the track length because the music loops: frame 45 at 2 seconds is
                // 3000 ms, and with a 2500 ms track it seeks to 500 ms. A zero duration makes %
                // throw ArithmeticException, and the seek is skipped.
                this.mediaPlayer.seekTo((int) (this.currentFrame / 30.0f * this.seconds * 1000.0f) % this.mediaPlayer.getDuration());
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (ArithmeticException ignored) {
            }
        }
    }

    /**
     * With music already chosen, playback starts here; otherwise TempAudioExtractThread is
     * started. initData calls play again after this, and the removeCallbacks in play keeps that
     * from starting a second tick chain.
     */
    public void loadAudio() {
        if (App_Application.musicSelected) {
            this.playbackTicker.play();
        } else {
            new TempAudioExtractThread(this).start();
        }
    }

    public final void setThemeAdapter() {
        this.frameAdapter = new FrameAdapter(this);
        new LinearLayoutManager(this, 0, false);
        // Span count 1 with orientation 0 (horizontal) lays the themes out in a single scrolling
        // row.
        this.rvTheme.setLayoutManager(new GridLayoutManager(this, 1, 0, false));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, 0, false);
        this.rvTheme.setItemAnimator(new DefaultItemAnimator());
        this.rvTheme.setLayoutManager(gridLayoutManager);
        this.rvTheme.setItemAnimator(new DefaultItemAnimator());
        this.rvTheme.setAdapter(this.frameAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode != requestPickAudio) {
                if (requestCode != requestPickEdit) {
                    if (requestCode != requestPickArrange) {
                        return;
                    }
                    // Arrange result: playback is reset, and a new render is requested only when
                    // the last run completed or the service is no longer running.
                    this.playbackTicker.reset();
                    if (Image_CreatorService.isImageComplete || !App_Application.isServiceRunning(this.app, Image_CreatorService.class)) {
                        App_Application.imageListChanged = false;
                        // frameImages is emptied before the restart, so the preview shows only
                        // frames of the new run and waits until they arrive.
                        App_Application.frameImages.clear();
                        App_Application.maxFrameCount = Integer.MAX_VALUE;
                        Intent intent = new Intent(getApplicationContext(), Image_CreatorService.class);
                        intent.putExtra("selected_theme", this.app.getSelectedTheme(getApplicationContext()));
                        startService(intent);
                    }
                    this.currentFrame = 0;
                    this.sbPlayTime.setProgress(this.currentFrame);
                    this.selectedImages = this.app.getSelectedImages();
                    // For example, 5 images at 2.5 seconds give 12 s, shown as 00:12, and a
                    // seek-bar maximum of 150.
                    int total = (int) (this.selectedImages.size() * this.seconds);
                    this.sbPlayTime.setMax(this.app.getSelectedImages().size() * 30);
                    this.tvEndTime.setText(String.format("%02d:%02d", total / 60, total % 60));
                    return;
                }
                // Edit result with a changed list: the service is stopped, playback reset, and
                // ServiceStarterTask runs one second later on the seek bar's message queue.
                if (isImageListChanged()) {
                    stopService(new Intent(getApplicationContext(), Image_CreatorService.class));
                    this.playbackTicker.reset();
                    this.sbPlayTime.postDelayed(new ServiceStarterTask(this), 1000L);
                    int total = (int) (this.selectedImages.size() * this.seconds);
                    this.selectedImages = this.app.getSelectedImages();
                    this.sbPlayTime.setMax(this.app.getSelectedImages().size() * 30);
                    this.tvEndTime.setText(String.format("%02d:%02d", total / 60, total % 60));
                    return;
                }
                // Unchanged list: rendering restarts only if the last run completed; otherwise the
                // running service goes on as it is.
                if (Image_CreatorService.isImageComplete) {
                    App_Application.imageListChanged = false;
                    App_Application.frameImages.clear();
                    App_Application.maxFrameCount = Integer.MAX_VALUE;
                    Intent intent = new Intent(getApplicationContext(), Image_CreatorService.class);
                    intent.putExtra("selected_theme", this.app.getSelectedTheme(getApplicationContext()));
                    startService(intent);
                    this.currentFrame = 0;
                    this.sbPlayTime.setProgress(0);
                }
                int total = (int) (this.selectedImages.size() * this.seconds);
                this.selectedImages = this.app.getSelectedImages();
                this.sbPlayTime.setMax(this.app.getSelectedImages().size() * 30);
                this.tvEndTime.setText(String.format("%02d:%02d", total / 60, total % 60));
                return;
            }
            // Audio result: the song name from the app's music data is shown, the add-another and
            // delete icons appear, and a new player is made for the track.
            App_Application.musicSelected = true;
            this.currentFrame = 0;
            this.txtSongName.setText("");
            this.txtSongName.setText(this.app.getMusicData().name);
            this.ivAddAnother.setVisibility(View.VISIBLE);
            this.ivDelete.setVisibility(View.VISIBLE);
            prepareMediaPlayer();
        }
    }

    @Override
    public void onBackPressed() {
        this.backDialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar);
        // FEATURE_NO_TITLE must come before setContentView.
        this.backDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.backDialog.setCancelable(false);
        this.backDialog.setCanceledOnTouchOutside(false);
        this.backDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.backDialog.setContentView(R.layout.back_dialog);
        TextView textView = (TextView) this.backDialog.findViewById(R.id.btn_yes);
        TextView textView2 = (TextView) this.backDialog.findViewById(R.id.btn_no);
        textView.setOnClickListener(new IntertitialShowClick(this));
        textView2.setOnClickListener(new DismissClick(this));
        this.backDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icBack:
                onBackPressed();
                return;
            case R.id.icDone:
                startVideoCreation();
                return;
            case R.id.icPhotos:
                // The picker edits the selection; onActivityResult compares it with this copy.
                this.lastImages = new ArrayList<>(this.app.getSelectedImages());
                startActivityForResult(new Intent(this, Image_Selection_Activity.class).putExtra("from_preview", true), this.requestPickEdit);
                return;
            case R.id.ivAddAnother:
                // The loader is hidden before the music picker flow starts.
                this.loaderLayout.setVisibility(View.GONE);
                addMusic();
                return;
            // Removing music pauses playback, restores the hint text and hides both icons before
            // TempAudioCopier is started.
            case R.id.ivDelete:
                this.playbackTicker.pause();
                this.txtSongName.setText("");
                this.txtSongName.setText(getResources().getString(R.string.tap_to_music));
                this.ivAddAnother.setVisibility(View.GONE);
                this.ivDelete.setVisibility(View.GONE);
                new TempAudioCopier(this).start();
                return;
            case R.id.llAddMusic:
                this.loaderLayout.setVisibility(View.GONE);
                addMusic();
                return;
            // Each tab press clears the highlight on all three tabs, highlights this one, and
            // opens its panel if it is not already open; a second press leaves the panel open.
            case R.id.llDuration:
                resetTabs();
                this.ivDuration.setImageResource(R.drawable.ic_duration_press);
                this.viewDur1.setVisibility(View.VISIBLE);
                this.viewDur2.setVisibility(View.GONE);
                if (this.llSubDuration.getVisibility() != View.VISIBLE) {
                    hideSubMenus();
                    this.llSubDuration.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case R.id.llMusic:
                resetTabs();
                this.ivMusic.setImageResource(R.drawable.ic_music_press);
                this.viewMusic1.setVisibility(View.VISIBLE);
                this.viewMusic2.setVisibility(View.GONE);
                if (this.llSubMusic.getVisibility() != View.VISIBLE) {
                    hideSubMenus();
                    this.llSubMusic.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case R.id.llTheme:
                resetTabs();
                this.ivTheme.setImageResource(R.drawable.ic_theme_press);
                this.viewTheme1.setVisibility(View.VISIBLE);
                this.viewTheme2.setVisibility(View.GONE);
                if (this.llSubTheme.getVisibility() != View.VISIBLE) {
                    hideSubMenus();
                    this.llSubTheme.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            // Tapping the preview toggles between play and pause.
            case R.id.video_clicker:
                if (this.playbackTicker.isPaused()) {
                    this.playbackTicker.play();
                    return;
                } else {
                    this.playbackTicker.pause();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_preview);
        this.progressDialog = new ProgressDialog(this);
        RelativeLayout googleBanner = (RelativeLayout) findViewById(R.id.google_banner);
        AdBannerHelper.loadFacebookBanner(this, (LinearLayout) findViewById(R.id.fb_banner), googleBanner);
        this.app = App_Application.getInstance();
        App_Application.frameImages.clear();
        App_Application.imageListChanged = false;
        Intent intent = new Intent(getApplicationContext(), Image_CreatorService.class);
        intent.putExtra("selected_theme", this.app.getSelectedTheme(getApplicationContext()));
        startService(intent);
        // Keeps the screen awake while this activity is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        bindViews();
        initData();
        this.selectedPosition = -1;
        setListeners();
        for (int index = 0; index < this.selectedImages.size(); index++) {
            Log.i("jj", "onCreate: " + this.selectedImages.get(index).imagePath);
        }
        AppHelper.state = 1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_selection, menu);
        menu.removeItem(R.id.menu_clear);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(parent, name, context, attributeSet);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attributeSet) {
        return super.onCreateView(name, context, attributeSet);
    }

    @Override
    public void onDestroy() {
        // An export dialog still showing when the activity is destroyed is dismissed, so its
        // window is not leaked, and the music player is released.
        super.onDestroy();
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
        if (this.exportDialog != null && this.exportDialog.isShowing()) {
            this.exportDialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
        } else if (itemId == R.id.menu_done) {
            startVideoCreation();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.playbackTicker.pause();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        this.currentFrame = progress;
        if (this.isUserSeeking) {
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            updatePreview();
            seekMediaPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.exportDialog == null || this.exportDialog.isShowing()) {
            this.app.setOnProgressListener(new PreviewProgressListener(this));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.isUserSeeking = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.exportDialog != null && !this.exportDialog.isShowing()) {
            Log.i("jj", "onStop: vp");
            this.app.setOnProgressListener(null);
        } else {
            Log.i("jj", "onStop: vp");
            this.app.setOnProgressListener(null);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.isUserSeeking = false;
    }

    /**
     * Starts loading the ad, then runs PlayLaunchTimerTask every 5 ms on the Timer's own thread,
     * with the timer handed to the task.
     */
    public final void showInterstitialAd() {
        FB_Google_Intertitial.loadInterstitial(this);
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new PlayLaunchTimerTask(this, timer), 0L, 5L);
    }

    /**
     * Puts all three tabs in their unselected look; callers then highlight one.
     */
    public final void resetTabs() {
        this.ivMusic.setImageResource(R.drawable.ic_music);
        this.ivDuration.setImageResource(R.drawable.ic_duration);
        this.ivTheme.setImageResource(R.drawable.ic_theme);
        this.viewMusic1.setVisibility(View.GONE);
        this.viewDur1.setVisibility(View.GONE);
        this.viewTheme1.setVisibility(View.GONE);
        this.viewMusic2.setVisibility(View.VISIBLE);
        this.viewDur2.setVisibility(View.VISIBLE);
        this.viewTheme2.setVisibility(View.VISIBLE);
    }

    /**
     * -1 means no frame overlay, so the image is cleared; any other value is used as a drawable
     * resource id. Either way the value is stored in the app, where getFrame reads it.
     */
    public void setFrame(int frame) {
        if (frame == -1) {
            this.ivFrame.setImageDrawable(null);
        } else {
            this.ivFrame.setImageResource(frame);
        }
        this.app.setFrame(frame);
    }

    /**
     * icPhotos and video_clicker are looked up here because no field holds them.
     */
    public final void setListeners() {
        this.ivBack.setOnClickListener(this);
        this.ivDone.setOnClickListener(this);
        findViewById(R.id.icPhotos).setOnClickListener(this);
        findViewById(R.id.video_clicker).setOnClickListener(this);
        this.sbPlayTime.setOnSeekBarChangeListener(this);
        this.llAddMusic.setOnClickListener(this);
        this.ivAddAnother.setOnClickListener(this);
        this.ivDelete.setOnClickListener(this);
        this.llTheme.setOnClickListener(this);
        this.llDuration.setOnClickListener(this);
        this.llMusic.setOnClickListener(this);
    }

    /**
     * Ends with the Theme tab selected and its panel the only one shown.
     */
    public final void bindViews() {
        this.ivBack = (ImageView) findViewById(R.id.icBack);
        this.ivDone = (ImageView) findViewById(R.id.icDone);
        this.loaderLayout = findViewById(R.id.flLoader);
        this.previewImageView = (ImageView) findViewById(R.id.previewImageView1);
        this.ivFrame = (ImageView) findViewById(R.id.ivFrame);
        this.sbPlayTime = (SeekBar) findViewById(R.id.sbPlayTime);
        this.tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        this.tvTime = (TextView) findViewById(R.id.tvTime);
        this.ivPlayPause = findViewById(R.id.ivPlayPause);
        this.rvTheme = (RecyclerView) findViewById(R.id.rvTheme);
        this.durationSeekBar = (DiscreteSeekBar) findViewById(R.id.durSeekBar);
        this.llTheme = (LinearLayout) findViewById(R.id.llTheme);
        this.llDuration = (LinearLayout) findViewById(R.id.llDuration);
        this.llMusic = (LinearLayout) findViewById(R.id.llMusic);
        this.llSubTheme = (LinearLayout) findViewById(R.id.llSubTheme);
        this.llSubDuration = (LinearLayout) findViewById(R.id.llSubDuration);
        this.llSubMusic = (LinearLayout) findViewById(R.id.llSubMusic);
        this.ivTheme = (ImageView) findViewById(R.id.textTheme);
        this.ivDuration = (ImageView) findViewById(R.id.textDur);
        this.ivMusic = (ImageView) findViewById(R.id.textMusic);
        this.viewTheme1 = findViewById(R.id.viewTheme1);
        this.viewTheme2 = findViewById(R.id.viewTheme2);
        this.viewDur1 = findViewById(R.id.viewDur1);
        this.viewDur2 = findViewById(R.id.viewDur2);
        this.viewMusic1 = findViewById(R.id.viewMusic1);
        this.viewMusic2 = findViewById(R.id.viewMusic2);
        this.llAddMusic = (LinearLayout) findViewById(R.id.llAddMusic);
        this.txtSongName = (TextView) findViewById(R.id.txtSongName);
        this.ivAddAnother = (ImageView) findViewById(R.id.ivAddAnother);
        this.ivDelete = (ImageView) findViewById(R.id.ivDelete);
        resetTabs();
        this.ivTheme.setImageResource(R.drawable.ic_theme_press);
        this.viewTheme1.setVisibility(View.VISIBLE);
        this.viewTheme2.setVisibility(View.GONE);
        hideSubMenus();
        this.llSubTheme.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the frame at currentFrame, then advances it by one and refreshes the seek bar and both
     * time labels.
     */
    public final synchronized void updatePreview() {
        try {
            // Reaching the seek-bar maximum (30 per image) ends playback: reset pauses it and
            // returns to frame 0.
            if (this.currentFrame >= this.sbPlayTime.getMax()) {
                this.currentFrame = 0;
                this.playbackTicker.reset();
            } else {
                // The first frame past 0 hides the loader and starts any music that playMusic held
                // back.
                if (this.currentFrame > 0 && this.loaderLayout.getVisibility() == View.VISIBLE) {
                    this.loaderLayout.setVisibility(View.GONE);
                    if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.start();
                    }
                }
                // Secondary progress marks how many frames have been rendered so far.
                this.sbPlayTime.setSecondaryProgress(App_Application.frameImages.size());
                // Wrapping by the rendered count keeps the index in range: 25 with 20 frames gives
                // 5. With no frames yet, % by zero throws, the catch below handles it, and run
                // keeps posting ticks until frames exist.
                this.currentFrame %= App_Application.frameImages.size();
                BitmapTypeRequest<String> request = this.imageLoader.load(App_Application.frameImages.get(this.currentFrame)).asBitmap();
                // The signature holds the current time, so each request gets a new cache key and
                // an earlier bitmap for the same path is not reused.
                request.signature(new MediaStoreSignature("image/*", System.currentTimeMillis(), 0));
                request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                request.into(new PreviewBitmapTarget(this));
                this.currentFrame++;
                if (!this.isUserSeeking) {
                    this.sbPlayTime.setProgress(this.currentFrame);
                }
                // Elapsed time: frame 75 at 2 seconds is 5 s, shown as 00:05.
                int elapsed = (int) (this.currentFrame / 30.0f * this.seconds);
                int minutes = elapsed / 60;
                int secs = elapsed % 60;
                this.tvTime.setText(String.format("%02d:%02d", minutes, secs));
                // Total length: 12 images at 2.5 seconds give 30 s, shown as 00:30.
                int size = (int) (this.selectedImages.size() * this.seconds);
                this.tvEndTime.setText(String.format("%02d:%02d", size / 60, size % 60));
            }
        } catch (Exception ignored) {
            // Any failure above skips this frame and makes a fresh Glide request manager for the
            // next call.
            this.imageLoader = Glide.with(this);
        }
    }

    public int getFrame() {
        return this.app.getFrame();
    }

    public final void initData() {
        // seconds is read from the app before anything below derives from it.
        this.seconds = this.app.getSecond();
        this.inflater = LayoutInflater.from(this);
        this.imageLoader = Glide.with(this);
        this.app = App_Application.getInstance();
        this.selectedImages = this.app.getSelectedImages();
        // 30 seek steps per image: 4 images give a maximum of 120.
        this.sbPlayTime.setMax(this.selectedImages.size() * 30);
        int total = (int) (this.selectedImages.size() * this.seconds);
        this.tvEndTime.setText(String.format("%02d:%02d", total / 60, total % 60));
        setThemeAdapter();
        try {
            // The first selected image shows at once; an empty selection throws
            // IndexOutOfBoundsException, which is ignored, and the preview stays blank.
            this.imageLoader.load(this.app.getSelectedImages().get(0).imagePath).into(this.previewImageView);
        } catch (IndexOutOfBoundsException ignored) {
        }
        loadAudio();
        this.playbackTicker.play();
        // The cast drops fractions, so 2.5 seconds puts the bar at 2. The listener is added only
        // afterwards, so it does not receive this initial value.
        this.durationSeekBar.setProgress((int) this.seconds);
        this.durationSeekBar.setOnProgressChangeListener(new DurationSeekBarListener(this));
    }

    /**
     * Reports a change when the list shrank or when any path at an index of the old list now
     * differs, and records it in App_Application.imageListChanged. Appending keeps the old prefix
     * and gives false: [a,b] to [a,b,c] counts as unchanged, while [a,b] to [b,a] counts as
     * changed.
     */
    public final boolean isImageListChanged() {
        if (this.lastImages.size() > this.app.getSelectedImages().size()) {
            App_Application.imageListChanged = true;
            return true;
        }
        for (int index = 0; index < this.lastImages.size(); index++) {
            if (!this.lastImages.get(index).imagePath.equals(this.app.getSelectedImages().get(index).imagePath)) {
                App_Application.imageListChanged = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Hides all three panels; the tab handlers then show one of them.
     */
    public final void hideSubMenus() {
        this.llSubTheme.setVisibility(View.GONE);
        this.llSubDuration.setVisibility(View.GONE);
        this.llSubMusic.setVisibility(View.GONE);
    }

    /**
     * Ends preview playback by removing the pending tick and stopping the music, then starts
     * create_VideoService and shows an export dialog that back and outside touches cannot cancel;
     * from here, tvCancel with CancelExportClickListener is the only control wired on it.
     */
    public final void startVideoCreation() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.handler.removeCallbacks(this.playbackTicker);
        startService(new Intent(this, create_VideoService.class));
        this.exportDialog = new Dialog(this, android.R.style.Theme_Translucent);
        this.exportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.exportDialog.setCancelable(false);
        this.exportDialog.setCanceledOnTouchOutside(false);
        this.exportDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.exportDialog.setContentView(R.layout.custom_dialog);
        AdDisplayHelper.loadNativeAd(this, (FrameLayout) this.exportDialog.findViewById(R.id.frame), (NativeAdLayout) this.exportDialog.findViewById(R.id.nativeAd));
        // getLoaderView, getProgressText and getFreshDownloadView return null until this method
        // has run.
        this.geometricProgress = (GeometricProgressView) this.exportDialog.findViewById(R.id.animation11);
        this.freshDownloadView = (FreshDownloadView) this.exportDialog.findViewById(R.id.freshDownloadView1);
        this.loaderView = (CircularFillableLoaders) this.exportDialog.findViewById(R.id.circularProgress);
        this.loaderView.setWaveColor(getResources().getColor(R.color.blue));
        this.tvProgress = (TextView) this.exportDialog.findViewById(R.id.tvProgress);
        this.tvCancel = (TextView) this.exportDialog.findViewById(R.id.tvCancel);
        this.tvCancel.setOnClickListener(new CancelExportClickListener(this));
        this.shimmerLayout = (ShimmerFrameLayout) this.exportDialog.findViewById(R.id.shimmer_view_container);
        this.shimmerLayout.startShimmer();
        this.exportDialog.show();
    }

    /**
     * Same pattern as showInterstitialAd, with SongEditLaunchTimerTask as the repeating task.
     */
    public final void addMusic() {
        FB_Google_Intertitial.loadInterstitial(this);
        Timer timer = new Timer();
        timer.scheduleAtFixedRate(new SongEditLaunchTimerTask(this, timer), 0L, 5L);
    }
}
