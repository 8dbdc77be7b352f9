/*
 * Reports that one agent, identified by agent, server and process name, has moved to a new
 * AgentStatus. It is built either by Jackson through the private constructor named by
 * @ConstructorProperties, or by chaining builder(), the setters and build(). All four fields are
 * final, so an instance never changes after construction.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;

/**
 * Information about an agent's state change.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
@SuppressWarnings( value = "UnusedDeclaration" )
public class AgentStateChangeMessageDto {

	private final String agentName;
	private final String serverName;
	private final String processName;
	/**
	 * Null if the builder's status(...) was not called; build() does not check it.
	 */
	private final AgentStatus status;

	/**
	 * The names must stay in the same order as the parameters. Jackson binds JSON properties to
	 * constructor arguments by position in this list.
	 */
	@ConstructorProperties( {"agentName", "serverName", "processName", "status"} )
	private AgentStateChangeMessageDto( final String agentName, final String serverName, final String processName,
	                                    final AgentStatus status ) {
		this.agentName = agentName;
		this.serverName = serverName;
		this.processName = processName;
		this.status = status;
	}

	public static AgentStateChangeMessageDtoBuilder builder() {
		return new AgentStateChangeMessageDtoBuilder();
	}

	public String getAgentName() {
		return agentName;
	}

	public String getServerName() {
		return serverName;
	}

	public String getProcessName() {
		return processName;
	}

	public AgentStatus getStatus() {
		return status;
	}

	@Override
	public String toString() {
		return new StringBuilder( "AgentStateChangeMessageDto{" )
				.append( "agentName='" ).append( agentName ).append( '\'' )
				.append( ", serverName='" ).append( serverName ).append( '\'' )
				.append( ", processName='" ).append( processName ).append( '\'' )
				.append( ", status=" ).append( status )
				.append( '}' )
				.toString();
	}

	public static class AgentStateChangeMessageDtoBuilder {
		private String agentName;
		private String serverName;
		private String processName;
		private AgentStatus status;

		public AgentStateChangeMessageDtoBuilder agentName( final String agentName ) {
			this.agentName = agentName;
			return this;
		}

		public AgentStateChangeMessageDtoBuilder serverName( final String serverName ) {
			this.serverName = serverName;
			return this;
		}

		public AgentStateChangeMessageDtoBuilder processName( final String processName ) {
			this.processName = processName;
			return this;
		}

		public AgentStateChangeMessageDtoBuilder status( final AgentStatus status ) {
			this.status = status;
			return this;
		}

		/**
		 * Creates a new DTO from the builder's current values without validation. The builder can
		 * be reused to create further instances.
		 */
		public AgentStateChangeMessageDto build() {
			return new AgentStateChangeMessageDto( agentName, serverName, processName, status );
		}
	}
}
