/*
 * Holds the values read from a request's headers as public fields, with no logic; the two booleans
 * default to false when unset.
 */
package company.tap.commondependencies.ApiModels;

public class ApiHeaders {
    public String authorization;
    public String api_key;
    public String lang_code;
    public boolean live_mode;
    public String merchant_id;
    public String session_token;
    public String[] permissions;
    public String permission;
    public String channel_id;
    public String network_id;
    public String terminal_id;
    public boolean customer_checked;
}
