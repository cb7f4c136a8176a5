package com.facebook.share.b;

import android.os.Parcel;
import android.os.Parcelable;

public class c_2 implements g {

    public static final Parcelable.Creator<c_2> CREATOR = new b_2();
    public final String a;

    public c_2(a_2 builder) {
        a = builder.a;
    }

    public c_2(Parcel in) {
        a = in.readString();
    }

    public String a() {
        return a;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
    }


    public static class a_2 implements h<c_2, a_2> {
        public String a;

        public a_2 a(String value) {
            this.a = value;
            return this;
        }

        /**
         * A null argument leaves the builder unchanged, so copying from an absent value is a
         * no-op.
         */
        public a_2 a(c_2 other) {
            if (other == null) {
                return this;
            }

            return this.a(other.a());
        }

        /**
         * Pairs with writeParcelable in the outer classes. A null parcelable falls through to the
         * null case above.
         */
        public a_2 a(Parcel parcel) {
            return this.a((c_2) parcel.readParcelable(c_2.class.getClassLoader()));
        }

        public c_2 a() {
            return new c_2(this);
        }
    }
}
