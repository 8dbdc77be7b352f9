/*
 * Holds an error report as three immutable strings: plugin type, correlation ID and message text.
 * Callers assemble it with the nested builder, which leaves unset fields null. When JSON is read,
 * Jackson creates it through the private constructor, using the @ConstructorProperties names to
 * match fields to arguments by position.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;

/**
 * Reports an error from a controller plugin. Unknown JSON properties are skipped during
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginServiceErrorMessageDto {
  private final String pluginType;
  private final String jmsCorrelationID;
  private final String errorMessage;

  /**
   * Each name here is the JSON field read into the argument at the same position. The order must
   * mirror the parameters (pluginType, jmsCorrelationID, errorMessage), and renaming an entry
   * changes which JSON field is read.
   */
  @ConstructorProperties({
          "pluginType",
          "jmsCorrelationID",
          "errorMessage"
  })
  private PluginServiceErrorMessageDto(final String pluginType,
                                       final String jmsCorrelationID,
                                       final String errorMessage) {
    this.pluginType = pluginType;
    this.jmsCorrelationID = jmsCorrelationID;
    this.errorMessage = errorMessage;
  }

  public static PluginServiceErrorMessageDtoBuilder builder() {
    return new PluginServiceErrorMessageDtoBuilder();
  }

  public String getPluginType() {
    return pluginType;
  }

  public String getJmsCorrelationID() {
    return jmsCorrelationID;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public static class PluginServiceErrorMessageDtoBuilder {
    private String pluginType;
    private String jmsCorrelationID;
    private String errorMessage;

    public PluginServiceErrorMessageDtoBuilder pluginType(final String pluginType) {
      this.pluginType = pluginType;
      return this;
    }

    public PluginServiceErrorMessageDtoBuilder jmsCorrelationID(final String jmsCorrelationID) {
      this.jmsCorrelationID = jmsCorrelationID;
      return this;
    }

    public PluginServiceErrorMessageDtoBuilder errorMessage(final String errorMessage) {
      this.errorMessage = errorMessage;
      return this;
    }

    /**
     * Each call makes a new DTO from the builder's current values, so one builder can produce
     * several messages. Later setter calls do not alter those already built.
     */
    public PluginServiceErrorMessageDto build() {
      return new PluginServiceErrorMessageDto(pluginType,
              jmsCorrelationID,
              errorMessage);
    }
  }
}
