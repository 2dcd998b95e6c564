/*
 * Tests the library's Spring beans against canned HTTP replies and signed tokens. One context
 * scanning the package is built once and closed after all tests. Before each test a
 * MockRestServiceServer is bound to the shared RestAPI template, so requests sent through that
 * template are answered by the expectations each test registers and are then checked by verify.
 * Header tests build session tokens with the auth0 JWT library, and an error helper reads the Map
 * body back.
 */
package company.tap.commondependencies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.client.match.MockRestRequestMatchers.requestTo;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withStatus;
import static org.springframework.test.web.client.response.MockRestResponseCreators.withSuccess;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

import company.tap.commondependencies.Country.Country;
import company.tap.commondependencies.Country.ICountryServices;
import company.tap.commondependencies.Currency.ICurrencyServices;
import company.tap.commondependencies.Headers.IHeaderValidation;
import company.tap.commondependencies.Helpers.DataUtilities;
import company.tap.commondependencies.Helpers.IHelper;
import company.tap.commondependencies.Helpers.RestAPI;

import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.test.web.client.MockRestServiceServer;

class CommonDependenciesTest {
    static final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("company.tap.commondependencies");
    /**
     * Expected URLs are this base with the path appended directly, so no slash is added between
     * them.
     */
    static final String api = DataUtilities.getInstance().getUrlCommonUtilities();
    MockRestServiceServer server;

    /**
     * A fresh mock per test drops the previous test's expectations; with the default builder the
     * requests must arrive in the order they were registered.
     */
    @BeforeEach
    void bindServer() { server = MockRestServiceServer.bindTo(RestAPI.getInstance()).build(); }

    @AfterAll
    static void close() { context.close(); }

    /**
     * Expects one request to the base plus path and answers it with the JSON as a 200 response.
     */
    void answer(String path, String json) {
        server.expect(requestTo(api + path)).andRespond(withSuccess(json, MediaType.APPLICATION_JSON));
    }

    @Test
    void countriesByIsoAndId() {
        ICountryServices countries = context.getBean(ICountryServices.class);
        answer("country/iso/KW", "{\"id\":\"1\",\"name\":\"Kuwait\",\"iso2\":\"KW\"}");
        answer("country/2", "{\"id\":\"2\",\"name\":\"Saudi Arabia\",\"iso2\":\"SA\"}");
        // The test expects a 404 from the lookup by id to come back as null rather than as an
        // exception.
        server.expect(requestTo(api + "country/9")).andRespond(withStatus(HttpStatus.NOT_FOUND));
        Country kuwait = countries.getCountryByCountryIso("KW");
        assertEquals("Kuwait", kuwait.name);
        assertEquals("KW", kuwait.iso2);
        assertEquals("2", countries.getCountryByCountryId("2").id);
        assertNull(countries.getCountryByCountryId("9"));
        // Fails if any registered request was never made.
        server.verify();
    }

    @Test
    void currenciesByCountryCodeAndId() {
        ICurrencyServices currencies = context.getBean(ICurrencyServices.class);
        answer("currency/iso/AE", "{\"id\":\"3\",\"name\":\"UAE Dirham\",\"code\":\"AED\"}");
        // Both the lookup by country ISO2 and the lookup by currency code are expected on the
        // currency/iso/ path.
        answer("currency/iso/BHD", "{\"id\":\"4\",\"name\":\"Bahraini Dinar\",\"code\":\"BHD\"}");
        answer("currency/1", "{\"id\":\"1\",\"name\":\"Kuwaiti Dinar\",\"code\":\"KWD\"}");
        assertEquals("AED", currencies.getCurrencyByCountryIso2("AE").code);
        assertEquals("Bahraini Dinar", currencies.getCurrencyByCurrencyCode("BHD").name);
        assertEquals("KWD", currencies.getCurrencyById("1").code);
        server.verify();
    }

    static final String secret = "test-secret";

    /**
     * Authorization always names key1 and the merchant_id header is always 1300; only the token's
     * api_key and merchant_id claims and its signing secret vary, so each case changes exactly one
     * of them.
     */
    static HttpHeaders headers(String apiKey, String merchantId, String tokenSecret) {
        HttpHeaders headers = new HttpHeaders();
        headers.add("Authorization", "Bearer key1");
        headers.add("livemode", "false");
        headers.add("merchant_id", "1300");
        headers.add("session_token", JWT.create().withClaim("api_key", apiKey).withClaim("merchant_id", merchantId)
                .sign(Algorithm.HMAC256(tokenSecret)));
        return headers;
    }

    static void assertError(ResponseEntity<Object> response, HttpStatus status, int code, String error) {
        assertEquals(status, response.getStatusCode());
        // The body is read as a Map, matching what ErrorServices builds; code is compared as a
        // boxed Integer.
        Map<?, ?> body = (Map<?, ?>) response.getBody();
        assertEquals(code, body.get("code"));
        assertEquals(error, body.get("error"));
    }

    @Test
    void headerValidation() {
        IHeaderValidation validation = context.getBean(IHeaderValidation.class);
        // A null result means the headers passed.
        assertNull(validation.ValidateHeaders(headers("key1", "1300", secret), true, secret));

        HttpHeaders missing = headers("key1", "1300", secret);
        missing.remove("session_token");
        assertError(validation.ValidateHeaders(missing, false, secret), HttpStatus.BAD_REQUEST, 1100, "Headers_values_missing");

        // Each case breaks one link: a token signed with another secret, an api_key claim of key2
        // against Bearer key1, or a merchant claim of 1400 against the 1300 header; all must give
        // 401 with code 2104.
        for (HttpHeaders refused : new HttpHeaders[] {
                headers("key1", "1300", "other-secret"), headers("key2", "1300", secret), headers("key1", "1400", secret) })
            assertError(validation.ValidateHeaders(refused, false, secret), HttpStatus.UNAUTHORIZED, 2104, "Invalid_API_Key");

        // With the second argument true, a header and claim both set to 1400 are still refused,
        // while 1300 passed above.
        HttpHeaders otherMerchant = headers("key1", "1400", secret);
        otherMerchant.set("merchant_id", "1400");
        assertError(validation.ValidateHeaders(otherMerchant, true, secret), HttpStatus.UNAUTHORIZED, 2104, "Invalid_API_Key");
    }

    @Test
    void maskString() throws Exception {
        IHelper helper = context.getBean(IHelper.class);
        // Keeps the first 6 and last 4 digits: 16 minus 10 leaves 6 masked characters.
        assertEquals("411111******1111", helper.maskString("4111111111111111", 6, 4, '*'));
        assertEquals("", helper.maskString("", 0, 4, '*'));
        // A kept tail of 9, longer than the 4-character input, returns the input unchanged.
        assertEquals("4111", helper.maskString("4111", 0, 9, '*'));
    }
}
