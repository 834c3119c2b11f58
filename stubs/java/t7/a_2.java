// Stand-in for an obfuscated interface of an unidentified library (not served); no member is used.
package t7;

public interface a_2 {
}
