/*
 * Immutable carrier for the details a controller reports about itself: identity, versions, build
 * number, host names, IP addresses, operating system and whether plugins may be updated. Instances
 * are made in one of two ways. Code calls builder(), chains setters and then build(). Jackson
 * reads JSON through the private constructor, whose parameter names it learns from
 * @ConstructorProperties. Either way each field is set once and afterwards only read through the
 * ControllerParcel getters, so callers can depend on the interface rather than on this class. No
 * field is validated or given a default, so any value the builder never received is null.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;
import java.util.List;
import java.util.UUID;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so a sender may include
 * fields this class does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ControllerMessageDto implements ControllerParcel {
  private final UUID id;
  private final String version;
  private final Float messagingApiVersion;
  private final String buildNo;
  /**
   * The list is kept as the same reference that was passed in, not as a copy, so later changes by
   * the caller show through getHostNames(); the same holds for ipAddresses.
   */
  private final List<String> hostNames;
  private final List<String> ipAddresses;
  private final String osArch;
  private final String osName;
  private final String osVersion;
  private final Float pluginRuntimeVersion;
  private final Boolean pluginsUpdatable;

  /**
   * The names must match the constructor parameters one for one and in the same order, because
   * Jackson binds each JSON property to the argument at that position; reordering one side without
   * the other puts values into the wrong fields.
   */
  @ConstructorProperties({
          "id",
          "version",
          "messagingApiVersion",
          "buildNo",
          "hostNames",
          "ipAddresses",
          "osArch",
          "osName",
          "osVersion",
          "pluginRuntimeVersion",
          "pluginsUpdatable"
  })
  private ControllerMessageDto(final UUID id,
                               final String version,
                               final Float messagingApiVersion,
                               final String buildNo,
                               final List<String> hostNames,
                               final List<String> ipAddresses,
                               final String osArch,
                               final String osName,
                               final String osVersion,
                               final Float pluginRuntimeVersion,
                               final Boolean pluginsUpdatable) {
    this.id = id;
    this.version = version;
    this.messagingApiVersion = messagingApiVersion;
    this.buildNo = buildNo;
    this.hostNames = hostNames;
    this.ipAddresses = ipAddresses;
    this.osArch = osArch;
    this.osName = osName;
    this.osVersion = osVersion;
    this.pluginRuntimeVersion = pluginRuntimeVersion;
    this.pluginsUpdatable = pluginsUpdatable;
  }

  /**
   * Each call returns a fresh builder in which every field is null until it is set.
   */
  public static ControllerMessageDtoBuilder builder() {
    return new ControllerMessageDtoBuilder();
  }

  @Override
  public UUID getId() {
    return id;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public Float getMessagingApiVersion() {
    return messagingApiVersion;
  }

  @Override
  public String getBuildNo() {
    return buildNo;
  }

  @Override
  public List<String> getHostNames() {
    return hostNames;
  }

  @Override
  public List<String> getIpAddresses() {
    return ipAddresses;
  }

  @Override
  public String getOsArch() {
    return osArch;
  }

  @Override
  public String getOsName() {
    return osName;
  }

  @Override
  public String getOsVersion() {
    return osVersion;
  }

  @Override
  public Float getPluginRuntimeVersion() {
    return pluginRuntimeVersion;
  }

  @Override
  public Boolean getPluginsUpdatable() {
    return pluginsUpdatable;
  }


  @Override
  public String toString() {
    // String fields are wrapped in single quotes and other fields are not; a null string still
    // gets the quotes, so an unset version prints as version='null'.
    return new StringBuilder("ControllerMessageDto{")
            .append("id=")
            .append(id)
            .append(", version='")
            .append(version)
            .append('\'')
            .append(", messagingApiVersion=")
            .append(messagingApiVersion)
            .append(", buildNo='")
            .append(buildNo)
            .append('\'')
            .append(", hostNames=")
            .append(hostNames)
            .append(", ipAddresses=")
            .append(ipAddresses)
            .append(", osArch='")
            .append(osArch)
            .append('\'')
            .append(", osName='")
            .append(osName)
            .append('\'')
            .append(", osVersion='")
            .append(osVersion)
            .append('\'')
            .append(", pluginRuntimeVersion=")
            .append(pluginRuntimeVersion)
            .append(", pluginsUpdatable=")
            .append(pluginsUpdatable)
            .append('}')
            .toString();
  }

  /**
   * Mutable collector for the eleven fields; each setter overwrites any earlier value and returns
   * the same builder, so calls can be chained in any order. The builder can be reused, and calling
   * build() twice gives two objects that share the same list references.
   */
  public static class ControllerMessageDtoBuilder {
    private UUID id;
    private String version;
    private Float messagingApiVersion;
    private String buildNo;
    private List<String> hostNames;
    private List<String> ipAddresses;
    private String osArch;
    private String osName;
    private String osVersion;
    private Float pluginRuntimeVersion;
    private Boolean pluginsUpdatable;

    public ControllerMessageDtoBuilder id(final UUID id) {
      this.id = id;
      return this;
    }

    public ControllerMessageDtoBuilder version(final String version) {
      this.version = version;
      return this;
    }

    public ControllerMessageDtoBuilder messagingApiVersion(final Float messagingApiVersion) {
      this.messagingApiVersion = messagingApiVersion;
      return this;
    }

    public ControllerMessageDtoBuilder buildNo(final String buildNo) {
      this.buildNo = buildNo;
      return this;
    }

    public ControllerMessageDtoBuilder hostNames(final List<String> hostNames) {
      this.hostNames = hostNames;
      return this;
    }

    public ControllerMessageDtoBuilder ipAddresses(final List<String> ipAddresses) {
      this.ipAddresses = ipAddresses;
      return this;
    }

    public ControllerMessageDtoBuilder osArch(final String osArch) {
      this.osArch = osArch;
      return this;
    }

    public ControllerMessageDtoBuilder osName(final String osName) {
      this.osName = osName;
      return this;
    }

    public ControllerMessageDtoBuilder osVersion(final String osVersion) {
      this.osVersion = osVersion;
      return this;
    }

    public ControllerMessageDtoBuilder pluginRuntimeVersion(final Float pluginRuntimeVersion) {
      this.pluginRuntimeVersion = pluginRuntimeVersion;
      return this;
    }

    public ControllerMessageDtoBuilder pluginsUpdatable(final Boolean pluginsUpdatable) {
      this.pluginsUpdatable = pluginsUpdatable;
      return this;
    }

    /**
     * Arguments must follow the constructor order; version, buildNo, osArch, osName and osVersion
     * are all Strings, so swapping any two of them still compiles. Nothing is checked, so build()
     * on an untouched builder gives an object whose getters all return null.
     */
    public ControllerMessageDto build() {
      return new ControllerMessageDto(id,
              version,
              messagingApiVersion,
              buildNo,
              hostNames,
              ipAddresses,
              osArch,
              osName,
              osVersion,
              pluginRuntimeVersion,
              pluginsUpdatable);
    }
  }

}
