/*
 * Holds one grid entry read from the feed as plain strings: a title, an entry ID that opens the
 * detail screen, an owner fid that addresses its picture, and a thumbnail URL. Every field stays
 * null until its setter runs.
 */
package com.belronex.Fabio;

public class EndangeredItem {

    private String mFID;
    private String mName;
    private String mID;
    private String mThumbnail;

    public String getName() {
        return mName;
    }

    public String getID() {
        return mID;
    }
    public String getFid() {
        return mFID;
    }
    public void setFID(String FID) {
        mFID = FID;
    }
    public void setName(String Name) {
        mName = Name;
    }
    public void setID(String ID) {
        mID = ID;
    }
    public String getThumbnail() {
        return mThumbnail;
    }

    public void setThumbnail(String Thumbnail) {
        mThumbnail = Thumbnail;
    }
}
