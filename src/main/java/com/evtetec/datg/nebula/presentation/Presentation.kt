/*
 * Fetches presentation data over HTTP and returns each response as an RxJava Single. Each request
 * looks up its web service configuration from Guardians and passes it to configurationGuard. A
 * non-null result from the guard is returned as is, and only a null result leads to building a
 * Rocket request. The two distributor calls follow the same steps: fix the operation on the
 * params, expand the url template, attach headers, then create, track, parse and route errors
 * through handleApiError. The mvpd picker call instead hands its params and configuration to
 * Rocket.build.
 */
package com.evtetec.datg.nebula.presentation

import com.evtetec.datg.groot.InstrumentationCode.Component
import com.evtetec.datg.groot.InstrumentationCode.Element
import com.evtetec.datg.groot.track
import com.evtetec.datg.nebula.config.Guardians
import com.evtetec.datg.nebula.config.build
import com.evtetec.datg.nebula.config.configurationGuard
import com.evtetec.datg.nebula.config.handleApiError
import com.evtetec.datg.nebula.config.urlMap
import com.evtetec.datg.nebula.presentation.model.Distributor
import com.evtetec.datg.nebula.presentation.model.InternationalDistributors
import com.evtetec.datg.nebula.presentation.model.MvpdPicker
import com.evtetec.datg.nebula.presentation.param.DistributorParams
import com.evtetec.datg.nebula.presentation.param.MvpdPickerParams
import com.evtetec.datg.rocket.Rocket
import com.evtetec.datg.rocket.model
import com.evtetec.datg.rocket.models

import io.reactivex.Single

object Presentation {

    /**
     * Passed to configurationGuard and handleApiError, so every request here reports under the
     * same component.
     */
    internal val COMPONENT = Component.NEBULA_PRESENTATION

    /** Web service key for mvpd picker. */
    const val MVPD_PICKER_WEB_SERVICE = "mvpdpicker"

    /**
     * Request distributors information. The `urlMapping` and `isp` of the [DistributorParams]
     * passed into this method are applied to the web service url.
     *
     * @param params Distributor request Rocket parameters.
     * @return a Single containing a list of distributors.
     */
    @JvmStatic
    fun requestDistributors(params: DistributorParams): Single<List<Distributor>> {
        // Overwrites any operation the caller set on the params object; the web service key and
        // element read below come from it, so this assignment must come first.
        params.operation = DistributorParams.Operation.GET_DISTRIBUTORS
        val config = Guardians.getWebService(params.operation.webserviceKey)
        return config.configurationGuard(params, COMPONENT, params.operation.element)
            ?: run {
                // Reached only when the guard returned null; the non-null assertion throws if the
                // web service lookup also returned null.
                var template = config!!.url
                params.urlMapping?.let {
                    template = template.urlMap(it)
                }
                // The isp is joined with an ampersand after any url mapping has been applied, so
                // the template is expected to carry a query string already; a null isp leaves the
                // url unchanged.
                params.isp?.let {
                    template += "&isp=$it"
                }
                // Builds a GET request on the expanded url; after create and track, the list is
                // read from the distributor array of the response JSON, one Distributor per
                // element.
                Rocket.get(template).apply {
                    // The appversion header is sent only when Guardians has a version; the
                    // caller's headers are added after it.
                    Guardians.version?.let {
                        header("appversion", it)
                    }
                    params.headers?.let {
                        headers(it)
                    }
                }.create()
                    .track()
                    .models(Distributor::class.java) { json -> json.getJSONArray("distributor") }
                    .handleApiError(COMPONENT, params.operation.element)
            }
    }

    /**
     * Request international distributors information. The `urlMapping` and `isp` of the
     * [DistributorParams] passed into this method are applied to the web service url.
     *
     * @param params Distributor request Rocket parameters.
     * @return a Single containing international distributor information.
     */
    @JvmStatic
    fun requestInternationalDistributors(params: DistributorParams): Single<InternationalDistributors> {
        // Same steps as requestDistributors, but the whole response is parsed as one
        // InternationalDistributors model rather than a list taken from an array.
        params.operation = DistributorParams.Operation.GET_INTERNATIONAL_DISTRIBUTORS
        val config = Guardians.getWebService(params.operation.webserviceKey)
        return config.configurationGuard(params, COMPONENT, params.operation.element)
            ?: run {
                var template = config!!.url
                params.urlMapping?.let {
                    template = template.urlMap(it)
                }
                params.isp?.let {
                    template += "&isp=$it"
                }
                Rocket.get(template).apply {
                    Guardians.version?.let {
                        header("appversion", it)
                    }
                    params.headers?.let {
                        headers(it)
                    }
                }.create()
                    .track()
                    .model(InternationalDistributors::class.java)
                    .handleApiError(COMPONENT, params.operation.element)

            }
    }

    /**
     * Uses a fixed web service key and element, leaves the params unchanged, and leaves url and
     * header construction to Rocket.build.
     */
    @JvmStatic
    fun requestMvpdPicker(params: MvpdPickerParams): Single<MvpdPicker> {
        val config = Guardians.getWebService(MVPD_PICKER_WEB_SERVICE)
        val element = Element.MVPD_PICKER_REQUEST
        return config.configurationGuard(params, COMPONENT, element) ?: run {
            Rocket.build(
                params = params,
                webservice = config!!
            )
                .create()
                .track()
                .model(MvpdPicker::class.java)
                .handleApiError(COMPONENT, element)
        }
    }
}
