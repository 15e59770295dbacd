package in.obvenia.passenger.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import in.obvenia.passenger.map.Route;
import in.obvenia.passenger.service.ZuppyRestApiService;

/**
 * Asks the server for the route from start to end off the main thread, showing the progress view
 * meanwhile, and hands the route (null on failure) with the address to the listener.
 */
public class CalculateRouteTask extends AsyncTask<Void, Void, Route> {
    private final Context context;
    private final IRouteCalculateListener listener;
    private final View progressView;
    private final LatLng start;
    private final LatLng end;
    private final String address;

    public CalculateRouteTask(Context context, IRouteCalculateListener listener, View progressView, LatLng start, LatLng end, String address) {
        this.context = context;
        this.listener = listener;
        this.progressView = progressView;
        this.start = start;
        this.end = end;
        this.address = address;
    }

    @Override
    protected void onPreExecute() {
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * The route is drawn on the map, so its polyline is asked for decoded.
     */
    @Override
    protected Route doInBackground(Void... voids) {
        return new ZuppyRestApiService(context).createRoute(start, end, true);
    }

    @Override
    protected void onPostExecute(Route route) {
        progressView.setVisibility(View.GONE);
        listener.routeCalculated(address, route);
    }
}
