/*
 * Builds a new PayPassAdapter each time invoke runs. The shared INSTANCE is the lazy initializer
 * for the adapter that draws the password dots.
 */
package com.solrenor.im.mine;

import com.solrenor.im.common.PayPassAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class PassAdapterFactory extends Lambda<PayPassAdapter> implements Function0<PayPassAdapter> {

  public static final PassAdapterFactory INSTANCE = new PassAdapterFactory();

  public PassAdapterFactory() {
    super(0);
  }

  @Override
  public final PayPassAdapter invoke() {
    return new PayPassAdapter();
  }
}
