/*
 * Getters that booked content must offer. Activity, Page and Offer implement it, inheriting
 * getTitle, getText and getImages, and Page and Offer return null from getStart.
 */
package de.zenvevan.data.booking;

import org.joda.time.DateTime;

import java.io.Serializable;
import java.util.ArrayList;

import de.zenvevan.data.ImageSet;

/**
 * Content that can be booked (activities, pages, offers).
 */
public interface BookableContent extends Serializable {
    String getTitle();

    String getText();

    ArrayList<ImageSet> getImages();

    String getPlaceName();

    DateTime getStart();

    Long getShoppingCartCatalogId();

    Availability getAvailability();
}
