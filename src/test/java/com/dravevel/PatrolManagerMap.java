package com.dravevel;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Test shadow of AMap that keeps what the app drew, since AMap's engine is native and keeps its overlays out of sight
 * here; every call still goes to the real AMap. As on a device whose screen shows the whole area, every marker drawn
 * and not removed is on the screen, unless a test has panned or zoomed the map (onScreen).
 */
@Implements(value = AMap.class, isInAndroidSdk = false)
public class PatrolManagerMap {
    @RealObject
    private AMap real;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    /** Which markers the screen shows. */
    java.util.function.Predicate<Marker> onScreen = m -> true;

    /** The markers and lines now on the map. */
    List<Marker> markers() {
        return markers.stream().filter(m -> !m.isRemoved()).collect(Collectors.toList());
    }

    List<Polyline> lines() {
        return polylines.stream().filter(p -> !((Line) Shadow.extract(p)).removed).collect(Collectors.toList());
    }

    @Implementation
    protected Marker addMarker(MarkerOptions options) {
        Marker m = reflector(Real.class, real).addMarker(options);
        markers.add(m);
        return m;
    }

    @Implementation
    protected Polyline addPolyline(PolylineOptions options) {
        Polyline p = reflector(Real.class, real).addPolyline(options);
        polylines.add(p);
        return p;
    }

    @Implementation
    protected List<Marker> getMapScreenMarkers() {
        return markers().stream().filter(onScreen).collect(Collectors.toList());
    }

    @Implementation
    protected void clear() {
        reflector(Real.class, real).clear();
        markers.clear();
        polylines.clear();
    }

    @ForType(AMap.class)
    interface Real {
        @Direct
        Marker addMarker(MarkerOptions options);

        @Direct
        Polyline addPolyline(PolylineOptions options);

        @Direct
        void clear();
    }

    /** Remembers that a line was taken off the map. */
    @Implements(value = Polyline.class, isInAndroidSdk = false)
    public static class Line {
        @RealObject
        private Polyline real;
        boolean removed;

        @Implementation
        protected void remove() {
            removed = true;
            reflector(LineReal.class, real).remove();
        }
    }

    @ForType(Polyline.class)
    interface LineReal {
        @Direct
        void remove();
    }
}
