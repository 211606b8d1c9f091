/*
 * Declares the app's HTTP calls as a Retrofit service interface, plus a companion object of
 * compile-time URL strings for hosts that relative paths do not reach. A call reaches its server
 * in one of two ways. Methods whose HTTP annotation carries a path are resolved against the base
 * URL of the Retrofit instance that creates the interface. Methods taking an @Url argument send
 * the full address the caller builds, usually by appending ids or query text to a companion
 * constant. Some relative calls also add a fixed urlname header. Replies come back wrapped in
 * FywResponse, as bare beans or lists, as String or as raw ResponseBody, depending on the method.
 */
package com.hrm.yyzj.http

import com.hrm.yyzj.model.bean.AliTimeBean
import com.hrm.yyzj.model.bean.BannerBean
import com.hrm.yyzj.model.bean.BirthDataBean
import com.hrm.yyzj.model.bean.ClockItemBean
import com.hrm.yyzj.model.bean.CompanyBean
import com.hrm.yyzj.model.bean.CustomerNameBean
import com.hrm.yyzj.model.bean.DKCircleInfo
import com.hrm.yyzj.model.bean.DKPbBean
import com.hrm.yyzj.model.bean.DayRecordBean
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.model.bean.FestivalHeaderBean
import com.hrm.yyzj.model.bean.FestivalItemBean
import com.hrm.yyzj.model.bean.FestivalListBean
import com.hrm.yyzj.model.bean.FirstClassifyBean
import com.hrm.yyzj.model.bean.FywResponse
import com.hrm.yyzj.model.bean.GoodAddressBean
import com.hrm.yyzj.model.bean.GoodAddressDetailEntity
import com.hrm.yyzj.model.bean.HolidayBalanceBean
import com.hrm.yyzj.model.bean.HolidayDetailBean
import com.hrm.yyzj.model.bean.HolidayListBean
import com.hrm.yyzj.model.bean.IdentifyPhoneBean
import com.hrm.yyzj.model.bean.LocationBean
import com.hrm.yyzj.model.bean.LoginTokenBean
import com.hrm.yyzj.model.bean.LoginUserBean
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.model.bean.MessageDetailEntity
import com.hrm.yyzj.model.bean.MonthTjBean
import com.hrm.yyzj.model.bean.MsgItemEntity
import com.hrm.yyzj.model.bean.NodeBean
import com.hrm.yyzj.model.bean.NotifyDetailBean
import com.hrm.yyzj.model.bean.NotifyH5Bean
import com.hrm.yyzj.model.bean.NotifyItemBean
import com.hrm.yyzj.model.bean.OrderCommitEntity
import com.hrm.yyzj.model.bean.OrderDetailBean
import com.hrm.yyzj.model.bean.OrderListItemBean
import com.hrm.yyzj.model.bean.OrderStatisticItemBean
import com.hrm.yyzj.model.bean.PayTokenBean
import com.hrm.yyzj.model.bean.PeronInfoEntity
import com.hrm.yyzj.model.bean.PersonalDataBean
import com.hrm.yyzj.model.bean.PopHomeBean
import com.hrm.yyzj.model.bean.ProductDetailBean
import com.hrm.yyzj.model.bean.ProductItemBean
import com.hrm.yyzj.model.bean.RechargeDataBean
import com.hrm.yyzj.model.bean.RechargeHistoryItemBean
import com.hrm.yyzj.model.bean.RechargeResultBean
import com.hrm.yyzj.model.bean.SalaryDataBean
import com.hrm.yyzj.model.bean.SalaryHeadBean
import com.hrm.yyzj.model.bean.ScoreDetailBean
import com.hrm.yyzj.model.bean.ScoreListBean
import com.hrm.yyzj.model.bean.Shop8TopDataEntity
import com.hrm.yyzj.model.bean.ShopAdDataEntity
import com.hrm.yyzj.model.bean.ShopClassifySortBean
import com.hrm.yyzj.model.bean.ShopHomeBean
import com.hrm.yyzj.model.bean.ShopHomeComponentBean
import com.hrm.yyzj.model.bean.SocialDateBean
import com.hrm.yyzj.model.bean.SocialDetailBean
import com.hrm.yyzj.model.bean.SocialHistoryArrayBean
import com.hrm.yyzj.model.bean.SocialHistoryBean
import com.hrm.yyzj.model.bean.SocialInfoBean
import com.hrm.yyzj.model.bean.StatusDKBean
import com.hrm.yyzj.model.bean.StepApproversData
import com.hrm.yyzj.model.bean.TodayClockBean
import com.hrm.yyzj.model.bean.UpdateInfoBean
import com.hrm.yyzj.model.bean.UseDeviceBean
import com.hrm.yyzj.model.bean.UserData

import java.util.ArrayList

import luyao.wanandroid.model.bean.ArticleList

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime from these annotations. Every method is a suspend
 * function, so a call suspends the caller's coroutine until the body is converted. These methods
 * return a body type rather than Response. Retrofit therefore throws HttpException on a non-2xx
 * status and rethrows the IOException on a network failure, and callers must catch both
 * themselves. changeCompany and setPwd each have two overloads, one of which passes a
 * caller-supplied Authorization header value. bindPushToken is overloaded as well, once taking a
 * full URL and once taking a request body.
 */
interface FywApi {

	//登录验证
	@GET("PointBenefit/LoginUser/Employee/IsFirstLogin")
	suspend fun isFirstLogin(@Header(value = "Authorization") camouflage: String):FywResponse<Boolean>

