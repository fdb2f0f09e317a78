package de.zenvevan.presentation.components.views.detailsButtons;

/**
 * A button component of the details screen, which serves as navigation to relevant actions like
 * phone, website, email, download, directions ect.
 *
 * This abstract class describes the properties, which all extending classes have in common.
 * The properties are a text title, and image resource id, events callback and execution of the corresponding action.
 *
 */

public abstract class DetailsButton<T> {

    /**
     * Target of the action. Subclasses read it in isValid and performClickAction, and it may be
     * null.
     */
    protected T targetObject;
    private int imageResourceId;
    private String imageUrl;
    protected String title;
    protected String details;
    /**
     * Package-visible so DetailButtonView can read it. It stays 0 unless the five-argument
     * constructor sets it.
     */
    int detailsColor;

    /**
     * @param title   Title text
     * @param imageResourceId  id of drawable resource
     */
    public DetailsButton (final String title, final int imageResourceId) {
        this.title = title;
        this.imageResourceId = imageResourceId;
    }

    public DetailsButton (final T tObject, final String title, final int imageResourceId) {
        this.targetObject = tObject;
        this.title = title;
        this.imageResourceId = imageResourceId;
    }

    public DetailsButton (final T tObject, final String title, final int imageResourceId, final String details) {
        this.targetObject = tObject;
        this.title = title;
        this.imageResourceId = imageResourceId;
    }

    public DetailsButton (final T tObject, final String title, final int imageResourceId, final String details, final int detailsColor) {
        this.targetObject = tObject;
        this.title = title;
        this.imageResourceId = imageResourceId;
        this.details = details;
        this.detailsColor = detailsColor;
    }

    public String getTitle () {
        return this.title;
    }

    int getImageResourceId () {
        return this.imageResourceId;
    }

    /**
     * When non-null, the view loads this as an SVG instead of using imageResourceId.
     */
    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    /**
     * Each subclass decides whether its target holds what its action needs.
     */
    public abstract boolean isValid ();

    // Callback event for button view initialization
    public void onInitialized (final DetailButtonView detailButtonView) {
    }

    // Execute button action
    public abstract void performClickAction (final DetailButtonView detailButtonView);

    /**
     * Defaults to true; returning false stops the view from attaching a click handler.
     */
    public boolean isClickable () {
        return true;
    }

    /**
     * Tracking label, null unless a subclass overrides it.
     */
    public String defaultGATracking() {
        return null;
    }
}
