/*
 * Rebuilds an AppInfo from a Parcel by reading section ID, section title, link URL, category, name
 * and icon URL, the order AppInfo.writeToParcel writes them.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppInfoCreator implements Parcelable.Creator<AppInfo> {

    public AppInfoCreator() {
    }

    @Override
    public AppInfo createFromParcel(Parcel parcel) {
        AppInfo info = new AppInfo();
        info.sectionId = parcel.readString();
        info.sectionTitle = parcel.readString();
        info.linkUrl = parcel.readString();
        info.category = parcel.readString();
        info.name = parcel.readString();
        info.iconUrl = parcel.readString();
        // Nested groups come back through AppGroup.CREATOR, which in turn reads their links.
        info.groups = parcel.createTypedArrayList(AppGroup.CREATOR);
        return info;
    }
    @Override
    public AppInfo[] newArray(int size) {
        return new AppInfo[size];
    }
}
