/*
 * Read-only view of an agent's identity, versions, platform, collector address, timestamps and
 * property maps, implemented by AgentMessageDto. Code can consume agent data through it without
 * depending on that message class.
 */
package com.ca.apm.contract.dto.acc;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * Common interface for agent properties
 */
public interface AgentParcel {

	UUID getControllerId();

	String getAgentName();

	String getServerName();

	String getProcessName();

	String getType();

	String getVersion();

	String getBuild();

	AgentLogLevel getLogLevel();

	Date getRegistrationTimestamp();

	String getAppServerName();

	String getAppServerVersion();

	String getPlatformName();

	String getPlatformVersion();

	String getPlatformArch();

	String getAgentProfile();

	String getOsArch();

	Long getMetricCount();

	String getOsName();

	String getOsVersion();

	String getEmCollectorHost();

	Long getEmCollectorPort();

	String getInstallPath();

	Map<String, String> getPlatformProperties();

	Map<String, String> getEnvironmentVariables();

	Date getHeartbeatTimestamp();

	/**
	 * In AgentMessageDto this is derived from getPlatformProperties rather than stored.
	 */
	AgentPackageManifestConfig getAgentPackageManifestConfig();
}
