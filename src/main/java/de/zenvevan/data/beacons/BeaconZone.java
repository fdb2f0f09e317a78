/*
 * A beacon zone as plain data: what to show, how near a beacon must be, when to show again, and on
 * which weekdays and hours. Every field is a boxed type or an object, so each is null until set.
 * Callers must check for null before unboxing Long, Double or Boolean, or a NullPointerException
 * follows. Nothing here checks values or relates them to each other; the class holds no logic.
 */
package de.zenvevan.data.beacons;

import java.util.ArrayList;

/**
 * A beacon zone and the notification shown when the guest enters it.
 */
public class BeaconZone {

    /**
     * Daily time window, "HH:mm" to "HH:mm", in which the zone's notification may show.
     */
    public static class ShowBetween {
        /**
         * Both bounds are kept as raw strings, and nothing here parses them or checks that start
         * comes before end.
         */
        private String start;
        private String end;

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }
    }

    /**
     * Long rather than long, so the id is null when absent, unlike BaseObjects' primitive id.
     */
    private Long id;
    private String tag;
    private String title;
    private String description;
    private String resource;
    private String thumbUrl;
    private Double desiredMeanTriggerDistance;
    /**
     * The unit of this interval isn't fixed by this class.
     */
    private Long reshowAfter;
    private Boolean reshowOnContentUpdate;
    /**
     * The numbering of weekdays isn't fixed here; null and an empty list are different values.
     */
    private ArrayList<Integer> showOnWeekdays;
    private ShowBetween showBetween;
    /**
     * updatedAt stays text while contentLastSeenAt is a number, so comparing them means converting
     * one into the other's form first.
     */
    private String updatedAt;
    private Long contentLastSeenAt;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public Double getDesiredMeanTriggerDistance() {
        return desiredMeanTriggerDistance;
    }

    public void setDesiredMeanTriggerDistance(Double desiredMeanTriggerDistance) {
        this.desiredMeanTriggerDistance = desiredMeanTriggerDistance;
    }

    public Long getReshowAfter() {
        return reshowAfter;
    }

    public void setReshowAfter(Long reshowAfter) {
        this.reshowAfter = reshowAfter;
    }

    public Boolean getReshowOnContentUpdate() {
        return reshowOnContentUpdate;
    }

    public void setReshowOnContentUpdate(Boolean reshowOnContentUpdate) {
        this.reshowOnContentUpdate = reshowOnContentUpdate;
    }

    public ArrayList<Integer> getShowOnWeekdays() {
        return showOnWeekdays;
    }

    public void setShowOnWeekdays(ArrayList<Integer> showOnWeekdays) {
        this.showOnWeekdays = showOnWeekdays;
    }

    public ShowBetween getShowBetween() {
        return showBetween;
    }

    public void setShowBetween(ShowBetween showBetween) {
        this.showBetween = showBetween;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Long getContentLastSeenAt() {
        return contentLastSeenAt;
    }

    public void setContentLastSeenAt(Long contentLastSeenAt) {
        this.contentLastSeenAt = contentLastSeenAt;
    }
}
