/*
 * Support-library fragment that hosts a platform PreferenceManager, reaching its constructor and
 * methods through reflection with setAccessible. onCreate creates the manager, and subclasses then
 * call addPreferencesFromResource, which inflates a screen and installs it. If the activity is
 * already created, a bind is posted to BindHandler; otherwise onActivityCreated binds the screen
 * itself. Result, stop and destroy events are forwarded to the manager, and every reflective call
 * rethrows its failure as RuntimeException.
 */
package com.melnetro.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.melnetro.radiofm.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class PreferenceCompatFragment extends Fragment {
    private PreferenceManager preferenceManager;
    /**
     * Holds a reference to this fragment; message 1 triggers bindPreferenceScreen. onDestroyView
     * clears pending work so nothing touches a destroyed view.
     */
    private Handler handler = new BindHandler(this);
    ListView listView;
    private boolean havePreferences;
    /**
     * havePreferences becomes true once a non-null screen is accepted. initDone becomes true in
     * onActivityCreated and decides whether a new screen is bound through a posted message.
     */
    private boolean initDone;

    /**
     * Posted when the list is first found, so the focus offer runs on a later loop turn and not in
     * the middle of the view lookup.
     */
    private final Runnable requestFocusRunnable = new Runnable() {
        @Override
        public void run() {
            listView.focusableViewAvailable(listView);
        }
    };

    /**
     * Does nothing when no screen is set. It calls getListView, which throws if the content view
     * does not exist yet.
     */
    final void bindPreferenceScreen() {
        final PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            preferenceScreen.bind(getListView());
        }
    }

    /**
     * Finds the list lazily and caches it until onDestroyView. A missing view also fails the
     * instanceof test, so it raises the "not a ListView" error.
     */
    private void ensureListView() {
        if (this.listView != null) {
            return;
        }
        final View root = getView();
        if (root == null) {
            throw new IllegalStateException("Content view not yet created");
        }
        final View rawListView = root.findViewById(android.R.id.list);
        if (!(rawListView instanceof ListView)) {
            throw new RuntimeException(
                    "Content has view with id attribute 'android.R.id.list' "
                    + "that is not a ListView class");
        }
        this.listView = (ListView) rawListView;
        if (this.listView == null) {
            throw new RuntimeException(
                    "Your content must have a ListView whose id attribute is "
                    + "'android.R.id.list'");
        }

        handler.post(requestFocusRunnable);
    }

    /**
     * Skips the send if a bind is already pending, so several screen changes within one loop turn
     * lead to a single bind.
     */
    private void postBindPreferences() {
        if (handler.hasMessages(1)) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
    }

    private void ensurePreferenceManager() {
        if (preferenceManager == null) {
            throw new RuntimeException(
                    "This should be called after super.onCreate.");
        }
    }

    /**
     * Passes the current screen as the root, so the new resource is inflated into the existing
     * hierarchy before it is installed. Must follow super.onCreate.
     */
    public void addPreferencesFromResource(int preferencesResId) {
        ensurePreferenceManager();

        PreferenceScreen prefScreen = inflateFromResource(getActivity(), preferencesResId,
                getPreferenceScreen());
        setPreferenceScreen(prefScreen);
    }

    public ListView getListView() {
        ensureListView();
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The first getListView call caches the list and posts the focus runnable.
        final ListView lv = getListView();
        lv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Covers screens added during onCreate, before the view existed; the view is available
        // now, so binding is done directly.
        if (havePreferences) {
            bindPreferenceScreen();
        }

        // From now on a newly set preference screen is bound through a posted message
        initDone = true;

        // Restoring runs after binding and reads the same key that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            Bundle container = savedInstanceState.getBundle("android:preferences");
            if (container != null) {
                final PreferenceScreen preferenceScreen = getPreferenceScreen();
                if (preferenceScreen != null) {
                    preferenceScreen.restoreHierarchyState(container);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferenceManager = createPreferenceManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must contain a ListView with id android.R.id.list, or ensureListView throws.
        return inflater.inflate(R.layout.preference_list_content, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dispatchActivityDestroy();
    }

    @Override
    public void onDestroyView() {
        // Dropping the list and removing the pending focus and bind work keeps queued messages
        // away from the destroyed view; the next getListView looks the list up again.
        listView = null;
        handler.removeCallbacks(requestFocusRunnable);
        handler.removeMessages(1);
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        final PreferenceScreen preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            Bundle container = new Bundle();
            preferenceScreen.saveHierarchyState(container);
            outState.putBundle("android:preferences", container);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatchActivityStop();
    }

    /**
     * Builds the manager through its (Activity, int) constructor; reflective failures surface as
     * RuntimeException during onCreate.
     */
    private PreferenceManager createPreferenceManager()  {
    	try {
			Class preferenceManagerClass = Class.forName("android.preference.PreferenceManager");
			Constructor co = preferenceManagerClass.getDeclaredConstructor( Activity.class, int.class);
			co.setAccessible(true);
			return (PreferenceManager)co.newInstance(getActivity(), 100);
			
    	} catch(Exception e) {
    		throw new RuntimeException(e);
    	}
    }

    /**
     * Returns null until a screen has been set on the manager.
     */
    protected PreferenceScreen getPreferenceScreen() {
    	try {
 			Class preferenceManagerClass = Class.forName("android.preference.PreferenceManager");
 			Method method = preferenceManagerClass.getDeclaredMethod("getPreferenceScreen");
 			method.setAccessible(true);
 			return (PreferenceScreen) method.invoke(preferenceManager); 			
 		} catch(Exception e) {
 			throw new RuntimeException(e);
 		}
    }
    
    private void setPreferenceScreen(PreferenceScreen preferenceScreen) {
    	try {
			Class preferenceManagerClass = Class.forName("android.preference.PreferenceManager");
			Method method = preferenceManagerClass.getDeclaredMethod("setPreferences", new Class[]{PreferenceScreen.class});
			method.setAccessible(true);
			// setPreferences reports whether the screen changed. Only a change to a non-null
			// screen marks havePreferences and, after onActivityCreated, posts a bind.
			Boolean result = (Boolean) method.invoke(preferenceManager, preferenceScreen);

	        if (result && preferenceScreen != null) {
	            havePreferences = true;
	            if (initDone) {
	                postBindPreferences();
	            }
	        }
    	} catch(Exception e) {
 			throw new RuntimeException(e);
 		}
    }
    
    /**
     * Passes the host's activity result to the manager's own dispatch method.
     */
    private void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
    	try {
 			
 			Class preferenceManagerClass = Class.forName("android.preference.PreferenceManager");
 			Method method = preferenceManagerClass.getDeclaredMethod("dispatchActivityResult",  new Class[]{int.class, int.class, Intent.class});
 			method.setAccessible(true);
 			method.invoke(preferenceManager, requestCode, resultCode, data);
 		} catch(Exception e) {
 			throw new RuntimeException(e);
 		}    	
    }
    
    private void dispatchActivityDestroy() {
    	try {
 			
 			Class preferenceManagerClass = Class.forName("android.preference.PreferenceManager");
 			Method method = preferenceManagerClass.getDeclaredMethod("dispatchActivityDestroy");
 			method.setAccessible(true);
 			method.invoke(preferenceManager);
 		} catch(Exception e) {
 			throw new RuntimeException(e);
 		}
    }
    
    /**
     * onStop and onDestroy forward their events to the matching manager dispatch methods in the
     * same way.
     */
    private void dispatchActivityStop() {
    	try {
 			Class preferenceManagerClass = Class.forName("android.preference.PreferenceManager");
 			Method method = preferenceManagerClass.getDeclaredMethod("dispatchActivityStop");
 			method.setAccessible(true);
 			method.invoke(preferenceManager);
 		} catch(Exception e) {
 			throw new RuntimeException(e);
 		}
    }
    
    /**
     * Public so that subclasses can inflate hierarchies themselves; addPreferencesFromResource
     * uses it with the fragment's activity as context.
     */
    public PreferenceScreen inflateFromResource(Context context, int resId,
    		PreferenceScreen rootPreferences) {
    	try {
			Class preferenceManagerClass = Class.forName("android.preference.PreferenceManager");
			Method method = preferenceManagerClass.getDeclaredMethod("inflateFromResource", new Class[]{Context.class, int.class, PreferenceScreen.class});
			method.setAccessible(true);
			return (PreferenceScreen) method.invoke(preferenceManager, context, resId, rootPreferences);
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
    }
    
}
