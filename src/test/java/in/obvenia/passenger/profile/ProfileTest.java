/*
 * Drives the profile screen opened from the side menu's avatar: the form's checks and their
 * alerts, the nationality picker, gender, saving and reading the stored profile back, and a new
 * photo from the gallery or the camera. saveAndExpect taps save and reads a check's alert at once,
 * before anything waits. pick taps the photo and one choice of PhotoPickDialogFragment. Gallery
 * and camera are played by handing a result back to the activity with Robolectric's receiveResult,
 * after the content or file that result names has been prepared.
 */
package in.obvenia.passenger.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.obvenia.passenger.R;
import in.obvenia.passenger.ui.activity.MapActivity;
import in.obvenia.passenger.ui.activity.ProfileActivity;
import in.obvenia.passenger.ui.fragment.FindNationalityFragment;
import in.obvenia.passenger.ui.fragment.PhotoPickDialogFragment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;

public class ProfileTest extends MenuScreens {
    @Test
    public void editProfileWithItsChecks() {
        signIn("5321234567");
        Activity profile = menu(R.id.cardViewAvatar);
        // The form is filled in after the profile loads, so the test waits for the seeded first
        // name.
        device.waitUntil(() -> text(R.id.editTextFirstName).equals("Ali"), 30000);
        // The identity label reads tc_identity_number for the seeded nationality and
        // identity_number once DE is picked.
        assertEquals(profile.getString(R.string.tc_identity_number), text(R.id.textViewNatText));

        // Next on the keyboard marks the line under the invalid first name.
        type(R.id.editTextFirstName, "Al1");
        ((EditText) view(R.id.editTextFirstName)).onEditorAction(EditorInfo.IME_ACTION_NEXT);
        // The underline is the view right after the first name in its parent; Next turns its
        // ColorDrawable matte_red.
        ViewGroup form = (ViewGroup) view(R.id.editTextFirstName).getParent();
        View line = form.getChildAt(form.indexOfChild(view(R.id.editTextFirstName)) + 1);
        assertEquals(ContextCompat.getColor(profile, R.color.matte_red), ((ColorDrawable) line.getBackground()).getColor());
        // A digit in the name fails with invalid_name.
        saveAndExpect(profile.getString(R.string.invalid_name));
        // Spaces and lowercase pass the check: after the next save attempt the field reads "Mehmet
        // Ali", trimmed and capitalised, even though that attempt fails on the email.
        type(R.id.editTextFirstName, "  mehmet ali ");
        // A digit and a hyphen in the last name fail as well.
        type(R.id.editTextLastName, "Yılmaz-2");
        saveAndExpect(profile.getString(R.string.invalid_name));
        type(R.id.editTextLastName, "Yılmaz");
        // An address without a domain fails with invalid_email.
        type(R.id.editTextMail, "mehmet@");
        saveAndExpect(profile.getString(R.string.invalid_email));
        assertEquals("Mehmet Ali", text(R.id.editTextFirstName));
        type(R.id.editTextMail, "mehmet@example.org");

        click(R.id.viewNationality);
        FindNationalityFragment picker = fragment(FindNationalityFragment.class);
        ((EditText) picker.getView().findViewById(R.id.editText)).setText("germ");
        // device.run lets the typed filter reach the list, where "germ" leaves exactly one
        // country.
        device.run();
        RecyclerView countries = picker.getView().findViewById(R.id.recyclerView);
        assertEquals(1, countries.getAdapter().getItemCount());
        countries.getChildAt(0).findViewById(R.id.layout).performClick();
        device.run();
        // Picking it closes the picker and shows the code DE.
        assertNull(fragment(FindNationalityFragment.class));
        assertEquals("DE", text(R.id.textViewNationality));
        assertEquals(profile.getString(R.string.identity_number), text(R.id.textViewNatText));
        click(R.id.layoutFilterGenderF);

        click(R.id.layoutButton);
        device.waitUntil(() -> alert() != null, 30000);
        assertEquals(profile.getString(R.string.successfully_updated_your_profile), alert());
        // Confirming the success alert returns to the map, whose menu header joins first and last
        // name.
        assertTrue(answer(android.content.DialogInterface.BUTTON_POSITIVE) instanceof MapActivity);
        assertEquals("Mehmet Ali Yılmaz", text(R.id.textViewProfileName));
        // Saved without a picture, the profile still has none.
        assertFalse(api("/api/getPassenger", null).contains("profilePic"));

        // Opened again, the profile shows what the backend stored.
        profile = menu(R.id.textViewProfileName);
        // Reopened, the form waits for the name the backend now holds.
        device.waitUntil(() -> text(R.id.editTextFirstName).equals("Mehmet Ali"), 30000);
        assertEquals("mehmet@example.org", text(R.id.editTextMail));
        assertEquals("DE", text(R.id.textViewNationality));
        // The chosen gender's layout has a black background.
        assertEquals(ContextCompat.getColor(profile, R.color.black),
                ((ColorDrawable) view(R.id.layoutFilterGenderF).getBackground()).getColor());
    }

