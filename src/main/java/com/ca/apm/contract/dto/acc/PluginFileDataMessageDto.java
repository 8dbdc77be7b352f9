/*
 * Immutable record of one file handled for a plugin. It holds the file's raw bytes, encoding,
 * path, type, size, modification time, whether the bytes are compressed, an optional FileError and
 * a JMS correlation ID. It is made either through builder() or from JSON through the private
 * constructor named by @ConstructorProperties, and unknown properties are skipped. The byte array
 * is shared, not copied, between the builder, the instance and callers of getContent().
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.beans.ConstructorProperties;
import java.util.Arrays;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PluginFileDataMessageDto {
  private final String pluginType;
  /**
   * The array passed to the builder is stored as it is, and getContent() hands back that same
   * array, so writing into it after build() changes what this object holds and what toString()
   * prints.
   */
  @SuppressWarnings("MismatchedReadAndWriteOfArray")
  private final byte[] content;
  private final String encoding;
  private final String filePath;
  private final FileError fileError;
  private final String jmsCorrelationID;
  /**
   * modified and size are boxed Long values, so unlike compressed they are null when not supplied.
   */
  private final Long modified;
  private final Long size;
  /**
   * Primitive, so it is false whenever the builder's compressed() is not called.
   */
  private final boolean compressed;
  private final String fileType;

  /**
   * Reasons a file could not be provided; fileError stays null unless the builder sets one.
   */
  public enum FileError {
    EACCESS, ENOENT, EIOERROR
  }

  @ConstructorProperties({
          "pluginType",
          "content",
          "encoding",
          "filePath",
          "fileError",
          "jmsCorrelationID",
          "modified",
          "size",
          "compressed",
          "fileType"
  })
  private PluginFileDataMessageDto(final String pluginType,
                                   final byte[] content,
                                   final String encoding,
                                   final String filePath,
                                   final FileError fileError,
                                   final String jmsCorrelationID,
                                   final Long modified,
                                   final Long size,
                                   final boolean compressed,
                                   final String fileType) {
    this.pluginType = pluginType;
    this.content = content;
    this.encoding = encoding;
    this.filePath = filePath;
    this.fileError = fileError;
    this.jmsCorrelationID = jmsCorrelationID;
    this.modified = modified;
    this.size = size;
    this.compressed = compressed;
    this.fileType = fileType;
  }

  public static PluginFileDataMessageDtoBuilder builder() {
    return new PluginFileDataMessageDtoBuilder();
  }

  public String getPluginType() {
    return pluginType;
  }

  public byte[] getContent() {
    return content;
  }

  public String getEncoding() {
    return encoding;
  }

  public String getFilePath() {
    return filePath;
  }

  public FileError getFileError() {
    return fileError;
  }

  public String getJmsCorrelationID() {
    return jmsCorrelationID;
  }

  public Long getModified() {
    return modified;
  }

  public Long getSize() {
    return size;
  }

  public boolean isCompressed() {
    return compressed;
  }
  public String getFileType() {
    return fileType;
  }

  @Override
  public String toString() {
    // Arrays.toString prints content byte by byte as signed decimals, so bytes 0x01 and 0xFF
    // appear as [1, -1] and a null array prints as null. A large file therefore makes this string
    // very long.
    return new StringBuilder("PluginFileDataMessageDto{")
            .append("pluginType='")
            .append(pluginType)
            .append('\'')
            .append(", content=")
            .append(Arrays.toString(content))
            .append(", encoding='")
            .append(encoding)
            .append('\'')
            .append(", filePath='")
            .append(filePath)
            .append('\'')
            .append(", fileError=")
            .append(fileError)
            .append(", jmsCorrelationID='")
            .append(jmsCorrelationID)
            .append('\'')
            .append(", modified=")
            .append(modified)
            .append(", size=")
            .append(size)
            .append(", compressed=")
            .append(compressed)
            .append(", fileType=")
            .append(fileType)
            .append('}')
            .toString();
  }

  /**
   * Each setter overwrites a field and returns this. Nothing is validated, so a record with both
   * content and a fileError, or with neither, can be built.
   */
  public static class PluginFileDataMessageDtoBuilder {
    private String pluginType;
    private byte[] content;
    private String encoding;
    private String filePath;
    private FileError fileError;
    private String jmsCorrelationID;
    private Long modified;
    private Long size;
    private boolean compressed;
    private String fileType;

    public PluginFileDataMessageDtoBuilder pluginType(final String pluginType) {
      this.pluginType = pluginType;
      return this;
    }

    public PluginFileDataMessageDtoBuilder content(final byte[] content) {
      this.content = content;
      return this;
    }

    public PluginFileDataMessageDtoBuilder encoding(final String encoding) {
      this.encoding = encoding;
      return this;
    }

    public PluginFileDataMessageDtoBuilder filePath(final String filePath) {
      this.filePath = filePath;
      return this;
    }

    public PluginFileDataMessageDtoBuilder fileError(final FileError fileError) {
      this.fileError = fileError;
      return this;
    }

    public PluginFileDataMessageDtoBuilder jmsCorrelationID(final String jmsCorrelationID) {
      this.jmsCorrelationID = jmsCorrelationID;
      return this;
    }

    public PluginFileDataMessageDtoBuilder modified(final Long modified) {
      this.modified = modified;
      return this;
    }

    public PluginFileDataMessageDtoBuilder size(final Long size) {
      this.size = size;
      return this;
    }

    public PluginFileDataMessageDtoBuilder compressed(final boolean compressed) {
      this.compressed = compressed;
      return this;
    }

    public PluginFileDataMessageDtoBuilder fileType(final String fileType) {
      this.fileType = fileType;
      return this;
    }

    public PluginFileDataMessageDto build() {
      // Arguments must follow the constructor order; pluginType, encoding, filePath,
      // jmsCorrelationID and fileType are all Strings, and modified and size are both Long, so a
      // swap within either group still compiles.
      return new PluginFileDataMessageDto(pluginType,
              content,
              encoding,
              filePath,
              fileError,
              jmsCorrelationID,
              modified,
              size,
              compressed,
              fileType);
    }
  }
}
