/*
 * Describes a titled group of AppLink entries that can be passed through a Parcel. AppGroupCreator
 * rebuilds it by reading the same four strings and then the typed link list, in the order
 * writeToParcel writes them, so both sides must change together.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppGroup implements Parcelable {
    public static final Parcelable.Creator<app.model.AppGroup> CREATOR = new app.model.AppGroupCreator();
    public ArrayList<AppLink> links;
    public String title;
    public String subtitle;
    public String groupId;

    public String imageUrl;

    public AppGroup() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLinks(ArrayList<AppLink> links) {
        this.links = links;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.groupId);
        // A null links list is written as a null marker, and createTypedArrayList reads it back as
        // null.
        parcel.writeTypedList(this.links);
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


}
