/*
 * Carries one entry's text fields and an id array through an Android Parcel so the object can move
 * between components. writeToParcel writes ten values and the Parcel constructor reads them back
 * in the same order; CREATOR calls that constructor when Android rebuilds the object.
 */
package com.velmeria.amj.page.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IQYTVBean implements Parcelable {
    public String id;
    public String name;
    public String h5Url;
    public String imageUrl;
    public String desc;
    public String areas;
    public String language;

    public String tag;
    public String threeCategoryNames;
    public String[] tvQipuIds;


    public IQYTVBean() {
    }


    /**
     * Must read in exactly the order writeToParcel writes; a field added to one side only would
     * shift every later value into the wrong field.
     */
    protected IQYTVBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        h5Url = in.readString();
        imageUrl = in.readString();
        desc = in.readString();
        areas = in.readString();
        language = in.readString();
        tag = in.readString();
        threeCategoryNames = in.readString();
        // Pairs with writeStringArray, so a null array comes back as null rather than as an empty
        // array.
        tvQipuIds = in.createStringArray();
    }

    public static final Creator<IQYTVBean> CREATOR = new Creator<IQYTVBean>() {
        @Override
        public IQYTVBean createFromParcel(Parcel in) {
            return new IQYTVBean(in);
        }

        @Override
        public IQYTVBean[] newArray(int size) {
            return new IQYTVBean[size];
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
        dest.writeString(desc);
        dest.writeString(areas);
        dest.writeString(language);
        dest.writeString(tag);
        dest.writeString(threeCategoryNames);
        dest.writeStringArray(tvQipuIds);
    }


}
