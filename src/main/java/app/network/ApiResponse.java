package app.network;

import app.data.ResultPayload;
import app.json.JsonObject;

/**
 * API response wrapper.
 */
public interface ApiResponse {
    /**
     * Returns the parsed response body as a JSON object.
     */
    JsonObject getBody();
    
    /**
     * Reports whether the call succeeded, apart from whether it was cancelled.
     */
    boolean isSuccessful();
    
    boolean isCancelled();
    
    /** Returns result payload. */
    ResultPayload getResult();
    
    /** Returns response as JSON. */
    JsonObject toJson();
}
