/*
 * Describes a failed call by its type, an HTTP status or -1, and an optional message.
 */
package cz.valnovia.sport.data.network;

public class ApiError {

    private ApiErrorType type;

    private int code;

    private String description;

    public ApiError(ApiErrorType type, int errorCode, String description) {
        this.type = type;
        code = errorCode;
        this.description = description;
    }

    /**
     * Used where no status or message exists, such as network failures; it sets code to -1 and
     * description to null.
     */
    public ApiError(ApiErrorType type) {
        this(type, -1, null);
    }

    public ApiErrorType getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
