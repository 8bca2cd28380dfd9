// Stand-in for Google's mobile ads SDK: the AdMob network, named as the key of an ad request's
// extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
