/*
 * Hands out one shared Jackson ObjectMapper, created lazily on the first call; synchronized
 * getInstance keeps two threads from each building one.
 */
package company.tap.commondependencies.Helpers;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class ObjMapper {
    private static ObjectMapper shared;

    private ObjMapper() {
    }

    public static synchronized ObjectMapper getInstance() {
        if (shared == null)
            shared = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return shared;
    }
}
