/*
 * Thin Jackson wrappers that create a fresh ObjectMapper on each call. Reading ignores unknown
 * JSON properties and writing omits null fields. Any failure is logged through Logger.e, which
 * also reports it to Crashlytics, and the method returns null.
 */
package in.obvenia.passenger.utils;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JsonConverter {
    private static final String TAG = "JsonConverter";

    public static <T> T fromJson(String json, Class<T> clazz) {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            return mapper.readValue(json, clazz);
        } catch (IOException e) {
            Logger.e(TAG, e);
            return null;
        }
    }

    public static String toJson(Object object) {
        ObjectMapper mapper = new ObjectMapper();
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        try {
            return mapper.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            Logger.e(TAG, e);
            return null;
        }
    }

    /**
     * Use this overload for generic targets such as lists; unlike the Class form it catches every
     * exception, not only IOException.
     */
    public static <T> T fromJson(String json, TypeReference<T> reference) {
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            return mapper.readValue(json, reference);
        } catch (Exception e) {
            Logger.e(TAG, e);
            return null;
        }
    }
}
