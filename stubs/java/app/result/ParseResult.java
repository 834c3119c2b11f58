// Stand-in for the result type of an unidentified parsing library (not served); only named.
package app.result;

public class ParseResult {
}
