/*
 * Declares an empty final class with no fields or methods.
 */
package com.brarenia.www.bittool.core;

public final class BTOwnbitMembership$$ExternalSyntheticBackport0 {}
