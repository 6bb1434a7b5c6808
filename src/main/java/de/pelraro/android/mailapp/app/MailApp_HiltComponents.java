/*
 * Defines the Dagger component tree the app uses under Hilt. SingletonC is the root. Each builder
 * module at the bottom binds a Hilt builder interface to a component's own Builder, and its
 * subcomponents entry attaches that component as a child of whichever component installs the
 * module. The tree runs SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to
 * ActivityC and ViewModelC, ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC.
 * The interfaces each component implements expose the entry points and injectors used at that
 * level.
 */
package de.pelraro.android.mailapp.app;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import de.pelraro.android.mailapp.MainActivity_GeneratedInjector;
import de.pelraro.android.mailapp.MainViewModel_HiltModules;
import de.pelraro.android.mailapp.calendar.CalendarViewModel_HiltModules;
import de.pelraro.android.mailapp.compose.sendMail.NewMailFragment_GeneratedInjector;
import de.pelraro.android.mailapp.compose.sendMail.NewMailViewModel_HiltModules;
import de.pelraro.android.mailapp.di.AppModule;
import de.pelraro.android.mailapp.di.WidgetEntryPoint;
import de.pelraro.android.mailapp.mails.list.MailListViewModel_HiltModules;
import de.pelraro.android.mailapp.mails.list.MailViewModel_HiltModules;
import de.pelraro.android.mailapp.mails.list.ViewModelModule;
import de.pelraro.android.mailapp.mails.maildetails.MailDetailViewModel_HiltModules;
import de.pelraro.android.mailapp.settings.PurchaseViewModel_HiltModules;

import javax.inject.Singleton;

public final class MailApp_HiltComponents {
  /**
   * Only a holder for the nested types; it is never instantiated.
   */
  private MailApp_HiltComponents() {
  }

  /**
   * Leaf component for views created inside a fragment, reached through FragmentC; it installs no
   * modules of its own.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC. It holds each view model's BindsModule, which supplies the view
   * model instances, together with the view model factory's module and ViewModelModule. A view
   * model's BindsModule here pairs with its KeyModule listed in ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          CalendarViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MailDetailViewModel_HiltModules.BindsModule.class,
          MailListViewModel_HiltModules.BindsModule.class,
          MailViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          NewMailViewModel_HiltModules.BindsModule.class,
          PurchaseViewModel_HiltModules.BindsModule.class,
          ViewModelModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Fragment-level component under ActivityC. Installing ViewWithFragmentCBuilderModule makes
   * ViewWithFragmentC its child, and NewMailFragment_GeneratedInjector gives it the injection
   * method for that fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, NewMailFragment_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf component for views attached directly to an activity, reached through ActivityC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Activity-level component under ActivityRetainedC. Its two builder modules make FragmentC and
   * ViewC its children, and MainActivity_GeneratedInjector lets it inject that activity. The view
   * model factory entry points let activities obtain Hilt's default factory.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, MainActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Scoped ActivityRetainedScoped, so it outlives a single activity instance, and it is the parent
   * of both ActivityC and ViewModelC. It also holds each view model's KeyModule and the
   * saved-state handle module. A view model listed here must also have its BindsModule in
   * ViewModelC.
   */
  @Subcomponent(
      modules = {
          CalendarViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          MailDetailViewModel_HiltModules.KeyModule.class,
          MailListViewModel_HiltModules.KeyModule.class,
          MailViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          NewMailViewModel_HiltModules.KeyModule.class,
          PurchaseViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Component for services, built by ServiceComponentManager through the builder bound in
   * ServiceCBuilderModule; it has no children.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root component, scoped Singleton, so any binding scoped Singleton is shared app-wide. It is
   * the only Component here; all the others are Subcomponents below it. It also implements
   * MailApp_GeneratedInjector, to inject the application class, and exposes WidgetEntryPoint.
   */
  @Singleton
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      MailApp_GeneratedInjector,
      WidgetEntryPoint {
  }

  /**
   * Each builder module follows one pattern. The subcomponents attribute adds the child to the
   * installing parent, and the Binds method exposes the child's Builder under the general Hilt
   * builder type that Hilt's component managers ask for. This one is installed by FragmentC.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
