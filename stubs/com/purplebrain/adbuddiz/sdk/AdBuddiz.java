// Stand-in for the AdBuddiz interstitial SDK, which no registry here serves: it caches and shows no
// ad, so the game goes on as after a closed interstitial.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

public class AdBuddiz {

    public static void setPublisherKey(String key) {
    }

    public static void cacheAds(Activity activity) {
    }

    public static void showAd(Activity activity) {
    }
}
