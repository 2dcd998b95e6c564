/*
 * Contract for currency lookups by country ISO2 code, currency code or id.
 */
package company.tap.commondependencies.Currency;

public interface ICurrencyServices {
    Currency getCurrencyByCountryIso2(String CountryCode);
    Currency getCurrencyByCurrencyCode(String CurrencyCode);
    Currency getCurrencyById(String CurrencyId);
}
