/*
 * Opens the image picker through Image_Selection_Activity.launchPicker once read access to
 * external storage is available. If the permission is missing on API 23 or later, it is requested
 * with request code 113 and the picker is not opened from here. The answer then arrives in the
 * activity's onRequestPermissionsResult with that code. Below API 23 the picker is launched
 * directly.
 */
package app.listeners;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final Image_Selection_Activity activity;

    public StoragePermissionClickListener(Image_Selection_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Runtime permission requests exist only from API 23 onward; on older versions the
            // request call cannot be made.
            if (Build.VERSION.SDK_INT >= 23) {
                activity.requestPermissions(new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 113);
            } else {
                Image_Selection_Activity.launchPicker(activity);
            }
        } else {
            Image_Selection_Activity.launchPicker(activity);
        }
    }
}
