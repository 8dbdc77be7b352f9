/*
 * Wraps a JDK HttpServer or HttpsServer with one root handler. For each request the handler
 * records it, sends whatever reply is set at that moment, and closes the exchange. The handler
 * runs on server threads while tests read the list and swap the reply on their own thread. That is
 * why the list is a CopyOnWriteArrayList and reply is volatile. The server starts in the
 * constructor and stops without delay in close.
 */
package com.ca.apm.contract.factory;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import feign.Util;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A loopback server for the tests: it records each request and answers with the current reply,
 * 200 with no body unless a test sets another.
 */
final class RecordingServer implements AutoCloseable
{
  interface Reply
  {
    void send(HttpExchange exchange) throws IOException;
  }

  static final class Recorded
  {
    final String method;
    final String uri;
    final Headers headers;
    final String body;

    /**
     * The body is read fully here and decoded as UTF-8, so a test can still inspect it after the
     * exchange has closed.
     */
    Recorded(final HttpExchange exchange) throws IOException
    {
      this.method = exchange.getRequestMethod();
      this.uri = exchange.getRequestURI().toString();
      this.headers = exchange.getRequestHeaders();
      this.body = new String(Util.toByteArray(exchange.getRequestBody()), StandardCharsets.UTF_8);
    }
  }

  final List<Recorded> requests = new CopyOnWriteArrayList<>();
  volatile Reply reply = exchange -> exchange.sendResponseHeaders(200, -1);
  private final HttpServer server;

  RecordingServer(final HttpServer server)
  {
    this.server = server;
    server.createContext("/", exchange -> {
      requests.add(new Recorded(exchange));
      reply.send(exchange);
      // Closing ends the exchange even when the reply wrote no body.
      exchange.close();
    });
    server.start();
  }

  static RecordingServer http() throws IOException
  {
    // Port 0 lets the system pick a free port, which url reads back.
    return new RecordingServer(HttpServer.create(loopback(), 0));
  }

  static InetSocketAddress loopback()
  {
    return new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
  }

  String url(final String scheme)
  {
    return scheme + "://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
  }

  Recorded last()
  {
    // Throws IndexOutOfBoundsException if no request has arrived yet.
    return requests.get(requests.size() - 1);
  }

  static Reply json(final int status, final String body)
  {
    return exchange -> {
      byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().add("Content-Type", "application/json");
      // Content-Length comes from the UTF-8 byte count, not the string length, so non-ASCII text
      // is counted correctly.
      exchange.sendResponseHeaders(status, bytes.length);
      exchange.getResponseBody().write(bytes);
    };
  }

  @Override
  public void close()
  {
    server.stop(0);
  }
}
