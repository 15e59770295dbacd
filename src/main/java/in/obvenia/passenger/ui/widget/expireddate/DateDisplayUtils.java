package in.obvenia.passenger.ui.widget.expireddate;

import java.util.Locale;

/**
 * Text forms of the dates picked with SimpleDatePickerDialog.
 */
public class DateDisplayUtils {

    /**
     * Card expiry form "MM/yy" from a zero-based month: (2027, 6) gives "07/27".
     */
    public static String formatMonthYear(int year, int month) {
        return String.format(Locale.US, "%02d/%02d", month + 1, year % 100);
    }
}
