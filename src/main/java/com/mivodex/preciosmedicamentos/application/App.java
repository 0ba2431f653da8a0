package com.mivodex.preciosmedicamentos.application;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mivodex.preciosmedicamentos.business.BusinessManager;
import com.mivodex.preciosmedicamentos.config.AppConstants;
import com.mivodex.preciosmedicamentos.util.SharedPrefs;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

/**
 * Application entry point. The static fields below are filled in onCreate and read from anywhere
 * in the process.
 */
public class App extends MultiDexApplication {

    /**
     * Stays null until onCreate runs. The version getters, getAppPackage and the resolvers'
     * connectivity checks all read it.
     */
    public static Context applicationContext;

    /**
     * Created once per process in onCreate. The rest of the app reaches business logic through
     * this instance.
     */
    public static BusinessManager businessManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that anything started later in onCreate already finds the static
        // context set.
        applicationContext = this;

        // Inicializando shared preferences
        SharedPrefs.init(this);

        // Inicializando capa de administración de lógica de negocios
        businessManager = new BusinessManager();

        // Inicialiando AdMob
        MobileAds.initialize(this);

        // Inicializa contador de uso de la aplicación
        appUsageCount();

        // Inicializa Firebase Remote Config con parámetro de configuración por defecto y se obtiene
        // nuevo objeto de configuración de forma asíncrona
        initFirebaseRemoteConfig();

        // None of the caught exceptions stop onCreate, so startup continues whatever the outcome
        // here.
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, null, null);
            sslContext.createSSLEngine();
        } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException
                | NoSuchAlgorithmException | KeyManagementException e) {
            // Los errores al instalar el proveedor de seguridad se ignoran
        }

    }

    private void initFirebaseRemoteConfig() {
        // Se inicializa Firebase
        FirebaseApp.initializeApp(this);

        // Se obtiene remote config
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        // Establecemos los parámetros de configuración por defecto
        firebaseRemoteConfig.setDefaultsAsync(AppConstants.remoteDefaults);

        // Se obtiene y activa el nuevo objeto de configuración
        firebaseRemoteConfig.fetchAndActivate();
    }

    public static String getVersionName() {
        try {
            return applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get an empty string instead of an exception.
            return "";
        }
    }

    public static int getVersionCode() {
        try {
            return applicationContext.getPackageManager()
                    .getPackageInfo(applicationContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Callers get 0 instead of an exception.
            return 0;
        }
    }

    public static String getAppPackage() {
        return applicationContext.getPackageName();
    }

    /**
     * Cuenta la cantidad de usos de la aplicación y lo almacena en android shared preferences
     */
    private void appUsageCount() {
        // A missing key starts at 0, so the first launch stores 1.
        int counter = SharedPrefs.loadInt(SharedPrefs.Constants.APP_USE_COUNTER, 0);
        counter++;
        // onCreate runs once per process, so this counts process starts, not screen openings.
        SharedPrefs.saveInt(SharedPrefs.Constants.APP_USE_COUNTER, counter);
    }

}
