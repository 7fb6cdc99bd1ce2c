/*
 * Accessibility delegate for a RecyclerView that first runs the default handling and then, unless
 * recyclerView.O() is true or no layout manager is set, lets the layout manager add to the event,
 * node info or action. It also keeps an ItemDelegate built around itself.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase
{
	public final RecyclerView recyclerView;
	public final ItemDelegate itemDelegate;
	
	public RecyclerViewAccessibilityDelegate(RecyclerView recyclerView)
	{
		this.recyclerView = recyclerView;
		// Subclasses may supply their own item delegate.
		AccessibilityDelegateBase itemDelegate = getItemDelegate();
		// In this class getItemDelegate reads the field before it is assigned, so it returns null
		// and a new ItemDelegate is built; only a subclass override returning an ItemDelegate is
		// kept.
		if(itemDelegate!=null&&itemDelegate instanceof ItemDelegate)
			this.itemDelegate = (ItemDelegate)itemDelegate;
		else this.itemDelegate = new ItemDelegate(this);
	}
	
	@Override
	public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event)
	{
		super.onInitializeAccessibilityEvent(host, event);
		if(host instanceof RecyclerView&&!recyclerView.O())
		{
			RecyclerView _rv = (RecyclerView)host;
			if(_rv.getLayoutManager()!=null)
				_rv.getLayoutManager().onInitializeAccessibilityEvent(event);
		}
	}
	
	@Override
	public final void onInitializeAccessibilityNodeInfo(View host, NodeInfo info)
	{
		defaultDelegate.onInitializeAccessibilityNodeInfo(host, info.platformInfo);
		if(!recyclerView.O()&&recyclerView.getLayoutManager()!=null)
		{
			ItemLayoutManager lm = recyclerView.getLayoutManager();
			lm.onInitializeAccessibilityNodeInfo(lm.recyclerView.g, lm.recyclerView.l0, info);
		}
	}
	
	@Override
	public final boolean performAccessibilityAction(View host, int action, Bundle args)
	{
		// The base handling wins; the layout manager is asked only when it declines.
		if(super.performAccessibilityAction(host, action, args))
			return true;
		if(!recyclerView.O()&&recyclerView.getLayoutManager()!=null)
			return recyclerView.getLayoutManager().performAccessibilityAction(action, args);
		return false;
	}
	
	public AccessibilityDelegateBase getItemDelegate() { return itemDelegate; }
}
