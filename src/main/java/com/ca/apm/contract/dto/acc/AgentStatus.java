package com.ca.apm.contract.dto.acc;

/**
 * Availability of agents/controllers
 */
public enum AgentStatus {
	/**
	 * New constants go at the end, since their order fixes each one's ordinal.
	 */
	UNKNOWN, ACTIVE, AWAY, DOWN, CONTROLLER_DOWN
}
