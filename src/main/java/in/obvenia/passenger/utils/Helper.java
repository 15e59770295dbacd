/*
 * Stateless static helpers for the passenger app: countdown and date text, credit card status
 * checks, coordinate conversion, polyline decoding and straight-line distance, form validation,
 * and small view tasks such as image loading, star ratings and clickable text. Nothing is cached
 * between calls. Methods that need configuration read it from Application (image and PDF base
 * paths, languages, car properties, user language) or from the format objects in Constants.
 * getCountryCodes re-reads and re-sorts the bundled country list on every call, and
 * findNationality builds on it.
 */
package in.obvenia.passenger.utils;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.model.LatLng;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.CarProperty;
import in.obvenia.passenger.model.CountryCode;
import in.obvenia.passenger.model.CreditCard;
import in.obvenia.passenger.model.Language;
import in.obvenia.passenger.ui.widget.ToggleButton;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Helper {
    private static final String TAG = "Helper";

    /**
     * Works in the calendar of the default time zone, and a negative minute count moves the date
     * back, e.g. 10:50 plus 15 gives 11:05.
     */
    public static Date addMinutes(@NonNull Date date, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MINUTE, minute);
        return cal.getTime();
    }

    /**
     * Returns the percent of the span from beginning to finish that has passed by now, capped at
     * 100 but not floored, so a time before beginning gives a negative value. With beginning 0,
     * finish 200 and now 50 it returns 25; equal beginning and finish divide by zero, which is
     * caught and yields 0.
     */
    public static int calculateProgressBarValue(long beginning, long finish) {
        try {
            long value = 100 * (new Date().getTime() - beginning) / (finish - beginning);
            if (value > 100)
                value = 100;
            return (int) value;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Builds a localized countdown from string resources: minutes below one hour, hours and
     * minutes below one day (1440 minutes), and days and hours beyond that. With 90 minutes left
     * it gives the hour text for 1 and the minute text for 30; with 25 hours left it gives day 1
     * and hour 1 and drops the minutes. Anything under one whole minute gives time_out.
     */
    public static String calculateRemainingTime(Context context, long expired) {
        long total = new Date(expired).getTime() - new Date().getTime();
        if (TimeUnit.MILLISECONDS.toMinutes(total) <= 0)
            return context.getString(R.string.time_out);
        if (TimeUnit.MILLISECONDS.toMinutes(total) < 60)
            return context.
                    getString(R.string.x_min, TimeUnit.MILLISECONDS.toMinutes(total));
        if (TimeUnit.MILLISECONDS.toMinutes(total) < 1440) {
            long hour = TimeUnit.MILLISECONDS.toHours(total);
            long minute = TimeUnit.MILLISECONDS.toMinutes(total) % 60;
            // A zero part is skipped, so exactly 2 hours yields only the hour text followed by a
            // space.
            String line = "";
            if (hour != 0)
                line += context.getString(R.string.x_hour, hour) + " ";
            if (minute != 0)
                line += context.getString(R.string.x_min, minute);
            return line;
        }
        long day = TimeUnit.MILLISECONDS.toDays(total);
        long hour = TimeUnit.MILLISECONDS.toHours(total) % 24;
        String line = "";
        if (day != 0)
            line += context.getString(R.string.x_day, day) + " ";
        if (hour != 0)
            line += context.getString(R.string.x_hour, hour);
        return line;
    }

    /**
     * Statuses 4 and 5 count as available; cards with a null status are ignored and a null list
     * gives false.
     */
    public static boolean containsAvailableCard(List<CreditCard> creditCards) {
        if (creditCards != null)
            for (CreditCard c : creditCards)
                if (c.getStatus() != null && (c.getStatus() == 4 || c.getStatus() == 5))
                    return true;
        return false;
    }

    /**
     * True if any card has status 0 to 3; null statuses and a null list are handled as in
     * containsAvailableCard.
     */
    public static boolean containsNotApprovedCard(List<CreditCard> creditCards) {
        if (creditCards != null)
            for (CreditCard c : creditCards)
                if (c.getStatus() != null && (c.getStatus() == 0 ||
                        c.getStatus() == 1 ||
                        c.getStatus() == 2 ||
                        c.getStatus() == 3))
                    return true;
        return false;
    }

    /**
     * A null input maps to null rather than throwing.
     */
    public static LatLng convertLatLng(ShortLatLng latLng) {
        if (latLng != null) {
            return new LatLng(latLng.getLat(), latLng.getLng());
        } else {
            return null;
        }
    }

    /**
     * Joins the country code and the number, then strips spaces, parentheses, hyphens and plus
     * signs, so "+90" and "(532) 123-45 67" become "905321234567".
     */
    public static String convertPhone(String country, String phoneNumber) {
        return (country + phoneNumber).trim().replaceAll(" ", "").replaceAll("\\(", "")
                .replaceAll("\\-", "").replaceAll("\\)", "").replaceAll("\\+", "");
    }

    /**
     * value is in hundredths: 1250 becomes 12.5 before Constants.decimalFormat formats it, and the
     * currency sign is appended only when showSymbol is set.
     */
    public static String currencyConverter(int value, boolean showSymbol) {
        return String.format("%s%s", Constants.decimalFormat.format(0.01f * value),
                showSymbol ? "\u20BA" : ""); // "\u20BA" is the Turkish lira symbol
    }

    public static String dateConverter(Date date) {
        return Constants.longFormat.format(date);
    }

    /**
     * Reads two variable-length numbers per point, latitude then longitude, and returns an empty
     * list for null or empty input.
     */
    public static List<LatLng> decodePolyline(String encoded) {
        List<LatLng> polylines = new ArrayList<>();
        if (encoded == null)
            return polylines;
        // A truncated string makes charAt throw; the exception is swallowed and the points decoded
        // before it are returned.
        try {
            int len = encoded.length();
            int index = 0;
            // Each point is encoded as absolute coordinates with 1e-6 degree precision
            while (index < len) {
                int b;
                int shift = 0;
                int result = 0;
                do {
                    // Each character minus 63 carries five data bits in its low bits. The 0x20 bit
                    // marks that another chunk follows, and chunks are put together least
                    // significant first.
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                // The lowest bit holds the sign: result 2 decodes to 1 and result 3 to ~1, which
                // is -2.
                int dLat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));

                shift = 0;
                result = 0;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                int dLng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                polylines.add(new LatLng((dLat / 1E6), (dLng / 1E6)));
            }
        } catch (Exception ignored) {
        }
        return polylines;
    }

    /**
     * Both points must be non-null; the result is whole meters as text.
     */
    public static String distance(LatLng a, LatLng b) {
        return distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }

    /**
     * Returns whole meters; null coordinates throw when unboxed.
     */
    public static int distanceMeterValue(Double lat1, Double lng1, Double lat2, Double lng2) {
        // Haversine formula; 12742 km is the Earth's diameter
        double p = Math.PI / 180;
        double h = 0.5 - Math.cos((lat2 - lat1) * p) / 2 + Math.cos(lat1 * p) * Math.cos(lat2 * p) * (1 - Math.cos((lng2 - lng1) * p)) / 2;
        double distance = 12742 * Math.asin(Math.sqrt(h));
        // Kilometers become meters, are rounded up at one decimal place and then rounded to the
        // nearest integer, e.g. 1234.51 m becomes 1234.6 and then 1235.
        BigDecimal decimal = new BigDecimal(distance).multiply(new BigDecimal(1000));
        decimal = decimal.setScale(1, BigDecimal.ROUND_CEILING);
        double round = Math.round(decimal.doubleValue());

        return Double.valueOf(round).intValue();
    }

    /**
     * Scales by screen density and rounds, e.g. 10 dp at density 2.75 gives 27.5, rounded to 28.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Masks each word after its first character and rejoins the words with single spaces, so "Ali
     * Veli-Can" gives "A** V*** C**". Punctuation is dropped, a leading separator produces an
     * empty first word and so a leading space, and null input throws.
     */
    public static String filterName(String fullName) {
        List<String> partialStars = new ArrayList<>();
        for (String word : fullName.split("[\\p{Punct}\\s]+")) {
            StringBuilder builder = new StringBuilder(word);
            for (int i = 1; i < builder.length(); i++)
                builder.setCharAt(i, '*');
            partialStars.add(builder.toString());
        }

        return TextUtils.join(" ", partialStars);
    }

    /**
     * Loads the whole country list on each call and returns the first entry whose code matches
     * without regard to case, or null if none matches or the asset cannot be read.
     */
    public static CountryCode findNationality(Context context, String nationality) {
        List<CountryCode> countryCodes = getCountryCodes(context);
        if (countryCodes != null)
            for (CountryCode code : countryCodes)
                if (code.getCode().equalsIgnoreCase(nationality))
                    return code;
        return null;
    }

    /**
     * Parses the country-list.json asset with Jackson, tells each entry whether the user language
     * is Turkish, then sorts by code ignoring case. A read or parse failure returns null, so
     * callers must check for it.
     */
    public static List<CountryCode> getCountryCodes(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("country-list.json");
            ObjectMapper objectMapper = new ObjectMapper();
            List<CountryCode> codes = objectMapper.readValue(inputStream, new TypeReference<ArrayList<CountryCode>>() {
            });
            boolean languageTurkish = Application.getUserLanguage(context).
                    equalsIgnoreCase(context.getString(R.string.lang_turkish));
            for (CountryCode code : codes)
                code.setLanguage(languageTurkish);
            Collections.sort(codes, (o1, o2) -> o1.getCode().compareToIgnoreCase(o2.getCode()));
            return codes;
        } catch (IOException ioException) {
            return null;
        }
    }

    /**
     * The first selected button in array order wins.
     */
    public static int getSelectedTypeId(ToggleButton buttons[]) {
        for (ToggleButton button : buttons)
            if (button.isSelected())
                return button.getTypeId();
        return -1; // -1 is returned if not found
    }

    /**
     * Types 1 to 3 map to their own markers; any other value, including 0, falls back to the van
     * marker.
     */
    public static int getVehicleIconId(long type) {
        switch ((int) type) {
            case 1:
                return R.drawable.marker_minibus;
            case 2:
                return R.drawable.marker_midibus;
            case 3:
                return R.drawable.marker_otobus;
            default:
                return R.drawable.marker_van;
        }
    }

    /**
     * Plain concatenation onto the base path from Application; no separator is added.
     */
    public static String imagePath(Context context, String path) {
        return Application.getImagePath(context) + path;
    }

    /**
     * True while any activity of the process is started or resumed, judged by the process-wide
     * lifecycle rather than a single screen.
     */
    public static boolean isForeground() {
        return ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    public static boolean isStringEmpty(String value) {
        return value == null || value.trim().equals("");
    }

    /**
     * Accepts any five characters; whitespace inside the code counts toward the length.
     */
    public static boolean isValidConfirmCode(String code) {
        return !isStringEmpty(code) && code.length() == 5;
    }

    public static boolean isValidEmail(String email) {
        return !isStringEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidName(String name) {
        // Allows letters from any script, spaces and dots only; digits, hyphens and apostrophes
        // fail.
        return !isStringEmpty(name) && name.matches("^[\\p{L} .]+$");
    }

    /**
     * Numbers starting with 90 must be exactly 12 characters long, such as 905321234567, and those
     * starting with 900 are rejected outright.
     */
    public static boolean isValidPhone(String number) {
        return PhoneNumberUtils.isGlobalPhoneNumber(number)
                && !number.startsWith("900")
                && (!number.startsWith("90") || number.length() == 12);
    }

    /**
     * With deleteFromCache set, the current time is added as a query parameter, so each call
     * yields a different URL and caches keyed by URL are bypassed.
     */
    public static String pdfPath(Context context, String file, boolean deleteFromCache) {
        return deleteFromCache ? String.format("%s%s?r=%s", Application.getPdfPath(context), file,
                System.currentTimeMillis()) : String.format("%s%s", Application.getPdfPath(context), file);
    }

    public static void point(Context context, float point, LinearLayout main) {
        point(context, point, main, false);
    }

    /**
     * Marks each language from Application.getLanguages as checked when its id appears in
     * languageIds. The flag is written on the returned objects themselves, and languageIds must
     * not be null.
     */
    public static List<Language> prepareLanguages(Context context, Long languageIds[]) {
        List<Language> languages = Application.getLanguages(context);
        List<Language> checkedLanguage = new ArrayList<>();
        for (Language language : languages) {
            language.checked = propertiesInclude(languageIds, language.id);

            checkedLanguage.add(language);
        }
        return checkedLanguage;
    }

    /**
     * Each Long is unboxed for the comparison, so values compare numerically and a null element
     * throws.
     */
    private static boolean propertiesInclude(Long properties[], long propertyId) {
        for (Long id : properties)
            if (id == propertyId) {
                return true;
            }
        return false;
    }

    /**
     * Maps each id to the first car property with that id and joins the names with commas. Unknown
     * ids are skipped, repeated ids repeat their name, and a null array or property list gives an
     * empty string.
     */
    public static String propertiesToString(Context context, Long propertyIds[]) {
        List<CarProperty> carProperties = Application.getCarProperties(context);
        List<String> propertyNames = new ArrayList<>();
        if (propertyIds != null && carProperties != null)
            for (long id : propertyIds) {
                for (CarProperty property : carProperties) {
                    if (property.id == id) {
                        propertyNames.add(property.name);
                        break;
                    }
                }
            }
        return TextUtils.join(", ", propertyNames);
    }

    /**
     * While start is still at least a second away it shows the date range as "d MMMM - d MMMM" in
     * the default locale. Otherwise it counts down to end in Turkish units: under one whole hour
     * gives "Süre Bitti", under 24 hours gives only hours, and beyond that days and hours, so 50
     * hours gives "2 gün 2 saat" or, abbreviated, "2 g 2 sa".
     */
    public static String remainingTime(Context context, long start, long end, boolean abbreviated) {
        SimpleDateFormat format = new SimpleDateFormat("d MMMM");
        long scheduled = new Date(start).getTime() - new Date().getTime();
        if (TimeUnit.MILLISECONDS.toSeconds(scheduled) > 0) {
            return String.format("%s - %s", format.format(new Date(start)), format.format(new Date(end)));
        }

        long expired = new Date(end).getTime() - new Date().getTime();
        String lineHour = abbreviated ? " sa" : " saat";
        String lineDay = abbreviated ? " g" : " gün";

        if (TimeUnit.MILLISECONDS.toHours(expired) <= 0)
            return "Süre Bitti";

        if (TimeUnit.MILLISECONDS.toHours(expired) < 24)
            return TimeUnit.MILLISECONDS.toHours(expired) + lineHour;

        int expiredDay = (int) TimeUnit.MILLISECONDS.toDays(expired);
        int expiredHour = (int) TimeUnit.MILLISECONDS.toHours(expired) % 24;
        String line = "";
        // A zero part is skipped, so exactly 48 hours gives "2 gün " with a trailing space.
        if (expiredDay != 0)
            line += expiredDay + lineDay + " ";
        if (expiredHour != 0)
            line += expiredHour + lineHour;
        return line;
    }

    /**
     * Links not starting with http (which also covers https) are treated as relative and get the
     * image base path in front. A null link loads nothing and leaves the view unchanged.
     */
    public static void setImage(Context context, ImageView imageView, String imageLink) {
        if (imageLink != null) {
            if (!imageLink.startsWith("http")) {
                imageLink = imagePath(context, imageLink);
            }
            Glide.with(context).load(imageLink).into(imageView);
        }
    }

    /**
     * Same as the three-argument form, but Glide first shows the image scaled by the thumbnail
     * multiplier while the full one loads.
     */
    public static void setImage(Context context, ImageView imageView, String imageLink, float thumbnail) {
        if (imageLink != null) {
            if (!imageLink.startsWith("http")) {
                imageLink = imagePath(context, imageLink);
            }
            Glide.with(context).load(imageLink).thumbnail(thumbnail).into(imageView);
        }
    }

    /**
     * Keeps only the last two comma-separated parts, renames Turkey to Türkiye and strips all
     * digits, so "Street 5, District, 34000 City, Turkey" becomes "City, Türkiye".
     */
    public static @Nullable
    String shortAddress(@Nullable String address) {
        if (!isStringEmpty(address)) {
            List<String> partials = new ArrayList<>();
            try {
                String[] list = address.split(",");
                // An address without a comma has only one part, so list.length - 2 is -1; the
                // exception is logged and the input is returned unchanged.
                partials.add(list[list.length - 2].trim());
                partials.add(list[list.length - 1].trim());

                address = TextUtils.join(", ", partials).replaceAll("Turkey", "Türkiye")
                        .replaceAll("[0-9]", "").trim();
            } catch (Exception e) {
                Logger.d(TAG, e);
            }
        }
        return address;
    }

    /**
     * Turns the text between the %% and ## markers into a link that calls listener, and removes
     * every marker from the text. For "Read %%terms## now" the markers sit at 5 and 12, the text
     * becomes "Read terms now" and the span covers 5 to 10, "terms". Without both markers the text
     * is left as is.
     */
    public static void spanText(TextView textView, View.OnClickListener listener) {
        String message = String.valueOf(textView.getText());
        int linkStart = message.indexOf("%%");
        // "%%" is removed before "##", so the end index shifts by its length
        int linkEnd = message.indexOf("##") - 2;
        if (linkStart != -1 && linkEnd >= 0) {
            SpannableString link = new SpannableString(message.replace("%%", "").replace("##", ""));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    listener.onClick(view);
                }
            };
            link.setSpan(clickableSpan, linkStart, linkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(link);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Lowercases the input, then uppercases the first character and each one after a space, so
     * "hELLO wORLD" gives "Hello World"; tabs and hyphens do not start a new word.
     */
    public static String stringToCamelCase(@NonNull String input) {
        if (input.length() == 0) return input;
        input = input.toLowerCase();
        StringBuilder builder = new StringBuilder();
        builder.append(Character.toUpperCase(input.charAt(0)));
        for (int i = 1; i < input.length(); i++) {
            char c = input.charAt(i);
            if (input.charAt(i - 1) == ' ') {
                builder.append(Character.toUpperCase(c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    /**
     * Inverse of the ShortLatLng overload above; null still maps to null.
     */
    public static ShortLatLng convertLatLng(LatLng latLng) {
        if (latLng != null) {
            return new ShortLatLng(latLng.latitude, latLng.longitude);
        } else {
            return null;
        }
    }

    /**
     * Same computation as distanceMeterValue, returned as a string of whole meters.
     */
    public static String distance(Double lat1, Double lng1, Double lat2, Double lng2) {
        // Haversine formula; 12742 km is the Earth's diameter
        double p = Math.PI / 180;
        double h = 0.5 - Math.cos((lat2 - lat1) * p) / 2 + Math.cos(lat1 * p) * Math.cos(lat2 * p) * (1 - Math.cos((lng2 - lng1) * p)) / 2;
        double distance = 12742 * Math.asin(Math.sqrt(h));
        BigDecimal decimal = new BigDecimal(distance).multiply(new BigDecimal(1000));
        decimal = decimal.setScale(1, BigDecimal.ROUND_CEILING);
        double round = Math.round(decimal.doubleValue());

        return Double.valueOf(round).intValue() + "";
    }

    /**
     * Hides the rating layout when point is zero. Otherwise star i is filled when point is at
     * least i, so 3.5 fills three stars and leaves two empty. medium switches to the star_med
     * drawables, and the number is shown with Constants.decimalFormatRoute.
     */
    public static void point(Context context, float point, LinearLayout main, boolean medium) {
        TextView textPoint = main.findViewById(R.id.textViewPoint);
        ImageView imageStar[] = new ImageView[]{
                main.findViewById(R.id.imageViewStar1),
                main.findViewById(R.id.imageViewStar2),
                main.findViewById(R.id.imageViewStar3),
                main.findViewById(R.id.imageViewStar4),
                main.findViewById(R.id.imageViewStar5)};
        if (point == 0) {
            main.setVisibility(View.GONE);
            return;
        }
        main.setVisibility(View.VISIBLE);
        int starId = medium ? R.drawable.star_med_1 : R.drawable.star;
        int starEmptyId = medium ? R.drawable.star_med_0 : R.drawable.star_empty;
        for (int i = 1; i <= 5; i++) {
            imageStar[i - 1].setImageDrawable(context.getDrawable(point >= i ? starId : starEmptyId));
        }
        textPoint.setText(Constants.decimalFormatRoute.format(point));
    }
}
