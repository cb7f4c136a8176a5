/*
 * Rebuilds an AppGroup from a Parcel by reading title, subtitle, image URL and group ID, then the
 * link list, matching AppGroup.writeToParcel field for field.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class AppGroupCreator implements Parcelable.Creator<AppGroup> {

    public AppGroupCreator() {
    }

    @Override
    public AppGroup createFromParcel(Parcel parcel) {
        AppGroup group = new AppGroup();
        group.title = parcel.readString();
        group.subtitle = parcel.readString();
        group.imageUrl = parcel.readString();
        group.groupId = parcel.readString();
        // Each link is rebuilt through AppLink.CREATOR.
        group.links = parcel.createTypedArrayList(AppLink.CREATOR);
        return group;
    }

    @Override
    public AppGroup[] newArray(int size) {
        return new AppGroup[size];
    }
}
