/*
 * Builds a new SelectHeadAdapter each time invoke runs. The shared INSTANCE is the lazy
 * initializer for the avatar list adapter.
 */
package com.solrenor.im.mine;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class SelectHeadAdapterFactory extends Lambda<SelectHeadAdapter> implements
  Function0<SelectHeadAdapter> {

  public static final SelectHeadAdapterFactory INSTANCE = new SelectHeadAdapterFactory();

  public SelectHeadAdapterFactory() {
    super(0);
  }

  @Override
  public final SelectHeadAdapter invoke() {
    return new SelectHeadAdapter();
  }
}
