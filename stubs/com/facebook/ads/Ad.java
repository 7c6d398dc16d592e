// Stand-in for Facebook Audience Network (served only as an Android archive that loads its code on a device and needs its servers): an ad.
package com.facebook.ads;

/**
 * Empty here; Audience Network's Ad declares methods such as destroy.
 */
public interface Ad {
}
