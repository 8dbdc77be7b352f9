/*
 * Runs the client side of a controller session against a live server. An endpoint config built
 * from the two arguments is registered in a Spring context, and the factory package is scanned so
 * the factories receive that config. With the agent client it registers a controller, registers an
 * agent and sends its heartbeat, then checks and collects a mailbox. Finally it asks the tenant
 * client for a content refresh. The config bean is registered before refresh because the scanned
 * factories are created during refresh.
 */
package com.ca.apm.contract.example;

import com.ca.apm.contract.api.AccAgentContract;
import com.ca.apm.contract.config.EndpointConfigDto;
import com.ca.apm.contract.dto.ResponseEntity;
import com.ca.apm.contract.dto.acc.AgentMessageDto;
import com.ca.apm.contract.dto.acc.ControllerMessageDto;
import com.ca.apm.contract.dto.acc.MailboxMessageDto;
import com.ca.apm.contract.dto.acc.MessageState;
import com.ca.apm.contract.factory.AccContractClientFactory;
import com.ca.apm.contract.factory.NextGenContractClientFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Uses the clients as an application does. Arguments: the server URL and the system token.
 */
public class ControllerApiExample
{
  public static void main(final String[] args)
  {
    try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext())
    {
      // args[0] and args[1] are read without checks; fewer than two arguments throws
      // ArrayIndexOutOfBoundsException.
      context.registerBean(EndpointConfigDto.class, () -> EndpointConfigDto.builder().apiUrl(args[0]).systemToken(args[1]).build());
      context.scan("com.ca.apm.contract.factory");
      context.refresh();

      AccAgentContract agentClient = context.getBean(AccContractClientFactory.class)
        .agentClient(AccContractClientFactory.ClientSetup.builder().build());

      UUID controllerId = UUID.randomUUID();
      // The same controllerId is set on the agent below, which links the agent to this controller
      // in the messages sent.
      agentClient.controllerRegistration(ControllerMessageDto.builder().id(controllerId).version("1.0").build());

      Map<String, String> platformProperties = new HashMap<>();
      platformProperties.put("os.name", System.getProperty("os.name"));
      platformProperties.put("java.version", System.getProperty("java.version"));
      AgentMessageDto agent = AgentMessageDto.builder().agentName("example-agent").controllerId(controllerId)
        .platformProperties(platformProperties).registration(true).buildInstance();
      agentClient.agentRegistration(agent);
      agentClient.agentHeartbeat(agent);

      UUID agentId = UUID.randomUUID();
      ResponseEntity<Void> mailbox = agentClient.checkMailbox(agentId);
      // Expects the mailbox header in the response. Without it, get returns null and String.join
      // throws.
      System.out.println("mailbox status: " + mailbox.getStatus() + ", " + AccAgentContract.HEADER_MAILBOX + ": "
        + String.join(",", mailbox.getHeaders().get(AccAgentContract.HEADER_MAILBOX)));
      // Asks only for messages in the POSTED state.
      for (MailboxMessageDto message : agentClient.collectMailbox(agentId, Collections.singletonList(MessageState.POSTED)))
      {
        System.out.println(message);
      }

      // The arguments are the version, whether to use the current release's version, and async.
      // NextGenContractClientFactoryTest shows they become the version,
      // useVersionFromCurrentRelease and async query parameters.
      context.getBean(NextGenContractClientFactory.class).createAccClientSecure().contentRefresh("1.0", true, false);
    }
  }
}
