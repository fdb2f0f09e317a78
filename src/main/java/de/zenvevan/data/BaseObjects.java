/*
 * Holds the fields that all server content shares and implements Serializable; the nested types it
 * holds, ImageSet, VideoStream and the enum, are Serializable too. Activity, Page and Offer each
 * set objectType in their no-arg constructor, so a plain BaseObjects keeps a null objectType until
 * setObjectType is called.
 */
package de.zenvevan.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Common fields of all server content (activities, directory entries, offers, conventions).
 */
public class BaseObjects implements Serializable {

    public enum OBJECT_TYPE {
        FOLDER,
        OFFER_FOLDER,
        ACTIVITY,
        PAGE,
        OFFER,
        OFFER_WEBSITE
    }

    private long id;
    /**
     * Only this field is renamed for Gson, which reads it from the JSON key base_id; the other
     * fields carry no annotation.
     */
    @SerializedName("base_id")
    private String baseId;
    private String title;
    private String text;
    private String deeplink;
    private ImageSet icon;
    private ArrayList<ImageSet> images;
    private ArrayList<VideoStream> videos;
    /**
     * Null unless a subclass constructor or setObjectType sets it, so switches over it must handle
     * null.
     */
    private OBJECT_TYPE objectType;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public ImageSet getIcon() {
        return icon;
    }

    public void setIcon(ImageSet icon) {
        this.icon = icon;
    }

    public ArrayList<ImageSet> getImages() {
        return images;
    }

    public void setImages(ArrayList<ImageSet> images) {
        this.images = images;
    }

    public ArrayList<VideoStream> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<VideoStream> videos) {
        this.videos = videos;
    }

    public OBJECT_TYPE getObjectType() {
        return objectType;
    }

    public void setObjectType(OBJECT_TYPE objectType) {
        this.objectType = objectType;
    }

    /**
     * Returns the raw title, null included, with no normalising.
     */
    public String formatTitleForSearch() {
        return title;
    }
}