	//登录信息
	@POST("PointBenefit/Auth/Login/Account")
	suspend fun loginByPwd(@Body requestBody: RequestBody):FywResponse<UserData>

	//登录信息 伪装
	@POST("PointBenefit/Auth/Login/Company")
	suspend fun changeCompany(@QueryMap options: Map<String, String>,@Header(value = "Authorization") camouflage: String):FywResponse<UserData>

	//登录信息 切换企业
	@POST("PointBenefit/Auth/Login/Company")
	suspend fun changeCompany(@QueryMap options: Map<String, String>):FywResponse<UserData>


	//登录信息
	@POST("PointBenefit/Auth/Login/Mobile")
	suspend fun loginByCode(@Body requestBody: RequestBody):FywResponse<UserData>

	//姓名登录
	@POST("api/Login/FyHomeMobileLogin")
	suspend fun loginByName(@Body requestBody: RequestBody):FywResponse<LoginTokenBean>

	//验证码是否一致
	@GET("PointBenefit/LoginUser/Employee/CheckCode/{code}")
	suspend fun checkCode(@Path("code") code:String):FywResponse<Boolean>

	//发送验证码短信
	@GET("PointBenefit/LoginUser/Employee/SendCodeMessage")
	suspend fun getCodeMessage():FywResponse<Boolean>

	//注销
	@GET("PointBenefit/Auth/LoginOut")
	suspend fun loginOut():FywResponse<Boolean>

	//获取手机验证码
	@GET("PointBenefit/Auth/Message/{mobile}")
	suspend fun getPhoneCode(@Path("mobile") mobile:String):FywResponse<String>

	//验证手机号是否存在
	@POST("PointBenefit/Auth/CheckMobile")
	suspend fun checkLogin(@QueryMap options: Map<String, String>):FywResponse<Boolean>

	//设置密码
	@PUT("PointBenefit/LoginUser/Employee/SetPwd")
	suspend fun setPwd(@QueryMap options: Map<String, String>,@Header(value = "Authorization") camouflage: String):FywResponse<Boolean>

	//设置支付密码
	@POST("PointBenefit/UnionPay/SetPayPassword")
	suspend fun setPayPwd(@Body requestBody: RequestBody):FywResponse<Any>

	//设置密码 非伪装
	@PUT("PointBenefit/LoginUser/Employee/SetPwd")
	suspend fun setPwd(@QueryMap options: Map<String, String>):FywResponse<Boolean>

	//设置头像
	@PUT("PointBenefit/LoginUser/Employee/SetAvatar")
	suspend fun setAvatarFile(@QueryMap options: Map<String, String>):FywResponse<String>

	//注销
	@PUT("PointBenefit/LoginUser/Employee/AccountWriteOff")
	suspend fun accountWriteOff():FywResponse<Boolean>


	//上传头像
	@Headers("urlname:business")
	@POST("Common/UploadFile/V2")
	suspend fun uploadAvatarFile(@Body requestBody: RequestBody,@QueryMap options: Map<String, String>):FywResponse<String>

	/**
	 * Fetches the saved purchase addresses of one employee. Retrofit URL-encodes employeeId before
	 * placing it in the path, and the reply is a list of GoodAddressDetailEntity. It sends the
	 * urlname header with the value business, like the upload call above and the two address calls
	 * below. delAddress removes one entry by id, and addAddress posts a body to the AddOrUpdate
	 * path.
	 */
	@Headers("urlname:business")
	@GET("Welfare/WeChat/Address/List/{employeeId}")
	suspend fun getGoodAddress(@Path("employeeId")employeeId:String):FywResponse<ArrayList<GoodAddressDetailEntity>>

	//删除购货地址
	@Headers("urlname:business")
	@DELETE("Welfare/WeChat/Address/Delete/{id}")
	suspend fun delAddress(@Path("id")id:String):FywResponse<Boolean>

	//增加购货地址
	@Headers("urlname:business")
	@POST("Welfare/WeChat/Address/AddOrUpdate")
	suspend fun addAddress(@Body requestBody: RequestBody):FywResponse<String>


	/////////////////////////////////////////// 支付相关 //////////////////////////////////

	//获取是否需要输入密码
	@GET("PointBenefit/UnionPay/IsResetPayPassword")
	suspend fun isShouldPwd():String

	//校验验证码
	@GET
	suspend fun isCorrectCode(@Url url:String):PayTokenBean

	////////////////////////////////////////// 社保相关 //////////////////////////////////
	//获取社保左上角公司及个人信息
	@GET
	suspend fun getSocialCity(@Url url:String):SocialInfoBean

	//获取社保月份
	@GET
	suspend fun getSocialDate(@Url url:String):FywResponse<List<SocialDateBean>>

	//获取社保明细
	@GET
	suspend fun getSocialHistory(@Url url:String):FywResponse<SocialHistoryBean>

	//获取本月可录入申领
	@GET
	suspend fun shouldWriteInfo(@Url url:String):List<SocialHistoryArrayBean>

	//获取所有可录入申领
	@GET
	suspend fun getSocialDetail(@Url url:String):FywResponse<SocialDetailBean>

	//检查资料是否完成
	@GET
	suspend fun checkMaterialFinish(@Url url:String):ResponseBody

	@GET
	suspend fun getCompanyName(@Url url:String):CustomerNameBean

	/**
	 * Returns ScoreListBean as the entire body, while getScoreDetail below wraps its point summary
	 * in FywResponse. The companion's GETSCORELIST ends with ?, so any address built from it
	 * carries whatever query text the caller appends.
	 */
	@GET
	suspend fun getScoreList(@Url url:String):ScoreListBean

