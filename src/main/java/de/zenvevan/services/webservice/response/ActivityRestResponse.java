package de.zenvevan.services.webservice.response;

import java.util.ArrayList;

import de.zenvevan.data.activity.Activity;
import de.zenvevan.data.activity.BaseActivityContent;

/**
 * JSON: "activities", a list of {"activity": {...}} read by ActivityTypeAdapter.
 * filteredActivities is not sent by the server; it holds the stored activities after filtering.
 */
public class ActivityRestResponse extends BaseRestResponse {

    private ArrayList<BaseActivityContent> activities;
    private transient ArrayList<Activity> filteredActivities;

    public ArrayList<Activity> getActivitiesArray() {
        if (activities == null) {
            return null;
        }
        ArrayList<Activity> activitiesArray = new ArrayList<>();
        for (BaseActivityContent content : activities) {
            if (content instanceof Activity) {
                activitiesArray.add((Activity) content);
            }
        }
        return activitiesArray;
    }

    public ArrayList<Activity> getFilteredActivities() {
        return filteredActivities;
    }

    public void setFilteredActivities(ArrayList<Activity> filteredActivities) {
        this.filteredActivities = filteredActivities;
    }
}
