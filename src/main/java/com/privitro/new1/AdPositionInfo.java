package com.privitro.new1;

// An ad position as the loaders see it.
public interface AdPositionInfo extends AdInfo {
}
