/*
 * Carries the app's server-side settings as flat string values, one field per setting, and never
 * parses or checks what the strings hold. An object is filled in one of three ways. Jackson maps
 * JSON keys onto the fields by their @JsonProperty names. The SettingsItem[] constructor routes
 * name/value pairs into fields by a switch on the item name. The Parcel constructor restores what
 * writeToParcel wrote, so both methods must keep the same field order, and CREATOR lets Android
 * rebuild the object when it moves between components.
 */
package in.obvenia.passenger.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import in.obvenia.passenger.service.model.SettingsItem;

/**
 * Every field is a String whatever it denotes, so callers parse numbers or flags themselves; a
 * setting that never arrives stays null.
 */
public class Settings implements Parcelable {

    /**
     * Each JSON key equals its field name, but the SettingsItem constructor uses different
     * upper-case names, so the two sources must be kept in step separately.
     */
    @JsonProperty("termOfUsePdf")
    private String termOfUsePdf;
    @JsonProperty("imageUrl")
    private String imageUrl;
    @JsonProperty("version")
    private String version;
    @JsonProperty("rentAgreementPdf")
    private String rentAgreementPdf;
    @JsonProperty("pdfUrl")
    private String pdfUrl;
    @JsonProperty("commissionRate")
    private String commissionRate;
    @JsonProperty("requestTimeThresholdClientMinute")
    private String requestTimeThresholdClientMinute;
    @JsonProperty("vehicleCallMaxDistance")
    private String vehicleCallMaxDistance;
    @JsonProperty("cancellableTripMinute")
    private String cancellableTripMinute;
    @JsonProperty("penaltyReqTripHour")
    private String penaltyReqTripHour;
    @JsonProperty("callRemainingTime")
    private String callRemainingTime;
    @JsonProperty("showKoronavirusAlert")
    private String showKoronavirusAlert;
    @JsonProperty("hesCodeEnabled")
    private String hesCodeEnabled;

    @JsonProperty("directCallEnabled")
    private String directCallEnabled;

    @JsonProperty("pointsRate")
    private String pointsRate;
    @JsonProperty("pointsTripRate")
    private String pointsTripRate;

    public String getCallRemainingTime() {
        return callRemainingTime;
    }

    public void setCallRemainingTime(String callRemainingTime) {
        this.callRemainingTime = callRemainingTime;
    }

    public String getCancellableTripMinute() {
        return cancellableTripMinute;
    }

