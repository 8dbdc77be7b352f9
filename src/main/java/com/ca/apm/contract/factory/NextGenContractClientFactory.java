/*
 * Gathers the APM and ACC client factories behind one injectable service. Each call is forwarded
 * unchanged, so callers can get any of these clients, secure or not, from a single dependency.
 */
package com.ca.apm.contract.factory;

import com.ca.apm.contract.api.AccTenantContract;
import com.ca.apm.contract.api.ApmContract;

import java.beans.ConstructorProperties;

import org.springframework.stereotype.Service;

@Service
public class NextGenContractClientFactory
{
  private final ApmContractClientFactory apmFactory;
  private final AccContractClientFactory accFactory;


  @ConstructorProperties({"apmFactory", "accFactory"})
  public NextGenContractClientFactory(final ApmContractClientFactory apmFactory, final AccContractClientFactory accFactory)
  {
    this.apmFactory = apmFactory;
    this.accFactory = accFactory;
  }

  public AccTenantContract createAccClientSecure()
  {
    // Only tenant clients of the ACC contract are offered here, not agent clients.
    return accFactory.createAccClientSecure();
  }

  public ApmContract createApmClientSecure()
  {
    // Uses the configured system token; the overload below takes a caller's token instead.
    return apmFactory.createApmClientSecure();
  }

  public ApmContract createApmClientSecure(final String token)
  {
    return apmFactory.createApmClientSecure(token);
  }

  public AccTenantContract createAccClientInsecure()
  {
    return accFactory.createAccClientInsecure();
  }

  public ApmContract createApmClientInsecure()
  {
    return apmFactory.createApmClientInsecure();
  }

  public ApmContract createApmClientInsecure(final String token)
  {
    // A null token gives a client that sends no Authorization header.
    return apmFactory.createApmClientInsecure(token);
  }
}
