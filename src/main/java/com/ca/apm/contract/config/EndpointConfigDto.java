/*
 * Immutable holder of a system token and an API URL that can only be created through its nested
 * builder, because the constructor is private. The builder takes the values in any order and
 * passes whatever was set, null included, to the new instance.
 */
package com.ca.apm.contract.config;

import java.beans.ConstructorProperties;

public class EndpointConfigDto implements EndpointConfigCapable {

    private final String systemToken;
    private final String apiUrl;

    @ConstructorProperties({"systemToken", "apiUrl"})
    private EndpointConfigDto(String systemToken, String apiUrl) {
        this.systemToken = systemToken;
        this.apiUrl = apiUrl;
    }

    /**
     * Returns a new builder.
     *
     * @return a new {@link EndpointConfigDtoBuilder} instance
     */
    public static EndpointConfigDtoBuilder builder() {
        return new EndpointConfigDtoBuilder();
    }

    @Override
    public String getSystemToken() {
        return this.systemToken;
    }

    @Override
    public String getApiUrl() {
        return this.apiUrl;
    }

    @Override
    public String toString() {
        return new StringBuilder("EndpointConfigDto{systemToken='***'")
                .append(", apiUrl='").append(apiUrl).append('\'').append('}').toString();
    }

    public static class EndpointConfigDtoBuilder {
        private String systemToken;
        private String apiUrl;

        public EndpointConfigDtoBuilder systemToken(String systemToken) {
            this.systemToken = systemToken;
            return this;
        }

        public EndpointConfigDtoBuilder apiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        /**
         * Each call makes a fresh instance from the builder's current values.
         */
        public EndpointConfigDto build() {
            return new EndpointConfigDto(systemToken, apiUrl);
        }
    }
}
