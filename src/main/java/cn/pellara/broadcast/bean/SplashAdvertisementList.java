/*
 * Wraps a list of SplashAdvertisement entries.
 */
package cn.pellara.broadcast.bean;

import java.util.Collections;
import java.util.List;

public class SplashAdvertisementList {

    /**
     * Starts as the immutable Collections.emptyList(), so the getter returns an empty list, not
     * null, before any set, but adding to it throws.
     */
    List<SplashAdvertisement> advertisementListVo = Collections.emptyList();

    public List<SplashAdvertisement> getAdvertisementListVo() {
        return advertisementListVo;
    }

    public void setAdvertisementListVo(List<SplashAdvertisement> advertisementListVo) {
        this.advertisementListVo = advertisementListVo;
    }
}
