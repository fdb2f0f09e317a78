/*
 * Fields shared by activities and conventions, on top of BaseObjects. BaseObjects supplies getId,
 * and together with isFavorite and setFavorite here that meets FavoriteContent, whose Kotlin
 * property isFavorite Java sees as that getter and setter pair.
 */
package de.zenvevan.data.activity;

import org.joda.time.DateTime;

import java.util.ArrayList;

import de.zenvevan.data.BaseObjects;
import de.zenvevan.data.favorite.FavoriteContent;
import de.zenvevan.data.tags.Tags;

/**
 * Fields shared by activities and conventions: contact data, time range, location and the
 * interest groups an activity belongs to.
 */
public class BaseActivityContent extends BaseObjects implements FavoriteContent {

    private String phone;
    private String website;
    private DateTime start;
    private DateTime end;
    /**
     * May be null when absent; the ids are Long objects, not primitives.
     */
    private ArrayList<Long> interestGroupIds;
    /**
     * Primitive doubles default to 0.0, so a missing coordinate can't be told apart from a real
     * 0.0.
     */
    private double latitude;
    private double longitude;
    private Tags tags;
    /**
     * Defaults to false and is not part of any constructor, so every new object starts as not
     * favourite.
     */
    private boolean favorite;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public DateTime getStart() {
        return start;
    }

    public void setStart(DateTime start) {
        this.start = start;
    }

    public DateTime getEnd() {
        return end;
    }

    public void setEnd(DateTime end) {
        this.end = end;
    }

    public ArrayList<Long> getInterestGroupIds() {
        return interestGroupIds;
    }

    public void setInterestGroupIds(ArrayList<Long> interestGroupIds) {
        this.interestGroupIds = interestGroupIds;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Tags getTags() {
        return tags;
    }

    public void setTags(Tags tags) {
        this.tags = tags;
    }

    @Override
    public boolean isFavorite() {
        return favorite;
    }

    @Override
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
