/*
 * Autocomplete reply with beer and place suggestions, whose lists start empty rather than null.
 */
package org.quatanor.android.beerbrowser.data.model;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteResponse extends ApiStatus {
    public List<Suggestion> beers = new ArrayList<>();
    public List<Suggestion> places = new ArrayList<>();
}
