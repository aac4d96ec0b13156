/*
 * Wires the app's object graph for Dagger Hilt. One SingletonCImpl owns every app-wide binding,
 * and nested component and builder classes pass that same root down to retained-activity,
 * activity, fragment, view, service and ViewModel components. Each singleton binding sits behind a
 * DoubleCheck-wrapped SwitchingProvider keyed by an int id, so it is built on first get() and
 * reused after that. The network stack resolves in this order: AppConfigurationLoader, AppConfig
 * and the other client inputs, then OkHttpClient, then a Retrofit, then each API interface.
 * ViewModelCImpl's providers are not cached, so each request builds a new ViewModel with new
 * repositories over the shared singletons, and every component builder throws on build() unless
 * its required value was set first.
 */
package cn.cylemex.dcy.base;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import cn.cylemex.core.config.AppConfig;
import cn.cylemex.core.config.AppConfigurationLoader;
import cn.cylemex.core.data.local.AppInfoDataSource;
import cn.cylemex.core.data.local.ContentAdvertDataSource;
import cn.cylemex.core.data.local.UserLocalDataSource;
import cn.cylemex.core.data.repository.FileUploadRepository;
import cn.cylemex.core.data.repository.TokenRepository;
import cn.cylemex.core.di.AppBaseModule;
import cn.cylemex.core.di.NetworkModule;
import cn.cylemex.core.network.AuthInterceptor;
import cn.cylemex.core.network.FileUploadApi;
import cn.cylemex.dcy.base.data.api.AppService;
import cn.cylemex.dcy.base.data.repository.AppStartRepository;
import cn.cylemex.dcy.base.di.AppModule;
import cn.cylemex.dcy.base.ui.splash.MainViewModel;
import cn.cylemex.dcy.base.ui.splash.MainViewModel_HiltModules;
import cn.cylemex.news.data.api.ConsultationApi;
import cn.cylemex.news.data.api.LiveApi;
import cn.cylemex.news.data.api.MessageApi;
import cn.cylemex.news.data.api.NewsApi;
import cn.cylemex.news.data.api.ReportApi;
import cn.cylemex.news.data.api.SearchApi;
import cn.cylemex.news.data.local.NewsCacheDao;
import cn.cylemex.news.data.local.NewsCacheDatabase;
import cn.cylemex.news.data.local.NewsConfigLocalDataSource;
import cn.cylemex.news.data.local.SearchLocalDataSource;
import cn.cylemex.news.data.repository.ArticleReportRepository;
import cn.cylemex.news.data.repository.CaiShiRepository;
import cn.cylemex.news.data.repository.ConsultationRepository;
import cn.cylemex.news.data.repository.LiveRepository;
import cn.cylemex.news.data.repository.MessageRepository;
import cn.cylemex.news.data.repository.MineListRepository;
import cn.cylemex.news.data.repository.NewsCommentRepository;
import cn.cylemex.news.data.repository.NewsDetailRepository;
import cn.cylemex.news.data.repository.NewsHomeRepository;
import cn.cylemex.news.data.repository.NewsListRepository;
import cn.cylemex.news.data.repository.NewsOperationRepository;
import cn.cylemex.news.data.repository.ReportRepository;
import cn.cylemex.news.data.repository.SearchRepository;
import cn.cylemex.news.data.repository.ShortVideoListRepository;
import cn.cylemex.news.data.repository.TravelRepository;
import cn.cylemex.news.di.NewsModule;
import cn.cylemex.news.ui.activity.NewsDetailActivity;
import cn.cylemex.news.ui.activity.AddConsultActivity;
import cn.cylemex.news.ui.activity.ArticleReportActivity;
import cn.cylemex.news.ui.activity.ChannelListActivity;
import cn.cylemex.news.ui.activity.ChildChannelContainerActivity;
import cn.cylemex.news.ui.activity.ConsultationDetailActivity;
import cn.cylemex.news.ui.activity.LiveChannelDetailActivity;
import cn.cylemex.news.ui.activity.MineListActivity;
import cn.cylemex.news.ui.activity.MyConsultActivity;
import cn.cylemex.news.ui.activity.MyReportActivity;
import cn.cylemex.news.ui.activity.NewsLiveDetailActivity;
import cn.cylemex.news.ui.activity.PoliticsActivity;
import cn.cylemex.news.ui.activity.PublishActivity;
import cn.cylemex.news.ui.activity.ReportListActivity;
import cn.cylemex.news.ui.activity.SearchActivity;
import cn.cylemex.news.ui.activity.ShortVideoListActivity;
import cn.cylemex.news.ui.activity.TopicActivity;
import cn.cylemex.user.ui.activity.AboutAppActivity;
import cn.cylemex.user.ui.activity.AccountSettingActivity;
import cn.cylemex.user.ui.activity.EditNicknameActivity;
import cn.cylemex.user.ui.activity.EditProfileActivity;
import cn.cylemex.user.ui.activity.HelpFeedbackActivity;
import cn.cylemex.user.ui.activity.LoginHomeActivity;
import cn.cylemex.user.ui.activity.SecurityReportActivity;
import cn.cylemex.user.ui.activity.ThemeManagerActivity;
import cn.cylemex.user.ui.activity.VerificationOperationActivity;
import cn.cylemex.news.ui.viewmodel.AddConsultViewModel;
import cn.cylemex.news.ui.viewmodel.AddConsultViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.ArticleReportViewModel;
import cn.cylemex.news.ui.viewmodel.ArticleReportViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.CaiShiViewModel;
import cn.cylemex.news.ui.viewmodel.CaiShiViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.ChildChannelViewModel;
import cn.cylemex.news.ui.viewmodel.ChildChannelViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.ConsultDetailViewModel;
import cn.cylemex.news.ui.viewmodel.ConsultDetailViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.ConsultationListViewModel;
import cn.cylemex.news.ui.viewmodel.ConsultationListViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.ConsultationViewModel;
import cn.cylemex.news.ui.viewmodel.ConsultationViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.LiveViewModel;
import cn.cylemex.news.ui.viewmodel.LiveViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.MessageViewModel;
import cn.cylemex.news.ui.viewmodel.MessageViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.MineConsultListViewModel;
import cn.cylemex.news.ui.viewmodel.MineConsultListViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.MineListViewModel;
import cn.cylemex.news.ui.viewmodel.MineListViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.NewHomeViewModel;
import cn.cylemex.news.ui.viewmodel.NewHomeViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.NewListViewModel;
import cn.cylemex.news.ui.viewmodel.NewListViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.NewsCommentViewModel;
import cn.cylemex.news.ui.viewmodel.NewsCommentViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.NewsDetailViewModel;
import cn.cylemex.news.ui.viewmodel.NewsDetailViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.PublishViewModel;
import cn.cylemex.news.ui.viewmodel.PublishViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.ReportViewModel;
import cn.cylemex.news.ui.viewmodel.ReportViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.SearchViewModel;
import cn.cylemex.news.ui.viewmodel.SearchViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.ShortVideoCommentViewModel;
import cn.cylemex.news.ui.viewmodel.ShortVideoCommentViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.ShortVideoViewModel;
import cn.cylemex.news.ui.viewmodel.ShortVideoViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.TravelViewModel;
import cn.cylemex.news.ui.viewmodel.TravelViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel;
import cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.WanShanHomeViewModel;
import cn.cylemex.news.ui.viewmodel.WanShanHomeViewModel_HiltModules;
import cn.cylemex.news.ui.viewmodel.WanShanTabStateViewModel;
import cn.cylemex.news.ui.viewmodel.WanShanTabStateViewModel_HiltModules;
import cn.cylemex.user.data.api.LoginService;
import cn.cylemex.user.data.api.MineApi;
import cn.cylemex.user.data.api.OperationService;
import cn.cylemex.user.data.api.ResourceUploadApi;
import cn.cylemex.user.data.api.WeChatService;
import cn.cylemex.user.data.repository.LoginRepository;
import cn.cylemex.user.data.repository.MineRepository;
import cn.cylemex.user.data.repository.ResourceUploadRepository;
import cn.cylemex.user.di.LoginModule;
import cn.cylemex.user.di.UserModule;
import cn.cylemex.user.ui.activity.AboutUsActivity;
import cn.cylemex.user.ui.activity.PrivacySettingActivity;
import cn.cylemex.user.ui.viewmodel.AboutUsViewModel;
import cn.cylemex.user.ui.viewmodel.AboutUsViewModel_HiltModules;
import cn.cylemex.user.ui.viewmodel.AccountSettingViewModel;
import cn.cylemex.user.ui.viewmodel.AccountSettingViewModel_HiltModules;
import cn.cylemex.user.ui.viewmodel.EditNicknameViewModel;
import cn.cylemex.user.ui.viewmodel.EditNicknameViewModel_HiltModules;
import cn.cylemex.user.ui.viewmodel.EditProfileViewModel;
import cn.cylemex.user.ui.viewmodel.EditProfileViewModel_HiltModules;
import cn.cylemex.user.ui.viewmodel.LoginViewModel;
import cn.cylemex.user.ui.viewmodel.LoginViewModel_HiltModules;
import cn.cylemex.user.ui.viewmodel.MineHomeViewModel;
import cn.cylemex.user.ui.viewmodel.MineHomeViewModel_HiltModules;
import cn.cylemex.user.ui.viewmodel.SecurityReportViewModel;
import cn.cylemex.user.ui.viewmodel.SecurityReportViewModel_HiltModules;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Acts only as a namespace. Every component and builder is a static nested class, and each child
 * reaches its ancestors through constructor arguments, not through this outer class.
 */
