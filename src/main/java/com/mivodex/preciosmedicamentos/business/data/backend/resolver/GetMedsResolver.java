/*
 * Fetches the medicine list for a search word and type through BaseResolver, and can also emit
 * placeholder entries instead of calling the server.
 */
package com.mivodex.preciosmedicamentos.business.data.backend.resolver;

import com.mivodex.preciosmedicamentos.business.data.backend.model.MedEntity;
import com.mivodex.preciosmedicamentos.business.data.backend.response.MedsListResponse;

import java.util.ArrayList;
import java.util.Map;

public class GetMedsResolver extends BaseResolver<MedsListResponse> {

    @Override
    protected void getDataFromBackend(Map<String, Object> param) {
        // String.valueOf turns a missing query or type key into the text "null", which is then
        // sent to the server.
        client.getMedicamentos(String.valueOf(param.get("query")), String.valueOf(param.get("type")))
                .enqueue(this);
    }

    @Override
    protected void getMockData(Map<String, Object> param) {
        // Runs only after setUseMockData. It emits three default MedEntity objects, each with
        // empty strings, an empty list and price 0, then completes.
        MedsListResponse response = new MedsListResponse();
        ArrayList<MedEntity> list = new ArrayList<>();
        list.add(new MedEntity());
        list.add(new MedEntity());
        list.add(new MedEntity());
        response.setList(list);
        subscriber.onNext(response);
        subscriber.onCompleted();
    }
}
