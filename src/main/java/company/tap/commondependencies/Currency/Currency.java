/*
 * Plain currency record of id, name and code, filled from JSON.
 */
package company.tap.commondependencies.Currency;

public class Currency {
    public String id;
    public String name;
    public String code;
}
