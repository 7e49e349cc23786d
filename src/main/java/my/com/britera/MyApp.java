package my.com.britera;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.microsoft.identity.client.IPublicClientApplication;
import com.microsoft.identity.client.ISingleAccountPublicClientApplication;
import com.microsoft.identity.client.PublicClientApplication;
import com.microsoft.identity.client.exception.MsalException;

import my.com.britera.network.ApiClient;

public final class MyApp extends Application {
    /**
     * Set to true when the received feedback list should load again.
     */
    public final MutableLiveData<Boolean> refreshTrigger = new MutableLiveData<>(Boolean.FALSE);
    /**
     * Null until the sign-in client is created.
     */
    public ISingleAccountPublicClientApplication singleAccountApp;

    @Override
    public void onCreate() {
        super.onCreate();
        // The API's address is a resource; the system property api.url points a run elsewhere.
        ApiClient.baseUrl = System.getProperty("api.url", getString(R.string.api_url));
        PublicClientApplication.createSingleAccountPublicClientApplication(this, R.raw.auth_config,
                new IPublicClientApplication.ISingleAccountApplicationCreatedListener() {
                    @Override
                    public void onCreated(ISingleAccountPublicClientApplication application) {
                        singleAccountApp = application;
                    }

                    @Override
                    public void onError(MsalException exception) {
                        exception.printStackTrace();
                    }
                });
    }
}
