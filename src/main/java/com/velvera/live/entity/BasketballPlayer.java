/*
 * Holds one basketball player's box-score line as plain mutable fields, with one getter and one
 * setter per field. Every statistic, including counts and the duration, is stored as a String.
 * Nothing here parses, validates or totals the values, so any arithmetic or sorting is left to the
 * caller.
 */
package com.velvera.live.entity;

public final class BasketballPlayer {

    /**
     * Identity fields have no defaults, so each stays null until its setter runs, and no getter
     * substitutes a fallback value.
     */
    private String id;
    private String name;
    private String number;
    private String assist;
    private String backboard;
    private String threePointer;
    private String duration;
    private String foul;
    private String freeShot;
    private String snatch;
    private String shot;
    private String miss;
    private String blockShots;
    private String jiajian;
    private String frontPlate;
    private String backPlate;
    private String start;
    private String goal;


    /**
     * Getters return the stored reference directly. A null means the value was never set, and an
     * empty string is returned as it is rather than treated as missing.
     */
    public final String getAssist() {
        return assist;
    }

    public final String getBackPlate() {
        return backPlate;
    }

    public final String getBackboard() {
        return backboard;
    }

    public final String getBlockShots() {
        return blockShots;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getFoul() {
        return foul;
    }

    public final String getFreeShot() {
        return freeShot;
    }

    public final String getFrontPlate() {
        return frontPlate;
    }

    public final String getGoal() {
        return goal;
    }

    public final String getId() {
        return this.id;
    }

    public final String getJiajian() {
        return jiajian;
    }

    public final String getMiss() {
        return miss;
    }

    public final String getName() {
        return name;
    }

    public final String getNumber() {
        return number;
    }

    public final String getShot() {
        return shot;
    }

    public final String getSnatch() {
        return snatch;
    }

    public final String getStart() {
        return start;
    }

    public final String getThreePointer() {
        return threePointer;
    }

    /**
     * Setters accept any string, including null or empty, without checks, and the last call wins.
     */
    public final void setAssist(String str) {
        assist = str;
    }

    public final void setBackPlate(String str) {
        backPlate = str;
    }

    public final void setBackboard(String str) {
        backboard = str;
    }

    public final void setBlockShots(String str) {
        blockShots = str;
    }

    public final void setDuration(String str) {
        duration = str;
    }

    public final void setFoul(String str) {
        foul = str;
    }

    public final void setFreeShot(String str) {
        freeShot = str;
    }

    public final void setFrontPlate(String str) {
        frontPlate = str;
    }

    public final void setGoal(String str) {
        goal = str;
    }

    public final void setId(String str) {
        this.id = str;
    }

    public final void setJiajian(String str) {
        jiajian = str;
    }

    public final void setMiss(String str) {
        miss = str;
    }

    public final void setName(String str) {
        name = str;
    }

    public final void setNumber(String str) {
        number = str;
    }

    public final void setShot(String str) {
        shot = str;
    }

    public final void setSnatch(String str) {
        snatch = str;
    }

    public final void setStart(String str) {
        start = str;
    }

    public final void setThreePointer(String str) {
        threePointer = str;
    }
}
