package com.adobe.adobepass.accessenabler.services.regcode;

import com.adobe.adobepass.accessenabler.models.RegistrationCode;

import java.util.Map;

import l5.d_2;
import l5.e_2;
import l5.j_2;
import l5.o_2;
import l5.s_2;
import l5.u_2;

import retrofit2.b_2;

public interface RegCodeServiceAPI {

    /**
     * RegCodeService calls this once per attempt with the requestor id, a header map, a map
     * holding deviceId, and app data plus access_token.
     */
    @e_2
    @o_2("/reggie/v1/{requestor}/regcode")
    b_2<RegistrationCode> regcode(@s_2("requestor") String requestor,
            @j_2 Map<String, String> headerMap,
            @u_2 Map<String, String> postParams,
            @d_2 Map<String, String> queryParams);
}
