/*
 * Supplies Gson instances: a plain one, and a configured one. The configured one handles only
 * @Expose fields, reads and writes Date with a fixed pattern that carries a zone offset, and
 * builds ArticleDetailContentItem objects from content blocks keyed by "type". A new Gson is
 * created on every call. This includes each nested block the article deserializer parses, so
 * nested values follow the same date and @Expose rules.
 */
package cz.valnovia.sport.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import cz.valnovia.sport.data.model.ArticleDetailContentFacebook;
import cz.valnovia.sport.data.model.ArticleDetailContentInfoBox;
import cz.valnovia.sport.data.model.ArticleDetailContentItem;
import cz.valnovia.sport.data.model.ArticleDetailContentOther;
import cz.valnovia.sport.data.model.ArticleDetailContentText;
import cz.valnovia.sport.data.model.ArticleDetailContentTwitter;
import cz.valnovia.sport.data.model.ArticleDetailContentVideo;
import cz.valnovia.sport.data.model.ArticleDetailContentYoutube;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

/**
 * Json parsing factory, custom date format
 */
public class GsonFactory {

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

    public static Gson getBasic() {

        return new Gson();
    }

    public static Gson getForJsonDateFormat() {

        // Model fields without @Expose are neither read nor written by this instance.
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Date.class, new JsonDateDeserializer())
                .registerTypeAdapter(Date.class, new JsonDateSerializer())
                .registerTypeAdapter(ArticleDetailContentItem.class, new ArticleDetailSerializer())
                .create();
    }

    static class JsonDateDeserializer implements JsonDeserializer<Date> {
        private final String TAG = JsonDateDeserializer.class.getSimpleName();

        @Override
        public Date deserialize(JsonElement json, Type arg1, JsonDeserializationContext arg2) throws JsonParseException {

            // Parsing uses GMT as the formatter's zone. A string that fails to parse is logged and
            // yields null, so only that field ends up empty and the rest of the parse goes on.
            String date = json.getAsString();
            // A new formatter is made per call because SimpleDateFormat must not be shared between
            // threads.
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);

            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date dateDes = null;
            try {
                dateDes = format.parse(date);
            } catch (ParseException exc) {
                Log.e(TAG, "Date parser exception:", exc);
            }

            return dateDes;
        }
    }


    static class JsonDateSerializer implements JsonSerializer<Date> {

        private final String TAG = JsonDateSerializer.class.getSimpleName();

        @Override
        public JsonElement serialize(Date date, Type type, JsonSerializationContext context) {

            SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
            // Output is formatted in the device's default zone, so the written offset is the
            // device's while the instant stays the same.
            formatter.setTimeZone(TimeZone.getDefault());
            String dateFormatted = formatter.format(date);

            return new JsonPrimitive(dateFormatted);
        }
    }


    /**
     * Deserializes one article content block into an ArticleDetailContentItem, choosing the
     * content class by the block's type.
     */
    static class ArticleDetailSerializer implements JsonDeserializer<ArticleDetailContentItem> {

        @Override
        public ArticleDetailContentItem deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

            JsonObject jsonObject = json.getAsJsonObject();
            final ArticleDetailContentItem item = new ArticleDetailContentItem();

            // Entries are handled in JSON order, and every branch after the first compares against
            // the type set so far. The "type" entry therefore has to come before the content
            // entries.
            for (Map.Entry<String,JsonElement> entry : jsonObject.entrySet()){

                if (entry.getKey().equals("type")) {
                    item.setType(entry.getValue().getAsString());
                }
                else if (item.getType().equals("text") && entry.getKey().equals("text")) {
                    item.setContentText(GsonFactory.getForJsonDateFormat().fromJson(entry.getValue().toString(), ArticleDetailContentText.class));
                }
                else if (item.getType().equals("videogallery") && entry.getKey().equals("videoGallery")) {
                    item.setContentVideo(GsonFactory.getForJsonDateFormat().fromJson(entry.getValue().toString(), ArticleDetailContentVideo.class));
                }
                else if (item.getType().equals("infobox") && entry.getKey().equals("infobox")) {
                    item.setContentInfoBox(GsonFactory.getForJsonDateFormat().fromJson(entry.getValue().toString(), ArticleDetailContentInfoBox.class));
                }
                else if (item.getType().equals("facebook") && entry.getKey().equals("facebook")) {
                    item.setContentFacebook(GsonFactory.getForJsonDateFormat().fromJson(entry.getValue().toString(), ArticleDetailContentFacebook.class));
                }
                else if (item.getType().equals("twitter") && entry.getKey().equals("twitter")) {
                    item.setContentTwitter(GsonFactory.getForJsonDateFormat().fromJson(entry.getValue().toString(), ArticleDetailContentTwitter.class));
                }
                else if (item.getType().equals("youtube") && entry.getKey().equals("youtube")) {
                    item.setContentYoutube(GsonFactory.getForJsonDateFormat().fromJson(entry.getValue().toString(), ArticleDetailContentYoutube.class));
                }
                else if (!item.getType().equals("photogallery")) { //photogallery not supported
                    ArticleDetailContentOther other = GsonFactory.getForJsonDateFormat().fromJson(entry.getValue().toString(), ArticleDetailContentOther.class);
                    other.setText(item.getType());
                    item.setContentOther(other);
                }
            }

            return item;
        }
    }
}
