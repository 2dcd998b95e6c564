/*
 * Looks up a country record from the common utilities REST service, by ISO code or by id, and maps
 * the JSON body onto a Country. Both methods send a GET with a JSON content-type header to the
 * base URL plus a path and the raw argument. Each returns null if anything in the call throws.
 */
package company.tap.commondependencies.Country;

import company.tap.commondependencies.Helpers.DataUtilities;
import company.tap.commondependencies.Helpers.RestAPI;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;

/**
 * Package-private, so code outside this package reaches it as an ICountryServices bean.
 */
@Service
class CountryServices implements ICountryServices {
    /**
     * Taken from the shared DataUtilities instance when this bean is built; paths are appended
     * directly, so the base must end with a slash.
     */
    private String CommonApi= DataUtilities.getInstance().getUrlCommonUtilities();

    public Country getCountryByCountryIso(String CountryCode) {
        try {
            HttpHeaders headersCA = new HttpHeaders();
            headersCA.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<String> entityToken = new HttpEntity<>(headersCA);
            // For example, code "KW" requests {base}country/iso/KW; callers must handle null,
            // which stands for any thrown error as well as an empty body.
            return RestAPI.getInstance().exchange(CommonApi + "country/iso/" + CountryCode, HttpMethod.GET, entityToken, Country.class).getBody();
        } catch (Exception e) { return null; }
    }

    public Country getCountryByCountryId(String CountryId) {
        try {
            HttpHeaders headersCA = new HttpHeaders();
            headersCA.setContentType(MediaType.APPLICATION_JSON);
            HttpEntity<String> entityToken = new HttpEntity<>(headersCA);
            return RestAPI.getInstance().exchange(CommonApi + "country/" + CountryId, HttpMethod.GET, entityToken, Country.class).getBody();
        } catch (Exception e) { return null; }
    }
}
