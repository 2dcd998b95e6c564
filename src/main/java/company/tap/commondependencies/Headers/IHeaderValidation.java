/*
 * Contract for header validation: null means valid, otherwise the error response to send.
 */
package company.tap.commondependencies.Headers;

import org.springframework.http.HttpHeaders;
import org.springframework.http.ResponseEntity;

public interface IHeaderValidation {
    ResponseEntity<Object> ValidateHeaders(HttpHeaders httpHeaders, boolean tap, String JWTSecretKey);
}
