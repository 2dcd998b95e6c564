/*
 * Fetches currency records from the common utilities REST service. Lookups by country ISO2 code
 * and by currency code both go through one private helper that calls the currency/iso path. Lookup
 * by id calls the currency/ path. Every method returns null when the request throws.
 */
package company.tap.commondependencies.Currency;

import company.tap.commondependencies.Helpers.DataUtilities;
import company.tap.commondependencies.Helpers.RestAPI;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;

@Service
class CurrencyServices implements ICurrencyServices {
    private String CommonApi= DataUtilities.getInstance().getUrlCommonUtilities();

    /**
     * The argument goes into the path unchanged, so a country code and a currency code hit the
     * same endpoint.
     */
    private Currency getCurrency(String Code) {
        try {
            HttpHeaders headersCA = new HttpHeaders();
            headersCA.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<String> entityToken = new HttpEntity<>(headersCA);
            return RestAPI.getInstance().exchange(CommonApi + "currency/iso/" + Code, HttpMethod.GET, entityToken, Currency.class).getBody();
        }
        catch (Exception e) { return null; }
    }

    /**
     * Gives the country code to the same currency/iso endpoint used for currency codes.
     */
    public Currency getCurrencyByCountryIso2(String CountryCode) { return getCurrency(CountryCode); }

    public Currency getCurrencyByCurrencyCode(String CurrencyCode) { return getCurrency(CurrencyCode); }

    public Currency getCurrencyById(String CurrencyId) {
        try {
            HttpHeaders headersCA = new HttpHeaders();
            headersCA.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<String> entityToken = new HttpEntity<>(headersCA);
            // For example, id "5" requests {base}currency/5; any exception yields null instead of
            // propagating.
            return RestAPI.getInstance().exchange(CommonApi + "currency/" + CurrencyId, HttpMethod.GET, entityToken, Currency.class).getBody();
        }
        catch (Exception e) { return null; }
    }
}
