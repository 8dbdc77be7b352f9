package com.ca.apm.contract.api;

/**
 * Tenant-level contract: the content bundle refresh.
 */
public interface AccTenantContract extends AccContentRefreshContract {
}
