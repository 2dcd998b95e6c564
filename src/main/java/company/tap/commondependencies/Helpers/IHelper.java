/*
 * Contract for masking part of a string with a chosen character.
 */
package company.tap.commondependencies.Helpers;

public interface IHelper {
    String maskString(String strText, int start, int end, char maskChar) throws Exception ;
}
