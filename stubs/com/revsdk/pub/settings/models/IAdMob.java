// Stand-in for the RevSDK ad SDK, which no registry serves: the AdMob keys that the app hands to it.
package com.revsdk.pub.settings.models;

public interface IAdMob {
    String initializeKey();

    String interstitialKey();

    String bannerKey();

    String videoRewardKey();
}
