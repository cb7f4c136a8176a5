package com.facebook.share.model;

import android.os.Parcelable;

/**
 * A share model: a value that travels through a Parcel.
 */
public interface ShareModel extends Parcelable {
}
