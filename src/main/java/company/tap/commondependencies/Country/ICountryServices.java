/*
 * Looks up one Country either by its ISO code or by its id.
 */
package company.tap.commondependencies.Country;

public interface ICountryServices {
    Country getCountryByCountryIso(String CountryCode);
    Country getCountryByCountryId(String CountryId);
}
