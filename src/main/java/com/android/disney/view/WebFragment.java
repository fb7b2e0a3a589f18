package com.android.disney.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.adobe.adobepass.accessenabler.api.AccessEnabler;
import com.android.disney.Global;
import com.android.disney.callbacks.AuthCallback;
import com.android.disney.managers.DialogManager;
import com.android.disney.managers.PrefsStore;
import com.android.disney.model.LayoutSetting;
import com.android.disney.screens.Screen;
import com.evtetec.datg.videoplatforms.android.watchdc.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

@SuppressLint("SetJavaScriptEnabled")
public class WebFragment extends Screen implements View.OnClickListener {
    private String url, storeLink;
    private RelativeLayout webViewMenu;
    private WebView webView;
    private WebType webType;
    private ImageView closeButton, refreshButton;
    private ImageButton backButton, forwardButton;
	/**
	 * A shared static runnable that pops the current screen. It is posted through runOnUiThread
	 * from the authentication callback.
	 */
	private static final Runnable backPressedRunnable = new Runnable() {
        public void run() {
            Global.activity.onBackPressed();
        }
    };

	public enum WebType{
		MVPD, UPDATE, OTHER
	}
	
	/**
	 * The type decides whether the menu is hidden (UPDATE) and whether pausing cancels
	 * authentication (MVPD).
	 */
	public WebFragment(String url, WebType type){
		this.url = url;
		webType = type;
	}
	
	
	@Override
	public boolean handleBackPressed() {
		return super.handleBackPressed();
	}
	
