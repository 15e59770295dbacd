package in.obvenia.passenger.utils;

/**
 * A list screen that shows either its results, an empty view or a loading view.
 */
public interface IResultLayout {
    void noResult();

    void loading();

    void hide();
}
