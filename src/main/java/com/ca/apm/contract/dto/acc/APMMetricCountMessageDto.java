/*
 * Holds one agent's identity (host, process, name, install path, version) together with a metric
 * count as an immutable message. The object can be built in two ways. Jackson reads it from JSON
 * through the private constructor, using the names declared on that constructor. Code builds it by
 * calling builder(), chaining the setters and then calling build(), which passes the collected
 * values to the same constructor. Once built, the only access is through the getters and toString.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;

/**
 * Unknown JSON properties are skipped rather than failing deserialization, so a message carrying
 * extra fields still maps onto this class.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
@SuppressWarnings( value = "UnusedDeclaration" )
public class APMMetricCountMessageDto {

	private final String agentHost;
	private final String agentProcess;
	private final String agentName;
	private final String agentInstallPath;
	private final String agentVersion;
	/**
	 * A primitive int, so a builder that never calls metricCount(...) produces 0, not null.
	 */
	private final int metricCount;

	/**
	 * The names map JSON properties to constructor parameters by position, so they must stay in
	 * the same order as the parameter list. Swapping two parameters without swapping their names
	 * would silently exchange values.
	 */
	@ConstructorProperties( {"agentHost", "agentProcess", "agentName", "agentInstallPath", "agentVersion", "metricCount"} )
	private APMMetricCountMessageDto( final String agentHost, final String agentProcess, final String agentName,
	                                  final String agentInstallPath,
	                                  final String agentVersion, final int metricCount ) {
		this.agentHost = agentHost;
		this.agentProcess = agentProcess;
		this.agentName = agentName;
		this.agentInstallPath = agentInstallPath;
		this.agentVersion = agentVersion;
		this.metricCount = metricCount;
	}

	public static APMMetricCountMessageDtoBuilder builder() {
		return new APMMetricCountMessageDtoBuilder();
	}

	public String getAgentHost() {
		return agentHost;
	}

	public String getAgentProcess() {
		return agentProcess;
	}

	public String getAgentName() {
		return agentName;
	}

	public String getAgentInstallPath() {
		return agentInstallPath;
	}

	public String getAgentVersion() {
		return agentVersion;
	}

	public int getMetricCount() {
		return metricCount;
	}

	@Override
	public String toString() {
		return new StringBuilder( "APMMetricCountMessageDto{" )
				.append( "agentHost='" ).append( agentHost ).append( '\'' )
				.append( ", agentProcess='" ).append( agentProcess ).append( '\'' )
				.append( ", agentName='" ).append( agentName ).append( '\'' )
				.append( ", agentInstallPath='" ).append( agentInstallPath ).append( '\'' )
				.append( ", agentVersion='" ).append( agentVersion ).append( '\'' )
				.append( ", metricCount=" ).append( metricCount )
				.append( '}' )
				.toString();
	}

	/**
	 * Collects values in mutable fields until build() is called. Unset strings stay null and
	 * metricCount stays 0. The builder can be reused, and each build() copies its current values
	 * into a new DTO.
	 */
	public static class APMMetricCountMessageDtoBuilder {
		private String agentHost;
		private String agentProcess;
		private String agentName;
		private String agentInstallPath;
		private String agentVersion;
		private int metricCount;

		public APMMetricCountMessageDtoBuilder agentHost( final String agentHost ) {
			this.agentHost = agentHost;
			return this;
		}

		public APMMetricCountMessageDtoBuilder agentProcess( final String agentProcess ) {
			this.agentProcess = agentProcess;
			return this;
		}

		public APMMetricCountMessageDtoBuilder agentName( final String agentName ) {
			this.agentName = agentName;
			return this;
		}

		public APMMetricCountMessageDtoBuilder agentInstallPath( final String agentInstallPath ) {
			this.agentInstallPath = agentInstallPath;
			return this;
		}

		public APMMetricCountMessageDtoBuilder agentVersion( final String agentVersion ) {
			this.agentVersion = agentVersion;
			return this;
		}

		public APMMetricCountMessageDtoBuilder metricCount( final int metricCount ) {
			this.metricCount = metricCount;
			return this;
		}

		/**
		 * Performs no validation, so a DTO with null fields can be built.
		 */
		public APMMetricCountMessageDto build() {
			return new APMMetricCountMessageDto( agentHost, agentProcess, agentName, agentInstallPath, agentVersion,
					metricCount );
		}
	}
}
