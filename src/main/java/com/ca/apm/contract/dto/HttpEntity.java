package com.ca.apm.contract.dto;

import java.util.Collection;
import java.util.Map;

/**
 * Body and headers of an HTTP response. The headers map is kept as it is handed in, so a
 * case-insensitive map from Feign stays case-insensitive.
 */
public class HttpEntity<T> {

    private final T body;

    private final Map<String, Collection<String>> headers;

    public HttpEntity(final T body, final Map<String, Collection<String>> headers) {
        this.body = body;
        // Stored without a copy, so later changes the caller makes to the map show through
        // getHeaders.
        this.headers = headers;
    }

    public T getBody() {
        return body;
    }

    public Map<String, Collection<String>> getHeaders() {
        return headers;
    }
}
