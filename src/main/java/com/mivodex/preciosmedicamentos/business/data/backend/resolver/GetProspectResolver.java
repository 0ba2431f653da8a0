/*
 * Fetches a prospect by sending the map's query entry as palabra to prospect.php, and
 * BaseResolver.onResponse emits the ProspectResponse.
 */
package com.mivodex.preciosmedicamentos.business.data.backend.resolver;

import com.mivodex.preciosmedicamentos.business.data.backend.response.ProspectResponse;

import java.util.Map;

public class GetProspectResolver extends BaseResolver<ProspectResponse> {

    @Override
    protected void getDataFromBackend(Map<String, Object> param) {
        client.getProspecto(String.valueOf(param.get("query")))
                .enqueue(this);
    }
}
