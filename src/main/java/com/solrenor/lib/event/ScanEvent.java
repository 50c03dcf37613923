/*
 * Pairs a ScanResult parsed from JSON with an int result code.
 */
package com.solrenor.lib.event;

import com.solrenor.lib.data.ScanResult;
import com.google.gson.Gson;

public class ScanEvent {
   public ScanResult scanResult = null;
   public int result = 0;

    private ScanEvent(ScanResult scanResult,int result) {
        this.scanResult = scanResult;
        this.result = result;
    }

    public static ScanEvent getInstance(String content,int result) {
        // Gson parses content into ScanResult; malformed JSON throws JsonSyntaxException, so no
        // event is created.
        ScanResult scanResult = new Gson().fromJson(content,ScanResult.class);
        ScanEvent event = new ScanEvent(scanResult,result);
        return event;
    }
}
