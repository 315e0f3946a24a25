package com.privitro.new1;

// Something that may hold a loaded ad.
public interface AdItem {

    boolean isPrepared();
}
