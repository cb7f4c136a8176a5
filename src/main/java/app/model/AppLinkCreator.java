/*
 * Rebuilds an AppLink from a Parcel by reading link URL, title and icon URL in the order
 * AppLink.writeToParcel writes them, and makes typed arrays for Parcel lists.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppLinkCreator implements Parcelable.Creator<AppLink> {

    public AppLinkCreator() {
    }

    @Override
    public AppLink createFromParcel(Parcel parcel) {
        AppLink link = new AppLink();
        link.linkUrl = parcel.readString();
        link.title = parcel.readString();
        link.iconUrl = parcel.readString();
        return link;
    }

    @Override
    public AppLink[] newArray(int size) {
        return new AppLink[size];
    }
}
