/*
 * Values for the logLevel field of AgentMessageDto and AgentParcel.
 */
package com.ca.apm.contract.dto.acc;

/**
 * Agent debug levels
 */
@SuppressWarnings( value = "UnusedDeclaration" )
public enum AgentLogLevel {
	UNKNOWN, INFO, TRACE, DEBUG, WARN, ERROR, VERBOSE, OFF, FATAL, ALL
}
