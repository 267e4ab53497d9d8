package com.brarenia.www.common.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope annotation; bindings marked with it share one instance within the service component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {
}
