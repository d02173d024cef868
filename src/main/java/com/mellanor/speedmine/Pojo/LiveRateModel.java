/*
 * Maps one JSON object describing a currency's live rate. It holds identifiers (id, currency,
 * symbol, name, logo_url) and figures (price, market cap, supplies, high, rank, status). Every
 * field is a String named after its snake_case JSON key, so numbers and timestamps arrive as text
 * and callers must parse them. There is no data list or msg wrapper: the object itself is the
 * record.
 */
package com.mellanor.speedmine.Pojo;

import com.google.gson.annotations.SerializedName;

public class LiveRateModel {

    /**
     * Gson matches fields by their annotated key, not by position, so having fields declared both
     * above and below the accessors has no effect on parsing.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("currency")
    private String currency;

     @SerializedName("symbol")
    private String symbol;

     @SerializedName("name")
    private String name;

     @SerializedName("logo_url")
    private String logo_url;

    public String getCirculating_supply() {
        return circulating_supply;
    }

    public String getCurrency() {
        return currency;
    }

    public String getHigh() {
        return high;
    }

    public String getHigh_timestamp() {
        return high_timestamp;
    }

    public String getId() {
        return id;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public String getMarket_cap() {
        return market_cap;
    }

    public String getMax_supply() {
        return max_supply;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the price as raw text: a JSON 0.5 and a JSON "0.5" both yield "0.5". A numeric
     * comparison needs Double.parseDouble first, which throws on null.
     */
    public String getPrice() {
        return price;
    }

    public String getPrice_date() {
        return price_date;
    }

    /**
     * Returned as sent, with no parsing or time-zone conversion in this class.
     */
    public String getPrice_timestamp() {
        return price_timestamp;
    }

    public String getRank() {
        return rank;
    }

    public String getStatus() {
        return status;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setCirculating_supply(String circulating_supply) {
        this.circulating_supply = circulating_supply;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setHigh_timestamp(String high_timestamp) {
        this.high_timestamp = high_timestamp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public void setMarket_cap(String market_cap) {
        this.market_cap = market_cap;
    }

    public void setMax_supply(String max_supply) {
        this.max_supply = max_supply;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPrice_date(String price_date) {
        this.price_date = price_date;
    }

    public void setPrice_timestamp(String price_timestamp) {
        this.price_timestamp = price_timestamp;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * These fields are declared after the methods but bind the same way. Each one is null when its
     * key is absent.
     */
    @SerializedName("price")
    private String price;

    @SerializedName("price_date")
    private String price_date;

    @SerializedName("price_timestamp")
    private String price_timestamp;

    @SerializedName("market_cap")
    private String market_cap;

    @SerializedName("max_supply")
    private String max_supply;

    @SerializedName("circulating_supply")
    private String circulating_supply;

    @SerializedName("high")
    private String high;

    @SerializedName("high_timestamp")
    private String high_timestamp;

    @SerializedName("rank")
    private String rank;

    /**
     * Read from the record's own status key. This model has no separate response-level status.
     */
    @SerializedName("status")
    private String status;

}
