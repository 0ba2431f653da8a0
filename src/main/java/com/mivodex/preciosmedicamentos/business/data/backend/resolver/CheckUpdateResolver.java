/*
 * Requests update.php with no parameters and ignores the param map. BaseResolver.onResponse,
 * passed as the callback, emits the UpdateResponse.
 */
package com.mivodex.preciosmedicamentos.business.data.backend.resolver;

import com.mivodex.preciosmedicamentos.business.data.backend.response.UpdateResponse;

import java.util.Map;

public class CheckUpdateResolver extends BaseResolver<UpdateResponse> {

    @Override
    protected void getDataFromBackend(Map<String, Object> param) {
        client.checkUpdate()
                .enqueue(this);
    }
}
