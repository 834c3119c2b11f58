// Stand-in for the tag filter interface of an unidentified HTML library (not served).
package markup;

public interface TagFilter {
    boolean isAllowed(String tagname);
}
