/*
 * Maps a JSON object whose capitalised key Offer holds an array of strings; a missing key leaves
 * getOffer() null.
 */
package com.mellanor.speedmine.Pojo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class OfferModel {

   @SerializedName("Offer")
   private List<String>Offer;

    public List<String> getOffer() {
        return Offer;
    }

    public void setOffer(List<String> offer) {
        Offer = offer;
    }


}
