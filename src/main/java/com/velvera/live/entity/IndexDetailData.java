/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package com.velvera.live.entity;

public final class IndexDetailData {
}
