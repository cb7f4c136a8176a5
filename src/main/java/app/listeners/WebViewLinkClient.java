/*
 * WebView client for the web screen. Links using http or https load inside the WebView, any other
 * scheme is handed to the system as a view intent, and load errors are shown in a short toast.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.Mainappactivitys.Web_Activity;

public class WebViewLinkClient extends WebViewClient {
    public final Web_Activity activity;

    public WebViewLinkClient(Web_Activity webActivity) {
        activity = webActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the page itself.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }

        // A link that no installed app handles is left unopened.
        try {
            // For example, a mailto: or tel: link opens in an app that handles it.
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
        // Returning true stops the WebView from loading the URL, whether or not an app opened it.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The WebView's own error description is shown as it is.
        Toast.makeText(this.activity, description, Toast.LENGTH_SHORT).show();
    }
}
