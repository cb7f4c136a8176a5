/*
 * Abstract base for shared content, holding the content URL, people IDs, place, page, ref and
 * hashtag as final fields. The Parcel constructor and writeToParcel mirror each other field by
 * field. The hashtag travels as a nested parcelable and is rebuilt through ShareHashtag.Builder
 * rather than read directly.
 */
package com.facebook.share.model;

import android.net.Uri;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ShareContent<P extends ShareContent, E> implements ShareModel {
    public final Uri contentUrl;
    public final List<String> peopleIds;
    public final String placeId;
    public final String pageId;
    public final String ref;
    public final ShareHashtag shareHashtag;

    /**
     * Fields are read in the same order writeToParcel writes them; reordering either side corrupts
     * every field after the change.
     */
    public ShareContent(Parcel in) {
        contentUrl = in.readParcelable(Uri.class.getClassLoader());
        // peopleIds can therefore be null after unparceling, even when an empty list was written.
        peopleIds = readUnmodifiableStringList(in);
        placeId = in.readString();
        pageId = in.readString();
        ref = in.readString();
        ShareHashtag.Builder builder = new ShareHashtag.Builder();
        // Reads the nested ShareHashtag that writeToParcel stored with writeParcelable. If that value was
        // null, the builder keeps its empty state.
        builder.readFrom(in);
        // build always creates a ShareHashtag, so shareHashtag is never null here, although its
        // hashtag string may be.
        shareHashtag = builder.build();
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public ShareHashtag getShareHashtag() {
        return shareHashtag;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(contentUrl, 0);
        out.writeStringList(peopleIds);
        out.writeString(placeId);
        out.writeString(pageId);
        out.writeString(ref);
        out.writeParcelable(shareHashtag, 0);
    }

    /**
     * An empty list, or one that was written as null, comes back as null rather than an empty
     * list. Otherwise the list is read-only.
     */
    public final List<String> readUnmodifiableStringList(Parcel in) {
        List<String> list = new ArrayList<>();
        in.readStringList(list);
        return list.size() == 0 ? null : Collections.unmodifiableList(list);
    }
}
