/*
 * Models a user account exchanged as JSON, with keys fixed by the SerializedName annotations.
 * Conversion goes through the shared Gson in JsonUtils, either by toJson or by the static
 * Companion for one user or a list. The mask constructor maps each bit to one argument and
 * substitutes its default, and the no-argument constructor uses it with every bit set. Display
 * getters turn blank text into a dash placeholder, and equality and hashing rest on the id alone.
 */
package my.com.britera.model;

import android.content.Context;
import android.view.View;

import app.coroutines.SessionManager;
import app.mobile.client.util.JsonUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.util.List;

public class User {
    public static final Companion Companion = new Companion(null);
    @SerializedName("UserId")
    private Integer id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Position")
    private String position;
    @SerializedName("Email")
    private String email;
    @SerializedName("FeedbackRecognitionSummary")
    private RecognitionSummary recognitionSummary;
    /**
     * Access token from the server, kept as a plain field and included in toJson output.
     */
    @SerializedName("AccessToken")
    private String token;
    @SerializedName("Photo")
    private Photo photo;
    @SerializedName("IsNewUser")
    private Boolean isNewUser;
    @SerializedName("Company")
    private String company;
    @SerializedName("IsAdmin")
    private Boolean isAdmin;
    @SerializedName("UserName")
    private String username;
    @SerializedName("OfficeLocation")
    private String officeLocation;

    /**
     * Serializes every field through the shared Gson, using the annotated key names.
     */
    public final String toJson() {
        return JsonUtils.gson.toJson(this);
    }

    public User(Integer id, String name, String position, String email, RecognitionSummary recognitionSummary,
                String token, Photo photo, Boolean isNewUser, String company, Boolean isAdmin,
                 String username, String officeLocation) {
        this.id = id;
        this.name = name;
        this.position = position;
        this.email = email;
        this.photo = photo;
        this.recognitionSummary = recognitionSummary;
        this.token = token;
        this.isNewUser = isNewUser;
        this.company = company;
        this.officeLocation = officeLocation;
        this.username = username;
        this.isAdmin = isAdmin;
    }

    // Each bit set in mask replaces the matching argument with its default
    // (null, or false for isNewUser and isAdmin).
    public User(Integer id, String name, String position, String email, RecognitionSummary recognitionSummary,
                String token, Photo photo, Boolean isNewUser, String company, Boolean isAdmin,
                String username, String officeLocation, int mask, DefaultConstructorMarker marker) {
        // Bits run in argument order from 1 for id to 0x800 for officeLocation; for example, mask
        // 0x21 (33) nulls id and token and keeps the rest.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : position,
                (mask & 8) != 0 ? null : email, (mask & 0x10) != 0 ? null : recognitionSummary,
                (mask & 0x20) != 0 ? null : token, (mask & 0x40) != 0 ? null : photo,
                (mask & 0x80) != 0 ? Boolean.FALSE : isNewUser, (mask & 0x100) != 0 ? null : company,
                (mask & 0x200) != 0 ? Boolean.FALSE : isAdmin, (mask & 0x400) != 0 ? null : username,
                (mask & 0x800) != 0 ? null : officeLocation);
    }

    public User() {
        // 4095 is 0xFFF, all twelve bits set, so every field is null except isNewUser and isAdmin,
        // which become false.
        this(null, null, null, null, null,
                null, null, null, null, null, null, null, 4095, null);
    }


    public final String getUsername() {
        return this.username;
    }

    public final void setUsername(String username) {
        this.username = username;
    }

    /**
     * Starts as false through the no-argument constructor, but the full constructor or setAdmin
     * can make it null.
     */
    public final Boolean isAdmin() {
        return isAdmin;
    }

    public final void setAdmin(Boolean isAdmin) {
        this.isAdmin = isAdmin;
    }

    public final String getCompany() {
        return this.company;
    }

    public final void setCompany(String company) {
        this.company = company;
    }

    public final String getOfficeLocation() {
        return this.officeLocation;
    }

    public final void setOfficeLocation(String officeLocation) {
        this.officeLocation = officeLocation;
    }




    public final String getDefaultCompany() {
        // A null, empty or whitespace-only company shows as " - " with a space on each side; the
        // office and position getters below follow the same rule.
        return this.company == null || StringsKt.isBlank(this.company) ? " - " : this.company;
    }


    public final String getDefaultOffice() {
        return this.officeLocation == null || StringsKt.isBlank(this.officeLocation) ? " - " : this.officeLocation;
    }


    public final String getDefaultPosition() {
        return this.position == null || StringsKt.isBlank(this.position) ? " - " : this.position;
    }

    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }

    public final int getMeVisibility(Context context) {
        // Gives View.VISIBLE when the session reports this id as the current user and View.GONE
        // otherwise, ready to pass to a view's visibility.
        return SessionManager.isCurrentUser(context, this.id) ? View.VISIBLE : View.GONE;
    }


    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final Boolean isNewUser() {
        return this.isNewUser;
    }

    public final void setNewUser(Boolean isNewUser) {
        this.isNewUser = isNewUser;
    }

    public final Photo getPhoto() {
        return this.photo;
    }

    public final void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public final String getPosition() {
        return this.position;
    }

    public final void setPosition(String position) {
        this.position = position;
    }

    public final String getProfileImageUrl() {
        // Copies the field to a local so the null check and the call see the same reference; a
        // user without a photo yields null.
        Photo photo = this.photo;
        return photo != null ? photo.getImageUrl() : null;
    }

    public final RecognitionSummary getRecognitionSummary() {
        return this.recognitionSummary;
    }

    public final void setRecognitionSummary(RecognitionSummary recognitionSummary) {
        this.recognitionSummary = recognitionSummary;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        // Equal only when the other id is non-null and equals this id; if either id is null the
        // result is false, so a user without an id is not even equal to itself.
        if(other instanceof User) {
            Integer otherId = ((User)other).id;
            Boolean same;
            if(otherId != null) {
                same = Boolean.valueOf(otherId.equals(this.id));
            } else {
                same = null;
            }

            if(same != null) {
                return same.booleanValue();
            }
        }

        return false;
    }

    /**
     * Follows equals: users with the same id share a hash code, so sets and maps find them.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    public static final class Companion {
        public final List<User> deserializeList(String json) {
            // The anonymous TypeToken subclass keeps the generic list type at runtime, so Gson
            // builds User elements rather than untyped maps.
            return JsonUtils.gson.fromJson(json, new TypeToken<List<? extends User>>() {
            }.getType());
        }

        public final User deserialize(String json) {
            return JsonUtils.gson.fromJson(json, User.class);
        }

        private Companion() {
        }

        /**
         * Ignores the marker and delegates to the private constructor; the static Companion field
         * is built through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
