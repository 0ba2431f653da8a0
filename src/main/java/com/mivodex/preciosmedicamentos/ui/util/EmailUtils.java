/*
 * Builds and launches a mail intent. sendContactEmail gathers localized strings plus OS release,
 * device model, app version and the current time into one body, then hands it to SendEmail.
 * SendEmail wraps an ACTION_SENDTO mailto intent in a chooser and starts it from the given
 * activity.
 */
package com.mivodex.preciosmedicamentos.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.mivodex.preciosmedicamentos.R;
import com.mivodex.preciosmedicamentos.application.App;

import java.util.Calendar;
import java.util.Locale;

public class EmailUtils {

    public static void SendEmail(Activity activity, String to, String subject, String emailBody) {

        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail; the
        // recipient is appended to the scheme as given.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, emailBody);

        // Request code 0 is passed, so any onActivityResult in the calling activity receives code
        // 0 for this launch.
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.send_email_chooser_dialog_title)), 0);
    }

    public static void sendContactEmail(Activity activity) {

        String emailTo = "support@mail.example";
        String subject = activity.getString(R.string.send_email_subject);
        String text = activity.getString(R.string.send_email_text);
        String disclaimer = activity.getString(R.string.send_email_disclaimer_message);

        String osVersion = Build.VERSION.RELEASE;
        String country = Locale.getDefault().toString();
        String model = Build.MODEL;
        String versionName = App.getVersionName();
        String versionCode = String.valueOf(App.getVersionCode());
        String date = Calendar.getInstance().getTime().toString();

        // The body puts the disclaimer first, then one line each for OS, model, app version and
        // date, then the prompt text, followed by blank lines for the user to type below.
        String info = disclaimer + "\n\nAndroid: " + osVersion + "\nModelo: " + model + "\nVersión App: " + versionName + " (" + versionCode + ")\nFecha: " + date + "\n\n" + text + "\n\n\n";
        SendEmail(activity, emailTo, subject, info);
    }
}
