/*
 * Declares the dependency-injection component tree for the app and the modules that link each
 * level to the next. SingletonC is the root and builds ActivityRetainedC and ServiceC.
 * ActivityRetainedC builds ActivityC and ViewModelC, ActivityC builds FragmentC and ViewC, and
 * FragmentC builds ViewWithFragmentC. A parent learns to build a child from a small @Binds module
 * installed on it. Components implement entry-point interfaces through which runtime managers
 * fetch builders, factories and injectors, and each scope annotation ties scoped objects to one
 * instance of its component.
 */
package cn.cylemex.dcy.base;

import cn.cylemex.news.ui.activity.AddConsultActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.ArticleReportActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.ChannelListActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.ChildChannelContainerActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.ConsultationDetailActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.LiveChannelDetailActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.MineListActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.MyConsultActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.MyReportActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.NewsDetailActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.NewsLiveDetailActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.PoliticsActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.PublishActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.ReportListActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.SearchActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.ShortVideoListActivity_GeneratedInjector;
import cn.cylemex.news.ui.activity.TopicActivity_GeneratedInjector;
import cn.cylemex.user.ui.activity.AboutAppActivity_GeneratedInjector;
import cn.cylemex.user.ui.activity.AboutUsActivity_GeneratedInjector;
import cn.cylemex.user.ui.activity.AccountSettingActivity_GeneratedInjector;
import cn.cylemex.user.ui.activity.EditNicknameActivity_GeneratedInjector;
import cn.cylemex.user.ui.activity.EditProfileActivity_GeneratedInjector;
import cn.cylemex.user.ui.activity.HelpFeedbackActivity_GeneratedInjector;
import cn.cylemex.user.ui.activity.LoginHomeActivity_GeneratedInjector;
import cn.cylemex.user.ui.activity.PrivacySettingActivity_GeneratedInjector;
import cn.cylemex.user.ui.activity.SecurityReportActivity_GeneratedInjector;
import cn.cylemex.user.ui.activity.ThemeManagerActivity_GeneratedInjector;
import cn.cylemex.user.ui.activity.VerificationOperationActivity_GeneratedInjector;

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
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

/**
 * Acts only as a holder: every member is a nested module or component type, and the class keeps no
 * state.
 */
public final class App_HiltComponents {
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Same pattern for FragmentC; installed on ActivityC, so fragment components are built only from
   * an activity component.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed on ActivityC, giving it a way to build ViewC.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so each ViewModel component is a child of the retained
   * component rather than of an activity.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed on ActivityRetainedC, so ActivityC can use the retained component's bindings.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed on the root SingletonC, the only component shown that builds ActivityRetainedC.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC, so service components sit directly under the root and skip the
   * activity levels.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained from SingletonC through its entry point and the binding in
    // ActivityRetainedCBuilderModule.
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Leaf component for one ViewModel; its entry point exposes the ViewModel factories that
   * HiltViewModelFactory reads, and it builds no children.
   */
  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One activity component type serves every listed activity because it implements each activity's
   * injector interface. An activity is injected by casting this component to its own injector
   * type, as Hilt_MainActivity does, so an activity missing from this list fails that cast at
   * injection time. The other entry points supply activity ViewModel factories and the FragmentC
   * and ViewC builders.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      AddConsultActivity_GeneratedInjector,
      ArticleReportActivity_GeneratedInjector,
      ChannelListActivity_GeneratedInjector,
      ChildChannelContainerActivity_GeneratedInjector,
      ConsultationDetailActivity_GeneratedInjector,
      LiveChannelDetailActivity_GeneratedInjector,
      MineListActivity_GeneratedInjector,
      MyConsultActivity_GeneratedInjector,
      MyReportActivity_GeneratedInjector,
      NewsDetailActivity_GeneratedInjector,
      NewsLiveDetailActivity_GeneratedInjector,
      PoliticsActivity_GeneratedInjector,
      PublishActivity_GeneratedInjector,
      ReportListActivity_GeneratedInjector,
      SearchActivity_GeneratedInjector,
      ShortVideoListActivity_GeneratedInjector,
      TopicActivity_GeneratedInjector,
      AboutAppActivity_GeneratedInjector,
      AboutUsActivity_GeneratedInjector,
      AccountSettingActivity_GeneratedInjector,
      EditNicknameActivity_GeneratedInjector,
      EditProfileActivity_GeneratedInjector,
      HelpFeedbackActivity_GeneratedInjector,
      LoginHomeActivity_GeneratedInjector,
      PrivacySettingActivity_GeneratedInjector,
      SecurityReportActivity_GeneratedInjector,
      ThemeManagerActivity_GeneratedInjector,
      VerificationOperationActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC, so fragment bindings can use activity-scoped ones. It exposes fragment
   * ViewModel factories and the ViewWithFragmentC builder.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Leaf for views whose parent is ActivityC, with no fragment bindings in reach.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }
}
