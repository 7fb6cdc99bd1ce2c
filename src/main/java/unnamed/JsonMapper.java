package unnamed;

import com.google.gson.Gson;

/** The app's JSON mapper; kind 6 is Gson with its default settings. */
public final class JsonMapper {
    public final byte kind;
    public final Gson gson;

    public JsonMapper(byte kind) {
        this.kind = kind;
        this.gson = new Gson();
    }
}
