/*
 * Carries four strings through an Android Parcel: writeToParcel writes id, name, h5Url and
 * imageUrl, and the Parcel constructor reads them back in that order for CREATOR.
 */
package com.velmeria.amj.page.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IqyJuJiBean implements Parcelable {
    public String id;
    public String name;
    public String h5Url;
    public String imageUrl;

    public IqyJuJiBean() {
    }

    /**
     * Read order must match writeToParcel exactly, or values land in the wrong fields.
     */
    protected IqyJuJiBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        h5Url = in.readString();
        imageUrl = in.readString();
    }

    /**
     * Android looks up this static field by its name when it unparcels the object.
     */
    public static final Creator<IqyJuJiBean> CREATOR = new Creator<IqyJuJiBean>() {
        @Override
        public IqyJuJiBean createFromParcel(Parcel in) {
            return new IqyJuJiBean(in);
        }

        @Override
        public IqyJuJiBean[] newArray(int size) {
            return new IqyJuJiBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(h5Url);
        dest.writeString(imageUrl);
    }
}
