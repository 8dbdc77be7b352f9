/*
 * Checks how the contract DTOs are read from JSON and how some of them print. One test reads an
 * agent message whose every text field has a distinct value. Another reads a tenant that carries
 * an extra unknown field. The rest check a data status DTO's toString and a configuration type
 * lookup by name. The tests share only a plain ObjectMapper, which none of them reconfigures.
 */
package com.ca.apm.contract.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ca.apm.contract.config.EndpointConfigDto;
import com.ca.apm.contract.dto.acc.AgentLogLevel;
import com.ca.apm.contract.dto.acc.AgentMessageDto;
import com.ca.apm.contract.dto.acc.AgentStatus;
import com.ca.apm.contract.dto.acc.UmaConfigurationTypeRestDto;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

class DtoRulesTest
{
  private static final ObjectMapper MAPPER = new ObjectMapper();

  @Test
  void agentMessageReadsEachValueIntoItsOwnFieldAndDerivesManifestConfig() throws Exception
  {
    // Each name serves as both JSON key and getter stem. Giving every field the value name-value
    // lets the loop below catch two keys read into the same field.
    List<String> texts = Arrays.asList("agentName", "serverName", "processName", "type", "version", "build", "emCollectorHost",
      "appServerName", "appServerVersion", "platformName", "platformVersion", "platformArch", "osName", "osVersion", "osArch",
      "installPath", "agentProfile", "agentPid");
    ObjectNode json = MAPPER.createObjectNode();
    texts.forEach(name -> json.put(name, name + "-value"));
    UUID controllerId = UUID.randomUUID();
    // The extra "unknown" key checks that reading tolerates fields the DTO does not declare.
    // status and logLevel arrive as enum names, and controllerId as the UUID's string form.
    json.put("id", 1L).put("emCollectorPort", 2L).put("metricCount", 3L).put("status", "AWAY").put("logLevel", "DEBUG")
      .put("controllerId", controllerId.toString()).put("registration", true).put("unknown", "ignored");
    json.putObject("platformProperties").put("os", "linux");
    json.putObject("environmentVariables").put("HOME", "/root");

    AgentMessageDto agent = MAPPER.treeToValue(json, AgentMessageDto.class);

    for (String name : texts)
    {
      // Builds the getter name by upper-casing the first letter, e.g. emCollectorHost becomes
      // getEmCollectorHost. A missing getter throws NoSuchMethodException and fails the test.
      String getter = "get" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
      assertEquals(name + "-value", AgentMessageDto.class.getMethod(getter).invoke(agent), getter);
    }
    assertEquals(Arrays.asList(1L, 2L, 3L), Arrays.asList(agent.getId(), agent.getEmCollectorPort(), agent.getMetricCount()));
    assertEquals(AgentStatus.AWAY, agent.getStatus());
    assertEquals(AgentLogLevel.DEBUG, agent.getLogLevel());
    assertEquals(controllerId, agent.getControllerId());
    assertEquals("/root", agent.getEnvironmentVariables().get("HOME"));
    assertTrue(agent.isRegistration());
    // The manifest config has no JSON key of its own; its properties come from platformProperties.
    assertEquals(Collections.singletonMap("os", "linux"), agent.getAgentPackageManifestConfig().getProperties());

    // With no platformProperties in the JSON, the derived config is still present and empty, not
    // null.
    AgentMessageDto bare = MAPPER.readValue("{\"agentName\":\"a\"}", AgentMessageDto.class);
    assertTrue(bare.getAgentPackageManifestConfig().getProperties().isEmpty());
  }

  @Test
  void tenantReadsTenantIdIgnoresUnknownFieldsAndMasksToken() throws Exception
  {
    // The JSON key tenantId must land in getId, and the unknown newField must not make reading
    // fail.
    AccTenantDto tenant = MAPPER.readValue(
      "{\"tenantId\":42,\"internalId\":7,\"externalId\":\"ext\",\"integrationUserToken\":\"s3cr3t\",\"newField\":true}",
      AccTenantDto.class);

    assertEquals(Long.valueOf(42), tenant.getId());
    assertEquals(Integer.valueOf(7), tenant.getInternalId());
    assertEquals("s3cr3t", tenant.getIntegrationUserToken());
    // The token is readable through its getter but must not appear in toString. The same holds for
    // an endpoint config's system token.
    assertFalse(tenant.toString().contains("s3cr3t"));
    assertFalse(EndpointConfigDto.builder().systemToken("s3cr3t").apiUrl("u").build().toString().contains("s3cr3t"));
  }

  @Test
  void dataStatusPrintsItsOwnLabel()
  {
    assertEquals("AccTenantDataStatusDto{internalId=1, itemCount=2}",
      AccTenantDataStatusDto.builder().internalId(1).itemCount(2L).build().toString());
  }

  @Test
  void configurationTypeMatchesCaseInsensitivelyAndUnknownGivesNull()
  {
    // Lower-case input still finds PROMETHEUS, so fromValue ignores case. A name that matches
    // nothing returns null instead of throwing.
    assertEquals(UmaConfigurationTypeRestDto.PROMETHEUS, UmaConfigurationTypeRestDto.fromValue("uma_prometheus"));
    assertNull(UmaConfigurationTypeRestDto.fromValue("UMA_UNKNOWN"));
  }
}
