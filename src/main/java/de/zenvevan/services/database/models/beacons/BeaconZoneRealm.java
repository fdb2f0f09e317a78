/*
 * Converts a BeaconZone to and from a top-level Realm row keyed by id. createRealmInstance copies
 * plain values, turns the weekday list into a RealmList and flattens the nested ShowBetween into
 * two string columns. detachRealmInstance reverses this into a new BeaconZone. Only id and
 * contentLastSeenAt have accessors, so every other column is reached through these two conversion
 * methods.
 */
package de.zenvevan.services.database.models.beacons;

import java.util.ArrayList;

import de.zenvevan.data.beacons.BeaconZone;
import de.zenvevan.services.database.models.RealmPersistable;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

/**
 * Stored beacon zone; contentLastSeenAt (epoch millis) is kept across refreshes of the zones.
 */
@RealmClass
public class BeaconZoneRealm extends RealmObject implements RealmPersistable<BeaconZone, BeaconZoneRealm> {

    /**
     * Primary key, with its column name fixed as id regardless of the Java field name.
     */
    @PrimaryKey
    @RealmField("id")
    private Long id;
    private String tag;
    private String title;
    private String description;
    private String resource;
    private String thumbUrl;
    private Double desiredMeanTriggerDistance;
    private Long reshowAfter;
    private Boolean reshowOnContentUpdate;
    private RealmList<Integer> showOnWeekdays;
    private String showBetweenStart;
    private String showBetweenEnd;
    private String updatedAt;
    /**
     * The only field with a setter, so it can be changed on a stored zone without rebuilding the
     * zone from a BeaconZone. On a managed object, that change must happen inside a Realm write
     * transaction.
     */
    private Long contentLastSeenAt;

    public Long getId() {
        return id;
    }

    public Long getContentLastSeenAt() {
        return contentLastSeenAt;
    }

    public void setContentLastSeenAt(Long contentLastSeenAt) {
        this.contentLastSeenAt = contentLastSeenAt;
    }

    @Override
    public BeaconZoneRealm createRealmInstance(BeaconZone referenceObject) {
        id = referenceObject.getId();
        tag = referenceObject.getTag();
        title = referenceObject.getTitle();
        description = referenceObject.getDescription();
        resource = referenceObject.getResource();
        thumbUrl = referenceObject.getThumbUrl();
        desiredMeanTriggerDistance = referenceObject.getDesiredMeanTriggerDistance();
        reshowAfter = referenceObject.getReshowAfter();
        reshowOnContentUpdate = referenceObject.getReshowOnContentUpdate();
        // A zone without weekdays leaves this field as it was, which is null on a fresh instance.
        // The same holds for the two ShowBetween columns below.
        if (referenceObject.getShowOnWeekdays() != null) {
            showOnWeekdays = new RealmList<>();
            // Copies the values into a new unmanaged RealmList, so the zone's own list is not
            // shared.
            showOnWeekdays.addAll(referenceObject.getShowOnWeekdays());
        }
        BeaconZone.ShowBetween showBetween = referenceObject.getShowBetween();
        if (showBetween != null) {
            showBetweenStart = showBetween.getStart();
            showBetweenEnd = showBetween.getEnd();
        }
        updatedAt = referenceObject.getUpdatedAt();
        contentLastSeenAt = referenceObject.getContentLastSeenAt();
        return this;
    }

    @Override
    public BeaconZone detachRealmInstance() {
        BeaconZone beaconZone = new BeaconZone();
        beaconZone.setId(id);
        beaconZone.setTag(tag);
        beaconZone.setTitle(title);
        beaconZone.setDescription(description);
        beaconZone.setResource(resource);
        beaconZone.setThumbUrl(thumbUrl);
        beaconZone.setDesiredMeanTriggerDistance(desiredMeanTriggerDistance);
        beaconZone.setReshowAfter(reshowAfter);
        beaconZone.setReshowOnContentUpdate(reshowOnContentUpdate);
        if (showOnWeekdays != null) {
            // Copied into a plain ArrayList, so the returned zone does not hold the Realm list.
            beaconZone.setShowOnWeekdays(new ArrayList<>(showOnWeekdays));
        }
        // A ShowBetween is rebuilt when either end is stored: start set with end null gives a
        // ShowBetween with a null end. When both are null, showBetween is not set.
        if (showBetweenStart != null || showBetweenEnd != null) {
            BeaconZone.ShowBetween showBetween = new BeaconZone.ShowBetween();
            showBetween.setStart(showBetweenStart);
            showBetween.setEnd(showBetweenEnd);
            beaconZone.setShowBetween(showBetween);
        }
        beaconZone.setUpdatedAt(updatedAt);
        beaconZone.setContentLastSeenAt(contentLastSeenAt);
        return beaconZone;
    }
}
