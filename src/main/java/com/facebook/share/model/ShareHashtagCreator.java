/*
 * Parcelable creator that rebuilds each ShareHashtag through its Parcel constructor; newArray
 * returns a null-filled array of the requested size.
 */
package com.facebook.share.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a ShareHashtag back from a Parcel.
 */
public class ShareHashtagCreator implements Parcelable.Creator<ShareHashtag> {
    @Override
    public ShareHashtag createFromParcel(Parcel in) {
        return new ShareHashtag(in);
    }

    @Override
    public ShareHashtag[] newArray(int size) {
        return new ShareHashtag[size];
    }
}
