package in.obvenia.passenger.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import in.obvenia.passenger.BuildConfig;
import in.obvenia.passenger.ui.widget.ZuppyImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a photo for an image, from the camera or the gallery, through the activity, and hands the
 * listener a file ready for upload. The activity passes its results to intentToFile and calls
 * permissionAccepted when the camera permission (request 10) is granted.
 */
public class PhotoUtils {
    private static final int REQUEST_PERMISSION = 10;
    private static final int REQUEST_TAKE_PHOTO = 11;
    private static final int REQUEST_SELECT_PHOTO = 12;

    private final Activity activity;
    private final PhotoUtilsListener listener;
    private final PhotoUtilsData data;

    public interface PhotoUtilsListener {
        void selectedFile(File file, ZuppyImageView imageView);
    }

    public PhotoUtils(Activity activity, PhotoUtilsListener listener, PhotoUtilsData data) {
        this.activity = activity;
        this.listener = listener;
        this.data = data;
    }

    /**
     * Without the camera permission it is asked for first, and the camera opens from
     * permissionAccepted.
     */
    public void takePhoto(ZuppyImageView imageView) {
        data.imageView = imageView;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            data.cameraPending = true;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        startCamera();
    }

    /**
     * The picker grants read access to the chosen image, so no permission is needed.
     */
    public void selectPhoto(ZuppyImageView imageView) {
        data.imageView = imageView;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_SELECT_PHOTO);
    }

    public void permissionAccepted() {
        if (data.cameraPending) {
            data.cameraPending = false;
            startCamera();
        }
    }

    /**
     * Takes every activity result. The camera's counts once its file has content, the gallery's
     * once it carries an image, which is copied to a cache file. Other results are ignored.
     */
    public void intentToFile(int requestCode, Intent intent) throws IOException {
        if (requestCode == REQUEST_TAKE_PHOTO && data.cameraFilePath != null) {
            File file = new File(data.cameraFilePath);
            data.cameraFilePath = null;
            if (file.length() > 0)
                listener.selectedFile(file, data.imageView);
        } else if (requestCode == REQUEST_SELECT_PHOTO && intent != null && intent.getData() != null) {
            File file = newPhotoFile();
            try (InputStream in = activity.getContentResolver().openInputStream(intent.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0)
                    out.write(buffer, 0, n);
            }
            listener.selectedFile(file, data.imageView);
        }
    }

    /**
     * The camera app writes into a cache file shared through the app's FileProvider
     * (res/xml/file_paths).
     */
    private void startCamera() {
        File file;
        try {
            file = newPhotoFile();
        } catch (IOException e) {
            Logger.e("PhotoUtils", e);
            return;
        }
        data.cameraFilePath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, BuildConfig.APPLICATION_ID + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    private File newPhotoFile() throws IOException {
        File dir = new File(activity.getCacheDir(), "photos");
        dir.mkdirs();
        return File.createTempFile("photo_", ".jpg", dir);
    }
}
