/*
 * Plain holder, with public fields and no methods, for a match notification's teams, scores, ids,
 * time, title and position.
 */
package com.solrenor.lib.entity;

public class MsgNotify {
    public String home_name;
    public String away_name;
    public int home_score;
    public int away_score;
    public int match_type;
    public String match_id;

    public String time;
    public String title;
    public int position;
}
