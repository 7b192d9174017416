/*
 * Shows either a web page or a raw HTML string in a WebView. It reads the source, the title and
 * the layout choice from Intent extras that the companion helpers put in. getLayoutId picks the
 * layout from COVER_SITE_TITLE before onViewCreated looks up views by id, so both layouts need
 * emptyPage, client and loadingBar. The chrome client then drives the progress bar and swaps the
 * empty page for the WebView once loading completes. onDestroy tears the WebView down before the
 * base class runs its own teardown.
 */
package com.renteto.parents.x.ui.homepage.activity

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import com.renteto.parents.x.R
import com.renteto.parents.x.widget.ToolbarWrapper
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout

class WebClientKotActivity : BaseMvpActivity<BaseView, BasePresenter<BaseView>>(), BaseView {

  private var title: String? = null
  private var url: String? = null
  private var isH5: Boolean = true
  private var requestFlag: Boolean = true
  var client: WebView? = null
  var loadingBar: ProgressBar? = null
  var emptyPage: EmptyPageLayout? = null

  companion object {
    /**
     * Starts WebClientActivity with ISH5 forced to true, so the receiver treats url as an address
     * to load rather than as HTML markup.
     */
    fun openFromActivity(source: Activity, title: String, url: String, coverSiteTitle: Boolean) {
      Intent(source, WebClientActivity::class.java).apply {
        putExtra("WEB_PAGE_URL", url)
        putExtra("COVER_SITE_TITLE", coverSiteTitle)
        putExtra("TITLE", title)
        putExtra("ISH5", true)
      }.run {
        source.startActivity(this)
      }
    }

    /**
     * Same extras as openFromActivity, but the Intent is built from the fragment's host activity
     * and started through the fragment.
     */
    fun openFromFragment(source: Fragment, title: String, url: String, coverSiteTitle: Boolean) {
      Intent(source.activity, WebClientActivity::class.java).apply {
        putExtra("WEB_PAGE_URL", url)
        putExtra("COVER_SITE_TITLE", coverSiteTitle)
        putExtra("TITLE", title)
        putExtra("ISH5", true)
      }.run {
        source.startActivity(this)
      }
    }

    /**
     * Lets the caller choose ISH5; passing false makes the receiving screen render the url
     * argument as an HTML string instead of fetching it.
     */
    fun openFromActivityWithH5Flag(source: Activity, title: String, url: String, coverSiteTitle: Boolean, isH5: Boolean) {
      Intent(source, WebClientActivity::class.java).apply {
        putExtra("WEB_PAGE_URL", url)
        putExtra("COVER_SITE_TITLE", coverSiteTitle)
        putExtra("TITLE", title)
        putExtra("ISH5", isH5)
      }.run {
        source.startActivity(this)
      }
    }
  }

  override fun createPresenter(): BasePresenter<BaseView> = WebClientPresenter()

  /**
   * Runs before the views are looked up; a missing COVER_SITE_TITLE extra reads as false, so the
   * plain layout is used.
   */
  override fun getLayoutId(): Int {
    return if (intent.getBooleanExtra("COVER_SITE_TITLE", false)) {
      R.layout.activity_web_client_cover_site_title
    } else {
      R.layout.activity_web_client
    }
  }

  override fun onViewCreated() {
    emptyPage = findViewById(R.id.emptyPage) as EmptyPageLayout
    client = findViewById(R.id.client) as WebView
    loadingBar = findViewById(R.id.loadingBar) as ProgressBar
    // ISH5 defaults to true, so an Intent without that extra loads url as a web address.
    isH5 = intent.getBooleanExtra("ISH5", true)
    url = intent.getStringExtra("WEB_PAGE_URL")
    title = intent.getStringExtra("TITLE")

    val webSettings = client!!.settings
    webSettings.javaScriptEnabled = true
    //设置自适应屏幕，两者合用
    webSettings.useWideViewPort = true  //将图片调整到适合webview的大小
    webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
    webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    webSettings.cacheMode = WebSettings.LOAD_NO_CACHE //不加载缓存内容

    //是否支持DomStorage
    webSettings.domStorageEnabled = true

    // In the non-H5 case url holds markup and is passed as the data argument with a null base URL,
    // which WebView treats as about:blank for resolving links.
    if (isH5) {
      client?.loadUrl(url)
    } else {
      client?.loadDataWithBaseURL(null, url, "text/html", "utf-8", null)
    }

    // A missing or empty TITLE hides the toolbar title instead of centring a blank string; the
    // cast throws if toolbar is not a ToolbarWrapper.
    if (title != null && !TextUtils.isEmpty(title)) {
      (toolbar as ToolbarWrapper).setCenterTitle(title)
    } else {
      (toolbar as ToolbarWrapper).titleVisibility(false)
    }


    client?.setWebChromeClient(object : WebChromeClient() {
      override fun onReceivedTitle(view: WebView, title: String) {
        if (toolbar != null && !TextUtils.isEmpty(title)) {
          if (TextUtils.isEmpty(this@WebClientKotActivity.title)) {

          }
        }
      }

      // The bar mirrors the 0 to 100 value; only at 100 does it hide, and while requestFlag is
      // true the empty page is replaced by the WebView at that point.
      override fun onProgressChanged(view: WebView, newProgress: Int) {
        loadingBar?.progress = newProgress
        if (newProgress > 99) {
          if (requestFlag && emptyPage != null) {
            emptyPage?.visibility = View.GONE
            client?.visibility = View.VISIBLE
          }
          loadingBar?.visibility = View.GONE
        }
      }
    })
  }

  /**
   * Child views are removed before destroy(), and an exception from destroy() is printed so that
   * super.onDestroy() still runs.
   */
  override fun onDestroy() {
    //解绑webview
    if (client != null) {
      client?.removeAllViews()
      try {
        client?.destroy()
      } catch (e: Exception) {
        e.printStackTrace()
      }

    }
    super.onDestroy()
  }
}
