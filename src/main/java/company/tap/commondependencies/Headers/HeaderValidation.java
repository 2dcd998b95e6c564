/*
 * Checks incoming API request headers against a signed session token. ValidateHeaders first parses
 * the raw headers into ApiHeaders. It then verifies the session_token header as an HMAC-SHA256 JWT
 * with the given secret and decodes its payload into a second ApiHeaders. Finally it checks that
 * the API key and merchant id agree between the two. A null result means the request passed;
 * otherwise the result is the error response built by the injected error service.
 */
package company.tap.commondependencies.Headers;

import com.auth0.jwt.JWT;
import com.auth0.jwt.JWTVerifier;
import com.auth0.jwt.algorithms.Algorithm;
import com.auth0.jwt.interfaces.DecodedJWT;

import company.tap.commondependencies.ApiModels.ApiHeaders;
import company.tap.commondependencies.Errors.Errors;
import company.tap.commondependencies.Errors.IErrorServices;
import company.tap.commondependencies.Helpers.ObjMapper;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Service;

@Service
 class HeaderValidation implements IHeaderValidation {

    /**
     * Builds every error ResponseEntity that ValidateHeaders returns.
     */
    final IErrorServices _errorServices;

    public HeaderValidation(IErrorServices _errorServices) {
        this._errorServices = _errorServices;
    }

    /**
     * Returns null when Authorization, livemode, merchant_id or session_token is absent, or when
     * any step throws; lang_code, permissions, channel_id, network_id and terminal_id may be
     * missing and stay null.
     */
    ApiHeaders GetHeaderData(HttpHeaders request) {
        try {
            ApiHeaders headers = new ApiHeaders();
            String auth = request.getFirst("Authorization");
            if (auth == null) return null;
            auth = auth.replace("'", "");
            // Quotes are stripped and the value is split on spaces, taking the second token, so
            // "Bearer abc" yields "abc"; a value with no space makes au[1] throw, and the method
            // returns null.
            String[] au = auth.split(" ");
            headers.authorization = au[1];
            String langCode = request.getFirst("lang_code");
            if (langCode != null)
                langCode = langCode.replace("'", "");
            headers.lang_code = langCode;
            String liveMode = request.getFirst("livemode");
            if (liveMode == null) return null;
            liveMode = liveMode.replace("'", "");
            // Only the exact string "true" turns live mode on; "TRUE" or "1" give false.
            headers.live_mode = liveMode.equals("true");
            String merchantId = request.getFirst("merchant_id");
            if (merchantId == null) return null;
            merchantId = merchantId.replace("'", "");
            headers.merchant_id = merchantId;
            String sessionToken = request.getFirst("session_token");
            if (sessionToken == null) return null;
            sessionToken = sessionToken.replace("'", "");
            headers.session_token = sessionToken;
            String permissions = request.getFirst("permissions");
            if (permissions != null) {
                // Single quotes become double quotes so a header like ['read','write'] parses as a
                // JSON string array; unparsable text throws, and the whole result becomes null.
                permissions = permissions.replace("'", "\"");
                System.out.print(permissions);
                headers.permissions = ObjMapper.getInstance().readValue(permissions, String[].class);
                headers.permission = permissions;
            }
            String channelId = request.getFirst("channel_id");
            if (channelId != null)
                channelId = channelId.replace("'", "");
            headers.channel_id = channelId;

            String networkId = request.getFirst("network_id");
            if (networkId != null)
                networkId = networkId.replace("'", "");
            headers.network_id = networkId;

            String terminalId = request.getFirst("terminal_id");
            if (terminalId != null)
                terminalId = terminalId.replace("'", "");
            headers.terminal_id = terminalId;

            String customer_checked = request.getFirst("customer_checked");

            // Unlike the other headers, quotes are not stripped here, so a quoted 'true' gives
            // false.
            headers.customer_checked= (customer_checked != null && customer_checked.equals("true"));

            return headers;
        } catch (Exception e) {
           e.printStackTrace();
        }
        return null;
    }

    ApiHeaders GetSessionHeaderData(String Session, String JWTSecretKey) {
        // The secret's characters become the HMAC key as US-ASCII bytes.
        byte[] byteSecret = JWTSecretKey.getBytes(StandardCharsets.US_ASCII);
        try {
            Algorithm algorithm = Algorithm.HMAC256(byteSecret);
            // acceptLeeway(1) allows one second of clock skew on time-based claims.
            JWTVerifier verifier = JWT.require(algorithm).acceptLeeway(1).build();
            // Throws on a bad signature or an expired token; the catch then returns null, which
            // ValidateHeaders reports as an invalid session token.
            DecodedJWT jwt = verifier.verify(Session);
            // JWT payloads are base64url encoded
            byte[] bs = Base64.getUrlDecoder().decode(jwt.getPayload());
            String Ses = new String(bs);
            // The payload JSON maps onto ApiHeaders, so the session carries its own api_key and
            // merchant_id to compare against the request headers.
            return ObjMapper.getInstance().readValue(Ses, ApiHeaders.class);
        }
        catch (Exception e) { e.printStackTrace(); }
        return null;
    }


    public ResponseEntity<Object> ValidateHeaders(HttpHeaders httpHeaders, boolean tap, String JWTSecretKey) {
        ApiHeaders headers = GetHeaderData(httpHeaders);
        if (headers != null) {
            // Missing required headers skip every session check and go to the 400 response below.
            ApiHeaders sessionHead = GetSessionHeaderData(headers.session_token, JWTSecretKey);
            if (sessionHead == null)
                return _errorServices.Error(Errors.Invalid_API_Key.getCode(), Errors.Invalid_API_Key.toString(), "Invalid session token", HttpStatus.UNAUTHORIZED);
            // Checks run in this order and stop at the first failure, each returning 401 with code
            // 2104.
            if (!sessionHead.api_key.equals(headers.authorization))
                return _errorServices.Error(Errors.Invalid_API_Key.getCode(), Errors.Invalid_API_Key.toString(), "Api key doesnt match with session token", HttpStatus.UNAUTHORIZED);
            if (!sessionHead.merchant_id.equals(headers.merchant_id))
                return _errorServices.Error(Errors.Invalid_API_Key.getCode(), Errors.Invalid_API_Key.toString(), "Api key doesnt match with merchant id", HttpStatus.UNAUTHORIZED);
            // With tap set, only a session whose merchant id is exactly "1300" passes.
            if (tap && !sessionHead.merchant_id.equals("1300"))
                return _errorServices.Error(Errors.Invalid_API_Key.getCode(), Errors.Invalid_API_Key.toString(), "Api key is not authorized", HttpStatus.UNAUTHORIZED);
            // Null tells the caller the headers are valid.
            return null;
        }
        else
            return _errorServices.Error(Errors.Headers_values_missing.getCode(), Errors.Headers_values_missing.toString(), "Header values are missing", HttpStatus.BAD_REQUEST);
    }
}
