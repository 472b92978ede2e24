/*
 * Pairs a promotional activity id with a list of photo strings. The list is kept as given, not
 * copied.
 */
package com.dorlador.app.module.dudaoac.Adapter;

import java.util.List;

/**
 * @function: 信息采集的数据
 */
public class InfocollModel {

    private int PromotionalActivityId;
    private List<String> Photos;


    public InfocollModel(int promotionalActivityId, List<String> photos) {
        PromotionalActivityId = promotionalActivityId;
        Photos = photos;
    }

    public int getPromotionalActivityId() {
        return PromotionalActivityId;
    }

    public void setPromotionalActivityId(int promotionalActivityId) {
        PromotionalActivityId = promotionalActivityId;
    }

    public List<String> getPhotos() {
        return Photos;
    }

    public void setPhotos(List<String> photos) {
        Photos = photos;
    }

    /**
     * Prints both fields: for example, id 3 with an ArrayList holding one entry p gives
     * InfocollModel{PromotionalActivityId=3, Photos=[p]}.
     */
    @Override
    public String toString() {
        return "InfocollModel{" +
                "PromotionalActivityId=" + PromotionalActivityId +
                ", Photos=" + Photos +
                '}';
    }
}
