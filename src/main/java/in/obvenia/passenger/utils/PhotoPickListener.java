package in.obvenia.passenger.utils;

import in.obvenia.passenger.ui.widget.ZuppyImageView;

/**
 * Host of the photo picker dialog: takes a new photo or picks one for the given image.
 */
public interface PhotoPickListener {
    void takePhoto(ZuppyImageView imageView);

    void selectPhoto(ZuppyImageView imageView);
}
