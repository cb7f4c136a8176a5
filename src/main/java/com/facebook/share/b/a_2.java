package com.facebook.share.b;

import android.net.Uri;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class a_2<P extends a_2, E> implements g {
    public final Uri a;
    public final List<String> b;
    public final String c;
    public final String d;
    public final String e;
    public final c_2 f;

    /**
     * Fields are read in the same order writeToParcel writes them; reordering either side corrupts
     * every field after the change.
     */
    public a_2(Parcel in) {
        a = in.readParcelable(Uri.class.getClassLoader());
        b = a(in);
        c = in.readString();
        d = in.readString();
        e = in.readString();
        c_2.a_2 builder = new c_2.a_2();
        // Reads the nested c_2 that writeToParcel stored with writeParcelable. If that value was
        // null, the builder keeps its empty state.
        builder.a(in);
        f = builder.a();
    }

    public Uri a() {
        return a;
    }

    public c_2 b() {
        return f;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(a, 0);
        out.writeStringList(b);
        out.writeString(c);
        out.writeString(d);
        out.writeString(e);
        out.writeParcelable(f, 0);
    }

    /**
     * An empty list, or one that was written as null, comes back as null rather than an empty
     * list. Otherwise the list is read-only.
     */
    public final List<String> a(Parcel in) {
        List<String> list = new ArrayList<>();
        in.readStringList(list);
        return list.size() == 0 ? null : Collections.unmodifiableList(list);
    }
}
