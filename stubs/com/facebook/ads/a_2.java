// Stand-in for Facebook Audience Network's ad type (renamed a_2 in the app's code): an ad of any kind.
package com.facebook.ads;

public interface a_2 {
}
