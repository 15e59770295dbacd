/*
 * Shows and edits the signed-in passenger's profile. On a fresh start it fetches the passenger
 * from the REST service and fills the name, e-mail, identity, picture, gender and nationality
 * views; after recreation it restores them from the saved bundle instead. Saving normalises and
 * validates the form, sends an UpdatePassenger and caches the returned user. Photos go through
 * PhotoPickDialogFragment and PhotoUtils, and the uploaded file's returned URL becomes the picture
 * sent on the next save. The nationality picker writes back through showNationality, and a watcher
 * on that text switches the identity label.
 */
package in.obvenia.passenger.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.User;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.service.model.UpdatePassenger;
import in.obvenia.passenger.ui.fragment.FindNationalityFragment;
import in.obvenia.passenger.ui.fragment.PhotoPickDialogFragment;
import in.obvenia.passenger.ui.widget.ZuppyEditText;
import in.obvenia.passenger.ui.widget.ZuppyImageView;
import in.obvenia.passenger.utils.Helper;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.PhotoPickListener;
import in.obvenia.passenger.utils.PhotoUtils;
import in.obvenia.passenger.utils.PhotoUtilsData;
import in.obvenia.passenger.utils.Wrapper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import retrofit2.Response;

public class ProfileActivity extends BaseActivity implements PhotoPickListener, PhotoUtils.PhotoUtilsListener, FindNationalityFragment.FindNationalityListener {
  private static final String TAG = "ProfileActivity";

  public static final int PROFILE_UPDATE_REQUEST_CODE = 1923;
  private PhotoPickDialogFragment photoPickDialogFragment;
  private FindNationalityFragment findNationalityFragment;
  private EditText editTextFirstName;
  private EditText editTextLastName;
  private EditText editTextMail;
  private EditText editTextIdentity;
  private ZuppyImageView imageViewProfile;
  private View viewNationality;
  private TextView textViewNationality;
  private LinearLayout layoutFilterGenderF;
  private LinearLayout layoutFilterGenderM;
  private TextView textViewF;
  private TextView textViewM;
  private TextView textViewNatText;
  private PhotoUtils photoUtils;
  private PhotoUtilsData photoUtilsData;
  /**
   * Last value passed to selectGender. It may be null or any string, and it is sent as is on save.
   */
  private String gender;
  private boolean returnResult;
  /**
   * Snapshot built from the loaded user and carried across recreation in the bundle.
   */
  private UpdatePassenger profileFields;
  /**
   * Holds wrappers for first name, last name and e-mail only, so the validate loops never touch
   * the identity field.
   */
  private List<ZuppyEditText> editTextList;

  /**
   * A null nationality leaves the current text in place.
   */
  private void showNationality(String nationality) {
    if (nationality != null)
      textViewNationality.setText(nationality);
  }

  /**
   * Dismisses any picker still attached before creating a new one, so at most one is shown. The
   * current nationality text is passed in as its starting value.
   */
  private void openNationalityPicker(View v) {
    if (findNationalityFragment != null && findNationalityFragment.isAdded())
      findNationalityFragment.dismiss();

    findNationalityFragment = FindNationalityFragment.newInstance(this::showNationality, textViewNationality.getText().toString());
    findNationalityFragment.show(getSupportFragmentManager(), findNationalityFragment.getTag());
  }

  /**
   * Same single-instance rule as the nationality picker; the dialog is given the profile image
   * view it will fill.
   */
  private void openPhotoPicker(View v) {
    if (photoPickDialogFragment != null && photoPickDialogFragment.isAdded())
      photoPickDialogFragment.dismiss();
    photoPickDialogFragment = PhotoPickDialogFragment.newInstance(imageViewProfile);
    photoPickDialogFragment.show(getSupportFragmentManager(), photoPickDialogFragment.getTag());
  }

