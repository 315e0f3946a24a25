package com.privitro.sdk;

// The app's ad switch, registered with PriviTroSdk.
public abstract class MagicConfig {

    public abstract boolean isEnabled();
}
