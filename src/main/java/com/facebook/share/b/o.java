package com.facebook.share.b;

import android.os.Bundle;
import android.os.Parcel;

import java.util.Set;

public abstract class o<P extends o, E extends o.a_2>
        implements g {
    public final Bundle a;

    public o(final a_2<P, E> builder) {
        // The bundle is cloned, so later changes to the builder don't leak into this instance.
        this.a = (Bundle) builder.a.clone();
    }

    public Object a(String key) {
        return a.get(key);
    }

    public String b(String key) {
        return a.getString(key);
    }

    /**
     * Returns a copy, so callers can't change the stored values.
     */
    public Bundle a() {
        return (Bundle) a.clone();
    }

    public Set<String> b() {
        return a.keySet();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(final Parcel out, final int flags) {
        out.writeBundle(a);
    }

    public o(Parcel in) {
        this.a = in.readBundle(a_2.class.getClassLoader());
    }

    public abstract static class a_2<P extends o, E extends a_2>
            implements h<P, E> {
        public Bundle a = new Bundle();

        @SuppressWarnings("unchecked")
        public E a(String key, String value) {
            a.putString(key, value);
            return (E) this;
        }

        /**
         * Merges params into the builder. Keys already set are overwritten, and null is ignored.
         */
        @SuppressWarnings("unchecked")
        public E a(P params) {
            if (params != null) {
                a.putAll(params.a());
            }

            return (E) this;
        }
    }

}
