/*
 * Adds a bearer Authorization header with a fixed token to every request of the Feign client it is
 * registered on.
 */
package com.ca.apm.contract.factory;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import java.beans.ConstructorProperties;

public class SecurityRequestInterceptor implements RequestInterceptor
{
  private final String token;

  @ConstructorProperties({"token"})
  public SecurityRequestInterceptor(final String token)
  {
    this.token = token;
  }

  @Override
  public void apply(final RequestTemplate template)
  {
    // The token is concatenated as-is, so a null token is sent as the text "Bearer null".
    // ApmContractClientFactory skips registering the interceptor when the token is null.
    template.header("Authorization", "Bearer " + token);
  }
}
