/*
 * Immutable notice about a plugin compatibility problem. It carries the plugin type, an ErrorKind
 * reason, the JMS correlation ID and delivery mode, the original JSON, the controller's ID and the
 * plugin protocol and runtime versions. It is made either through builder() or from JSON through
 * the private constructor named by @ConstructorProperties, and unknown JSON properties are
 * ignored. The builder has two defaults: pluginsUpdatable starts as true rather than null, and
 * deliveryMode, being a primitive int, starts as 0.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginCompatibilityNotificationMessageDto {
  private final String pluginType;
  private final ErrorKind errorKind;
  private final String jmsCorrelationID;
  /**
   * Primitive, so it can never be null; a builder that never sets it produces 0.
   */
  private final int deliveryMode;
  /**
   * Held as a raw string and never parsed here.
   */
  private final String originalJSON;
  private final UUID controllerID;
  private final Boolean pluginsUpdatable;
  private final Float pluginProtocolVersion;
  private final Float pluginRuntimeVersion;

  /**
   * Reason for the notice; the builder leaves errorKind null unless errorKind() is called, so
   * readers must allow for a null value.
   */
  public enum ErrorKind {
    PLUGIN_NOT_FOUND,
    PLUGIN_OUT_OF_DATE,
    INCOMPATIBLE_PROTOCOL,
    INCOMPATIBLE_RUNTIME
  }

  /**
   * The order of these names must match the parameter list, because Jackson uses each position to
   * bind a JSON property to the matching constructor argument.
   */
  @ConstructorProperties({
          "pluginType",
          "errorKind",
          "jmsCorrelationID",
          "deliveryMode",
          "originalJSON",
          "controllerID",
          "pluginsUpdatable",
          "pluginProtocolVersion",
          "pluginRuntimeVersion"
  })
  private PluginCompatibilityNotificationMessageDto(final String pluginType,
                                                    final ErrorKind errorKind,
                                                    final String jmsCorrelationID,
                                                    final int deliveryMode,
                                                    final String originalJSON,
                                                    final UUID controllerID,
                                                    final Boolean pluginsUpdatable,
                                                    final Float pluginProtocolVersion,
                                                    final Float pluginRuntimeVersion) {
    this.pluginType = pluginType;
    this.errorKind = errorKind;
    this.jmsCorrelationID = jmsCorrelationID;
    this.deliveryMode = deliveryMode;
    this.originalJSON = originalJSON;
    this.controllerID = controllerID;
    this.pluginsUpdatable = pluginsUpdatable;
    this.pluginProtocolVersion = pluginProtocolVersion;
    this.pluginRuntimeVersion = pluginRuntimeVersion;
  }

  public static PluginCompatibilityNotificationMessageDtoBuilder builder() {
    return new PluginCompatibilityNotificationMessageDtoBuilder();
  }

  public String getPluginType() {
    return pluginType;
  }

  public ErrorKind getErrorKind() {
    return errorKind;
  }

  public String getJmsCorrelationID() {
    return jmsCorrelationID;
  }

  public int getDeliveryMode() {
    return deliveryMode;
  }

  public String getOriginalJSON() {
    return originalJSON;
  }

  public UUID getControllerID() {
    return controllerID;
  }

  public Boolean getPluginsUpdatable() {
    return pluginsUpdatable;
  }

  public Float getPluginProtocolVersion() {
    return pluginProtocolVersion;
  }

  public Float getPluginRuntimeVersion() {
    return pluginRuntimeVersion;
  }

  @Override
  public String toString() {
    // Every field is printed, including the whole originalJSON between single quotes, so the
    // length of this string grows with the size of that JSON.
    return new StringBuilder("PluginCompatibilityNotificationMessageDto{")
            .append("pluginType='")
            .append(pluginType)
            .append('\'')
            .append(", errorKind=")
            .append(errorKind)
            .append(", jmsCorrelationID='")
            .append(jmsCorrelationID)
            .append('\'')
            .append(", deliveryMode=")
            .append(deliveryMode)
            .append(", originalJSON='")
            .append(originalJSON)
            .append('\'')
            .append(", controllerID=")
            .append(controllerID)
            .append(", pluginsUpdatable=")
            .append(pluginsUpdatable)
            .append(", pluginProtocolVersion=")
            .append(pluginProtocolVersion)
            .append(", pluginRuntimeVersion=")
            .append(pluginRuntimeVersion)
            .append('}')
            .toString();
  }

  /**
   * Mutable collector whose setters each overwrite a field and return the same builder; no value
   * is checked, so any combination, including none, can be built.
   */
  public static class PluginCompatibilityNotificationMessageDtoBuilder {
    private String pluginType;
    private ErrorKind errorKind;
    private String jmsCorrelationID;
    private int deliveryMode;
    private String originalJSON;
    private UUID controllerID;
    /**
     * Defaults to true, so a notice built without calling pluginsUpdatable() reports plugins as
     * updatable; passing null explicitly still stores null.
     */
    private Boolean pluginsUpdatable = true;
    private Float pluginProtocolVersion;
    private Float pluginRuntimeVersion;

    public PluginCompatibilityNotificationMessageDtoBuilder pluginType(final String pluginType) {
      this.pluginType = pluginType;
      return this;
    }

    public PluginCompatibilityNotificationMessageDtoBuilder errorKind(final ErrorKind errorKind) {
      this.errorKind = errorKind;
      return this;
    }

    public PluginCompatibilityNotificationMessageDtoBuilder jmsCorrelationID(final String jmsCorrelationID) {
      this.jmsCorrelationID = jmsCorrelationID;
      return this;
    }

    public PluginCompatibilityNotificationMessageDtoBuilder deliveryMode(final int deliveryMode) {
      this.deliveryMode = deliveryMode;
      return this;
    }

    public PluginCompatibilityNotificationMessageDtoBuilder originalJSON(final String originalJSON) {
      this.originalJSON = originalJSON;
      return this;
    }

    public PluginCompatibilityNotificationMessageDtoBuilder controllerID(final UUID controllerID) {
      this.controllerID = controllerID;
      return this;
    }

    public PluginCompatibilityNotificationMessageDtoBuilder pluginsUpdatable(final Boolean pluginsUpdatable) {
      this.pluginsUpdatable = pluginsUpdatable;
      return this;
    }

    public PluginCompatibilityNotificationMessageDtoBuilder pluginProtocolVersion(final Float pluginProtocolVersion) {
      this.pluginProtocolVersion = pluginProtocolVersion;
      return this;
    }

    public PluginCompatibilityNotificationMessageDtoBuilder pluginRuntimeVersion(final Float pluginRuntimeVersion) {
      this.pluginRuntimeVersion = pluginRuntimeVersion;
      return this;
    }

    public PluginCompatibilityNotificationMessageDto build() {
      // Arguments must follow the constructor order; pluginProtocolVersion and
      // pluginRuntimeVersion are both Float, and pluginType, jmsCorrelationID and originalJSON are
      // all Strings, so a swap within either group still compiles.
      return new PluginCompatibilityNotificationMessageDto(pluginType,
              errorKind,
              jmsCorrelationID,
              deliveryMode,
              originalJSON,
              controllerID,
              pluginsUpdatable,
              pluginProtocolVersion,
              pluginRuntimeVersion);
    }
  }
}
