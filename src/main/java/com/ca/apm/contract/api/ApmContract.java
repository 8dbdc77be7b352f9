/*
 * Exposes ApmTenantServiceContract's methods under this type, adding none.
 */
package com.ca.apm.contract.api;

public interface ApmContract extends ApmTenantServiceContract {
}
