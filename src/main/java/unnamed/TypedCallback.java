/*
 * One class serving many callback interfaces, where the byte kind picks a branch and target is
 * cast to whatever that branch needs. Several methods switch on kind, while the rest ignore it and
 * use target directly. A target of the wrong type for the method and kind ends in a
 * ClassCastException when the callback fires.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.quatanor.android.beerbrowser.BeerBrowserApp;
import org.quatanor.android.beerbrowser.MainActivity;
import org.quatanor.android.beerbrowser.ui.gallery.GalleryFragment;
import org.quatanor.android.beerbrowser.ui.home.HomeFragment;
import org.quatanor.android.beerbrowser.ui.places.PlaceEditFragment;
import org.quatanor.android.beerbrowser.ui.places.PlaceListFragment;
import org.quatanor.beer_browser.R;

/** Callback whose behaviour is selected by {@link #kind}, acting on {@link #target}. */
public final class TypedCallback implements AccessibilityCommand, OnFailureListener, OnSuccessListener, SuccessListener, ActivityResultCallback, Supplier, OnApplyWindowInsetsListener, DescriptionAction, ObjectCreator, Runnable, OpenHelperFactory
{
	public final byte kind;
	public final Object target;
	
	public TypedCallback(Object target, byte kind)
	{
		this.kind = kind;
		this.target = target;
	}
	
	@Override
	@SuppressWarnings({"ConstantConditions", "unchecked"})
	public void run()
	{
		// Kinds 0, 4 and 5 have their own targets; every other kind expects a ScreenHost.
		switch(kind)
		{
			case 0:
				((PendingAction)target).execute();
				break;
			case 4:
				((DetailFragment)target).getViewModel().refresh();
				break;
			case 5:
				((ContentDataSource)target).getSource().refresh();
				break;
			default:
				((ScreenHost)target).getController().update();
		}
	}
	
	/**
	 * Returns a fresh DefaultInstance on each call, ignoring target and kind.
	 */
	@Override public Object get() {return new DefaultInstance();}
	/**
	 * target must be a Context; a null callback fails at getClass, and a null or empty name goes
	 * to Preconditions.fail, whose return leads to null.
	 */
	@Override
	public OpenHelper createOpenHelper(OpenHelperConfiguration configuration)
	{
		Context context = (Context)target;
		String name = (String)configuration.name;
		OpenHelperCallback callback = (OpenHelperCallback)configuration.callback;
		callback.getClass();
		if(name!=null&&name.length()!=0)
			return new FrameworkOpenHelper(context, name, callback, true, true);
		Preconditions.fail("Must set a non-null database name to a configuration that uses the no backup directory.");
		return null;
	}
	
