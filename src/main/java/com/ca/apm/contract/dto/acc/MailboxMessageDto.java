/*
 * Immutable envelope that pairs an id and a MessageType with a message string. It is made either
 * through builder() or from JSON through the private constructor named by @ConstructorProperties,
 * and unknown JSON properties are ignored. The builder sets no defaults, so unset fields stay
 * null.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;
import java.util.UUID;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MailboxMessageDto {
  private final UUID id;
  private final MessageType type;
  @SuppressWarnings("TypeMayBeWeakened")
  private final String message;

  /**
   * The names follow the parameter order, which lets Jackson map id, type and message without
   * setters.
   */
  @ConstructorProperties({"id", "type", "message"})
  private MailboxMessageDto(final UUID id, final MessageType type, final String message) {
    this.id = id;
    this.type = type;
    this.message = message;
  }

  public static MailboxMessageDtoBuilder builder() {
    return new MailboxMessageDtoBuilder();
  }

  public UUID getId() {
    return id;
  }

  public MessageType getType() {
    return type;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return new StringBuilder("MailboxMessageDto{")
            .append("id=")
            .append(id)
            .append(", type=")
            .append(type)
            .append(", message='")
            .append(message)
            .append('\'')
            .append('}')
            .toString();
  }

  public static class MailboxMessageDtoBuilder {
    private UUID id;
    private MessageType type;
    private String message;

    public MailboxMessageDtoBuilder id(final UUID id) {
      this.id = id;
      return this;
    }

    public MailboxMessageDtoBuilder type(final MessageType type) {
      this.type = type;
      return this;
    }

    public MailboxMessageDtoBuilder message(final String message) {
      this.message = message;
      return this;
    }

    public MailboxMessageDto build() {
      return new MailboxMessageDto(id, type, message);
    }
  }
}
