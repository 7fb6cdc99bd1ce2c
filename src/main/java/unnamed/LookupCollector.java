/*
 * Both holders are final and created empty with the collector, so a screen can keep a reference
 * while the slots fill in.
 */
package unnamed;

/**
 * The lists that one lookup load fills slot by slot (LookupSlot): the beer screens' lookups and
 * the place screens' lookups. The countries go to both.
 */
public final class LookupCollector {
    public final LookupLists beers = new LookupLists();
    public final FilterLabels places = new FilterLabels();
}
