/*
 * A directory page that can be booked. Its constructor fixes objectType to PAGE. Title, text and
 * images come from the inherited classes, and placeName, catalog id and availability come from
 * here. A page has no start field, so getStart always answers null.
 */
package de.zenvevan.data.directory;

import org.joda.time.DateTime;

import de.zenvevan.data.booking.Availability;
import de.zenvevan.data.booking.BookableContent;

public class Page extends BaseDirectoryContent implements BookableContent {

    private String email;
    private String phone;
    private String website;
    /**
     * Primitive doubles default to 0.0, so a missing coordinate reads as 0.0.
     */
    private double latitude;
    private double longitude;
    private String place;
    private String placeName;
    /**
     * Boxed, so it stays null when the page has no catalog id.
     */
    private Long shoppingCartCatalogId;
    private Availability availability;

    /**
     * Gson uses this no-arg constructor, so parsed pages start as PAGE unless the JSON overwrites
     * objectType.
     */
    public Page() {
        setObjectType(OBJECT_TYPE.PAGE);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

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

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    @Override
    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    /**
     * A page has no start time of its own.
     */
    @Override
    public DateTime getStart() {
        // Constant null with no backing field or setter, so code that sorts or groups
        // BookableContent by start must accept null.
        return null;
    }

    @Override
    public Long getShoppingCartCatalogId() {
        return shoppingCartCatalogId;
    }

    public void setShoppingCartCatalogId(Long shoppingCartCatalogId) {
        this.shoppingCartCatalogId = shoppingCartCatalogId;
    }

    @Override
    public Availability getAvailability() {
        return availability;
    }

    public void setAvailability(Availability availability) {
        this.availability = availability;
    }
}
