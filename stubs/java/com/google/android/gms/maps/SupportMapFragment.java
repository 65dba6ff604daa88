package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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
 * Stand-in for play-services-maps' SupportMapFragment. On a device the map is drawn by the Google
 * Play services app, which is not on this machine: the served fragment then shows no map and never
 * calls getMapAsync back. This one shows a plain surface and hands the app a {@link GoogleMap}
 * stand-in that keeps the camera and the shapes the app adds; a tap on the surface reaches the
 * app's marker listener. No tiles are drawn. The served library's classes of the same names are
 * kept out of the build (build/prepare.py).
 */
public class SupportMapFragment extends Fragment {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new Surface(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map = new GoogleMap(view);
        for (OnMapReadyCallback callback : waiting) deliver(callback);
        waiting.clear();
    }

    @Override
    public void onDestroyView() {
        map = null;
        super.onDestroyView();
    }

    /** As on a device, the map arrives later on the main thread, once the view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) waiting.add(callback);
        else deliver(callback);
    }

    private void deliver(OnMapReadyCallback callback) {
        GoogleMap ready = map;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready == map) callback.onMapReady(ready);
        });
    }

    private final class Surface extends View {
        Surface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xE0));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP && map != null) map.tap(event.getX(), event.getY());
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (map != null) map.draw(canvas);
        }
    }
}
