/*
 * Request body that describes an application on an agent: agent ID, namespace, workload name and
 * workload type. These are set by chained fluent methods that each return this. Jackson writes the
 * four properties under the names in the JSON_PROPERTY constants, in the order fixed below, and
 * includes each one even when it is null. The receiver therefore always sees all four keys.
 * Unknown properties are ignored when reading.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Fixes the key order in the written JSON. The constants keep these names and the getter
 * annotations in step.
 */
@JsonPropertyOrder({
  UmaApplicationPostRestDto.JSON_PROPERTY_AGENT_ID,
  UmaApplicationPostRestDto.JSON_PROPERTY_NAMESPACE,
  UmaApplicationPostRestDto.JSON_PROPERTY_WORKLOAD_NAME,
  UmaApplicationPostRestDto.JSON_PROPERTY_WORKLOAD_TYPE
})
@JsonIgnoreProperties(ignoreUnknown = true)
public class UmaApplicationPostRestDto
{
  public static final String JSON_PROPERTY_AGENT_ID = "agentId";
  private Long agentId;

  public static final String JSON_PROPERTY_NAMESPACE = "namespace";
  private String namespace;

  public static final String JSON_PROPERTY_WORKLOAD_NAME = "workloadName";
  private String workloadName;

  public static final String JSON_PROPERTY_WORKLOAD_TYPE = "workloadType";
  private UmaWorkloadTypeRestDto workloadType;

  // Every field starts as null; callers fill the object by chaining the fluent methods.
  public UmaApplicationPostRestDto()
  {
  }

  /**
   * agentId of the application
   *
   * @return this
   **/
  public UmaApplicationPostRestDto agentId(Long agentId)
  {

    this.agentId = agentId;
    return this;
  }

  // ALWAYS overrides any mapper-wide inclusion setting, so a null agentId is still written as
  // "agentId":null rather than left out. The other three getters behave the same way.
  @JsonProperty(JSON_PROPERTY_AGENT_ID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Long getAgentId()
  {
    return agentId;
  }

  /**
   * namespace of the application
   *
   * @return this
   **/
  public UmaApplicationPostRestDto namespace(String namespace)
  {

    this.namespace = namespace;
    return this;
  }

  @JsonProperty(JSON_PROPERTY_NAMESPACE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public String getNamespace()
  {
    return namespace;
  }

  /**
   * workloadName of the application
   *
   * @return this
   **/
  public UmaApplicationPostRestDto workloadName(String workloadName)
  {

    this.workloadName = workloadName;
    return this;
  }

  @JsonProperty(JSON_PROPERTY_WORKLOAD_NAME)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public String getWorkloadName()
  {
    return workloadName;
  }

  /**
   * workloadType of the application
   *
   * @return this
   **/
  public UmaApplicationPostRestDto workloadType(UmaWorkloadTypeRestDto workloadType)
  {

    this.workloadType = workloadType;
    return this;
  }

  // Written through the enum's own JSON mapping; AccAgentClientTest expects DEPLOYMENT to appear
  // as the string "DEPLOYMENT".
  @JsonProperty(JSON_PROPERTY_WORKLOAD_TYPE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public UmaWorkloadTypeRestDto getWorkloadType()
  {
    return workloadType;
  }
}
