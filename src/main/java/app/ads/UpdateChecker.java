/*
 * Compares the installed version with the one shown on the app's store page and offers an update
 * when they differ. checkUpdate reads the installed versionName and starts UpdateCheckTask. The
 * task's background step fetches the page with jsoup and keeps the text beside "Current Version"
 * in the static latestVersion. onPostExecute then runs on the main thread and shows the update
 * dialog if that text differs from the static currentVersion.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

import java.io.IOException;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class UpdateChecker extends Activity {
    /**
     * Stays null when the page can't be fetched or has no match, and then no dialog appears.
     * Because it is static and never cleared, it also keeps a value found by an earlier check.
     */
    public static String latestVersion;
    /** The store page's address; the package name and "&hl=en" are appended to it. */
    public static String storePageUrl = "https://play.google.com/store/apps/details?id=";
    /**
     * Assigned by the UpdateCheckTask constructor; the local variable of the same name in
     * checkUpdate does not set it.
     */
    public static String currentVersion;

    public static void checkUpdate(Activity context, int logo) {

        PackageManager packageManager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = packageManager
                    .getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e1) {

        }
        String currentVersion = info.versionName;
        new UpdateCheckTask(currentVersion, context, logo).execute();

    }

    public static class UpdateCheckTask extends AsyncTask<String, String, JSONObject> {
        public Activity activity;
        public int icon;

        public UpdateCheckTask(String currentVersion, Activity context, int icon) {
            UpdateChecker.currentVersion = currentVersion;
            this.activity = context;
            this.icon = icon;
        }

        public static Activity getActivity(UpdateCheckTask task) {
            return task.activity;
        }

        @Override
        public JSONObject doInBackground(String... params) {
            try {
                org.jsoup.nodes.Document document;
                // Waits up to 30000 ms (30 s) for the page and sends a desktop browser user agent
                // and a referrer. The "&hl=en" suffix asks for English text, which the "Current
                // Version" search below depends on.
                document = Jsoup
                        .connect(
                                storePageUrl
                                        + activity.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent(
                                "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();

                if (document != null) {
                    Elements elements = document.getElementsContainingOwnText("Current Version");
                    // Every sibling of every match overwrites latestVersion, so the last one wins:
                    // a match whose siblings read "1.4" and then "Varies" leaves "Varies".
                    for (Element ele : elements) {
                        if (ele.siblingElements() != null) {
                            Elements siblings = ele.siblingElements();
                            for (Element sibling : siblings) {
                                latestVersion = sibling.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
            }
            return new JSONObject();
        }

        @Override
        public void onPostExecute(JSONObject jsonObject) {
            if (latestVersion != null) {
                // Any difference opens the dialog, not only a newer version: with currentVersion
                // "1.2", a latest of "1.3" or "1.1" shows it, while "1.2" or "1.2" in other letter
                // case does not.
                if (!currentVersion.equalsIgnoreCase(latestVersion)) {
                    // 显示更新对话框
                    showUpdateDialog(activity, icon);
                }
            }
            super.onPostExecute(jsonObject);
        }

        public void showUpdateDialog(Activity context, int icon) {
            // Any exception while building or showing the dialog, such as a missing view id, is
            // swallowed and no dialog appears.
            try {
                final Dialog dialog = new Dialog(context, R.style.UserDialog);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.update_layout);
                ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
                ImageView ic = (ImageView) dialog.findViewById(R.id.logo);
                RelativeLayout update = (RelativeLayout) dialog
                        .findViewById(R.id.update);
                ic.setImageResource(icon);
                cancel.setOnClickListener(new DialogDismissListener(this, dialog));
                update.setOnClickListener(new MarketOpenListener(this));
                dialog.show();
            } catch (Exception e) {
            }
        }
    }
}
