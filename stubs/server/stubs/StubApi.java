/*
 * Keeps beers, places, pictures, votes, "mine" marks and beer-place links in memory, filled from
 * seed.json by the constructor. Each request goes through handle, which turns the path into a
 * route such as "POST beers/#/vote" and dispatches on it. Reads accept a missing user, while
 * writes pass the user through signedIn, so a token that yields no e-mail gets 401 NOT_SIGNED_IN.
 * Records reach the app's model classes only through beerView and placeView, which average the
 * votes and add the caller's own vote and marks. Every error is a Failure, which handle turns into
 * its HTTP code and status text; every other answer is 200 with "OK".
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.quatanor.android.beerbrowser.data.model.ApiResponse;
import org.quatanor.android.beerbrowser.data.model.ApiStatus;
import org.quatanor.android.beerbrowser.data.model.AutocompleteResponse;
import org.quatanor.android.beerbrowser.data.model.Beer;
import org.quatanor.android.beerbrowser.data.model.NamedItem;
import org.quatanor.android.beerbrowser.data.model.Picture;
import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.android.beerbrowser.data.model.Suggestion;

/**
 * Stand-in, not part of the app: the app's API server (https://app.example/api/) in memory, run by
 * StubServer. It answers exactly the endpoints of unnamed.ApiService with the app's own data model
 * classes as JSON, and starts from seed.json. A user is the e-mail of the request's bearer token (a
 * Google access token from StubServer.issueToken); DELETE session revokes it.
 */
final class StubApi {
    static final Gson GSON = new Gson();
    static final int PAGE_SIZE = 10;

    static final class BeerRecord {
        int id, country, packageId, content;
        String name, barcode, owner;
        double abv = -1;
        List<Integer> types = new ArrayList<>(), ingredients = new ArrayList<>(), pictures = new ArrayList<>();
        final Map<String, Double> votes = new HashMap<>();
        final Set<String> mineOf = new HashSet<>();
    }

    static final class PlaceRecord {
        int id, country;
        String name, address;
        double latitude, longitude;
        List<Integer> types = new ArrayList<>(), pictures = new ArrayList<>();
        final Map<String, Double> votes = new HashMap<>();
        final Set<String> mineOf = new HashSet<>();
    }

    static final class PictureRecord {
        int id, parent;
        boolean ofBeer;
        byte[] jpeg;
        final Map<String, Double> votes = new HashMap<>();
    }

