/*
 * Groups an array of photo references with the per-brand promoter rows of a store. Both are kept
 * as the same objects the caller passed, so later changes to that array or list show through the
 * getters.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import java.util.List;

public class StorePromoterModel {
    private String[]                         Photos;
    private List<StorePromoterChildModel>    StorePromoters;

    public StorePromoterModel(String[] Photos, List<StorePromoterChildModel> StorePromoters) {
        this.Photos = Photos;
        this.StorePromoters = StorePromoters;
    }

    public String[] getPhotos() {
        return Photos;
    }

    public void setPhotos(String[] Photos) {
        this.Photos = Photos;
    }

    public List<StorePromoterChildModel> getStorePromoters() {
        return StorePromoters;
    }

    public void setStorePromoters(List<StorePromoterChildModel> StorePromoters) {
        this.StorePromoters = StorePromoters;
    }
}
