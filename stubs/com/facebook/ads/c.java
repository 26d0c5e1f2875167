// Stand-in for Facebook Audience Network's ad error (renamed c in the app's code).
package com.facebook.ads;

public class c {
    public final int code;
    public final String message;

    public c(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
