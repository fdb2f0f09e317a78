package de.zenvevan.services.webservice.response;

/**
 * Fields every server answer carries: status ("success", "error", "not_modified" or one of the
 * WSConstants.API_STATUS_* values) and an optional message for the user.
 */
public class BaseRestResponse {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
