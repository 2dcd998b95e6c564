/*
 * Runs each library service once against a live utilities API and prints the results. The context
 * is opened in try-with-resources, so it closes after the last call. Lookups are printed as JSON
 * through the shared ObjMapper. The header check uses a token whose api_key claim matches the
 * Bearer key and whose merchant_id claim matches the header.
 */
package company.tap.commondependencies;

import com.auth0.jwt.JWT;
import com.auth0.jwt.algorithms.Algorithm;

import company.tap.commondependencies.Country.ICountryServices;
import company.tap.commondependencies.Currency.ICurrencyServices;
import company.tap.commondependencies.Headers.IHeaderValidation;
import company.tap.commondependencies.Helpers.IHelper;
import company.tap.commondependencies.Helpers.ObjMapper;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.http.HttpHeaders;

// A caller's part: opens the library's services from a Spring context and runs each job once.
// Start the utilities API stand-in first (stubs/utilities_api.py), then see README.md for the command.
public class Example {
    public static void main(String[] args) throws Exception {
        try (var context = new AnnotationConfigApplicationContext("company.tap.commondependencies")) {
            ICountryServices countries = context.getBean(ICountryServices.class);
            ICurrencyServices currencies = context.getBean(ICurrencyServices.class);
            print("country by ISO KW", countries.getCountryByCountryIso("KW"));
            print("country by id 2", countries.getCountryByCountryId("2"));
            print("currency by country ISO2 AE", currencies.getCurrencyByCountryIso2("AE"));
            print("currency by code BHD", currencies.getCurrencyByCurrencyCode("BHD"));
            print("currency by id 1", currencies.getCurrencyById("1"));

            String secret = "example-secret", apiKey = "sk_test_example";
            HttpHeaders headers = new HttpHeaders();
            headers.add("Authorization", "Bearer " + apiKey);
            headers.add("livemode", "false");
            headers.add("merchant_id", "1300");
            headers.add("session_token", JWT.create().withClaim("api_key", apiKey).withClaim("merchant_id", "1300")
                    .sign(Algorithm.HMAC256(secret)));
            // ValidateHeaders returns null when the headers pass, otherwise an error response,
            // which is printed as is.
            var result = context.getBean(IHeaderValidation.class).ValidateHeaders(headers, true, secret);
            System.out.println("header validation: " + (result == null ? "valid" : result));
            // With 6 kept at the start and 4 at the end, the middle 6 of the 16 digits are masked.
            System.out.println("masked card: " + context.getBean(IHelper.class).maskString("4111111111111111", 6, 4, '*'));
        }
    }

    static void print(String what, Object found) throws Exception {
        // A null lookup result is written as the text null.
        System.out.println(what + ": " + ObjMapper.getInstance().writeValueAsString(found));
    }
}
