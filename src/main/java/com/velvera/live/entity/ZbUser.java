/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.velvera.live.entity;

public class ZbUser {
}
