package de.zenvevan.data.activity;

import de.zenvevan.data.booking.Availability;
import de.zenvevan.data.booking.BookableContent;

public class Activity extends BaseActivityContent implements BookableContent {

    private String type;
    private boolean bookable;
    private boolean showStartTime;
    private boolean showEndTime;
    private String place;
    private String placeName;
    private String email;
    private String externalId;
    private Long shoppingCartCatalogId;
    private Availability availability;

    public Activity() {
        setObjectType(OBJECT_TYPE.ACTIVITY);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getBookable() {
        return bookable;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }

    public boolean getShowStartTime() {
        return showStartTime;
    }

    public void setShowStartTime(boolean showStartTime) {
        this.showStartTime = showStartTime;
    }

    public boolean getShowEndTime() {
        return showEndTime;
    }

    public void setShowEndTime(boolean showEndTime) {
        this.showEndTime = showEndTime;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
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
