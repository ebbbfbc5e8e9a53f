// Stand-in for the Audience Network SDK's video plugin base (the SDK is not served here): a view put on an ad's
// video view, which tells it by a(videoView).
package com.facebook.ads.internal.i.e.b;

import android.content.Context;
import android.widget.RelativeLayout;

public class m extends RelativeLayout {
    private com.facebook.ads.internal.i.m videoView;

    public m(Context context) {
        super(context);
    }

    public void a(com.facebook.ads.internal.i.m videoView) {
    }

    public void setVideoView(com.facebook.ads.internal.i.m videoView) {
        this.videoView = videoView;
    }

    public com.facebook.ads.internal.i.m getVideoView() {
        return videoView;
    }
}
