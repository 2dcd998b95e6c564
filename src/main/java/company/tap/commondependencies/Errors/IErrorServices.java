/*
 * Contract for an error response: the int code and the two texts form the body, and status sets
 * the HTTP status.
 */
package company.tap.commondependencies.Errors;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public interface IErrorServices {
    ResponseEntity<Object> Error(int code, String error, String description, HttpStatus status);
}