	//获取需要提交的资料
	@GET
	suspend fun getApplyMaterial(@Url url:String):List<MaterialBean>

	//获取所提交资料
	@GET
	suspend fun getCommitMaterial(@Url url:String):List<MaterialBean>

	//暂存资料
	@PUT
	suspend fun tempSaveMaterials(@Url url:String,@Body body:RequestBody):String

	//提交资料
	@PUT
	suspend fun commitMaterial(@Url url:String,@Body body:RequestBody):String

	//上传文件
	@POST
	suspend fun upload(@Body body:RequestBody,@Url url:String):String

	/**
	 * Retrieves a server timestamp wrapped in FywResponse<AliTimeBean> and takes its address
	 * whole. The companion's GETALITIME uses a literal http scheme rather than HOST, so a request
	 * built from it stays plain http even while HOST is https.
	 */
	@GET
	suspend fun getAliTime(@Url url:String):FywResponse<AliTimeBean>

	////////////////////////////////////////// 消息推送相关 //////////////////////////////////

	//获取未读消息
	@GET("MessagePush/GetUnreadCount")
	suspend fun getUnReadCount():FywResponse<Int>

	//获取邮件列表
	@GET("MessagePush/GetMessageList")
	suspend fun getMsgList(@QueryMap options: Map<String, Int>):FywResponse<List<MsgItemEntity>>

	//邮件id
	@GET("MessagePush/GetMessageDetail/{id}")
	suspend fun getMsgById(@Path("id")id:String):FywResponse<MessageDetailEntity>

	//修改邮件状态
	@PUT("MessagePush/UpdateReadStatus/{id}/{isRead}")
	suspend fun changeMsgStatus(@Path("id")id:String,@Path("isRead")isRead:Boolean):FywResponse<Boolean>

	////////////////////////////////////////// 全部商品相关 //////////////////////////////////

	//wx_categorys
	@GET("PointBenefit/category/wx_categorys?rank=2")
	suspend fun getFirstClassify():FywResponse<List<FirstClassifyBean>>

	//二级分类 ?targetSize=750 图片大小筛选
	@GET("PointBenefit/category/wx_child/{parentID}?targetSize=750")
	suspend fun getSecondClassify(@Path("parentID") parentID:String):FywResponse<List<FirstClassifyBean>>

	//商品列表
	@GET("PointBenefit/product/wx_products")
	suspend fun getProductList(@QueryMap options: Map<String,String>):FywResponse<List<ProductItemBean>>

	//商品详情
	@GET("PointBenefit/product/wx_product_detail/{id}")
	suspend fun getProductDetail(@Path("id")id:String):FywResponse<ProductDetailBean>

/////////////////////////////////////////// 首页商商城相关 ////////////////////////////

	@GET("PointBenefit/component/yd_products_list/{id}")
	suspend fun getFloorSort(@Path("id") id:String,@QueryMap options: Map<String,String>):ShopClassifySortBean

	/**
	 * Retrofit converts the Int map values to strings when it adds them as query parameters. The
	 * call returns a bare list rather than FywResponse, as getHomeEightTop and getHomeComponent
	 * do. getHomeFloor returns a single ShopHomeBean.
	 */
	@GET("PointBenefit/component/yd_advertise")
	suspend fun getHomeAd(@QueryMap options: Map<String,Int>):List<ShopAdDataEntity>

	//首页顶部8格
	@GET("PointBenefit/component/yd_products_top")
	suspend fun getHomeEightTop(@QueryMap options: Map<String,Int>):List<Shop8TopDataEntity>

	//首页组件
	@GET("PointBenefit/component/yd_pic")
	suspend fun getHomeComponent(@QueryMap options: Map<String,Int>):List<ShopHomeComponentBean>

	//下面的楼层
	@GET("PointBenefit/component/yd_products_bottom")
	suspend fun getHomeFloor(@QueryMap options: Map<String,Int>):ShopHomeBean

//////////////////////////////////////////////// 购物车 订单 /////////////////////////////////////////////////

	//订单数量实时统计
	@GET("PointBenefit/order/wx/statistic")
	suspend fun getOrderStatistic():FywResponse<OrderStatisticItemBean>

	//得到运费
	@POST("PointBenefit/order/wx/logistc_price")
	suspend fun getPostPrice(@Body body:RequestBody?):FywResponse<String>

	//提交虚拟商品订单
	@POST("PointBenefit/order/wx/order_card")
	suspend fun commitCardOrder(@Body body:RequestBody):FywResponse<OrderCommitEntity>

	//提交实体物品订单
	@POST("PointBenefit/order/wx/order_material")
	suspend fun commitMaterialOrder(@Body body:RequestBody):FywResponse<OrderCommitEntity>

	//检查是否需要输入支付密码
	@POST("PointBenefit/order/wx/payment/{batchCode}")
	suspend fun checkPayPwd(@Path("batchCode")batchCode:String,@Body body:RequestBody):FywResponse<Any>


	//取消支付
	@POST("PointBenefit/order/wx/cancel_payment/{batchCode}")
	suspend fun cancelOrder(@Path("batchCode")batchCode:String):FywResponse<Any>

	//取消订单
	@POST("PointBenefit/order/wx/overtime/{batchCode}")
	suspend fun cancelOrderOvertime(@Path("batchCode")batchCode:String):FywResponse<Any>

	//获取订单
	@GET("PointBenefit/order/wx/order_list")
	suspend fun getOrderList(@QueryMap map:Map<String,Int>):FywResponse<List<OrderListItemBean>>