    @Test
    public void changePhotoFromGalleryOrCamera() throws IOException {
        signIn("5321234567");
        ProfileActivity profile = (ProfileActivity) menu(R.id.cardViewAvatar);
        ImageView photo = view(R.id.imageViewProfile);
        // Before any change, the photo holds no bitmap.
        assertFalse(photo.getDrawable() instanceof BitmapDrawable);

        // The gallery hands back an empty image: its upload fails.
        Intent gallery = pick(R.id.layoutPick);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri image = Uri.parse("content://media/external/images/media/7");
        // The gallery's URI is backed by an empty stream, whose upload fails.
        shadowOf(profile.getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[0]));
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(image));
        device.waitUntil(() -> alert() != null, 30000);
        assertEquals(profile.getString(R.string.photo_upload_error), alert());
        answer(android.content.DialogInterface.BUTTON_POSITIVE);

        // The camera asks for its permission, then writes the photo into the file it is given.
        pick(R.id.layoutCapturePhoto);
        // The camera choice asks only for CAMERA; the camera intent is sent once the permission is
        // granted.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, device.askedPermissions());
        device.answerPermissions(true);
        // pick returned the last intent sent, which was still the gallery one, so the camera
        // intent is read here.
        Intent camera = device.outside.get(device.outside.size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file the URI names (the content resolver's file descriptors need java.io opened on this JVM).
        try (OutputStream file = new FileOutputStream(new File(profile.getCacheDir(), output.getPath()))) {
            // A 64 by 64 bitmap is written as a JPEG at quality 90.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // The camera's result carries no data: the photo is the file named in EXTRA_OUTPUT.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
        device.waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable, 30000);

        click(R.id.layoutButton);
        device.waitUntil(() -> alert() != null, 30000);
        answer(android.content.DialogInterface.BUTTON_POSITIVE);
        Activity again = menu(R.id.cardViewAvatar);
        // Reopened after saving, textView1 is GONE and the stored photo loads as a bitmap.
        assertEquals(View.GONE, again.findViewById(R.id.textView1).getVisibility());
        device.waitUntil(() -> ((ImageView) again.findViewById(R.id.imageViewProfile)).getDrawable() instanceof BitmapDrawable, 30000);
    }

    /**
     * The alert is read right after the click with no wait, so these checks must show during the
     * tap itself.
     */
    private void saveAndExpect(String message) {
        click(R.id.layoutButton);
        assertEquals(message, alert());
        answer(android.content.DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the photo, then a choice of the photo dialog; returns the intent for the outside app. */
    private Intent pick(int choice) {
        click(R.id.imageViewProfile);
        fragment(PhotoPickDialogFragment.class).getDialog().findViewById(choice).performClick();
        device.run();
        // Null only when nothing has been sent out yet; otherwise the latest intent, even one sent
        // before this call.
        return device.outside.isEmpty() ? null : device.outside.get(device.outside.size() - 1);
    }

    @Test
    public void nationalityPickedAfterTheScreenTurns() {
        signIn("5321234567");
        menu(R.id.cardViewAvatar);
        device.waitUntil(() -> text(R.id.editTextFirstName).equals("Ali"), 30000);
        click(R.id.viewNationality);
        // The screen turns while the picker is open.
        device.rotate();
        // The picker is looked up after the turn, from the recreated activity.
        FindNationalityFragment picker = fragment(FindNationalityFragment.class);
        ((EditText) picker.getView().findViewById(R.id.editText)).setText("germ");
        device.run();
        RecyclerView countries = picker.getView().findViewById(R.id.recyclerView);
        countries.getChildAt(0).findViewById(R.id.layout).performClick();
        device.run();
        assertNull(fragment(FindNationalityFragment.class));
        // The choice still reaches the recreated profile form.
        assertEquals("DE", text(R.id.textViewNationality));
    }
}