@DaggerGenerated
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Declares no members, so nothing can be configured or built through it; SingletonCImpl is
   * created from its own public constructor with an ApplicationContextModule.
   */
  public static final class Builder {
  }

  /**
   * Root of the graph: its fields are the only place app-wide instances are cached, and it creates
   * the retained-activity and service builders. Every other component holds a reference back to
   * one SingletonCImpl, so a second SingletonCImpl would build and cache its own separate set of
   * instances.
   */
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Self-reference so retainedComponentBuilder can hand the root to its child in the same way
     * that child components hand down their own parents.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * Source of the application Context. Each case that needs a Context reads it through
     * ApplicationContextModule_ProvideContextFactory when get() runs, not when this object is
     * constructed.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Read by inject(App), by AppConfig (case 8), by AboutUsActivity and by MainViewModel's
     * AppStartRepository, so all of them receive one loader object.
     */
    public final Provider<AppConfigurationLoader> configLoaderProvider;

    /**
     * One cached instance reaches NewsDetailActivity, NewHomeViewModel and AppStartRepository.
     */
    public final Provider<NewsConfigLocalDataSource> newsConfigDataSourceProvider;

    /**
     * The most widely read binding: the same instance goes into the OkHttpClient, most
     * repositories, several ViewModels and two activities.
     */
    public final Provider<AppInfoDataSource> appInfoDataSourceProvider;

    /**
     * Shared by every LoginRepository, by several user ViewModels, by MainViewModel and by
     * PrivacySettingActivity.
     */
    public final Provider<UserLocalDataSource> userLocalDataSourceProvider;

    /**
     * Handed both to the OkHttpClient in case 5 and to every LoginRepository,
     * AccountSettingViewModel and MainViewModel, so request setup and login code work with one
     * token store object.
     */
    public final Provider<TokenRepository> tokenRepositoryProvider;

    /**
     * Built with no inputs in case 7; the OkHttpClient is its only consumer in this graph.
     */
    public final Provider<AuthInterceptor> providerAuthInterceptorProvider;

    /**
     * Derived from the cached loader in case 8; read by the OkHttpClient and by MainViewModel.
     */
    public final Provider<AppConfig> appConfigProvider;

    /**
     * The one client under every Retrofit that getRetrofit builds, so connection settings and
     * interceptors apply to all API interfaces alike.
     */
    public final Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Case 4 runs once for this field, and the returned MineApi is then shared by every
     * MineRepository that createMineRepository makes.
     */
    public final Provider<MineApi> provideMineApiProvider;

    /**
     * Along with WeChatService and OperationService, only LoginRepository reads this, and it gets
     * all three fresh from their cached providers each time one is built.
     */
    public final Provider<LoginService> provideLoginServiceProvider;

    public final Provider<WeChatService> provideWeChatServiceProvider;

    public final Provider<OperationService> provideOperationServiceProvider;

    public final Provider<ConsultationApi> provideConsultationApiProvider;

    public final Provider<NewsApi> provideNewsApiProvider;

    /**
     * Read only by case 14, so creating the DAO is what first creates this database object; after
     * that both stay cached.
     */
    public final Provider<NewsCacheDatabase> provideNewsCacheDatabaseProvider;

    /**
     * Shared by every NewsHomeRepository and NewsListRepository, so the home and list screens read
     * and write one cache.
     */
    public final Provider<NewsCacheDao> provideNewsCacheDaoProvider;

    public final Provider<ResourceUploadApi> provideResourceUploadApiProvider;

    public final Provider<LiveApi> liveApiProvider;

    public final Provider<AppService> appServiceProvider;

    /**
     * Read only by AppStartRepository in MainViewModel (case 13).
     */
    public final Provider<ContentAdvertDataSource> contentAdvertDataSourceProvider;

    public final Provider<MessageApi> provideMessageApiProvider;

    public final Provider<ReportApi> provideReportApiProvider;

    public final Provider<SearchApi> provideSearchApiProvider;

    /**
     * Read only by SearchRepository in SearchViewModel (case 24).
     */
    public final Provider<SearchLocalDataSource> searchLocalDataSourceProvider;

    /**
     * Only wires providers: no get() runs here, so no Context lookup, database or network object
     * is created until first use. Ids are not assigned in field order, for example OkHttpClient is
     * 5 but is set after 6, 7 and 8. This is harmless because a SwitchingProvider reads sibling
     * fields only inside get(), when all fields are set. What must hold is that each id matches
     * the case that builds the field's type.
     */
    public SingletonCImpl(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = applicationContextModule;
      // DoubleCheck makes the first get() run the switch case and store the result; later calls
      // return that object. If the case throws, nothing is stored, so the next get() tries again.
      this.configLoaderProvider = DoubleCheck.provider(new SwitchingProvider<AppConfigurationLoader>(this, 0));
      this.newsConfigDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<NewsConfigLocalDataSource>(this, 1));
      this.appInfoDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AppInfoDataSource>(this, 2));
      this.userLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<UserLocalDataSource>(this, 3));
      this.tokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TokenRepository>(this, 6));
      this.providerAuthInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(this, 7));
      this.appConfigProvider = DoubleCheck.provider(new SwitchingProvider<AppConfig>(this, 8));
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 5));
      this.provideMineApiProvider = DoubleCheck.provider(new SwitchingProvider<MineApi>(this, 4));
      this.provideLoginServiceProvider = DoubleCheck.provider(new SwitchingProvider<LoginService>(this, 9));
      this.provideWeChatServiceProvider = DoubleCheck.provider(new SwitchingProvider<WeChatService>(this, 10));
      this.provideOperationServiceProvider = DoubleCheck.provider(new SwitchingProvider<OperationService>(this, 11));
      this.provideConsultationApiProvider = DoubleCheck.provider(new SwitchingProvider<ConsultationApi>(this, 12));
      this.provideNewsApiProvider = DoubleCheck.provider(new SwitchingProvider<NewsApi>(this, 13));
      // The database (id 15) is assigned before its DAO (id 14), the reverse of id order; both are
      // read only at get() time, so the order has no effect.
      this.provideNewsCacheDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<NewsCacheDatabase>(this, 15));
      this.provideNewsCacheDaoProvider = DoubleCheck.provider(new SwitchingProvider<NewsCacheDao>(this, 14));
      this.provideResourceUploadApiProvider = DoubleCheck.provider(new SwitchingProvider<ResourceUploadApi>(this, 16));
      this.liveApiProvider = DoubleCheck.provider(new SwitchingProvider<LiveApi>(this, 17));
      this.appServiceProvider = DoubleCheck.provider(new SwitchingProvider<AppService>(this, 18));
      this.contentAdvertDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ContentAdvertDataSource>(this, 19));
      this.provideMessageApiProvider = DoubleCheck.provider(new SwitchingProvider<MessageApi>(this, 20));
      this.provideReportApiProvider = DoubleCheck.provider(new SwitchingProvider<ReportApi>(this, 21));
      this.provideSearchApiProvider = DoubleCheck.provider(new SwitchingProvider<SearchApi>(this, 22));
      this.searchLocalDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SearchLocalDataSource>(this, 23));
    }

    /**
     * Called with the App instance to fill its fields; the only member set is configLoader.
     */
    @Override
    public void inject(App app) {
      // Takes the cached loader. If nothing has asked for it yet, this call builds it through case
      // 0, and AppConfig later reuses the same object.
      app.configLoader = configLoaderProvider.get();
    }

    /**
     * Builds a new Retrofit on every call; only the OkHttpClient under it is shared. The singleton
     * API providers call this once each, because DoubleCheck caches what they return. ViewModel
     * cases 2, 3 and 22 call it every time a ViewModel is created, so each AddConsultViewModel,
     * ArticleReportViewModel and PublishViewModel gets its own Retrofit and FileUploadApi over the
     * common client.
     */
    public Retrofit getRetrofit() {
      OkHttpClient client = okHttpClientProvider.get();
      // provideRetrofit receives the cached client, so every Retrofit built here shares its
      // interceptors and connection pool with all the others.
      Retrofit retrofit = NetworkModule.INSTANCE.provideRetrofit(client);
      // checkNotNullFromProvides throws NullPointerException when a provides method returns null,
      // so a null Retrofit fails here instead of inside an API factory. The same check follows
      // every module call below.
      Preconditions.checkNotNullFromProvides(retrofit);
      return retrofit;
    }

    /**
     * Answers a Hilt option query with an empty immutable set, so no value is bound for that
     * option here.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    /**
     * Each call returns a new builder tied to this root; a SavedStateHandleHolder must be set on
     * it before build(), or build() throws.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * ServiceCBuilder keeps no reference to this root, and the ServiceCImpl it builds declares no
     * members, so no binding here reaches a service.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder();
    }

    /**
     * One class that builds any of the 24 singleton types, chosen by id. It keeps the root so that
     * each case can read sibling providers, and those reads go through the DoubleCheck wrappers,
     * which is how a shared dependency stays a single instance.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonImpl;

      /**
       * Chooses the case in get(). The constructor above uses only 0 to 23; any other value
       * reaches the default branch and throws AssertionError.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.id = id;
      }

      /**
       * The unchecked cast is sound only because each id is paired with a field of the matching
       * type. Pairing an id with the wrong field would still compile, and then fail with
       * ClassCastException where the value is used.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // First MineApi request: case 4 calls getRetrofit, which asks okHttpClientProvider. Case 5
        // then asks for TokenRepository (6), AuthInterceptor (7), AppInfoDataSource (2) and
        // AppConfig (8), and case 8 asks for the loader (0). Each result is stored by its
        // DoubleCheck, so a later LoginService request (9) builds only a new Retrofit over the
        // cached client.
        switch (id) {
          case 0: { // cn.cylemex.core.config.AppConfigurationLoader
            // Passes the raw module Context straight to the module. Cases 2, 6 and 19 do the same,
            // while cases 1, 3, 15 and 23 first run it through AppBaseModule.provideContext.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
            AppConfigurationLoader loader = AppBaseModule.INSTANCE.provideAppConfigurationLoader(context);
            Preconditions.checkNotNullFromProvides(loader);
            return (T) loader;
          }

          case 1: { // cn.cylemex.news.data.local.NewsConfigLocalDataSource
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
            // provideContext is called again on every such case, and its result is null-checked
            // before NewsModule receives it.
            Context appContext = AppBaseModule.INSTANCE.provideContext(context);
            Preconditions.checkNotNullFromProvides(appContext);
            NewsConfigLocalDataSource source = NewsModule.INSTANCE.provideNewsStyleConfigDataSource(appContext);
            Preconditions.checkNotNullFromProvides(source);
            return (T) source;
          }

          case 2: { // cn.cylemex.core.data.local.AppInfoDataSource
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
            AppInfoDataSource source = AppBaseModule.INSTANCE.provideAppInfoManager(context);
            Preconditions.checkNotNullFromProvides(source);
            return (T) source;
          }

          case 3: { // cn.cylemex.core.data.local.UserLocalDataSource
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
            // Keeps the module in a local so both calls go to the same object; this is
            // AppBaseModule.INSTANCE either way.
            AppBaseModule module = AppBaseModule.INSTANCE;
            Context appContext = module.provideContext(context);
            Preconditions.checkNotNullFromProvides(appContext);
            UserLocalDataSource source = module.provideUserLocalDataSource(appContext);
            Preconditions.checkNotNullFromProvides(source);
            return (T) source;
          }

          case 4: { // cn.cylemex.user.data.api.MineApi
            // The first get() on any API field can build the whole HTTP stack from nothing,
            // because getRetrofit pulls the client and the client pulls its four inputs.
            Retrofit retrofit = singletonImpl.getRetrofit();
            MineApi api = UserModule.INSTANCE.provideMineApi(retrofit);
            Preconditions.checkNotNullFromProvides(api);
            return (T) api;
          }

          case 5: { // okhttp3.OkHttpClient
            // The four inputs are fetched in this order. If any of them throws, the exception
            // leaves this case before a client exists, DoubleCheck stores nothing, and the next
            // request starts over from TokenRepository.
            TokenRepository repository = singletonImpl.tokenRepositoryProvider.get();
            AuthInterceptor interceptor = singletonImpl.providerAuthInterceptorProvider.get();
            AppInfoDataSource source = singletonImpl.appInfoDataSourceProvider.get();
            AppConfig config = singletonImpl.appConfigProvider.get();
            // The client is built from the cached TokenRepository, AuthInterceptor,
            // AppInfoDataSource and AppConfig, so it holds the same objects that repositories and
            // ViewModels receive elsewhere.
            OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(repository, interceptor, source, config);
            Preconditions.checkNotNullFromProvides(client);
            return (T) client;
          }

          case 6: { // cn.cylemex.core.data.repository.TokenRepository
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
            TokenRepository repository = AppBaseModule.INSTANCE.provideTokenRepository(context);
            Preconditions.checkNotNullFromProvides(repository);
            return (T) repository;
          }

          case 7: { // cn.cylemex.core.network.AuthInterceptor
            // Needs no inputs; the interceptor is cached once and handed to the client in case 5.
            AuthInterceptor interceptor = AppBaseModule.INSTANCE.providerAuthInterceptor();
            Preconditions.checkNotNullFromProvides(interceptor);
            return (T) interceptor;
          }

          case 8: { // cn.cylemex.core.config.AppConfig
            // Goes through the cached loader provider, so AppConfig is derived from the same
            // loader that App and AboutUsActivity receive.
            AppConfigurationLoader loader = singletonImpl.configLoaderProvider.get();
            AppConfig config = AppBaseModule.INSTANCE.provideAppConfig(loader);
            Preconditions.checkNotNullFromProvides(config);
            return (T) config;
          }

          case 9: { // cn.cylemex.user.data.api.LoginService
            Retrofit retrofit = singletonImpl.getRetrofit();
            LoginService service = LoginModule.INSTANCE.provideLoginService(retrofit);
            Preconditions.checkNotNullFromProvides(service);
            return (T) service;
          }

          case 10: { // cn.cylemex.user.data.api.WeChatService
            Retrofit retrofit = singletonImpl.getRetrofit();
            WeChatService service = UserModule.INSTANCE.provideWeChatService(retrofit);
            Preconditions.checkNotNullFromProvides(service);
            return (T) service;
          }

          case 11: { // cn.cylemex.user.data.api.OperationService
            Retrofit retrofit = singletonImpl.getRetrofit();
            OperationService service = UserModule.INSTANCE.provideOperationService(retrofit);
            Preconditions.checkNotNullFromProvides(service);
            return (T) service;
          }

          case 12: { // cn.cylemex.news.data.api.ConsultationApi
            Retrofit retrofit = singletonImpl.getRetrofit();
            ConsultationApi api = NewsModule.INSTANCE.provideConsultationApi(retrofit);
            Preconditions.checkNotNullFromProvides(api);
            return (T) api;
          }

          case 13: { // cn.cylemex.news.data.api.NewsApi
            Retrofit retrofit = singletonImpl.getRetrofit();
            NewsApi api = NewsModule.INSTANCE.provideNewsApi(retrofit);
            Preconditions.checkNotNullFromProvides(api);
            return (T) api;
          }

          case 14: { // cn.cylemex.news.data.local.NewsCacheDao
            // Asks the database's own cached provider rather than building one, so DAO requests
            // never create a second database object.
            NewsCacheDatabase database = singletonImpl.provideNewsCacheDatabaseProvider.get();
            NewsCacheDao dao = NewsModule.INSTANCE.provideNewsCacheDao(database);
            Preconditions.checkNotNullFromProvides(dao);
            return (T) dao;
          }

          case 15: { // cn.cylemex.news.data.local.NewsCacheDatabase
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
            Context appContext = AppBaseModule.INSTANCE.provideContext(context);
            Preconditions.checkNotNullFromProvides(appContext);
            // The database receives the Context produced by provideContext, not the raw module
            // Context.
            NewsCacheDatabase database = NewsModule.INSTANCE.provideNewsCacheDatabase(appContext);
            Preconditions.checkNotNullFromProvides(database);
            return (T) database;
          }

          case 16: { // cn.cylemex.user.data.api.ResourceUploadApi
            Retrofit retrofit = singletonImpl.getRetrofit();
            ResourceUploadApi api = UserModule.INSTANCE.provideResourceUploadApi(retrofit);
            Preconditions.checkNotNullFromProvides(api);
            return (T) api;
          }

          case 17: { // cn.cylemex.news.data.api.LiveApi
            Retrofit retrofit = singletonImpl.getRetrofit();
            LiveApi api = NewsModule.INSTANCE.provideLiveApi(retrofit);
            Preconditions.checkNotNullFromProvides(api);
            return (T) api;
          }

          case 18: { // cn.cylemex.dcy.base.data.api.AppService
            Retrofit retrofit = singletonImpl.getRetrofit();
            AppService service = AppModule.INSTANCE.provideAppService(retrofit);
            Preconditions.checkNotNullFromProvides(service);
            return (T) service;
          }

          case 19: // cn.cylemex.core.data.local.ContentAdvertDataSource
          // Built directly with the module Context instead of through a module method. A
          // constructor cannot return null, so no null check follows.
          return (T) new ContentAdvertDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule));

          case 20: { // cn.cylemex.news.data.api.MessageApi
            Retrofit retrofit = singletonImpl.getRetrofit();
            MessageApi api = NewsModule.INSTANCE.provideMessageApi(retrofit);
            Preconditions.checkNotNullFromProvides(api);
            return (T) api;
          }

          case 21: { // cn.cylemex.news.data.api.ReportApi
            Retrofit retrofit = singletonImpl.getRetrofit();
            ReportApi api = NewsModule.INSTANCE.provideReportApi(retrofit);
            Preconditions.checkNotNullFromProvides(api);
            return (T) api;
          }

          case 22: { // cn.cylemex.news.data.api.SearchApi
            Retrofit retrofit = singletonImpl.getRetrofit();
            SearchApi api = NewsModule.INSTANCE.provideSearchApi(retrofit);
            Preconditions.checkNotNullFromProvides(api);
            return (T) api;
          }

          case 23: { // cn.cylemex.news.data.local.SearchLocalDataSource
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonImpl.applicationContextModule);
            Context appContext = AppBaseModule.INSTANCE.provideContext(context);
            Preconditions.checkNotNullFromProvides(appContext);
            SearchLocalDataSource source = NewsModule.INSTANCE.provideSearchLocalDataSource(appContext);
            Preconditions.checkNotNullFromProvides(source);
            return (T) source;
          }

          // Reached only by an id outside 0 to 23, which the constructor above never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Declares no members, so it provides nothing and keeps no reference to the Service its builder
   * was given.
   */
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
  }

  /**
   * Sits between the root and each activity component. Every build of ActivityRetainedCBuilder
   * makes a new one, and it keeps only the root and one cached lifecycle object. The activity
   * builders it creates carry both of these down.
   */
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    /**
     * Self-reference passed to each ActivityCBuilder, so that activity components and their
     * ViewModel builders share this retained component.
     */
    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public final SingletonCImpl singletonImpl;

    /**
     * Cached with DoubleCheck, so every call to getActivityRetainedLifecycle on this component
     * returns the same object, while another ActivityRetainedCImpl gets its own.
     */
    public final Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonImpl) {
      this.singletonImpl = singletonImpl;
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>());
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on each call, holding the root and this component; the Activity must be set
      // on it before build().
      return new ActivityCBuilder(singletonImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle object through the nested provider; later calls
      // return the stored one.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Needs no id because this component has a single binding; get() always delegates to the
     * library factory, and the DoubleCheck above keeps the first result.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  /**
   * Builds ViewModels on demand from the singleton graph. A ViewModelCBuilder creates it, and it
   * holds one uncached provider per ViewModel class, 32 in all. Each get() therefore makes a new
   * ViewModel and new repositories, while the APIs and data sources inside them come from the
   * root's cached providers.
   */
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    /**
     * The only link to cached instances; every repository this component creates wraps objects
     * read through this reference.
     */
    public final SingletonCImpl singletonImpl;

    /**
     * Each ViewModel field like this one must line up with an id in the constructor, a case in
     * SwitchingProvider.get() and a key in getHiltViewModelMap.
     */
    public final Provider<AboutUsViewModel> aboutUsViewModelProvider;

    public final Provider<AccountSettingViewModel> accountSettingViewModelProvider;

    public final Provider<AddConsultViewModel> addConsultViewModelProvider;

    public final Provider<ArticleReportViewModel> articleReportViewModelProvider;

    public final Provider<CaiShiViewModel> caiShiViewModelProvider;

    public final Provider<ChildChannelViewModel> childChannelViewModelProvider;

    public final Provider<ConsultDetailViewModel> consultDetailViewModelProvider;

    public final Provider<ConsultationListViewModel> consultationListViewModelProvider;

    public final Provider<ConsultationViewModel> consultationViewModelProvider;

    public final Provider<EditNicknameViewModel> editNicknameViewModelProvider;

    public final Provider<EditProfileViewModel> editProfileViewModelProvider;

    public final Provider<LiveViewModel> liveViewModelProvider;

    public final Provider<LoginViewModel> loginViewModelProvider;

    public final Provider<MainViewModel> mainViewModelProvider;

    public final Provider<MessageViewModel> messageViewModelProvider;

    public final Provider<MineConsultListViewModel> mineConsultListViewModelProvider;

    public final Provider<MineHomeViewModel> mineHomeViewModelProvider;

    public final Provider<MineListViewModel> mineListViewModelProvider;

    public final Provider<NewHomeViewModel> newHomeViewModelProvider;

    public final Provider<NewListViewModel> newListViewModelProvider;

    public final Provider<NewsCommentViewModel> newsCommentViewModelProvider;

    public final Provider<NewsDetailViewModel> newsDetailViewModelProvider;

    public final Provider<PublishViewModel> publishViewModelProvider;

    public final Provider<ReportViewModel> reportViewModelProvider;

    public final Provider<SearchViewModel> searchViewModelProvider;

    public final Provider<SecurityReportViewModel> securityReportViewModelProvider;

    public final Provider<ShortVideoCommentViewModel> shortVideoCommentViewModelProvider;

    public final Provider<ShortVideoViewModel> shortVideoViewModelProvider;

    public final Provider<TravelViewModel> travelViewModelProvider;

    public final Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

    public final Provider<WanShanHomeViewModel> wanShanHomeViewModelProvider;

    public final Provider<WanShanTabStateViewModel> wanShanTabStateViewModelProvider;

    /**
     * Unlike the root, this constructor does not wrap its providers in DoubleCheck, so nothing
     * here caches a ViewModel. Ids 0 to 31 follow field order, one per case in
     * SwitchingProvider.get().
     */
    public ViewModelCImpl(SingletonCImpl singletonImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonImpl = singletonImpl;
      this.aboutUsViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 0);
      this.accountSettingViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 1);
      this.addConsultViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 2);
      this.articleReportViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 3);
      this.caiShiViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 4);
      this.childChannelViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 5);
      this.consultDetailViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 6);
      this.consultationListViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 7);
      this.consultationViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 8);
      this.editNicknameViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 9);
      this.editProfileViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 10);
      this.liveViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 11);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 12);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 13);
      this.messageViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 14);
      this.mineConsultListViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 15);
      this.mineHomeViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 16);
      this.mineListViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 17);
      this.newHomeViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 18);
      this.newListViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 19);
      this.newsCommentViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 20);
      this.newsDetailViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 21);
      this.publishViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 22);
      this.reportViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 23);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 24);
      this.securityReportViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 25);
      this.shortVideoCommentViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 26);
      this.shortVideoViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 27);
      this.travelViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 28);
      this.videoPlayerViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 29);
      this.wanShanHomeViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 30);
      this.wanShanTabStateViewModelProvider = new SwitchingProvider<>(singletonImpl, this, 31);
    }

    /**
     * Returns a new repository on each call over the cached ConsultationApi; ViewModels 2, 6, 7, 8
     * and 15 each get their own ConsultationRepository object.
     */
    public ConsultationRepository createConsultationRepository() {
      return new ConsultationRepository(singletonImpl.provideConsultationApiProvider.get());
    }

    /**
     * Collects six cached singletons into a new LoginRepository for cases 1, 10, 12 and 13. Only
     * the repository object is new, so separate LoginRepository instances still share one
     * TokenRepository and one UserLocalDataSource.
     */
    public LoginRepository createLoginRepository() {
      return new LoginRepository(singletonImpl.provideLoginServiceProvider.get(), singletonImpl.provideWeChatServiceProvider.get(), singletonImpl.provideOperationServiceProvider.get(), singletonImpl.appInfoDataSourceProvider.get(), singletonImpl.tokenRepositoryProvider.get(), singletonImpl.userLocalDataSourceProvider.get());
    }

    /**
     * A new MineRepository over the cached MineApi and AppInfoDataSource for cases 0, 1, 9, 10, 16
     * and 25.
     */
    public MineRepository createMineRepository() {
      return new MineRepository(singletonImpl.provideMineApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get());
    }

    /**
     * A new NewsHomeRepository over NewsApi, AppInfoDataSource and the cached DAO for cases 5, 18
     * and 30. On first use, the DAO request can also create the news cache database through cases
     * 14 and 15.
     */
    public NewsHomeRepository createNewsHomeRepository() {
      return new NewsHomeRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get(), singletonImpl.provideNewsCacheDaoProvider.get());
    }

    /**
     * Same three inputs as the home repository, used by cases 19 and 30; WanShanHomeViewModel gets
     * one of each, and both wrap the same DAO.
     */
    public NewsListRepository createNewsListRepository() {
      return new NewsListRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get(), singletonImpl.provideNewsCacheDaoProvider.get());
    }

    /**
     * Returns an empty map, so no ViewModel here is created through assisted injection; all 32 go
     * through getHiltViewModelMap.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * Builds a new map on every call from class-name strings to the uncached providers.
     * buildOrThrow throws IllegalArgumentException on a duplicate key, so a class listed twice
     * fails here instead of one entry silently replacing another. LazyClassKeyMap wraps the
     * string-keyed map so callers can query it with Class keys.
     */
    @Override
    public Map getHiltViewModelMap() {
      ImmutableMap.Builder builder = ImmutableMap.builder();
      // Each key must equal Class.getName() of its ViewModel, because lookups by Class match on
      // that name; moving or renaming a ViewModel means changing its string here and in
      // getViewModelKeys.
      builder.put("cn.cylemex.user.ui.viewmodel.AboutUsViewModel", aboutUsViewModelProvider);
      builder.put("cn.cylemex.user.ui.viewmodel.AccountSettingViewModel", accountSettingViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.AddConsultViewModel", addConsultViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.ArticleReportViewModel", articleReportViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.CaiShiViewModel", caiShiViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.ChildChannelViewModel", childChannelViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.ConsultDetailViewModel", consultDetailViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.ConsultationListViewModel", consultationListViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.ConsultationViewModel", consultationViewModelProvider);
      builder.put("cn.cylemex.user.ui.viewmodel.EditNicknameViewModel", editNicknameViewModelProvider);
      builder.put("cn.cylemex.user.ui.viewmodel.EditProfileViewModel", editProfileViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.LiveViewModel", liveViewModelProvider);
      builder.put("cn.cylemex.user.ui.viewmodel.LoginViewModel", loginViewModelProvider);
      builder.put("cn.cylemex.dcy.base.ui.splash.MainViewModel", mainViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.MessageViewModel", messageViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.MineConsultListViewModel", mineConsultListViewModelProvider);
      builder.put("cn.cylemex.user.ui.viewmodel.MineHomeViewModel", mineHomeViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.MineListViewModel", mineListViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.NewHomeViewModel", newHomeViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.NewListViewModel", newListViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.NewsCommentViewModel", newsCommentViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.NewsDetailViewModel", newsDetailViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.PublishViewModel", publishViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.ReportViewModel", reportViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.SearchViewModel", searchViewModelProvider);
      builder.put("cn.cylemex.user.ui.viewmodel.SecurityReportViewModel", securityReportViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.ShortVideoCommentViewModel", shortVideoCommentViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.ShortVideoViewModel", shortVideoViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.TravelViewModel", travelViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel", videoPlayerViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.WanShanHomeViewModel", wanShanHomeViewModelProvider);
      builder.put("cn.cylemex.news.ui.viewmodel.WanShanTabStateViewModel", wanShanTabStateViewModelProvider);
      ImmutableMap map = builder.buildOrThrow();
      return LazyClassKeyMap.of(map);
    }

    /**
     * Holds the root for cached singletons and this ViewModel component for its create*Repository
     * helpers; each instance serves one fixed id.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonImpl = singletonImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every case returns a newly constructed ViewModel. The cast to T holds only because each
        // id is set on the field declared with that ViewModel type.
        switch (id) {
          case 0: // cn.cylemex.user.ui.viewmodel.AboutUsViewModel
          return (T) new AboutUsViewModel(viewModelCImpl.createMineRepository());

          case 1: // cn.cylemex.user.ui.viewmodel.AccountSettingViewModel
          // TokenRepository is fetched twice, once inside createLoginRepository and once as the
          // last argument; both calls return the same cached object, so the ViewModel and its
          // LoginRepository share it.
          return (T) new AccountSettingViewModel(singletonImpl.userLocalDataSourceProvider.get(), viewModelCImpl.createMineRepository(), viewModelCImpl.createLoginRepository(), singletonImpl.tokenRepositoryProvider.get());

          case 2: { // cn.cylemex.news.ui.viewmodel.AddConsultViewModel
            ConsultationRepository repository = viewModelCImpl.createConsultationRepository();
            // The FileUploadApi comes from NetworkModule here, not from a cached field. Its null
            // check runs before any ViewModel is constructed, so a null API throws with no
            // half-built ViewModel left behind.
            FileUploadApi api = NetworkModule.INSTANCE.provideFileUploadApi(singletonImpl.getRetrofit());
            Preconditions.checkNotNullFromProvides(api);
            return (T) new AddConsultViewModel(repository, new FileUploadRepository(api));
          }

          // Same pattern as case 2, for the proof images' uploads.
          case 3: { // cn.cylemex.news.ui.viewmodel.ArticleReportViewModel
            FileUploadApi api = NetworkModule.INSTANCE.provideFileUploadApi(singletonImpl.getRetrofit());
            Preconditions.checkNotNullFromProvides(api);
            // The report repository wraps the shared NewsApi, while the upload path has its own
            // FileUploadApi built just above.
            return (T) new ArticleReportViewModel(new ArticleReportRepository(singletonImpl.provideNewsApiProvider.get()), new FileUploadRepository(api));
          }

          case 4: // cn.cylemex.news.ui.viewmodel.CaiShiViewModel
          // CaiShiRepository is built inline because no helper exists for it; it wraps the cached
          // NewsApi and AppInfoDataSource.
          return (T) new CaiShiViewModel(new CaiShiRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get()));

          case 5: // cn.cylemex.news.ui.viewmodel.ChildChannelViewModel
          return (T) new ChildChannelViewModel(viewModelCImpl.createNewsHomeRepository());

          case 6: // cn.cylemex.news.ui.viewmodel.ConsultDetailViewModel
          // Each of cases 6, 7, 8 and 15 calls the helper, so ViewModels on screen at the same
          // time never share a ConsultationRepository object.
          return (T) new ConsultDetailViewModel(viewModelCImpl.createConsultationRepository());

          case 7: // cn.cylemex.news.ui.viewmodel.ConsultationListViewModel
          return (T) new ConsultationListViewModel(viewModelCImpl.createConsultationRepository());

          case 8: // cn.cylemex.news.ui.viewmodel.ConsultationViewModel
          return (T) new ConsultationViewModel(viewModelCImpl.createConsultationRepository(), singletonImpl.appInfoDataSourceProvider.get());

          case 9: // cn.cylemex.user.ui.viewmodel.EditNicknameViewModel
          return (T) new EditNicknameViewModel(singletonImpl.userLocalDataSourceProvider.get(), viewModelCImpl.createMineRepository());

          case 10: // cn.cylemex.user.ui.viewmodel.EditProfileViewModel
          // The only ViewModel that uses ResourceUploadApi. Its ResourceUploadRepository is new,
          // but the API under it is the cached one from root case 16, and the ViewModel also gets
          // its own MineRepository and LoginRepository.
          return (T) new EditProfileViewModel(singletonImpl.userLocalDataSourceProvider.get(), viewModelCImpl.createMineRepository(), new ResourceUploadRepository(singletonImpl.provideResourceUploadApiProvider.get()), viewModelCImpl.createLoginRepository());

          case 11: // cn.cylemex.news.ui.viewmodel.LiveViewModel
          // Both repositories are built inline over cached APIs; this NewsDetailRepository is a
          // separate object from the one any NewsDetailViewModel receives.
          return (T) new LiveViewModel(new LiveRepository(singletonImpl.liveApiProvider.get()), new NewsDetailRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get()));

          case 12: // cn.cylemex.user.ui.viewmodel.LoginViewModel
          return (T) new LoginViewModel(viewModelCImpl.createLoginRepository(), singletonImpl.userLocalDataSourceProvider.get());

          case 13: // cn.cylemex.dcy.base.ui.splash.MainViewModel
          // The widest construction here. On a cold start it can create AppService with its
          // Retrofit, the OkHttpClient with all four inputs, the news config and advert sources,
          // and the loader. AppInfoDataSource is requested twice, and both requests return the one
          // cached instance.
          return (T) new MainViewModel(new AppStartRepository(singletonImpl.appServiceProvider.get(), singletonImpl.appInfoDataSourceProvider.get(), singletonImpl.newsConfigDataSourceProvider.get(), singletonImpl.contentAdvertDataSourceProvider.get(), singletonImpl.configLoaderProvider.get()), singletonImpl.appInfoDataSourceProvider.get(), viewModelCImpl.createLoginRepository(), singletonImpl.tokenRepositoryProvider.get(), singletonImpl.userLocalDataSourceProvider.get(), singletonImpl.appConfigProvider.get());

          case 14: // cn.cylemex.news.ui.viewmodel.MessageViewModel
          // The MessageRepository is new per ViewModel, while MessageApi is the cached singleton
          // from root case 20.
          return (T) new MessageViewModel(new MessageRepository(singletonImpl.provideMessageApiProvider.get()));

          case 15: // cn.cylemex.news.ui.viewmodel.MineConsultListViewModel
          return (T) new MineConsultListViewModel(viewModelCImpl.createConsultationRepository());

          case 16: // cn.cylemex.user.ui.viewmodel.MineHomeViewModel
          return (T) new MineHomeViewModel(singletonImpl.userLocalDataSourceProvider.get(), viewModelCImpl.createMineRepository());

          case 17: // cn.cylemex.news.ui.viewmodel.MineListViewModel
          // MineListRepository is built inline over the cached NewsApi and AppInfoDataSource.
          return (T) new MineListViewModel(new MineListRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get()));

          case 18: // cn.cylemex.news.ui.viewmodel.NewHomeViewModel
          // Receives AppInfoDataSource directly and again inside its NewsHomeRepository; both
          // references point to the same cached object.
          return (T) new NewHomeViewModel(singletonImpl.appInfoDataSourceProvider.get(), viewModelCImpl.createNewsHomeRepository(), singletonImpl.newsConfigDataSourceProvider.get());

          case 19: // cn.cylemex.news.ui.viewmodel.NewListViewModel
          return (T) new NewListViewModel(viewModelCImpl.createNewsListRepository());

          case 20: // cn.cylemex.news.ui.viewmodel.NewsCommentViewModel
          return (T) new NewsCommentViewModel(new NewsCommentRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get()));

          case 21: // cn.cylemex.news.ui.viewmodel.NewsDetailViewModel
          // Two repositories over the same NewsApi and AppInfoDataSource. The repeated get() calls
          // return the cached objects, so no second API is built.
          return (T) new NewsDetailViewModel(new NewsDetailRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get()), new NewsOperationRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get()));

          case 22: { // cn.cylemex.news.ui.viewmodel.PublishViewModel
            ReportRepository repository = new ReportRepository(singletonImpl.provideReportApiProvider.get());
            FileUploadApi api = NetworkModule.INSTANCE.provideFileUploadApi(singletonImpl.getRetrofit());
            Preconditions.checkNotNullFromProvides(api);
            // Pairs a new ReportRepository over the cached ReportApi with a per-ViewModel
            // FileUploadRepository, built as in cases 2 and 3.
            return (T) new PublishViewModel(repository, new FileUploadRepository(api));
          }

          case 23: // cn.cylemex.news.ui.viewmodel.ReportViewModel
          // Gets a ReportRepository separate from any PublishViewModel's, though both wrap the
          // same ReportApi.
          return (T) new ReportViewModel(new ReportRepository(singletonImpl.provideReportApiProvider.get()));

          case 24: // cn.cylemex.news.ui.viewmodel.SearchViewModel
          // The only consumer of SearchApi and SearchLocalDataSource, so the first SearchViewModel
          // is what creates both root singletons, ids 22 and 23.
          return (T) new SearchViewModel(new SearchRepository(singletonImpl.provideSearchApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get(), singletonImpl.searchLocalDataSourceProvider.get()));

          case 25: // cn.cylemex.user.ui.viewmodel.SecurityReportViewModel
          return (T) new SecurityReportViewModel(viewModelCImpl.createMineRepository());

          case 26: // cn.cylemex.news.ui.viewmodel.ShortVideoCommentViewModel
          // Uses the same repository class as case 20, with its own instance per ViewModel.
          return (T) new ShortVideoCommentViewModel(new NewsCommentRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get()));

          case 27: // cn.cylemex.news.ui.viewmodel.ShortVideoViewModel
          return (T) new ShortVideoViewModel(new ShortVideoListRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get()), new NewsOperationRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get()));

          case 28: // cn.cylemex.news.ui.viewmodel.TravelViewModel
          // Like NewHomeViewModel, it receives AppInfoDataSource both directly and inside its
          // repository, and both are the same cached instance.
          return (T) new TravelViewModel(new TravelRepository(singletonImpl.provideNewsApiProvider.get(), singletonImpl.appInfoDataSourceProvider.get()), singletonImpl.appInfoDataSourceProvider.get());

          case 29: // cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel
          // Takes no arguments, so creating it reads nothing from the singleton graph.
          return (T) new VideoPlayerViewModel();

          case 30: // cn.cylemex.news.ui.viewmodel.WanShanHomeViewModel
          // Each helper call makes its own repository; the list and home repositories share the
          // DAO, NewsApi and AppInfoDataSource.
          return (T) new WanShanHomeViewModel(viewModelCImpl.createNewsListRepository(), viewModelCImpl.createNewsHomeRepository(), singletonImpl.appInfoDataSourceProvider.get());

          case 31: // cn.cylemex.news.ui.viewmodel.WanShanTabStateViewModel
          // Like case 29, it has no dependencies.
          return (T) new WanShanTabStateViewModel();

          // Reached only by an id outside 0 to 31, which the constructor above never passes.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * One per ActivityCBuilder build. It injects activity fields straight from root providers, hands
   * out fragment, view and ViewModel builders, and supplies the ViewModel key map. It stores
   * nothing of its own beyond its ancestors, so each getter call builds new builders and maps.
   */
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    /**
     * Self-reference passed to FragmentCBuilder, so fragment components can reach this activity's
     * ViewModel factory.
     */
    public final ActivityCImpl activityCImpl = this;

    public final SingletonCImpl singletonImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCImpl(SingletonCImpl singletonImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectNewsDetailActivity(NewsDetailActivity newsDetailActivity) {
      // The activity's field receives the same cached NewsConfigLocalDataSource that
      // NewHomeViewModel and AppStartRepository use.
      newsDetailActivity.newsConfigLocalDataSource = singletonImpl.newsConfigDataSourceProvider.get();
    }

    @Override
    public void injectAboutUsActivity(AboutUsActivity aboutUsActivity) {
      // Both values are cached singletons, so the loader set here is the same object that App
      // received in inject(App).
      aboutUsActivity.appInfoDataSource = singletonImpl.appInfoDataSourceProvider.get();
      aboutUsActivity.configLoader = singletonImpl.configLoaderProvider.get();
    }

    @Override
    public void injectPrivacySettingActivity(PrivacySettingActivity privacySettingActivity) {
      // Shares AppInfoDataSource and UserLocalDataSource with the repositories and ViewModels, so
      // values this activity reads match theirs.
      privacySettingActivity.appInfoDataSource = singletonImpl.appInfoDataSourceProvider.get();
      privacySettingActivity.userLocalDataSource = singletonImpl.userLocalDataSourceProvider.get();
    }

    // The activities below have no members to inject.
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectAddConsultActivity(AddConsultActivity addConsultActivity) {
    }

    @Override
    public void injectArticleReportActivity(ArticleReportActivity articleReportActivity) {
    }

    @Override
    public void injectChannelListActivity(ChannelListActivity channelListActivity) {
    }

    @Override
    public void injectChildChannelContainerActivity(ChildChannelContainerActivity childChannelContainerActivity) {
    }

    @Override
    public void injectConsultationDetailActivity(ConsultationDetailActivity consultationDetailActivity) {
    }

    @Override
    public void injectLiveChannelDetailActivity(LiveChannelDetailActivity liveChannelDetailActivity) {
    }

    @Override
    public void injectMineListActivity(MineListActivity mineListActivity) {
    }

    @Override
    public void injectMyConsultActivity(MyConsultActivity myConsultActivity) {
    }

    @Override
    public void injectMyReportActivity(MyReportActivity myReportActivity) {
    }

    @Override
    public void injectNewsLiveDetailActivity(NewsLiveDetailActivity newsLiveDetailActivity) {
    }

    @Override
    public void injectPoliticsActivity(PoliticsActivity politicsActivity) {
    }

    @Override
    public void injectPublishActivity(PublishActivity publishActivity) {
    }

    @Override
    public void injectReportListActivity(ReportListActivity reportListActivity) {
    }

    @Override
    public void injectSearchActivity(SearchActivity searchActivity) {
    }

    @Override
    public void injectShortVideoListActivity(ShortVideoListActivity shortVideoListActivity) {
    }

    @Override
    public void injectTopicActivity(TopicActivity topicActivity) {
    }

    @Override
    public void injectAboutAppActivity(AboutAppActivity aboutAppActivity) {
    }

    @Override
    public void injectAccountSettingActivity(AccountSettingActivity accountSettingActivity) {
    }

    @Override
    public void injectEditNicknameActivity(EditNicknameActivity editNicknameActivity) {
    }

    @Override
    public void injectEditProfileActivity(EditProfileActivity editProfileActivity) {
    }

    @Override
    public void injectHelpFeedbackActivity(HelpFeedbackActivity helpFeedbackActivity) {
    }

    @Override
    public void injectLoginHomeActivity(LoginHomeActivity loginHomeActivity) {
    }

    @Override
    public void injectVerificationOperationActivity(VerificationOperationActivity verificationOperationActivity) {
    }

    @Override
    public void injectSecurityReportActivity(SecurityReportActivity securityReportActivity) {
    }

    @Override
    public void injectThemeManagerActivity(ThemeManagerActivity themeManagerActivity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes all three ancestors down; the Fragment itself must be set on the returned builder
      // before build().
      return new FragmentCBuilder(singletonImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new key map and a new ViewModelCBuilder on every call. Each build of that builder
      // makes a separate ViewModelCImpl, so ViewModels from separate builds share no component
      // object, only the root's singletons.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonImpl, activityRetainedCImpl));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Another new builder over the same root and retained component as the one in the factory
      // above.
      return new ViewModelCBuilder(singletonImpl, activityRetainedCImpl);
    }

    @Override
    public Map getViewModelKeys() {
      // Lists the same 32 class names as ViewModelCImpl.getHiltViewModelMap, in the same order,
      // with values from each ViewModel's KeyModule; adding or removing a ViewModel means changing
      // both maps. A duplicate name makes buildOrThrow throw IllegalArgumentException.
      ImmutableMap.Builder builder = ImmutableMap.builder();
      builder.put("cn.cylemex.user.ui.viewmodel.AboutUsViewModel", AboutUsViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.user.ui.viewmodel.AccountSettingViewModel", AccountSettingViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.AddConsultViewModel", AddConsultViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.ArticleReportViewModel", ArticleReportViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.CaiShiViewModel", CaiShiViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.ChildChannelViewModel", ChildChannelViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.ConsultDetailViewModel", ConsultDetailViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.ConsultationListViewModel", ConsultationListViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.ConsultationViewModel", ConsultationViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.user.ui.viewmodel.EditNicknameViewModel", EditNicknameViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.user.ui.viewmodel.EditProfileViewModel", EditProfileViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.LiveViewModel", LiveViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.user.ui.viewmodel.LoginViewModel", LoginViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.dcy.base.ui.splash.MainViewModel", MainViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.MessageViewModel", MessageViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.MineConsultListViewModel", MineConsultListViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.user.ui.viewmodel.MineHomeViewModel", MineHomeViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.MineListViewModel", MineListViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.NewHomeViewModel", NewHomeViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.NewListViewModel", NewListViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.NewsCommentViewModel", NewsCommentViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.NewsDetailViewModel", NewsDetailViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.PublishViewModel", PublishViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.ReportViewModel", ReportViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.SearchViewModel", SearchViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.user.ui.viewmodel.SecurityReportViewModel", SecurityReportViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.ShortVideoCommentViewModel", ShortVideoCommentViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.ShortVideoViewModel", ShortVideoViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.TravelViewModel", TravelViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.VideoPlayerViewModel", VideoPlayerViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.WanShanHomeViewModel", WanShanHomeViewModel_HiltModules.KeyModule.provide());
      builder.put("cn.cylemex.news.ui.viewmodel.WanShanTabStateViewModel", WanShanTabStateViewModel_HiltModules.KeyModule.provide());
      ImmutableMap map = builder.buildOrThrow();
      return LazyClassKeyMap.of(map);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // ViewCBuilder carries no ancestor reference, and the ViewCImpl it builds declares no
      // members.
      return new ViewCBuilder();
    }
  }

  public static final class ViewCImpl extends App_HiltComponents.ViewC {
  }

  /**
   * Keeps only its activity component from the three it is given; everything it provides comes
   * through that activity component.
   */
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    public final ActivityCImpl activityCImpl;

    public FragmentCImpl(SingletonCImpl singletonImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.activityCImpl = activityCImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates, so fragments use the activity's key map and a ViewModel builder tied to the
      // same root and retained component.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Like ViewCBuilder, this builder carries no ancestor reference, and its product declares no
      // members.
      return new ViewWithFragmentCBuilder();
    }
  }

  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
  }

  /**
   * Requires a Service before build(); the stored Service is not passed on to ServiceCImpl.
   */
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    public Service service;

    @Override
    public ServiceComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class when
      // service(...) was never called with a non-null value.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl();
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      // Returns this for chaining; calling it again replaces the earlier Service.
      this.service = service;
      return this;
    }
  }

  /**
   * Carries the root and retained component into each ViewModelCImpl it builds; both setters must
   * be called before build().
   */
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    /**
     * Stays null until savedStateHandle(...) is called, and build() rejects a null value.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public final SingletonCImpl singletonImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ViewModelCBuilder(SingletonCImpl singletonImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * savedStateHandle and viewModelLifecycle are both passed to checkBuilderRequirement, but neither is
     * forwarded to ViewModelCImpl. No ViewModel built here receives the SavedStateHandle.
     */
    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonImpl, activityRetainedCImpl);
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
      // Returns this so the two setters can be chained in either order before build(); a second
      // call keeps only the last value.
      this.savedStateHandle = savedStateHandle;
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      // Like the other setter, it returns this; the value is only checked, not stored in the built
      // component.
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
    }
  }

  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    public View view;

    @Override
    public ViewComponent build() {
      // Throws IllegalStateException when view(...) was not called before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl();
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = view;
      return this;
    }
  }

  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    public View view;

    @Override
    public ViewWithFragmentComponent build() {
      // Same check as ViewCBuilder: build() fails unless a View was set first.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl();
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = view;
      return this;
    }
  }

  /**
   * ActivityCImpl creates it with the three ancestor components fixed; only the Fragment is
   * supplied afterwards.
   */
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    public Fragment fragment;

    public final SingletonCImpl singletonImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public FragmentCBuilder(SingletonCImpl singletonImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentComponent build() {
      // Throws IllegalStateException if fragment(...) was never called; only the ancestors reach
      // FragmentCImpl.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = fragment;
      return this;
    }
  }

  /**
   * ActivityRetainedCImpl creates it with the root and retained component fixed; only the Activity
   * is supplied afterwards.
   */
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    public Activity activity;

    public final SingletonCImpl singletonImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public ActivityCBuilder(SingletonCImpl singletonImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonImpl = singletonImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = activity;
      return this;
    }

    @Override
    public ActivityComponent build() {
      // Fails with IllegalStateException when activity(...) was not called; each successful build
      // returns a new ActivityCImpl.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonImpl, activityRetainedCImpl);
    }
  }

  /**
   * The root creates it with only itself fixed; a SavedStateHandleHolder must be set before
   * build().
   */
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    public SavedStateHandleHolder savedStateHandleHolder;

    public final SingletonCImpl singletonImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonImpl) {
      this.singletonImpl = singletonImpl;
    }

    @Override
    public ActivityRetainedComponent build() {
      // Only checks that the holder was set. The retained component is built from the root alone,
      // so each build returns a new ActivityRetainedCImpl with its own lifecycle provider.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonImpl);
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Returns this for chaining; a later call replaces the stored holder.
      this.savedStateHandleHolder = savedStateHandleHolder;
      return this;
    }
  }
}
