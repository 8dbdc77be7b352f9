package com.ca.apm.contract.dto.acc;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Immutable view of an agent's package manifest settings, made from its platform properties.
 */
public class AgentPackageManifestConfig {

	private final Map<String, String> properties;

	/**
	 * Private, so every instance comes through fromMap and holds a map that cannot be changed.
	 */
	private AgentPackageManifestConfig( final Map<String, String> properties ) {
		this.properties = properties;
	}

	/**
	 * Keeps an unmodifiable copy of the map, so later changes to it are not seen here; a null map
	 * gives an empty config.
	 */
	public static AgentPackageManifestConfig fromMap( final Map<String, String> platformProperties ) {
		if ( platformProperties == null ) {
			return new AgentPackageManifestConfig( Collections.<String, String>emptyMap() );
		}
		return new AgentPackageManifestConfig( Collections.unmodifiableMap( new HashMap<>( platformProperties ) ) );
	}

	/**
	 * The returned map rejects changes; a caller that needs to edit it must copy it first.
	 */
	public Map<String, String> getProperties() {
		return properties;
	}
}
