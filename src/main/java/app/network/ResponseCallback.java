package app.network;

import app.data.ResponseEnvelope;
import app.data.ResultPayload;

/**
 * Callback for response processing.
 */
public interface ResponseCallback {
    /**
     * Receives the whole response envelope for processing.
     */
    void onResponse(ResponseEnvelope response);
    
    /** Returns current result state. */
    ResultPayload currentResult();
}
