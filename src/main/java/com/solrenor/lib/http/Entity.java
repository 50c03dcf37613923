/*
 * Empty type kept by @Keep so code shrinking does not remove or rename it.
 */
package com.solrenor.lib.http;

import androidx.annotation.Keep;

@Keep
public class Entity {
}
