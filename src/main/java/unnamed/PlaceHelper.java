/*
 * Supplies small, unrelated callbacks from one class: list-item fields for a Place, a Glide
 * transcoder, an OkHttp socket-adapter factory, a clock, inset handling, and preference summaries.
 * The byte `kind` is fixed at construction and picks the branch in transcode, toString and
 * provideSummary. Other methods ignore it, so every instance behaves the same there. Item methods
 * cast their argument to Place, so any other object throws ClassCastException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.net.ssl.SSLSocket;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.material.internal.ViewUtils.RelativePadding;

import kotlin.Unit;

import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import org.quatanor.android.beerbrowser.data.model.NamedItem;
import org.quatanor.android.beerbrowser.data.model.Place;
import org.quatanor.beer_browser.R;

public class PlaceHelper implements SocketAdapterFactory, DigestKeyUpdater, ResourceTranscoder, Clock, Consumer, FeatureProvider, ComponentFactory, ItemPresenter, RelativeInsetsListener, Function, Supplier, Preference.SummaryProvider {
   /**
    * Four shared instances with kinds 1 to 4; among them, only thirdKind takes the pass-through
    * branch of transcode.
    */
   public static final PlaceHelper firstKind = new PlaceHelper((byte)1);
   public static final PlaceHelper secondKind = new PlaceHelper((byte)2);
   public static final PlaceHelper thirdKind = new PlaceHelper((byte)3);
   public static final PlaceHelper fourthKind = new PlaceHelper((byte)4);
   public final byte kind;
   public static PlaceHelper primary;
   public static PlaceHelper secondary;

   /**
    * The alpha check applies only to VISIBLE views, so a GONE view with alpha 0 still maps to GONE
    * through toVisibility.
    */
   public static ViewVisibility visibilityOf(View view) {
      // A fully transparent but visible view counts as invisible
      return view.getAlpha() == 0.0F && view.getVisibility() == View.VISIBLE ? ViewVisibility.INVISIBLE : toVisibility(view.getVisibility());
   }

   /**
    * Any other value than View.VISIBLE, INVISIBLE and GONE is reported and gives null.
    */
   public static ViewVisibility toVisibility(int visibility) {
      switch(visibility) {
         case View.VISIBLE:
            return ViewVisibility.VISIBLE;
         case View.INVISIBLE:
            return ViewVisibility.INVISIBLE;
         case View.GONE:
            return ViewVisibility.GONE;
         default:
            Preconditions.failWithValue(visibility, "Unknown visibility ");
            return null;
      }
   }

   @Override
   public void updateDigest(byte[] bytes, Object value, MessageDigest digest) {
   }

   public PlaceHelper(byte kind) {
      this.kind = kind;
   }

   @Override
   public Resource transcode(Resource resource, Options options) {
      // Kind 3 returns the input resource as is. Every other kind expects a GifDrawable and copies
      // its backing buffer into a byte array, which becomes a new bytes resource.
      switch (kind) {
         case 3:
            return resource;
         default:
            ByteBuffer buffer = ((GifDrawable)resource.get()).getBuffer();
            return new BytesResource(ByteBufferUtil.toBytes(buffer));
      }
   }

   @Override
   public List getFeatures(FeatureHost host) {
      return Collections.emptyList();
   }

   @Override
   public void setFeatures(FeatureHost host, List features) {
   }

   @Override
   public double getRating(Object item) {
      return ((Place)item).rating;
   }

   @Override
   public int getId(Object item) {
      return ((Place)item).id;
   }

   /**
    * No method is ever intercepted, which fits handleProxyCall failing if it is reached.
    */
   public boolean shouldIntercept(Method method) {
      return false;
   }

   public Object handleProxyCall(Object proxy, Method method, Object[] args) throws Throwable {
      throw new AssertionError();
   }

   public String describeParameter(Method method, int parameterIndex) {
      // The index is shown 1-based: index 0 gives "parameter #1".
      return "parameter #" + (parameterIndex + 1);
   }

   @Override
   public String getPictureUrl(Object item) {
      return ((Place)item).picture;
   }

   @Override
   public long now() {
      // Milliseconds since boot, counting deep sleep; changes to the wall clock do not move it.
      return SystemClock.elapsedRealtime();
   }

   @Override
   public boolean matchesSocket(SSLSocket socket) {
      // Matches sockets by the class-name prefix of the Google Play services Conscrypt package.
      return StringMatching.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
   }

   @Override
   public SocketAdapter createAdapter(SSLSocket socket) throws NoSuchMethodException {
      Class socketClass;
      Class originalClass = socketClass = socket.getClass();

      // Walk up the hierarchy until the OpenSSL implementation class is found
      while(!socketClass.getSimpleName().equals("OpenSSLSocketImpl")) {
         socketClass = socketClass.getSuperclass();
         if (socketClass == null) {
            throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + originalClass);
         }
      }

      return new AndroidSocketAdapter(socketClass);
   }

   @Override
   public void accept(Object value) {
      // Only the cast happens, so a value of another type throws ClassCastException and nothing
      // else is done.
      ResultPayload payload = (ResultPayload)value;
   }

   @Override
   public Object create(ComponentContainer container) {
      // The inner block locks the same class monitor again, which Java permits because monitors
      // are re-entrant. The shared resolver is created on first use under that lock. The resolved
      // handle is discarded, and the result is always a new kind-0 instance, which takes the
      // default branches.
      Dependency dependency = (Dependency)container.get(Dependency.class);
      synchronized (ServiceRegistry.class) {
         ServiceRequest request = new ServiceRequest();
         synchronized (ServiceRegistry.class) {
            ServiceResolver resolver = ServiceRegistry.instance;
            if (resolver == null) {
               resolver = new ServiceResolver((byte)1);
               ServiceRegistry.instance = resolver;
            }
            ServiceHandle handle = (ServiceHandle)resolver.resolve(request);
         }
      }
      return new PlaceHelper((byte)0);
   }

   @Override
   public String getName(Object item) {
      return ((Place)item).name;
   }

   @Override
   public SystemInsets onApplyInsets(View view, SystemInsets insets, RelativePadding padding) {
      // Inset sizes are added to the stored padding and written back into it, so padding grows on
      // each call. Example: left-to-right, start 8, left inset 24 gives start 32. With direction 1
      // (right-to-left) the right inset goes to start instead. Top padding is left unchanged.
      int bottom = padding.bottom;
      padding.bottom = insets.getBottom() + bottom;
      int layoutDirection = view.getLayoutDirection();
      int isRtl = 1;
      if (layoutDirection != 1) {
         isRtl = 0;
      }
      int left = insets.getLeft();
      int right = insets.getRight();
      int start = padding.start += isRtl != 0 ? right : left;
      int end = padding.end += isRtl == 0 ? right : left;
      view.setPaddingRelative(start, padding.top, end, padding.bottom);
      return insets;
   }

   @Override
   public Object apply(Object value) {
      ((ClosableResource)value).close();
      // Returns Unit.INSTANCE because a Kotlin caller expects a Unit result from this function.
      return Unit.INSTANCE;
   }

   @Override
   public Object get() {
      // Each call returns a new, separate empty list.
      return new ArrayList<>();
   }

   @Override
   public String getSubtitle(Context context, Object item) {
      Place place = (Place)item;
      // Parts are joined with " · ": type names, then country name, then distance. An empty list
      // gives "".
      ArrayList list = new ArrayList<>();
      PlaceText.addIfPresent(list, MultiHandler.joinNames(place.types));
      NamedItem country = place.country;
      PlaceText.addIfPresent(list, country == null ? null : country.name);
      // Distance appears only when positive and uses at most one decimal: 3.46 gives "3.5", 12.0
      // gives "12".
      if (place.distance > 0.0) {
         list.add(context.getString(R.string.distance_km, new DecimalFormat("0.#").format(place.distance)));
      }
      return String.join(" \u00b7 ", list);
   }

   @Override
   public String toString() {
      switch (kind) {
         case 19:
            // Builds "CreationExtras.Key@" plus the hash in base 16 and the simple name
            // Application in angle brackets.
            int hashCode = hashCode();
            Radix.check(16);
            String hex = Integer.toString(hashCode, 16);
            return "CreationExtras.Key@" + hex + "<" + ClassReferences.of(Application.class).getSimpleName() + ">";
         default:
            return super.toString();
      }
   }

   public CharSequence provideSummary(Preference preference) {
      switch (kind) {
         case 9:
            EditTextPreference textPreference = (EditTextPreference)preference;
            // Shows the stored text, or the not_set string when that text is null or empty.
            return TextUtils.isEmpty(textPreference.getText()) ? textPreference.getContext().getString(R.string.not_set) : textPreference.getText();
         default:
            ListPreference listPreference = (ListPreference)preference;
            CharSequence[] entries = listPreference.getEntries();
            // findIndexOfValue gives -1 when no entry matches the current value. A missing or
            // empty label then yields not_set.
            int index = listPreference.findIndexOfValue(listPreference.getValue());
            CharSequence summary = null;
            if (TextUtils.isEmpty(index >= 0 && entries != null ? entries[index] : null)) {
               summary = listPreference.getContext().getString(R.string.not_set);
            } else {
               // Repeats the lookup for the same value, so it gives the same valid index the check
               // above just confirmed.
               int entryIndex = listPreference.findIndexOfValue(listPreference.getValue());
               if (entryIndex >= 0 && entries != null) {
                  summary = entries[entryIndex];
               }
            }
            return summary;
      }
   }
}
