package helpers;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.welvanor.luv.luv_model.templateModel.Template;

import java.util.Map;

/**
 * The broadcasts between the template pagers and the lists that load their pages.
 */
public abstract class BroadcastActions {

    /** A pager nears its end and asks its list for the next page. */
    public static final String LOAD_MORE = "com.welvanor.luv.LOAD_MORE";
    public static final String LOAD_MORE_REQUEST = LOAD_MORE;
    public static final String PAGER_NEAR_END = LOAD_MORE;

    /** A list has loaded the next page; the intent carries the new templates. */
    public static final String VIDEOS_LOADED = "com.welvanor.luv.VIDEOS_LOADED";
    public static final String MORE_VIDEOS_LOADED = VIDEOS_LOADED;

    /**
     * A template from a message's data, whose keys are the template's JSON names; a value that
     * holds a JSON list or object (images, text_details) is read as one.
     */
    public static Template toTemplate(Map<String, String> data) {
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            String value = entry.getValue();
            boolean nested = value.startsWith("[") || value.startsWith("{");
            json.add(entry.getKey(), nested ? new JsonParser().parse(value) : new JsonPrimitive(value));
        }
        return new Gson().fromJson(json, Template.class);
    }
}
