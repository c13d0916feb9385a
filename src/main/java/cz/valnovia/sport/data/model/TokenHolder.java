/*
 * Wraps a token read from the text of an XML token element, and judges its age from createdAt,
 * which is stamped with the local time when the instance is constructed.
 */
package cz.valnovia.sport.data.model;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;
import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;

@Root(name = "token")
public class TokenHolder {

    @Text
    private String token;

    private LocalDateTime createdAt = LocalDateTime.now();

    public String getToken() {
        return token;
    }

    /**
     * Expired once more than ten minutes have passed since createdAt; a null createdAt counts as
     * expired.
     */
    public boolean isExpired(){
        if (createdAt != null) {
            LocalDateTime expiration = createdAt.plus(Duration.ofMinutes(10));
            return expiration.isBefore(LocalDateTime.now());
        } else {
            return true;
        }
    }

}
