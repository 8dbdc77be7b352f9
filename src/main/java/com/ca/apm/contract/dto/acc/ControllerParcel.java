/*
 * Read-only view of a controller's reported details, implemented by ControllerMessageDto, so
 * callers can read these values without depending on that class.
 */
package com.ca.apm.contract.dto.acc;

import java.util.List;
import java.util.UUID;

public interface ControllerParcel {
  UUID getId();

  String getVersion();

  Float getMessagingApiVersion();

  String getBuildNo();

  List<String> getHostNames();

  List<String> getIpAddresses();

  String getOsArch();

  String getOsName();

  String getOsVersion();

  Float getPluginRuntimeVersion();

  Boolean getPluginsUpdatable();
}
