package in.obvenia.passenger.utils;

import android.os.Parcel;
import android.os.Parcelable;

import in.obvenia.passenger.ui.widget.ZuppyImageView;

/**
 * State of a PhotoUtils pick that must outlive the activity while the camera or gallery is open:
 * the target image, the file the camera writes, and a camera start waiting for the permission.
 */
public class PhotoUtilsData implements Parcelable {
    public static final Parcelable.Creator<PhotoUtilsData> CREATOR = new Parcelable.Creator<PhotoUtilsData>() {
        @Override
        public PhotoUtilsData createFromParcel(Parcel source) {
            return new PhotoUtilsData(source);
        }

        @Override
        public PhotoUtilsData[] newArray(int size) {
            return new PhotoUtilsData[size];
        }
    };
    ZuppyImageView imageView;
    String cameraFilePath;
    boolean cameraPending;

    private PhotoUtilsData() {
    }

    protected PhotoUtilsData(Parcel in) {
        this.imageView = in.readParcelable(ZuppyImageView.class.getClassLoader());
        this.cameraFilePath = in.readString();
        this.cameraPending = in.readByte() != 0;
    }

    public static PhotoUtilsData newUtilData() {
        return new PhotoUtilsData();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.imageView, flags);
        dest.writeString(this.cameraFilePath);
        dest.writeByte(this.cameraPending ? (byte) 1 : (byte) 0);
    }
}
