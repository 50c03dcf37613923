/*
 * Zero-argument factory that creates a new DomainAdapter on each invoke; DomainDialog passes the
 * shared INSTANCE to its lazy adapter field.
 */
package com.velvera.live.common;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class DomainDialog$adapter$2 extends Lambda<DomainAdapter> implements Function0<DomainAdapter> {
   public static final DomainDialog$adapter$2 INSTANCE = new DomainDialog$adapter$2();

   public DomainDialog$adapter$2() {
      super(0);
   }

   @Override
   public final DomainAdapter invoke() {
      return new DomainAdapter();
   }
}
