/*
 * Loads a whole asset into a String; try-with-resources closes the stream whether reading succeeds
 * or fails.
 */
package cz.valnovia.sport.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a text file from the app's assets.
 */
public class FileLoader {

    public static String loadData(Context context, String assetName) {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding happens once, over all the collected bytes, so a UTF-8 character split
            // across two 8192-byte reads still decodes correctly.
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // Any IOException, including one for a nonexistent asset name, surfaces as an
            // unchecked IllegalStateException; the method never returns null.
            throw new IllegalStateException("Missing asset " + assetName, e);
        }
    }
}
