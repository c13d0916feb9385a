/*
 * Simple XML binding for an errors element. Each error child becomes one string, and the list may
 * stay null when no error children appear.
 */
package cz.calvotia.ct.videoplayer.api.model;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "errors")
public class CTPlaylistUrlErrors {

    @ElementList(entry = "error", inline = true, required = false)
    public List<String> errors;

}
