package in.obvenia.passenger.map;

/**
 * Events that ZuppinMap hands to its owner.
 */
public interface MapEventsListener {

    /**
     * The map is ready and set up; methods of ZuppinMap that use the map can be called from now on.
     */
    void mapLoaded();

    /**
     * A vehicle marker was tapped.
     */
    void markerSelected(long vehicleId);
}
