/*
 * Starts a Spring context with an endpoint config bean aimed at a loopback RecordingServer, and
 * lets component scanning create the factories. It then checks that clients from
 * NextGenContractClientFactory call that server with that token.
 */
package com.ca.apm.contract.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ca.apm.contract.config.EndpointConfigDto;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

class NextGenContractClientFactoryTest
{
  @Test
  void scannedFactoriesAimClientsAtTheConfiguredServer() throws Exception
  {
    try (RecordingServer server = RecordingServer.http();
         AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext())
    {
      context.registerBean(EndpointConfigDto.class,
        () -> EndpointConfigDto.builder().apiUrl(server.url("http")).systemToken("tok-2").build());
      context.scan("com.ca.apm.contract.factory");
      context.refresh();
      NextGenContractClientFactory factory = context.getBean(NextGenContractClientFactory.class);

      factory.createAccClientSecure().contentRefresh("2.1", true, false);

      RecordingServer.Recorded request = server.last();
      // The refresh call maps its arguments to the version, useVersionFromCurrentRelease and async
      // parameters, in that order.
      assertEquals("POST /apm/acc/bundle/refresh?version=2.1&useVersionFromCurrentRelease=true&async=false",
        request.method + " " + request.uri);
      assertEquals("Bearer tok-2", request.headers.getFirst("Authorization"));
      // Both APM clients are checked only through their toString, which must name the configured
      // URL. The insecure client is given "other" yet still points at the same server.
      assertTrue(factory.createApmClientSecure().toString().contains("url=" + server.url("http")));
      assertTrue(factory.createApmClientInsecure("other").toString().contains("url=" + server.url("http")));
    }
  }
}
