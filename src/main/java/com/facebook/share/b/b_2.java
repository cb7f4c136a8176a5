package com.facebook.share.b;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a c_2 back from a Parcel.
 */
public class b_2 implements Parcelable.Creator<c_2> {
    @Override
    public c_2 createFromParcel(Parcel in) {
        return new c_2(in);
    }

    @Override
    public c_2[] newArray(int size) {
        return new c_2[size];
    }
}
