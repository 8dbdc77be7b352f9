/*
 * Gives read access to a system token and an API URL.
 */
package com.ca.apm.contract.config;

public interface EndpointConfigCapable {
    String getSystemToken();

    String getApiUrl();
}
