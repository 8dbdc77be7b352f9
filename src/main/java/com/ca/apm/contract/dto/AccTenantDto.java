/*
 * Describes one tenant as an immutable JSON value: a numeric id, an internal id, an external id,
 * an Enterprise Manager URL and an integration token. Jackson annotations set the JSON names, with
 * the Java field id appearing as tenantId, and unknown JSON fields are ignored. Lombok supplies
 * the getters. The constructor is private, so code creates instances through the builder, which
 * forwards the five values in constructor order. toString hides the token so logs do not expose
 * it.
 */
package com.ca.apm.contract.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

import java.beans.ConstructorProperties;

/**
 * Payloads with fields not declared here still deserialize rather than failing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccTenantDto {

    /**
     * Identifier of the AccTenant
     */
    @JsonProperty("tenantId")
    @Getter
    private final Long id;

    /**
     * Internal identifier of the AccTenant
     */
    @JsonProperty("internalId")
    @Getter
    private final Integer internalId;

    /**
     * External identifier of the AccTenant
     */
    @JsonProperty("externalId")
    @Getter
    private final String externalId;

    /**
     * Enterprise Manager base url e.g. https://em.example:8444/implang/pxc/v3.0
     */
    @JsonProperty("emUrl")
    @Getter
    private final String emUrl;

    /**
     * Integration user token
     */
    @JsonProperty("integrationUserToken")
    @Getter
    private final String integrationUserToken;

    /**
     * Arguments run id, internalId, externalId, emUrl, integrationUserToken; build() passes the
     * values in this same order, and since three of them are Strings, reordering them would
     * silently swap values without a compile error.
     */
    @ConstructorProperties({"id", "internalId", "externalId", "emUrl", "integrationUserToken"})
    private AccTenantDto(final Long id, final Integer internalId, final String externalId, final String emUrl, final String integrationUserToken) {
        this.id = id;
        this.internalId = internalId;
        this.externalId = externalId;
        this.emUrl = emUrl;
        this.integrationUserToken = integrationUserToken;
    }

    /**
     * Returns a new builder.
     *
     * @return a new {@link AccTenantDtoBuilder} instance
     */
    public static AccTenantDtoBuilder builder() {
        return new AccTenantDtoBuilder();
    }

    @Override
    public String toString() {
        // The token is always printed as ***, e.g. id 5, internalId 2, externalId "t1", emUrl "u"
        // gives AccTenantDto{id=5, internalId=2, externalId='t1', emUrl='u',
        // integrationUserToken='***'}.
        return new StringBuilder("AccTenantDto{id=").append(id).append(", internalId=").append(internalId)
                .append(", externalId='").append(externalId).append('\'').append(", emUrl='").append(emUrl).append('\'')
                .append(", integrationUserToken='***'").append('}').toString();
    }

    /**
     * Builder
     */
    public static class AccTenantDtoBuilder {
        private Long id;
        private Integer internalId;
        private String externalId;
        private String emUrl;
        private String integrationUserToken;

        /**
         * Sets the value that appears in JSON as tenantId, not id.
         */
        public AccTenantDtoBuilder id(final Long value) {
            this.id = value;
            return this;
        }

        public AccTenantDtoBuilder internalId(final Integer value) {
            this.internalId = value;
            return this;
        }

        public AccTenantDtoBuilder externalId(final String value) {
            this.externalId = value;
            return this;
        }

        public AccTenantDtoBuilder emUrl(final String value) {
            this.emUrl = value;
            return this;
        }

        public AccTenantDtoBuilder integrationUserToken(final String value) {
            this.integrationUserToken = value;
            return this;
        }

        /**
         * Fields left unset stay null in the built instance; nothing is checked here.
         */
        public AccTenantDto build() {
            return new AccTenantDto(id, internalId, externalId, emUrl, integrationUserToken);
        }
    }
}
