/*
 * Describes one app or section entry that can travel through a Parcel: its name, category, icon
 * and link URLs, and a list of nested AppGroup objects. writeToParcel writes six strings and then
 * the groups, and AppInfoCreator reads them back in that order. A field added or moved on one side
 * must be mirrored on the other. Each nested group in turn writes its own AppLink list.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AppInfo implements Parcelable {
    /**
     * Android looks up this creator by the CREATOR name to unparcel the class.
     */
    public static final Creator<AppInfo> CREATOR = new AppInfoCreator();
    public String category;
    public ArrayList<AppGroup> groups;
    public String iconUrl;
    public String linkUrl;
    public String name;
    public String sectionId;
    public String sectionTitle;

    public AppInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setGroups(ArrayList<AppGroup> groups) {
        this.groups = groups;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionTitle() {
        return this.sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.sectionId);
        parcel.writeString(this.sectionTitle);
        parcel.writeString(this.linkUrl);
        parcel.writeString(this.category);
        parcel.writeString(this.name);
        parcel.writeString(this.iconUrl);
        parcel.writeTypedList(this.groups);
    }
}
