// Stand-in for the Baidu map SDK: keeps its overlays in order, its listeners, map type and status.
package com.baidu.mapapi.map;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_SATELLITE = 2;
    final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private int mapType = 1;
    private MapStatus status = new MapStatus(12, null);
    private OnMarkerClickListener markerListener;
    private OnPolylineClickListener polylineListener;
    private OnMapStatusChangeListener statusListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** A marker also becomes a child view of the MapView: the view its icon was drawn from, or an ImageView of the icon. */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.getOverlay();
        overlay.map = this;
        overlays.add(overlay);
        if (overlay instanceof Marker) {
            final Marker marker = (Marker) overlay;
            View v = marker.getIcon().view;
            if (v == null || v.getParent() != null) {
                ImageView image = new ImageView(view.getContext());
                image.setImageBitmap(marker.getIcon().getBitmap());
                v = image;
            }
            v.setContentDescription(marker.getTitle());
            v.setOnClickListener(c -> {
                if (markerListener != null) markerListener.onMarkerClick(marker);
            });
            // Markers here are child views at the MapView's top-left, and their LatLng is not
            // used, unlike the Baidu SDK, which draws each marker on the map at its position.
            view.addView(marker.view = v, new FrameLayout.LayoutParams(-2, -2));
        }
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) added.add(addOverlay(o));
        return added;
    }

    /** Every overlay on the map, in the order added. */
    public List<Overlay> getOverlays() {
        return overlays;
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
        view.removeView(overlay.view);
    }

    /**
     * Only stored here, while the Baidu SDK switches the map's tiles.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public int getMapType() {
        return mapType;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status != null ? update.status : new MapStatus(update.zoom, status.target);
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    /**
     * Kept but never called, since polylines get no view to tap here, while the Baidu SDK calls it
     * when a polyline is tapped.
     */
    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
