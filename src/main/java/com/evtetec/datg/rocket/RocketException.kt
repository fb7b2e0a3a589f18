package com.evtetec.datg.rocket

/**
 * An exception thrown when a Rocket request fails.
 */
class RocketException : Exception {

    /**
     * Built this way, request and response stay unset, and reading either throws
     * UninitializedPropertyAccessException.
     */
    constructor(message: String) : super(message) {}

    constructor(request: Request, response: Response) : this(toError(request, response)) {
        this.request = request
        this.response = response
    }

    lateinit var request: Request

    lateinit var response: Response

    companion object {
        /**
         * Build the error message for an unsuccessful request.
         *
         * @param request the unsuccessful http request
         * @param response The response of the failed request.
         * @return The error message.
         */
        @JvmStatic
        internal fun toError(request: Request, response: Response): String {
            // Includes method, URL, status and decoded body. A response without a body shows
            // "null" in the body text.
            return "RocketException: The ${request.type} request to ${request.url} resulted in a ${response.code} status code.\n" +
                    "The response contained the following body: ${response.stringBody}\n"
        }
    }


}
