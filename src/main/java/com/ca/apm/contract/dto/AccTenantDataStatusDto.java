/*
 * Carries a tenant's internal id together with an item count as an immutable JSON value. Jackson
 * annotations fix the two JSON field names and tolerate extra fields, and Lombok generates the
 * getters. The constructor is private, so code creates instances through the builder.
 */
package com.ca.apm.contract.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

import java.beans.ConstructorProperties;

/**
 * Extra JSON fields are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccTenantDataStatusDto {

    /**
     * Internal identifier of the AccTenant
     */
    @JsonProperty("internalId")
    @Getter
    private final Integer internalId;

    /**
     * Item count
     */
    @JsonProperty("itemCount")
    @Getter
    private final Long itemCount;

    @ConstructorProperties({"internalId", "itemCount"})
    private AccTenantDataStatusDto(final Integer internalId, final Long itemCount) {
        this.internalId = internalId;
        this.itemCount = itemCount;
    }

    /**
     * Returns a new builder.
     *
     * @return a new {@link AccTenantDataStatusDtoBuilder} instance
     */
    public static AccTenantDataStatusDtoBuilder builder() {
        return new AccTenantDataStatusDtoBuilder();
    }

    @Override
    public String toString() {
        // Example: internalId 7 and itemCount 42 print AccTenantDataStatusDto{internalId=7,
        // itemCount=42}, and unset values print as null.
        return new StringBuilder("AccTenantDataStatusDto{internalId=").append(internalId).append(", itemCount=")
                .append(itemCount).append('}').toString();
    }

    /**
     * Builder
     */
    public static class AccTenantDataStatusDtoBuilder {
        private Integer internalId;
        private Long itemCount;

        public AccTenantDataStatusDtoBuilder internalId(final Integer value) {
            this.internalId = value;
            return this;
        }

        public AccTenantDataStatusDtoBuilder itemCount(final Long value) {
            this.itemCount = value;
            return this;
        }

        /**
         * Fields never set on the builder stay null, and each call returns a new instance from the
         * current values.
         */
        public AccTenantDataStatusDto build() {
            return new AccTenantDataStatusDto(internalId, itemCount);
        }
    }
}
