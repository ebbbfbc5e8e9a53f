// Stand-in for the Audience Network SDK's URL opener (the SDK is not served here): opens the landing URL with an
// ACTION_VIEW intent that carries the referrer.
package com.facebook.ads.internal.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class i {
    public static void a(Context context, Uri uri, String referrer) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra(Intent.EXTRA_REFERRER_NAME, referrer);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
