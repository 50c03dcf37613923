/*
 * Builds a new PayNumAdapter each time invoke runs. The shared INSTANCE is the lazy initializer
 * for the payment keypad adapter.
 */
package com.solrenor.im.mine;

import com.solrenor.im.common.PayNumAdapter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class NumAdapterFactory extends Lambda<PayNumAdapter> implements Function0<PayNumAdapter> {

  public static final NumAdapterFactory INSTANCE = new NumAdapterFactory();

  public NumAdapterFactory() {
    super(0);
  }

  @Override
  public final PayNumAdapter invoke() {
    return new PayNumAdapter();
  }
}
