/*
 * Declares one Feign call that triggers a bundle refresh through a POST carrying three query
 * parameters.
 */
package com.ca.apm.contract.api;

import feign.Param;
import feign.RequestLine;

public interface AccContentRefreshContract {

    String REST_PATH_CONTROLLER_REGISTRATION = "/apm/acc/bundle/refresh";

    /**
     * Booleans expand to their text, e.g. ("1.2", false, true) gives
     * ?version=1.2&useVersionFromCurrentRelease=false&async=true.
     */
    @RequestLine("POST " + REST_PATH_CONTROLLER_REGISTRATION + "?version={version}&useVersionFromCurrentRelease={useVersionFromCurrentRelease}&async={async}")
    void contentRefresh(@Param("version") final String version, @Param("useVersionFromCurrentRelease") final boolean useVersionFromCurrentRelease,
                        @Param("async") final boolean async);
}