	/**
	 * Turns a click into an accessibility click on the drag handle and reports whether that action
	 * was handled.
	 */
	@Override
	public boolean onViewClicked(View v)
	{ return ((BottomSheetDragHandleView)target).performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, null); }
	
	@Override
	@SuppressWarnings("unchecked")
	public void onActivityResult(Object result)
	{
		// The result map counts as granted if any value is TRUE; for example {a=false, b=true}
		// proceeds. Kind 17 is the place editor, every other kind the place list.
		switch(kind)
		{
			case 17:
				PlaceEditFragment _this1 = (PlaceEditFragment)target;
				if(((Map<String, Boolean>)result).containsValue(Boolean.TRUE))
					_this1.requestLocation();
				else ((MainActivity)_this1.requireActivity()).showMessage(R.string.location_unavailable);
				break;
			default:
				PlaceListFragment _this2 = (PlaceListFragment)target;
				if(((Map<String, Boolean>)result).containsValue(Boolean.TRUE))
					((BeerBrowserApp)_this2.requireContext().getApplicationContext()).locationHelper.requestLocation(new PlaceListCallback(_this2, (byte)1));
				else
				{
					FragmentActivity activity = _this2.getActivity();
					// getActivity can be null once detached; instanceof is false for null, so the
					// message is then skipped.
					if(activity instanceof MainActivity)
						((MainActivity)activity).showMessage(R.string.location_rationale);
				}
		}
	}
	
	@Override
	@SuppressWarnings({"ConstantConditions", "unchecked"})
	public void onResult(Object result)
	{
		Consumer<String> _this = (Consumer<String>)target;
		String token = ((TokenCredential)((CredentialResponse)result).credential.payload).token;
		// An empty or null token is dropped and the consumer is never called for that result.
		if(token!=null&&!token.isEmpty())
			_this.accept(token);
	}
	
	@Override
	public void announceDescription()
	{
		// Re-applies the icon button's own current content description through
		// ViewDescriptions.apply.
		IconLayout _this = (IconLayout)target;
		CheckableImageButton currentToggle = _this.iconView;
		ViewDescriptions.apply(currentToggle, currentToggle.getContentDescription());
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void onFailure(Exception e)
	{
		// Kind 1 reports sign-in failure to a Boolean consumer as FALSE; any other kind treats
		// target as a BaseFragment and shows a scanner message only when hosted in MainActivity.
		switch(kind)
		{
			case 1:
				Consumer<Boolean> _this1 = (Consumer<Boolean>)target;
				Log.w("BeerBrowserAuth", "sign in failed: "+e);
				_this1.accept(Boolean.FALSE);
				break;
			default:
				BaseFragment _this2 = (BaseFragment)target;
				Log.w("BeerBrowserScan", "scan failed: "+e);
				FragmentActivity activity = _this2.getActivity();
				if(activity instanceof MainActivity)
					((MainActivity)activity).showMessage(R.string.scanner_unavailable);
		}
	}
	
	/**
	 * Kind 2: a scan's code goes to the consumer that asked for it.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void onSuccess(Object result)
	{
		((Consumer<Object>)target).accept(result);
	}
	
	@Override
	public Object createInstance()
	{
		Object result;
		// Kind 8 calls a no-argument Constructor; any other kind allocates an instance of a Class
		// through UnsafeAllocator, which skips constructors, so fields keep default values.
		switch(kind)
		{
			case 8:
				Constructor<?> ctor = (Constructor<?>)target;
				result = null;
				try
				{ result = ctor.newInstance(); }
				catch(InstantiationException e)
				{ throw new RuntimeException("Failed to invoke constructor '"+ReflectionUtils.constructorToString(ctor)+"' with no args", e); }
				catch(InvocationTargetException e)
				{
					// The cause is passed, so the error carries what the constructor itself threw
					// rather than the reflection wrapper.
					Preconditions.raise("Failed to invoke constructor '"+ReflectionUtils.constructorToString(ctor)+"' with no args", e.getCause());
				}
				catch(IllegalAccessException e)
				{
					Preconditions.raise("Unexpected IllegalAccessException occurred (Gson 2.14.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
				}
				return result;
			default:
				Class<?> clazz = (Class<?>)target;
				try
				{
					return UnsafeAllocator.INSTANCE.newInstance(clazz);
				}
				catch(Exception e)
				{
					throw new RuntimeException(
						"Unable to create instance of "
							+clazz
							+". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
						e
					);
				}
		}
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat i)
	{
		Insets bars;
		// Kinds 12 and 10 lay out the home and gallery screens; every other kind feeds an
		// InsetsDispatcher and returns i unchanged.
		switch(kind)
		{
			case 12:
				HomeFragment _this1 = (HomeFragment)target;
				bars = i.getInsets(647);
				// Bottom padding is forced to 0: bars of (0, 80, 0, 48) give padding (0, 80, 0, 0)
				// and a settings top margin of 80.
				_this1.binding.scroll.setPadding(bars.left, bars.top, bars.right, 0);
				ViewGroup.MarginLayoutParams buttonParams = (ViewGroup.MarginLayoutParams) _this1.binding.settings.getLayoutParams();
				buttonParams.topMargin = bars.top;
				_this1.binding.settings.setLayoutParams(buttonParams);
				break;
			case 10:
				GalleryFragment _this2 = (GalleryFragment)target;
				bars = i.getInsets(647);
				((LinearLayout)_this2.binding.contentLayout).setPadding(bars.left, bars.top, bars.right, 0);
				ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)((MaterialButtonToggleGroup)_this2.binding.toggleGroup).getLayoutParams();
				// The margin adds the screen padding dimension to the bottom inset, for example 48
				// + 16 = 64 pixels.
				layoutParams.bottomMargin = bars.bottom+_this2.getResources().getDimensionPixelSize(R.dimen.screen_padding);
				((MaterialButtonToggleGroup)_this2.binding.toggleGroup).setLayoutParams(layoutParams);
				// The gallery consumes the insets.
				return WindowInsetsCompat.CONSUMED;
			default:
				InsetsDispatcher _this3 = (InsetsDispatcher)target;
				ArrayList<InsetsObserver> pendingIns = _this3.observers;
				WindowInsetsCompat impl = i;
				// Each side takes the larger of the two inset types, e.g. top 24 from one and
				// bottom 48 from the other give (0, 24, 0, 48).
				Insets typeInsets = Insets.max(impl.getInsets(519), impl.getInsets(64));
				Insets capInsets = Insets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
				// Observers hear only of a change in either value; equal insets leave the cache
				// and observers untouched.
				if(!typeInsets.equals(_this3.insets)||!capInsets.equals(_this3.insetsIgnoringVisibility))
				{
					_this3.insets = typeInsets;
					_this3.insetsIgnoringVisibility = capInsets;
					// Walking from the end keeps an observer that removes itself in
					// onInsetsChanged from shifting those not yet visited.
					for(int idx = pendingIns.size()-1; idx>=0; idx--)
					{
						InsetsObserver observer = pendingIns.get(idx);
						observer.insets = typeInsets;
						observer.insetsIgnoringVisibility = capInsets;
						observer.onInsetsChanged();
					}
				}
		}
		return i;
	}
	
}
