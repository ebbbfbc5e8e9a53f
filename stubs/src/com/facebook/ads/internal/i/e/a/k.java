// Stand-in for the Audience Network SDK's time-update event of an ad's video (the SDK is not served here).
package com.facebook.ads.internal.i.e.a;

public class k {
}
