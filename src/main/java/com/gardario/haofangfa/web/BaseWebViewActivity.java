/*
 * Base activity that builds one AgentWeb instance into a container chosen by the subclass and
 * passes the WebView's lifecycle and key events to it. The instance is created in onStart rather
 * than onCreate, so a subclass must have its views, URL and WebView objects ready by the end of
 * its own onCreate. The protected getters are hooks whose return values go straight into the
 * AgentWeb builder. A subclass overrides only the ones it needs. The other lifecycle callbacks
 * check agentWeb for null and forward to its web lifecycle.
 */
package com.gardario.haofangfa.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.view.activity.BaseActivity;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.AgentWebUIControllerImplBase;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IWebLayout;
import com.just.agentweb.MiddlewareWebChromeBase;
import com.just.agentweb.MiddlewareWebClientBase;
import com.just.agentweb.PermissionInterceptor;

public abstract class BaseWebViewActivity extends BaseActivity {
   protected AgentWeb agentWeb ;
   private MiddlewareWebChromeBase middlewareWebChrome;
   private MiddlewareWebClientBase middlewareWebClient;
   private ErrorPageConfig errorPageConfig;

   /**
    * Holds the layout shown when the main frame fails to load. reloadViewId is never assigned
    * here, so it stays 0.
    */
   protected static class ErrorPageConfig{
      public ErrorPageConfig() {
         errorPageLayoutId = R.layout.agentweb_error_page;
      }
      private int errorPageLayoutId;
      private int reloadViewId;
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

   @Override
   protected void onStart(){
      super.onStart();
      // The null check makes the build happen only once, on the first onStart; later restarts
      // reuse the same instance and do not reload the URL.
      if(agentWeb == null){
         initAgentWeb();
      }
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);

   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);

   }

   protected void initAgentWeb(){
      // Every hook below is read once, here, so later changes to what a hook returns have no
      // effect on this instance.
      ErrorPageConfig errorPageConfig = getErrorPageConfig();
      // The builder calls the hooks in this order, so getWebViewClient runs before getWebView; a
      // subclass that shares one WebView between them must create it in whichever is called first.
      // go() then loads getLoadUrl().
      agentWeb = AgentWeb.with(this)
              .setAgentWebParent( getAgentWebParent(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
              .useDefaultIndicator(getIndicatorColor() , getIndicatorHeight() )
              .setWebChromeClient(getWebChromeClient())
              .setWebViewClient(getWebViewClient())
              .setWebView(getWebView())
              .setPermissionInterceptor(getPermissionInterceptor())
              .setWebLayout(getWebLayout())
              .setAgentWebUIController(getAgentWebUIController())
              .interceptUnkownUrl()
              .setOpenOtherPageWays(getOpenOtherPageWays())
              .useMiddlewareWebChrome(createMiddlewareWebChrome())
              .useMiddlewareWebClient(createMiddlewareWebClient())
              .setAgentWebWebSettings(getAgentWebSettings())
              .setMainFrameErrorView(errorPageConfig.errorPageLayoutId, errorPageConfig.reloadViewId)
              .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
              .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
              .interceptUnkownUrl() //拦截找不到相关页面的Scheme
              .createAgentWeb()
              .ready()
              .go(getLoadUrl());
   }

   protected ErrorPageConfig getErrorPageConfig(){
      // Creates the config lazily on first use and caches it in the field, so every later call
      // returns the same object.
      return errorPageConfig == null? errorPageConfig = new ErrorPageConfig():errorPageConfig;
   }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       // AgentWeb gets the key first, for example Back while page history exists; only keys it
       // does not consume reach the activity.
       if(agentWeb!=null){
         if( agentWeb.handleKeyEvent(keyCode,event)){return true ;}
       }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
       // The null checks cover callbacks that can arrive before onStart has built agentWeb.
       if(agentWeb!=null){
          agentWeb.getWebLifeCycle().onPause();
       }
        super.onPause();
    }

    @Override
    protected void onResume() {
       if(agentWeb!=null){
          agentWeb.getWebLifeCycle().onResume();
       }
        super.onResume();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    protected void onDestroy() {
       if(agentWeb != null){
          agentWeb.getWebLifeCycle().onDestroy();
       }
        super.onDestroy();
    }


   /**
    * The view group that AgentWeb adds its layout to, filled to MATCH_PARENT in both directions.
    */
   protected abstract ViewGroup getAgentWebParent() ;

   /**
    * Defaults to null, which initAgentWeb passes unchanged to go().
    */
   protected  String getLoadUrl(){
      return  null ;
   }


    public IAgentWebSettings getAgentWebSettings() {
        return AgentWebSettingsImpl.getInstance();
    }

    protected  WebChromeClient getWebChromeClient(){
       return null;
    }
    /**
     * The -1 defaults for colour and height are passed unchanged to useDefaultIndicator.
     */
    protected int getIndicatorColor(){
       return  -1 ;
    }

    protected int getIndicatorHeight(){
       return  -1 ;
    }

    protected MiddlewareWebChromeBase createMiddlewareWebChrome(){
       // Each call makes a new empty middleware and stores it in the field, replacing any earlier
       // one.
       middlewareWebChrome = new MiddlewareWebChromeBase() {};return middlewareWebChrome;
    }


    protected MiddlewareWebClientBase createMiddlewareWebClient(){
       middlewareWebClient = new MiddlewareWebClientBase() {};
       return  middlewareWebClient ;
    }


    protected WebViewClient getWebViewClient(){
       return  null ;
    }
    protected WebView getWebView(){
       return  null ;
    }
    protected IWebLayout getWebLayout(){ return  null ; }

    protected PermissionInterceptor getPermissionInterceptor(){
       return null ;
    }

    public AgentWebUIControllerImplBase getAgentWebUIController() {
       return null ;
    }

    public DefaultWebClient.OpenOtherPageWays getOpenOtherPageWays() {
       return  null ;
    }

}
