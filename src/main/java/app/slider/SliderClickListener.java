/*
 * Click handler that holds its SliderFragment. Each tap reads bannerLink at that moment, so a link
 * set after construction is used, and TextUtils.isEmpty skips both null and empty links.
 */
package app.slider;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * Opens the banner link of a SliderFragment when its image is tapped; an empty link opens nothing.
 */
public class SliderClickListener implements View.OnClickListener {
    public final SliderFragment fragment;

    public SliderClickListener(SliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(fragment.bannerLink)) {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.bannerLink)));
        }
    }
}
