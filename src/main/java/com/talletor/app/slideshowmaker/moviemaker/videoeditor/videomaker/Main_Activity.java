/*
 * Home screen of the app: onCreate stores the display size in static AppHelper fields, binds the
 * five image buttons to their listener classes and builds a full-screen exit dialog with its own
 * ad container. It then calls init, which shows or requests an ad and resets the shared project
 * state held by the App_Application singleton. That reset empties leftover temp folders and output
 * files under AppDirs.dir. Pressing back opens the exit dialog instead of closing the screen, and
 * openStore sends the user to this package's store page when a connection is available.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.ads.AdLoader;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.resource.SongResource;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.util.storage.AppDirs;
import com.ru.admaster.AdBannerLoader;
import com.ru.admaster.ExitAdLoader;
import com.ru.admaster.AppRater;
import app.ads.UpdateChecker;

import com.facebook.ads.NativeAdLayout;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper.App_Application;

import java.io.File;

public class Main_Activity extends Activity
{
    /**
     * Process-wide App_Application instance, assigned in init; resetAppState writes the selected
     * song, image lists and processing flag on it.
     */
    public App_Application app;
    public AdLoader adLoader;
    public ImageView creationButton;
    public LinearLayout exitButton;
    public Dialog exitDialog;
    public ImageView imgMoreButton;
    public ImageView moreButton;
    public ProgressDialog pd;
    public ImageView rateButton;
    public BroadcastReceiver receiver;
    public ScrollView scrollView;
    public ImageView startButton;
    /**
     * Reused for each temp folder in turn; after resetAppState it points at the .TextTemp folder.
     */
    public File temp;

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 2 closes this screen and passes
        // the OK on to its caller.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    public void onResume() {
        super.onResume();
    }

    public void onPause()
    {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.receiver);
        super.onPause();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen size goes into static AppHelper fields, which any class can read without this
        // activity.
        AppHelper.screenHeight = displayMetrics.heightPixels;
        AppHelper.screenWidth = displayMetrics.widthPixels;
        this.startButton = (ImageView) findViewById(R.id.start);
        this.creationButton = (ImageView) findViewById(R.id.creation);
        this.imgMoreButton = (ImageView) findViewById(R.id.img_more);
        this.rateButton = (ImageView) findViewById(R.id.rate);
        this.moreButton = (ImageView) findViewById(R.id.more);
        this.pd = new ProgressDialog(this);
        UpdateChecker.checkUpdate(this, R.drawable.logo_128);
        AppRater.rate(this, getPackageName());
        AdBannerLoader.load(this, (FrameLayout) findViewById(R.id.frame), (NativeAdLayout) findViewById(R.id.nativeAd));
        // The exit dialog is built once here and reused by each back press; its ad is loaded into
        // the dialog's own frame and native layout before the dialog is ever shown.
        this.exitDialog = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
        this.exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.exitDialog.setContentView(R.layout.exit_layout);
        FrameLayout frExit = (FrameLayout) this.exitDialog.findViewById(R.id.frame_exit);
        NativeAdLayout nativeAdLayout = (NativeAdLayout) this.exitDialog.findViewById(R.id.nativeAd_exit);
        ExitAdLoader.load(this, frExit, nativeAdLayout);
        this.exitButton = (LinearLayout) this.exitDialog.findViewById(R.id.btnexit);
        this.exitButton.setOnClickListener(new ExitButtonListener(this));
        // The cancel listener is given the dialog's ad views along with the activity.
        this.exitDialog.setOnCancelListener(new ExitCancelListener(this, frExit, nativeAdLayout));
        this.scrollView = (ScrollView) findViewById(R.id.scroll);
        // Scroll the home screen back to the top
        this.scrollView.smoothScrollTo(0, 0);
        // This also pages the view upward.
        this.scrollView.pageScroll(View.FOCUS_UP);
        // init runs on every creation of this screen, so a new visit starts from a cleared
        // project.
        init();
        this.startButton.setOnClickListener(new StartClickListener(this));
        this.moreButton.setOnClickListener(new MoreClickListener(this));
        this.creationButton.setOnClickListener(new CreationClickListener(this));
        this.imgMoreButton.setOnClickListener(new ImgMoreClickListener(this));
        this.rateButton.setOnClickListener(new RateClickListener(this));
    }

    public void onBackPressed()
    {
        showExitDialog();
    }

    /**
     * Shows the ad when AdLoader reports it ready, otherwise asks the application object to
     * request ads, then resets the project state. app must be assigned first, since resetAppState
     * reads it.
     */
    public final void init()
    {
        this.app = App_Application.getInstance();
        this.adLoader = new AdLoader(this);
        if (this.adLoader.isReady())
        {
            this.adLoader.show();
        }else{
            this.app.requestAds();
        }
        resetAppState();
    }

    /**
     * Restores the defaults for a new slideshow: song Shine, no music chosen, both image lists
     * cleared. createTempDirectories runs first so AppDirs.dir exists before the .TextTemp folder,
     * test1.mp4 and giffile.gif under it are checked and removed.
     */
    public final void resetAppState()
    {
        this.app.selectedSong = SongResource.Shine;
        App_Application.musicSelected = false;
        this.app.selectedImages.clear();
        this.app.getImageList().clear();
        createTempDirectories();
        this.temp = new File(AppDirs.dir, ".TextTemp");
        if (this.temp.exists()) {
            deleteFilesIn(this.temp);
        }
        File outputFile = new File(AppDirs.dir.getAbsolutePath() + "/test1.mp4");
        if (outputFile.exists()) {
            outputFile.delete();
        }
        if (new File(AppDirs.dir.getAbsolutePath(), "giffile.gif").exists()) {
            new File(AppDirs.dir.getAbsolutePath(), "giffile.gif").delete();
        }
        this.app.isProcessing = Boolean.valueOf(false);
    }

    /**
     * mkdirs also creates missing parent folders; its result is not checked. The .StickerTemp and
     * .ImageCreator folders are emptied only if they already exist, and are not created here.
     */
    public final void createTempDirectories()
    {
        if (!AppDirs.dir.exists()) {
            AppDirs.dir.mkdirs();
        }
        this.temp = new File(AppDirs.dir, ".StickerTemp");
        if (this.temp.exists()) {
            deleteFilesIn(this.temp);
        }
        this.temp = new File(AppDirs.dir, ".ImageCreator");
        if (this.temp.exists()) {
            deleteFilesIn(this.temp);
        }
    }

    /**
     * Deletes only the direct children of folder and keeps folder itself. File.delete fails on a
     * non-empty subdirectory and the false result is ignored, so nested content stays. Nothing
     * happens when folder is missing, is a plain file, or list returns null on an I/O error.
     */
    public final void deleteFilesIn(File folder) {
        if (folder.exists() && folder.isDirectory()) {
            String[] children = folder.list();
            if (children != null) {
                Log.i("jj", "deleteAllFiles: " + children.length);
                for (int i = 0; i < children.length; i++) {
                    new File(folder, children[i]).delete();
                }
            }
        }
    }

    public final void showExitDialog()
    {
        this.exitDialog.show();
    }

    /**
     * Opens the package's details page through a market URI when AppHelper reports a connection;
     * if no activity handles that URI, the http store page is opened instead. Offline, only a
     * short toast is shown.
     */
    public final void openStore()
    {
        if (AppHelper.isOnline(this)) {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // These flags open the store as a new document task and keep it out of the history
            // stack, so returning does not land back on it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(intent);
                return;
            } catch (ActivityNotFoundException ex) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                return;
            }
        }
        Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
    }
}
