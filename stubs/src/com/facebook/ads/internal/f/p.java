// Stand-in for the Audience Network SDK's event handler (the SDK is not served here): a() names the class of
// events it takes, a(event) takes one.
package com.facebook.ads.internal.f;

public interface p<T> {
    Class<T> a();

    void a(T event);
}
