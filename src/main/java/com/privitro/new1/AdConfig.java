package com.privitro.new1;

// A native ad position with the ad size it accepts.
public interface AdConfig extends AdPositionInfo {

    int getAdRequestAcceptedAdWidthInDp();

    int getAdRequestAcceptedAdHeightInDp();
}