	//获取电子券
	@GET("PointBenefit/order/wx/order_detail/{orderCode}")
	suspend fun getOrderDetail(@Path("orderCode")orderCode:String):FywResponse<OrderDetailBean>

	//获取订单地址
	@GET("PointBenefit/order/wx/get_address/{code}")
	suspend fun getOrderAddress(@Path("code")code:String):FywResponse<GoodAddressBean>

	//修改地址
	@PUT("PointBenefit/order/wx/modify_address/{orderCode}")
	suspend fun changeOrderAddress(@Path("orderCode")code:String,@Body body:RequestBody):FywResponse<Any>


	////////////////////////////////////////// 积分相关 //////////////////////////////////

	//获取个人积分信息
	@GET("PointBenefit/Purse/wx")
	suspend fun getScoreDetail():FywResponse<ScoreDetailBean>

	//获取个人详情
	@GET
	suspend fun getPersonalData(@Url options: String):PersonalDataBean

	////////////////////////////////////////// 充值相关 //////////////////////////////////
	//获取金额列表
	@GET
	suspend fun getRechargeList(@Url options: String):List<RechargeDataBean>

	//提交充值
	@POST
	suspend fun addRecharge(@Body requestBody: RequestBody,@Url options: String):RechargeResultBean

	//获取充值状态
	@GET
	suspend fun getRechargeResult(@Url options: String):String

	//获取充值记录
	@GET
	suspend fun getRechargeHistory(@Url options: String):FywResponse<List<RechargeHistoryItemBean>>

	////////////////////////////////////////// 工资相关 //////////////////////////////////
	//获取最近工资表
	@GET
	suspend fun getSalaryList(@Url options: String):SalaryDataBean

	//获取工资表头部
	@GET
	suspend fun getSalaryHeadList(@Url options: String):List<SalaryHeadBean>

	//获取工资表内容
	@GET
	suspend fun getSalaryContentList(@Url options: String):List<String>

	//确认工资
	@POST
	suspend fun confirmSalary(@Url url:String):StatusDKBean

	//获取生日数据
	@POST
	suspend fun getBirthTime(@Url options:String,@Body requestBody: RequestBody):BirthDataBean

	//获取通知分类
	@GET
	suspend fun getNotifyClassify(@Url options: String):List<NotifyItemBean>

	//获取通知列表
	@GET
	suspend fun getNotifyList(@Url options: String):FywResponse<List<NotifyDetailBean>>

	//获取通知h5
	@GET
	suspend fun getNotifyH5(@Url options: String):NotifyH5Bean

	//绑定推送服务
	@POST
	suspend fun bindPushToken(@Url options: String):FywResponse<Any?>

	//解除手机绑定
	@POST
	suspend fun unbindPushToken(@Url options: String):FywResponse<Any?>

	//更新推送设备信息
	@POST("MessagePush/UpdateDeviceInfo")
	suspend fun bindPushToken(@Body boby:RequestBody):FywResponse<Boolean>

	//获取版本更新信息
	@GET("/api/AppVersion/ishave_last_version/{deviceType}/{versionNo}")
	suspend fun getUpdateInfo(@Path("deviceType") deviceType:String,@Path("versionNo") versionNo:String):FywResponse<UpdateInfoBean>

	//获取有关版本更新信息
	@GET
	suspend fun getHistoryInfo(@Url options: String):FywResponse<List<UpdateInfoBean>>

	//获取首页弹窗
	@GET(GETPOP)
	suspend fun getPop(@Query("customerId") customerId:String?):PopHomeBean

	//获取员工信息
	@GET("SysAPI/EmployeeInfo/GetAppEmployeeData/{idNumber}")
	suspend fun getUserBean(@Path("idNumber")idNumber:String?):LoginUserBean

	//根据姓名和身份证号获取手机号
	@GET("api/Employee/GetPhoneBy/{name}/{id}")
	suspend fun identifyIDCard(@Path("name")name:String,@Path("id")id:String):IdentifyPhoneBean
	
	//////////////////////////////////////////////////////////////////////////////////////////////// 门禁

	//获取人员信息
	@GET("api/App/GetPersonInfo")
	@Headers("urlname:clock")
	suspend fun getPersonInfo(@QueryMap maps:Map<String,String>):FywResponse<PeronInfoEntity>

	//下载文件
	@GET
	@Streaming
	suspend fun downloadFile(@Url fileUrl: String?): ResponseBody


	//绑定设备
	@Headers("urlname:clock")
	@POST("api/App/UpdateBindingDevice")
	suspend fun bindDevice(@Body body:RequestBody):ResponseBody

	//获取地址
	@GET
	suspend fun getLocation(@Url address:String):LocationBean

	//获取打卡信息
	@GET("api/App/ClockInfoNew")
	@Headers("urlname:clock")
	suspend fun getDKCircleInfo(@QueryMap op:Map<String,String>):DKCircleInfo

	//获取使用设备
	@GET("api/App/GetNormalDevice")
	@Headers("urlname:clock")
	suspend fun getUseDeviceBean(@QueryMap op:Map<String,String>):UseDeviceBean

	//是否是正常设备
	@GET("api/App/ValidateIsNormalDevice")
	@Headers("urlname:clock")
	suspend fun getIsNormalDevice(@QueryMap op:Map<String,String>):ResponseBody

	//获取今日考勤
	@GET("api/App/TodayClock")
	@Headers("urlname:clock")
	suspend fun getTodayClock(@QueryMap op:Map<String,String>): List<TodayClockBean>

	//在家打卡
	@POST("api/App/InsideClock")
	@Headers("urlname:clock")
	suspend fun neiQinClock(@QueryMap op:Map<String, String>):StatusDKBean

