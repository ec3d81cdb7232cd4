package vn.lanvetra.english.flash.card.data.data_json_info;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

/**
 * The server's answer: an object whose "data" member holds the DataJI.
 */
public class ConfigureJI {
    private DataJI data;

    public ConfigureJI(String json) {
        data = new Gson().fromJson(JsonParser.parseString(json).getAsJsonObject().get("data"), DataJI.class);
    }

    public DataJI getData() {
        return data;
    }
}
