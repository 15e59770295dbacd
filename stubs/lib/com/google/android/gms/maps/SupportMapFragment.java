// Stand-in for Google Maps' SupportMapFragment (com.google.android.gms:play-services-maps): an
// androidx Fragment whose view draws its GoogleMap; getMapAsync calls back on the main thread once
// the view exists.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the Maps SDK, this view has no pan or zoom gestures: every finger lift counts as a tap at
 * that point, and the GoogleMap draws itself straight onto the view's canvas.
 */
public class SupportMapFragment extends Fragment {
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private GoogleMap map;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapView view = new MapView(requireContext());
        map = new GoogleMap(view);
        view.map = map;
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        waiting.add(callback);
        if (getView() != null) {
            deliver();
        }
    }

    private void deliver() {
        GoogleMap readyMap = map;
        Handler handler = new Handler(Looper.getMainLooper());
        for (OnMapReadyCallback callback : waiting) {
            handler.post(() -> callback.onMapReady(readyMap));
        }
        waiting.clear();
    }

    /** The map's view: draws the map and hands taps to it. */
    private static class MapView extends View {
        GoogleMap map;

        MapView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            map.draw(canvas);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                map.tap(event.getX(), event.getY());
            }
            return true;
        }
    }
}
