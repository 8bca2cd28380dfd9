// Stand-in for Google's mobile ads SDK, which no registry here serves: only the members the app
// calls. It starts nothing and reaches no network.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationId) {
    }
}
