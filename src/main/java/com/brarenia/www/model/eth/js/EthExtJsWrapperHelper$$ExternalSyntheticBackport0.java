/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.brarenia.www.model.eth.js;

public final class EthExtJsWrapperHelper$$ExternalSyntheticBackport0 {
}
