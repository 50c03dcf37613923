/*
 * Holds one public integer field, withdrawal, and has no behavior.
 */
package com.velvera.live.dao;

public class Maintain {
    public int withdrawal;
}
