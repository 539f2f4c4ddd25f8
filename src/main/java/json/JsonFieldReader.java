package json;

import org.json.JSONObject;

/**
 * Starts the JSON body of a request inside a coroutine step: the step's result is checked first
 * (a failure is rethrown), then an empty object is handed back for the caller to fill.
 */
public final class JsonFieldReader {
    private JsonFieldReader() {
    }

    public static JSONObject createObject(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        return new JSONObject();
    }

    public static JSONObject asJsonObject(Object result) {
        return createObject(result);
    }
}
