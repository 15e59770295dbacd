/*
 * Lists the passenger's requests in two pager tabs, open and closed, and lets the passenger cancel
 * or duplicate a request or open its offers. Every refresh goes through getRequestsFromServer,
 * which clears requestList, fetches the list and, on success, posts updateUI to the UI thread.
 * updateUI splits the list with filterRequests and binds each half to its ItemListFragment. A
 * request id from the launch intent waits in pushReceivedRequestId until the first list arrives;
 * then the matching request is highlighted and its offers screen opened. The lists, the selected
 * tab, the pending id and the fragments are saved and restored when the screen is recreated.
 */
package in.obvenia.passenger.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import in.obvenia.passenger.Application;
import in.obvenia.passenger.R;
import in.obvenia.passenger.model.Request;
import in.obvenia.passenger.service.CustomCallback;
import in.obvenia.passenger.service.ZuppyRestApiService;
import in.obvenia.passenger.ui.fragment.CreateRequestFragment;
import in.obvenia.passenger.ui.fragment.ItemListFragment;
import in.obvenia.passenger.utils.Logger;
import in.obvenia.passenger.utils.PushUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MyRequestsActivity extends BaseActivity implements ViewPager.OnPageChangeListener, CreateRequestFragment.CreateRequestFragmentListener {

    final public static String TAG = "MyRequestsActivity";
    /**
     * Request code for OffersActivity; onActivityResult reloads the list only when this code comes
     * back with RESULT_OK.
     */
    private final static int changedOffer = 500;
    private final static int acceptedOffer = 600;
    /**
     * Last list fetched from the server; set to null when each fetch starts and replaced by the
     * response body on success.
     */
    private List<Request> requestList;
    /**
     * Built from requestList by filterRequests: status 0 only, most recently updated first.
     */
    private List<Request> openRequests;
    /**
     * Built from requestList by filterRequests: statuses 1, 2 and 3, most recently updated first.
     */
    private List<Request> closedRequests;
    private ViewPager viewPager;
    private LinearLayout layoutOpenRequestsTab;
    private LinearLayout layoutCloseRequestsTab;
    /**
     * Visible tab, 0 for open and 1 for closed; kept by onPageSelected, saved with the state and
     * reapplied in updateUI.
     */
    private int selectedPage = 0;
    /**
     * Set when the pager adapter creates page 0 or when restored from saved state, and null until
     * one of these happens.
     */
    private ItemListFragment myOpenRequestsFragment;
    private ItemListFragment myCloseRequestsFragment;
    private CreateRequestFragment createRequestFragment;
    /**
     * Id of a request named by the launch intent; 0 means none, and updateUI sets it back to 0
     * after handling it once.
     */
    private long pushReceivedRequestId;

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    private void onCancelRequested(Request request, View v) {
        cancel(request, v);
    }

    /**
     * Sends the cancel call behind the progress wheel; on success the list is fetched again, and
     * on a failed or throwing response a generic error is shown.
     */
    private void sendCancelRequest(Request request, View v) {
        ZuppyRestApiService apiService = new ZuppyRestApiService(this);
        getAlerts().showWheelingProcess();
        // The lambda passed in goes back into the confirmation flow through onCancelRequested, for
        // the same request and view.
        CustomCallback<ResponseBody> customCallback = new CustomCallback<ResponseBody>(self, () -> onCancelRequested(request, v)) {
            @Override
            public void onResponse(@NonNull Response<ResponseBody> response) {
                if (response.isSuccessful()) try {
                    // View work is posted with runOnUiThread, so it runs on the UI thread
                    // whichever thread delivers the response.
                    runOnUiThread(() -> reloadRequests());
                    return;
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }

                runOnUiThread(() -> showUnknownError());
            }

            private void reloadRequests() {
                getRequestsFromServer(true);
            }

            private void showUnknownError() {
                getAlerts().showUnknownMessage();
            }
        };

        customCallback.setLockViews(v);

        apiService.cancelRequest(customCallback, request.getId());
    }

    /**
     * Retry action of the list callback; it runs the fetch again with the same progress setting.
     */
    private void refreshRequests(boolean showProgress) {
        getRequestsFromServer(showProgress);
    }

    private void showOpenRequestsPage(View v) {
        viewPager.setCurrentItem(0, true);
    }

    private void showClosedRequestsPage(View v) {
        viewPager.setCurrentItem(1, true);
    }

    public void onPageSelected(int position) {
        layoutOpenRequestsTab.setBackground(position == 0 ? getDrawable(R.drawable.filter_button_background) : getDrawable(R.color.white));
        layoutCloseRequestsTab.setBackground(position == 0 ? getDrawable(R.color.white) : getDrawable(R.drawable.filter_button_background));
        selectedPage = position;
    }

    /**
     * Leaves both lists non-null; when no list has been fetched, both stay empty.
     */
    private void filterRequests() {
        openRequests = new ArrayList<>();
        closedRequests = new ArrayList<>();

        if (requestList == null) return;

        for (Request request : requestList) {
            // A status outside 0 to 3 lands in neither list, so that request is not shown.
            if (request.getStatus() == 0)
                openRequests.add(request);
            else if (request.getStatus() == 1 || request.getStatus() == 2 || request.getStatus() == 3)
                closedRequests.add(request);
        }

        // Comparing request2 with request1 sorts by descending update time; for update times 100
        // and 200, the request at 200 comes first.
        Collections.sort(openRequests, (request1, request2) -> Long.compare(request2.getUpdateTime().getTime(), request1.getUpdateTime().getTime()));
        Collections.sort(closedRequests, (request1, request2) -> Long.compare(request2.getUpdateTime().getTime(), request1.getUpdateTime().getTime()));
    }

    /**
     * Opens the offers screen for the request with this id in the last fetched list; an id not in
     * the list does nothing.
     */
    private void findRequestAndShowOffer(long requestId) {
        Request request = null;

        if (requestList != null) {
            for (Request candidate : requestList) {
                if (candidate.getId() == requestId) {
                    request = candidate;
                    break;
                }
            }
        }

        if (request != null) show(request);
    }

    private void init() {
        layoutOpenRequestsTab = findViewById(R.id.layoutOpenRequestsTab);
        layoutCloseRequestsTab = findViewById(R.id.layoutCloseRequestsTab);

        viewPager = findViewById(R.id.viewPager);

        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(this);
        // The pager has only two pages, so a limit of 2 keeps both fragments and their views alive
        // while the other tab is showing.
        viewPager.setOffscreenPageLimit(2);

        layoutOpenRequestsTab.setOnClickListener(this::showOpenRequestsPage);
        layoutCloseRequestsTab.setOnClickListener(this::showClosedRequestsPage);
    }

    /**
     * Closing the new-offer dialog removes the stored notification id for that request through
     * PushUtils, then dismisses the dialog.
     */
    private void dismissAndRemoveNotification(long requestId, DialogInterface dialogInterface, int which) {
        PushUtils.removeId(MyRequestsActivity.this, requestId);
        dialogInterface.dismiss();
    }

    private void updateUI() {
        filterRequests();

        // True when no id is pending; otherwise it becomes true only if the fetched list contains
        // that id.
        boolean hasRequest = pushReceivedRequestId == 0;

        // The split lists hold the same Request objects, so highlight flags set after
        // filterRequests still reach the fragments; the id is then cleared so later refreshes do
        // not open the offers screen again.
        if (pushReceivedRequestId != 0) {
            for (Request request : requestList) {
                if (request.getId().equals(pushReceivedRequestId)) {
                    request.setHighlight(true);
                    hasRequest = true;
                }
            }

            findRequestAndShowOffer(pushReceivedRequestId);
            pushReceivedRequestId = 0;
        }

        // The second argument is true only when a pending id was not found in the fetched list.
        myOpenRequestsFragment.bindRequests(openRequests, !hasRequest);
        myCloseRequestsFragment.bindRequests(closedRequests, !hasRequest);

        // Returns to the stored tab without animation, for example after the screen is recreated.
        viewPager.setCurrentItem(selectedPage, false);

        layoutOpenRequestsTab.setBackground(selectedPage == 0 ? getDrawable(R.drawable.filter_button_background) : getDrawable(R.color.white));
        layoutCloseRequestsTab.setBackground(selectedPage == 1 ? getDrawable(R.drawable.filter_button_background) : getDrawable(R.color.white));

        TextView text = findViewById(R.id.textView_open_requests);

        // The heading shows the count of open requests; with none it shows the plain label.
        if (openRequests.size() > 0)
            text.setText(getString(R.string.my_open_requests_d, openRequests.size()));
        else
            text.setText(getString(R.string.label_open_requests));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == changedOffer)
            getRequestsFromServer(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_requests);

        // init must run first, because it creates the pager and tab views that restoring and
        // updateUI use.
        init();

        // Intent extras are read on the first start only; a recreated screen reads its saved state,
        // which holds the list fragments that the pager reuses.
        if (savedInstanceState == null && getIntent().getExtras() != null)
            pushReceivedRequestId = getIntent().getExtras().getLong("requestId");
        else if (savedInstanceState != null) {
            pushReceivedRequestId = savedInstanceState.getLong("requestId");
            requestList = savedInstanceState.getParcelableArrayList("requestList");
            openRequests = savedInstanceState.getParcelableArrayList("openRequests");
            closedRequests = savedInstanceState.getParcelableArrayList("closedRequests");
            selectedPage = savedInstanceState.getInt("selectedPage");
            pushReceivedRequestId = savedInstanceState.getLong("pushReceivedRequestId");
            createRequestFragment = (CreateRequestFragment) getSupportFragmentManager().getFragment(savedInstanceState, "createRequestFragment");
            myOpenRequestsFragment = (ItemListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "myOpenRequestsFragment");
            myCloseRequestsFragment = (ItemListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "myCloseRequestsFragment");

        }

        // The list is fetched on every creation, whether or not state was restored.
        getRequestsFromServer(true);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // putParcelableArrayList takes an ArrayList, so each list is cast; filterRequests builds
        // the two split lists as ArrayList.
        outState.putParcelableArrayList("requestList", (ArrayList<Request>) requestList);
        outState.putParcelableArrayList("openRequests", (ArrayList<Request>) openRequests);
        outState.putParcelableArrayList("closedRequests", (ArrayList<Request>) closedRequests);
        outState.putInt("selectedPage", selectedPage);
        outState.putLong("pushReceivedRequestId", pushReceivedRequestId);

        // FragmentManager.putFragment only accepts fragments that are currently added, so each
        // fragment is saved only when isAdded is true.
        if (createRequestFragment != null && createRequestFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "createRequestFragment", createRequestFragment);

        if (myOpenRequestsFragment != null && myOpenRequestsFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "myOpenRequestsFragment", myOpenRequestsFragment);

        if (myCloseRequestsFragment != null && myCloseRequestsFragment.isAdded())
            getSupportFragmentManager().putFragment(outState, "myCloseRequestsFragment", myCloseRequestsFragment);

        super.onSaveInstanceState(outState);
    }

    /**
     * Fetches quietly without the wheel, then shows a new-offer dialog whose close button also
     * removes the stored notification for requestId; does nothing once the screen is finishing.
     */
    public void receivedNewOffer(long requestId) {
        if (isFinishing()) return;

        getRequestsFromServer(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(MyRequestsActivity.this);
        builder.setTitle(getString(R.string.new_notification));
        builder.setMessage(getString(R.string.new_offer_for_your_request));
        builder.setNegativeButton(getString(R.string.close), (dialogInterface, which) -> dismissAndRemoveNotification(requestId, dialogInterface, which));
        builder.create().show();
    }

    /**
     * Uses the changedOffer request code, so a RESULT_OK return from the offers screen reloads the
     * list.
     */
    public void show(Request request) {
        Intent intent = new Intent(this, OffersActivity.class);
        intent.putExtra("request", request);
        startActivityForResult(intent, changedOffer);
    }

    public void startRequestActivity(long requestId) {
        if (isFinishing()) return;
        // Switches to the open tab and fetches the list with the wheel.
        viewPager.setCurrentItem(0, true);
        getRequestsFromServer(true);
    }

    public void cancel(Request request, View v) {
        // Status 0 asks to cancel the request; any other status asks to remove it.
        String msg = request.getStatus() == 0 ? getString(R.string.are_you_sure_cancel_request) : getString(R.string.are_you_sure_remove_request);
        getAlerts().showConfirmationDialog(msg, getString(R.string.yes), () -> sendCancelRequest(request, v));
    }

    public void duplicate(Request request) {
        // Kept in a field so onSaveInstanceState can save the dialog and onCreate can restore it.
        createRequestFragment = CreateRequestFragment.newInstance(request);
        createRequestFragment.show(getSupportFragmentManager(), createRequestFragment.getTag());
    }

    public void close(CreateRequestFragment fragment) {
        fragment.dismiss();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.remove(fragment);
        // After the dialog is dismissed and removed, the state held by Application is cleared and
        // the list is fetched again with the wheel.
        ft.commit();

        Application.clearCurrentState(this);
        getRequestsFromServer(true);
    }

    public void getRequestsFromServer(boolean showProgress) {
        // Cleared first, so filterRequests gives empty lists if the UI is updated before the reply
        // arrives.
        requestList = null;

        if (showProgress) getAlerts().showWheelingProcess();

        // A fragment restored with the screen has no views until the screen starts.
        if (myOpenRequestsFragment != null && myOpenRequestsFragment.getView() != null)
            myOpenRequestsFragment.loading();

        if (myCloseRequestsFragment != null && myCloseRequestsFragment.getView() != null)
            myCloseRequestsFragment.loading();

        // The first lambda runs the fetch again with the same progress setting; the second closes
        // the screen.
        CustomCallback<List<Request>> customCallback = new CustomCallback<List<Request>>(self, () -> refreshRequests(showProgress), () -> finish()) {
            @Override
            public void onResponse(@NonNull Response<List<Request>> response) {
                // The wheel is stopped only when this call started it.
                if (showProgress) runOnUiThread(() -> stopProgress());

                if (response.isSuccessful()) try {
                    requestList = response.body();
                    runOnUiThread(() -> refreshUi());
                    return;
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }

                // Reached on a non-2xx response, or when storing the body or posting the update
                // throws.
                runOnUiThread(() -> showUnknownError());
            }

            private void stopProgress() {
                getAlerts().stopWheelingProcess();
            }

            private void refreshUi() {
                updateUI();
            }

            private void showUnknownError() {
                getAlerts().showUnknownMessage(null, false);
            }
        };

        new ZuppyRestApiService(this).getRequestsForPassenger(customCallback);
    }

    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
        SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the tabs are the two custom layouts wired up in init.
            return "";
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its manager has no fragment for that
            // position, so after recreation these fields come from saved state instead.
            if (position == 0) {
                myOpenRequestsFragment = ItemListFragment.newInstance();
                return myOpenRequestsFragment;
            } else if (position == 1) {
                myCloseRequestsFragment = ItemListFragment.newInstance();
                return myCloseRequestsFragment;
            }
            return null;
        }
    }
}
