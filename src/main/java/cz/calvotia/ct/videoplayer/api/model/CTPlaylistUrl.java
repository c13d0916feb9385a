/*
 * Simple XML binding for a playlistURL element whose text body is the address. getTrimmedValue
 * strips surrounding whitespace and passes null through.
 */
package cz.calvotia.ct.videoplayer.api.model;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "playlistURL")
public class CTPlaylistUrl {

    @Text
    private String value;

    public String getTrimmedValue() {
        return value == null ? null : value.trim();
    }
}
