/*
 * Carries the acknowledgement as two immutable strings, the plugin type and a correlation ID. Code
 * creates it through the nested builder. Jackson instead calls the private constructor and matches
 * the @ConstructorProperties names to its arguments.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;

/**
 * Acknowledges a plugin package request. Unknown JSON properties are skipped during
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginPackageAckMessageDto {
  private final String pluginType;
  private final String jmsCorrelationID;

  /**
   * Jackson reads the JSON field named at each position into the constructor argument at that same
   * position. This list and the parameter list must change together; swapping them would put the
   * correlation ID into pluginType.
   */
  @ConstructorProperties({
          "pluginType",
          "jmsCorrelationID"
  })
  private PluginPackageAckMessageDto(final String pluginType,
                                     final String jmsCorrelationID) {
    this.pluginType = pluginType;
    this.jmsCorrelationID = jmsCorrelationID;
  }

  public static PluginPackageAckMessageDtoBuilder builder() {
    return new PluginPackageAckMessageDtoBuilder();
  }

  public String getPluginType() {
    return pluginType;
  }

  public String getJmsCorrelationID() {
    return jmsCorrelationID;
  }

  public static class PluginPackageAckMessageDtoBuilder {
    private String pluginType;
    private String jmsCorrelationID;

    public PluginPackageAckMessageDtoBuilder pluginType(final String pluginType) {
      this.pluginType = pluginType;
      return this;
    }

    public PluginPackageAckMessageDtoBuilder jmsCorrelationID(final String jmsCorrelationID) {
      this.jmsCorrelationID = jmsCorrelationID;
      return this;
    }

    /**
     * Fields never set stay null, since build makes no checks.
     */
    public PluginPackageAckMessageDto build() {
      return new PluginPackageAckMessageDto(pluginType,
              jmsCorrelationID);
    }
  }
}
