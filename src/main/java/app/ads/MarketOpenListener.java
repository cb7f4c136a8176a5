/*
 * Opens the app's own store listing when the update area of the update dialog is clicked. The
 * task's activity is used both to read the package name for the market URI and to start the view
 * intent.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 打开应用市场页面
 */
public class MarketOpenListener implements View.OnClickListener {

    public final UpdateChecker.UpdateCheckTask updateCheckTask;

    public MarketOpenListener(UpdateChecker.UpdateCheckTask updateCheckTask) {
        this.updateCheckTask = updateCheckTask;
    }
    @Override
    public void onClick(View v) {
        UpdateChecker.UpdateCheckTask.getActivity(updateCheckTask)
                .startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + UpdateChecker.UpdateCheckTask.getActivity(updateCheckTask).getPackageName())));
    }
}
