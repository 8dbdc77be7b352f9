package com.ca.apm.contract.api;

/**
 * Tenant-level APM service contract. It declares no endpoints yet.
 */
public interface ApmTenantServiceContract {
}
