/*
 * Contract for network helpers that hand out the shared request header.
 */
package com.brarenia.www.common.base.model.network.api;

public interface Api {
    ApiHeader getApiHeader();
}
