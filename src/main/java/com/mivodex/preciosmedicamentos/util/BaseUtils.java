/*
 * Holds one shared Jackson ObjectMapper and one TimeAgoMessages set, both configured once in the
 * static initializer when the class first loads, and hands them out through getters. SharedPrefs
 * takes its mapper from here, so these settings govern how it reads and writes stored JSON.
 */
package com.mivodex.preciosmedicamentos.util;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.marlonlom.utilities.timeago.TimeAgoMessages;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BaseUtils {

    private static ObjectMapper mapper =  new ObjectMapper();

    private static TimeAgoMessages timeAgoMessages;

    static {

        // Empty JSON strings become null objects, and unknown properties are ignored instead of
        // failing the read.
        mapper.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Fields of any visibility are used directly, so classes need no getters or setters for
        // mapping.
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        // Dates use English month abbreviations and an AM/PM marker whatever the device locale is.
        mapper.setDateFormat(new SimpleDateFormat("MMM dd, yyyy h:mm:ss aa", Locale.ENGLISH));

        // The locale is read only once at class load, so a later language change does not update
        // these messages.
        timeAgoMessages = new TimeAgoMessages.Builder()
                .withLocale(Locale.getDefault())
                .build();
    }

    public static ObjectMapper getMapper() {
        return mapper;
    }

    public static TimeAgoMessages getTimeAgoTranslations() {
        return timeAgoMessages;
    }
}
