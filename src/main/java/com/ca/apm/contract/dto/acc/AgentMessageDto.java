/*
 * Carries a full description of one agent as a Jackson-readable message: identity, status,
 * versions, platform and OS details, collector address, timestamps, metric count and two string
 * maps. Instances come either from JSON, through the private constructor whose parameter names are
 * given by @ConstructorProperties, or from AgentMessageDtoBuilder. The builder's setters collect
 * values, and buildInstance() passes them to that same constructor in the same order. Most fields
 * are final. The id, both timestamps and the app server name and version have setters and can
 * change after construction. The package manifest config is not stored but derived from the
 * platform properties on each request.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

/**
 * <p>
 * This class describes an agent
 * </p>
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class AgentMessageDto implements AgentParcel {

	/**
	 * Not final: it is null unless the builder or JSON supplied it, and setId can assign it later.
	 */
	private Long id;
	private final String agentName;
	private final String serverName;
	private final String processName;
	/**
	 * Status is exposed only by this class through getStatus; AgentParcel has no matching method.
	 */
	private final AgentStatus status;
	private final String type;
	private final String version;
	private final String build;
	private final AgentLogLevel logLevel;
	/**
	 * Both timestamps are non-final and have setters. The Date objects are stored as passed, so
	 * later changes to them by the caller show through here.
	 */
	private Date registrationTimestamp;
	private Date heartbeatTimestamp;
	private final String emCollectorHost;
	/**
	 * A boxed Long, so an unset port is null rather than 0 and callers must check for null before
	 * unboxing.
	 */
	private final Long emCollectorPort;
	/**
	 * App server name and version are non-final and can be replaced through their setters after
	 * the object is built.
	 */
	private String appServerName;
	private String appServerVersion;
	private final String platformName;
	private final String platformVersion;
	private final String platformArch;
	private final String osName;
	private final String osVersion;
	private final String osArch;
	/**
	 * Boxed Long, null when the builder never set it.
	 */
	private final Long metricCount;
	private final UUID controllerId;
	private final String installPath;
	private final String agentProfile;
	private final String agentPid;
	/**
	 * Both maps are kept by reference with no copy. Changes to the caller's map after construction
	 * are visible through the getters and in getAgentPackageManifestConfig.
	 */
	private final Map<String, String> platformProperties;
	private final Map<String, String> environmentVariables;
	/**
	 * Primitive boolean, so it is false whenever the builder's registration(...) was not called.
	 */
	private final boolean registration;

	/**
	 * This list is matched to the constructor parameters by position. It has the same 29 entries
	 * in the same order as the parameters, and adding or reordering a field means updating both,
	 * plus the builder's buildInstance call.
	 */
	@ConstructorProperties( {"id", "agentName", "serverName", "processName", "status", "type", "version", "build", "logLevel", "registrationTimestamp",
			"heartbeatTimestamp", "emCollectorHost", "emCollectorPort", "appServerName", "appServerVersion", "platformName", "platformVersion",
			"platformArch", "osName", "osVersion", "osArch", "metricCount", "controllerId", "installPath", "agentProfile", "agentPid", "platformProperties",
			"environmentVariables", "registration"} )
	private AgentMessageDto( final Long id, final String agentName, final String serverName, final String processName,
	                         final AgentStatus status,
	                         final String type, final String version, final String build, final AgentLogLevel logLevel,
	                         final Date registrationTimestamp, final Date heartbeatTimestamp, final String emCollectorHost,
	                         final Long emCollectorPort, final String appServerName, final String appServerVersion,
	                         final String platformName,
	                         final String platformVersion, final String platformArch, final String osName,
	                         final String osVersion, final String osArch, final Long metricCount,
	                         final UUID controllerId,
	                         final String installPath,
	                         final String agentProfile, final String agentPid,
	                         final Map<String, String> platformProperties,
	                         final Map<String, String> environmentVariables, final boolean registration ) {
		// Assigns each argument directly, with no null checks, defaults or defensive copies.
		this.id = id;
		this.agentName = agentName;
		this.serverName = serverName;
		this.processName = processName;
		this.status = status;
		this.type = type;
		this.version = version;
		this.build = build;
		this.logLevel = logLevel;
		this.registrationTimestamp = registrationTimestamp;
		this.heartbeatTimestamp = heartbeatTimestamp;
		this.emCollectorHost = emCollectorHost;
		this.emCollectorPort = emCollectorPort;
		this.appServerName = appServerName;
		this.appServerVersion = appServerVersion;
		this.platformName = platformName;
		this.platformVersion = platformVersion;
		this.platformArch = platformArch;
		this.osName = osName;
		this.osVersion = osVersion;
		this.osArch = osArch;
		this.metricCount = metricCount;
		this.controllerId = controllerId;
		this.installPath = installPath;
		this.agentProfile = agentProfile;
		this.agentPid = agentPid;
		this.platformProperties = platformProperties;
		this.environmentVariables = environmentVariables;
		this.registration = registration;
	}

	/**
	 * The only public way to get a builder, since the builder's constructor is package-private.
	 */
	public static AgentMessageDtoBuilder builder() {
		return new AgentMessageDtoBuilder();
	}

	public Long getId() {
		return id;
	}

	@Override
	public String getAgentName() {
		return agentName;
	}

	@Override
	public String getServerName() {
		return serverName;
	}

	@Override
	public String getProcessName() {
		return processName;
	}

	public AgentStatus getStatus() {
		return status;
	}

	@Override
	public String getType() {
		return type;
	}

	@Override
	public String getVersion() {
		return version;
	}

	@Override
	public String getBuild() {
		return build;
	}

	@Override
	public AgentLogLevel getLogLevel() {
		return logLevel;
	}

	@Override
	public Date getRegistrationTimestamp() {
		return registrationTimestamp;
	}

	@Override
	public Date getHeartbeatTimestamp() {
		return heartbeatTimestamp;
	}

	@Override
	public String getEmCollectorHost() {
		return emCollectorHost;
	}

	@Override
	public Long getEmCollectorPort() {
		return emCollectorPort;
	}

	@Override
	public String getAppServerName() {
		return appServerName;
	}

	@Override
	public String getAppServerVersion() {
		return appServerVersion;
	}

	@Override
	public String getPlatformName() {
		return platformName;
	}

	@Override
	public String getPlatformVersion() {
		return platformVersion;
	}

	@Override
	public String getPlatformArch() {
		return platformArch;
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
	public String getOsArch() {
		return osArch;
	}

	@Override
	public Long getMetricCount() {
		return metricCount;
	}

	@Override
	public UUID getControllerId() {
		return controllerId;
	}

	@Override
	public String getInstallPath() {
		return installPath;
	}

	@Override
	public String getAgentProfile() {
		return agentProfile;
	}

	public String getAgentPid() {
		return agentPid;
	}

	@Override
	public Map<String, String> getPlatformProperties() {
		return platformProperties;
	}

	@Override
	public Map<String, String> getEnvironmentVariables() {
		return environmentVariables;
	}

	public boolean isRegistration() {
		return registration;
	}

	@Override
	@JsonIgnore
	public AgentPackageManifestConfig getAgentPackageManifestConfig() {
		// Computed afresh from the current platformProperties map on every call. Repeated calls
		// can return different results if that map was changed in between.
		return AgentPackageManifestConfig.fromMap( getPlatformProperties() );
	}

	/**
	 * Quotes string fields but not the others. Null values print as null, and the maps and dates
	 * appear through their own toString.
	 */
	@Override
	public String toString() {
		return new StringBuilder( "AgentMessageDto{" )
				.append( "id=" ).append( id )
				.append( ", agentName='" ).append( agentName ).append( '\'' )
				.append( ", serverName='" ).append( serverName ).append( '\'' )
				.append( ", processName='" ).append( processName ).append( '\'' )
				.append( ", status=" ).append( status )
				.append( ", type='" ).append( type ).append( '\'' )
				.append( ", version='" ).append( version ).append( '\'' )
				.append( ", build='" ).append( build ).append( '\'' )
				.append( ", logLevel=" ).append( logLevel )
				.append( ", registrationTimestamp=" ).append( registrationTimestamp )
				.append( ", heartbeatTimestamp=" ).append( heartbeatTimestamp )
				.append( ", emCollectorHost='" ).append( emCollectorHost ).append( '\'' )
				.append( ", emCollectorPort=" ).append( emCollectorPort )
				.append( ", appServerName='" ).append( appServerName ).append( '\'' )
				.append( ", appServerVersion='" ).append( appServerVersion ).append( '\'' )
				.append( ", platformName='" ).append( platformName ).append( '\'' )
				.append( ", platformVersion='" ).append( platformVersion ).append( '\'' )
				.append( ", platformArch='" ).append( platformArch ).append( '\'' )
				.append( ", osName='" ).append( osName ).append( '\'' )
				.append( ", osVersion='" ).append( osVersion ).append( '\'' )
				.append( ", osArch='" ).append( osArch ).append( '\'' )
				.append( ", metricCount=" ).append( metricCount )
				.append( ", controllerId=" ).append( controllerId )
				.append( ", installPath='" ).append( installPath ).append( '\'' )
				.append( ", agentProfile='" ).append( agentProfile ).append( '\'' )
				.append( ", agentPid='" ).append( agentPid ).append( '\'' )
				.append( ", platformProperties=" ).append( platformProperties )
				.append( ", environmentVariables=" ).append( environmentVariables )
				.append( ", registration=" ).append( registration )
				.append( '}' )
				.toString();
	}

	/**
	 * Only id, the two timestamps and the app server name and version have setters. Every other
	 * field is fixed once the constructor runs.
	 */
	public void setId( final Long id ) {
		this.id = id;
	}

	public void setRegistrationTimestamp( final Date registrationTimestamp ) {
		this.registrationTimestamp = registrationTimestamp;
	}

	public void setHeartbeatTimestamp( final Date heartbeatTimestamp ) {
		this.heartbeatTimestamp = heartbeatTimestamp;
	}

	public void setAppServerName( final String appServerName ) {
		this.appServerName = appServerName;
	}

	public void setAppServerVersion( final String appServerVersion ) {
		this.appServerVersion = appServerVersion;
	}

	/**
	 * Mutable staging area for every field of AgentMessageDto. Each setter stores its value and
	 * returns the same builder so calls can be chained. Unset references stay null and
	 * registration stays false.
	 */
	@SuppressWarnings( value = "UnusedDeclaration" )
	public static class AgentMessageDtoBuilder {
		private Long id;
		private String agentName;
		private String serverName;
		private String processName;
		private AgentStatus status;
		private String type;
		private String version;
		private String build;
		private AgentLogLevel logLevel;
		private Date registrationTimestamp;
		private Date heartbeatTimestamp;
		private String emCollectorHost;
		private Long emCollectorPort;
		private String appServerName;
		private String appServerVersion;
		private String platformName;
		private String platformVersion;
		private String platformArch;
		private String osName;
		private String osVersion;
		private String osArch;
		private Long metricCount;
		private UUID controllerId;
		private String installPath;
		private String agentProfile;
		private String agentPid;
		private Map<String, String> platformProperties;
		private Map<String, String> environmentVariables;
		private boolean registration;

		/**
		 * Package-private, so code outside this package must start from AgentMessageDto.builder().
		 */
		AgentMessageDtoBuilder() {
		}

		public AgentMessageDtoBuilder id( final Long id ) {
			this.id = id;
			return this;
		}

		public AgentMessageDtoBuilder agentName( final String agentName ) {
			this.agentName = agentName;
			return this;
		}

		public AgentMessageDtoBuilder serverName( final String serverName ) {
			this.serverName = serverName;
			return this;
		}

		public AgentMessageDtoBuilder processName( final String processName ) {
			this.processName = processName;
			return this;
		}

		public AgentMessageDtoBuilder status( final AgentStatus status ) {
			this.status = status;
			return this;
		}

		public AgentMessageDtoBuilder type( final String type ) {
			this.type = type;
			return this;
		}

		public AgentMessageDtoBuilder version( final String version ) {
			this.version = version;
			return this;
		}

		/**
		 * Sets the build field only; it does not create the DTO. Construction is done by
		 * buildInstance().
		 */
		public AgentMessageDtoBuilder build( final String build ) {
			this.build = build;
			return this;
		}

		public AgentMessageDtoBuilder logLevel( final AgentLogLevel logLevel ) {
			this.logLevel = logLevel;
			return this;
		}

		public AgentMessageDtoBuilder registrationTimestamp( final Date registrationTimestamp ) {
			this.registrationTimestamp = registrationTimestamp;
			return this;
		}

		public AgentMessageDtoBuilder heartbeatTimestamp( final Date heartbeatTimestamp ) {
			this.heartbeatTimestamp = heartbeatTimestamp;
			return this;
		}

		public AgentMessageDtoBuilder emCollectorHost( final String emCollectorHost ) {
			this.emCollectorHost = emCollectorHost;
			return this;
		}

		public AgentMessageDtoBuilder emCollectorPort( final Long emCollectorPort ) {
			this.emCollectorPort = emCollectorPort;
			return this;
		}

		public AgentMessageDtoBuilder appServerName( final String appServerName ) {
			this.appServerName = appServerName;
			return this;
		}

		public AgentMessageDtoBuilder appServerVersion( final String appServerVersion ) {
			this.appServerVersion = appServerVersion;
			return this;
		}

		public AgentMessageDtoBuilder platformName( final String platformName ) {
			this.platformName = platformName;
			return this;
		}

		public AgentMessageDtoBuilder platformVersion( final String platformVersion ) {
			this.platformVersion = platformVersion;
			return this;
		}

		public AgentMessageDtoBuilder platformArch( final String platformArch ) {
			this.platformArch = platformArch;
			return this;
		}

		public AgentMessageDtoBuilder osName( final String osName ) {
			this.osName = osName;
			return this;
		}

		public AgentMessageDtoBuilder osVersion( final String osVersion ) {
			this.osVersion = osVersion;
			return this;
		}

		public AgentMessageDtoBuilder osArch( final String osArch ) {
			this.osArch = osArch;
			return this;
		}

		public AgentMessageDtoBuilder metricCount( final Long metricCount ) {
			this.metricCount = metricCount;
			return this;
		}

		public AgentMessageDtoBuilder controllerId( final UUID controllerId ) {
			this.controllerId = controllerId;
			return this;
		}

		public AgentMessageDtoBuilder installPath( final String installPath ) {
			this.installPath = installPath;
			return this;
		}

		public AgentMessageDtoBuilder agentProfile( final String agentProfile ) {
			this.agentProfile = agentProfile;
			return this;
		}

		public AgentMessageDtoBuilder agentPid( final String agentPid ) {
			this.agentPid = agentPid;
			return this;
		}

		public AgentMessageDtoBuilder platformProperties( final Map<String, String> platformProperties ) {
			this.platformProperties = platformProperties;
			return this;
		}

		public AgentMessageDtoBuilder environmentVariables( final Map<String, String> environmentVariables ) {
			this.environmentVariables = environmentVariables;
			return this;
		}

		public AgentMessageDtoBuilder registration( final boolean registration ) {
			this.registration = registration;
			return this;
		}

		/**
		 * Passes the staged values in constructor order without validating them. Calling it twice
		 * yields two separate DTOs that share any Date and Map objects given to the builder.
		 */
		public AgentMessageDto buildInstance() {
			return new AgentMessageDto( id, agentName, serverName, processName, status, type, version, build,
					logLevel, registrationTimestamp, heartbeatTimestamp, emCollectorHost,
					emCollectorPort, appServerName, appServerVersion, platformName, platformVersion, platformArch,
					osName, osVersion, osArch,
					metricCount, controllerId, installPath, agentProfile, agentPid, platformProperties,
					environmentVariables, registration );
		}
	}
}
