/*
 * Builds Feign clients for the APM contract against the configured API URL, with or without
 * certificate checks. A bearer token is attached only when one is given. The overloads without a
 * token use the configuration's system token, and every path ends in createApmClient.
 */
package com.ca.apm.contract.factory;

import com.ca.apm.contract.api.ApmContract;
import com.ca.apm.contract.config.EndpointConfigCapable;

import feign.Feign;
import feign.Logger;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;
import feign.slf4j.Slf4jLogger;

import java.beans.ConstructorProperties;

import org.springframework.stereotype.Service;

@Service
public class ApmContractClientFactory extends ContractClientFactoryBase
{

  private final EndpointConfigCapable config;

  @ConstructorProperties({"config"})
  public ApmContractClientFactory(final EndpointConfigCapable config)
  {
    this.config = config;
  }

  public ApmContract createApmClientSecure()
  {
    return createApmClientSecure(this.config.getSystemToken());
  }

  public ApmContract createApmClientSecure(final String token)
  {
    // Passes insecure=false, which gives the default verifying transport.
    return createApmClient(token, false);
  }

  public ApmContract createApmClientInsecure()
  {
    return createApmClientInsecure(this.config.getSystemToken());
  }

  public ApmContract createApmClientInsecure(final String token)
  {
    return createApmClient(token, true);
  }

  public ApmContract createApmClient(final String token, final boolean insecure)
  {
    Feign.Builder builder = Feign.builder()
      .encoder(new JacksonEncoder())
      .decoder(new TextPlainOrAlternativeDecoder(new ResponseEntityDecoder(new JacksonDecoder())))
      .logLevel(Logger.Level.BASIC)
      .logger(new Slf4jLogger(NextGenContractClientFactory.class))
      .client(initCustomClient(insecure));

    // A null token registers no interceptor, so requests carry no Authorization header at all.
    if (token != null)
    {
      builder.requestInterceptor(new SecurityRequestInterceptor(token));
    }
    return builder.target(ApmContract.class, this.config.getApiUrl());
  }

}
