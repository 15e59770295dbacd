package in.obvenia.passenger.ui.widget;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import in.obvenia.passenger.utils.Helper;

/**
 * An image view of an activity named by its id, with the image link it shows (its data source).
 * It is not a View itself, so it can be parceled into fragment arguments and saved state.
 */
public class ZuppyImageView implements Parcelable {

    public static final Creator<ZuppyImageView> CREATOR = new Creator<ZuppyImageView>() {
        @Override
        public ZuppyImageView createFromParcel(Parcel in) {
            ZuppyImageView imageView = new ZuppyImageView(in.readInt());
            imageView.dataSource = in.readString();
            return imageView;
        }

        @Override
        public ZuppyImageView[] newArray(int size) {
            return new ZuppyImageView[size];
        }
    };

    private final int viewId;
    private String dataSource;

    public ZuppyImageView(int viewId) {
        this.viewId = viewId;
    }

    public String getDataSource() {
        return dataSource;
    }

    /**
     * Keeps the link and loads it into the activity's view (Helper.setImage: a relative link gets
     * the image path in front; null leaves the current image).
     */
    public void setDataSource(Activity activity, String dataSource) {
        this.dataSource = dataSource;
        Helper.setImage(activity, activity.findViewById(viewId), dataSource);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewId);
        dest.writeString(dataSource);
    }
}
