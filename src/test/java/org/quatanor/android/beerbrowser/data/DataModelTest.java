/*
 * Plain JUnit checks, with no Android runtime, of the small rules in the model classes and
 * ReferenceData: status matching, null-to-list handling, barcode presence, label joining, picture
 * URL rewriting, location presence, lookup by id and Gson key mapping.
 */
package org.quatanor.android.beerbrowser.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.quatanor.android.beerbrowser.data.model.ApiResponse;
import org.quatanor.android.beerbrowser.data.model.ApiStatus;
import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.data.model.NamedItem;
import org.quatanor.android.beerbrowser.data.model.Picture;
import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.android.beerbrowser.data.model.Variant;

import com.google.gson.Gson;

public class DataModelTest {
    @Test
    public void statusIsOkOnlyForExactOk() {
        ApiStatus status = new ApiStatus();
        // A fresh status is not ok, and the comparison is case-sensitive: only "OK" passes.
        assertFalse(status.isOk());
        status.status = "ok";
        assertFalse(status.isOk());
        status.status = "OK";
        assertTrue(status.isOk());
    }

    @Test
    public void orEmptyGivesAMutableListForNullAndKeepsOthers() {
        // For null a new list comes back, and add() succeeding shows that it is mutable.
        List<String> empty = ApiResponse.orEmpty(null);
        empty.add("x");
        assertEquals(1, empty.size());
        List<String> given = new ArrayList<>();
        assertSame(given, ApiResponse.orEmpty(given));
    }

    @Test
    public void barcodesCountOnlyWhenNotEmpty() {
        Beer beer = new Beer();
        // Both a null and an empty barcode count as no barcode, for Beer and for Variant.
        assertFalse(beer.hasBarcode());
        beer.barcode = "";
        assertFalse(beer.hasBarcode());
        beer.barcode = "4001";
        assertTrue(beer.hasBarcode());
        Variant variant = new Variant();
        variant.barcode = "";
        assertFalse(variant.hasBarcode());
    }

    @Test
    public void nameLabelSkipsEmptyParts() {
        Variant variant = new Variant();
        // With name and label both unset the label is "", and an empty label is dropped rather
        // than joined.
        assertEquals("", variant.nameLabel());
        variant.name = "Pils";
        variant.label = "";
        assertEquals("Pils", variant.nameLabel());
        variant.label = "Dark";
        // Name and label are joined by a space, a middle dot and a space.
        assertEquals("Pils \u00b7 Dark", variant.nameLabel());
    }

    @Test
    public void largeUrlSwapsTheSizeSegmentOnly() {
        // Only the images_400 segment is rewritten to images_1080; a URL without it is returned
        // unchanged, and null stays null.
        assertEquals("https://x/images_1080/a.jpg", Picture.largeUrl("https://x/images_400/a.jpg"));
        assertEquals("https://x/a.jpg", Picture.largeUrl("https://x/a.jpg"));
        assertNull(Picture.largeUrl(null));
    }

    @Test
    public void placeWithAZeroCoordinateHasNoLocation() {
        Place place = new Place();
        place.latitude = 50.1;
        // A longitude still at its default of zero means no location, so both coordinates must be
        // non-zero.
        assertFalse(place.hasLocation());
        place.longitude = 14.4;
        assertTrue(place.hasLocation());
    }

    @Test
    public void referenceNameFindsTheFirstMatchingId() {
        List<NamedItem> list = new ArrayList<>();
        // An empty list gives null, and among duplicate ids the first entry's name wins.
        assertNull(ReferenceData.name(list, 1));
        list.add(item(1, "Lager"));
        list.add(item(1, "Other"));
        assertEquals("Lager", ReferenceData.name(list, 1));
        assertNull(ReferenceData.name(list, 2));
    }

    @Test
    public void beerReadsItsRenamedJsonKeys() {
        // The JSON keys "ABV" and "package" map onto abv and beerPackage; when ABV is absent, abv
        // keeps its default of -1.
        Beer beer = new Gson().fromJson("{\"ABV\":4.4,\"package\":{\"id\":2,\"name\":\"Can\"}}", Beer.class);
        assertEquals(4.4, beer.abv, 0);
        assertNotNull(beer.beerPackage);
        assertEquals("Can", beer.beerPackage.name);
        assertEquals(-1, new Gson().fromJson("{}", Beer.class).abv, 0);
    }

    private static NamedItem item(int id, String name) {
        NamedItem item = new NamedItem();
        item.id = id;
        item.name = name;
        return item;
    }
}
