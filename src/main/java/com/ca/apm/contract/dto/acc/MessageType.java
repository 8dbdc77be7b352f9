/*
 * Names the three kinds of message the package distinguishes.
 */
package com.ca.apm.contract.dto.acc;

public enum MessageType {
  PLUGIN_MESSAGE,
  PLUGIN_PACKAGE,
  CONTROLLER_MESSAGE
}
