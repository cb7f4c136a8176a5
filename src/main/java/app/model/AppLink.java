/*
 * Holds a single app link as a Parcelable: its URL, title and icon URL. writeToParcel writes
 * exactly those three strings, and AppLinkCreator reads them back in the same order.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppLink implements Parcelable {
    public static final Parcelable.Creator<app.model.AppLink> CREATOR = new app.model.AppLinkCreator();
    public String linkUrl;
    public String title;
    public String iconUrl;

    public AppLink() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Null strings survive the round trip, since writeString and readString both accept null.
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.title);
        parcel.writeString(this.iconUrl);
    }
}
