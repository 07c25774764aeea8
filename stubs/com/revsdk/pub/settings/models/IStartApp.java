// Stand-in for the RevSDK ad SDK, which no registry serves: the StartApp keys that the app hands to it.
package com.revsdk.pub.settings.models;

public interface IStartApp {
    String developerID();

    String appID();
}
