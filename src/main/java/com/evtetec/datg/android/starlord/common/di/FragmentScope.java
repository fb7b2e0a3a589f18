/*
 * Declares an injection scope annotation, retained at runtime, that components and bindings can
 * carry.
 */
package com.evtetec.datg.android.starlord.common.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface FragmentScope {
}
