// Stand-in for the Audience Network SDK's ad video view (the SDK is not served here): it plays no video; the host
// moves its position, which posts a time-update event on its bus to its plugins. f() skips the ad: the view hides.
package com.facebook.ads.internal.i;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.internal.f.EventBus;
import com.facebook.ads.internal.i.e.a.k;

public class m extends FrameLayout {
    private final EventBus eventBus = new EventBus();
    private int position;

    public m(Context context) {
        super(context);
    }

    public void addPlugin(com.facebook.ads.internal.i.e.b.m plugin) {
        addView(plugin);
        plugin.setVideoView(this);
        plugin.a(this);
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void setCurrentPosition(int milliseconds) {
        position = milliseconds;
        eventBus.post(new k());
    }

    public int getCurrentPosition() {
        return position;
    }

    public void f() {
        setVisibility(View.GONE);
    }
}
