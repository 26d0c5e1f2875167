// Stand-in for Facebook Audience Network's Ad: an ad of any kind.
package com.facebook.ads;

/**
 * Empty here; the real Ad interface declares methods such as destroy.
 */
public interface Ad {
}
