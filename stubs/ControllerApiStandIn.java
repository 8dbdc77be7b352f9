// A stand-in for the controller API server, which can't be had here; it is not that server.
// It lets the library's example run: it prints each request and answers 200 with no body,
// except the agent mailbox, which hands out the messages read from MAILBOX_JSON once.
// Start it with: java stubs/ControllerApiStandIn.java PORT [MAILBOX_JSON]

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicReference;

public class ControllerApiStandIn
{
  private static final String MAILBOX_PATH = "/controller/mailbox/";

  public static void main(final String[] args) throws IOException
  {
    final int port = Integer.parseInt(args[0]);
    final String messages = args.length > 1 ? new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8) : "[]";
    // the messages still waiting for pickup; null once they were collected
    final AtomicReference<String> waiting = new AtomicReference<>(messages.replaceAll("\\s", "").equals("[]") ? null : messages);

    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/", exchange -> {
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI()
        + " Authorization: " + exchange.getRequestHeaders().getFirst("Authorization")
        + " " + body.replaceAll("\\s*\\n\\s*", " "));

      boolean mailbox = exchange.getRequestURI().getPath().startsWith(MAILBOX_PATH);
      if (mailbox && "OPTIONS".equals(exchange.getRequestMethod()))
      {
        exchange.getResponseHeaders().add("X-READY-FOR-PICKUP", String.valueOf(waiting.get() != null));
        exchange.sendResponseHeaders(200, -1);
      }
      else if (mailbox && "POST".equals(exchange.getRequestMethod()))
      {
        String collected = waiting.getAndSet(null);
        sendJson(exchange, collected == null ? "[]" : collected);
      }
      else
      {
        exchange.sendResponseHeaders(200, -1);
      }
      exchange.close();
    });
    server.start();
    System.out.println("Controller API stand-in listening on http://localhost:" + port);
  }

  private static void sendJson(final HttpExchange exchange, final String json) throws IOException
  {
    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().add("Content-Type", "application/json");
    exchange.sendResponseHeaders(200, bytes.length);
    exchange.getResponseBody().write(bytes);
  }
}