	//外勤打卡
	@POST("api/App/OutsideClock")
	@Headers("urlname:clock")
	suspend fun outClock(@Body body:RequestBody):StatusDKBean

	//获取月份统计
	@GET("api/App/AppStatics")
	@Headers("urlname:clock")
	suspend fun getMonthTj(@QueryMap op:Map<String,String>):MonthTjBean


	//获取当天考勤统计
	@GET("api/App/AnyClock")
	@Headers("urlname:clock")
	suspend fun getDayTj(@QueryMap op:Map<String,String>):DayRecordBean

	//获取打卡日历统计
	@GET("api/App/AppMonthStatics")
	@Headers("urlname:clock")
	suspend fun getCalendar(@QueryMap op:Map<String,String>):List<DkTjCalendarBean>

	//获取班次
	@GET("api/App/MonthShift")
	@Headers("urlname:clock")
	suspend fun getDkPb(@QueryMap op:Map<String,String>):List<DKPbBean>

	//获取闹钟
	@GET("api/App/AlarmSetting")
	@Headers("urlname:clock")
	suspend fun getAlarmList(@Query("personID")personID:String):List<ClockItemBean>

	//添加闹钟
	@POST("api/App/AlarmSetting")
	@Headers("urlname:clock")
	suspend fun addAlarm(@QueryMap op:Map<String, String>):StatusDKBean

	//修改闹钟
	@PUT("api/App/AlarmSetting")
	@Headers("urlname:clock")
	suspend fun modifyAlarm(@QueryMap op:Map<String, String>):StatusDKBean

	//改变闹钟开启标志
	@PUT("api/App/Enable")
	@Headers("urlname:clock")
	suspend fun switchAlarm(@Query("alarmSettingID")op:Int):StatusDKBean

	//删除闹钟列表
	@DELETE("api/App/AlarmSetting")
	@Headers("urlname:clock")
	suspend fun delAlarm(@Query("alarmSettingID")alarmSettingID:Int):StatusDKBean

	//闹钟打卡成功后回调
	@POST
	suspend fun postAlarm(@Url op:String,@Body body:RequestBody?):StatusDKBean

	//判断该用户是否允许打卡
	@GET
	suspend fun checkDKBean(@Url url:String):StatusDKBean

	//确认申领类型
	@PATCH
	suspend fun confirmApplyType(@Url url:String):FywResponse<String>

	//意见反馈
	@POST
	suspend fun commitSuggest(@Url url:String,@Body body:RequestBody):StatusDKBean

	//看节日
	@GET
	suspend fun getFestivalList(@Url url:String):List<FestivalListBean>

	//看节日
	@GET
	suspend fun getFestivalLists(@Url url:String):List<FestivalItemBean>

	//看节日
	@GET
	suspend fun getFestivalHeader(@Url url:String):FestivalHeaderBean

	//获取首页banner
	@POST("api/AdIMG/GetPictureList")
	suspend fun getHomeBanner(@Body body:RequestBody):FywResponse<List<BannerBean>>

	//获取最新项目及问答内容
	@GET("/article/list/{page}/json")
	suspend fun getHomeArticles(@Path("page")page:Int):FywResponse<ArticleList>




/////////////////////////////////////////////假期//////////////////////////////////////

	//获取假期列表
	@GET
	suspend fun getHolidayList(@Url url:String): HolidayListBean

	//我发送的结束操作
	@POST
	suspend fun postHolidayOp(@Url url:String):StatusDKBean

	//我的提醒结束操作
	@POST
	suspend fun postHoliday(@Url url:String,@Body body:RequestBody):StatusDKBean

	//我的提醒发送操作
	@POST
	suspend fun postHolidayStart(@Url url:String):StatusDKBean

	//我的提醒结束流程时候上传图片
	@POST
	suspend fun uploadHolidayFile(@Url url:String,@Body body:RequestBody):StatusDKBean

	//获取假期详情
	@GET
	suspend fun getHolidayDetail(@Url url:String):HolidayDetailBean

	//获取假期树
	@GET
	suspend fun getHolidayPersonTree(@Url url:String):List<NodeBean>

	//获取假期结果树
	@GET
	suspend fun getHolidayPersonSearch(@Url url:String):List<NodeBean>

	//上传图片
	@POST
	suspend fun uploadFile(@Url url:String,@Body body:RequestBody):FywResponse<String>

	//获取流程步数
	@GET
	suspend fun getHolidayHrStep(@Url url:String):StepApproversData


	//获取假期配置
	@GET
	suspend fun getHolidayBalanceList(@Url url:String):List<HolidayBalanceBean>

	//计算时长
	@GET
	suspend fun getHolidayBalanceDistance(@Url url:String):ResponseBody

	//设置登录密码
	@POST
	suspend fun setLoginPwd(@Url url:String):FywResponse<Boolean>

	//判断是否需要设置密码
	@POST
	suspend fun checkLoginPwd(@Url url:String):CompanyBean

	//忘记密码
	@POST
	suspend fun checkPwdSetCode(@Url url:String):FywResponse<String>


