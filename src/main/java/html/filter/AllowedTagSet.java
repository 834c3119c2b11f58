package html.filter;

import okhttp3.Route;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import markup.TagFilter;

/**
 * A set of tags which are kept in a text. When created with mode 1 the set
 * starts empty and holds routes instead.
 */
public class AllowedTagSet implements TagFilter {

    public final Set allowedTags;

    /**
     * Any mode other than 1 seeds the set with p, blockquote and br; mode 1 leaves it empty and
     * keeps insertion order.
     */
    public AllowedTagSet(int mode) {
        if (mode != 1) {
            HashSet tags = new HashSet<>();
            allowedTags = tags;
            tags.add("p");
            tags.add("blockquote");
            tags.add("br");
            return;
        }
        allowedTags = new LinkedHashSet<>();
    }

    public synchronized void remove(Route route) {
        allowedTags.remove(route);
    }

    /**
     * Checks if a tag is allowed or not.
     *
     * @param tagname tag to check
     * @return true if the tag will not be filtered out
     */
    @Override
    public boolean isAllowed(String tagname) {
        // A tag is kept only if it is in the set; an empty set keeps none.
        return allowedTags.contains(tagname);
    }


}
