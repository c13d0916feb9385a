/*
 * Maps a MediaFile element to its URL text and type attribute. The setters let later code swap in
 * another URL as source while originalSource keeps the one from the document. Simple-xml never
 * fills originalSource because it has no annotation.
 */
package cz.calvotia.videoplayer.vast.model;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * One rendition of a linear ad: its URL (the element's text) and MIME type. originalSource keeps
 * the URL from the document once source holds the resolved one.
 */
@Root(name = "MediaFile", strict = false)
public class MediaFile {
    @Text(required = false)
    private String source;

    @Attribute(name = "type", required = false)
    private String type;

    /**
     * Not bound to XML, so it stays null until setOriginalSource is called.
     */
    private String originalSource;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getOriginalSource() {
        return originalSource;
    }

    public void setOriginalSource(String originalSource) {
        this.originalSource = originalSource;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "MediaFile{" + type + " " + source + "}";
    }
}
