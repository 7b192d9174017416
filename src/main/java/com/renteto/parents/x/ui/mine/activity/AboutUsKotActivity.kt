/*
 * Shows the about-us page in a jsbridge BridgeWebView that is created in code and added to a
 * container from the layout. onViewCreated builds the page address from AppConfigHelper, passing
 * the merchant phone as a parameter. It then loads that address and asks Bugly's Beta to check for
 * an upgrade. A registered callPhone handler lets the page open the dialer, and the retry action
 * reloads the same view.
 */
package com.renteto.parents.x.ui.mine.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import butterknife.Bind
import com.renteto.parents.common.utils.ActivityNavigator
import com.renteto.parents.utils.AppConfigHelper
import com.renteto.parents.x.R
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity
import com.renteto.parents.x.ui.homepage.entity.SearchFilter
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpWebViewActivity
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.github.lzyzsd.jsbridge.CallBackFunction
import org.json.JSONException
import org.json.JSONObject

class AboutUsKotActivity : BaseMvpWebViewActivity<BaseView, BasePresenter<BaseView>>(), SearchListActivity.SearchResultCallback, BaseView {

  companion object {
    /**
     * Starts AboutUsWebActivity through ActivityNavigator.ActivityRouter rather than calling
     * startActivity directly.
     */
    fun open(source: Activity) {
      Intent(source, AboutUsWebActivity::class.java).run {
        ActivityNavigator.ActivityRouter.start(source, this)
      }
    }
  }

  @Bind(R.id.container)
  @JvmField
  internal var container: LinearLayout? = null

  override fun createPresenter(): BasePresenter<BaseView> = AboutUsPresenter()

  override fun getLayoutId(): Int {
    return R.layout.activity_hybrid_view
  }


  /**
   * initWebView must run first so that bridgeWebView exists before loadUrl is called on it.
   */
  override fun onViewCreated() {
    initWebView()
    val param = HashMap<String, String>()
    param.put("merchant_phone", AppConfigHelper.getMerchantPhone())
    // Prefixing with an empty string turns a null result from buildHtmlUrl into the text "null"
    // rather than a null loadURL.
    loadURL = "" + AppConfigHelper.buildHtmlUrl(AppConfigHelper.getSystemSetupTemplateCode(), AppConfigHelper.pageSystemAboutUs, param)
    Log.d("webviewurl:", loadURL)
    bridgeWebView.loadUrl(loadURL)
    com.tencent.bugly.beta.Beta.checkUpgrade(false, false)
  }

  override fun initWebView() {
    pb_loading = findViewById(R.id.pb_loading) as ProgressBar
    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    // The view is sized to fill the container; container is unwrapped with !!, so it must already
    // be bound when this runs.
    bridgeWebView = BridgeWebView(this)
    bridgeWebView.layoutParams = params
    container!!.addView(bridgeWebView)
  }


  /**
   * The page sends JSON such as {"phone":"123"}, which becomes tel:123 and opens the dialer
   * without placing the call. Malformed JSON or a missing phone key is printed, and the callback
   * function is never invoked in any case.
   */
  override fun registerCallBack() {
    bridgeWebView.registerHandler("callPhone", object : BridgeHandler {
      override fun handler(data: String?, function: CallBackFunction?) {
        if (data != null) {
          try {
            val tel = JSONObject(data).getString("phone")
            val it = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel))
            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(it)
          } catch (e: JSONException) {
            e.printStackTrace()
          }
        }

      }
    })
  }

  override fun initTitleBar() {
  }


  override fun refresh(filter: SearchFilter) {


  }

  /**
   * Reloads whatever the bridge view currently shows rather than rebuilding loadURL.
   */
  override fun onRetryClick() {
    bridgeWebView.reload()
  }

}
