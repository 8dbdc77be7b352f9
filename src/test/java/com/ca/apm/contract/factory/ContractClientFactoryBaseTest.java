/*
 * Tests transport behaviour the factories share: TLS certificate checking and proxy
 * authentication. The first test serves HTTPS on loopback from a self-signed key store. It expects
 * the secure client to fail in the handshake and the insecure client to get through. The second
 * sends plain HTTP through a RecordingServer acting as proxy, steered by JVM-wide system
 * properties and a default Authenticator. It puts those global settings back in finally, so later
 * tests see their previous values.
 */
package com.ca.apm.contract.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ca.apm.contract.config.EndpointConfigDto;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import feign.RetryableException;

import java.io.InputStream;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

import org.junit.jupiter.api.Test;

class ContractClientFactoryBaseTest
{
  private static AccContractClientFactory factory(final String url)
  {
    return new AccContractClientFactory(EndpointConfigDto.builder().apiUrl(url).systemToken("tok").build());
  }

  @Test
  void secureClientRejectsSelfSignedCertificateWhileInsecureClientAcceptsIt() throws Exception
  {
    char[] password = "changeit".toCharArray();
    KeyStore keyStore = KeyStore.getInstance("PKCS12");
    try (InputStream in = getClass().getResourceAsStream("/selfsigned.p12"))
    {
      keyStore.load(in, password);
    }
    KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    keyManagers.init(keyStore, password);
    SSLContext sslContext = SSLContext.getInstance("TLS");
    // Only key managers are supplied, so the server presents its certificate but does not ask the
    // client for one.
    sslContext.init(keyManagers.getKeyManagers(), null, null);
    HttpsServer https = HttpsServer.create(RecordingServer.loopback(), 0);
    https.setHttpsConfigurator(new HttpsConfigurator(sslContext));

    try (RecordingServer server = new RecordingServer(https))
    {
      AccContractClientFactory factory = factory(server.url("https"));

      // The secure client surfaces the handshake failure as Feign's RetryableException. No request
      // reaches the handler, so the recorded list stays empty.
      RetryableException refused = assertThrows(RetryableException.class,
        () -> factory.createAccClientSecure().contentRefresh("1", false, false));
      assertInstanceOf(SSLHandshakeException.class, refused.getCause());
      assertEquals(0, server.requests.size());

      factory.createAccClientInsecure().contentRefresh("1", false, false);
      // The insecure client's request arrives, with the three arguments as query parameters in
      // order.
      assertEquals("/apm/acc/bundle/refresh?version=1&useVersionFromCurrentRelease=false&async=false", server.last().uri);
    }
  }

  @Test
  void proxyAuthorizationIsSentPreemptivelyOnlyWhenNonProxyHostsIsEmpty() throws Exception
  {
    // These properties are global to the JVM, so their prior values are saved here and restored in
    // finally.
    String[] names = {"http.proxyHost", "http.proxyPort", "http.nonProxyHosts"};
    String[] saved = new String[names.length];
    for (int i = 0; i < names.length; i++)
    {
      saved[i] = System.getProperty(names[i]);
    }
    try (RecordingServer proxy = RecordingServer.http())
    {
      URI proxyUri = URI.create(proxy.url("http"));
      System.setProperty("http.proxyHost", proxyUri.getHost());
      System.setProperty("http.proxyPort", String.valueOf(proxyUri.getPort()));
      // An empty nonProxyHosts is the case in which the client must send Proxy-Authorization up
      // front.
      System.setProperty("http.nonProxyHosts", "");
      Authenticator.setDefault(new Authenticator()
      {
        @Override
        protected PasswordAuthentication getPasswordAuthentication()
        {
          return new PasswordAuthentication("proxy-user", "secret".toCharArray());
        }
      });

      // A .invalid host never resolves, so the request can only succeed through the proxy. The
      // proxy therefore records the absolute URI.
      factory("http://controller.invalid:8080").agentClient(AccContractClientFactory.ClientSetup.builder().build()).controllerDown("c");

      assertEquals("http://controller.invalid:8080/controller/controllerDown", proxy.last().uri);
      // Expected value is Basic plus the Base64 of user:password as returned by the Authenticator.
      assertEquals("Basic " + Base64.getEncoder().encodeToString("proxy-user:secret".getBytes(StandardCharsets.UTF_8)),
        proxy.last().headers.getFirst("Proxy-Authorization"));

      // Clearing the property, rather than leaving it empty, must stop the up-front header, though
      // the request still goes through the proxy.
      System.clearProperty("http.nonProxyHosts");
      factory("http://controller.invalid:8080").agentClient(AccContractClientFactory.ClientSetup.builder().build()).controllerDown("c");

      assertEquals(2, proxy.requests.size());
      assertNull(proxy.last().headers.getFirst("Proxy-Authorization"));
    }
    finally
    {
      for (int i = 0; i < names.length; i++)
      {
        // A property that was unset before is cleared rather than set, because setProperty throws
        // on a null value.
        if (saved[i] == null)
        {
          System.clearProperty(names[i]);
        }
        else
        {
          System.setProperty(names[i], saved[i]);
        }
      }
      // Java 8 cannot read the default back; nothing in this JVM sets one before this test
      Authenticator.setDefault(null);
    }
  }
}
