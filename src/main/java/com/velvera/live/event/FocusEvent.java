/*
 * Empty class with no fields or methods beyond the implicit constructor.
 */
package com.velvera.live.event;

public final class FocusEvent {
}
