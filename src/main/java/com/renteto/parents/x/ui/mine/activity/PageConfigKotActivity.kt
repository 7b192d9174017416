/*
 * Displays build and configuration values on one screen: application id, version name and code,
 * merchant and project ids, and the keys named in the labels. The Baidu key comes from the
 * manifest meta-data under com.baidu.lbsapi.API_KEY. The other three keys come from the config
 * loaded by AppHomeConfigUtils. Each value is written into a TextView that is found through a
 * small id-to-view cache.
 */
package com.renteto.parents.x.ui.mine.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.widget.TextView
import com.renteto.parents.api.ApiClientConfig
import com.renteto.parents.common.utils.ScreenUtils2
import com.renteto.parents.utils.AppHomeConfigUtils
import com.renteto.parents.x.R
import com.renteto.parents.x.wrapper.ParentApplication

class PageConfigKotActivity : AppCompatActivity() {

  private var baiduApiKey: String? = null
  private var viewCache: HashMap<Int, View?>? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_page_config)

    val packageName = application.packageName
    val mId = ApiClientConfig.getMerchantId()
    val pId = ApiClientConfig.getProjectId()
    val versionName = ScreenUtils2.getVersionName()
    val versionCode = ScreenUtils2.getVersionCode().toString()
    // A NameNotFoundException is printed and leaves baiduApiKey null, so its label then reads
    // "百度地图 = null".
    try {
      val appInfo = packageManager.getApplicationInfo(this.packageName,
          PackageManager.GET_META_DATA)
      val bundle = appInfo.metaData
      baiduApiKey = bundle.getString("com.baidu.lbsapi.API_KEY")
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    }

    val prop = AppHomeConfigUtils.loadAppHomeConfig(ParentApplication.getInstance())
    val jPushKey = prop.getProperty("App_JPUSHKEY")
    val umengKey = prop.getProperty("App_UMENGKEY")
    val buglyKey = prop.getProperty("App_BUGLYKEY")

    (findViewCached(R.id.tvPackageName) as TextView).text = "applicationId = " + packageName
    (findViewCached(R.id.versionName) as TextView).text = "版本名:" + versionName
    (findViewCached(R.id.versionCode) as TextView).text = "版本号:" + versionCode
    (findViewCached(R.id.tvMId) as TextView).text = "merchantId = " + mId
    (findViewCached(R.id.tvPId) as TextView).text = "projectId = " + pId
    (findViewCached(R.id.tvJpush) as TextView).text = "极光Key = " + jPushKey
    (findViewCached(R.id.tvUmeng) as TextView).text = "友盟Key = " + umengKey
    (findViewCached(R.id.tvBuglyKey) as TextView).text = "BuglyKey = " + buglyKey
    (findViewCached(R.id.tvBaiDu) as TextView).text = "百度地图 = " + baiduApiKey
  }

  /**
   * Looks up each id once and reuses the view afterwards; the map is created on first use. A
   * lookup that finds nothing stores null, so a later call for that id searches the layout again
   * instead of returning a cached miss.
   */
  fun findViewCached(id: Int): View? {
    if (viewCache == null) {
      viewCache = HashMap<Int, View?>()
    }
    var view = viewCache!![id]
    if (view == null) {
      view = findViewById(id)
      viewCache!!.put(id, view)
    }
    return view
  }
}
