package com.mellanor.speedmine.Pojo;

import rb.b_2;

/**
 * One currency's rate record. Every value, including price, market_cap, the supplies and rank, is
 * a String, so numeric use needs parsing and a null check. As text, rank "10" sorts before "9".
 */
public class LiveRateModel {

    @b_2("id")
    private String id;

    @b_2("currency")
    private String currency;

     @b_2("symbol")
    private String symbol;

     @b_2("name")
    private String name;

     @b_2("logo_url")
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

    public String getPrice() {
        return price;
    }

    public String getPrice_date() {
        return price_date;
    }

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
     * These fields sit below the accessors. Java resolves fields regardless of declaration order,
     * so the getters and setters above compile against them, and moving the fields changes
     * nothing.
     */
    @b_2("price")
    private String price;

    /**
     * price_date, price_timestamp and high_timestamp are kept as unparsed strings, so any format
     * check or time comparison belongs to the caller.
     */
    @b_2("price_date")
    private String price_date;

    @b_2("price_timestamp")
    private String price_timestamp;

    @b_2("market_cap")
    private String market_cap;

    @b_2("max_supply")
    private String max_supply;

    @b_2("circulating_supply")
    private String circulating_supply;

    @b_2("high")
    private String high;

    @b_2("high_timestamp")
    private String high_timestamp;

    @b_2("rank")
    private String rank;

    @b_2("status")
    private String status;

}
