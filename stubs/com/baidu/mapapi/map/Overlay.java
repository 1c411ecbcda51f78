// Stand-in for the Baidu map SDK: what BaiduMap.addOverlay returns.
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

public abstract class Overlay {
    BaiduMap map;
    View view;
    Bundle extraInfo;
    private boolean visible = true;

    public void setVisible(boolean visible) {
        this.visible = visible;
        // Non-marker overlays have no view and only keep the flag, while Baidu's hide them on the
        // map.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isVisible() {
        return visible;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void remove() {
        map.remove(this);
    }
}
