/*
 * Describes the device behind a request, sent as JSON under the keys named in the annotations. The
 * constructor fixes the device type and GUI version and reads the Android ID through the given
 * Context. After that, only the registration ID can change.
 */
package my.com.britera.model;

import android.content.Context;
import android.provider.Settings;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public final class Device {

    @SerializedName("RegistrationID")
    private String registrationID;
    @SerializedName("DeviceType")
    private final int deviceType;
    @SerializedName("DeviceID")
    private final String deviceID;
    @SerializedName("GuiVersion")
    private final String guiVersion;

    public Device(Context context) {
        deviceType = 2;
        deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        guiVersion = "1.0.10";
    }

    public final String getDeviceID() {
        return deviceID;
    }

    public final int getDeviceType() {
        return deviceType;
    }

    public final String getGuiVersion() {
        return guiVersion;
    }

    public final String getRegistrationID() {
        return registrationID;
    }

    public final void setRegistrationID(String registrationID) {
        this.registrationID = registrationID;
    }

    @Override
    public String toString() {
        // Builds a new Gson on each call, so the text is the JSON form, and Gson by default leaves
        // out a null registration ID.
        return new Gson().toJson(this);
    }
}