	@Override
	protected void initLayout() {
		layoutId = R.layout.module_webview;
		super.initLayout();
	}

	
	@Override
	protected void initViews() {
		Global.activity.onWebViewShown();
		// The views are looked up only once, so a repeat call to initViews reuses the existing
		// WebView.
		if(webView == null){
			webView = (WebView) rootView.findViewById(R.id.webView);
			webViewMenu = (RelativeLayout) rootView.findViewById(R.id.webViewMenu);
		}
		if(webType == WebType.UPDATE){
			webViewMenu.setVisibility(View.GONE);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(true);
		webView.setWebViewClient(createWebViewClient());
		backButton = (ImageButton) rootView.findViewById(R.id.backBtn);
		// Each button is optional in the layout, so its accessibility label is set only if the
		// button exists.
		if(backButton != null)
			backButton.setContentDescription("Back");

		forwardButton = (ImageButton) rootView.findViewById(R.id.forwardBtn);
		if(forwardButton != null)
			forwardButton.setContentDescription("Forward");

        closeButton = (ImageView) rootView.findViewById(R.id.webCloseBtn);
		if(closeButton != null)
			closeButton.setContentDescription("Close");

        refreshButton = (ImageView) rootView.findViewById(R.id.refreshBtn);
		if(refreshButton != null)
			refreshButton.setContentDescription("Refresh");

        loadUrl(url);
        
        // Running the configuration handler here sizes the buttons and attaches their click
        // listeners. Without this call the buttons would not respond until a configuration change.
        onConfigurationChanged(getResources().getConfiguration() );
        // Only backButton is checked, so forwardButton is assumed to exist whenever the back
        // button does.
        if(backButton != null){
            backButton.setEnabled(webView.canGoBack());
            forwardButton.setEnabled(webView.canGoForward());
        }
	}
	
	public void loadUrl(String url){
		// The url is stored even when there is no WebView yet, so initViews can load it later.
		this.url = url;
		if(webView != null){
			webView.loadUrl(url);
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Leaving a sign-in page cancels authentication only when Global.pendingCount is zero.
		if(webType == WebType.MVPD && Global.pendingCount ==0)
			Global.activity.getAuthManager().cancelAuthentication();
	}
	
	@Override
	public void onDestroy() {
		Global.activity.onWebViewHidden();
		Log.e("WEB VIEW]","On DESTROY");
		super.onDestroy();
		webViewMenu.removeAllViews();
		InputMethodManager imm = (InputMethodManager) Global.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden using the WebView's window token before the WebView is destroyed
		// and set to null.
		imm.hideSoftInputFromWindow(webView.getWindowToken(), 0);
		webView.removeAllViews();
		webView.destroy();
		webView = null;
		backButton=null;
	    closeButton=null;
	    forwardButton=null;
	    refreshButton=null;
	}

	
	private WebViewClient createWebViewClient(){
		return new WebViewClient() {
		    @Override
		    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		        super.onReceivedError(view, errorCode, description, failingUrl);
		        // A retry dialog appears only when the failing url is the store link recorded by
		        // the update handler. Retrying reloads the WebView.
		        if(storeLink!=null && failingUrl.equals(storeLink)){
		        	DialogManager.showRetryDialog(new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
			            	webView.reload();
			            }
			        });
		        }
		    }
		    
		    @Override
		    public void onPageFinished(WebView view, String url) {

                if(backButton != null){
		            backButton.setEnabled(webView.canGoBack());
		            forwardButton.setEnabled(webView.canGoForward());
                }	            
		    }
		    
		    @Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean override=true;
		    	// "Later" saves the latest version number under "update" in the config prefs,
		    	// removes this fragment and routes to the app start.
		    	if (url.equals("update://later")) {
                    PrefsStore ps =new PrefsStore("config");
                    ps.put("update", Global.appConfig.application.version.latest);
                    ps.save();
                    Global.activity.getFragmentManager().beginTransaction().remove(WebFragment.this).commit();
                    Global.activity.navigate(Global.RoutePath.APPSTART);
                }else if (url.equals("update://now") || url.equals("update://force")) {
                	Context c = Global.activity.getApplicationContext();
			        String packageName = c.getPackageName();
			        
			        // AppZone devices get a SHOWAPP intent carrying the package id. Other devices
			        // fill the %PACKAGE% placeholder in the init storeLink setting with the
			        // package name and open the result. The link is kept so onReceivedError can
			        // recognise it.
			        if(Global.isAppZoneDevice()){
			        	Intent isIntent = new Intent("com.fuhu.fkappzone.SHOWAPP");
			        	isIntent.putExtra("id", packageName);
			        	Global.activity.startActivity(isIntent);
			        }else{
			        	String config = Global.getSetting("init", "storeLink").value;
				        storeLink = config.replace("%PACKAGE%", packageName);
				        Global.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeLink)));
			        }
                }else{
                    String encodedUrl="";
                    try { 
                    	// The url is compared in percent-encoded form; for example, "a:b/c"
                    	// becomes "a%3Ab%2Fc" before it is checked against the redirect constant.
                    	encodedUrl = URLEncoder.encode(url, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    	e.printStackTrace();
                    }
                    if (encodedUrl.equalsIgnoreCase(AccessEnabler.ADOBEPASS_REDIRECT_URL))
                    {
                    	// The navigation buttons are refreshed here because an overridden load
                    	// never reaches onPageFinished.
                    	if(backButton != null){
        		            backButton.setEnabled(webView.canGoBack());
                        }
                    	if(forwardButton != null){
        		            forwardButton.setEnabled(webView.canGoForward());
                        }    		            
                        Global.activity.getAuthManager().checkAuthentication(new AuthCallback() {	
							@Override
							public void onResult(int errorCode) {
								
							}
							
							@Override
							public void onResult(int errorCode, String authorizationId) {
								Log.e("[WEB LOGIN]","Login status: "+ authorizationId);
								// Error code 1 counts as a successful login. In every case the
								// screen is then popped on the UI thread.
								if(errorCode == 1)
									Global.activity.onLoginSuccess();
								Global.activity.runOnUiThread(backPressedRunnable);
							}
						});
                        // Clearing the history stops back navigation from returning to the
                        // provider's sign-in pages.
                        webView.clearHistory();
                    } else {
                        // Any other url returns false, so the WebView loads it itself.
                        override = false;
                    }
                }
                return override;
		    }
		};
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Global.updateScreenMetrics();
		// A non-null closeButton is taken to mean that all four buttons exist, since each one is
		// sized and given a listener without its own null check.
		if(closeButton != null){
			LayoutSetting.setViewSize(backButton, LayoutSetting.getComp().backBtn);
			LayoutSetting.setViewSize(forwardButton, LayoutSetting.getComp().backBtn);
			LayoutSetting.setViewSize(refreshButton, LayoutSetting.getComp().webBtn);
			LayoutSetting.setViewSize(closeButton, LayoutSetting.getComp().webBtn);
			LayoutSetting.setViewSize(rootView.findViewById(R.id.webLogo), LayoutSetting.getComp().webLogo);
			closeButton.setOnClickListener(this);
			backButton.setOnClickListener(this);
			forwardButton.setOnClickListener(this);
			refreshButton.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.webCloseBtn:
				// Closing resets the default orientation to unspecified before leaving the screen.
				Global.defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
				Global.activity.onBackPressed();
				break;
			case R.id.backBtn:
				if(webView.canGoBack()) {
					webView.goBack();
				}
				break;
			case R.id.forwardBtn:
				if(webView.canGoForward()) {
					webView.goForward();
				}
				break;
			case R.id.refreshBtn:
				webView.reload();
				break;
		}
	}
}
