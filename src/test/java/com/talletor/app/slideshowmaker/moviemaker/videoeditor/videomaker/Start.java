/*
 * Boots the launcher activity named in the manifest on a 411 × 731 dp xhdpi screen and records
 * what it shows. After the activity's simple name, screen.txt gets the visible texts in
 * depth-first order, and screen.png gets a drawing of the whole window. The static URL fields are
 * set to the local server before the activity is built, so startup code that reads them gets the
 * local addresses.
 */
package com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start: boots the app as Android would (the Application first, then the launcher activity)
 * and writes what the screen shows to target/screen.txt and target/screen.png. The media store
 * stand-in is registered, the server settings point at the local server, which serves the sample
 * in stubs/server, and the connectivity broadcast a device keeps sticky is sent first.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Robolectric.setupContentProvider(standin.MediaStoreProvider.class, "media");
        standin.LocalJsonServer server = new standin.LocalJsonServer(new File("stubs", "server"));
        AppHelper.appListUrl = server.url("/more_apps.json");
        app.util.AppUtils.serviceUrl = server.url("/service");
        app.ads.UpdateChecker.storePageUrl = server.url("/store.html?id=");
        Context context = RuntimeEnvironment.getApplication();
        // A sticky broadcast stays stored, so receivers registered during startup get it as soon
        // as they register.
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class comes from the launch intent's component. asSubclass fails if that class is
        // not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        try (PrintWriter out = new PrintWriter(new File("target", "screen.txt"))) {
            out.println(activity.getClass().getSimpleName());
            writeTexts(root, out);
        }
        // The bitmap takes the decor view's size, which setup has already laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    private static void writeTexts(View view, PrintWriter out) {
        // isShown also checks the view's ancestors, so a hidden view and its whole subtree are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, so screen.txt lists only texts that can be seen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                writeTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
