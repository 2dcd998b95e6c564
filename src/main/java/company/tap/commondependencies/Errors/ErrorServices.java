/*
 * Builds JSON error responses under the given HTTP status; the class is package-private, so
 * callers reach it through the IErrorServices bean.
 */
package company.tap.commondependencies.Errors;

import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
class ErrorServices implements IErrorServices {
    public ResponseEntity<Object> Error(int code, String error, String description, HttpStatus status) {
        // Map.of rejects nulls, so a null error or description throws instead of building a body.
        return new ResponseEntity<>(Map.of("code", code, "error", error, "description", description), status);
    }
}
