/*
 * Holds an error reply, with a message, a numeric code and a code description read from the
 * annotated JSON keys. The static Companion turns a JSON string into an instance through the
 * shared Gson in JsonUtils. The no-argument constructor passes mask 7 through the mask
 * constructor, so every field starts null.
 */
package my.com.britera.model;

import app.mobile.client.util.JsonUtils;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ErrorModel {

    public static final Companion Companion = new Companion(null);

    @SerializedName("ErrorMessage")
    private String message = null;
    @SerializedName("ErrorCode")
    private Integer code = null;
    @SerializedName("ErrorCodeDescription")
    private String codeDesc = null;

    public ErrorModel(String message, Integer code, String codeDesc) {
        this.message = message;
        this.code = code;
        this.codeDesc = codeDesc;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getCodeDesc() {
        return this.codeDesc;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setCode(Integer code) {
        this.code = code;
    }

    public final void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public ErrorModel() {
        // 7 is binary 111, which sets bits 1, 2 and 4, so all three arguments become null.
        this(null, null, null, 7, null);
    }

    // Each bit set in mask replaces the matching argument with its default (null).
    public ErrorModel(String message, Integer code, String codeDesc, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : message,
                (mask & 2) != 0 ? null : code,
                (mask & 4) != 0 ? null : codeDesc);
    }

    public static final class Companion {
        public final ErrorModel deserialize(String json) {
            // Returns whatever Gson yields for the input; fields absent from the JSON keep their
            // null start value.
            return JsonUtils.gson.fromJson(json, ErrorModel.class);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
