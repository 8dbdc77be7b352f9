/*
 * Names the five states a message can be in.
 */
package com.ca.apm.contract.dto.acc;

public enum MessageState {
  POSTED,
  PROCESSING,
  COMPLETED_SUCCESS,
  COMPLETED_FAILURE,
  EXPIRED,
}
