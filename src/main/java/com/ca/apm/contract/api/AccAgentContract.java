/*
 * Declares the controller's HTTP calls as a Feign client interface. Each method's @RequestLine
 * gives the verb and path, and Feign builds the implementation from these annotations. The shared
 * header and path constants keep the requests consistent. Most calls POST one DTO as the request
 * body and return nothing, so success shows only as the absence of an error. The two mailbox calls
 * address one agent's mailbox by a UUID in the path, and the UMA and mailbox-check calls return a
 * status-carrying wrapper. The interface itself imposes no order on calls.
 */
package com.ca.apm.contract.api;

import com.ca.apm.contract.dto.ResponseEntity;
import com.ca.apm.contract.dto.acc.APMMetricCountMessageDto;
import com.ca.apm.contract.dto.acc.AgentMessageDto;
import com.ca.apm.contract.dto.acc.AgentStateChangeMessageDto;
import com.ca.apm.contract.dto.acc.ControllerMessageDto;
import com.ca.apm.contract.dto.acc.MailboxMessageDto;
import com.ca.apm.contract.dto.acc.MessageState;
import com.ca.apm.contract.dto.acc.PluginCompatibilityNotificationMessageDto;
import com.ca.apm.contract.dto.acc.PluginFileDataMessageDto;
import com.ca.apm.contract.dto.acc.PluginMessageDto;
import com.ca.apm.contract.dto.acc.PluginPackageAckMessageDto;
import com.ca.apm.contract.dto.acc.PluginServiceErrorMessageDto;
import com.ca.apm.contract.dto.acc.UmaApplicationPostRestDto;
import com.ca.apm.contract.dto.acc.UmaConfigurationRestDto;

import feign.Headers;
import feign.Param;
import feign.RequestLine;

import java.util.Collection;
import java.util.UUID;

public interface AccAgentContract {

    String HEADER_ACCEPT = "Accept: application/json";
    String HEADER_CONTENT_TYPE = "Content-Type: application/json";
    String HEADER_MAILBOX = "X-READY-FOR-PICKUP";

    /**
     * Paths are compile-time constants so they can be concatenated inside annotation values; every
     * one starts with /controller and is resolved against the client's target base URL.
     */
    String REST_PATH_CONTROLLER_REGISTRATION = "/controller/controllerRegistration";
    String REST_PATH_AGENT_REGISTRATION = "/controller/agentRegistration";
    String REST_PATH_AGENT_HEARTBEAT = "/controller/agentHeartbeat";
    String REST_PATH_AGENT_STATE_CHANGE = "/controller/agentStateChange";
    String REST_PATH_AGENT_METRIC_CHANGE = "/controller/agentMetricChange";
    String REST_PATH_CONTROLLER_DOWN = "/controller/controllerDown";
    String REST_PATH_CONTROLLER_PLUGIN_RESPONSE = "/controller/controllerPluginResponse";
    String REST_PATH_CONTROLLER_PLUGIN_ERROR = "/controller/controllerPluginError";
    String REST_PATH_PLUGIN_COMPATIBILITY_NOTIFICATION = "/controller/pluginCompatibilityNotification";
    String REST_PATH_PLUGIN_PACKAGE_REQUEST_ACK = "/controller/pluginPackageRequestAck";
    String REST_PATH_PLUGIN_FILE_DATA = "/controller/pluginFileData";
    String REST_PATH_MAILBOX = "/controller/mailbox/{id}";
    String REST_PATH_UMA_CONFIGURATION = "/controller/umaConfiguration";
    String REST_PATH_UMA_APPLICATION = "/controller/umaApplication";

    /**
     * With a void return Feign discards the response body; under Feign's default error decoding a
     * non-2xx status surfaces as an exception instead.
     */
    @RequestLine("POST " + REST_PATH_AGENT_REGISTRATION)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    void agentRegistration(final AgentMessageDto agentMessage);

    @RequestLine("POST " + REST_PATH_AGENT_HEARTBEAT)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    void agentHeartbeat(final AgentMessageDto agentMessage);

    @RequestLine("POST " + REST_PATH_AGENT_STATE_CHANGE)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    void agentStateChange(final AgentStateChangeMessageDto stateChange);

    @RequestLine("POST " + REST_PATH_AGENT_METRIC_CHANGE)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    void agentMetricChange(final APMMetricCountMessageDto metricChange);

    @RequestLine("POST " + REST_PATH_CONTROLLER_REGISTRATION)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    void controllerRegistration(final ControllerMessageDto controllerMessage);

    @RequestLine("POST " + REST_PATH_CONTROLLER_DOWN)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    void controllerDown(final String controllerId);

    @RequestLine("POST " + REST_PATH_CONTROLLER_PLUGIN_RESPONSE)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    void controllerPluginResponse(final PluginMessageDto pluginMessage);

    @RequestLine("POST " + REST_PATH_CONTROLLER_PLUGIN_ERROR)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    void controllerPluginError(final PluginServiceErrorMessageDto errorMessage);

    @RequestLine("POST " + REST_PATH_PLUGIN_COMPATIBILITY_NOTIFICATION)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    void pluginCompatibilityNotification(final PluginCompatibilityNotificationMessageDto notification);

    @RequestLine("POST " + REST_PATH_PLUGIN_PACKAGE_REQUEST_ACK)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    void pluginPackageRequestAck(final PluginPackageAckMessageDto ackMessage);

    @RequestLine("POST " + REST_PATH_PLUGIN_FILE_DATA)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    void pluginFileData(final PluginFileDataMessageDto fileData);

    @RequestLine("OPTIONS " + REST_PATH_MAILBOX)
    ResponseEntity<Void> checkMailbox(@Param("id") UUID agentId);

    /**
     * agentId fills the path and the unannotated messageStates collection becomes the body; e.g.
     * agentId 123e4567-e89b-12d3-a456-426614174000 gives POST
     * /controller/mailbox/123e4567-e89b-12d3-a456-426614174000.
     */
    @RequestLine("POST " + REST_PATH_MAILBOX)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    Collection<MailboxMessageDto> collectMailbox(@Param("id") UUID agentId, final Collection<MessageState> messageStates);

    @RequestLine("POST " + REST_PATH_UMA_CONFIGURATION)
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    ResponseEntity<Void> postUmaConfiguration(UmaConfigurationRestDto configuration);

    /**
     * action is expanded into the query string, so action "x" gives POST
     * /controller/umaApplication?action=x with the DTO as the body.
     */
    @RequestLine("POST " + REST_PATH_UMA_APPLICATION + "?action={action}")
    @Headers({HEADER_CONTENT_TYPE, HEADER_ACCEPT})
    ResponseEntity<Void> postUmaApplication(@Param("action") String action, UmaApplicationPostRestDto application);
}
