// Stand-in for the unserved AndroidX data-binding runtime, written from the app's calls.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Base of the generated binding classes. It finds the layout's views (mapBindings), watches the
 * observables a binding reads (updateRegistration) and runs the binding's executeBindings on the
 * main looper after something changed (requestRebind).
 *
 * Tags that inflation leaves on views: the root of a layout carries "layout/NAME_0" (or
 * "layout-QUALIFIER/NAME_0"), and views bound by expression carry "binding_N", N being their slot.
 */
public abstract class ViewDataBinding extends BaseObservable {
    /** Root view to the binding built on it, so binding the same view again returns that binding. */
    private static final Map<View, WeakReference<ViewDataBinding>> sRootBindings = new WeakHashMap<>();

    private final View mRoot;
    private final FieldListener[] mFieldListeners;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mRebindPosted = false;
            }
            executeBindingsInternal();
        }
    };
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mRebindPosted;
    private boolean mExecuting;

    /**
     * The component is accepted for the generated signature; the included bindings get it through
     * mapBindings, and nothing here reads it back.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mFieldListeners = new FieldListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    /** Marks every expression dirty and schedules a rebind. */
    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Sets the variable with this BR id; false if the layout has no such variable. */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** Called when the observable registered in slot localFieldId changed; true means rebind. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /** Runs the pending bindings now, from the outermost binding this one is included in. */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /**
     * Schedules executeBindings on the main looper. An included binding asks the binding that
     * contains it, whose executeBindings runs this one's through executeBindingsOn.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mRebindPosted) {
                return;
            }
            mRebindPosted = true;
        }
        mMainHandler.post(mRebindRunnable);
    }

    private void executeBindingsInternal() {
        if (mExecuting) {
            // A change made while binding is picked up by another pass.
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecuting = true;
        try {
            executeBindings();
        } finally {
            mExecuting = false;
        }
    }

    /** Runs the pending bindings of an included binding, from its container's executeBindings. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes this binding the container of an included one, so its rebinds go through this one. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    /** Records this binding as the one built on root. */
    protected void setRootTag(View root) {
        synchronized (sRootBindings) {
            sRootBindings.put(root, new WeakReference<>(this));
        }
    }

    static ViewDataBinding getBinding(View root) {
        synchronized (sRootBindings) {
            WeakReference<ViewDataBinding> ref = sRootBindings.get(root);
            return ref == null ? null : ref.get();
        }
    }

    /**
     * Watches observable in slot localFieldId, dropping what the slot watched before; null just
     * empties the slot. A change of the observable calls onFieldChange and, if that returns true,
     * requestRebind. Returns whether the slot changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener current = mFieldListeners[localFieldId];
        if (current != null) {
            if (current.mTarget == observable) {
                return false;
            }
            current.unregister();
            mFieldListeners[localFieldId] = null;
        }
        if (observable == null) {
            return current != null;
        }
        FieldListener listener = new FieldListener(this, localFieldId, observable);
        mFieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    private void handleFieldChange(int localFieldId, Object sender, int fieldId) {
        if (onFieldChange(localFieldId, sender, fieldId)) {
            requestRebind();
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /** The value of a boxed Boolean, false for null. */
    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    /**
     * Finds the views of a layout. The result has numBindings slots: slot 0 is root, a view
     * tagged "binding_N" goes to slot N, a view whose id is in viewsWithIds goes to the slot given
     * there, and an included layout named in includes for the slot of its parent is bound on its
     * own and its binding goes to the slot given there. Views inside an included layout belong to
     * its binding and are not visited.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        int index = -1;
        Object tag = view.getTag();
        if (isRoot) {
            index = 0;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            index = Integer.parseInt(((String) tag).substring("binding_".length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] layouts = null;
        int[] slots = null;
        int[] layoutIds = null;
        boolean[] used = null;
        if (includes != null && index >= 0 && includes.mLayouts[index] != null) {
            layouts = includes.mLayouts[index];
            slots = includes.mIndexes[index];
            layoutIds = includes.mLayoutIds[index];
            used = new boolean[layouts.length];
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (layouts != null) {
                int k = findInclude(layouts, used, includedLayoutName(child));
                if (k >= 0) {
                    used[k] = true;
                    bindings[slots[k]] = DataBindingUtil.bind(bindingComponent, child, layoutIds[k]);
                    continue;
                }
            }
            mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
        }
    }

    /** "pin_layout" for a view tagged "layout/pin_layout_0" or "layout-land/pin_layout_0". */
    private static String includedLayoutName(View view) {
        Object tag = view.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith("layout")) {
            return null;
        }
        String text = (String) tag;
        int slash = text.indexOf('/');
        int underscore = text.lastIndexOf('_');
        if (slash < 0 || underscore <= slash) {
            return null;
        }
        return text.substring(slash + 1, underscore);
    }

    private static int findInclude(String[] layouts, boolean[] used, String name) {
        if (name == null) {
            return -1;
        }
        for (int k = 0; k < layouts.length; k++) {
            if (!used[k] && layouts[k].equals(name)) {
                return k;
            }
        }
        return -1;
    }

    /**
     * The layouts included in a layout, per slot of the view that holds the include: their names,
     * the slots their bindings go to and their layout ids.
     */
    public static class IncludedLayouts {
        final String[][] mLayouts;
        final int[][] mIndexes;
        final int[][] mLayoutIds;

        public IncludedLayouts(int bindingCount) {
            mLayouts = new String[bindingCount][];
            mIndexes = new int[bindingCount][];
            mLayoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            mLayouts[index] = layouts;
            mIndexes[index] = indexes;
            mLayoutIds[index] = layoutIds;
        }
    }

    /**
     * The callback put on a watched observable. It holds the binding weakly, so a view model that
     * outlives the views does not keep them; once the binding is gone it takes itself off.
     */
    private static class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        final Observable mTarget;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        void unregister() {
            mTarget.removeOnPropertyChangedCallback(this);
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                unregister();
                return;
            }
            binding.handleFieldChange(mLocalFieldId, sender, propertyId);
        }
    }
}
