/*
 * Application object holding app-wide state. onCreate stores it in instance, so getInstance
 * returns it only once the application has been created. Static fields carry the render state
 * shared with Image_CreatorService and the video size, which the photo save also uses. Instance
 * fields carry the slideshow being made (selection, music, frame, seconds per photo) and the
 * progress receiver. getFolders rebuilds the device photo index from the media store, while
 * addSelectedImage and removeSelectedImage keep each ImageData's imageCount equal to how many
 * times that photo sits in the selection.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.helper;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ru.admaster.FB_Google_Intertitial;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.listener.OnProgressReceiver;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.resource.SongResource;

import app.model.ImageData;
import app.model.MediaEntry;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The application: holds the slideshow being made (photos, frames, music, frame overlay, seconds
 * per photo) and the photos of the device grouped by folder.
 */
public class App_Application extends Application {
    public static App_Application instance;

    /**
     * Defaults to Shine, the only song; its enum name is also the theme string that
     * getSelectedTheme returns.
     */
    public static SongResource selectedSong = SongResource.Shine;
    public static boolean musicSelected = false;
    /** Paths of the frames made so far, in playing order. */
    public static final ArrayList<String> frameImages = new ArrayList<>();
    /**
     * Image_CreatorService checks this before each frame; true makes a running render stop.
     */
    public static boolean imageListChanged = false;
    /**
     * Caps the number of frames Image_CreatorService renders; Integer.MAX_VALUE means no cap.
     */
    public static int maxFrameCount = Integer.MAX_VALUE;
    public static int startIndex = 0;
    public static int minModifiedPosition = Integer.MAX_VALUE;
    public static boolean orderChanged = false;
    public static boolean videoCancelled = false;
    public static String currentFolder;
    public static final HashMap<String, ArrayList<ImageData>> folderImages = new HashMap<>();
    public static String debugInfo = "";
    /**
     * Frame and saved-photo size in pixels, 480 × 480 by default; both the photo save and the
     * frame render read these values.
     */
    public static int videoWidth = 480;
    public static int videoHeight = 480;

    public Boolean isProcessing = false;
    public final ArrayList<ImageData> selectedImages = new ArrayList<>();
    public final ArrayList<ImageData> imageList = new ArrayList<>();
    public String selectedFolder = "";
    public MediaEntry musicData;
    public int frame = -1;
    /**
     * Seconds each photo shows; 2.0 by default.
     */
    public float second = 2.0f;
    public OnProgressReceiver onProgressReceiver;

    public static App_Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public ArrayList<ImageData> getImageList() {
        return this.imageList;
    }

    /** Reads the device's photos from the media store, grouped by the folder that holds them. */
    public HashMap<String, ArrayList<ImageData>> getFolders() {
        // Both indexes are emptied first, so each call reflects the media store as it is now. The
        // returned map is the shared static one, not a copy.
        folderImages.clear();
        this.imageList.clear();
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves both indexes empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageData imageData = new ImageData();
                // Column 0 is DATA (the file path) and column 1 the bucket name, in the order of
                // columns.
                imageData.imagePath = cursor.getString(0);
                imageData.folderName = cursor.getString(1);
                // The same ImageData object goes into imageList and into its folder's list, so a
                // change to imageCount shows in both.
                this.imageList.add(imageData);
                ArrayList<ImageData> images = folderImages.get(imageData.folderName);
                if (images == null) {
                    images = new ArrayList<>();
                    folderImages.put(imageData.folderName, images);
                }
                images.add(imageData);
            }
            cursor.close();
        }
        return folderImages;
    }

    public ArrayList<ImageData> getFolderImages(String folder) {
        ArrayList<ImageData> images = folderImages.get(folder);
        // An unknown folder gets a fresh empty list, which is not stored in folderImages.
        return images == null ? new ArrayList<ImageData>() : images;
    }

    public String getSelectedFolder() {
        return this.selectedFolder;
    }

    public void setSelectedFolder(String folder) {
        this.selectedFolder = folder;
        // Also mirrors the folder into the static currentFolder.
        currentFolder = folder;
    }

    public void addSelectedImage(ImageData imageData) {
        // There is no duplicate check: a photo can be selected several times, and imageCount
        // records how many.
        this.selectedImages.add(imageData);
        imageData.imageCount++;
    }

    public void removeSelectedImage(int position) {
        // An index at or past the end is ignored.
        if (position < this.selectedImages.size()) {
            this.selectedImages.remove(position).imageCount--;
        }
    }

    public ArrayList<ImageData> getSelectedImages() {
        return this.selectedImages;
    }

    public MediaEntry getMusicData() {
        return this.musicData;
    }

    public void setMusic(MediaEntry musicData) {
        this.musicData = musicData;
    }

    public int getFrame() {
        return this.frame;
    }

    public void setFrame(int frame) {
        this.frame = frame;
    }

    /** The transition that the frames are made with: the one that goes with the chosen song. */
    public String getSelectedTheme(Context context) {
        // The context is not used; with selectedSong at Shine this returns "Shine".
        return selectedSong.name();
    }

    public float getSecond() {
        return this.second;
    }

    public void setSecond(float second) {
        this.second = second;
    }

    public void setOnProgressListener(OnProgressReceiver receiver) {
        this.onProgressReceiver = receiver;
    }

    public OnProgressReceiver getOnProgressListener() {
        return this.onProgressReceiver;
    }

    public void requestAds() {
        FB_Google_Intertitial.loadInterstitial(this);
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by fully qualified class name against every running service that is reported.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
