package in.obvenia.passenger.utils;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obvenia.passenger.model.PassengerCall;
import in.obvenia.passenger.model.Trip;
import in.obvenia.passenger.model.VehicleCall;

/**
 * The passenger's place in the express-call flow (Constants.STATE_*), with the trip, vehicle call
 * or passenger call that belongs to it. Stored as JSON in the preferences.
 */
public class UserState {
    /**
     * A new state is idle (STATE_NONE).
     */
    @JsonProperty("status")
    private int status = Constants.STATE_NONE;
    @JsonProperty("trip")
    private Trip trip;
    @JsonProperty("vehicleCall")
    private VehicleCall vehicleCall;
    @JsonProperty("passengerCall")
    private PassengerCall passengerCall;

    public UserState() {
    }

    public UserState(int status) {
        this.status = status;
    }

    public PassengerCall getPassengerCall() {
        return passengerCall;
    }

    public void setPassengerCall(PassengerCall passengerCall) {
        this.passengerCall = passengerCall;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Trip getTrip() {
        return trip;
    }

    public void setTrip(Trip trip) {
        this.trip = trip;
    }

    public VehicleCall getVehicleCall() {
        return vehicleCall;
    }

    public void setVehicleCall(VehicleCall vehicleCall) {
        this.vehicleCall = vehicleCall;
    }
}
