package de.zenvevan.utils.deepLinks;

import de.zenvevan.utils.MainMenuUtility;

/**
 * What a hotel deep link points at: the hotel (by id or slug), the menu tab, and optionally the
 * content to open there or the link itself for the main screen to resolve.
 */
public class DeepLinkEntity {

    /**
     * The kind of content a link opens, if any.
     */
    public static class NavigationDetails {

        private final MainMenuUtility.DETAILS_TYPE detailsType;

        public NavigationDetails(MainMenuUtility.DETAILS_TYPE detailsType) {
            this.detailsType = detailsType;
        }

        public Class<?> getObjectClass() {
            return detailsType != null ? detailsType.getObjectClass() : null;
        }
    }

    private final Long venueId;
    private final String venueSlug;
    private final MainMenuUtility.TAB_TYPE navigationTab;
    private final NavigationDetails navigationDetails;
    private final String objectId;
    private final String baseId;
    private final String url;

    public DeepLinkEntity(Long venueId, String venueSlug, MainMenuUtility.TAB_TYPE navigationTab,
                          MainMenuUtility.DETAILS_TYPE detailsType, String objectId, String baseId, String url) {
        this.venueId = venueId;
        this.venueSlug = venueSlug;
        this.navigationTab = navigationTab;
        this.navigationDetails = new NavigationDetails(detailsType);
        this.objectId = objectId;
        this.baseId = baseId;
        this.url = url;
    }

    /**
     * True when there is more to open than the tab: an object, or a link the main screen resolves.
     */
    public boolean couldNavigateToDetails() {
        return objectId != null || url != null;
    }

    public Long getVenueId() {
        return venueId;
    }

    public String getVenueSlug() {
        return venueSlug;
    }

    public MainMenuUtility.TAB_TYPE getNavigationTab() {
        return navigationTab;
    }

    public NavigationDetails getNavigationDetails() {
        return navigationDetails;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getBaseId() {
        return baseId;
    }

    public String getUrl() {
        return url;
    }
}
