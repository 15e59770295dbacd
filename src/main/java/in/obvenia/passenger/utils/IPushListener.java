package in.obvenia.passenger.utils;

import in.obvenia.passenger.model.Vehicle;
import in.obvenia.passenger.model.VehicleLite;

import java.util.List;

/**
 * Receiver of the socket messages: typed notifications and vehicle positions. The calls come from
 * the socket thread.
 */
public interface IPushListener {
    void receivedNotification(MerenaNotification notification);

    void updateTaxiLocation(Vehicle vehicle);

    void updateVehicleList(List<VehicleLite> vehicles);
}
