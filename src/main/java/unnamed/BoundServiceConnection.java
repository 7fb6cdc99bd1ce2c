/*
 * Binds to one service for a supervisor and fans connect and disconnect events out to every
 * registered ServiceConnection in callbacks. bind builds the intent, marks the connection as
 * binding, and posts a timeout message. The supervisor's handler removes that message when either
 * callback arrives. Both callbacks run under the supervisor's connections lock, so the binder, the
 * component name and the state change together. The state is 2 when idle or disconnected, 3 while
 * binding and 1 once connected.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Executor;

public final class BoundServiceConnection implements ServiceConnection {

	public boolean bound;
	public IBinder binder;
	public ComponentName componentName;
	public final ConnectionConfig connection;
	public final HashMap callbacks;
	public final ConnectionSupervisor manager;
	/**
	 * Set to 2 at construction and after a disconnect or a failed bind, to 3 during bind, and to 1
	 * after onServiceConnected.
	 */
	public byte state;

	public BoundServiceConnection(ConnectionSupervisor manager2, ConnectionConfig connection2) {
		super();
		this.manager = manager2;
		this.connection = connection2;
		this.callbacks = new HashMap();
		this.state = 2;
	}

	/**
	 * If the intent can't be built, the BindException's own result is returned and the state is
	 * left unchanged.
	 */
	public final BindResult bind(String callerName, Executor executor) {
		Intent intent;
		try {
			intent = ServiceIntents.createIntent(this.manager.context, this.connection);
		} catch (BindException e) {
			return e.result;
		}
		this.state = 3;
		StrictMode.VmPolicy vmPolicy = StrictMode.getVmPolicy();
		// On API 31 and up, the VM policy is relaxed to permit an unsafe intent launch for the
		// bind call alone; the finally block restores the saved policy on every path, including
		// exceptions.
		if (Build.VERSION.SDK_INT >= 31) {
			StrictMode.VmPolicy.Builder oldVmPolicyBuilder = new StrictMode.VmPolicy.Builder(vmPolicy);
			StrictMode.VmPolicy vmPolicy2 = StrictModeCompat.permitUnsafeIntentLaunch(oldVmPolicyBuilder).build();
			StrictMode.setVmPolicy(vmPolicy2);
		}
		try {
			boolean started = this.manager.tracker.bindService(this.manager.context, callerName, intent, this, executor);
			this.bound = started;
			if (started) {
				// Timeout message with what 1, keyed by this connection; both callbacks remove it
				// with the same key, so it fires only if neither arrives within bindTimeout.
				Message obtainMessage = this.manager.handler.obtainMessage(1, this.connection);
				Handler handler = this.manager.handler;
				handler.sendMessageDelayed(obtainMessage, this.manager.bindTimeout);
				return BindResult.SUCCESS;
			}
			// A bind that returns false still needs an unbind to release the registration;
			// IllegalArgumentException from that unbind is ignored, and result code 16 is
			// returned.
			this.state = 2;
			try {
				this.manager.tracker.unbindService(this.manager.context, this);
			} catch (IllegalArgumentException unused) {
			}
			return new BindResult(16, null, null);
		} finally {
			StrictMode.setVmPolicy(vmPolicy);
		}
	}

	@Override
	public final void onBindingDied(ComponentName componentName2) {
		// A dead binding is reported to callbacks exactly as a disconnect.
		onServiceDisconnected(componentName2);
	}

	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		ConnectionSupervisor supervisor = this.manager;
		synchronized (supervisor.connections) {
			supervisor.handler.removeMessages(1, this.connection);
			this.binder = iBinder;
			this.componentName = componentName;
			Iterator it = this.callbacks.values().iterator();
			while (it.hasNext()) {
				ServiceConnection serviceConnection = (ServiceConnection) it.next();
				serviceConnection.onServiceConnected(componentName, iBinder);
			}
			this.state = 1;
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		ConnectionSupervisor supervisor = this.manager;
		synchronized (supervisor.connections) {
			supervisor.handler.removeMessages(1, this.connection);
			// The component name is kept, but the binder is cleared, so holders of this object can
			// tell connected from disconnected by binder alone.
			this.binder = null;
			this.componentName = componentName;
			Iterator it = this.callbacks.values().iterator();
			while (it.hasNext()) {
				ServiceConnection serviceConnection = (ServiceConnection) it.next();
				serviceConnection.onServiceDisconnected(componentName);
			}
			this.state = 2;
		}
	}
}
