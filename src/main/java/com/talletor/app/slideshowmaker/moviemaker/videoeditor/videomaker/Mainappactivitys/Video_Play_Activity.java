/*
 * Plays one video file, whose path arrives in the intent's EXTRA_TEXT extra, and offers buttons to
 * share it or leave. onCreate wires the share and home buttons, then runs bindViews, setupVideo
 * and setupListeners in that order, since the later two use the views the first one finds.
 * MyVideoView reports play and pause through onVideoPlay and onVideoPause, which fade the
 * play/pause image. They also start or cancel progressRunnable, posted on a Handler about every
 * 100 ms. Seek-bar drags, onPause and onDestroy also cancel or pause. Static getters and setters
 * expose the playback state and views to code outside the class.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.ads.AdDisplayHelper;
import app.listeners.VideoCompletionListener;
import app.listeners.VideoExitTimerTask;
import app.listeners.VideoHideAnimationListener;
import app.listeners.VideoPreparedListener;
import app.listeners.VideoProgressUpdater;
import app.listeners.VideoShowAnimationListener;
import app.ui.ToolbarStyler;

import com.facebook.ads.NativeAdLayout;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Main_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.view.MyVideoView;
import com.ru.admaster.FB_Google_Intertitial;

import java.io.File;
import java.util.Timer;

public class Video_Play_Activity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MyVideoView.OnPlayPauseListner {
    /**
     * Cleared when playback is started from a click. It can also be set through setCompleted.
     */
    public boolean completed;
    /**
     * Position in milliseconds, taken from the seek bar's percentage in onStopTrackingTouch.
     */
    public int currentPosition;
    public String videoPath;
    public MyVideoView videoView;
    public TextView currentTimeView;
    public TextView totalTimeView;
    public SeekBar videoSeekBar;
    /**
     * A no-argument Handler binds to the thread that builds the activity, so posted updates run on
     * that thread's looper.
     */
    public Handler handler = new Handler();
    /**
     * A single instance is reused, so removeCallbacks can cancel any earlier post of it.
     */
    public Runnable progressRunnable = new VideoProgressUpdater(Video_Play_Activity.this);
    public ImageView playPauseImage;
    public Long lastProgress = Long.valueOf(0);
    public File videoFile;
    public Button whatsAppButton;
    public Button facebookButton;
    public Button instagramButton;
    public Button shareButton;
    public Button homeButton;
    public Uri shareUri;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_play);
        Log.i("jj", "onCreate: "+ App_Application.debugInfo);
        // A missing extra gives null, and new File(null) then throws NullPointerException.
        this.videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        new File(this.videoPath).exists();
        AdDisplayHelper.showAds(this, (FrameLayout) findViewById(R.id.frame), (NativeAdLayout) findViewById(R.id.nativeAd));

        whatsAppButton = (Button) findViewById(R.id.imgWhatsApp);
        facebookButton = (Button) findViewById(R.id.imgFacebook);
        instagramButton = (Button)findViewById(R.id.imgInstagram);

        shareButton= (Button)findViewById(R.id.imgShare);
        homeButton=(Button) findViewById(R.id.imgHome);

        whatsAppButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        instagramButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);

        // This order matters: setupVideo and setupListeners both use videoView, which bindViews
        // looks up.
        bindViews();
        setupVideo();
        setupListeners();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item opens Main_Activity and closes this screen. Other items go straight to the
        // superclass.
        if (item.getItemId() == R.id.menu_home) {
            startActivity(new Intent(this, Main_Activity.class));
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void bindViews() {
        this.videoView = (MyVideoView) findViewById(R.id.videoView);
        this.currentTimeView = (TextView) findViewById(R.id.tvDuration1);
        this.totalTimeView = (TextView) findViewById(R.id.tvDuration);
        this.playPauseImage = (ImageView) findViewById(R.id.ivPlayPause);
        this.videoSeekBar = (SeekBar) findViewById(R.id.sbVideo);
    }


    /**
     * Reads the path from the intent again, keeps it as a File for sharing, hands it to the player
     * and sets the toolbar title.
     */
    public final void setupVideo() {
        this.videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        this.videoFile = new File(this.videoPath);
        this.videoView.setVideoPath(this.videoPath);
        TextView textView = (TextView) findViewById(R.id.toolbar_title);
        textView.setText("SHARE");
        ToolbarStyler.apply(this, textView);
    }

    public final void setupListeners() {
        this.videoView.setOnPlayPauseListner(this);
        this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        findViewById(R.id.list_item_video_clicker).setOnClickListener(this);
        this.videoView.setOnClickListener(this);
        this.playPauseImage.setOnClickListener(this);
        this.videoSeekBar.setOnSeekBarChangeListener(this);
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

    
    public void onClick(View view) {
        switch (view.getId()) {
            // Each app-specific button shares only if its package is installed. Otherwise it shows
            // a toast and sends nothing.
            case R.id.imgFacebook:
                if (isAppInstalled("com.facebook.katana"))
                    shareToApp("com.facebook.katana");
                else
                    Toast.makeText(getApplicationContext(), "Facebook is not installed...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imgHome:

                // Shows an interstitial, then starts a Timer that runs VideoExitTimerTask at once
                // and then every 5 ms. The task receives both the activity and the timer. Timer
                // tasks run on the timer's own background thread, not the UI thread.
                FB_Google_Intertitial.showInterstitial(this);
                Timer timer =new Timer();
                timer.scheduleAtFixedRate(new VideoExitTimerTask(this,timer),0,5);
                break;
            case R.id.imgInstagram:
                if (isAppInstalled("com.instagram.android"))
                    shareToApp("com.instagram.android");
                else
                    Toast.makeText(getApplicationContext(), "Instagram is not installed...", Toast.LENGTH_SHORT).show();

                break;
            case R.id.imgShare:
                shareVideo();
                break;
            case R.id.imgWhatsApp:

                if (isAppInstalled("com.whatsapp"))
                    shareToApp("com.whatsapp");
                else
                    Toast.makeText(getApplicationContext(), "Whatsapp is not installed...", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ivPlayPause:
            case R.id.list_item_video_clicker:
            case R.id.videoView:
                // completed is cleared only when playback starts. Pausing leaves its value unchanged.
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                    completed = false;
                }
                break;
        }
    }
    /**
     * Sends the video through the system chooser with no fixed target. Any exception, including
     * one from getUriForFile, ends in a toast.
     */
    public final void shareVideo() {
        try {
            Intent share = new Intent();
            // Above API 21 a FileProvider content URI is used. Its authority, package name plus
            // ".fileprovider", must match a provider declared in the manifest. getUriForFile
            // throws for files outside that provider's paths, and any failure here is shown in a
            // toast.
            if (Build.VERSION.SDK_INT > 21) {
                shareUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", videoFile);
            } else {
                shareUri = Uri.fromFile(videoFile);
            }
            share.setAction(Intent.ACTION_SEND);
            share.setType("video/*");
            share.putExtra(Intent.EXTRA_STREAM, shareUri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(share, "Share video using");
            startActivity(chooser);
        } catch (Exception e) {
            Toast.makeText(this, "Unable to share the video", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares straight to one package. The file must exist, or a toast asks the user to download it
     * first. setPackage limits delivery to that app, and a failed start, such as no matching
     * activity, is caught and shown as a toast. A caption is sent in EXTRA_TEXT next to the video
     * stream.
     */
    public void shareToApp(String pkg) {
        if (videoFile.exists()) {
            Uri uri = null;
            // The test is strict. API 22 and up gets a FileProvider content URI, and API 21 or
            // lower gets a plain file URI. Both paths grant read permission on the URI.
            if (Build.VERSION.SDK_INT > 21) {
                uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", videoFile);
            } else {
                uri = Uri.fromFile(videoFile);
            }


            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setPackage(pkg);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "FillArt Effect By : https://play.google.com/store/apps/details?id=" + getPackageName());

            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("video/*");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(shareIntent);
                return;
            } catch (Exception e) {
                Toast.makeText(this, "Sharing App Not Installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "Please Download Video first...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * getPackageInfo throws when the package is absent, which maps to false. Any other exception
     * also gives false.
     */
    public final boolean isAppInstalled(String str) {
        try {
            getPackageManager().getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Playback stops and the pending progress update is removed before the activity is torn down,
     * so no queued update runs after destroy.
     */
    public void onDestroy() {
        this.videoView.stopPlayback();
        this.handler.removeCallbacks(this.progressRunnable);
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground, and does not resume on its
        // own.
        this.videoView.pause();
    }

    
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * No queued progress update runs while the user drags the thumb.
     */
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.handler.removeCallbacks(this.progressRunnable);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
       this. handler.removeCallbacks(this.progressRunnable);
       // Example: progress 50 on a 95,500 ms video gives 47,000 ms, as traced in
       // percentToPosition.
       this. currentPosition = percentToPosition(seekBar.getProgress(), this.videoView.getDuration());
        this.videoView.seekTo(seekBar.getProgress());
        // Updates restart only while playing. A paused video stays idle until onVideoPlay
        // schedules them again.
        if (this.videoView.isPlaying()) {
            scheduleProgressUpdate();
        }
    }

    public void onVideoPause() {
        if (this.handler != null && this.progressRunnable != null) {
            this.handler.removeCallbacks(this.progressRunnable);
        }
        // Fades the play/pause image from invisible to fully visible over 500 ms. Fill-after keeps
        // it at the end state.
        AlphaAnimation FadeIn = new AlphaAnimation(0.0f, 1.0f);
        FadeIn.setDuration(500);
        FadeIn.setFillAfter(true);
        this.playPauseImage.startAnimation(FadeIn);
        FadeIn.setAnimationListener(new VideoShowAnimationListener(this));
    }

    /**
     * The runnable is removed before it is posted, so repeated calls leave at most one pending
     * update instead of stacking them.
     */
    public void scheduleProgressUpdate() {
        try {
            this.handler.removeCallbacks(this.progressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.handler.postDelayed(this.progressRunnable, 100L);
    }

    public void onVideoPlay() {
        scheduleProgressUpdate();
        // The opposite of the pause fade: the image fades to invisible over 500 ms and stays that
        // way.
        Animation FadeOut = new AlphaAnimation(1.0f, 0.0f);
        FadeOut.setDuration(500);
        FadeOut.setFillAfter(true);
        this.playPauseImage.startAnimation(FadeOut);
        FadeOut.setAnimationListener(new VideoHideAnimationListener(this));
    }

    /**
     * Duration is cut to whole seconds before scaling, and the result is cut to whole seconds
     * again, then returned in milliseconds. Example: 50 percent of 95,500 ms uses 95 s, gives
     * 47.5, then 47, then 47,000. At 100 percent it gives 95,000, not 95,500. A duration under
     * 1000, including a negative one, gives 0.
     */
    public int percentToPosition(int percent, int duration) {
        return ((int) ((((double) percent) / 100.0d) * ((double) (duration / 1000)))) * 1000;
    }



    /**
     * Each static setter returns the value it stored.
     */
    public static boolean setCompleted(Video_Play_Activity x,boolean b) {
        x.completed=b;
        return b;
    }

    public static boolean isCompleted(Video_Play_Activity x) {
        return x.completed;
    }

    public static int setCurrentPosition(Video_Play_Activity x,int c) {
        x.currentPosition=c;
        return c;
    }

    public static int getCurrentPosition(Video_Play_Activity x) {
        return x.currentPosition;
    }


    public static MyVideoView getVideoView(Video_Play_Activity x) {
        return x.videoView;
    }

    public static Long setLastProgress(Video_Play_Activity x,Long l) {
        x.lastProgress=l;
        return l;
    }

    public static Long getLastProgress(Video_Play_Activity x) {
        return x.lastProgress;
    }

    public static TextView getCurrentTimeView(Video_Play_Activity x) {
        return x.currentTimeView;
    }


    public static TextView getTotalTimeView(Video_Play_Activity x) {
        return x.totalTimeView;
    }

    public static SeekBar getVideoSeekBar(Video_Play_Activity x) {
        return x.videoSeekBar;
    }

    public static Handler getHandler(Video_Play_Activity x) {
        return x.handler;
    }

    public static Runnable getProgressRunnable(Video_Play_Activity x) {
        return x.progressRunnable;
    }
    public static ImageView getPlayPauseImage(Video_Play_Activity x) {
        return x.playPauseImage;
    }

}
