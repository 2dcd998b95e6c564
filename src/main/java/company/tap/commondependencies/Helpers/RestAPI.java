/*
 * Hands out one lazily built RestTemplate shared by every caller; the test binds its mock server
 * to this same instance.
 */
package company.tap.commondependencies.Helpers;

import org.springframework.web.client.RestTemplate;

public class RestAPI {
    private static RestTemplate shared;

    private RestAPI() {
    }

    public static synchronized RestTemplate getInstance() {
        if (shared == null)
            shared = new RestTemplate();
        return shared;
    }
}
