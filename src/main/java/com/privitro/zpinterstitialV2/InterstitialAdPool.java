/*
 * Holds loaded ad instances and hands out a random prepared one. Each poll first prunes every ad
 * whose isPrepared is false, so size also counts only ads that are still usable.
 */
package com.privitro.zpinterstitialV2;

import androidx.annotation.Nullable;

import com.privitro.new1.AdInstance;
import com.privitro.utils.AdUtils;
import com.privitro.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class InterstitialAdPool {

    private List<AdInstance> ads = new ArrayList<>();

    public void add(AdInstance ad) {
        ads.add(ad);
    }

    @Nullable
    public AdInstance pollPreparedAd() {
        if (ListUtils.isEmpty(ads)) {
            return null;
        }
        // Iterating a copy lets the loop remove from both lists without a
        // ConcurrentModificationException on ads, and tempAds ends up holding the same prepared
        // ads as ads.
        List<AdInstance> tempAds = new ArrayList<>(ads);
        for (ListIterator<AdInstance> iterator = tempAds.listIterator(); iterator.hasNext(); ) {
            AdInstance ad = iterator.next();
            if (!ad.isPrepared()) {
                iterator.remove();
                ads.remove(ad);
            }
        }
        if (ListUtils.isEmpty(ads)) {
            return null;
        }
        return AdUtils.pickRandom(tempAds);
    }

    public int size() {
        if (ListUtils.isEmpty(ads)) {
            return 0;
        }
        // Pruning first means that, for example, three stored ads with one expired report a size
        // of 2.
        pollPreparedAd();
        return ads.size();
    }
}
