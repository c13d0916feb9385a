/*
 * Stand-in for the OneTrust headless SDK's OTResponse (not served by the registry): a response code and message.
 */
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    private final int responseCode;
    private final String responseMessage;

    public OTResponse(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    @Override
    public String toString() {
        return "OTResponse{responseCode=" + responseCode + ", responseMessage='" + responseMessage + "'}";
    }
}
