/*
 * Empty marker class with no fields or methods, so only its type carries meaning.
 */
package com.velvera.base.event;

public class ChargeEvent {

}
