/*
 * In-app browser screen that shows either a web address or a raw HTML string taken from the
 * launching intent. onCreate decides which it is and, for HTML, keeps the text and points the URL
 * at about:blank. It then registers JavaScript bridge handlers on a BridgeWebView. The base
 * class's onStart builds AgentWeb around that same BridgeWebView. This class's onStart then
 * injects the HTML once. The bridge answers page requests for user details from a stored user
 * snapshot and opens app screens on request.
 */
package com.gardario.haofangfa.web;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardario.haofangfa.R;
import com.gardario.haofangfa.bean.ToJsBean;
import com.gardario.haofangfa.config.ActivityNavigator;
import com.gardario.haofangfa.store.AppDataDao;
import com.gardario.haofangfa.utils.HtmlImageStyler;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.utils.LogUtils;
import com.gardario.haofangfa.widget.popupwindow.SharePopup;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseWebViewActivity {
    private String url;
    private BridgeWebView bridgeWebView;
    private TextView titleView;
    private ImageView webviewBackButton;
    private ImageView closeButton;
    private RelativeLayout titleBar;
    private ImageView headBackButton;
    private boolean htmlLoaded ;
    private String htmlContent ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_activity);
        pageName = "内置浏览器界面";
        // This must be set in onCreate because the base onStart reads it through getLoadUrl to
        // start the first load.
        url = getIntent().getStringExtra("loadurl");
        String title = getIntent().getStringExtra("title");
        // Trimming only feeds the scheme test; a null extra becomes an empty string, which counts
        // as a URL, so url stays null.
        String loadUrl = (url == null) ? "" : url.trim();
        // Anything that is not a URL is treated as HTML content and loaded in onStart
        if(!(loadUrl.isEmpty()||loadUrl.startsWith("http")
                ||loadUrl.startsWith("file")||loadUrl.startsWith("about")||loadUrl.startsWith("content"))){
            // The untrimmed original text is kept as the HTML; the WebView first loads
            // about:blank, and onStart then replaces it with this content.
            htmlContent  = url;
            url  = "about:blank";
        }
        titleView = (TextView) findViewById(R.id.webview_tv_title);
        webviewBackButton = (ImageView) findViewById(R.id.webview_iv_back);
        closeButton = (ImageView) findViewById(R.id.webview_iv_close);
        titleBar = (RelativeLayout) findViewById (R.id.rl_head_title);
        headBackButton = (ImageView) findViewById (R.id.iv_back);


        if(TextUtils.isEmpty(title)){
            titleView.setText("活动详情");
        }else {
            titleView.setText(title);
        }
        LogUtils.logDebug("loadUrl==111==" + url);
        LogUtils.logDebug("loadUrl==222==" + url);


        webviewBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // agentWeb is used without a null check here; this relies on the button being
                // tappable only after onStart has built it. Back steps through page history first
                // and closes the screen only when none is left.
                if(agentWeb.getWebCreator().getWebView().canGoBack()){
                    agentWeb.back();
                }else {
                    finish();
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        headBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The bridge is wired before onStart, so the handlers already exist on the view that
        // AgentWeb receives through getWebView.
        initJsBridge();

    }

   @Override
   protected void onStart(){
      super.onStart();

      // super.onStart has just built agentWeb on the first start. htmlLoaded keeps the content
      // from being reloaded on every return to this screen.
      if(htmlContent != null && agentWeb != null && !htmlLoaded){
         htmlLoaded = true;
         // The prepended script runs on window load and sets each img element to full width with
         // automatic height. The base URL is null, and the content is decoded as UTF-8 HTML.
         agentWeb.getWebCreator(). getWebView().loadDataWithBaseURL(null,
                 "<script type='text/javascript'> \n"+
                 "window.onload = function()\n" +
                         "{var $img = document.getElementsByTagName('img');" +
                         "for(var p in" +
                         "  $img){" +
                         "$img[p].style.width = '100%'; " +
                         "$img[p].style.height ='auto'" +
                         "}}"+ "</script>"+
                 HtmlImageStyler.addImageSizeStyles(htmlContent), "text/html", "UTF-8", null);

      }

   }

   @Override
   protected ViewGroup getAgentWebParent() {
      return  (ViewGroup) findViewById(R.id.container);
   }

   @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       if(agentWeb!=null){
          if( agentWeb.handleKeyEvent(keyCode,event)){return true ;}
       }
        return super.onKeyDown(keyCode, event);
    }

   @Override
   protected WebView getWebView() {
      // getWebView, getWebViewClient and initJsBridge all create the view lazily and share this
      // field, so whichever runs first creates it and the rest reuse that one instance.
      if(bridgeWebView == null){
         bridgeWebView = new BridgeWebView(this) ;
      }
      return bridgeWebView;
   }

   @Override
   protected WebViewClient getWebViewClient() {
      if(bridgeWebView == null){
         bridgeWebView = new BridgeWebView(this) ;
      }
      // The client wraps the same BridgeWebView, so bridge traffic from the page reaches the
      // handlers registered in initJsBridge.
      return new BridgeWebViewClient(bridgeWebView) ;
   }

   private ToJsBean userInfo;

    @Override
    protected int getIndicatorColor() {
        return Color.parseColor("#399EEA");
    }

    @Override
    protected int getIndicatorHeight() {
        return 3;
    }

   @Override
   protected String getLoadUrl() {
      return url;
   }

   private void initJsBridge() {
      if(bridgeWebView == null){
         bridgeWebView = new BridgeWebView(this) ;
      }

      // Taken once when the screen is created: the user handlers below answer from this snapshot,
      // while requestUserToken reads the token from the store on each call.
      userInfo = AppDataDao.getInstance().getToJsBean();
      bridgeWebView.registerHandler("requestUserId", new BridgeHandler() {
         @Override
         public void handler(String data, CallBackFunction function) {
            // Adding to an empty string turns the id into the text sent back to the page.
            function.onCallBack(""+ userInfo.getUserId());
         }
      });

      bridgeWebView.registerHandler("requestUserName", new BridgeHandler() {
         @Override
         public void handler(String data, CallBackFunction function) {
            function.onCallBack(userInfo.getUserName());
         }
      });

      bridgeWebView.registerHandler("requestUserPhone", new BridgeHandler() {
         @Override
         public void handler(String data, final CallBackFunction function) {
            function.onCallBack(userInfo.getUserPhone());
         }
      });

      bridgeWebView.registerHandler("requestUserToken", new BridgeHandler() {
         @Override
         public void handler(String data, CallBackFunction function) {
            LogUtils.logDebug("收到来自 js 的消息 requestUserToken" + data);
            function.onCallBack(AppDataDao.getInstance().getToken());
         }
      });

      bridgeWebView.registerHandler("requestUserIcon", new BridgeHandler() {
         @Override
         public void handler(String data, CallBackFunction function) {
            function.onCallBack(userInfo.getUserIcon());

         }
      });

      bridgeWebView.registerHandler("requestUserInfo", new BridgeHandler() {
         @Override
         public void handler(String data, CallBackFunction function) {
            // The page receives whatever the bean's toString produces.
            function.onCallBack(userInfo.toString());
         }
      });

      bridgeWebView.registerHandler("toLaunchActivity", new BridgeHandler() {
         @Override
         public void handler(String data, CallBackFunction function) {
            LogUtils.logDebug("收到来自 js 的消息 toLaunchActivity" + data);

            try {
               // The data must be JSON with an integer "param". For example, {"param":3} opens the
               // integral screen with argument 0. Values outside 1 to 6 do nothing, and this
               // handler never calls the page's callback.
               JSONObject jObject = new JSONObject(data);
               int param = jObject.getInt("param");
               if(param == 1){
                  ActivityNavigator.startSharePosterInviteMember(WebViewActivity.this);
               }else  if(param == 2){
                  ActivityNavigator.startTalkMemberOpening(WebViewActivity.this);
               }else  if(param == 3){
                  ActivityNavigator.startMyIntegral(WebViewActivity.this,0);
               }else  if(param == 4){
                  ActivityNavigator.startMyCoins(WebViewActivity.this);
               }else  if(param == 5){
                  ActivityNavigator.startMyClass(WebViewActivity.this,0);
               }
               else  if(param == 6){
                  // The share listener ignores the chosen option. The popup is shown in mode 2 and
                  // passed this activity's layout id.
                  SharePopup sharePopup = new SharePopup(WebViewActivity.this,  new SharePopup.ShareListener() {
                     @Override
                     public void onShareOptionSelected(int modeType) {
                     }
                  });
                  sharePopup.setMode(2);
                  sharePopup.showBottom(R.layout.webview_activity);
               }
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
      });

   }

}
