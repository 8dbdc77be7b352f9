/*
 * Lists the UMA configuration kinds. Each constant is written to JSON as its wire string, such as
 * "UMA_KAFKA", rather than its Java name, and fromValue maps that string back to the constant.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum UmaConfigurationTypeRestDto
{

  CORE("UMA_CORE"),
  PROMETHEUS("UMA_PROMETHEUS"),
  PROBE_AUTOATTACH("UMA_PROBE_AUTOATTACH"),
  KAFKA("UMA_KAFKA");

  private String value;

  UmaConfigurationTypeRestDto(String value)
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
  public static UmaConfigurationTypeRestDto fromValue(String text)
  {
    for (UmaConfigurationTypeRestDto b : UmaConfigurationTypeRestDto.values())
    {
      // Matching ignores case, so "uma_core" yields CORE. The bare name "CORE", any unknown text,
      // and null all yield null rather than an exception.
      if (String.valueOf(b.value).equalsIgnoreCase(text))
      {
        return b;
      }
    }
    return null;
  }
}
