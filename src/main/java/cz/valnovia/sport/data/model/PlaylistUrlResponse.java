/*
 * Simple XML maps the text content of a root playlistURL element into url.
 */
package cz.valnovia.sport.data.model;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "playlistURL")
public class PlaylistUrlResponse {
    @Text
    private String url;

    public String getUrl() {
        return url;
    }

}
