package com.calletia.lijunhui.zsgh;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Helpers the app's tests share: texts, map markers and overlays, list rows, private fields, starting a screen. */
public final class Views {
    private Views() {
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The marker's view: the map's child whose content description is the marker's title. */
    public static View marker(MapView map, String title) {
        for (int i = 0; i < map.getChildCount(); i++) {
            if (title.equals(map.getChildAt(i).getContentDescription())) return map.getChildAt(i);
        }
        throw new AssertionError("no marker " + title);
    }

    /** The map's overlays of one type, in the order they were added. */
    public static <T> List<T> overlays(MapView map, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Overlay o : map.getMap().getOverlays()) if (type.isInstance(o)) found.add(type.cast(o));
        return found;
    }

    /** The row the list's adapter binds at position i. */
    public static View row(RecyclerView rv, int i) {
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    /** A field that the object's own class declares, private or not. */
    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    public interface Ready<T> {
        boolean test(T a) throws Exception;
    }

    /** Builds and sets up the activity (with a StubServer running), then waits until ready holds for it. */
    public static <T extends Activity> T launch(Class<T> type, Ready<T> ready) throws Exception {
        T a = Robolectric.buildActivity(type).setup().get();
        StubServer.idleUntil(() -> ready.test(a));
        return a;
    }
}
