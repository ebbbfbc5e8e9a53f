// Stand-in for the Audience Network SDK's R.mipmap (the SDK is not served here): the id of its
// placeholder icon (a plain blue circle) in stubs/res, which aapt compiles with the app.
package com.facebook.ads;

public final class R$mipmap {
    public static final int ic_ad_choices = org.privorio.gamingcheats.R.mipmap.ic_ad_choices;
}
