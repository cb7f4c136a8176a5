package com.facebook.share.b;

import android.os.Parcelable;

/**
 * A share model: a value that travels through a Parcel.
 */
public interface g extends Parcelable {
}
