package in.obvenia.passenger.utils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Envelope of most API replies: a string status code, an optional message for the user and the
 * payload.
 */
public class Wrapper {
    @JsonProperty("status")
    private String status;
    @JsonProperty("detailMessage")
    private String detailMessage;
    @JsonProperty("data")
    private Data data;

    public Wrapper() {
    }

    public Data getData() {
        return data;
    }

    public String getDetailMessage() {
        return detailMessage;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Only status "200" counts as success; the HTTP status is checked separately by callers.
     */
    @JsonIgnore
    public boolean isSuccess() {
        return Constants.CODE_SUCCESS.equals(status);
    }

    /**
     * Null when the wrapper can't be written.
     */
    public String toJson() {
        return JsonConverter.toJson(this);
    }
}
