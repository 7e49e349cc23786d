/*
 * Request body for login, sent under the keys Username, ObjectId, Password and Device; the email
 * value travels as Username. The constructor attaches a new Device built from the Context, so each
 * request carries the Android ID, device type and GUI version.
 */
package my.com.britera.network.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import my.com.britera.model.Device;

public final class LoginRequest {

    @SerializedName("Username")
    private String email;
    @SerializedName("ObjectId")
    private String objectId;
    @SerializedName("Password")
    private String password;
    @SerializedName("Device")
    private Device device;

    public LoginRequest(Context context, String email, String objectId, String password) {
        this.email = email;
        this.objectId = objectId;
        this.password = password;
        // Needs a Context with a content resolver, because Device reads the Android ID while it is
        // built.
        this.device = new Device(context);
    }

    public final Device getDevice() {
        return device;
    }

    public final String getEmail() {
        return email;
    }

    public final String getObjectId() {
        return objectId;
    }

    public final String getPassword() {
        return password;
    }

    public final void setDevice(Device device) {
        this.device = device;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public final void setPassword(String password) {
        this.password = password;
    }
}
