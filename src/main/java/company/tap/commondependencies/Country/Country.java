/*
 * Plain country record whose public fields Jackson can fill straight from JSON.
 */
package company.tap.commondependencies.Country;

public class Country {
    public String id;
    public String name;
    public String iso2;
}
