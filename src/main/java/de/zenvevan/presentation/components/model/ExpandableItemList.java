/*
 * Holds the fixed texts of one expandable row plus an expanded flag, which starts false and is the
 * only field that can change. The two-argument factory leaves subtitle and url null; the
 * four-argument factory sets all four.
 */
package de.zenvevan.presentation.components.model;

/**
 * One row of an expandable details list: a title, an optional subtitle and url, and details shown
 * collapsed or expanded.
 */
public class ExpandableItemList {

    private final String title;
    private final String subtitle;
    private final String details;
    private final String url;
    private boolean isExpanded;

    /**
     * Private, so instances come only from the create factories.
     */
    private ExpandableItemList(String title, String subtitle, String details, String url) {
        this.title = title;
        this.subtitle = subtitle;
        this.details = details;
        this.url = url;
    }

    public static ExpandableItemList create(String title, String details) {
        return new ExpandableItemList(title, null, details, null);
    }

    public static ExpandableItemList create(String title, String subtitle, String details, String url) {
        return new ExpandableItemList(title, subtitle, details, url);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDetails() {
        return details;
    }

    public String getUrl() {
        return url;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Changes only this flag; nothing here tells the list that shows the row.
     */
    public void setIsExpanded(boolean expanded) {
        isExpanded = expanded;
    }
}
