package in.obvenia.passenger.utils;

import in.obvenia.passenger.map.Route;

/**
 * Gets the result of a CalculateRouteTask on the UI thread. route is null when none came back.
 */
public interface IRouteCalculateListener {
    void routeCalculated(String address, Route route);
}
