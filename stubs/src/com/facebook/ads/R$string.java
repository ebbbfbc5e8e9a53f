// Stand-in for the Audience Network SDK's R.string (the SDK is not served here): the ids of its strings in
// stubs/res, which aapt compiles with the app.
package com.facebook.ads;

public final class R$string {
    public static final int com_facebook_skip_ad_in = org.privorio.gamingcheats.R.string.com_facebook_skip_ad_in;
    public static final int com_facebook_skip_ad = org.privorio.gamingcheats.R.string.com_facebook_skip_ad;
}
