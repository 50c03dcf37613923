/*
 * Holds one team's profile as decoded from JSON by Gson, with each field filled from the key in
 * its SerializedName annotation or, where there is none, from the field's own name. The getters
 * and setters only read and write the fields, with no checks and no derived values, so any
 * formatting of names, logos or market value happens in the calling code.
 */
package com.velvera.live.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Keep stops R8 or ProGuard from removing or renaming the class and its members, which Gson needs
 * because it matches JSON keys to fields by reflection.
 */
@Keep
public final class TeamInfo {

    @SerializedName("competition_id")
    private String competitionId;

    @SerializedName("country_id")
    private String countryId;

    @SerializedName("country_logo")
    private String countryLogo;

    /**
     * Integer counts such as this stay 0 when the key is missing from the JSON, because Gson
     * leaves a primitive field at its default.
     */
    @SerializedName("foreign_players")
    private int foreignPlayers;

    /**
     * Stored as an int exactly as received; no date conversion is done here.
     */
    @SerializedName("foundation_time")
    private int foundationTime;

    /**
     * Without SerializedName the JSON key is the field name itself, here "id"; the same holds for
     * logo, national and website. A missing string key leaves its field null.
     */
    private String id;

    private String logo;

    @SerializedName("manager_id")
    private int managerId;

    /**
     * Parsed as a Java int, so a JSON number that is fractional or beyond the int range makes Gson
     * throw while decoding the whole object, not just this field; no currency conversion is done
     * with marketValueCurrency.
     */
    @SerializedName("market_value")
    private int marketValue;

    @SerializedName("market_value_currency")
    private String marketValueCurrency;

    /**
     * The team name comes in three text variants under name_en, name_zh and name_zht, with short
     * forms under the short_name_* keys; each is stored as given and may be null on its own.
     */
    @SerializedName("name_en")
    private String nameEn;

    @SerializedName("name_zh")
    private String nameZh;

    @SerializedName("name_zht")
    private String nameZht;

    private int national;

    @SerializedName("national_players")
    private int nationalPlayers;

    @SerializedName("short_name_en")
    private String shortNameEn;

    @SerializedName("short_name_zh")
    private String shortNameZh;

    @SerializedName("short_name_zht")
    private String shortNameZht;

    @SerializedName("total_players")
    private int totalPlayers;

    /**
     * Held as a long rather than an int, so values above 2147483647 decode without overflow.
     */
    @SerializedName("updated_at")
    private long updatedAt;

    @SerializedName("venue_id")
    private int venueId;
    private String website;

    public final String getCompetitionId() {
        return competitionId;
    }

    public final String getCountryId() {
        return countryId;
    }

    public final String getCountryLogo() {
        return countryLogo;
    }

    public final int getForeignPlayers() {
        return foreignPlayers;
    }

    public final int getFoundationTime() {
        return foundationTime;
    }

    public final String getId() {
        return id;
    }

    public final String getLogo() {
        return logo;
    }

    public final int getManagerId() {
        return managerId;
    }

    public final int getMarketValue() {
        return marketValue;
    }

    public final String getMarketValueCurrency() {
        return marketValueCurrency;
    }

    public final String getNameEn() {
        return nameEn;
    }

    public final String getNameZh() {
        return nameZh;
    }

    public final String getNameZht() {
        return nameZht;
    }

    public final int getNational() {
        return national;
    }

    public final int getNationalPlayers() {
        return nationalPlayers;
    }

    public final String getShortNameEn() {
        return shortNameEn;
    }

    public final String getShortNameZh() {
        return shortNameZh;
    }

    public final String getShortNameZht() {
        return shortNameZht;
    }

    public final int getTotalPlayers() {
        return totalPlayers;
    }

    public final long getUpdatedAt() {
        return updatedAt;
    }

    public final int getVenueId() {
        return venueId;
    }

    public final String getWebsite() {
        return website;
    }

    public final void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public final void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public final void setCountryLogo(String countryLogo) {
        this.countryLogo = countryLogo;
    }

    public final void setForeignPlayers(int foreignPlayers) {
        this.foreignPlayers = foreignPlayers;
    }

    public final void setFoundationTime(int foundationTime) {
        this.foundationTime = foundationTime;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLogo(String logo) {
        this.logo = logo;
    }

    public final void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public final void setMarketValue(int marketValue) {
        this.marketValue = marketValue;
    }

    public final void setMarketValueCurrency(String marketValueCurrency) {
        this.marketValueCurrency = marketValueCurrency;
    }

    public final void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    public final void setNameZh(String nameZh) {
        this.nameZh = nameZh;
    }

    public final void setNameZht(String nameZht) {
        this.nameZht = nameZht;
    }

    public final void setNational(int national) {
        this.national = national;
    }

    public final void setNationalPlayers(int nationalPlayers) {
        this.nationalPlayers = nationalPlayers;
    }

    public final void setShortNameEn(String shortNameEn) {
        this.shortNameEn = shortNameEn;
    }

    public final void setShortNameZh(String shortNameZh) {
        this.shortNameZh = shortNameZh;
    }

    public final void setShortNameZht(String shortNameZht) {
        this.shortNameZht = shortNameZht;
    }

    public final void setTotalPlayers(int totalPlayers) {
        this.totalPlayers = totalPlayers;
    }

    public final void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public final void setVenueId(int venueId) {
        this.venueId = venueId;
    }

    public final void setWebsite(String website) {
        this.website = website;
    }
}
