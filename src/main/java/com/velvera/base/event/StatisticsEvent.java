/*
 * Holds one event name that is fixed at construction and has no setter. Each constant's string
 * equals its own identifier, so the stored value reads the same as the constant name.
 */
package com.velvera.base.event;

public class StatisticsEvent {
    public static final String EVENT_VIDEO_REWARD_VIDEO_COMPLETE = "EVENT_VIDEO_REWARD_VIDEO_COMPLETE";
    /**
     * Each _GDT constant is a separate variant of the name declared just above it.
     */
    public static final String EVENT_VIDEO_REWARD_VIDEO_COMPLETE_GDT = "EVENT_VIDEO_REWARD_VIDEO_COMPLETE_GDT";
    public static final String EVENT_CLICK_CARTOON_INFO_FLOW_AD = "EVENT_CLICK_CARTOON_INFO_FLOW_AD";
    public static final String EVENT_CLICK_CARTOON_INFO_FLOW_AD_GDT = "EVENT_CLICK_CARTOON_INFO_FLOW_AD_GDT";

    public static final String EVENT_CLICK_CARTOON_DOWNLOAD_AD = "EVENT_CLICK_CARTOON_DOWNLOAD_AD";
    public static final String EVENT_CLICK_CARTOON_DOWNLOAD_AD_GDT = "EVENT_CLICK_CARTOON_DOWNLOAD_AD_GDT";

    public static final String EVENT_VIDEO_DOWNLOAD_REWARD_VIDEO_COMPLETE = "EVENT_VIDEO_DOWNLOAD_REWARD_VIDEO_COMPLETE";//广告观看结束
    public static final String EVENT_VIDEO_DOWNLOAD_REWARD_VIDEO_COMPLETE_GDT = "EVENT_VIDEO_DOWNLOAD_REWARD_VIDEO_COMPLETE_GDT";//广点通广告观看结束

    private String event;

    public StatisticsEvent(String event) {
        this.event = event;
    }

    public String getEvent() {
        return event;
    }
}
