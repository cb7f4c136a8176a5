/*
 * Opens the link of one PromoItem when its row is tapped, looking the item up by position in the
 * adapter's items list at click time rather than keeping a copy. Without a network it opens
 * nothing.
 */
package app.adapter2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;


import app.util.AppUtils;

public class ItemClickListener implements View.OnClickListener{
    public final int position;
    public final AppListAdapter adapter;

    public ItemClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(adapter.context)) {
            Uri localUri = Uri.parse(adapter.items.get(this.position).getLinkUrl());
            Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
            // Launches the viewer as a new document in its own task each time and keeps it off the
            // history stack.
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                adapter.context.startActivity(localIntent);
            } catch (ActivityNotFoundException localActivityNotFoundException) {
                // If no activity handles the link URL, the item's image URL is tried instead.
                adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.items.get(this.position).getImageUrl())));
            }
        } else {
            // Shown instead of opening anything when AppUtils reports no network.
            Toast.makeText(adapter.context, "No Internet Conection Available", Toast.LENGTH_SHORT).show();
        }
    }
}
