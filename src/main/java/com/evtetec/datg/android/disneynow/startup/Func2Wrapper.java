/*
 * Adapts a Kotlin Function2 to RxJava's Func2 by forwarding both arguments to invoke and returning
 * its result unchanged.
 */
package com.evtetec.datg.android.disneynow.startup;

import kotlin.jvm.functions.Function2;

import rx.functions.Func2;

final class Func2Wrapper implements Func2 {

  private final Function2 function;

  Func2Wrapper(Function2 function) {
    this.function = function;
  }

  @Override
  public final Object call(Object t1, Object t2) {
    return function.invoke(t1, t2);
  }
}
