/*
 * Carries one UMA configuration entry across a REST boundary as a Spring HATEOAS model, so links
 * can travel alongside its seven data fields. Jackson builds instances either through the
 * seven-argument constructor named by ConstructorProperties or through the no-arg constructor and
 * setters. On output, every field is written even when null, plus an extra "id" property that
 * mirrors entityId. Every setter and builder-style method returns this, so instances can be filled
 * fluently. The copy constructor gives the copy its own configuration map, and equals, hashCode
 * and toString all cover the same seven fields.
 */
package com.ca.apm.contract.dto.acc;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.beans.ConstructorProperties;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.springframework.hateoas.RepresentationModel;
import org.springframework.hateoas.server.core.Relation;
import org.springframework.lang.NonNull;

/**
 * Fixes the order of the listed properties in the JSON output, and lets incoming unknown
 * properties be skipped instead of failing. Relation names the collection rel "umaConfiguration"
 * when lists of these are rendered as HAL.
 */
@JsonPropertyOrder({
  UmaConfigurationRestDto.JSON_PROPERTY_ENTITY_ID,
  UmaConfigurationRestDto.JSON_PROPERTY_TENANT,
  UmaConfigurationRestDto.JSON_PROPERTY_AGENT_ID,
  UmaConfigurationRestDto.JSON_PROPERTY_NAMESPACE,
  UmaConfigurationRestDto.JSON_PROPERTY_CONFIG_MAP_UID,
  UmaConfigurationRestDto.JSON_PROPERTY_CONFIGURATION_TYPE,
  UmaConfigurationRestDto.JSON_PROPERTY_CONFIGURATION
})
@JsonIgnoreProperties(ignoreUnknown = true)
@Relation(collectionRelation = "umaConfiguration")
public class UmaConfigurationRestDto extends RepresentationModel<UmaConfigurationRestDto>
  implements Serializable
{
  private static final long serialVersionUID = 1L;

  // Each JSON_PROPERTY constant is used by the property order, the ConstructorProperties list and
  // the getter's JsonProperty, so changing one constant renames that field on the wire in all
  // three places at once.
  public static final String JSON_PROPERTY_ENTITY_ID = "entityId";
  private Long entityId;

  public static final String JSON_PROPERTY_TENANT = "tenant";
  private Integer tenant;

  public static final String JSON_PROPERTY_AGENT_ID = "agentId";
  private Long agentId;

  public static final String JSON_PROPERTY_NAMESPACE = "namespace";
  private String namespace;

  public static final String JSON_PROPERTY_CONFIG_MAP_UID = "configMapUid";
  private UUID configMapUid;

  public static final String JSON_PROPERTY_CONFIGURATION_TYPE = "configurationType";
  private UmaConfigurationTypeRestDto configurationType;

  public static final String JSON_PROPERTY_CONFIGURATION = "configuration";
  // Starts as an empty HashMap so putConfigurationItem works on instances made by the no-arg
  // constructor. The all-args constructor and the setters can replace it with a caller's map or
  // with null.
  private Map<String, String> _configuration = new HashMap<>();

  public UmaConfigurationRestDto()
  {
  }

  // Names are matched to constructor parameters by position, so this list must stay in the same
  // order as the parameter list.
  @ConstructorProperties({
    UmaConfigurationRestDto.JSON_PROPERTY_ENTITY_ID,
    UmaConfigurationRestDto.JSON_PROPERTY_TENANT,
    UmaConfigurationRestDto.JSON_PROPERTY_AGENT_ID,
    UmaConfigurationRestDto.JSON_PROPERTY_NAMESPACE,
    UmaConfigurationRestDto.JSON_PROPERTY_CONFIG_MAP_UID,
    UmaConfigurationRestDto.JSON_PROPERTY_CONFIGURATION_TYPE,
    UmaConfigurationRestDto.JSON_PROPERTY_CONFIGURATION
  })
  public UmaConfigurationRestDto(
    final Long entityId,
    final Integer tenant,
    final Long agentId,
    final String namespace,
    final UUID configMapUid,
    final UmaConfigurationTypeRestDto configurationType,
    final Map<String, String> _configuration
  )
  {
    this.entityId = entityId;
    this.tenant = tenant;
    this.agentId = agentId;
    this.namespace = namespace;
    this.configMapUid = configMapUid;
    this.configurationType = configurationType;
    // The map is stored by reference, not copied, so later changes made by the caller show
    // through. A null map is accepted, after which putConfigurationItem throws
    // NullPointerException.
    this._configuration = _configuration;
  }

  /**
   * Copy ctor
   *
   * @param other - source item
   */
  public UmaConfigurationRestDto(@NonNull UmaConfigurationRestDto other)
  {
    this.entityId = other.entityId;
    this.tenant = other.tenant;
    this.agentId = other.agentId;
    this.namespace = other.namespace;
    this.configMapUid = other.configMapUid;
    this.configurationType = other.configurationType;
    // The map is copied into a new HashMap so puts on the copy leave the source untouched, and a
    // null map stays null. The other fields hold Long, Integer, String, UUID and enum values and
    // are shared as-is. Links on other are not carried over, because only the seven fields are
    // assigned.
    this._configuration = other._configuration == null ? null : new HashMap<>(other._configuration);
  }

  /**
   * Exposes entityId as the id property
   *
   * @return entityId
   */
  @JsonProperty("id")
  public Long getIdFromEntityId()
  {
    return this.entityId;
  }

  /**
   * entityId of the item
   *
   * @return this
   **/
  public UmaConfigurationRestDto entityId(Long entityId)
  {

    this.entityId = entityId;
    return this;
  }

  // Include.ALWAYS writes the field even when it is null, overriding any mapper-wide NON_NULL
  // setting, so consumers always see the key.
  @JsonProperty(JSON_PROPERTY_ENTITY_ID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Long getEntityId()
  {
    return entityId;
  }

  // Has the same effect as entityId(Long); both return this, so either form can be chained.
  public UmaConfigurationRestDto setEntityId(Long entityId)
  {
    this.entityId = entityId;
    return this;
  }

  /**
   * tenant of the item
   *
   * @return this
   **/
  public UmaConfigurationRestDto tenant(Integer tenant)
  {

    this.tenant = tenant;
    return this;
  }

  @JsonProperty(JSON_PROPERTY_TENANT)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Integer getTenant()
  {
    return tenant;
  }

  public UmaConfigurationRestDto setTenant(Integer tenant)
  {
    this.tenant = tenant;
    return this;
  }

  /**
   * agentId of the item
   *
   * @return this
   **/
  public UmaConfigurationRestDto agentId(Long agentId)
  {

    this.agentId = agentId;
    return this;
  }

  @JsonProperty(JSON_PROPERTY_AGENT_ID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Long getAgentId()
  {
    return agentId;
  }

  public UmaConfigurationRestDto setAgentId(Long agentId)
  {
    this.agentId = agentId;
    return this;
  }

  /**
   * namespace of the item
   *
   * @return this
   **/
  public UmaConfigurationRestDto namespace(String namespace)
  {

    this.namespace = namespace;
    return this;
  }

  @JsonProperty(JSON_PROPERTY_NAMESPACE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public String getNamespace()
  {
    return namespace;
  }

  public UmaConfigurationRestDto setNamespace(String namespace)
  {
    this.namespace = namespace;
    return this;
  }

  /**
   * configMapUid of the item
   *
   * @return this
   **/
  public UmaConfigurationRestDto configMapUid(UUID configMapUid)
  {

    this.configMapUid = configMapUid;
    return this;
  }

  @JsonProperty(JSON_PROPERTY_CONFIG_MAP_UID)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public UUID getConfigMapUid()
  {
    return configMapUid;
  }

  public UmaConfigurationRestDto setConfigMapUid(UUID configMapUid)
  {
    this.configMapUid = configMapUid;
    return this;
  }

  /**
   * configurationType of the item
   *
   * @return this
   **/
  public UmaConfigurationRestDto configurationType(UmaConfigurationTypeRestDto configurationType)
  {

    this.configurationType = configurationType;
    return this;
  }

  @JsonProperty(JSON_PROPERTY_CONFIGURATION_TYPE)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public UmaConfigurationTypeRestDto getConfigurationType()
  {
    return configurationType;
  }

  public UmaConfigurationRestDto setConfigurationType(UmaConfigurationTypeRestDto configurationType)
  {
    this.configurationType = configurationType;
    return this;
  }

  public UmaConfigurationRestDto _configuration(Map<String, String> _configuration)
  {
    // Does exactly what setConfiguration does and replaces the whole map by reference.
    this._configuration = _configuration;
    return this;
  }

  public UmaConfigurationRestDto putConfigurationItem(String key, String _configurationItem)
  {
    // Writes into whatever map is currently held. A duplicate key replaces the earlier value, and
    // if the map came from a caller, the caller's map receives the entry.
    this._configuration.put(key, _configurationItem);
    return this;
  }

  @JsonProperty(JSON_PROPERTY_CONFIGURATION)
  @JsonInclude(value = JsonInclude.Include.ALWAYS)
  public Map<String, String> getConfiguration()
  {
    return _configuration;
  }

  public UmaConfigurationRestDto setConfiguration(Map<String, String> _configuration)
  {
    this._configuration = _configuration;
    return this;
  }

  /**
   * Return true if this UmaConfiguration object is equal to o.
   */
  @Override
  public boolean equals(Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (o == null || getClass() != o.getClass())
    {
      return false;
    }
    UmaConfigurationRestDto umaConfigurationRestDto = (UmaConfigurationRestDto) o;
    // The class check means a subclass instance never equals this one. Maps are compared by
    // content, and links held by the parent model play no part.
    return Objects.equals(this.entityId, umaConfigurationRestDto.entityId) &&
      Objects.equals(this.tenant, umaConfigurationRestDto.tenant) &&
      Objects.equals(this.agentId, umaConfigurationRestDto.agentId) &&
      Objects.equals(this.namespace, umaConfigurationRestDto.namespace) &&
      Objects.equals(this.configMapUid, umaConfigurationRestDto.configMapUid) &&
      Objects.equals(this.configurationType, umaConfigurationRestDto.configurationType) &&
      Objects.equals(this._configuration, umaConfigurationRestDto._configuration);
  }

  @Override
  public int hashCode()
  {
    // Uses the same seven fields as equals. Because the map's contents feed the hash, changing the
    // map after storing the object in a HashSet or as a HashMap key changes its hash.
    return Objects.hash(entityId, tenant, agentId, namespace, configMapUid, configurationType, _configuration);
  }

  @Override
  public String toString()
  {
    StringBuilder sb = new StringBuilder();
    sb.append("class UmaConfigurationRestDto {\n");

    sb.append("    entityId: ").append(toIndentedString(entityId)).append("\n");
    sb.append("    tenant: ").append(toIndentedString(tenant)).append("\n");
    sb.append("    agentId: ").append(toIndentedString(agentId)).append("\n");
    sb.append("    namespace: ").append(toIndentedString(namespace)).append("\n");
    sb.append("    configMapUid: ").append(toIndentedString(configMapUid)).append("\n");
    sb.append("    configurationType: ").append(toIndentedString(configurationType)).append("\n");
    sb.append("    _configuration: ").append(toIndentedString(_configuration)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o)
  {
    if (o == null)
    {
      return "null";
    }
    // Keeps nested multi-line values aligned under their label. For example, "a\nb" becomes "a\n
    // b", and null is printed as the text "null".
    return o.toString().replace("\n", "\n    ");
  }

}
