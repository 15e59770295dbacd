/*
 * Holds one route as received from the server, bound to JSON through Jackson field annotations,
 * and passes it between Android components as a Parcelable. The path itself is an encoded polyline
 * string in points. Start, end and the north-east and south-west bounding corners are stored as
 * ShortLatLng values. The start and end getters convert to Maps LatLng on demand, and the Parcel
 * constructor reads fields in exactly the order writeToParcel writes them.
 */
package in.obvenia.passenger.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;

import in.obvenia.passenger.utils.ShortLatLng;

public class Route implements Parcelable 
{

	@JsonProperty("distance")
	private Integer distance;
	@JsonProperty("duration")
	private Integer duration;
	@JsonProperty("northEast")
	private ShortLatLng northEast;
	@JsonProperty("points")
	private String points;
	@JsonProperty("southWest")
	private ShortLatLng southWest;
	@JsonProperty("startAddress")
	private String startAddress;
	@JsonProperty("endAddress")
	private String endAddress;
	@JsonProperty("end")
	private ShortLatLng end;
	@JsonProperty("start")
	private ShortLatLng start;
	@JsonProperty("updatedTime")
	private Long updatedTime;
	/**
	 * Human-readable duration, kept separate from the numeric duration field.
	 */
	@JsonProperty("durationText")
	private String durationText;

	/**
	 * No-argument constructor used by Jackson, which then fills the annotated fields.
	 */
	public Route() {
	}

	public Integer getDistance() {
		return distance;
	}

	public Integer getDuration() {
		// A missing duration reads as 0 rather than null, so callers can unbox the result
		// directly.
		return duration == null? 0 : duration;
	}

	public String getDurationText()
	{
		return durationText;
	}

	public LatLng getEnd() {
		// Returns null if the stored end lacks either coordinate, so a half-filled point never
		// becomes a LatLng.
		if(end.getLat() == null || end.getLng() == null)
			return null;
		return new LatLng(end.getLat(), end.getLng());
	}

	public String getEndAddress() {
		return endAddress;
	}

	public ShortLatLng getNorthEast() {
		return northEast;
	}

	public String getPoints() {
		return points;
	}

	public ShortLatLng getSouthWest() {
		return southWest;
	}

	public LatLng getStart() {
		// Same rule as getEnd: both coordinates must be present or the result is null.
		if(start.getLat() == null || start.getLng() == null)
			return null;
		return new LatLng(start.getLat(), start.getLng());
	}

	public String getStartAddress() {
		return startAddress;
	}

	public Long getUpdatedTime() {
		return updatedTime;
	}

	public void setDistance(Integer distance) {
		this.distance = distance;
	}

	public void setDuration(Integer duration) {
		this.duration = duration;
	}

	public void setDurationText(String durationText) {
		this.durationText = durationText;
	}

	public void setEnd(ShortLatLng end) {
		this.end = end;
	}

	public void setEndAddress(String endAddress) {
		this.endAddress = endAddress;
	}

	public void setNorthEast(ShortLatLng northEast) {
		this.northEast = northEast;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public void setSouthWest(ShortLatLng southWest) {
		this.southWest = southWest;
	}

	public void setStart(ShortLatLng start) {
		this.start = start;
	}

	public void setStartAddress(String startAddress) {
		this.startAddress = startAddress;
	}

	public void setUpdatedTime(Long updatedTime) {
		this.updatedTime = updatedTime;
	}


	@Override
	public int describeContents() {
		// 0 declares that the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is a contract with Route(Parcel): distance, duration, start, end, northEast,
		// southWest, the two addresses, updatedTime, durationText, points. Adding or moving a
		// field needs the same change in both places. writeValue is used for the boxed numbers so
		// that nulls survive the round trip.
		dest.writeValue(this.distance);
		dest.writeValue(this.duration);
		dest.writeParcelable(this.start, flags);
		dest.writeParcelable(this.end, flags);
		dest.writeParcelable(this.northEast, flags);
		dest.writeParcelable(this.southWest, flags);
		dest.writeString(this.startAddress);
		dest.writeString(this.endAddress);
		dest.writeValue(this.updatedTime);
		dest.writeString(durationText);
		dest.writeString(this.points);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild Route objects and arrays from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<Route> CREATOR = new Parcelable.Creator<Route>() {
		@Override
		public Route createFromParcel(Parcel source) {
			return new Route(source);
		}

		@Override
		public Route[] newArray(int size) {
			return new Route[size];
		}
	};

	protected Route(Parcel in) {
		// readValue returns Object, so each boxed number is cast back; a null written by
		// writeValue comes back as null.
		this.distance = (Integer) in.readValue(Integer.class.getClassLoader());
		this.duration = (Integer) in.readValue(Integer.class.getClassLoader());
		// Nested points are read with ShortLatLng's class loader, which lets the parcel locate
		// that class's own creator.
		this.start = in.readParcelable(ShortLatLng.class.getClassLoader());
		this.end = in.readParcelable(ShortLatLng.class.getClassLoader());
		this.northEast = in.readParcelable(ShortLatLng.class.getClassLoader());
		this.southWest = in.readParcelable(ShortLatLng.class.getClassLoader());
		this.startAddress = in.readString();
		this.endAddress = in.readString();
		this.updatedTime = (Long) in.readValue(Long.class.getClassLoader());
		this.durationText = in.readString();
		this.points = in.readString();
	}
}
