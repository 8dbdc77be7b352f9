/*
 * Lists the workload kinds. Each constant is serialized as its own name string, and fromValue
 * reads it back.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum UmaWorkloadTypeRestDto
{

  DAEMONSET("DAEMONSET"),
  DEPLOYMENT("DEPLOYMENT"),
  DEPLOYMENTCONFIG("DEPLOYMENTCONFIG"),
  STATEFULSET("STATEFULSET");

  private String value;

  UmaWorkloadTypeRestDto(String value)
  {
    this.value = value;
  }

  @JsonValue
  public String getValue()
  {
    return value;
  }

  @Override
  public String toString()
  {
    return String.valueOf(value);
  }

  @JsonCreator
  public static UmaWorkloadTypeRestDto fromValue(String text)
  {
    for (UmaWorkloadTypeRestDto b : UmaWorkloadTypeRestDto.values())
    {
      // The comparison ignores case, so "daemonset" yields DAEMONSET. Unknown text or null returns
      // null instead of throwing.
      if (String.valueOf(b.value).equalsIgnoreCase(text))
      {
        return b;
      }
    }
    return null;
  }
}
