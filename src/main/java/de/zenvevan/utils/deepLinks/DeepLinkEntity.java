package de.zenvevan.utils.deepLinks;

import de.zenvevan.data.activity.Activity;
import de.zenvevan.data.booking.Booking;
import de.zenvevan.data.directory.DirectoryFolder;
import de.zenvevan.data.directory.Document;
import de.zenvevan.data.directory.Page;
import de.zenvevan.data.directory.PcCaddiePage;
import de.zenvevan.data.directory.Recipe;
import de.zenvevan.data.directory.Website;
import de.zenvevan.data.offer.Offer;
import de.zenvevan.data.offer.OfferFolder;
import de.zenvevan.data.offer.OfferWebsite;
import de.zenvevan.utils.MainMenuUtility;

/**
 * What a hotel deep link points at: the hotel (by id or slug), the menu tab, and optionally the
 * content to open there or the link itself for the main screen to resolve.
 */
public class DeepLinkEntity {

    /**
     * The kinds of content a link can open, by the path segment that names them.
     */
    public enum NavigationDetails {
        ACTIVITY("activity", Activity.class),
        FOLDER("folder", DirectoryFolder.class),
        PAGE("page", Page.class),
        DOCUMENT("document", Document.class),
        WEBSITE("website", Website.class),
        RECIPE("recipe", Recipe.class),
        PC_CADDIE_PAGE("pccaddiepage", PcCaddiePage.class),
        OFFER("offer", Offer.class),
        OFFER_WEBSITE("offer_website", OfferWebsite.class),
        OFFER_FOLDER("offer_folder", OfferFolder.class),
        BOOKING("booking", Booking.class),
        NONE(null, null);

        private final String pathSegment;
        private final Class<?> objectClass;

        NavigationDetails(String pathSegment, Class<?> objectClass) {
            this.pathSegment = pathSegment;
            this.objectClass = objectClass;
        }

        public Class<?> getObjectClass() {
            return objectClass;
        }

        public static NavigationDetails fromPathSegment(String pathSegment) {
            for (NavigationDetails details : values()) {
                if (details.pathSegment != null && details.pathSegment.equals(pathSegment)) {
                    return details;
                }
            }
            return null;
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
                          NavigationDetails navigationDetails, String objectId, String baseId, String url) {
        this.venueId = venueId;
        this.venueSlug = venueSlug;
        this.navigationTab = navigationTab;
        this.navigationDetails = navigationDetails;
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
