/*
 * Makes an HttpCookie storable with Java serialization, which HttpCookie itself does not support.
 * writeObject writes its fields one by one, and readObject rebuilds a new cookie from them. The
 * two methods must stay in step because they share one fixed field order, and any change to that
 * order or field set breaks reading data written earlier.
 */
package cz.calvotia.videoplayer.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

/**
 * Wrapper for HttpCookie that adds support for storing it into an ObjectOutputStream.
 */
@SuppressWarnings("unused")
public class PersistableCookie implements Serializable {

    /**
     * Fixed so that stored cookies still deserialize after unrelated class changes; a different
     * value makes reading old data fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2532101328282342578L;

    //wrapped
    private HttpCookie mHttpCookie;

    public PersistableCookie(HttpCookie httpCookie) {
        this.mHttpCookie = httpCookie;
    }

    public HttpCookie getCookie() {
        return mHttpCookie;
    }

    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.writeObject(mHttpCookie.getName());
        oos.writeObject(mHttpCookie.getValue());
        oos.writeObject(mHttpCookie.getComment());
        oos.writeObject(mHttpCookie.getCommentURL());
        oos.writeBoolean(mHttpCookie.getDiscard());
        oos.writeObject(mHttpCookie.getDomain());
        oos.writeLong(mHttpCookie.getMaxAge());
        oos.writeObject(mHttpCookie.getPath());
        oos.writeObject(mHttpCookie.getPortlist());
        oos.writeBoolean(mHttpCookie.getSecure());
        oos.writeInt(mHttpCookie.getVersion());
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {

        String name = (String) ois.readObject();
        String value = (String) ois.readObject();
        // Name and value come first because the HttpCookie constructor needs them; the remaining
        // attributes are set afterwards in the same order they were written.
        mHttpCookie = new HttpCookie(name, value);

        mHttpCookie.setComment((String) ois.readObject());
        mHttpCookie.setCommentURL((String) ois.readObject());
        mHttpCookie.setDiscard(ois.readBoolean());
        mHttpCookie.setDomain((String) ois.readObject());
        mHttpCookie.setMaxAge(ois.readLong());
        mHttpCookie.setPath((String) ois.readObject());
        mHttpCookie.setPortlist((String) ois.readObject());
        mHttpCookie.setSecure(ois.readBoolean());
        mHttpCookie.setVersion(ois.readInt());
    }
}
