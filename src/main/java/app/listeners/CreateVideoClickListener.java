/*
 * Handles the create-video button on the image selection screen. When enough images are selected,
 * it starts the activity's SaveImagesTask and builds a non-cancelable, transparent loading dialog.
 * The dialog's progress view and two text labels are stored on the activity through its static
 * setters, so later code that reads them through the matching getters depends on this click having
 * run first. A native ad is loaded into the dialog's frame before the dialog is shown, and both
 * labels are styled only after it is visible.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.NativeAdLayout;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Image_Selection_Activity;
import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

import app.ads.NativeAdHelper;
import app.ui.ToolbarStyler;

import net.bohush.geometricprogressview.GeometricProgressView;

public class CreateVideoClickListener implements View.OnClickListener {
    public final Image_Selection_Activity activity;

    public CreateVideoClickListener(Image_Selection_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The test is size <= 2, so at least three images are needed. For example, with exactly 2
        // selected the toast appears and no task or dialog is created.
        if (Image_Selection_Activity.getAppInstance(activity).getSelectedImages().size() <= 2) {
            Toast.makeText(activity, "Select more than 2 Images for create video", Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.fromPreview) {
            activity.new SaveImagesTask(null).execute(new Void[0]);
        } else {
            activity.new SaveImagesTask(null).execute(new Void[0]);
        }
        // The dialog is stored on the activity before it is configured, and every later step reads
        // it back through getLoadingDialog, so this assignment has to come first.
        Image_Selection_Activity.setLoadingDialog(activity, new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar));
        Image_Selection_Activity.getLoadingDialog(activity).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Image_Selection_Activity.getLoadingDialog(activity).setCancelable(false);
        Image_Selection_Activity.getLoadingDialog(activity).setCanceledOnTouchOutside(false);
        // FEATURE_NO_TITLE must be requested before setContentView or Android throws.
        Image_Selection_Activity.getLoadingDialog(activity).requestWindowFeature(Window.FEATURE_NO_TITLE);
        Image_Selection_Activity.getLoadingDialog(activity).setContentView(R.layout.imagesave_dialog);
        // These lookups find the views only because setContentView has already inflated the
        // layout. The views are kept on the activity rather than in locals, so the styling calls
        // below and other code can reach them through its getters.
        Image_Selection_Activity.setProgressView(activity, (GeometricProgressView) Image_Selection_Activity.getLoadingDialog(activity).findViewById(R.id.imageLoader));
        Image_Selection_Activity.setCountLabel(activity, (TextView) Image_Selection_Activity.getLoadingDialog(activity).findViewById(R.id.txt1));
        Image_Selection_Activity.setSizeLabel(activity, (TextView) Image_Selection_Activity.getLoadingDialog(activity).findViewById(R.id.txt2));
        FrameLayout nativeAdContainer = (FrameLayout) Image_Selection_Activity.getLoadingDialog(activity).findViewById(R.id.frame);
        NativeAdLayout nativeAdLayout2 = (NativeAdLayout) Image_Selection_Activity.getLoadingDialog(activity).findViewById(R.id.nativeAd);
        // The ad is requested into the dialog's own frame and native ad layout, so it is part of
        // the dialog's content before show is called.
        NativeAdHelper.loadNativeAd(activity, nativeAdContainer, nativeAdLayout2);
        Image_Selection_Activity.getLoadingDialog(activity).show();
        // The labels are read back from the activity and styled after show, once the dialog's
        // views are on screen.
        ToolbarStyler.apply(activity, Image_Selection_Activity.getCountLabel(activity));
        ToolbarStyler.apply(activity, Image_Selection_Activity.getSizeLabel(activity));
    }
}