    /** An answer: HTTP code and body. */
    static final class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    /** Ends a request with an HTTP code and a status other than "OK". */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String status) {
            super(status);
            this.code = code;
        }
    }

    final String baseUrl;
    List<NamedItem> beerTypes, beerPackages, beerIngredients, placeTypes, countries;
    final TreeMap<Integer, BeerRecord> beers = new TreeMap<>();
    final TreeMap<Integer, PlaceRecord> places = new TreeMap<>();
    final TreeMap<Integer, PictureRecord> pictures = new TreeMap<>();
    /** Each link is [beer id, place id]. */
    final Set<List<Integer>> links = new LinkedHashSet<>();
    int nextBeerId = 1, nextPlaceId = 1, nextPictureId = 1;

    StubApi(String baseUrl) {
        this.baseUrl = baseUrl;
        JsonObject seed;
        try (InputStream in = StubApi.class.getResourceAsStream("seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("stubs/seed.json", e);
        }
        Type itemList = new TypeToken<List<NamedItem>>() { }.getType();
        beerTypes = GSON.fromJson(seed.get("beerTypes"), itemList);
        beerPackages = GSON.fromJson(seed.get("beerPackages"), itemList);
        beerIngredients = GSON.fromJson(seed.get("beerIngredients"), itemList);
        placeTypes = GSON.fromJson(seed.get("placeTypes"), itemList);
        countries = GSON.fromJson(seed.get("countries"), itemList);
        JsonObject images = seed.getAsJsonObject("images");
        for (JsonElement e : seed.getAsJsonArray("beers")) {
            JsonObject o = e.getAsJsonObject();
            BeerRecord b = new BeerRecord();
            b.id = o.get("id").getAsInt();
            b.name = o.get("name").getAsString();
            b.barcode = o.has("barcode") ? o.get("barcode").getAsString() : null;
            b.owner = o.get("owner").getAsString();
            b.country = o.get("country").getAsInt();
            b.packageId = o.get("package").getAsInt();
            b.content = o.get("content").getAsInt();
            b.abv = o.get("abv").getAsDouble();
            b.types = ints(o.getAsJsonArray("types"));
            b.ingredients = ints(o.getAsJsonArray("ingredients"));
            for (JsonElement image : o.getAsJsonArray("pictures")) {
                b.pictures.add(addPicture(true, b.id, Base64.getDecoder().decode(images.get(image.getAsString()).getAsString())));
            }
            beers.put(b.id, b);
            nextBeerId = Math.max(nextBeerId, b.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject();
            PlaceRecord p = new PlaceRecord();
            p.id = o.get("id").getAsInt();
            p.name = o.get("name").getAsString();
            p.address = o.get("address").getAsString();
            p.latitude = o.get("latitude").getAsDouble();
            p.longitude = o.get("longitude").getAsDouble();
            p.country = o.get("country").getAsInt();
            p.types = ints(o.getAsJsonArray("types"));
            for (JsonElement image : o.getAsJsonArray("pictures")) {
                p.pictures.add(addPicture(false, p.id, Base64.getDecoder().decode(images.get(image.getAsString()).getAsString())));
            }
            places.put(p.id, p);
            nextPlaceId = Math.max(nextPlaceId, p.id + 1);
        }
        for (JsonElement e : seed.getAsJsonArray("links")) links.add(ints(e.getAsJsonArray()));
        for (JsonElement e : seed.getAsJsonArray("beerVotes")) {
            JsonObject o = e.getAsJsonObject();
            beers.get(o.get("beer").getAsInt()).votes.put(o.get("user").getAsString(), o.get("vote").getAsDouble());
        }
        for (JsonElement e : seed.getAsJsonArray("placeVotes")) {
            JsonObject o = e.getAsJsonObject();
            places.get(o.get("place").getAsInt()).votes.put(o.get("user").getAsString(), o.get("vote").getAsDouble());
        }
        for (JsonElement e : seed.getAsJsonArray("mine")) {
            JsonObject o = e.getAsJsonObject();
            String user = o.get("user").getAsString();
            for (int id : ints(o.getAsJsonArray("beers"))) beers.get(id).mineOf.add(user);
            for (int id : ints(o.getAsJsonArray("places"))) places.get(id).mineOf.add(user);
        }
    }

    byte[] pictureBytes(int id) {
        PictureRecord picture = pictures.get(id);
        return picture == null ? null : picture.jpeg;
    }

    // Requests

    /** path is relative to /api/; params hold the query and form values. */
    Reply handle(String method, String path, Map<String, List<String>> params, String bearer) {
        String user = StubServer.emailOf(bearer);
        String[] segments = path.split("/");
        // "beers/12/vote" is routed as "POST beers/#/vote"
        String route = method + " " + segments[0] + (segments.length > 1 ? "/#" : "") + (segments.length > 2 ? "/" + segments[2] : "");
        try {
            if (segments.length > 3) throw new Failure(404, "NOT_FOUND");
            String arg = segments.length > 1 ? segments[1] : null;
            switch (route) {
                case "GET lookups/#": return ok(lookup(arg));
                case "GET beers": return ok(listBeers(params, user));
                case "GET beers/#": return ok(beerAnswer(beer(arg), user));
                case "GET barcodes/#": return ok(byBarcode(arg, user));
                case "POST beers": return ok(saveBeer(params, signedIn(user)));
                case "POST beers/#/barcode": return ok(addBarcode(beer(arg), text(params, "barcode"), signedIn(user)));
                case "POST beers/#/vote": vote(beer(arg).votes, params, signedIn(user)); return ok(beerAnswer(beer(arg), user));
                case "POST beers/#/mine": mark(beer(arg).mineOf, params, signedIn(user)); return ok(beerAnswer(beer(arg), user));
                case "POST beers/#/pictures": upload(true, beer(arg).id, beer(arg).pictures, params, signedIn(user)); return ok(beerAnswer(beer(arg), user));
                case "GET beers/#/places": return ok(beerPlaces(beer(arg), user));
                case "GET places": return ok(listPlaces(params, user));
                case "GET places/#": return ok(placeAnswer(place(arg), user));
                case "POST places": return ok(savePlace(params, signedIn(user)));
                case "POST places/#/vote": vote(place(arg).votes, params, signedIn(user)); return ok(placeAnswer(place(arg), user));
                case "POST places/#/mine": mark(place(arg).mineOf, params, signedIn(user)); return ok(placeAnswer(place(arg), user));
                case "POST places/#/pictures": upload(false, place(arg).id, place(arg).pictures, params, signedIn(user)); return ok(placeAnswer(place(arg), user));
                case "GET places/#/beers": return ok(placeBeers(place(arg), user));
                case "POST links": return ok(link(params, signedIn(user)));
                case "POST pictures/#/vote": return ok(votePicture(arg, params, signedIn(user)));
                case "GET account/#": if ("mine".equals(arg)) return ok(mine(signedIn(user))); break;
                case "GET autocomplete": return ok(autocomplete(text(params, "query")));
                case "DELETE session": StubServer.revokeToken(bearer); return ok(new ApiStatus());
                default: break;
            }
            throw new Failure(404, "NOT_FOUND");
        } catch (Failure failure) {
            ApiStatus status = new ApiStatus();
            status.status = failure.getMessage();
            return new Reply(failure.code, status);
        }
    }

    private static Reply ok(ApiStatus body) {
        body.status = "OK";
        return new Reply(200, body);
    }

    private static String signedIn(String user) {
        if (user == null) throw new Failure(401, "NOT_SIGNED_IN");
        return user;
    }

    // Lookups

    private ApiResponse lookup(String name) {
        ApiResponse response = new ApiResponse();
        switch (name) {
            case "beer-types": response.beerTypes = beerTypes; break;
            case "beer-packages": response.beerPackages = beerPackages; break;
            case "beer-ingredients": response.beerIngredients = beerIngredients; break;
            case "countries": response.countries = countries; break;
            case "place-types": response.placeTypes = placeTypes; break;
            default: throw new Failure(404, "NOT_FOUND");
        }
        return response;
    }

    // Beers

    private BeerRecord beer(String id) {
        BeerRecord beer = id != null && id.matches("\\d{1,9}") ? beers.get(Integer.parseInt(id)) : null;
        if (beer == null) throw new Failure(404, "NOT_FOUND");
        return beer;
    }

    private ApiResponse listBeers(Map<String, List<String>> params, String user) {
        String query = text(params, "query");
        int type = number(params, "type");
        int country = number(params, "country");
        Comparator<BeerRecord> order = "latest".equals(text(params, "order"))
                ? Comparator.comparingInt((BeerRecord b) -> b.id).reversed()
                : Comparator.comparing((BeerRecord b) -> b.name.toLowerCase(Locale.ROOT));
        Stream<BeerRecord> found = beers.values().stream()
                .filter(b -> matches(query, b.name))
                .filter(b -> type == 0 || b.types.contains(type))
                .filter(b -> country == 0 || b.country == country)
                .sorted(order);
        ApiResponse response = new ApiResponse();
        response.beers = page(found, params).map(b -> beerView(b, user)).collect(Collectors.toList());
        return response;
    }

    private ApiResponse beerAnswer(BeerRecord beer, String user) {
        ApiResponse response = new ApiResponse();
        response.beer = beerView(beer, user);
        return response;
    }

    private ApiResponse byBarcode(String barcode, String user) {
        ApiResponse response = new ApiResponse();
        response.barcode = barcode;
        beers.values().stream().filter(b -> barcode.equals(b.barcode)).findFirst()
                .ifPresent(b -> response.beer = beerView(b, user));
        return response;
    }

    private ApiResponse saveBeer(Map<String, List<String>> params, String user) {
        int id = number(params, "id");
        BeerRecord beer = id == 0 ? new BeerRecord() : beer(String.valueOf(id));
        if (id != 0 && !user.equals(beer.owner)) throw new Failure(403, "FORBIDDEN");
        String name = text(params, "name");
        String barcode = text(params, "barcode");
        if (name == null || name.isBlank()) throw new Failure(400, "INVALID");
        int country = known(countries, number(params, "country"));
        int packageId = known(beerPackages, number(params, "package"));
        List<Integer> types = known(beerTypes, numbers(params, "types"));
        List<Integer> ingredients = known(beerIngredients, numbers(params, "ingredients"));
        Double abv = decimal(params, "abv");
        // The app's rules: a country and a type are chosen; the alcohol is unknown (-1) or a percentage
        if (country == 0 || types.isEmpty() || (abv != null && abv != -1 && (abv < 0 || abv > 100))) {
            throw new Failure(400, "INVALID");
        }
        if (barcode != null && barcode.isBlank()) barcode = null;
        checkBarcodeFree(barcode, beer);
        if (id == 0) {
            beer.id = nextBeerId++;
            beer.owner = user;
            beers.put(beer.id, beer);
        }
        beer.name = name.trim();
        beer.barcode = barcode;
        beer.country = country;
        beer.packageId = packageId;
        beer.types = types;
        beer.ingredients = ingredients;
        beer.content = Math.max(0, number(params, "content"));
        beer.abv = abv == null ? -1 : abv;
        ApiResponse response = beerAnswer(beer, user);
        response.id = beer.id;
        return response;
    }

    private ApiResponse addBarcode(BeerRecord beer, String barcode, String user) {
        if (barcode == null || barcode.isBlank()) throw new Failure(400, "INVALID");
        if (beer.barcode != null) throw new Failure(409, "HAS_BARCODE");
        checkBarcodeFree(barcode, beer);
        beer.barcode = barcode;
        ApiResponse response = beerAnswer(beer, user);
        response.barcode = barcode;
        return response;
    }

    private void checkBarcodeFree(String barcode, BeerRecord beer) {
        if (barcode != null && beers.values().stream().anyMatch(b -> b != beer && barcode.equals(b.barcode))) {
            throw new Failure(409, "BARCODE_TAKEN");
        }
    }

    private ApiResponse beerPlaces(BeerRecord beer, String user) {
        ApiResponse response = new ApiResponse();
        response.places = links.stream().filter(l -> l.get(0) == beer.id).map(l -> places.get(l.get(1)))
                .sorted(Comparator.comparing((PlaceRecord p) -> p.name.toLowerCase(Locale.ROOT)))
                .map(p -> placeView(p, user, null, null)).collect(Collectors.toList());
        return response;
    }

    private Beer beerView(BeerRecord record, String user) {
        Beer beer = new Beer();
        beer.id = record.id;
        beer.name = record.name;
        beer.barcode = record.barcode;
        beer.rating = average(record.votes);
        beer.userVote = user == null ? 0 : record.votes.getOrDefault(user, 0d);
        beer.owner = user != null && user.equals(record.owner);
        beer.mine = user != null && record.mineOf.contains(user);
        beer.beerPackage = item(beerPackages, record.packageId);
        beer.content = record.content;
        beer.abv = record.abv;
        beer.country = item(countries, record.country);
        beer.types = items(beerTypes, record.types);
        beer.ingredients = items(beerIngredients, record.ingredients);
        beer.pictures = pictureViews(record.pictures, user);
        beer.picture = beer.pictures.isEmpty() ? null : beer.pictures.get(0).picture;
        return beer;
    }

    // Places

    private PlaceRecord place(String id) {
        PlaceRecord place = id != null && id.matches("\\d{1,9}") ? places.get(Integer.parseInt(id)) : null;
        if (place == null) throw new Failure(404, "NOT_FOUND");
        return place;
    }

    private ApiResponse listPlaces(Map<String, List<String>> params, String user) {
        String query = text(params, "query");
        int type = number(params, "type");
        int country = number(params, "country");
        Double latitude = decimal(params, "latitude");
        Double longitude = decimal(params, "longitude");
        boolean located = latitude != null && longitude != null;
        // Nearest first when the device location is known, places without a location last
        Comparator<PlaceRecord> order = located
                ? Comparator.comparingDouble((PlaceRecord p) -> hasLocation(p) ? distance(p, latitude, longitude) : Double.MAX_VALUE)
                : Comparator.comparing((PlaceRecord p) -> p.name.toLowerCase(Locale.ROOT));
        Stream<PlaceRecord> found = places.values().stream()
                .filter(p -> matches(query, p.name + " " + p.address))
                .filter(p -> type == 0 || p.types.contains(type))
                .filter(p -> country == 0 || p.country == country)
                .sorted(order);
        ApiResponse response = new ApiResponse();
        response.places = page(found, params).map(p -> placeView(p, user, latitude, longitude)).collect(Collectors.toList());
        return response;
    }

    private ApiResponse placeAnswer(PlaceRecord place, String user) {
        ApiResponse response = new ApiResponse();
        response.place = placeView(place, user, null, null);
        return response;
    }

    private ApiResponse savePlace(Map<String, List<String>> params, String user) {
        int id = number(params, "id");
        PlaceRecord place = id == 0 ? new PlaceRecord() : place(String.valueOf(id));
        String name = text(params, "name");
        Double latitude = decimal(params, "latitude");
        Double longitude = decimal(params, "longitude");
        double lat = latitude == null ? 0 : latitude;
        double lon = longitude == null ? 0 : longitude;
        if (name == null || name.isBlank() || Math.abs(lat) > 90 || Math.abs(lon) > 180) throw new Failure(400, "INVALID");
        int country = known(countries, number(params, "country"));
        List<Integer> types = known(placeTypes, numbers(params, "types"));
        // The app's rules: a country and a type are chosen
        if (country == 0 || types.isEmpty()) throw new Failure(400, "INVALID");
        if (id == 0) {
            place.id = nextPlaceId++;
            places.put(place.id, place);
        }
        place.name = name.trim();
        String address = text(params, "address");
        place.address = address == null ? "" : address.trim();
        place.country = country;
        place.types = types;
        place.latitude = lat;
        place.longitude = lon;
        ApiResponse response = placeAnswer(place, user);
        response.id = place.id;
        return response;
    }

    private ApiResponse placeBeers(PlaceRecord place, String user) {
        ApiResponse response = new ApiResponse();
        response.beers = links.stream().filter(l -> l.get(1) == place.id).map(l -> beers.get(l.get(0)))
                .sorted(Comparator.comparing((BeerRecord b) -> b.name.toLowerCase(Locale.ROOT)))
                .map(b -> beerView(b, user)).collect(Collectors.toList());
        return response;
    }

    private Place placeView(PlaceRecord record, String user, Double latitude, Double longitude) {
        Place place = new Place();
        place.id = record.id;
        place.name = record.name;
        place.address = record.address;
        place.latitude = record.latitude;
        place.longitude = record.longitude;
        if (latitude != null && longitude != null && hasLocation(record)) place.distance = distance(record, latitude, longitude);
        place.rating = average(record.votes);
        place.userVote = user == null ? 0 : record.votes.getOrDefault(user, 0d);
        place.mine = user != null && record.mineOf.contains(user);
        place.country = item(countries, record.country);
        place.types = items(placeTypes, record.types);
        place.pictures = pictureViews(record.pictures, user);
        place.picture = place.pictures.isEmpty() ? null : place.pictures.get(0).picture;
        return place;
    }

    private static boolean hasLocation(PlaceRecord place) {
        return place.latitude != 0 && place.longitude != 0;
    }

    /** Great-circle distance in km. */
    private static double distance(PlaceRecord place, double latitude, double longitude) {
        double dLat = Math.toRadians(place.latitude - latitude);
        double dLon = Math.toRadians(place.longitude - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(place.latitude)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // Votes, "mine", pictures, links, account, search

    /** Vote 1-5 for a beer or place; 0 takes the user's vote back. */
    private static void vote(Map<String, Double> votes, Map<String, List<String>> params, String user) {
        Double vote = decimal(params, "vote");
        if (vote == null || vote < 0 || vote > 5) throw new Failure(400, "INVALID");
        if (vote == 0) votes.remove(user);
        else votes.put(user, vote);
    }

    private static void mark(Set<String> mineOf, Map<String, List<String>> params, String user) {
        if (Boolean.parseBoolean(text(params, "mine"))) mineOf.add(user);
        else mineOf.remove(user);
    }

    /** Keeps a Base64 JPEG as a new picture of the beer or place. */
    private void upload(boolean ofBeer, int parent, List<Integer> parentPictures, Map<String, List<String>> params, String user) {
        String text = text(params, "picture");
        byte[] jpeg;
        try {
            jpeg = text == null ? new byte[0] : Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new Failure(400, "INVALID");
        }
        // JPEG data starts with the SOI marker FF D8
        if (jpeg.length < 3 || (jpeg[0] & 0xff) != 0xff || (jpeg[1] & 0xff) != 0xd8) throw new Failure(400, "INVALID");
        parentPictures.add(addPicture(ofBeer, parent, jpeg));
    }

    private int addPicture(boolean ofBeer, int parent, byte[] jpeg) {
        PictureRecord picture = new PictureRecord();
        picture.id = nextPictureId++;
        picture.ofBeer = ofBeer;
        picture.parent = parent;
        picture.jpeg = jpeg;
        pictures.put(picture.id, picture);
        return picture.id;
    }

    /** Vote 1 likes, -1 reports, 0 takes the vote back; answers with the picture's beer or place. */
    private ApiResponse votePicture(String id, Map<String, List<String>> params, String user) {
        PictureRecord picture = id != null && id.matches("\\d{1,9}") ? pictures.get(Integer.parseInt(id)) : null;
        if (picture == null) throw new Failure(404, "NOT_FOUND");
        int vote = number(params, "vote");
        if (vote < -1 || vote > 1) throw new Failure(400, "INVALID");
        if (vote == 0) picture.votes.remove(user);
        else picture.votes.put(user, (double) vote);
        return picture.ofBeer ? beerAnswer(beers.get(picture.parent), user) : placeAnswer(places.get(picture.parent), user);
    }

    private List<Picture> pictureViews(List<Integer> ids, String user) {
        List<Picture> views = new ArrayList<>();
        for (int id : ids) {
            PictureRecord record = pictures.get(id);
            Picture picture = new Picture();
            picture.id = id;
            picture.picture = baseUrl + "/images_400/" + id + ".jpg";
            picture.rating = average(record.votes);
            picture.yourVote = user == null ? 0 : record.votes.getOrDefault(user, 0d);
            views.add(picture);
        }
        return views;
    }

    private ApiStatus link(Map<String, List<String>> params, String user) {
        List<Integer> link = List.of(beer(text(params, "beer")).id, place(text(params, "place")).id);
        if (Boolean.parseBoolean(text(params, "linked"))) links.add(link);
        else links.remove(link);
        return new ApiStatus();
    }

    private ApiResponse mine(String user) {
        ApiResponse response = new ApiResponse();
        response.beers = beers.values().stream().filter(b -> b.mineOf.contains(user))
                .sorted(Comparator.comparing((BeerRecord b) -> b.name.toLowerCase(Locale.ROOT)))
                .map(b -> beerView(b, user)).collect(Collectors.toList());
        response.places = places.values().stream().filter(p -> p.mineOf.contains(user))
                .sorted(Comparator.comparing((PlaceRecord p) -> p.name.toLowerCase(Locale.ROOT)))
                .map(p -> placeView(p, user, null, null)).collect(Collectors.toList());
        return response;
    }

    /** Beers and places whose name holds every word of the query, names starting with it first, ten of each. */
    private AutocompleteResponse autocomplete(String query) {
        AutocompleteResponse response = new AutocompleteResponse();
        if (query == null || query.isBlank()) return response;
        String start = query.trim().toLowerCase(Locale.ROOT);
        for (BeerRecord b : ranked(beers.values(), b -> b.name, query, start)) {
            NamedItem country = item(countries, b.country);
            response.beers.add(suggestion(b.id, b.name, country == null ? b.name : b.name + " (" + country.name + ")"));
        }
        for (PlaceRecord p : ranked(places.values(), p -> p.name, query, start)) {
            response.places.add(suggestion(p.id, p.name, p.address.isEmpty() ? p.name : p.name + ", " + p.address));
        }
        return response;
    }

    private static <T> List<T> ranked(Collection<T> records, Function<T, String> name, String query, String start) {
        return records.stream().filter(r -> matches(query, name.apply(r)))
                .sorted(Comparator.comparing((T r) -> !name.apply(r).toLowerCase(Locale.ROOT).startsWith(start))
                        .thenComparing(r -> name.apply(r).toLowerCase(Locale.ROOT)))
                .limit(10).collect(Collectors.toList());
    }

    private static Suggestion suggestion(int id, String name, String fullName) {
        Suggestion suggestion = new Suggestion();
        suggestion.id = id;
        suggestion.name = name;
        suggestion.full_name = fullName;
        return suggestion;
    }

    // Helpers

    /** Every word of the query occurs in the text, ignoring case; no query matches all. */
    private static boolean matches(String query, String text) {
        if (query == null || query.isBlank()) return true;
        String haystack = text.toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!haystack.contains(word)) return false;
        }
        return true;
    }

    /** Page n (from 0) of PAGE_SIZE items. */
    private static <T> Stream<T> page(Stream<T> items, Map<String, List<String>> params) {
        int page = number(params, "page");
        if (page < 0) throw new Failure(400, "INVALID");
        return items.skip((long) page * PAGE_SIZE).limit(PAGE_SIZE);
    }

    private static double average(Map<String, Double> votes) {
        return votes.values().stream().mapToDouble(Double::doubleValue).average().orElse(0);
    }

    private static NamedItem item(List<NamedItem> lookup, int id) {
        return lookup.stream().filter(i -> i.id == id).findFirst().orElse(null);
    }

    private static List<NamedItem> items(List<NamedItem> lookup, List<Integer> ids) {
        return ids.stream().map(id -> item(lookup, id)).collect(Collectors.toList());
    }

    /** The id when the lookup holds it; 0 stays "none". */
    private static int known(List<NamedItem> lookup, int id) {
        if (id != 0 && item(lookup, id) == null) throw new Failure(400, "INVALID");
        return id;
    }

    private static List<Integer> known(List<NamedItem> lookup, List<Integer> ids) {
        if (ids.stream().anyMatch(id -> item(lookup, id) == null)) throw new Failure(400, "INVALID");
        return new ArrayList<>(new LinkedHashSet<>(ids));
    }

    private static String text(Map<String, List<String>> params, String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static int number(Map<String, List<String>> params, String name) {
        String text = text(params, name);
        try {
            return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new Failure(400, "INVALID");
        }
    }

    private static Double decimal(Map<String, List<String>> params, String name) {
        String text = text(params, name);
        try {
            return text == null || text.isEmpty() ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            throw new Failure(400, "INVALID");
        }
    }

    private static List<Integer> numbers(Map<String, List<String>> params, String name) {
        List<Integer> numbers = new ArrayList<>();
        for (String text : params.getOrDefault(name, List.of())) {
            try {
                numbers.add(Integer.parseInt(text));
            } catch (NumberFormatException e) {
                throw new Failure(400, "INVALID");
            }
        }
        return numbers;
    }

    private static List<Integer> ints(JsonArray array) {
        List<Integer> ints = new ArrayList<>();
        for (JsonElement e : array) ints.add(e.getAsInt());
        return ints;
    }
}
