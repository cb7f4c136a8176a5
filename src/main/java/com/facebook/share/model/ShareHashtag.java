/*
 * Holds one hashtag string and moves it through a Parcel as that single string. Builder collects
 * the value. Its readFrom(Parcel) reads a nested parcelable from the stream and copies only the
 * string, so a null that was written leaves the builder's hashtag at its current value.
 */
package com.facebook.share.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareHashtag implements ShareModel {

    public static final Parcelable.Creator<ShareHashtag> CREATOR = new ShareHashtagCreator();
    public final String hashtag;

    public ShareHashtag(Builder builder) {
        // Copies the builder's current value, so later setHashtag calls on the builder do not
        // change this object.
        hashtag = builder.hashtag;
    }

    public ShareHashtag(Parcel in) {
        hashtag = in.readString();
    }

    public String getHashtag() {
        return hashtag;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Writes one string only; the ShareHashtag(Parcel) constructor reads exactly this back.
        dest.writeString(hashtag);
    }


    public static class Builder implements ShareModelBuilder<ShareHashtag, Builder> {
        public String hashtag;

        public Builder setHashtag(String value) {
            this.hashtag = value;
            return this;
        }

        /**
         * A null argument leaves the builder unchanged, so copying from an absent value is a
         * no-op.
         */
        public Builder readFrom(ShareHashtag other) {
            if (other == null) {
                return this;
            }

            return this.setHashtag(other.getHashtag());
        }

        /**
         * Pairs with writeParcelable in the outer classes. A null parcelable falls through to the
         * null case above.
         */
        public Builder readFrom(Parcel parcel) {
            return this.readFrom((ShareHashtag) parcel.readParcelable(ShareHashtag.class.getClassLoader()));
        }

        public ShareHashtag build() {
            return new ShareHashtag(this);
        }
    }
}
