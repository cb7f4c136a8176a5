/*
 * Key-value share model stored in an Android Bundle. A Builder collects values with putString or
 * readFrom, and the container's constructor clones the builder's bundle so the two stop sharing
 * it. The values travel through a Parcel as one bundle: writeToParcel writes it and the Parcel
 * constructor reads it back. The two type parameters let builder setters return the concrete
 * subclass's builder for chaining.
 */
package com.facebook.share.model;

import android.os.Bundle;
import android.os.Parcel;

import java.util.Set;

public abstract class ShareOpenGraphValueContainer<P extends ShareOpenGraphValueContainer, E extends ShareOpenGraphValueContainer.Builder>
        implements ShareModel {
    public final Bundle bundle;

    public ShareOpenGraphValueContainer(final Builder<P, E> builder) {
        // The bundle is cloned, so later changes to the builder don't leak into this instance.
        this.bundle = (Bundle) builder.bundle.clone();
    }

    public Object get(String key) {
        return bundle.get(key);
    }

    public String getString(String key) {
        return bundle.getString(key);
    }

    /**
     * Returns a copy, so callers can't change the stored values.
     */
    public Bundle getBundle() {
        return (Bundle) bundle.clone();
    }

    public Set<String> keySet() {
        return bundle.keySet();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel out, final int flags) {
        out.writeBundle(bundle);
    }

    public ShareOpenGraphValueContainer(Parcel in) {
        // Uses this package's class loader so that parcelable values stored in the bundle can be
        // rebuilt when it is read.
        this.bundle = in.readBundle(Builder.class.getClassLoader());
    }

    public abstract static class Builder<P extends ShareOpenGraphValueContainer, E extends Builder>
            implements ShareModelBuilder<P, E> {
        public Bundle bundle = new Bundle();

        @SuppressWarnings("unchecked")
        public E putString(String key, String value) {
            bundle.putString(key, value);
            // The unchecked cast holds as long as each concrete builder declares itself as E.
            return (E) this;
        }

        /**
         * Merges params into the builder. Keys already set are overwritten, and null is ignored.
         */
        @SuppressWarnings("unchecked")
        public E readFrom(P params) {
            if (params != null) {
                bundle.putAll(params.getBundle());
            }

            return (E) this;
        }
    }

}
