// Stand-in for an obfuscated class of an unidentified library (not served); only built.
package f2;

public class k_2 {
}