  /**
   * Each editor-action handler re-validates every wrapped field when the keyboard's Next action
   * fires. It returns false so the action is not consumed and the default Next handling still
   * runs.
   */
  private boolean onFirstNameEditorAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      for (ZuppyEditText editText : editTextList)
        editText.validate();
    }
    return false;
  }

  private boolean onLastNameEditorAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      for (ZuppyEditText editText : editTextList)
        editText.validate();
    }
    return false;
  }

  private boolean onMailEditorAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      for (ZuppyEditText editText : editTextList)
        editText.validate();
    }
    return false;
  }

  private boolean onIdentityEditorAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      for (ZuppyEditText editText : editTextList)
        editText.validate();
    }
    // Runs for any editor action, not only Next, so leaving the identity field always opens the
    // nationality picker.
    viewNationality.performClick();
    return false;
  }

  private void onFemaleSelected(View v) {
    selectGender("F");
  }

  private void onMaleSelected(View v) {
    selectGender("M");
  }

  /**
   * Shows the spinner, then fetches the passenger. loadUser itself and finish are handed to the
   * callback along with it.
   */
  private void loadUser() {
    getAlerts().showWheelingProcess();
    CustomCallback<User> callback = new CustomCallback<User>(self, this::loadUser, this::finish) {
      private void stopWheeling() {
        getAlerts().stopWheelingProcess();
      }

      private void populateFields(User user) {
        editTextFirstName.setText(user.getFirstName());
        editTextLastName.setText(user.getLastname());
        editTextMail.setText(user.getEmail());
        if (user.getProfilePic() != null) {
          imageViewProfile.setDataSource(self, user.getProfilePic());
          // textView1 is hidden only when the user has a picture URL.
          findViewById(R.id.textView1).setVisibility(View.GONE);
        }
        if (user.getIdentity() != null)
          editTextIdentity.setText(user.getIdentity());

        if (user.getGender() != null)
          selectGender(user.getGender());

        if (user.getNationality() != null)
          textViewNationality.setText(user.getNationality());

        // The fetched user is cached app-wide once the views are filled.
        Application.setUser(self, user);
      }


      private void showLoadError() {
        getAlerts().showUnknownMessage(null, false);
      }

      @Override
      public void onResponse(@NonNull Response<User> response) {
        // View changes are posted with runOnUiThread, so they happen on the main thread whichever
        // thread delivers the response.
        runOnUiThread(this::stopWheeling);
        if (response.isSuccessful()) {
          try {
            User user = response.body();
            // A successful response with an empty body still reaches the return below. The spinner
            // stops and no error is shown.
            if (user != null) {
              profileFields = new UpdatePassenger(user.getEmail(), user.getFirstName(), user.getLastname(), user.getProfilePic(), user.getNationality(), user.getGender(), user.getIdentity());
              runOnUiThread(() -> populateFields(user));
            }
            return;
          } catch (Exception e) {
            Logger.e(TAG, e);
          }
        }
        // Reached when the status is unsuccessful or when reading the body threw.
        runOnUiThread(this::showLoadError);
      }
    };
    new ZuppyRestApiService(this).getPassenger(callback);
  }

  /**
   * Hiding the keyboard re-validates the three wrapped fields, which catches edits that never
   * fired an editor action.
   */
  private void onKeyboardVisibilityChanged(boolean visible) {
    if (!visible) {
      for (ZuppyEditText editText : editTextList)
        editText.validate();
    }
  }

  private void init() {
    textViewNatText = findViewById(R.id.textViewNatText);
    // Built from the resource id rather than looked up. The click listener is therefore set
    // separately on the view found by that id.
    imageViewProfile = new ZuppyImageView(R.id.imageViewProfile);
    editTextFirstName = findViewById(R.id.editTextFirstName);
    editTextLastName = findViewById(R.id.editTextLastName);
    editTextMail = findViewById(R.id.editTextMail);
    editTextIdentity = findViewById(R.id.editTextIdentity);
    viewNationality = findViewById(R.id.viewNationality);
    textViewNationality = findViewById(R.id.textViewNationality);
    layoutFilterGenderF = findViewById(R.id.layoutFilterGenderF);
    layoutFilterGenderM = findViewById(R.id.layoutFilterGenderM);
    textViewF = findViewById(R.id.textViewF);
    textViewM = findViewById(R.id.textViewM);

    RelativeLayout layoutButton = findViewById(R.id.layoutButton);
    viewNationality.setOnClickListener(this::openNationalityPicker);
    layoutButton.setOnClickListener(this::updatePassengerInfo);
    findViewById(R.id.imageViewProfile).setOnClickListener(this::openPhotoPicker);

    editTextFirstName.setOnEditorActionListener(this::onFirstNameEditorAction);
    editTextLastName.setOnEditorActionListener(this::onLastNameEditorAction);
    editTextMail.setOnEditorActionListener(this::onMailEditorAction);
    editTextIdentity.setOnEditorActionListener(this::onIdentityEditorAction);

    layoutFilterGenderF.setOnClickListener(this::onFemaleSelected);
    layoutFilterGenderM.setOnClickListener(this::onMaleSelected);

    textViewNationality.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text leaves the label as it was. Otherwise "TR" in any case, for example "tr",
        // selects tc_identity_number, and any other code selects the generic identity_number.
        if (s.length() != 0) {
          textViewNatText.setText(getString(s.toString().equalsIgnoreCase("TR") ? R.string.tc_identity_number : R.string.identity_number));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  private void retryUpdatePassengerInfo(View v) {
    updatePassengerInfo(v);
  }

  /**
   * The value is stored even when it is null or neither "F" nor "M", but only those two letters
   * restyle the toggles. The chosen toggle gets a black background with white text, and the other
   * gets the reverse.
   */
  private void selectGender(String gender) {
    this.gender = gender;
    if (gender != null && gender.equals("F")) {
      layoutFilterGenderF.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
      textViewF.setTextColor(ContextCompat.getColor(this, R.color.white));
      layoutFilterGenderM.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
      textViewM.setTextColor(ContextCompat.getColor(this, R.color.black));
    } else if (gender != null && gender.equals("M")) {
      layoutFilterGenderF.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
      textViewF.setTextColor(ContextCompat.getColor(this, R.color.black));
      layoutFilterGenderM.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
      textViewM.setTextColor(ContextCompat.getColor(this, R.color.white));
    }
  }

  /**
   * Runs from the save button and from retry. Names are trimmed and camel-cased, then written back
   * so the form shows what is sent. The checks run first name, last name, then e-mail, and stop at
   * the first failure with a warning.
   */
  private void updatePassengerInfo(View v) {
    String firstName = Helper.stringToCamelCase(String.valueOf(editTextFirstName.getText()).trim());
    editTextFirstName.setText(firstName);
    String lastName = Helper.stringToCamelCase(String.valueOf(editTextLastName.getText()).trim());
    editTextLastName.setText(lastName);
    String email = String.valueOf(editTextMail.getText());
    // A passenger without a picture sends none.
    String profilePic = imageViewProfile.getDataSource();


    if (!Helper.isValidName(firstName))
      getAlerts().showWarningMessage(getString(R.string.invalid_name));
    else if (!Helper.isValidName(lastName))
      getAlerts().showWarningMessage(getString(R.string.invalid_name));
    else if (!Helper.isValidEmail(email))
      getAlerts().showWarningMessage(getString(R.string.invalid_email));
    else {
      // Only a two-character code is sent. "TR" passes, while a longer text such as "Turkey" or an
      // empty view gives null.
      String nationality = textViewNationality.getText() != null && textViewNationality.getText().length() == 2 ? String.valueOf(textViewNationality.getText()) : null;
      // Sent exactly as typed, an empty string included, since identity has no validation.
      String identity = String.valueOf(editTextIdentity.getText());

      UpdatePassenger updatePassenger = new UpdatePassenger(email, firstName, lastName, profilePic, nationality, gender, identity);
      getAlerts().showWheelingProcess();
      ZuppyRestApiService service = new ZuppyRestApiService(this);
      // Retry re-runs this method with the same button view.
      CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(self, () -> retryUpdatePassengerInfo(v)) {
        private void stopWheeling() {
          getAlerts().stopWheelingProcess();
        }

        private void finishActivity() {
          finish();
        }

        private void showUpdateSuccess() {
          // The OK result is set before the success message appears, and the activity finishes
          // only through that message's callback.
          ProfileActivity.this.setResult(RESULT_OK, new Intent());
          getAlerts().showSuccessMessage(getString(R.string.successfully_updated_your_profile), this::finishActivity);
        }

        private void showUpdateError(Wrapper responseBody) {
          getAlerts().showUnknownMessage(responseBody);
        }

        @Override
        public void onResponse(@NonNull Response<Wrapper> response) {
          runOnUiThread(this::stopWheeling);
          Wrapper responseBody = null;
          if (response.isSuccessful()) {
            try {
              responseBody = response.body();
              if (responseBody != null && responseBody.isSuccess()) {
                // getData() and getUser() are read inside the try, so an exception there is logged
                // and falls through to the error message.
                User user = responseBody.getData().getUser();
                Application.setUser(self, user);
                Application.setOneSignalEmail(user);
                runOnUiThread(this::showUpdateSuccess);
                return;
              }
            } catch (Exception e) {
              Logger.e(TAG, e);
            }
          }
          // Copied into a local that is never reassigned, since a lambda may only capture
          // effectively final variables.
          Wrapper errorBody = responseBody;
          runOnUiThread(() -> showUpdateError(errorBody));
        }
      };
      customCallback.setLockViews(v);
      service.updatePassengerInfo(customCallback, updatePassenger);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    try {
      // Every result is handed to PhotoUtils, whatever its request code, and any exception is
      // logged rather than propagated.
      photoUtils.intentToFile(requestCode, data);
    } catch (Exception e) {
      Logger.e(TAG, e);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);

    init();

    // Built after init() so that the EditText fields already exist.
    editTextList = Arrays.asList(
      new ZuppyEditText(this, editTextFirstName, ZuppyEditText.InputType.name, findViewById(R.id.view1), null),
      new ZuppyEditText(this, editTextLastName, ZuppyEditText.InputType.name, findViewById(R.id.view11), null),
      new ZuppyEditText(this, editTextMail, ZuppyEditText.InputType.email, findViewById(R.id.view2), null)
    );

    KeyboardVisibilityEvent.setEventListener(this, this::onKeyboardVisibilityChanged);

    // After recreation the form comes from the bundle and no network load runs. A fresh start
    // reads returnResult from the launching intent and fetches the passenger.
    if (savedInstanceState != null) {
      photoUtilsData = savedInstanceState.getParcelable("photoUtilsData");

      imageViewProfile.setDataSource(this, savedInstanceState.getString("imageViewProfile"));
      editTextFirstName.setText(savedInstanceState.getString("editTextFirstName"));
      editTextLastName.setText(savedInstanceState.getString("editTextLastName"));
      editTextMail.setText(savedInstanceState.getString("editTextMail"));
      textViewNationality.setText(savedInstanceState.getString("textViewNationality"));
      editTextIdentity.setText(savedInstanceState.getString("editTextIdentity"));
      selectGender(savedInstanceState.getString("gender"));
      returnResult = savedInstanceState.getBoolean("returnResult");
      profileFields = savedInstanceState.getParcelable("profileFields");

      photoPickDialogFragment = (PhotoPickDialogFragment) getSupportFragmentManager().getFragment(savedInstanceState, "photoPickDialogFragment");
      findNationalityFragment = (FindNationalityFragment) getSupportFragmentManager().getFragment(savedInstanceState, "findNationalityFragment");
      // PhotoUtils is built after photoUtilsData is restored, so it works on the state saved
      // before recreation.
      photoUtils = new PhotoUtils(this, this, photoUtilsData);
    } else {
      returnResult = getIntent().getBooleanExtra("returnResult", false);
      photoUtilsData = PhotoUtilsData.newUtilData();
      photoUtils = new PhotoUtils(this, this, photoUtilsData);
      /** Populate UI Elements */
      loadUser();
    }

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // The photo flow continues only for request code 10 with a first grant result of
    // PERMISSION_GRANTED. Denials and other codes do nothing here.
    if (requestCode == 10 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
      photoUtils.permissionAccepted();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Every key written here must match the key read back in onCreate.
    outState.putParcelable("photoUtilsData", photoUtilsData);

    outState.putString("imageViewProfile", imageViewProfile.getDataSource());
    outState.putString("editTextFirstName", String.valueOf(editTextFirstName.getText()));
    outState.putString("editTextLastName", String.valueOf(editTextLastName.getText()));
    outState.putString("editTextMail", String.valueOf(editTextMail.getText()));
    outState.putString("editTextIdentity", String.valueOf(editTextIdentity.getText()));
    outState.putString("textViewNationality", String.valueOf(textViewNationality.getText()));
    outState.putString("gender", gender);
    outState.putBoolean("returnResult", returnResult);
    outState.putParcelable("profileFields", profileFields);

    // Dialogs are stored only while attached, because putFragment requires a fragment the manager
    // currently holds.
    if (photoPickDialogFragment != null && photoPickDialogFragment.isAdded())
      getSupportFragmentManager().putFragment(outState, "photoPickDialogFragment", photoPickDialogFragment);

    if (findNationalityFragment != null && findNationalityFragment.isAdded())
      getSupportFragmentManager().putFragment(outState, "findNationalityFragment", findNationalityFragment);

    super.onSaveInstanceState(outState);
  }

  @Override
  public void selectPhoto(ZuppyImageView imageView) {
    photoUtils.selectPhoto(imageView);
  }

  /**
   * Reached from a picker the system recreated, which has no showNationality of its own.
   */
  @Override
  public void selected(String nationality) {
    showNationality(nationality);
    if (findNationalityFragment != null && findNationalityFragment.isAdded())
      findNationalityFragment.dismiss();
  }

  @Override
  public void selectedFile(File file, ZuppyImageView imageView) {
    // Uploads the chosen file without a spinner. On success the returned URL becomes the image's
    // data source, which updatePassengerInfo later sends as profilePic. Any failure shows the
    // photo upload warning and leaves the previous picture.
    ZuppyRestApiService service = new ZuppyRestApiService(this);
    CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(self) {
      private void showUploadError() {
        getAlerts().showWarningMessage(getString(R.string.photo_upload_error));
      }

      private void showUploadedPhoto(String url) {
        imageViewProfile.setDataSource(self, url);
      }

      @Override
      public void onResponse(@NonNull Response<Wrapper> response) {
        if (response.isSuccessful()) {
          try {
            Wrapper responseBody = response.body();
            if (responseBody != null && responseBody.isSuccess()) {
              String url = responseBody.getData().getFile();
              runOnUiThread(() -> showUploadedPhoto(url));
              return;
            }
          } catch (Exception e) {
            Logger.e(TAG, e);
          }
        }
        runOnUiThread(this::showUploadError);
      }
    };
    service.fileUpload(customCallback, file);
  }

  @Override
  public void takePhoto(ZuppyImageView imageView) {
    photoUtils.takePhoto(imageView);
  }
}