	companion object {
		const val HOST = "https"
		// Compares HOST with http while ignoring case. With HOST set to https it returns false,
		// and it would return true only if HOST were changed to http in any letter case. Because
		// HOST is const, the result cannot change while the app runs.
		fun isTest() = HOST.equals("http", true)

		//普通工作日接口
		const val PATH = ""
		// Domain suffix joined onto every PATH* host and onto the three base URLs, so changing it
		// moves all of them together. SHOPWEB, GETALITIME, DATAWEB and VIPWEB name their own hosts
		// and are unaffected.
		const val PATHDOMAIN = "corp-portal.example"
		const val PATHER = "${PATH}er.$PATHDOMAIN"
		// Host for the social-security constants, from GETSOCIALCITY through COMMITMATERIALS. Most
		// of them end with /, so text appended to them becomes one more path segment.
		const val PATHSOCIAL = "${PATH}social.$PATHDOMAIN"
		// Host for the four salary constants SALARHEAD, SALARY, SALARCONTENT and SALARYCONFIRM.
		// None of them ends with ? or /, so any query appended to them needs its own ? separator.
		const val PATHSALARY = "${PATH}salarynewapi.$PATHDOMAIN"
		// Host shared by GETSCORELIST, the four recharge constants, ORDERSTATISTIC and
		// GETEXPRESSTIME. SHOPHOST writes the same pm label literally instead of referencing this
		// constant, so renaming the label here would leave SHOPHOST and DETAILURL unchanged.
		const val PATHSCORE = "${PATH}pm.$PATHDOMAIN"
		// Host for the three notification constants GETNOTIFYCLASSIFY, GETNOTIFYLIST and
		// GETNOTIFYH5.
		const val PATHNOTIFY = "${PATH}mp.$PATHDOMAIN"
		// Host for customer info, the home popup, push-token binding and the login-password
		// constants. GETPOP is built from it and used directly in the @GET annotation of getPop,
		// so this host is compiled into that method.
		const val PATHAPI = "${PATH}api.$PATHDOMAIN"
		const val PATHMSG = "${PATH}msgcenter.$PATHDOMAIN"
		// Host for the version constants GETUPDATEINFO and GETHISTORYINFO. getUpdateInfo does not
		// use it. Its @GET path starts with /, so Retrofit keeps only the scheme and host of the
		// base URL and replaces the base path.
		const val PATHUPDATE = "${PATH}api.bme.$PATHDOMAIN"
		// Host for every attendance and leave-workflow constant from BINDINGDEVICE to
		// COMMITSUGGEST. It is a different host name from the one in BASE_URL_CLOCK: with PATH
		// empty this gives attendanceapi.corp-portal.example, while BASE_URL_CLOCK uses
		// api.attendance.corp-portal.example.
		const val PATHCLOCK = "${PATH}attendanceapi.$PATHDOMAIN"
		const val PATHFESTIVAL = "${PATH}fg.$PATHDOMAIN"
		const val PATHHEALTH = "${PATH}health-check-management.$PATHDOMAIN"
		const val PATHHEALTHBUSINESS = "${PATH}ss.$PATHDOMAIN"

		// Host label for the business service. BASE_URL_BUSINESS writes busapi literally rather
		// than using this constant, so editing one leaves the other unchanged.
		const val PATH_BUSINESS = "busapi"

		/**login*/
		//登录完成标志
		const val LOGIN_FINISH = "login_finish"

		const val BASE_URL = "${HOST}://${PATH}api.pointbenefit.$PATHDOMAIN/"
		// Business base URL, built from HOST and PATHDOMAIN but not from PATH. A non-empty PATH
		// would therefore prefix the other two base hosts and not this one.
		const val BASE_URL_BUSINESS = "${HOST}://busapi.$PATHDOMAIN/"
		const val BASE_URL_CLOCK = "${HOST}://${PATH}api.attendance.$PATHDOMAIN/"

		//商城h5接口
		const val SHOPHOST = "${HOST}://${PATH}pm.$PATHDOMAIN"

		//商城h5首页
		const val SHOPWEB = "${HOST}://www.shop-portal.example/NewMessage/publicity"

		//福利商城h5细节
		const val DETAILURL = "$SHOPHOST/admin/product_detail.html?guid="

		//用户详情 获取工号
		const val PERSONAL = "$HOST://$PATHER/api/Mobile/EmployeeInfo"

		//获取积分列表
		const val GETSCORELIST = "$HOST://$PATHSCORE/api/Flow/wx/Page?"

		//获取个人信息
		const val EMPLOEENAME = "$HOST://$PATHAPI/SysAPI/CustomerInfo/CusInfo?cusId="

		//获取版本更新信息
		const val GETUPDATEINFO = "$HOST://$PATHUPDATE/api/AppVersion/ishave_last_version/Android/"

		//获取有关版本更新信息
		const val GETHISTORYINFO = "$HOST://$PATHUPDATE/api/AppVersion/history/Android?"

		//获取海报弹窗
		const val GETPOP = "$HOST://$PATHAPI/SysAPI/EmAppMsg/GetAppPopByCustomerId?"

		//绑定推送服务
		const val BINDTOKEN = "$HOST://$PATHAPI/api/Login/AddDeviceInfo?employeeId="

		//解除绑定推送服务
		const val UNBINDTOKEN = "$HOST://$PATHAPI/api/Login/unbindDeviceInfo?employeeId="

		//登录密码校验
		const val CHECKLOIN = "$HOST://$PATHAPI/api/Login/NewMobileLogin/"

		//判断是否需要密码
		const val CHECKLOINPWD = "$HOST://$PATHAPI/api/Login/CheckHasPassword?employeeId="

		//忘记密码,检验验证码
		const val CHECKSETPWDCODE = "$HOST://$PATHAPI/api/Login/ForgetPassword?phone="

		//登录设置密码
		const val SETLOGINPWD = "$HOST://$PATHAPI/api/Login/SetNewPassword?userId="

		/**social*/
		//获取社保up角信息
		const val GETSOCIALCITY = "$HOST://$PATHSOCIAL/InsuredApply/BasicInfo/"

		//获取社保月份
		const val SOCIALDATE = "$HOST://$PATHSOCIAL/Ledger/GetLedgerMonths/"

		//获取社保明细
		const val SOCIALHISTORY = "$HOST://$PATHSOCIAL/Ledger/GetLedgerDetailByMonth"

		//获取所有可申领社保
		const val SOCIALDETAIL = "$HOST://$PATHSOCIAL/api/SocialSecurity/GetSocialApplysByIDnumber/"

		//提交所选医院
		const val SOCIALCOMMITHOSITORY = "$HOST://$PATHSOCIAL/InsuredApply/ConfirmApplyType/"

		//获取需要提交的资料
		const val GETAPPLYMATERIALS = "$HOST://$PATHSOCIAL/ApplyingMaterials/MaterialsNeeded/ByEmployee/"

		//获取已提交的资料
		const val GETCOMMITMATRRIAL =
			"$HOST://$PATHSOCIAL/ApplyingMaterials/MaterialWrited/ByEmployee/"

		//上传文件
		const val UPLOADFILE = "$HOST://$PATHSOCIAL/api/UploadImg"

		//暂存资料
		const val TEMPSAVEMATERIALS = "$HOST://$PATHSOCIAL/ApplyingMaterials/EmployeeMaterial/TemporarySave/"

		//提交资料
		const val COMMITMATERIALS = "$HOST://$PATHSOCIAL/ApplyingMaterials/EmployeeMaterial/"

		/**salary*/
		//获取工资表表头
		const val SALARHEAD = "$HOST://$PATHSALARY/api/SalaryCommon/GetSalarySheetHeadNew"

		//获取工资表
		const val SALARY = "$HOST://$PATHSALARY/api/SalaryCommon/GetSalaryDataListNew"

		//获取工资表内容
		const val SALARCONTENT = "$HOST://$PATHSALARY/api/SalaryCommon/GetSalaryContentNew"

		//确认工资
		const val SALARYCONFIRM = "$HOST://$PATHSALARY/api/SalaryCommon/ConfirmPayroll"

		/**recharge*/
		//获取金额列表
		const val RECHARGELIST = "$HOST://$PATHSCORE/api/PropertyCredit/productDetails"

		//提交充值
		const val RECHARGEGO = "$HOST://$PATHSCORE/api/PropertyCredit/create_order"

		//获取充值状态
		const val RECHARGERESULT = "$HOST://$PATHSCORE/api/PropertyCredit/order_state/"

		//获取充值记录
		const val RECHARGEHISTORY = "$HOST://$PATHSCORE/api/PropertyCredit/charge_record?"

		//订单统计接口
		const val ORDERSTATISTIC = "$HOST://$PATHSCORE/api/order/wx/statistic"

		//获取即时配送时间
		const val GETEXPRESSTIME = "$HOST://$PATHSCORE/api/order/v2/wx/immediately_sendtime"

		/**notify*/
		const val GETNOTIFYCLASSIFY = "$HOST://$PATHNOTIFY/api/noticeCategory/app"

		// Ends with ?, so text appended directly after it becomes the query string of the address
		// passed to the @Url call.
		const val GETNOTIFYLIST = "$HOST://$PATHNOTIFY/api/notice/app?"

		// Ends with /, so a value appended to it becomes the final path segment rather than a
		// query parameter.
		const val GETNOTIFYH5 = "$HOST://$PATHNOTIFY/api/notice/app/h5/"


		//获取淘宝服务器时间
		const val GETALITIME = "http://api.m.taobao.com/rest/api3.do?api=mtop.common.getTimestamp"

		//体检预约webview
		const val TIJIANWEB = "${HOST}://health-check-management.$PATHDOMAIN/wx/views/reservation/reservation.html"

		//用后台webview
		const val HISTORYGOOD =
			"${HOST}://fg.$PATHDOMAIN/wx/index.html#/myorder?source=app&type="

		//webview
		const val MULTIGOOD =
			"${HOST}://fg.$PATHDOMAIN/wx/index.html#/groupList?source=app&packageId="

		//webview
		const val SINGLEGOOD =
			"${HOST}://fg.$PATHDOMAIN/wx/index.html#/goodsList?source=app&packageId="

		//后台webview
		const val DETAILGOOD =
			"${HOST}://fg.$PATHDOMAIN/wx/index.html#/myorder?type=detail&source=app&couponId="

		//我的卡包
		const val FESTIVALLIST = "${HOST}://fg.$PATHDOMAIN/api/coupon/my_coupons?type="

		//礼物列表
		const val FESTIVAL = "${HOST}://fg.$PATHDOMAIN/api/CustomFestivalGifts/app/list"

		//礼物头部图
		const val FESTIVALHEADER = "${HOST}://fg.$PATHDOMAIN/api/greetingcard/app/"

		//福利主页webview
		const val FESTIVALWEB = "${HOST}://fg.$PATHDOMAIN/wx/index.html"

		//福利图片外面补全
		const val FGPIC = "${HOST}://fg.$PATHDOMAIN"

		/*　============================================== 考勤接口 ============================================*/

		//绑定设备
		const val BINDINGDEVICE =
			"$HOST://$PATHCLOCK/api/App/UpdateBindingDevice"

		//判断该用户是否允许打卡
		const val CHECKDKPERSON =
			"$HOST://$PATHCLOCK/api/App/ValidateBeforeClock?IDCard="

		//定位打卡技术地址
		const val GETLOCATION = "$HOST://$PATHCLOCK/api/App/Location?IDCard="

		//获取打卡页面信息
		const val GETDKINFO =
			"$HOST://$PATHCLOCK/api/App/ClockInfoNew?IDCard="

		//获取打卡所使用的 设备
		const val GETDEVICE =
			"$HOST://$PATHCLOCK/api/App/GetNormalDevice?idCard="

		//验证是否使用了才建的设备
		const val GETISNORMALDEVICE =
			"$HOST://$PATHCLOCK/api/App/ValidateIsNormalDevice?IDCard="

		//获取打完卡后主要内容
		const val TODAYCLOCK =
			"$HOST://$PATHCLOCK/api/App/TodayClock?IDCard="

		//在家打卡
		const val NEIQINCLOCK =
			"$HOST://$PATHCLOCK/api/App/InsideClock?IDCard="

		//外出打卡
		const val OUTCLOCK =
			"$HOST://$PATHCLOCK/api/App/OutsideClock"

		//闹钟列表查询
		const val GETALARMLIST =
			"$HOST://$PATHCLOCK/api/App/AlarmSetting?IDCard="

		//配置闹钟
		const val ADDALARM =
			"$HOST://$PATHCLOCK/api/App/AlarmSetting?IDCard="

		//修改闹钟参数
		const val MODIFYALARM =
			"$HOST://$PATHCLOCK/api/App/AlarmSetting?alarmSettingID="//+id

		//删除闹钟
		const val DELALARM =
			"$HOST://$PATHCLOCK/api/App/AlarmSetting?alarmSettingID="//+id

		//改变闹钟是否开启标志
		const val CHANGEALARM =
			"$HOST://$PATHCLOCK/api/App/Enable?alarmSettingID="

		//闹钟打卡成功后回调
		const val POSTALARM =
			"$HOST://$PATHCLOCK/api/App/AlarmNoticeCallback"

		//获取月份统计
		const val GETMONTHTJ =
			"$HOST://$PATHCLOCK/api/App/AppStatics?IDCard="

		//打卡tab数据
		const val GETDKPB =
			"$HOST://$PATHCLOCK/api/App/MonthShift?IDCard="

		//获取当天考勤统计
		const val GETDAYTJ =
			"$HOST://$PATHCLOCK/api/App/AnyClock?IDCard="

		//获取打卡信息
		const val GETCALENDAR =
			"$HOST://$PATHCLOCK/api/App/AppMonthStatics?IDCard="

		//获取请假配置列表
		const val HOLIDAYBALANCE =
			"$HOST://$PATHCLOCK/api/HolidayTypeLeaveApply/GetHolidayTypeBalance?IDCard="

		//获取请假假期配置
		const val HOLIDAYTYPE =
			"$HOST://$PATHCLOCK/api/HolidayType/GetHolidayType?companyID="

		//获取请假假期时间
		const val HOLIDAYDIS =
			"$HOST://$PATHCLOCK/api/HolidayTypeLeaveApply/CalcDuration?unit="

		//获取请假流程步数
		const val HOLIDAYHRSTEP =
			"$HOST://$PATHCLOCK/api/WorkflowMobile/GetApproverStepsByLeaveType?leaveTypeId="

		//提交流程
		const val HOLIDAYPOST =
			"$HOST://$PATHCLOCK/api/HolidayTypeLeaveApply/LeaveApply"

		//删除该流程
		const val HOLIDAYOPRCB =
			"$HOST://$PATHCLOCK/api/HolidayTypeLeaveApply/WfCallBack"

		//流程列表
		const val HOLIDAYLIST =
			"$HOST://$PATHCLOCK/api/WorkflowMobile/"

		//获取流程详情
		const val HOLIDAYDEATIL = "$HOST://$PATHCLOCK/api/WorkflowMobile/DetailByTaskId?taskId="

		//审批流程
		const val HOLIDAYOPR = "$HOST://$PATHCLOCK/api/WorkflowMobile/"

		//上传图片
		const val HOLIDAYPICUPLOAD = "$HOST://$PATHCLOCK/api/WorkflowMobile/Upload"

		//下载图片
		const val HOLIDAYPICDOWN = "$HOST://$PATHCLOCK/api/WorkflowMobile/Download?fullPath="

		//详情页树选择
		const val HOLIDAYTREE = "$HOST://$PATHCLOCK/api/WorkflowMobile/GetOrganization"

		//详情页树选择搜索
		const val HOLIDAYTREEPERSONSEARCH = "$HOST://$PATHCLOCK/api/WorkflowMobile/GetOrganizationList?searchKey="

		//我的提醒无步骤流程，我要请假无步骤流程
		const val HOLIDAYPOSTSTARTNOSTEP = "$HOST://$PATHCLOCK/api/WorkflowMobile/CompleteNoApprover?"

		//我的提醒底部按钮
		const val HOLIDAYPOSTSTART = "$HOST://$PATHCLOCK/api/WorkflowMobile/Start?"

		//意见反馈
		const val COMMITSUGGEST = "$HOST://$PATHCLOCK/api/App/Feedback"

		// Fixed https URL on a separate domain. It uses neither HOST nor PATHDOMAIN, so changing
		// those leaves this address exactly as written.
		const val DATAWEB = "https://m.test-portal.example/privacyHome.html"
		// Follows the same pattern as DATAWEB: scheme and domain are literal, so this page does
		// not follow HOST or PATHDOMAIN.
		const val VIPWEB = "https://m.test-portal.example/memberService.html"

		//保障webview
		const val BUSINESSSAFE = "${HOST}://ss.$PATHDOMAIN/wx/my_safeguard/my_safeguard.html"
	}
}
