/*
 * Adds nothing to Index; every field and accessor comes from the parent class.
 */
package com.velvera.live.entity;

public final class IndexFootballBody extends Index {
}