    public void setCancellableTripMinute(String cancellableTripMinute) {
        this.cancellableTripMinute = cancellableTripMinute;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getDirectCallEnabled() {
        return directCallEnabled;
    }

    public void setDirectCallEnabled(String directCallEnabled) {
        this.directCallEnabled = directCallEnabled;
    }

    public String getHesCodeEnabled() {
        return hesCodeEnabled;
    }

    public void setHesCodeEnabled(String hesCodeEnabled) {
        this.hesCodeEnabled = hesCodeEnabled;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getPenaltyReqTripHour() {
        return penaltyReqTripHour;
    }

    public void setPenaltyReqTripHour(String penaltyReqTripHour) {
        this.penaltyReqTripHour = penaltyReqTripHour;
    }

    public String getPointsRate() {
        return pointsRate;
    }

    public void setPointsRate(String pointsRate) {
        this.pointsRate = pointsRate;
    }

    public String getPointsTripRate() {
        return pointsTripRate;
    }

    public void setPointsTripRate(String pointsTripRate) {
        this.pointsTripRate = pointsTripRate;
    }

    public String getRentAgreementPdf() {
        return rentAgreementPdf;
    }

    public void setRentAgreementPdf(String rentAgreementPdf) {
        this.rentAgreementPdf = rentAgreementPdf;
    }

    public String getRequestTimeThresholdClientMinute() {
        return requestTimeThresholdClientMinute;
    }

    public void setRequestTimeThresholdClientMinute(String requestTimeThresholdClientMinute) {
        this.requestTimeThresholdClientMinute = requestTimeThresholdClientMinute;
    }

    public String getShowKoronavirusAlert() {
        return showKoronavirusAlert;
    }

    public void setShowKoronavirusAlert(String showKoronavirusAlert) {
        this.showKoronavirusAlert = showKoronavirusAlert;
    }

    public String getTermOfUsePdf() {
        return termOfUsePdf;
    }

    public void setTermOfUsePdf(String termOfUsePdf) {
        this.termOfUsePdf = termOfUsePdf;
    }

    public String getVehicleCallMaxDistance() {
        return vehicleCallMaxDistance;
    }

    public void setVehicleCallMaxDistance(String vehicleCallMaxDistance) {
        this.vehicleCallMaxDistance = vehicleCallMaxDistance;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all sixteen fields in a fixed order that the Parcel constructor reads back one for
     * one. Adding, removing or reordering a field here without the same change there shifts every
     * later value into the wrong field. writeString accepts null, so unset settings come back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.termOfUsePdf);
        dest.writeString(this.imageUrl);
        dest.writeString(this.version);
        dest.writeString(this.rentAgreementPdf);
        dest.writeString(this.pdfUrl);
        dest.writeString(this.commissionRate);
        dest.writeString(this.requestTimeThresholdClientMinute);
        dest.writeString(this.vehicleCallMaxDistance);
        dest.writeString(this.cancellableTripMinute);
        dest.writeString(this.penaltyReqTripHour);
        dest.writeString(this.callRemainingTime);
        dest.writeString(this.showKoronavirusAlert);
        dest.writeString(this.hesCodeEnabled);
        dest.writeString(this.directCallEnabled);
        dest.writeString(this.pointsRate);
        dest.writeString(this.pointsTripRate);
    }

    /**
     * No-argument constructor that Jackson needs to create the object before filling fields from
     * JSON; all fields start null.
     */
    public Settings() {
    }

    /**
     * Builds settings from name/value pairs, where each item's name picks the field that receives
     * its value. Unlisted names are skipped, and a repeated name keeps the last value. Fields
     * whose name never appears stay null, so an empty array gives an all-null object. Example:
     * items POINTS_RATE "5" then POINTS_RATE "7" leave pointsRate as "7".
     */
    public Settings(SettingsItem[] settings) {
        for (SettingsItem item : settings) {
            // A switch on a String calls hashCode on the name, so an item with a null name throws
            // NullPointerException; matching is case-sensitive.
            switch (item.getName()) {
                case "COMMISSION_RATE":
                    this.commissionRate = item.getValue();
                    break;
                case "RENT_AGREEMENT_PDF":
                    this.rentAgreementPdf = item.getValue();
                    break;
                case "TERM_OF_USE_PDF":
                    this.termOfUsePdf = item.getValue();
                    break;
                case "VEHICLE_CALL_MAX_DISTANCE":
                    this.vehicleCallMaxDistance = item.getValue();
                    break;
                case "REQUEST_TIME_THRESHOLD_CLIENT_MINUTE":
                    this.requestTimeThresholdClientMinute = item.getValue();
                    break;
                case "IMAGE_URL":
                    this.imageUrl = item.getValue();
                    break;
                // The item name is shortened here: CANCELLABLE_TRIP_MIN fills
                // cancellableTripMinute.
                case "CANCELLABLE_TRIP_MIN":
                    this.cancellableTripMinute = item.getValue();
                    break;
                case "PDF_URL":
                    this.pdfUrl = item.getValue();
                    break;
                // CANCEL_MIN_HOUR_WITH_PENALTY is the key for penaltyReqTripHour, so searching by
                // the field name will not find where it is set.
                case "CANCEL_MIN_HOUR_WITH_PENALTY":
                    this.penaltyReqTripHour = item.getValue();
                    break;
                case "CALL_REMAINING_TIME":
                    this.callRemainingTime = item.getValue();
                    break;
                // version is set only by PASSENGER_ANDROID_VERSION in this constructor.
                case "PASSENGER_ANDROID_VERSION":
                    this.version = item.getValue();
                    break;
                case "SHOW_KORONAVIRUS_ALERT":
                    this.showKoronavirusAlert = item.getValue();
                    break;
                case "HES_CODE_ENABLED":
                    this.hesCodeEnabled = item.getValue();
                    break;
                case "DIRECT_CALL_ENABLED":
                    this.directCallEnabled = item.getValue();
                    break;
                case "POINTS_RATE":
                    this.pointsRate = item.getValue();
                    break;
                case "POINTS_TRIP_RATE":
                    this.pointsTripRate = item.getValue();
                    break;

            }
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; it is reached through
     * CREATOR rather than called directly.
     */
    protected Settings(Parcel in) {
        this.termOfUsePdf = in.readString();
        this.imageUrl = in.readString();
        this.version = in.readString();
        this.rentAgreementPdf = in.readString();
        this.pdfUrl = in.readString();
        this.commissionRate = in.readString();
        this.requestTimeThresholdClientMinute = in.readString();
        this.vehicleCallMaxDistance = in.readString();
        this.cancellableTripMinute = in.readString();
        this.penaltyReqTripHour = in.readString();
        this.callRemainingTime = in.readString();
        this.showKoronavirusAlert = in.readString();
        this.hesCodeEnabled = in.readString();
        this.directCallEnabled = in.readString();
        this.pointsRate = in.readString();
        this.pointsTripRate = in.readString();

    }

    /**
     * The static field the Android framework looks up to rebuild Settings objects and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<Settings> CREATOR = new Parcelable.Creator<Settings>() {
        @Override
        public Settings createFromParcel(Parcel source) {
            return new Settings(source);
        }

        @Override
        public Settings[] newArray(int size) {
            return new Settings[size];
        }
    };
}
