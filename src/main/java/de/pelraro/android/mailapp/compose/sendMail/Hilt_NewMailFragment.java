/*
 * Injects NewMailFragment through its Hilt fragment component and makes that component reachable
 * from every context the fragment hands out. Both onAttach overloads create the wrapped context
 * first and then inject. getContext and onGetLayoutInflater return contexts wrapped around this
 * fragment, so views built from them can find its component. componentManager lazily builds the
 * single FragmentComponentManager that generatedComponent and inject go through.
 * getDefaultViewModelProviderFactory gives view model creation to Hilt and passes the inherited
 * factory along.
 */
package de.pelraro.android.mailapp.compose.sendMail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.pelraro.android.mailapp.app.MailDeDialogFragment;

/**
 * Base of NewMailFragment. It injects the fragment when it is attached, wraps its context so views
 * can reach the fragment's component, and hands out the Hilt view model factory, so
 * NewMailViewModel is built by the component.
 */
public abstract class Hilt_NewMailFragment<T extends ViewDataBinding> extends MailDeDialogFragment<T> implements GeneratedComponentManagerHolder {
  /**
   * Created once, by the first attach or getContext call that finds a base context, and reused
   * after that.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile, so the unlocked null check in componentManager sees a manager that another thread
   * has fully built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject run once, even when attach is reported through both onAttach overloads or happens
   * again.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Uses super.getContext because this class's getContext returns the wrapper; the wrapper
      // ties the host's base context to this fragment.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  @Override
  public Context getContext() {
    // While detached the fragment has no context, so null is returned instead of a wrapper around
    // nothing.
    if (super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater's context is wrapped as well, so views inflated for this fragment get a context
    // that leads to the fragment's component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while componentManager is still null, which
    // in practice means only the first calls.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a re-entrant call made during injection does
      // nothing.
      injected = true;
      ((NewMailFragment_GeneratedInjector) generatedComponent()).injectNewMailFragment(UnsafeCasts.<NewMailFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
