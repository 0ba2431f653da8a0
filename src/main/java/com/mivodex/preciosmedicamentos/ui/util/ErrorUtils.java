package com.mivodex.preciosmedicamentos.ui.util;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.application.App;
import com.mivodex.preciosmedicamentos.business.exceptions.NoConnectionAvailable;

public class ErrorUtils {

    /**
     * @return Si Throwable es una {@link NoConnectionAvailable} (no tenemos conexión a internet) devuelve
     * el mensaje no_internet, de lo contrario el mensaje de la excepción original
     */
    public static String getErrorMsg(Throwable error) {
        // Any other error returns getMessage() unchanged, which can be null. A null error fails
        // the instanceof test and then throws NullPointerException.
        return (error instanceof NoConnectionAvailable)
                ? App.applicationContext.getString(R.string.no_internet)
                : error.getMessage();
    }
}
