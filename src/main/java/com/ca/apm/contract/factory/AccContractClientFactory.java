/*
 * Builds Feign HTTP clients for the agent and tenant contracts, all aimed at the API URL from the
 * injected endpoint configuration. Every call assembles a fresh builder with JSON encoding and a
 * decoder chain. That chain returns text/plain bodies directly for String results and otherwise
 * decodes HAL payloads through Spring HATEOAS's Jackson module. Each client also gets a bearer
 * header with the system token and a transport chosen by ClientSetup. The secure and insecure
 * shortcuts differ only in that one flag.
 */
package com.ca.apm.contract.factory;

import com.ca.apm.contract.api.AccAgentContract;
import com.ca.apm.contract.api.AccTenantContract;
import com.ca.apm.contract.config.EndpointConfigCapable;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

import feign.Feign;
import feign.Logger;
import feign.jackson.JacksonDecoder;
import feign.jackson.JacksonEncoder;
import feign.slf4j.Slf4jLogger;

import java.beans.ConstructorProperties;

import org.springframework.stereotype.Service;

@Service
public class AccContractClientFactory extends ContractClientFactoryBase
{

  private final EndpointConfigCapable config;

  @ConstructorProperties({"config"})
  public AccContractClientFactory(final EndpointConfigCapable config)
  {
    this.config = config;
  }

  public AccAgentContract agentClient(final ClientSetup setup)
  {
    // The URL is read from the configuration each time a client is built, and that client keeps
    // it.
    return initFeignBuilder(setup).target(AccAgentContract.class, config.getApiUrl());
  }

  public AccTenantContract tenantClient(final ClientSetup setup)
  {
    return initFeignBuilder(setup).target(AccTenantContract.class, config.getApiUrl());
  }

  /**
   * Immutable holder of the transport choice; instances can only be made through the builder,
   * because the constructor is private.
   */
  public static class ClientSetup
  {
    private final boolean isSecure;

    @ConstructorProperties({"isSecure"})
    private ClientSetup(final boolean isSecure)
    {
      this.isSecure = isSecure;
    }

    public static ClientSetupBuilder builder()
    {
      return new ClientSetupBuilder();
    }

    public boolean isSecure()
    {
      return isSecure;
    }

    @Override
    public String toString()
    {
      return "ClientSetup{isSecure=" + isSecure + '}';
    }

    public static class ClientSetupBuilder
    {
      /**
       * Defaults to true, so a builder used without calling isSecure produces a client that
       * verifies certificates and host names.
       */
      private boolean isSecure = true;

      public ClientSetupBuilder isSecure(final boolean isSecure)
      {
        this.isSecure = isSecure;

        return this;
      }

      public ClientSetup build()
      {
        return new ClientSetup(this.isSecure);
      }
    }
  }

  public AccTenantContract createAccClientSecure()
  {
    return tenantClient(ClientSetup
                          .builder()
                          .isSecure(true)
                          .build());
  }

  /**
   * Produces a tenant client whose transport accepts any server certificate and host name; see
   * initCustomClient.
   */
  public AccTenantContract createAccClientInsecure()
  {
    return tenantClient(ClientSetup
                          .builder()
                          .isSecure(false)
                          .build());
  }

  private Feign.Builder initFeignBuilder(final ClientSetup setup)
  {

    // The class is looked up by name so the factory works with either Spring HATEOAS package
    // layout. The newer location is tried first, and if neither is present, building any client
    // fails with IllegalStateException.
    Class<?> jackson2HalModuleClazz;
    try
    {
      jackson2HalModuleClazz = Class.forName("org.springframework.hateoas.mediatype.hal.Jackson2HalModule");
    }
    catch (ClassNotFoundException e)
    {
      // fall back to the legacy Spring HATEOAS package location
      try
      {
        jackson2HalModuleClazz = Class.forName("org.springframework.hateoas.hal.Jackson2HalModule");
      }
      catch (ClassNotFoundException e2)
      {
        throw new IllegalStateException("Cannot find Jackson2HalModule class", e2);
      }
    }

    final SimpleModule jackson2HalModule;
    try
    {
      // Requires a public no-arg constructor and a class that extends Jackson's SimpleModule. Any
      // reflective failure, or a failed cast, becomes IllegalStateException.
      jackson2HalModule = (SimpleModule) jackson2HalModuleClazz.getConstructor().newInstance();
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot instantiate Jackson2HalModule", e);
    }

    // Unknown response fields are ignored, so properties the server adds do not break decoding.
    ObjectMapper mapper = new ObjectMapper()
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
      .registerModule(jackson2HalModule);

    return Feign.builder()
      .encoder(new JacksonEncoder())
      .decoder(new TextPlainOrAlternativeDecoder(new ResponseEntityDecoder(new JacksonDecoder(mapper))))
      .requestInterceptor(new SecurityRequestInterceptor(config.getSystemToken()))
      .logLevel(Logger.Level.BASIC)
      .logger(new Slf4jLogger(AccContractClientFactory.class))
      .client(initCustomClient(!setup.isSecure()));

  }
}
