/*
 * Immutable message tagged with a plugin type. It holds a message ID, a JSON payload kept as a
 * string, a checksum, a JMS correlation ID and delivery mode, and a plugin protocol version. It is
 * made either through builder() or from JSON through the private constructor named by
 * @ConstructorProperties, and unknown properties are ignored. Nothing here computes the checksum
 * or compares it with jsonMessage; both are stored exactly as given.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginMessageDto {
  private final UUID messageId;
  private final String pluginType;
  private final String jsonMessage;
  private final String jmsCorrelationID;
  /**
   * Primitive int, so it reads 0 when the builder never sets it.
   */
  private final int deliveryMode;
  private final String checksum;
  private final Float pluginProtocolVersion;

  /**
   * The order of these names must match the parameter list, so Jackson can bind each JSON property
   * to the argument at that position.
   */
  @ConstructorProperties({
          "messageId",
          "pluginType",
          "jsonMessage",
          "jmsCorrelationID",
          "deliveryMode",
          "checksum",
          "pluginProtocolVersion"
  })
  private PluginMessageDto(final UUID messageId,
                           final String pluginType,
                           final String jsonMessage,
                           final String jmsCorrelationID,
                           final int deliveryMode,
                           final String checksum,
                           final Float pluginProtocolVersion) {
    this.messageId = messageId;
    this.pluginType = pluginType;
    this.jsonMessage = jsonMessage;
    this.jmsCorrelationID = jmsCorrelationID;
    this.deliveryMode = deliveryMode;
    this.checksum = checksum;
    this.pluginProtocolVersion = pluginProtocolVersion;
  }

  public static PluginMessageDtoBuilder builder() {
    return new PluginMessageDtoBuilder();
  }

  public UUID getMessageId() {
    return messageId;
  }

  public String getPluginType() {
    return pluginType;
  }

  public String getJsonMessage() {
    return jsonMessage;
  }

  public String getJmsCorrelationID() {
    return jmsCorrelationID;
  }

  public int getDeliveryMode() {
    return deliveryMode;
  }

  public String getChecksum() {
    return checksum;
  }

  public Float getPluginProtocolVersion() {
    return pluginProtocolVersion;
  }


  @Override
  public String toString() {
    // jsonMessage is printed whole between single quotes, with no escaping of the quotes inside
    // it.
    return new StringBuilder("PluginMessageDto{")
            .append("messageId=")
            .append(messageId)
            .append(", pluginType='")
            .append(pluginType)
            .append('\'')
            .append(", jsonMessage='")
            .append(jsonMessage)
            .append('\'')
            .append(", jmsCorrelationID='")
            .append(jmsCorrelationID)
            .append('\'')
            .append(", deliveryMode=")
            .append(deliveryMode)
            .append(", checksum='")
            .append(checksum)
            .append('\'')
            .append(", pluginProtocolVersion=")
            .append(pluginProtocolVersion)
            .append('}')
            .toString();
  }

  /**
   * Each setter overwrites one field and returns the same builder; unset reference fields stay
   * null.
   */
  public static class PluginMessageDtoBuilder {
    private UUID messageId;
    private String pluginType;
    private String jsonMessage;
    private String jmsCorrelationID;
    private int deliveryMode;
    private String checksum;
    private Float pluginProtocolVersion;

    public PluginMessageDtoBuilder messageId(final UUID messageId) {
      this.messageId = messageId;
      return this;
    }

    public PluginMessageDtoBuilder pluginType(final String pluginType) {
      this.pluginType = pluginType;
      return this;
    }

    public PluginMessageDtoBuilder jsonMessage(final String jsonMessage) {
      this.jsonMessage = jsonMessage;
      return this;
    }

    public PluginMessageDtoBuilder jmsCorrelationID(final String jmsCorrelationID) {
      this.jmsCorrelationID = jmsCorrelationID;
      return this;
    }

    public PluginMessageDtoBuilder deliveryMode(final int deliveryMode) {
      this.deliveryMode = deliveryMode;
      return this;
    }

    public PluginMessageDtoBuilder checksum(final String checksum) {
      this.checksum = checksum;
      return this;
    }

    public PluginMessageDtoBuilder pluginProtocolVersion(final Float pluginProtocolVersion) {
      this.pluginProtocolVersion = pluginProtocolVersion;
      return this;
    }

    public PluginMessageDto build() {
      // Arguments must follow the constructor order; pluginType, jsonMessage, jmsCorrelationID and
      // checksum are all Strings, so swapping any two of them still compiles.
      return new PluginMessageDto(messageId,
              pluginType,
              jsonMessage,
              jmsCorrelationID,
              deliveryMode,
              checksum,
              pluginProtocolVersion);
    }
  }
}
