/*
 * Supplies the HTTP transport for the Feign clients that subclasses build. Each transport is
 * Feign's default client, which may add a Basic Proxy-Authorization header up front to plain-HTTP
 * requests when the JVM proxy properties call for it. The insecure variant adds an SSL context
 * whose trust manager accepts any certificate, and a host name verifier that accepts any host.
 */
package com.ca.apm.contract.factory;

import feign.Client;
import feign.Request;
import feign.Response;

import java.io.IOException;
import java.net.Authenticator;
import java.net.PasswordAuthentication;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;

public class ContractClientFactoryBase
{
  /**
   * Tried in this order, and the first protocol the JVM provides is used.
   */
  private static final String[] SSLProtocols = {"TLSv1.2", "TLSv1.1", "TLS", "TLSv1"};
  private static final SecureRandom secureRandom = new SecureRandom();

  /**
   * Gets an SSL context with highest available TLS protocol
   *
   * @return the SSL context
   */
  private static SSLContext getSSLContext()
  {
    for (String sslProtocol : SSLProtocols)
    {
      try
      {
        // getInstance only selects the protocol and leaves the context uninitialised, so callers
        // must call init before use, as initCustomClient does.
        return SSLContext.getInstance(sslProtocol);
      }
      catch (NoSuchAlgorithmException e)
      {
        //ignore
      }
    }

    // Reached only when the JVM provides none of the listed protocols.
    throw new IllegalArgumentException("No supported SSL protocols were found: " + StringUtils.join(Arrays.asList(SSLProtocols), ','));
  }

  static class FeignClientDefaultWithProxyPreemptiveAuth extends Client.Default
  {

    private final String httpProxyHost;
    private final boolean needsProxyAuth;

    public FeignClientDefaultWithProxyPreemptiveAuth(SSLSocketFactory sslSocketFactory, HostnameVerifier hostnameVerifier)
    {
      // Null arguments leave Feign's default client on the platform's default socket factory and
      // host name checks.
      super(sslSocketFactory, hostnameVerifier);

      // preemptive proxy authentication is used only when a proxy host is set and nonProxyHosts is empty
      httpProxyHost = System.getProperty("http.proxyHost");

      String httpProxyNonProxyHost = System.getProperty("http.nonProxyHosts");
      // Decided once, at construction, so later changes to the properties are not seen. The
      // nonProxyHosts property must be present and empty. For example, proxyHost "proxy" with
      // nonProxyHosts unset gives false, and with nonProxyHosts set to "" gives true.
      needsProxyAuth = !StringUtils.isEmpty(httpProxyHost) && "".equals(httpProxyNonProxyHost);
    }

    @Override
    public Response execute(Request request, Request.Options options) throws IOException
    {
      // The prefix check is case-sensitive, and https requests pass through unchanged.
      if (needsProxyAuth && request.url().startsWith("http:"))
      {
        // this logic is here just to modify the request - send authentication header in advance
        // everything else behaves exactly like original Default implementation
        request = Request.create(request.httpMethod(), request.url(),
          addPreemptiveAuthHeader(request.headers()), request.body(), request.charset(), null);
      }

      return super.execute(request, options);
    }

    private Map<String, Collection<String>> addPreemptiveAuthHeader(final Map<String, Collection<String>> headers)
    {
      // Works on a copy so the original request's header map is not changed. An existing
      // Proxy-Authorization entry is replaced.
      Map<String, Collection<String>> result = new HashMap<>(headers);

      // Asks the JVM-wide default Authenticator for proxy credentials for the proxy host, with no
      // port or URL given. If no Authenticator is set or it returns null, the request goes out
      // without the header.
      final PasswordAuthentication passwordAuthentication = Authenticator.requestPasswordAuthentication(httpProxyHost,
              null, 0, "http", null, "Basic", null, Authenticator.RequestorType.PROXY);

      if (passwordAuthentication != null)
      {
        // For example, user "u" and password "p" give "u:p", which encodes to "dTpw", so the
        // header sent is "Basic dTpw".
        byte[] bytes = new StringBuilder(String.valueOf(passwordAuthentication.getUserName()))
                .append(":")
                .append(new String(passwordAuthentication.getPassword()))
                .toString()
                .getBytes(StandardCharsets.UTF_8);
        byte[] base64 = new Base64().encode(bytes);
        result.put("Proxy-Authorization", Collections.singletonList(new StringBuilder("Basic ")
          .append(new String(base64, StandardCharsets.US_ASCII)).toString()));
      }

      return result;
    }
  }

  // creates the Feign client; with notSecure set, any certificate and host name are accepted
  protected Client initCustomClient(final boolean notSecure)
  {
    if (!notSecure)
    {
      // The secure path keeps the platform's default certificate and host name checks.
      return new FeignClientDefaultWithProxyPreemptiveAuth(null, null);
    }

    // Create no-op trust manager for the insecure client
    TrustManager[] trustAllCerts = new TrustManager[]{
        new X509TrustManager()
        {
          public X509Certificate[] getAcceptedIssuers()
          {
            return null;
          }

          public void checkClientTrusted(final X509Certificate[] certs, final String authType)
          {
          }

          public void checkServerTrusted(final X509Certificate[] certs, final String authType)
          {
          }
        }
    };

    try
    {
      SSLContext sslContext = getSSLContext();

      // Null key managers mean no client certificate is offered. One SecureRandom is shared by
      // every context initialised here.
      sslContext.init(null, trustAllCerts, secureRandom);

      // Pairs the all-trusting context with AnyHostnameVerifier, so a host name that differs from
      // the certificate is also accepted.
      return new FeignClientDefaultWithProxyPreemptiveAuth(sslContext.getSocketFactory(), new AnyHostnameVerifier());
    }
    catch (KeyManagementException e)
    {
      // Initialisation failure is rethrown unchecked, so callers building a client need no
      // checked-exception handling.
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns true for every host name, whatever the session holds.
   */
  static class AnyHostnameVerifier implements HostnameVerifier
  {
    @Override
    public boolean verify(String hostname, SSLSession session)
    {
      return true;
    }
  }
}
