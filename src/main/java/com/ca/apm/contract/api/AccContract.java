package com.ca.apm.contract.api;

/**
 * ACC public API to ACC - only AccTenant level items
 */
public interface AccContract extends AccTenantContract {
}
