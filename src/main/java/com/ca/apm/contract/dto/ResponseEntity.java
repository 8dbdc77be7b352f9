/*
 * Extends HttpEntity's body and headers with a response's HTTP status code, fixed at construction.
 */
package com.ca.apm.contract.dto;

import java.util.Collection;
import java.util.Map;

public class ResponseEntity<T> extends HttpEntity<T> {

    /**
     * HTTP status code of the response
     */
    private final int status;

    /**
     * Each header name maps to a collection, since a header may carry several values.
     */
    public ResponseEntity(final T body, final Map<String, Collection<String>> headers, final int status) {
        super(body, headers);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
