/*
 * Masks the middle of a string with a repeated character, keeping start characters at the front
 * and end characters at the back.
 */
package company.tap.commondependencies.Helpers;

import org.springframework.stereotype.Service;

@Service
class Helper implements IHelper {
    public String maskString(String strText, int start, int end, char maskChar) throws Exception {

        // Null or empty input gives an empty string, not null.
        if (strText == null || strText.equals(""))
            return "";
        if (start < 0)
            start = 0;

        if (end > strText.length())
            end = strText.length();

        // end counts the characters left unmasked at the tail
        end = strText.length() - end;
        // For example, "1234567890" with start 2 and end 3: end becomes 7 and maskLength 5, giving
        // "12*****890"; end at or past the length masks nothing.
        int maskLength = end - start;
        if (maskLength <= 0)
            return strText;
        return strText.substring(0, start) + String.valueOf(maskChar).repeat(Math.max(0, maskLength)) + strText.substring(start + maskLength);
    }
}
