// Stand-in for an obfuscated class of an unidentified library (not served); only named.
package m4;

public class b {
}
