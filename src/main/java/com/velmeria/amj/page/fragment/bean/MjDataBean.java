/*
 * Carries twenty public string fields describing one show through an Android Parcel. writeToParcel
 * writes the fields from id to year in declaration order, and the Parcel constructor reads them
 * back in that same order; CREATOR calls the constructor when Android rebuilds the object, and
 * newArray supplies typed arrays.
 */
package com.velmeria.amj.page.fragment.bean;

import android.os.Parcel;
import android.os.Parcelable;

public  class MjDataBean implements Parcelable {
    public String id;
    public String name;
    public String type;
    public String tag;
    public String vUrl;
    public String episode;
    public String status;
    public String director;
    public String scriptwriter;
    public String starring;
    public String region;
    public String language;
    public String premiereTime;
    public String mins;
    public String sensonNum;
    public String episodeNum;
    public String alias;
    public String desc;
    public String posterImgUrl;
    public String year;

    /**
     * The no-argument constructor leaves every field null for callers that fill the fields
     * directly.
     */
    public MjDataBean() {
    }


    /**
     * Each readString must line up with the matching writeString; removing the alias read, for
     * example, would put alias's text into desc and shift each later field by one.
     */
    protected MjDataBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        type = in.readString();
        tag = in.readString();
        vUrl = in.readString();
        episode = in.readString();
        status = in.readString();
        director = in.readString();
        scriptwriter = in.readString();
        starring = in.readString();
        region = in.readString();
        language = in.readString();
        premiereTime = in.readString();
        mins = in.readString();
        sensonNum = in.readString();
        episodeNum = in.readString();
        alias = in.readString();
        desc = in.readString();
        posterImgUrl = in.readString();
        year = in.readString();
    }

    public static final Creator<MjDataBean> CREATOR = new Creator<MjDataBean>() {
        @Override
        public MjDataBean createFromParcel(Parcel in) {
            return new MjDataBean(in);
        }

        @Override
        public MjDataBean[] newArray(int size) {
            return new MjDataBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    /**
     * Writes every field as a plain string; a null field is written so that readString gives null
     * back for it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(tag);
        dest.writeString(vUrl);
        dest.writeString(episode);
        dest.writeString(status);
        dest.writeString(director);
        dest.writeString(scriptwriter);
        dest.writeString(starring);
        dest.writeString(region);
        dest.writeString(language);
        dest.writeString(premiereTime);
        dest.writeString(mins);
        dest.writeString(sensonNum);
        dest.writeString(episodeNum);
        dest.writeString(alias);
        dest.writeString(desc);
        dest.writeString(posterImgUrl);
        dest.writeString(year);
    }
}
