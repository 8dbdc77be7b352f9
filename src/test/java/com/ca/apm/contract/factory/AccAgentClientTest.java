/*
 * Drives the agent contract client against a loopback RecordingServer and checks both the HTTP
 * requests it sends and the responses it decodes. Before each test a new server starts and a
 * client is built for its URL with token tok-1. After each test that server stops, so recorded
 * requests never carry over between tests. A test that needs a status other than 200, or a JSON
 * body, swaps the server's reply before calling the client, then inspects server.last() or the
 * whole request list.
 */
package com.ca.apm.contract.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ca.apm.contract.api.AccAgentContract;
import com.ca.apm.contract.config.EndpointConfigDto;
import com.ca.apm.contract.dto.ResponseEntity;
import com.ca.apm.contract.dto.acc.APMMetricCountMessageDto;
import com.ca.apm.contract.dto.acc.AgentMessageDto;
import com.ca.apm.contract.dto.acc.AgentStateChangeMessageDto;
import com.ca.apm.contract.dto.acc.AgentStatus;
import com.ca.apm.contract.dto.acc.ControllerMessageDto;
import com.ca.apm.contract.dto.acc.MailboxMessageDto;
import com.ca.apm.contract.dto.acc.MessageState;
import com.ca.apm.contract.dto.acc.MessageType;
import com.ca.apm.contract.dto.acc.PluginCompatibilityNotificationMessageDto;
import com.ca.apm.contract.dto.acc.PluginFileDataMessageDto;
import com.ca.apm.contract.dto.acc.PluginMessageDto;
import com.ca.apm.contract.dto.acc.PluginPackageAckMessageDto;
import com.ca.apm.contract.dto.acc.PluginServiceErrorMessageDto;
import com.ca.apm.contract.dto.acc.UmaApplicationPostRestDto;
import com.ca.apm.contract.dto.acc.UmaConfigurationRestDto;
import com.ca.apm.contract.dto.acc.UmaConfigurationTypeRestDto;
import com.ca.apm.contract.dto.acc.UmaWorkloadTypeRestDto;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AccAgentClientTest
{
  private static final ObjectMapper MAPPER = new ObjectMapper();

  private RecordingServer server;
  private AccAgentContract client;

  @BeforeEach
  void start() throws Exception
  {
    // A fresh server per test gives each test a new port and an empty request list.
    server = RecordingServer.http();
    client = new AccContractClientFactory(EndpointConfigDto.builder().apiUrl(server.url("http")).systemToken("tok-1").build())
      .agentClient(AccContractClientFactory.ClientSetup.builder().build());
  }

  @AfterEach
  void stop()
  {
    server.close();
  }

  @Test
  void eachPostReachesItsPathWithJsonBodyAndBearerToken() throws Exception
  {
    AgentMessageDto agent = AgentMessageDto.builder().agentName("agent-1")
      .platformProperties(Collections.singletonMap("os", "linux")).buildInstance();
    // The calls run one after another on this thread, so server.requests holds them in call order.
    // The indexes below rely on that order: 0 is registration, 5 controllerDown, 7 the plugin
    // error and 9 the package ack.
    client.agentRegistration(agent);
    client.agentHeartbeat(agent);
    client.agentStateChange(AgentStateChangeMessageDto.builder().agentName("agent-1").status(AgentStatus.DOWN).build());
    client.agentMetricChange(APMMetricCountMessageDto.builder().agentName("agent-1").metricCount(3).build());
    client.controllerRegistration(ControllerMessageDto.builder().version("1.0").build());
    client.controllerDown("ctrl-7");
    client.controllerPluginResponse(PluginMessageDto.builder().pluginType("p").build());
    client.controllerPluginError(PluginServiceErrorMessageDto.builder().pluginType("p").errorMessage("boom").build());
    client.pluginCompatibilityNotification(PluginCompatibilityNotificationMessageDto.builder().pluginType("p").build());
    client.pluginPackageRequestAck(PluginPackageAckMessageDto.builder().pluginType("p").jmsCorrelationID("c-1").build());
    client.pluginFileData(PluginFileDataMessageDto.builder().pluginType("p").filePath("/a").build());
    ResponseEntity<Void> configured = client.postUmaConfiguration(
      new UmaConfigurationRestDto().agentId(5L).configurationType(UmaConfigurationTypeRestDto.CORE));

    List<String> paths = new ArrayList<>();
    // Every endpoint must be a POST that carries JSON and the bearer header built from the
    // configured system token.
    for (RecordingServer.Recorded request : server.requests)
    {
      paths.add(request.uri);
      assertEquals("POST", request.method);
      assertEquals("application/json", request.headers.getFirst("Content-Type"));
      assertEquals("Bearer tok-1", request.headers.getFirst("Authorization"));
    }
    assertEquals(Arrays.asList("/controller/agentRegistration", "/controller/agentHeartbeat", "/controller/agentStateChange",
      "/controller/agentMetricChange", "/controller/controllerRegistration", "/controller/controllerDown",
      "/controller/controllerPluginResponse", "/controller/controllerPluginError", "/controller/pluginCompatibilityNotification",
      "/controller/pluginPackageRequestAck", "/controller/pluginFileData", "/controller/umaConfiguration"), paths);

    // The registration body carries platformProperties as given, but the derived
    // agentPackageManifestConfig must not appear in the JSON.
    JsonNode registration = MAPPER.readTree(server.requests.get(0).body);
    assertEquals("linux", registration.path("platformProperties").path("os").asText());
    assertFalse(registration.has("agentPackageManifestConfig"));
    // controllerDown sends its bare string as the whole body, so the JSON is a string value, not
    // an object.
    assertEquals("ctrl-7", MAPPER.readTree(server.requests.get(5).body).textValue());
    assertEquals("boom", MAPPER.readTree(server.requests.get(7).body).path("errorMessage").asText());
    assertEquals("c-1", MAPPER.readTree(server.requests.get(9).body).path("jmsCorrelationID").asText());
    // The CORE constant is written as UMA_CORE, so its JSON form differs from its Java name.
    assertEquals("UMA_CORE", MAPPER.readTree(server.last().body).path("configurationType").asText());
    // The default reply is 200 with no body, which the Void ResponseEntity reports as status
    // alone.
    assertEquals(200, configured.getStatus());
  }

  @Test
  void checkMailboxReturnsStatusAndPickupHeader()
  {
    // Answers 202 with no body (length -1) and sets the mailbox header to true.
    server.reply = exchange -> {
      exchange.getResponseHeaders().add(AccAgentContract.HEADER_MAILBOX, "true");
      exchange.sendResponseHeaders(202, -1);
    };
    UUID agentId = UUID.randomUUID();

    ResponseEntity<Void> response = client.checkMailbox(agentId);

    // checkMailbox must use OPTIONS with the agent ID as the last path segment.
    assertEquals("OPTIONS /controller/mailbox/" + agentId, server.last().method + " " + server.last().uri);
    assertEquals(202, response.getStatus());
    // The header value is copied into an ArrayList because it is typed as a Collection, and a List
    // is only equal to another List.
    assertEquals(Collections.singletonList("true"), new ArrayList<>(response.getHeaders().get(AccAgentContract.HEADER_MAILBOX)));
  }

  @Test
  void collectMailboxSendsStatesAndDecodesMessages() throws Exception
  {
    UUID messageId = UUID.randomUUID();
    // The message carries an unknown "extra" field, which decoding must skip.
    server.reply = RecordingServer.json(200,
      "[{\"id\":\"" + messageId + "\",\"type\":\"PLUGIN_MESSAGE\",\"message\":\"hello\",\"extra\":1}]");
    UUID agentId = UUID.randomUUID();

    Iterator<MailboxMessageDto> messages = client.collectMailbox(agentId, Arrays.asList(MessageState.POSTED, MessageState.EXPIRED)).iterator();

    assertEquals("/controller/mailbox/" + agentId, server.last().uri);
    // The requested states go in the body as a JSON array of their names. Comparing trees makes
    // spacing and formatting irrelevant.
    assertEquals(MAPPER.readTree("[\"POSTED\",\"EXPIRED\"]"), MAPPER.readTree(server.last().body));
    MailboxMessageDto message = messages.next();
    assertEquals(messageId, message.getId());
    assertEquals(MessageType.PLUGIN_MESSAGE, message.getType());
    assertEquals("hello", message.getMessage());
    // Exactly one message is decoded from the one-element array.
    assertFalse(messages.hasNext());
  }

  @Test
  void postUmaApplicationSendsActionInQueryAndDtoAsBody() throws Exception
  {
    // A 201 reply shows the returned status is the server's own, not a fixed 200.
    server.reply = exchange -> exchange.sendResponseHeaders(201, -1);

    ResponseEntity<Void> response = client.postUmaApplication("deploy", new UmaApplicationPostRestDto().agentId(9L)
      .namespace("ns").workloadName("web").workloadType(UmaWorkloadTypeRestDto.DEPLOYMENT));

    // The action is sent in the query string, while the DTO forms the body.
    assertEquals("/controller/umaApplication?action=deploy", server.last().uri);
    assertEquals(MAPPER.readTree("{\"agentId\":9,\"namespace\":\"ns\",\"workloadName\":\"web\",\"workloadType\":\"DEPLOYMENT\"}"),
      MAPPER.readTree(server.last().body));
    assertEquals(201, response.getStatus());
  }
}
