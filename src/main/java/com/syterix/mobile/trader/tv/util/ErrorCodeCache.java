/*
 * Maps integer message codes to display text, using a table built in code plus override texts kept
 * in the private preferences file "ErrorCodeFile". Callers reach one shared object through
 * getInstance. init fills the built-in table and opens the file, but neither step is strictly
 * required first: the three getters load the table if it is null or empty, and setVersion,
 * getVersion and saveMessages open the file on demand. A lookup tries the stored overrides first,
 * keyed by the decimal code text, and falls back to the built-in table when nothing non-empty is
 * stored. saveMessages writes new overrides, the "ver" integer in the same file holds a version
 * number, and exportComparison writes incoming codes and texts to three log files with a
 * comparison against the built-in table.
 */
package com.syterix.mobile.trader.tv.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import com.syterix.mobile.trader.tv.app.AppHelper;

import java.io.FileOutputStream;

/**
 * Holds both the numeric constants and the lookup logic. Each public constant equals the number in
 * its own name, and the comment beside it repeats the text loadMessages stores for it. The shown
 * code creates instances only in getInstance, although the implicit public constructor can still
 * be called.
 */
@SuppressWarnings("unused")
public class ErrorCodeCache {
	/**
	 * Shared instance, null until the first getInstance call creates it.
	 */
	private static ErrorCodeCache instance;

	/**
	 * Returns the shared object, creating it on the first call. A newly created object has no
	 * table and no open preferences until init runs or a method that loads them on demand is
	 * called.
	 */
	public static ErrorCodeCache getInstance() {
		// The null test means only the first call constructs an object. Later calls return the
		// same reference, so state set through one caller is seen by all others.
		if (instance == null) {
			instance = new ErrorCodeCache();
		}
		return instance;
	}

	/**
	 * Built-in code-to-text table. It is public and mutable, so outside code can read or replace
	 * entries. The getters rebuild it only when it is null or has size 0. exportComparison reads
	 * it directly to compare against incoming texts.
	 */
	public SparseArray<String> messages;

	// ////////////////////////SharedPreferences/////////////////////////
	private SharedPreferences prefs;
	/**
	 * Editor bound to prefs, kept in a field so setVersion and saveMessages reuse one editor. init
	 * sets both fields, and the on-demand paths set them from AppHelper's context when init has
	 * not run.
	 */
	private SharedPreferences.Editor prefsEditor;

	/**
	 * Resets and refills the built-in table, then opens the preference file. It may be called more
	 * than once: each call starts the table from empty and re-creates prefs and the editor from
	 * the given context.
	 */
	public void init(Context context) {

		// Reuses an existing SparseArray instead of replacing it. Any reference held elsewhere to
		// this public field therefore sees the refilled contents.
		if (messages == null) {
			messages = new SparseArray<String>();
		} else {
			messages.clear();
		}

		// MODE_PRIVATE limits the file to this app. Every place in the class that opens
		// preferences uses this same file name, so stored override texts and the "ver" integer
		// live side by side.
		prefs = context.getSharedPreferences("ErrorCodeFile", Context.MODE_PRIVATE);
		// The editor is created here so later writes through setVersion and saveMessages skip
		// their own lazy setup.
		prefsEditor = prefs.edit();

		// Runs after clear or creation above. loadMessages only appends and does not clear on its
		// own.
		loadMessages();
	}

	/**
	 * Stores the version number under key "ver" in the shared preference file. It can run before
	 * init because prefs and the editor are opened on demand.
	 */
	public void setVersion(int version) {
		// prefs is null when neither init nor another on-demand opener has run. Setting it here
		// also turns on stored-text lookups in the getters, which test prefs != null.
		if (prefs == null) {
			// Uses the application-wide context from AppHelper because no context is passed into
			// this method.
			prefs = AppHelper.getContext().getSharedPreferences("ErrorCodeFile", Context.MODE_PRIVATE);
		}
		// Checked separately because getVersion can set prefs without creating an editor.
		if (prefsEditor == null) {
			prefsEditor = prefs.edit();
		}
		// The key "ver" is not a decimal number, so it can never collide with a message key
		// written by saveMessages.
		prefsEditor.putInt("ver", version);
		// commit writes synchronously and returns whether the write succeeded. The boolean is
		// ignored here.
		prefsEditor.commit();
	}

	/**
	 * Reads the stored version and falls back to 1 when "ver" has never been written. Like
	 * setVersion, it opens prefs on demand.
	 */
	public int getVersion() {
		if (prefs == null) {
			prefs = AppHelper.getContext().getSharedPreferences("ErrorCodeFile", Context.MODE_PRIVATE);
		}
		// Example: on a fresh install with no setVersion call this returns 1; after setVersion(3)
		// it returns 3.
		return prefs.getInt("ver", 1);
	}

	/**
	 * First block of codes, 100001 to 100999. Numbers are not contiguous (100012 has no constant),
	 * so looking up a missing number finds nothing in the built-in table and, with no stored
	 * override, the getters return null.
	 */
	public static final int ERROR_CODE_100001 = 100001; // 登录手机号码不能为空!
	public static final int ERROR_CODE_100002 = 100002; // 请输入正确的手机号码!
	public static final int ERROR_CODE_100003 = 100003; // 密码不能为空!
	public static final int ERROR_CODE_100004 = 100004; // 请输入正确的验证码!
	public static final int ERROR_CODE_100005 = 100005; // 您已输错5次，请点击忘记密码找回!
	public static final int ERROR_CODE_100006 = 100006; // 手机号未注册，请先注册！
	public static final int ERROR_CODE_100007 = 100007; // 用户名或者密码不正确!
	public static final int ERROR_CODE_100008 = 100008; // 手机号码不能为空
	public static final int ERROR_CODE_100009 = 100009; // 手机号码输入有误!
	public static final int ERROR_CODE_100010 = 100010; // 该手机号码已注册请重新输入!
	public static final int ERROR_CODE_100011 = 100011; // 验证码不能为空!
	public static final int ERROR_CODE_100013 = 100013; // 短信验证码发送失败,电信运营商网络繁忙，请稍后再试!
	public static final int ERROR_CODE_100014 = 100014; // 登录密码不能为空!
	public static final int ERROR_CODE_100015 = 100015; // 登录密码长度不能少于6位!
	public static final int ERROR_CODE_100016 = 100016; // 登录密码不能输入空格和中文字符！
	public static final int ERROR_CODE_100017 = 100017; // 请输入确认登录密码!
	public static final int ERROR_CODE_100018 = 100018; // 两次输入的登录密码不一致!
	public static final int ERROR_CODE_100019 = 100019; // 请确认阅读数字产权交易告知提示！
	public static final int ERROR_CODE_100020 = 100020; // 添加异常!
	public static final int ERROR_CODE_100021 = 100021; // 请输入图片验证码！
	public static final int ERROR_CODE_100022 = 100022; // 图片验证码错误！
	public static final int ERROR_CODE_100023 = 100023; // 必填字段!
	public static final int ERROR_CODE_100024 = 100024; // 请输入正确格式的电子邮件!
	public static final int ERROR_CODE_100025 = 100025; // 紧急联系电话不能和绑定手机号码一样！
	public static final int ERROR_CODE_100026 = 100026; // 请上传所有的证件照！
	public static final int ERROR_CODE_100027 = 100027; // 请输入正确的身份证号码!
	public static final int ERROR_CODE_100028 = 100028; // 身份证年龄不符合规定，必须大于18岁才能开户!
	public static final int ERROR_CODE_100029 = 100029; // 号码已被注册!
	public static final int ERROR_CODE_100030 = 100030; // 请输入正确的法定代表人身份证号码!
	public static final int ERROR_CODE_100031 = 100031; // 法定代表人身份证年龄不符合规定，必须大于18岁才能开户!
	public static final int ERROR_CODE_100032 = 100032; // 该统一社会信用代码已被注册!
	public static final int ERROR_CODE_100033 = 100033; // 该营业执照号码已被注册!
	public static final int ERROR_CODE_100034 = 100034; // 有效期开始时间必须小于或等于当天日期!
	public static final int ERROR_CODE_100035 = 100035; // 有效期开始时间不能为空!
	public static final int ERROR_CODE_100036 = 100036; // 有效期截止时间必须大于或等于当天日期!
	public static final int ERROR_CODE_100037 = 100037; // 请上传营业执照扫描图片!
	public static final int ERROR_CODE_100038 = 100038; // 请上传组织机构扫描图片!
	public static final int ERROR_CODE_100039 = 100039; // 请上传税务登记扫描图片!
	public static final int ERROR_CODE_100040 = 100040; // 请上传营业执照扫描件!
	/**
	 * Its text holds a %s placeholder that String.format can fill. The getters return the text
	 * unformatted, so callers must format it themselves.
	 */
	public static final int ERROR_CODE_100041 = 100041; // 请上传%s正面照!
	public static final int ERROR_CODE_100042 = 100042; // 请上传机构LOGO图片!
	public static final int ERROR_CODE_100043 = 100043; // 请上传法定代表人身份证正面照!
	public static final int ERROR_CODE_100044 = 100044; // 请上传法定代表人身份证反面照!
	/**
	 * Codes 100045 to 100047 have no constant. The block jumps from 100044 straight to this one.
	 */
	public static final int ERROR_CODE_100048 = 100048; // 请输入正确的银行卡号!
	/**
	 * Same text as 100030. Different codes may share one text, and the table stores each copy
	 * under its own key.
	 */
	public static final int ERROR_CODE_100050 = 100050; // 请输入正确的法定代表人身份证号码!
	/**
	 * Same text as 100034, and the next constant repeats 100035 the same way.
	 */
	public static final int ERROR_CODE_100051 = 100051; // 有效期开始时间必须小于或等于当天日期!
	public static final int ERROR_CODE_100052 = 100052; // 有效期开始时间不能为空!
	public static final int ERROR_CODE_100056 = 100056; // 请勿重复提交!
	public static final int ERROR_CODE_100057 = 100057; // 您提交的材料已在审核中，预计工作日内15分钟完成审核！
	public static final int ERROR_CODE_100058 = 100058; // 资料提交异常!
	public static final int ERROR_CODE_100059 = 100059; // 文件格式不正确,请上传.jpg/png格式文件!
	public static final int ERROR_CODE_100061 = 100061; // 不支持该浏览器上传图片！
	public static final int ERROR_CODE_100062 = 100062; // 正面上传成功
	public static final int ERROR_CODE_100063 = 100063; // 背面上传成功
	public static final int ERROR_CODE_100064 = 100064; // 法定代表人身份证正面上传成功
	public static final int ERROR_CODE_100065 = 100065; // 法定代表人身份证背面上传成功
	public static final int ERROR_CODE_100066 = 100066; // 图片上传成功
	public static final int ERROR_CODE_100067 = 100067; // 附件不存在，请重新输入！
	public static final int ERROR_CODE_100068 = 100068; // 图片大小不能超过2M!
	public static final int ERROR_CODE_100077 = 100077; // 撤销委托成功!
	public static final int ERROR_CODE_100078 = 100078; // 撤销委托失败!
	public static final int ERROR_CODE_100079 = 100079; // 暂无可导出记录!
	public static final int ERROR_CODE_100080 = 100080; // 没有数据
	public static final int ERROR_CODE_100084 = 100084; // 请输入有效价格!
	public static final int ERROR_CODE_100085 = 100085; // 申请卖出成功!
	public static final int ERROR_CODE_100086 = 100086; // 申请卖出失败!
	public static final int ERROR_CODE_100087 = 100087; // 用户托管成功!
	public static final int ERROR_CODE_100088 = 100088; // 重新申请卖出成功!
	public static final int ERROR_CODE_100089 = 100089; // 用户托管失败!
	public static final int ERROR_CODE_100090 = 100090; // 用户重新申请卖出失败!
	public static final int ERROR_CODE_100091 = 100091; // 撤销卖出申请成功!
	public static final int ERROR_CODE_100092 = 100092; // 撤销卖出申请失败!
	/**
	 * One %s placeholder, to be filled by the caller with String.format.
	 */
	public static final int ERROR_CODE_100093 = 100093; // 共成功委托买入%s份！
	/**
	 * Two %s placeholders, filled left to right by String.format.
	 */
	public static final int ERROR_CODE_100094 = 100094; // 系统繁忙，购买失败(%s，份数:%s);，请稍后再试！
	public static final int ERROR_CODE_100096 = 100096; // 账户资金不足，请充值
	public static final int ERROR_CODE_100097 = 100097; // 委托买入数量不能大于可买数量！
	public static final int ERROR_CODE_100098 = 100098; // 请选择交易代码！
	public static final int ERROR_CODE_100099 = 100099; // 交易代码不存在或可买数量为0！
	public static final int ERROR_CODE_100100 = 100100; // 请输入大于0的数量！
	public static final int ERROR_CODE_100101 = 100101; // 暂无该交易代码！
	public static final int ERROR_CODE_100102 = 100102; // 当前用户暂未实名认证，不可进行交易！
	public static final int ERROR_CODE_100103 = 100103; // 当前用户资料正在审核中，不可进行交易！
	public static final int ERROR_CODE_100104 = 100104; // 当前用户资料审核失败，不可进行交易！
	public static final int ERROR_CODE_100105 = 100105; // 当前交易代码错误！
	public static final int ERROR_CODE_100106 = 100106; // 产品的交易代码为空或不存在！
	public static final int ERROR_CODE_100107 = 100107; // 请输入委托买入价格！
	public static final int ERROR_CODE_100109 = 100109; // 委托买入价格不能高于拍卖限价
	public static final int ERROR_CODE_100110 = 100110; // 委托买入价格不能低于拍买限价
	public static final int ERROR_CODE_100111 = 100111; // 请输入委托买入数量！
	public static final int ERROR_CODE_100112 = 100112; // 请输入有效数量！
	public static final int ERROR_CODE_100114 = 100114; // 委托买入总价大于当前可用资金！
	public static final int ERROR_CODE_100115 = 100115; // 确定执行该品种委托买入请求？
	public static final int ERROR_CODE_100116 = 100116; // 委托订单提交成功！
	public static final int ERROR_CODE_100117 = 100117; // 请选择一个要交易的产品！
	/**
	 * One %s placeholder inside the parentheses.
	 */
	public static final int ERROR_CODE_100118 = 100118; // 委托买入数量不能超过发售数量(%s);！
	/**
	 * One %s placeholder for the value that goes before the unit.
	 */
	public static final int ERROR_CODE_100119 = 100119; // 该产品最小波动价格为%s元！
	public static final int ERROR_CODE_100122 = 100122; // 委托买入价格必须低于卖盘1价格！
	public static final int ERROR_CODE_100123 = 100123; // 委托买入价格不能为空或零！
	public static final int ERROR_CODE_100125 = 100125; // 委托买入数量不能为空或为0！
	public static final int ERROR_CODE_100132 = 100132; // 当前产品可买数量为0！
	public static final int ERROR_CODE_100143 = 100143; // 交易进行中，请稍后...
	public static final int ERROR_CODE_100144 = 100144; // 共成功出售%s份！
	public static final int ERROR_CODE_100145 = 100145; // 系统繁忙，委托卖出失败(%s，份数:%s);，请稍后再试！
	public static final int ERROR_CODE_100156 = 100156; // 请输入委托卖出数量！
	public static final int ERROR_CODE_100158 = 100158; // 委托卖出数量不能小于0！
	public static final int ERROR_CODE_100159 = 100159; // 委托卖出数量不能大于可卖数量！
	public static final int ERROR_CODE_100160 = 100160; // 委托卖出总价大于当前可用资金！
	public static final int ERROR_CODE_100163 = 100163; // 委托卖出价格不能高于拍卖限价！
	public static final int ERROR_CODE_100164 = 100164; // 委托卖出价格不能低于拍买限价！
	public static final int ERROR_CODE_100165 = 100165; // 委托卖出价格必须高于当前买盘1的价格！
	public static final int ERROR_CODE_100167 = 100167; // 当前品种剩余资产数量不足！
	public static final int ERROR_CODE_100168 = 100168; // 请输入委托卖出价格！
	public static final int ERROR_CODE_100174 = 100174; // 委托卖出数量不能为0！
	public static final int ERROR_CODE_100175 = 100175; // 委托卖出数量不能大于当前品种剩余资产数量！
	public static final int ERROR_CODE_100176 = 100176; // 确定执行该品种委托卖出请求？
	public static final int ERROR_CODE_100197 = 100197; // 您需实名认证并通过审核后，才可申请成为经纪会员！
	public static final int ERROR_CODE_100198 = 100198; // 您提交的资料正在审核中，请通过审核后，才可申请成为经纪会员！
	public static final int ERROR_CODE_100199 = 100199; // 您提交的资料审核失败，需通过审核后，才可申请成为经纪会员！
	public static final int ERROR_CODE_100200 = 100200; // 请确定已阅读并同意成为经纪会员协议!
	public static final int ERROR_CODE_100201 = 100201; // 经纪会员申请提交成功!
	public static final int ERROR_CODE_100202 = 100202; // 经纪会员申请提交异常!
	public static final int ERROR_CODE_100203 = 100203; // 确定申请成为经纪会员？
	public static final int ERROR_CODE_100204 = 100204; // 确定重新申请成为经纪会员？
	public static final int ERROR_CODE_100205 = 100205; // 您需实名认证并通过审核后，才可申请成为发售商！
	public static final int ERROR_CODE_100206 = 100206; // 您提交的资料正在审核中，请通过审核后，才可申请成为发售商！
	public static final int ERROR_CODE_100207 = 100207; // 您提交的资料审核失败，需通过审核后，才可申请成为发售商！
	public static final int ERROR_CODE_100208 = 100208; // 请确定已阅读并同意成为发售商协议!
	public static final int ERROR_CODE_100209 = 100209; // 发售商申请提交成功!
	public static final int ERROR_CODE_100210 = 100210; // 发售商申请提交异常!
	public static final int ERROR_CODE_100211 = 100211; // 确定申请成为发售商？
	public static final int ERROR_CODE_100222 = 100222; // 确定重新申请成为发售商？
	public static final int ERROR_CODE_100224 = 100224; // 请输入新的安全邮箱!
	public static final int ERROR_CODE_100225 = 100225; // 请输入正确的邮箱号码!
	public static final int ERROR_CODE_100226 = 100226; // 该邮箱号码已被用户绑定，请输入其它邮箱地址!
	public static final int ERROR_CODE_100228 = 100228; // 安全邮箱修改成功!
	public static final int ERROR_CODE_100229 = 100229; // 安全邮箱绑定成功!
	public static final int ERROR_CODE_100231 = 100231; // 登录密码错误!
	public static final int ERROR_CODE_100232 = 100232; // 登录密码修改成功，请重新登录!
	public static final int ERROR_CODE_100233 = 100233; // 密码修改成功!
	public static final int ERROR_CODE_100234 = 100234; // 密码设置成功!
	public static final int ERROR_CODE_100240 = 100240; // 旧密码不能为空!
	public static final int ERROR_CODE_100241 = 100241; // 旧密码不能小于6位数字或字母!
	public static final int ERROR_CODE_100242 = 100242; // 旧密码不能输入空格和中文字符！
	public static final int ERROR_CODE_100243 = 100243; // 密码只能为6位纯数字!
	public static final int ERROR_CODE_100245 = 100245; // 新密码不能为空!
	public static final int ERROR_CODE_100246 = 100246; // 新密码不能小于6位数字或字母!
	public static final int ERROR_CODE_100247 = 100247; // 新密码不能输入空格和中文字符！
	public static final int ERROR_CODE_100249 = 100249; // 密码只能为6位纯数字！
	public static final int ERROR_CODE_100250 = 100250; // 两次输入的密码不一致！
	public static final int ERROR_CODE_100253 = 100253; // 验证码发送失败!
	public static final int ERROR_CODE_100261 = 100261; // 新手机号码不能为空！
	public static final int ERROR_CODE_100263 = 100263; // 该手机号码已存在请重新输入!
	public static final int ERROR_CODE_100264 = 100264; // 修改绑定手机号码成功，请重新登录
	public static final int ERROR_CODE_100266 = 100266; // 邮箱号码不能为空
	public static final int ERROR_CODE_100267 = 100267; // 输入的邮箱号码有误!
	public static final int ERROR_CODE_100268 = 100268; // 该邮箱号码不存在!
	public static final int ERROR_CODE_100275 = 100275; // 该手机号码未注册!
	public static final int ERROR_CODE_100279 = 100279; // 请输入新的绑定邮箱!
	public static final int ERROR_CODE_100281 = 100281; // 证件号码填写错误!
	public static final int ERROR_CODE_100284 = 100284; // 您好！您申请成为发售商的请求已审核通过
	public static final int ERROR_CODE_100285 = 100285; // 您申请成为经纪会员的请求已通过，已可发展会员，享受交易分成，详情请登录系统查看！
	public static final int ERROR_CODE_100315 = 100315; // 系统异常！
	public static final int ERROR_CODE_100316 = 100316; // 参数不能为空!
	public static final int ERROR_CODE_100999 = 100999; // 不能为空!

	/**
	 * Second block, 120xxx. Only eight codes exist here, and 120009 and 120010 come in the reverse
	 * order of the front and back photo codes in the 100xxx block.
	 */
	public static final int ERROR_CODE_120004 = 120004; // 资金密码不能为空
	public static final int ERROR_CODE_120005 = 120005; // 资金密码不能输入空格和中文字符！
	public static final int ERROR_CODE_120007 = 120007; // 资金密码只能是6位数字
	/**
	 * The only 120xxx entry comparing two dates from input rather than one date with the current
	 * day.
	 */
	public static final int ERROR_CODE_120008 = 120008; // 有效期截止时间必须大于有效期开始时间
	public static final int ERROR_CODE_120009 = 120009; // 请上传身份证反面照!
	public static final int ERROR_CODE_120010 = 120010; // 请上传身份证正面照!
	public static final int ERROR_CODE_120028 = 120028; // 身份证年龄不合法，必须小于65岁才能开户!
	public static final int ERROR_CODE_120031 = 120031; // 法定代表人身份证年龄不合法，必须小于65岁才能开户!

	/**
	 * Third block, 130xxx, which mixes form validation texts with status and progress texts.
	 */
	public static final int ERROR_CODE_130001 = 130001; // 新交易密码只能为6位纯数字！
	public static final int ERROR_CODE_130002 = 130002; // 新资金密码只能为6位纯数字！
	public static final int ERROR_CODE_130003 = 130003; // 会员姓名不能为空！
	public static final int ERROR_CODE_130004 = 130004; // 有效期结束时间不能为空！
	public static final int ERROR_CODE_130005 = 130005; // 营业执照号码不能为空！
	public static final int ERROR_CODE_130006 = 130006; // 营业执照号码不正确！
	public static final int ERROR_CODE_130007 = 130007; // 绑卡与开户证件号码必须一致！
	public static final int ERROR_CODE_130008 = 130008; // 联系电话不能为空！
	public static final int ERROR_CODE_130011 = 130011; // 联系地址不能为空！
	public static final int ERROR_CODE_130012 = 130012; // 证件号码不能为空！
	public static final int ERROR_CODE_130013 = 130013; // 联系人姓名不能为空！
	public static final int ERROR_CODE_130016 = 130016; // 联系人证件号码不能为空！
	public static final int ERROR_CODE_130017 = 130017; // 请输入正确的联系人身份证号码！
	public static final int ERROR_CODE_130018 = 130018; // 联系人身份证不能和法定代表人身份证号码一致！
	public static final int ERROR_CODE_130019 = 130019; // 请上传联系人证件图片正面！
	public static final int ERROR_CODE_130020 = 130020; // 请上传联系人证件图片反面！
	public static final int ERROR_CODE_130021 = 130021; // 法定代表人姓名不能为空！
	public static final int ERROR_CODE_130022 = 130022; // 法定代表人身份证号码不能为空！
	public static final int ERROR_CODE_130023 = 130023; // 请上传银行开户许可证图片！
	public static final int ERROR_CODE_130024 = 130024; // 请选择有效的营业期限！
	public static final int ERROR_CODE_130025 = 130025; // 统一社会信用代码有效期不能为空！
	public static final int ERROR_CODE_130026 = 130026; // 请输入正确的统一社会信用代码！
	public static final int ERROR_CODE_130027 = 130027; // 统一社会信用代码不能为空！
	public static final int ERROR_CODE_130028 = 130028; // 请选择正确的税务登记证有效期！
	public static final int ERROR_CODE_130029 = 130029; // 税务登记证有效期不能为空！
	public static final int ERROR_CODE_130030 = 130030; // 请输入正确的税务登记证号！
	public static final int ERROR_CODE_130031 = 130031; // 税务登记证号不能为空！
	public static final int ERROR_CODE_130032 = 130032; // 请选择正确的组织机构代码证有效期！
	public static final int ERROR_CODE_130033 = 130033; // 组织机构代码证有效期不能为空！
	public static final int ERROR_CODE_130034 = 130034; // 请输入正确的组织机构代码！
	public static final int ERROR_CODE_130035 = 130035; // 组织机构代码不能为空！
	public static final int ERROR_CODE_130036 = 130036; // 请选择正确的营业执照有效期！
	public static final int ERROR_CODE_130037 = 130037; // 营业执照有效期不能为空！
	public static final int ERROR_CODE_130038 = 130038; // 请输入正确的营业执照号码！
	public static final int ERROR_CODE_130040 = 130040; // 机构全称不能为空！
	public static final int ERROR_CODE_130041 = 130041; // 机构简称不能为空！
	public static final int ERROR_CODE_130042 = 130042; // 该品种还未上市，暂无法操作
	public static final int ERROR_CODE_130043 = 130043; // 请选择持仓品种
	public static final int ERROR_CODE_130044 = 130044; // 账户信息获取失败
	public static final int ERROR_CODE_130045 = 130045; // 订单已提交
	public static final int ERROR_CODE_130046 = 130046; // 添加自选失败
	public static final int ERROR_CODE_130047 = 130047; // 委托卖出遇到未知异常
	public static final int ERROR_CODE_130048 = 130048; // 委托订单提交失败，请重试
	public static final int ERROR_CODE_130049 = 130049; // 委托订单提交异常
	public static final int ERROR_CODE_130050 = 130050; // 删除自选成功
	public static final int ERROR_CODE_130051 = 130051; // 删除自选失败
	public static final int ERROR_CODE_130052 = 130052; // 添加自选成功
	public static final int ERROR_CODE_130053 = 130053; // 新浪分享成功啦
	public static final int ERROR_CODE_130054 = 130054; // 新浪分享失败啦
	public static final int ERROR_CODE_130055 = 130055; // 新浪分享取消了
	public static final int ERROR_CODE_130056 = 130056; // 分享失败啦
	public static final int ERROR_CODE_130057 = 130057; // 分享成功啦
	public static final int ERROR_CODE_130058 = 130058; // 分享取消啦
	public static final int ERROR_CODE_130059 = 130059; // 您还未进行实名认证，请先认证！
	public static final int ERROR_CODE_130060 = 130060; // 实名认证审核中，请在认证通过后操作！
	public static final int ERROR_CODE_130061 = 130061; // 您的用户资料审核失败，请重新填写！
	public static final int ERROR_CODE_130062 = 130062; // 您的申购数量已达上限，无法继续申购！
	public static final int ERROR_CODE_130063 = 130063; // 您还未登录账户，请登录!
	public static final int ERROR_CODE_130064 = 130064; // 午间停市中
	public static final int ERROR_CODE_130065 = 130065; // 平台待开盘
	public static final int ERROR_CODE_130066 = 130066; // 平台已收盘
	public static final int ERROR_CODE_130067 = 130067; // 结束时间不能早于开始时间!
	public static final int ERROR_CODE_130068 = 130068; // 数据加载中…
	public static final int ERROR_CODE_130069 = 130069; // 验证申购能力失败！
	public static final int ERROR_CODE_130070 = 130070; // 申购数量不能低于最低申购数量
	public static final int ERROR_CODE_130071 = 130071; // 申购数量不能高于最高申购数量
	public static final int ERROR_CODE_130072 = 130072; // 数据加载失败，请退出当前界面重新操作！
	public static final int ERROR_CODE_130073 = 130073; // 请填写申购数量
	public static final int ERROR_CODE_130074 = 130074; // 账户资金不足！
	public static final int ERROR_CODE_130075 = 130075; // 关键数据获取失败，请稍后再试！
	public static final int ERROR_CODE_130076 = 130076; // 您填写的申购数量可能已经超过了最高可申购数！
	public static final int ERROR_CODE_130077 = 130077; // 申购数量必须是最低申购数量的整数倍!
	public static final int ERROR_CODE_130078 = 130078; // 申购总价格超出了可用资金!
	public static final int ERROR_CODE_130079 = 130079; // 数据提交中...
	public static final int ERROR_CODE_130080 = 130080; // 正在下载请稍后
	public static final int ERROR_CODE_130081 = 130081; // 下载失败
	public static final int ERROR_CODE_130082 = 130082; // 下载完成！文件地址:
	public static final int ERROR_CODE_130083 = 130083; // 文件无法打开，是否装有打开的文件的软件！
	public static final int ERROR_CODE_130084 = 130084; // 申购数量不能为0!
	public static final int ERROR_CODE_130085 = 130085; // 法定代表人身份证有效期不能为空!
	public static final int ERROR_CODE_130086 = 130086; // 法人身份证有效期不正确，请根据身份证背面选择正确的有效期！
	public static final int ERROR_CODE_130087 = 130087; // 公司电话不能为空!
	public static final int ERROR_CODE_130088 = 130088; // 获取验证码失败
	public static final int ERROR_CODE_130089 = 130089; // 请输入正确的紧急联系电话！
	public static final int ERROR_CODE_130090 = 130090; // 委托买入失败！
	public static final int ERROR_CODE_130091 = 130091; // 身份证有效期不正确，请根据身份证背面选择正确的有效期！
	public static final int ERROR_CODE_130092 = 130092; // 委托价格不能低于0！

	/**
	 * Fourth block, 200xxx. Some texts here use ? as a marker (200015, 200026); String.format does
	 * not treat ? as a placeholder, so callers must substitute it some other way.
	 */
	public static final int ERROR_CODE_200000 = 200000; // 已收盘！
	public static final int ERROR_CODE_200001 = 200001; // 待开盘！
	public static final int ERROR_CODE_200002 = 200002; // 午间停市！
	public static final int ERROR_CODE_200003 = 200003; // 交易品种停牌中！
	public static final int ERROR_CODE_200004 = 200004; // 交易所停市中！
	public static final int ERROR_CODE_200005 = 200005; // 交易所紧急停市中！
	public static final int ERROR_CODE_200006 = 200006; // 买入数量必须大于0！
	public static final int ERROR_CODE_200007 = 200007; // 用户资料未完善!
	public static final int ERROR_CODE_200008 = 200008; // 未成交，凭证已被其他人购买，请重新查询！
	public static final int ERROR_CODE_200009 = 200009; // 未成交，您不能购买您自己挂牌卖出的物品！
	/**
	 * Same text as 200008, under its own key.
	 */
	public static final int ERROR_CODE_200010 = 200010; // 未成交，凭证已被其他人购买，请重新查询！
	public static final int ERROR_CODE_200011 = 200011; // 未成交，凭证不足！
	public static final int ERROR_CODE_200012 = 200012; // 未成交，系统内部错误！
	public static final int ERROR_CODE_200013 = 200013; // 未到申购开始时间!
	public static final int ERROR_CODE_200014 = 200014; // 申购已经结束!
	/**
	 * Two ? markers appear in this text, one for each value the caller inserts.
	 */
	public static final int ERROR_CODE_200015 = 200015; // 您的累计申购数量为?,已经超出了最高申购限额?!
	public static final int ERROR_CODE_200016 = 200016; // 发售商不能申购自己发售的品种！
	public static final int ERROR_CODE_200017 = 200017; // 申购失败，内部异常!
	public static final int ERROR_CODE_200018 = 200018; // 不能识别的交易类型！
	public static final int ERROR_CODE_200019 = 200019; // 操作失败，买家可用资金不足！
	public static final int ERROR_CODE_200020 = 200020; // 操作失败，冻结资金不足！
	public static final int ERROR_CODE_200021 = 200021; // 操作失败，增加卖方资金失败！
	public static final int ERROR_CODE_200022 = 200022; // 您还未完善个人会员资料，请立即完善！
	public static final int ERROR_CODE_200023 = 200023; // 您的资料正在审核中，请耐心等待审核结果！
	public static final int ERROR_CODE_200024 = 200024; // 您的实名认证失败，请重新认证！
	public static final int ERROR_CODE_200025 = 200025; // 可用资金不足，请先入金！
	public static final int ERROR_CODE_200026 = 200026; // 最低申购数量为?
	public static final int ERROR_CODE_200027 = 200027; // 申购数量超过最大可申购数量
	public static final int ERROR_CODE_200028 = 200028; // 申购数量必须是最低申购数量的整数倍
	public static final int ERROR_CODE_200029 = 200029; // 您的申购数量已达上限，无法继续申购!
	public static final int ERROR_CODE_200030 = 200030; // 您未登录，请先登录！
	public static final int ERROR_CODE_200031 = 200031; // 此品种您已被冻结申购

	/**
	 * Fifth block, 300100 to 300108. Unlike the constants, loadMessages loads this run and the
	 * next one without a break.
	 */
	public static final int ERROR_CODE_300100 = 300100; // 请选择证件类型!
	public static final int ERROR_CODE_300101 = 300101; // 请输入证件号码!
	public static final int ERROR_CODE_300102 = 300102; // 请输入银行卡号!
	public static final int ERROR_CODE_300103 = 300103; // 请输入确认银行卡号!
	public static final int ERROR_CODE_300105 = 300105; // 请勾选协议!
	public static final int ERROR_CODE_300107 = 300107; // 两次卡号不一致!
	public static final int ERROR_CODE_300108 = 300108; // 交易所没有开市,请查看公告！

	/**
	 * Continues the 300xxx block. Codes 300104 and 300106 have no constant.
	 */
	public static final int ERROR_CODE_300109 = 300109; // 请输入入金金额!
	public static final int ERROR_CODE_300110 = 300110; // 请输入正确的入金金额!
	public static final int ERROR_CODE_300111 = 300111; // 入金金额不能少于1元!
	public static final int ERROR_CODE_300112 = 300112; // 请输入出金金额!
	public static final int ERROR_CODE_300113 = 300113; // 出金金额必须大于0元!
	public static final int ERROR_CODE_300114 = 300114; // 出金金额不能大于可出金金额！
	public static final int ERROR_CODE_300115 = 300115; // 请输入正确的出金金额!
	public static final int ERROR_CODE_300116 = 300116; // 出金金额不能超过十亿!
	public static final int ERROR_CODE_300117 = 300117; // 入金金额不能超过十亿!

	/**
	 * Sixth block, 400xxx. Several texts end in a colon with nothing after it (400017, 400018,
	 * 400052, 400077), so the caller appends the detail.
	 */
	public static final int ERROR_CODE_400000 = 400000; // sdcard不可用
	public static final int ERROR_CODE_400001 = 400001; // 绑卡成功
	public static final int ERROR_CODE_400002 = 400002; // 绑卡请求中...
	public static final int ERROR_CODE_400003 = 400003; // 绑卡失败
	public static final int ERROR_CODE_400004 = 400004; // 保存失败
	public static final int ERROR_CODE_400005 = 400005; // 本日可转出次数已用完！
	public static final int ERROR_CODE_400006 = 400006; // 查询银行余额实现中...
	public static final int ERROR_CODE_400007 = 400007; // 撤单中...
	public static final int ERROR_CODE_400008 = 400008; // 成功保存至SD卡chuangwuxian文件夹
	public static final int ERROR_CODE_400009 = 400009; // 成功拍照
	public static final int ERROR_CODE_400010 = 400010; // 处理中...
	public static final int ERROR_CODE_400011 = 400011; // 当前非交易时间！
	public static final int ERROR_CODE_400012 = 400012; // 登录成功
	public static final int ERROR_CODE_400013 = 400013; // 非常抱歉,您需要更新应用才能继续使用
	public static final int ERROR_CODE_400014 = 400014; // 服务器断开，请检查网络
	public static final int ERROR_CODE_400015 = 400015; // 复制成功
	public static final int ERROR_CODE_400016 = 400016; // 获得数据失败！
	public static final int ERROR_CODE_400017 = 400017; // 获取公司资质信息失败:
	public static final int ERROR_CODE_400018 = 400018; // 获取联系人信息失败:
	public static final int ERROR_CODE_400019 = 400019; // 机构全称不能超过30个中文字符！
	public static final int ERROR_CODE_400020 = 400020; // 解绑成功
	public static final int ERROR_CODE_400021 = 400021; // 解绑失败
	public static final int ERROR_CODE_400022 = 400022; // 开户失败
	public static final int ERROR_CODE_400023 = 400023; // 可卖数为0，无法交易！
	public static final int ERROR_CODE_400024 = 400024; // 连接失败，请检查网络
	public static final int ERROR_CODE_400025 = 400025; // 链接已复制
	public static final int ERROR_CODE_400026 = 400026; // 没有可编辑的内容！
	/**
	 * One %s placeholder for the amount.
	 */
	public static final int ERROR_CODE_400027 = 400027; // 每笔限额%s元
	public static final int ERROR_CODE_400028 = 400028; // 您已退出账号
	public static final int ERROR_CODE_400029 = 400029; // 您因长时间未操作，已退出登录，请重新登录！
	public static final int ERROR_CODE_400030 = 400030; // 清除成功！
	public static final int ERROR_CODE_400031 = 400031; // 请查阅邮件并输入邮件中的验证码来完成验证
	public static final int ERROR_CODE_400032 = 400032; // 请打开权限管理，允许拍照权限
	public static final int ERROR_CODE_400033 = 400033; // 请勾选已阅读并知晓《数字产权交易平台新品申购须知》
	public static final int ERROR_CODE_400034 = 400034; // 请求超时，请检查网络
	public static final int ERROR_CODE_400035 = 400035; // 请求中...
	public static final int ERROR_CODE_400036 = 400036; // 请确认SD卡已经插入
	public static final int ERROR_CODE_400037 = 400037; // 请输入登录密码！
	public static final int ERROR_CODE_400038 = 400038; // 请输入资金密码！
	public static final int ERROR_CODE_400039 = 400039; // 请先安装QQ应用程序
	public static final int ERROR_CODE_400040 = 400040; // 请先安装一款应用市场软件！
	public static final int ERROR_CODE_400041 = 400041; // 请选择合理的结束日期
	public static final int ERROR_CODE_400042 = 400042; // 请选择合理的起始日期
	public static final int ERROR_CODE_400043 = 400043; // 请选择要标记为已读的消息！
	public static final int ERROR_CODE_400044 = 400044; // 请选择要删除的消息！
	public static final int ERROR_CODE_400045 = 400045; // 请至少选择一项业务类型
	public static final int ERROR_CODE_400046 = 400046; // 请至少选择一项作为筛选类型
	public static final int ERROR_CODE_400047 = 400047; // 上传成功
	public static final int ERROR_CODE_400048 = 400048; // 申购中...
	public static final int ERROR_CODE_400049 = 400049; // 申请中...
	public static final int ERROR_CODE_400050 = 400050; // 使用出错了！
	public static final int ERROR_CODE_400051 = 400051; // 数据初始化...
	public static final int ERROR_CODE_400052 = 400052; // 数据加载失败：
	public static final int ERROR_CODE_400053 = 400053; // 网络不通，请检查网络
	public static final int ERROR_CODE_400054 = 400054; // 委托订单已撤销！
	public static final int ERROR_CODE_400055 = 400055; // 无法访问移动网络
	public static final int ERROR_CODE_400056 = 400056; // 校验中...
	public static final int ERROR_CODE_400057 = 400057; // 新资金密码不能为空！
	public static final int ERROR_CODE_400058 = 400058; // 验证码发送成功，请注意查收短信！
	public static final int ERROR_CODE_400059 = 400059; // 验证码发送成功至您的邮箱
	public static final int ERROR_CODE_400060 = 400060; // 验证码已发送
	public static final int ERROR_CODE_400061 = 400061; // 已标记为已读
	public static final int ERROR_CODE_400062 = 400062; // 已经为最小使用数量
	public static final int ERROR_CODE_400063 = 400063; // 银行卡信息不完整，请重试！
	public static final int ERROR_CODE_400064 = 400064; // 银行账号不能为空！
	public static final int ERROR_CODE_400065 = 400065; // 用户不存在，请重新登录
	public static final int ERROR_CODE_400066 = 400066; // 用户数据加载失败,请稍候尝试解绑操作！
	public static final int ERROR_CODE_400067 = 400067; // 用户数据加载失败…
	public static final int ERROR_CODE_400068 = 400068; // 暂无记录！
	public static final int ERROR_CODE_400069 = 400069; // 暂无记录或该品种暂未上市！
	public static final int ERROR_CODE_400070 = 400070; // 账户信息获取失败，请退出重试！
	public static final int ERROR_CODE_400071 = 400071; // 正在登录...
	public static final int ERROR_CODE_400072 = 400072; // 正在获取账户信息，请稍候！
	public static final int ERROR_CODE_400073 = 400073; // 正在验证用户资料...
	public static final int ERROR_CODE_400074 = 400074; // 正在执行撤单，请稍后...
	public static final int ERROR_CODE_400075 = 400075; // 正在转入...
	public static final int ERROR_CODE_400076 = 400076; // 证件背面照上传中...
	public static final int ERROR_CODE_400077 = 400077; // 证件照上传失败:
	public static final int ERROR_CODE_400078 = 400078; // 证件照上传中...
	public static final int ERROR_CODE_400079 = 400079; // 证件正面照上传中...
	public static final int ERROR_CODE_400080 = 400080; // 证件有效期不能为空
	public static final int ERROR_CODE_400081 = 400081; // 已是最大数量
	public static final int ERROR_CODE_400082 = 400082; // 发送成功
	public static final int ERROR_CODE_400083 = 400083; // 没有复制任何内容
	public static final int ERROR_CODE_400084 = 400084; // 使用成功
	/**
	 * Start of the 420xxx codes. They follow the 400xxx constants without a blank line but form
	 * their own group in loadMessages.
	 */
	public static final int ERROR_CODE_420000 = 420000; // 该推荐人会员编号不存在
	public static final int ERROR_CODE_420001 = 420001; // 未选择地区!
	public static final int ERROR_CODE_420002 = 420002; // 委托买入成功
	public static final int ERROR_CODE_420003 = 420003; // 委托卖出成功
	public static final int ERROR_CODE_420004 = 420004; // 输入内容不能为空!
	public static final int ERROR_CODE_420005 = 420005; // 此功能正在完善中，敬请期待！
	public static final int ERROR_CODE_420006 = 420006; // 请选择用户类型
	public static final int ERROR_CODE_420007 = 420007; // 请选择正确的证件有效期！
	public static final int ERROR_CODE_420008 = 420008; // 当前是停牌状态,不能进行交易
	public static final int ERROR_CODE_420009 = 420009; // 登录密码不能超过18位
	public static final int ERROR_CODE_420010 = 420010; // 撤销委托买入单成功
	public static final int ERROR_CODE_420011 = 420011; // 撤销委托卖出单成功
	public static final int ERROR_CODE_420012 = 420012; // 会员姓名最小四位英文或者两位中文！
	public static final int ERROR_CODE_420013 = 420013; // 机构全称最小四位英文或者两位中文！
	public static final int ERROR_CODE_420014 = 420014; // 您还未进行实名认证,请先进行实名认证再修改绑定手机
	public static final int ERROR_CODE_420015 = 420015; // 您还未进行实名认证,请先进行实名认证再修改邮箱
	public static final int ERROR_CODE_420016 = 420016; // 您没有任何委托买入记录!
	public static final int ERROR_CODE_420017 = 420017; // 您当前可使用数量为0
	public static final int ERROR_CODE_420018 = 420018; // 您的可买出数量为0
	public static final int ERROR_CODE_420019 = 420019; // 您的可卖出数量为0

	/**
	 * Seventh block, 500xxx. Numbers skip widely, for example from 500013 to 500023.
	 */
	public static final int ERROR_CODE_500003 = 500003; // 资料正在实名认证审核！
	public static final int ERROR_CODE_500004 = 500004; // 资料已提交，客服正在审核中，如有疑问请联系QQ在线客服
	public static final int ERROR_CODE_500005 = 500005; // 资料未通过实名认证审核！
	public static final int ERROR_CODE_500006 = 500006; // 资金密码过于简单，请重新设置
	public static final int ERROR_CODE_500008 = 500008; // 找回资金密码成功！
	public static final int ERROR_CODE_500010 = 500010; // 暂未持有该品种，请先买入!
	public static final int ERROR_CODE_500011 = 500011; // 在进行交易前，您需要完成入金操作
	public static final int ERROR_CODE_500012 = 500012; // 身份证有效期只能为10年、20年或长期有效
	public static final int ERROR_CODE_500013 = 500013; // 银行账号输入错误!
	public static final int ERROR_CODE_500023 = 500023; // 为了保障您的投资权益、账户资金安全、谨防冒名提现，请您进行资金密码设置和绑定银行卡
	public static final int ERROR_CODE_500024 = 500024; // 为了保障您的投资权益、账户资金安全、谨防冒名提现，请您进行实名认证和资金密码设置
	public static final int ERROR_CODE_500025 = 500025; // 为了保障您的投资权益、账户资金安全、谨防冒名提现，请您绑定银行卡立即设置
	public static final int ERROR_CODE_500026 = 500026; // 为保障您的投资权益，请您设置资金密码。
	public static final int ERROR_CODE_500027 = 500027; // 为保障您的投资权益，请您进行实名认证。
	public static final int ERROR_CODE_500028 = 500028; // 为保障您的投资权益，请您绑定银行卡。
	public static final int ERROR_CODE_500029 = 500029; // 使用数量不能为空
	public static final int ERROR_CODE_500030 = 500030; // 使用数量不能大于可用数量
	public static final int ERROR_CODE_500031 = 500031; // 实名认证异常
	public static final int ERROR_CODE_500032 = 500032; // 设置资金密码成功
	public static final int ERROR_CODE_500033 = 500033; // 设置资金密码
	public static final int ERROR_CODE_500034 = 500034; // 设置安全邮箱成功！
	public static final int ERROR_CODE_500035 = 500035; // 确认资金密码不能为空!
	public static final int ERROR_CODE_500036 = 500036; // 确认登录密码不能为空!
	public static final int ERROR_CODE_500037 = 500037; // 确定执行该操作么
	/**
	 * Its text is a short label, not a sentence, like 500073 and 500084. The table holds labels as
	 * well as messages.
	 */
	public static final int ERROR_CODE_500038 = 500038; // 权益类
	public static final int ERROR_CODE_500039 = 500039; // 请至少输入一个分享手机号码!
	public static final int ERROR_CODE_500040 = 500040; // 请勿输入重复的手机号码!
	public static final int ERROR_CODE_500041 = 500041; // 请填写推荐人的手机号或其会员编号
	public static final int ERROR_CODE_500044 = 500044; // 请输入交易代码!
	public static final int ERROR_CODE_500047 = 500047; // 请输入关键词,如盛大一卡通
	public static final int ERROR_CODE_500048 = 500048; // 您的证件有效期已过
	public static final int ERROR_CODE_500049 = 500049; // 您暂未完成实名认证!
	public static final int ERROR_CODE_500050 = 500050; // 您暂未设置资金密码！
	public static final int ERROR_CODE_500051 = 500051; // 您暂未进行实名认证！
	public static final int ERROR_CODE_500052 = 500052; // 您暂未绑定银行账号!
	public static final int ERROR_CODE_500053 = 500053; // 您暂未绑定银行卡！
	public static final int ERROR_CODE_500054 = 500054; // 您已经添加了此产品！
	public static final int ERROR_CODE_500055 = 500055; // 您需设置资金密码后，才可申请成为经纪会员!
	public static final int ERROR_CODE_500056 = 500056; // 您需设置资金密码后，才可申请成为发售商!
	public static final int ERROR_CODE_500057 = 500057; // 您需绑定银行卡后，才可申请成为经纪会员!
	public static final int ERROR_CODE_500058 = 500058; // 您需绑定银行卡后，才可申请成为发售商
	public static final int ERROR_CODE_500059 = 500059; // 密码不能输入空格字符!
	public static final int ERROR_CODE_500064 = 500064; // 临时停市
	public static final int ERROR_CODE_500065 = 500065; // 临时停牌
	public static final int ERROR_CODE_500066 = 500066; // 客服确认信息失败，请修改资料信息，重新实名认证
	public static final int ERROR_CODE_500067 = 500067; // 紧急停市
	public static final int ERROR_CODE_500068 = 500068; // 交易中
	public static final int ERROR_CODE_500069 = 500069; // 该手机号码今天已被分享!
	public static final int ERROR_CODE_500070 = 500070; // 该机构全称已存在!
	public static final int ERROR_CODE_500071 = 500071; // 该会员已被冻结发展会员!
	public static final int ERROR_CODE_500072 = 500072; // 该会员不属于经纪会员!
	public static final int ERROR_CODE_500073 = 500073; // 非权益类
	public static final int ERROR_CODE_500074 = 500074; // 兑换卡使用提交成功!
	public static final int ERROR_CODE_500075 = 500075; // 兑换卡使用模板异常
	public static final int ERROR_CODE_500083 = 500083; // 不能包含中文字符
	public static final int ERROR_CODE_500084 = 500084; // 绑定银行卡
	public static final int ERROR_CODE_500085 = 500085; // 两次输入的资金密码不一致!
	public static final int ERROR_CODE_500086 = 500086; // 修改资金密码成功！
	public static final int ERROR_CODE_500087 = 500087; // 会员编号或手机号码填写错误！

	/**
	 * Eighth block, 600xxx. Several texts carry #name tokens such as #maxTradeNum or #type.
	 * Nothing in this class replaces them, and String.format ignores them, so callers must
	 * substitute them.
	 */
	public static final int ERROR_CODE_600000 = 600000; // 当前账户未被激活或交易功能被冻结，请联系客服人员咨询！
	public static final int ERROR_CODE_600001 = 600001; // 您此次委托的份额,超过该产品单次最大交易份额#maxTradeNum份,请重新输入委托交易的份数!
	public static final int ERROR_CODE_600002 = 600002; // 该产品还未到可上市交易日期#today，不能进行交易!
	public static final int ERROR_CODE_600003 = 600003; // 您委托的价格不能低于拍买限价(￥#minPrice);,请重新输入!
	public static final int ERROR_CODE_600004 = 600004; // 提交委托申请失败!
	public static final int ERROR_CODE_600005 = 600005; // 您委托的价格不能高于拍卖限价(￥#maxPrice);,请重新输入!
	public static final int ERROR_CODE_600006 = 600006; // 委托#type申请失败，请稍后再试！
	public static final int ERROR_CODE_600007 = 600007; // 您此次委托买入该产品#num份，已超过您会员等级所能持有该产品普通份额的最大数量#maxHoldNum份,请重新输入委托购买的份数!
	/**
	 * Three tokens in this text: #num, #totalNum and #maxHoldNum.
	 */
	public static final int ERROR_CODE_600008 = 600008; // 您此次委托买入该产品#num份，持有#totalNum份，已超过您会员等级能持有该产品普通份额的上限#maxHoldNum份,请重新输入委托购买的份数!
	public static final int ERROR_CODE_600009 = 600009; // 网络繁忙，冻结账户资金失败，请稍后再试。
	public static final int ERROR_CODE_600010 = 600010; // 您此次委托买入的份额，不能超过该产品的发售数量(#disNum份);!
	public static final int ERROR_CODE_600011 = 600011; // 可交易的资产数量不足!
	public static final int ERROR_CODE_600012 = 600012; // 添加资产变更流水记录失败!
	public static final int ERROR_CODE_600013 = 600013; // 可卖数量不足!
	public static final int ERROR_CODE_600014 = 600014; // 委托下单失败，线下配售产品卖出最短间隔时间为#placementMinIntervalTime天!
	public static final int ERROR_CODE_600016 = 600016; // 系统内部错误，撤销#type失败!
	public static final int ERROR_CODE_600017 = 600017; // 网络繁忙，解冻结账户资金失败，请稍后再试。
	public static final int ERROR_CODE_600030 = 600030; // 您的持仓中暂无可进行协议转让的品种！
	public static final int ERROR_CODE_600031 = 600031; // 非协议转让时间（协议转让时间：交易日15：00-15:30）
	public static final int ERROR_CODE_600032 = 600032; // 该品种暂停交易中，暂无法进行协议转让！
	public static final int ERROR_CODE_600033 = 600033; // 您指定的买方会员当前账户资金暂无法完成交易，是否要继续设置？
	public static final int ERROR_CODE_600034 = 600034; // 会员编号与手机号码不匹配，请重新输入！
	public static final int ERROR_CODE_600035 = 600035; // 买方会员编号不能为空！
	public static final int ERROR_CODE_600036 = 600036; // 买方手机号码不能为空！
	public static final int ERROR_CODE_600037 = 600037; // 转让价格不能为0！
	public static final int ERROR_CODE_600038 = 600038; // 转让数量不能为0！
	public static final int ERROR_CODE_600039 = 600039; // 协议转让撤单成功！
	public static final int ERROR_CODE_600040 = 600040; // 请勾选转让协议再进行提交！
	public static final int ERROR_CODE_600041 = 600041; // 协议卖出订单提交成功！
	public static final int ERROR_CODE_600042 = 600042; // 请根据民生银行下发短信，转账指定金额到您的资金账户，进行银行卡激活。
	public static final int ERROR_CODE_600043 = 600043; // 建议核查您的实名认证资料是否有误。如无误，请重试。
	public static final int ERROR_CODE_600044 = 600044; // 您转让的买方不可为本人！
	public static final int ERROR_CODE_600045 = 600045; // 您还未选择转让品种！
	public static final int ERROR_CODE_600046 = 600046; // 您暂时没有可转让的品种！
	public static final int ERROR_CODE_600047 = 600047; // 数据异常，请稍后再试！
	public static final int ERROR_CODE_600048 = 600048; // 您的会员权限已被冻结！
	public static final int ERROR_CODE_600049 = 600049; // 您的账户已被取缔！
	public static final int ERROR_CODE_600050 = 600050; // 您选择的信息已读！
	public static final int ERROR_CODE_600051 = 600051; // 您选择的用户处于冻结交易状态无法转让！
	public static final int ERROR_CODE_600052 = 600052; // 您的配售确认已完成！
	public static final int ERROR_CODE_600053 = 600053; // 该品种正式上市交易日期为：#time
	/**
	 * Three tokens: #transFee, #stampDuty and #minTransFee.
	 */
	public static final int ERROR_CODE_600054 = 600054; // 平台针对每笔委托交易卖单收取#transFee‰交易手续费以及#stampDuty‰印花税，最低收取交易费用#minTransFee元（含交易手续费及印花税）。
	public static final int ERROR_CODE_600055 = 600055; // 买方账户资金不足！
	public static final int ERROR_CODE_600056 = 600056; // 协议买入成功
	public static final int ERROR_CODE_600057 = 600057; // 您可前往【历史成交】记录中查看交易详情
	/**
	 * A second name for the value 600057. The two constants compare equal, so a switch statement
	 * cannot use both as case labels.
	 */
	public static final int ERROR_CODE_600057_2 = 600057; // 信息上传失败，请重试！

	/**
	 * Fills the table in ascending key order. SparseArray.append is fast when each key is larger
	 * than every key already present and falls back to an ordinary put otherwise. Keeping the
	 * calls in ascending order means each one adds at the end. It does not clear the table, so
	 * callers create or clear it first.
	 */
	private void loadMessages() {

		// 100xxx entries. Each text matches the comment on its constant.
		messages.append(ERROR_CODE_100001, "登录手机号码不能为空!");
		messages.append(ERROR_CODE_100002, "请输入正确的手机号码!");
		messages.append(ERROR_CODE_100003, "密码不能为空!");
		messages.append(ERROR_CODE_100004, "请输入正确的验证码!");
		messages.append(ERROR_CODE_100005, "您已输错5次，请点击忘记密码找回!");
		messages.append(ERROR_CODE_100006, "手机号未注册，请先注册！");
		messages.append(ERROR_CODE_100007, "用户名或者密码不正确!");
		messages.append(ERROR_CODE_100008, "手机号码不能为空");
		messages.append(ERROR_CODE_100009, "手机号码输入有误!");
		messages.append(ERROR_CODE_100010, "该手机号码已注册请重新输入!");
		messages.append(ERROR_CODE_100011, "验证码不能为空!");
		messages.append(ERROR_CODE_100013, "短信验证码发送失败,电信运营商网络繁忙，请稍后再试!");
		messages.append(ERROR_CODE_100014, "登录密码不能为空!");
		messages.append(ERROR_CODE_100015, "登录密码长度不能少于6位!");
		messages.append(ERROR_CODE_100016, "登录密码不能输入空格和中文字符！");
		messages.append(ERROR_CODE_100017, "请输入确认登录密码!");
		messages.append(ERROR_CODE_100018, "两次输入的登录密码不一致!");
		messages.append(ERROR_CODE_100019, "请确认阅读数字产权交易告知提示！");
		messages.append(ERROR_CODE_100020, "添加异常!");
		messages.append(ERROR_CODE_100021, "请输入图片验证码！");
		messages.append(ERROR_CODE_100022, "图片验证码错误！");
		messages.append(ERROR_CODE_100023, "必填字段!");
		messages.append(ERROR_CODE_100024, "请输入正确格式的电子邮件!");
		messages.append(ERROR_CODE_100025, "紧急联系电话不能和绑定手机号码一样！");
		messages.append(ERROR_CODE_100026, "请上传所有的证件照！");
		messages.append(ERROR_CODE_100027, "请输入正确的身份证号码!");
		messages.append(ERROR_CODE_100028, "身份证年龄不符合规定，必须大于18岁才能开户!");
		messages.append(ERROR_CODE_100029, "号码已被注册!");
		messages.append(ERROR_CODE_100030, "请输入正确的法定代表人身份证号码!");
		messages.append(ERROR_CODE_100031, "法定代表人身份证年龄不符合规定，必须大于18岁才能开户!");
		messages.append(ERROR_CODE_100032, "该统一社会信用代码已被注册!");
		messages.append(ERROR_CODE_100033, "该营业执照号码已被注册!");
		messages.append(ERROR_CODE_100034, "有效期开始时间必须小于或等于当天日期!");
		messages.append(ERROR_CODE_100035, "有效期开始时间不能为空!");
		messages.append(ERROR_CODE_100036, "有效期截止时间必须大于或等于当天日期!");
		messages.append(ERROR_CODE_100037, "请上传营业执照扫描图片!");
		messages.append(ERROR_CODE_100038, "请上传组织机构扫描图片!");
		messages.append(ERROR_CODE_100039, "请上传税务登记扫描图片!");
		messages.append(ERROR_CODE_100040, "请上传营业执照扫描件!");
		// The %s is stored as is. Formatting is left to whoever reads the text.
		messages.append(ERROR_CODE_100041, "请上传%s正面照!");
		messages.append(ERROR_CODE_100042, "请上传机构LOGO图片!");
		messages.append(ERROR_CODE_100043, "请上传法定代表人身份证正面照!");
		messages.append(ERROR_CODE_100044, "请上传法定代表人身份证反面照!");
		messages.append(ERROR_CODE_100048, "请输入正确的银行卡号!");
		messages.append(ERROR_CODE_100050, "请输入正确的法定代表人身份证号码!");
		messages.append(ERROR_CODE_100051, "有效期开始时间必须小于或等于当天日期!");
		messages.append(ERROR_CODE_100052, "有效期开始时间不能为空!");
		messages.append(ERROR_CODE_100056, "请勿重复提交!");
		messages.append(ERROR_CODE_100057, "您提交的材料已在审核中，预计工作日内15分钟完成审核！");
		messages.append(ERROR_CODE_100058, "资料提交异常!");
		messages.append(ERROR_CODE_100059, "文件格式不正确,请上传.jpg/png格式文件!");
		messages.append(ERROR_CODE_100061, "不支持该浏览器上传图片！");
		messages.append(ERROR_CODE_100062, "正面上传成功");
		messages.append(ERROR_CODE_100063, "背面上传成功");
		messages.append(ERROR_CODE_100064, "法定代表人身份证正面上传成功");
		messages.append(ERROR_CODE_100065, "法定代表人身份证背面上传成功");
		messages.append(ERROR_CODE_100066, "图片上传成功");
		messages.append(ERROR_CODE_100067, "附件不存在，请重新输入！");
		messages.append(ERROR_CODE_100068, "图片大小不能超过2M!");
		messages.append(ERROR_CODE_100077, "撤销委托成功!");
		messages.append(ERROR_CODE_100078, "撤销委托失败!");
		messages.append(ERROR_CODE_100079, "暂无可导出记录!");
		messages.append(ERROR_CODE_100080, "没有数据");
		messages.append(ERROR_CODE_100084, "请输入有效价格!");
		messages.append(ERROR_CODE_100085, "申请卖出成功!");
		messages.append(ERROR_CODE_100086, "申请卖出失败!");
		messages.append(ERROR_CODE_100087, "用户托管成功!");
		messages.append(ERROR_CODE_100088, "重新申请卖出成功!");
		messages.append(ERROR_CODE_100089, "用户托管失败!");
		messages.append(ERROR_CODE_100090, "用户重新申请卖出失败!");
		messages.append(ERROR_CODE_100091, "撤销卖出申请成功!");
		messages.append(ERROR_CODE_100092, "撤销卖出申请失败!");
		// One %s placeholder here and two on the next entry, each filled by the caller.
		messages.append(ERROR_CODE_100093, "共成功委托买入%s份！");
		messages.append(ERROR_CODE_100094, "系统繁忙，购买失败(%s，份数:%s);，请稍后再试！");
		messages.append(ERROR_CODE_100096, "账户资金不足，请充值");
		messages.append(ERROR_CODE_100097, "委托买入数量不能大于可买数量！");
		messages.append(ERROR_CODE_100098, "请选择交易代码！");
		messages.append(ERROR_CODE_100099, "交易代码不存在或可买数量为0！");
		messages.append(ERROR_CODE_100100, "请输入大于0的数量！");
		messages.append(ERROR_CODE_100101, "暂无该交易代码！");
		messages.append(ERROR_CODE_100102, "当前用户暂未实名认证，不可进行交易！");
		messages.append(ERROR_CODE_100103, "当前用户资料正在审核中，不可进行交易！");
		messages.append(ERROR_CODE_100104, "当前用户资料审核失败，不可进行交易！");
		messages.append(ERROR_CODE_100105, "当前交易代码错误！");
		messages.append(ERROR_CODE_100106, "产品的交易代码为空或不存在！");
		messages.append(ERROR_CODE_100107, "请输入委托买入价格！");
		messages.append(ERROR_CODE_100109, "委托买入价格不能高于拍卖限价");
		messages.append(ERROR_CODE_100110, "委托买入价格不能低于拍买限价");
		messages.append(ERROR_CODE_100111, "请输入委托买入数量！");
		messages.append(ERROR_CODE_100112, "请输入有效数量！");
		messages.append(ERROR_CODE_100114, "委托买入总价大于当前可用资金！");
		messages.append(ERROR_CODE_100115, "确定执行该品种委托买入请求？");
		messages.append(ERROR_CODE_100116, "委托订单提交成功！");
		messages.append(ERROR_CODE_100117, "请选择一个要交易的产品！");
		messages.append(ERROR_CODE_100118, "委托买入数量不能超过发售数量(%s);！");
		messages.append(ERROR_CODE_100119, "该产品最小波动价格为%s元！");
		messages.append(ERROR_CODE_100122, "委托买入价格必须低于卖盘1价格！");
		messages.append(ERROR_CODE_100123, "委托买入价格不能为空或零！");
		messages.append(ERROR_CODE_100125, "委托买入数量不能为空或为0！");
		messages.append(ERROR_CODE_100132, "当前产品可买数量为0！");
		messages.append(ERROR_CODE_100143, "交易进行中，请稍后...");
		messages.append(ERROR_CODE_100144, "共成功出售%s份！");
		messages.append(ERROR_CODE_100145, "系统繁忙，委托卖出失败(%s，份数:%s);，请稍后再试！");
		messages.append(ERROR_CODE_100156, "请输入委托卖出数量！");
		messages.append(ERROR_CODE_100158, "委托卖出数量不能小于0！");
		messages.append(ERROR_CODE_100159, "委托卖出数量不能大于可卖数量！");
		messages.append(ERROR_CODE_100160, "委托卖出总价大于当前可用资金！");
		messages.append(ERROR_CODE_100163, "委托卖出价格不能高于拍卖限价！");
		messages.append(ERROR_CODE_100164, "委托卖出价格不能低于拍买限价！");
		messages.append(ERROR_CODE_100165, "委托卖出价格必须高于当前买盘1的价格！");
		messages.append(ERROR_CODE_100167, "当前品种剩余资产数量不足！");
		messages.append(ERROR_CODE_100168, "请输入委托卖出价格！");
		messages.append(ERROR_CODE_100174, "委托卖出数量不能为0！");
		messages.append(ERROR_CODE_100175, "委托卖出数量不能大于当前品种剩余资产数量！");
		messages.append(ERROR_CODE_100176, "确定执行该品种委托卖出请求？");
		messages.append(ERROR_CODE_100197, "您需实名认证并通过审核后，才可申请成为经纪会员！");
		messages.append(ERROR_CODE_100198, "您提交的资料正在审核中，请通过审核后，才可申请成为经纪会员！");
		messages.append(ERROR_CODE_100199, "您提交的资料审核失败，需通过审核后，才可申请成为经纪会员！");
		messages.append(ERROR_CODE_100200, "请确定已阅读并同意成为经纪会员协议!");
		messages.append(ERROR_CODE_100201, "经纪会员申请提交成功!");
		messages.append(ERROR_CODE_100202, "经纪会员申请提交异常!");
		messages.append(ERROR_CODE_100203, "确定申请成为经纪会员？");
		messages.append(ERROR_CODE_100204, "确定重新申请成为经纪会员？");
		messages.append(ERROR_CODE_100205, "您需实名认证并通过审核后，才可申请成为发售商！");
		messages.append(ERROR_CODE_100206, "您提交的资料正在审核中，请通过审核后，才可申请成为发售商！");
		messages.append(ERROR_CODE_100207, "您提交的资料审核失败，需通过审核后，才可申请成为发售商！");
		messages.append(ERROR_CODE_100208, "请确定已阅读并同意成为发售商协议!");
		messages.append(ERROR_CODE_100209, "发售商申请提交成功!");
		messages.append(ERROR_CODE_100210, "发售商申请提交异常!");
		messages.append(ERROR_CODE_100211, "确定申请成为发售商？");
		messages.append(ERROR_CODE_100222, "确定重新申请成为发售商？");
		messages.append(ERROR_CODE_100224, "请输入新的安全邮箱!");
		messages.append(ERROR_CODE_100225, "请输入正确的邮箱号码!");
		messages.append(ERROR_CODE_100226, "该邮箱号码已被用户绑定，请输入其它邮箱地址!");
		messages.append(ERROR_CODE_100228, "安全邮箱修改成功!");
		messages.append(ERROR_CODE_100229, "安全邮箱绑定成功!");
		messages.append(ERROR_CODE_100231, "登录密码错误!");
		messages.append(ERROR_CODE_100232, "登录密码修改成功，请重新登录!");
		messages.append(ERROR_CODE_100233, "密码修改成功!");
		messages.append(ERROR_CODE_100234, "密码设置成功!");
		messages.append(ERROR_CODE_100240, "旧密码不能为空!");
		messages.append(ERROR_CODE_100241, "旧密码不能小于6位数字或字母!");
		messages.append(ERROR_CODE_100242, "旧密码不能输入空格和中文字符！");
		messages.append(ERROR_CODE_100243, "密码只能为6位纯数字!");
		messages.append(ERROR_CODE_100245, "新密码不能为空!");
		messages.append(ERROR_CODE_100246, "新密码不能小于6位数字或字母!");
		messages.append(ERROR_CODE_100247, "新密码不能输入空格和中文字符！");
		messages.append(ERROR_CODE_100249, "密码只能为6位纯数字！");
		messages.append(ERROR_CODE_100250, "两次输入的密码不一致！");
		messages.append(ERROR_CODE_100253, "验证码发送失败!");
		messages.append(ERROR_CODE_100261, "新手机号码不能为空！");
		messages.append(ERROR_CODE_100263, "该手机号码已存在请重新输入!");
		messages.append(ERROR_CODE_100264, "修改绑定手机号码成功，请重新登录");
		messages.append(ERROR_CODE_100266, "邮箱号码不能为空");
		messages.append(ERROR_CODE_100267, "输入的邮箱号码有误!");
		messages.append(ERROR_CODE_100268, "该邮箱号码不存在!");
		messages.append(ERROR_CODE_100275, "该手机号码未注册!");
		messages.append(ERROR_CODE_100279, "请输入新的绑定邮箱!");
		messages.append(ERROR_CODE_100281, "证件号码填写错误!");
		messages.append(ERROR_CODE_100284, "您好！您申请成为发售商的请求已审核通过");
		messages.append(ERROR_CODE_100285, "您申请成为经纪会员的请求已通过，已可发展会员，享受交易分成，详情请登录系统查看！");
		messages.append(ERROR_CODE_100315, "系统异常！");
		messages.append(ERROR_CODE_100316, "参数不能为空!");
		messages.append(ERROR_CODE_100999, "不能为空!");

		// 120xxx entries come after the highest 100xxx key, 100999, so the ascending order that
		// append relies on holds.
		messages.append(ERROR_CODE_120004, "资金密码不能为空");
		messages.append(ERROR_CODE_120005, "资金密码不能输入空格和中文字符！");
		messages.append(ERROR_CODE_120007, "资金密码只能是6位数字");
		messages.append(ERROR_CODE_120008, "有效期截止时间必须大于有效期开始时间");
		messages.append(ERROR_CODE_120009, "请上传身份证反面照!");
		messages.append(ERROR_CODE_120010, "请上传身份证正面照!");
		messages.append(ERROR_CODE_120028, "身份证年龄不合法，必须小于65岁才能开户!");
		messages.append(ERROR_CODE_120031, "法定代表人身份证年龄不合法，必须小于65岁才能开户!");

		// 130xxx entries, all larger than 120031, the last key added before them.
		messages.append(ERROR_CODE_130001, "新交易密码只能为6位纯数字！");
		messages.append(ERROR_CODE_130002, "新资金密码只能为6位纯数字！");
		messages.append(ERROR_CODE_130003, "会员姓名不能为空！");
		messages.append(ERROR_CODE_130004, "有效期结束时间不能为空！");
		messages.append(ERROR_CODE_130005, "营业执照号码不能为空！");
		messages.append(ERROR_CODE_130006, "营业执照号码不正确！");
		messages.append(ERROR_CODE_130007, "绑卡与开户证件号码必须一致！");
		messages.append(ERROR_CODE_130008, "联系电话不能为空！");
		messages.append(ERROR_CODE_130011, "联系地址不能为空！");
		messages.append(ERROR_CODE_130012, "证件号码不能为空！");
		messages.append(ERROR_CODE_130013, "联系人姓名不能为空！");
		messages.append(ERROR_CODE_130016, "联系人证件号码不能为空！");
		messages.append(ERROR_CODE_130017, "请输入正确的联系人身份证号码！");
		messages.append(ERROR_CODE_130018, "联系人身份证不能和法定代表人身份证号码一致！");
		messages.append(ERROR_CODE_130019, "请上传联系人证件图片正面！");
		messages.append(ERROR_CODE_130020, "请上传联系人证件图片反面！");
		messages.append(ERROR_CODE_130021, "法定代表人姓名不能为空！");
		messages.append(ERROR_CODE_130022, "法定代表人身份证号码不能为空！");
		messages.append(ERROR_CODE_130023, "请上传银行开户许可证图片！");
		messages.append(ERROR_CODE_130024, "请选择有效的营业期限！");
		messages.append(ERROR_CODE_130025, "统一社会信用代码有效期不能为空！");
		messages.append(ERROR_CODE_130026, "请输入正确的统一社会信用代码！");
		messages.append(ERROR_CODE_130027, "统一社会信用代码不能为空！");
		messages.append(ERROR_CODE_130028, "请选择正确的税务登记证有效期！");
		messages.append(ERROR_CODE_130029, "税务登记证有效期不能为空！");
		messages.append(ERROR_CODE_130030, "请输入正确的税务登记证号！");
		messages.append(ERROR_CODE_130031, "税务登记证号不能为空！");
		messages.append(ERROR_CODE_130032, "请选择正确的组织机构代码证有效期！");
		messages.append(ERROR_CODE_130033, "组织机构代码证有效期不能为空！");
		messages.append(ERROR_CODE_130034, "请输入正确的组织机构代码！");
		messages.append(ERROR_CODE_130035, "组织机构代码不能为空！");
		messages.append(ERROR_CODE_130036, "请选择正确的营业执照有效期！");
		messages.append(ERROR_CODE_130037, "营业执照有效期不能为空！");
		messages.append(ERROR_CODE_130038, "请输入正确的营业执照号码！");
		messages.append(ERROR_CODE_130040, "机构全称不能为空！");
		messages.append(ERROR_CODE_130041, "机构简称不能为空！");
		messages.append(ERROR_CODE_130042, "该品种还未上市，暂无法操作");
		messages.append(ERROR_CODE_130043, "请选择持仓品种");
		messages.append(ERROR_CODE_130044, "账户信息获取失败");
		messages.append(ERROR_CODE_130045, "订单已提交");
		messages.append(ERROR_CODE_130046, "添加自选失败");
		messages.append(ERROR_CODE_130047, "委托卖出遇到未知异常");
		messages.append(ERROR_CODE_130048, "委托订单提交失败，请重试");
		messages.append(ERROR_CODE_130049, "委托订单提交异常");
		messages.append(ERROR_CODE_130050, "删除自选成功");
		messages.append(ERROR_CODE_130051, "删除自选失败");
		messages.append(ERROR_CODE_130052, "添加自选成功");
		messages.append(ERROR_CODE_130053, "新浪分享成功啦");
		messages.append(ERROR_CODE_130054, "新浪分享失败啦");
		messages.append(ERROR_CODE_130055, "新浪分享取消了");
		messages.append(ERROR_CODE_130056, "分享失败啦");
		messages.append(ERROR_CODE_130057, "分享成功啦");
		messages.append(ERROR_CODE_130058, "分享取消啦");
		// This text ends in a trailing space that the comment on its constant lacks. The getters
		// return it with the space.
		messages.append(ERROR_CODE_130059, "您还未进行实名认证，请先认证！ ");
		messages.append(ERROR_CODE_130060, "实名认证审核中，请在认证通过后操作！");
		messages.append(ERROR_CODE_130061, "您的用户资料审核失败，请重新填写！");
		messages.append(ERROR_CODE_130062, "您的申购数量已达上限，无法继续申购！");
		messages.append(ERROR_CODE_130063, "您还未登录账户，请登录!");
		messages.append(ERROR_CODE_130064, "午间停市中");
		messages.append(ERROR_CODE_130065, "平台待开盘");
		messages.append(ERROR_CODE_130066, "平台已收盘");
		messages.append(ERROR_CODE_130067, "结束时间不能早于开始时间!");
		messages.append(ERROR_CODE_130068, "数据加载中…");
		messages.append(ERROR_CODE_130069, "验证申购能力失败！");
		messages.append(ERROR_CODE_130070, "申购数量不能低于最低申购数量");
		messages.append(ERROR_CODE_130071, "申购数量不能高于最高申购数量");
		messages.append(ERROR_CODE_130072, "数据加载失败，请退出当前界面重新操作！");
		messages.append(ERROR_CODE_130073, "请填写申购数量");
		messages.append(ERROR_CODE_130074, "账户资金不足！");
		messages.append(ERROR_CODE_130075, "关键数据获取失败，请稍后再试！");
		messages.append(ERROR_CODE_130076, "您填写的申购数量可能已经超过了最高可申购数！");
		messages.append(ERROR_CODE_130077, "申购数量必须是最低申购数量的整数倍!");
		messages.append(ERROR_CODE_130078, "申购总价格超出了可用资金!");
		messages.append(ERROR_CODE_130079, "数据提交中...");
		messages.append(ERROR_CODE_130080, "正在下载请稍后");
		messages.append(ERROR_CODE_130081, "下载失败");
		// Ends with a space after the colon, so text a caller appends is separated from it by that
		// space.
		messages.append(ERROR_CODE_130082, "下载完成！文件地址: ");
		messages.append(ERROR_CODE_130083, "文件无法打开，是否装有打开的文件的软件！");
		messages.append(ERROR_CODE_130084, "申购数量不能为0!");
		messages.append(ERROR_CODE_130085, "法定代表人身份证有效期不能为空!");
		messages.append(ERROR_CODE_130086, "法人身份证有效期不正确，请根据身份证背面选择正确的有效期！");
		messages.append(ERROR_CODE_130087, "公司电话不能为空!");
		messages.append(ERROR_CODE_130088, "获取验证码失败");
		messages.append(ERROR_CODE_130089, "请输入正确的紧急联系电话！");
		messages.append(ERROR_CODE_130090, "委托买入失败！");
		messages.append(ERROR_CODE_130091, "身份证有效期不正确，请根据身份证背面选择正确的有效期！");
		messages.append(ERROR_CODE_130092, "委托价格不能低于0！");

		// 200xxx entries. The ? markers in 200015 and 200026 are stored literally.
		messages.append(ERROR_CODE_200000, "已收盘！");
		messages.append(ERROR_CODE_200001, "待开盘！");
		messages.append(ERROR_CODE_200002, "午间停市！");
		messages.append(ERROR_CODE_200003, "交易品种停牌中！");
		messages.append(ERROR_CODE_200004, "交易所停市中！");
		messages.append(ERROR_CODE_200005, "交易所紧急停市中！");
		messages.append(ERROR_CODE_200006, "买入数量必须大于0！");
		messages.append(ERROR_CODE_200007, "用户资料未完善!");
		messages.append(ERROR_CODE_200008, "未成交，凭证已被其他人购买，请重新查询！");
		messages.append(ERROR_CODE_200009, "未成交，您不能购买您自己挂牌卖出的物品！");
		messages.append(ERROR_CODE_200010, "未成交，凭证已被其他人购买，请重新查询！");
		messages.append(ERROR_CODE_200011, "未成交，凭证不足！");
		messages.append(ERROR_CODE_200012, "未成交，系统内部错误！");
		messages.append(ERROR_CODE_200013, "未到申购开始时间!");
		messages.append(ERROR_CODE_200014, "申购已经结束!");
		messages.append(ERROR_CODE_200015, "您的累计申购数量为?,已经超出了最高申购限额?!");
		messages.append(ERROR_CODE_200016, "发售商不能申购自己发售的品种！");
		messages.append(ERROR_CODE_200017, "申购失败，内部异常!");
		messages.append(ERROR_CODE_200018, "不能识别的交易类型！");
		messages.append(ERROR_CODE_200019, "操作失败，买家可用资金不足！");
		messages.append(ERROR_CODE_200020, "操作失败，冻结资金不足！");
		messages.append(ERROR_CODE_200021, "操作失败，增加卖方资金失败！");
		messages.append(ERROR_CODE_200022, "您还未完善个人会员资料，请立即完善！");
		messages.append(ERROR_CODE_200023, "您的资料正在审核中，请耐心等待审核结果！");
		messages.append(ERROR_CODE_200024, "您的实名认证失败，请重新认证！");
		messages.append(ERROR_CODE_200025, "可用资金不足，请先入金！");
		messages.append(ERROR_CODE_200026, "最低申购数量为?");
		messages.append(ERROR_CODE_200027, "申购数量超过最大可申购数量");
		messages.append(ERROR_CODE_200028, "申购数量必须是最低申购数量的整数倍");
		messages.append(ERROR_CODE_200029, "您的申购数量已达上限，无法继续申购!");
		messages.append(ERROR_CODE_200030, "您未登录，请先登录！");
		messages.append(ERROR_CODE_200031, "此品种您已被冻结申购");

		// 300xxx entries loaded as one run, covering both groups of constants.
		messages.append(ERROR_CODE_300100, "请选择证件类型!");
		messages.append(ERROR_CODE_300101, "请输入证件号码!");
		messages.append(ERROR_CODE_300102, "请输入银行卡号!");
		messages.append(ERROR_CODE_300103, "请输入确认银行卡号!");
		messages.append(ERROR_CODE_300105, "请勾选协议!");
		messages.append(ERROR_CODE_300107, "两次卡号不一致!");
		messages.append(ERROR_CODE_300108, "交易所没有开市,请查看公告！");
		messages.append(ERROR_CODE_300109, "请输入入金金额!");
		messages.append(ERROR_CODE_300110, "请输入正确的入金金额!");
		messages.append(ERROR_CODE_300111, "入金金额不能少于1元!");
		messages.append(ERROR_CODE_300112, "请输入出金金额!");
		messages.append(ERROR_CODE_300113, "出金金额必须大于0元!");
		messages.append(ERROR_CODE_300114, "出金金额不能大于可出金金额！");
		messages.append(ERROR_CODE_300115, "请输入正确的出金金额!");
		messages.append(ERROR_CODE_300116, "出金金额不能超过十亿!");
		messages.append(ERROR_CODE_300117, "入金金额不能超过十亿!");

		// 400xxx entries. The texts ending in a colon are stored without any trailing detail.
		messages.append(ERROR_CODE_400000, "sdcard不可用");
		messages.append(ERROR_CODE_400001, "绑卡成功");
		messages.append(ERROR_CODE_400002, "绑卡请求中...");
		messages.append(ERROR_CODE_400003, "绑卡失败");
		messages.append(ERROR_CODE_400004, "保存失败");
		messages.append(ERROR_CODE_400005, "本日可转出次数已用完！");
		messages.append(ERROR_CODE_400006, "查询银行余额实现中...");
		messages.append(ERROR_CODE_400007, "撤单中...");
		messages.append(ERROR_CODE_400008, "成功保存至SD卡chuangwuxian文件夹");
		messages.append(ERROR_CODE_400009, "成功拍照");
		messages.append(ERROR_CODE_400010, "处理中...");
		messages.append(ERROR_CODE_400011, "当前非交易时间！");
		messages.append(ERROR_CODE_400012, "登录成功");
		messages.append(ERROR_CODE_400013, "非常抱歉,您需要更新应用才能继续使用");
		messages.append(ERROR_CODE_400014, "服务器断开，请检查网络");
		messages.append(ERROR_CODE_400015, "复制成功");
		messages.append(ERROR_CODE_400016, "获得数据失败！");
		messages.append(ERROR_CODE_400017, "获取公司资质信息失败:");
		messages.append(ERROR_CODE_400018, "获取联系人信息失败:");
		messages.append(ERROR_CODE_400019, "机构全称不能超过30个中文字符！");
		messages.append(ERROR_CODE_400020, "解绑成功");
		messages.append(ERROR_CODE_400021, "解绑失败");
		messages.append(ERROR_CODE_400022, "开户失败");
		messages.append(ERROR_CODE_400023, "可卖数为0，无法交易！");
		messages.append(ERROR_CODE_400024, "连接失败，请检查网络");
		messages.append(ERROR_CODE_400025, "链接已复制");
		messages.append(ERROR_CODE_400026, "没有可编辑的内容！");
		messages.append(ERROR_CODE_400027, "每笔限额%s元");
		messages.append(ERROR_CODE_400028, "您已退出账号");
		messages.append(ERROR_CODE_400029, "您因长时间未操作，已退出登录，请重新登录！");
		messages.append(ERROR_CODE_400030, "清除成功！");
		messages.append(ERROR_CODE_400031, "请查阅邮件并输入邮件中的验证码来完成验证");
		messages.append(ERROR_CODE_400032, "请打开权限管理，允许拍照权限");
		messages.append(ERROR_CODE_400033, "请勾选已阅读并知晓《数字产权交易平台新品申购须知》");
		messages.append(ERROR_CODE_400034, "请求超时，请检查网络");
		messages.append(ERROR_CODE_400035, "请求中...");
		messages.append(ERROR_CODE_400036, "请确认SD卡已经插入");
		messages.append(ERROR_CODE_400037, "请输入登录密码！");
		messages.append(ERROR_CODE_400038, "请输入资金密码！");
		messages.append(ERROR_CODE_400039, "请先安装QQ应用程序");
		messages.append(ERROR_CODE_400040, "请先安装一款应用市场软件！");
		messages.append(ERROR_CODE_400041, "请选择合理的结束日期");
		messages.append(ERROR_CODE_400042, "请选择合理的起始日期");
		messages.append(ERROR_CODE_400043, "请选择要标记为已读的消息！");
		messages.append(ERROR_CODE_400044, "请选择要删除的消息！");
		messages.append(ERROR_CODE_400045, "请至少选择一项业务类型");
		messages.append(ERROR_CODE_400046, "请至少选择一项作为筛选类型");
		messages.append(ERROR_CODE_400047, "上传成功");
		messages.append(ERROR_CODE_400048, "申购中...");
		messages.append(ERROR_CODE_400049, "申请中...");
		messages.append(ERROR_CODE_400050, "使用出错了！");
		messages.append(ERROR_CODE_400051, "数据初始化...");
		messages.append(ERROR_CODE_400052, "数据加载失败：");
		messages.append(ERROR_CODE_400053, "网络不通，请检查网络");
		messages.append(ERROR_CODE_400054, "委托订单已撤销！");
		messages.append(ERROR_CODE_400055, "无法访问移动网络");
		messages.append(ERROR_CODE_400056, "校验中...");
		messages.append(ERROR_CODE_400057, "新资金密码不能为空！");
		messages.append(ERROR_CODE_400058, "验证码发送成功，请注意查收短信！");
		messages.append(ERROR_CODE_400059, "验证码发送成功至您的邮箱");
		messages.append(ERROR_CODE_400060, "验证码已发送");
		messages.append(ERROR_CODE_400061, "已标记为已读");
		messages.append(ERROR_CODE_400062, "已经为最小使用数量");
		messages.append(ERROR_CODE_400063, "银行卡信息不完整，请重试！");
		messages.append(ERROR_CODE_400064, "银行账号不能为空！");
		messages.append(ERROR_CODE_400065, "用户不存在，请重新登录");
		messages.append(ERROR_CODE_400066, "用户数据加载失败,请稍候尝试解绑操作！");
		messages.append(ERROR_CODE_400067, "用户数据加载失败…");
		messages.append(ERROR_CODE_400068, "暂无记录！");
		messages.append(ERROR_CODE_400069, "暂无记录或该品种暂未上市！");
		messages.append(ERROR_CODE_400070, "账户信息获取失败，请退出重试！");
		messages.append(ERROR_CODE_400071, "正在登录...");
		messages.append(ERROR_CODE_400072, "正在获取账户信息，请稍候！");
		messages.append(ERROR_CODE_400073, "正在验证用户资料...");
		messages.append(ERROR_CODE_400074, "正在执行撤单，请稍后...");
		messages.append(ERROR_CODE_400075, "正在转入...");
		messages.append(ERROR_CODE_400076, "证件背面照上传中...");
		messages.append(ERROR_CODE_400077, "证件照上传失败:");
		messages.append(ERROR_CODE_400078, "证件照上传中...");
		messages.append(ERROR_CODE_400079, "证件正面照上传中...");
		messages.append(ERROR_CODE_400080, "证件有效期不能为空");
		messages.append(ERROR_CODE_400081, "已是最大数量");
		messages.append(ERROR_CODE_400082, "发送成功");
		messages.append(ERROR_CODE_400083, "没有复制任何内容");
		messages.append(ERROR_CODE_400084, "使用成功");

		// 420xxx entries, following the highest 400xxx key, 400084.
		messages.append(ERROR_CODE_420000, "该推荐人会员编号不存在");
		messages.append(ERROR_CODE_420001, "未选择地区!");
		messages.append(ERROR_CODE_420002, "委托买入成功");
		messages.append(ERROR_CODE_420003, "委托卖出成功");
		messages.append(ERROR_CODE_420004, "输入内容不能为空!");
		messages.append(ERROR_CODE_420005, "此功能正在完善中，敬请期待！");
		messages.append(ERROR_CODE_420006, "请选择用户类型");
		messages.append(ERROR_CODE_420007, "请选择正确的证件有效期！");
		messages.append(ERROR_CODE_420008, "当前是停牌状态,不能进行交易");
		messages.append(ERROR_CODE_420009, "登录密码不能超过18位");
		messages.append(ERROR_CODE_420010, "撤销委托买入单成功");
		messages.append(ERROR_CODE_420011, "撤销委托卖出单成功");
		messages.append(ERROR_CODE_420012, "会员姓名最小四位英文或者两位中文！");
		messages.append(ERROR_CODE_420013, "机构全称最小四位英文或者两位中文！");
		messages.append(ERROR_CODE_420014, "您还未进行实名认证,请先进行实名认证再修改绑定手机");
		messages.append(ERROR_CODE_420015, "您还未进行实名认证,请先进行实名认证再修改邮箱");
		messages.append(ERROR_CODE_420016, "您没有任何委托买入记录!");
		messages.append(ERROR_CODE_420017, "您当前可使用数量为0");
		messages.append(ERROR_CODE_420018, "您的可买出数量为0");
		messages.append(ERROR_CODE_420019, "您的可卖出数量为0");

		// 500xxx entries.
		messages.append(ERROR_CODE_500003, "资料正在实名认证审核！");
		messages.append(ERROR_CODE_500004, "资料已提交，客服正在审核中，如有疑问请联系QQ在线客服");
		messages.append(ERROR_CODE_500005, "资料未通过实名认证审核！");
		messages.append(ERROR_CODE_500006, "资金密码过于简单，请重新设置");
		messages.append(ERROR_CODE_500008, "找回资金密码成功！");
		messages.append(ERROR_CODE_500010, "暂未持有该品种，请先买入!");
		messages.append(ERROR_CODE_500011, "在进行交易前，您需要完成入金操作");
		messages.append(ERROR_CODE_500012, "身份证有效期只能为10年、20年或长期有效");
		messages.append(ERROR_CODE_500013, "银行账号输入错误!");
		messages.append(ERROR_CODE_500023, "为了保障您的投资权益、账户资金安全、谨防冒名提现，请您进行资金密码设置和绑定银行卡");
		messages.append(ERROR_CODE_500024, "为了保障您的投资权益、账户资金安全、谨防冒名提现，请您进行实名认证和资金密码设置");
		messages.append(ERROR_CODE_500025, "为了保障您的投资权益、账户资金安全、谨防冒名提现，请您绑定银行卡立即设置");
		messages.append(ERROR_CODE_500026, "为保障您的投资权益，请您设置资金密码。");
		messages.append(ERROR_CODE_500027, "为保障您的投资权益，请您进行实名认证。");
		messages.append(ERROR_CODE_500028, "为保障您的投资权益，请您绑定银行卡。");
		messages.append(ERROR_CODE_500029, "使用数量不能为空");
		messages.append(ERROR_CODE_500030, "使用数量不能大于可用数量");
		messages.append(ERROR_CODE_500031, "实名认证异常");
		messages.append(ERROR_CODE_500032, "设置资金密码成功");
		messages.append(ERROR_CODE_500033, "设置资金密码");
		messages.append(ERROR_CODE_500034, "设置安全邮箱成功！");
		messages.append(ERROR_CODE_500035, "确认资金密码不能为空!");
		messages.append(ERROR_CODE_500036, "确认登录密码不能为空!");
		messages.append(ERROR_CODE_500037, "确定执行该操作么");
		messages.append(ERROR_CODE_500038, "权益类");
		messages.append(ERROR_CODE_500039, "请至少输入一个分享手机号码!");
		messages.append(ERROR_CODE_500040, "请勿输入重复的手机号码!");
		messages.append(ERROR_CODE_500041, "请填写推荐人的手机号或其会员编号");
		messages.append(ERROR_CODE_500044, "请输入交易代码!");
		messages.append(ERROR_CODE_500047, "请输入关键词,如盛大一卡通");
		messages.append(ERROR_CODE_500048, "您的证件有效期已过");
		messages.append(ERROR_CODE_500049, "您暂未完成实名认证!");
		messages.append(ERROR_CODE_500050, "您暂未设置资金密码！");
		messages.append(ERROR_CODE_500051, "您暂未进行实名认证！");
		messages.append(ERROR_CODE_500052, "您暂未绑定银行账号!");
		messages.append(ERROR_CODE_500053, "您暂未绑定银行卡！");
		messages.append(ERROR_CODE_500054, "您已经添加了此产品！");
		messages.append(ERROR_CODE_500055, "您需设置资金密码后，才可申请成为经纪会员!");
		messages.append(ERROR_CODE_500056, "您需设置资金密码后，才可申请成为发售商!");
		messages.append(ERROR_CODE_500057, "您需绑定银行卡后，才可申请成为经纪会员!");
		messages.append(ERROR_CODE_500058, "您需绑定银行卡后，才可申请成为发售商");
		messages.append(ERROR_CODE_500059, "密码不能输入空格字符!");
		messages.append(ERROR_CODE_500064, "临时停市");
		messages.append(ERROR_CODE_500065, "临时停牌");
		messages.append(ERROR_CODE_500066, "客服确认信息失败，请修改资料信息，重新实名认证");
		messages.append(ERROR_CODE_500067, "紧急停市");
		messages.append(ERROR_CODE_500068, "交易中");
		messages.append(ERROR_CODE_500069, "该手机号码今天已被分享!");
		messages.append(ERROR_CODE_500070, "该机构全称已存在!");
		messages.append(ERROR_CODE_500071, "该会员已被冻结发展会员!");
		messages.append(ERROR_CODE_500072, "该会员不属于经纪会员!");
		messages.append(ERROR_CODE_500073, "非权益类");
		messages.append(ERROR_CODE_500074, "兑换卡使用提交成功!");
		messages.append(ERROR_CODE_500075, "兑换卡使用模板异常");
		messages.append(ERROR_CODE_500083, "不能包含中文字符");
		messages.append(ERROR_CODE_500084, "绑定银行卡");
		messages.append(ERROR_CODE_500085, "两次输入的资金密码不一致!");
		messages.append(ERROR_CODE_500086, "修改资金密码成功！");
		messages.append(ERROR_CODE_500087, "会员编号或手机号码填写错误！");

		// 600xxx entries. The #name tokens are stored unreplaced, exactly as written.
		messages.append(ERROR_CODE_600000, "当前账户未被激活或交易功能被冻结，请联系客服人员咨询！");
		messages.append(ERROR_CODE_600001, "您此次委托的份额,超过该产品单次最大交易份额#maxTradeNum份,请重新输入委托交易的份数!");
		messages.append(ERROR_CODE_600002, "该产品还未到可上市交易日期#today，不能进行交易!");
		messages.append(ERROR_CODE_600003, "您委托的价格不能低于拍买限价(￥#minPrice);,请重新输入!");
		messages.append(ERROR_CODE_600004, "提交委托申请失败!");
		messages.append(ERROR_CODE_600005, "您委托的价格不能高于拍卖限价(￥#maxPrice);,请重新输入!");
		messages.append(ERROR_CODE_600006, "委托#type申请失败，请稍后再试！");
		messages.append(ERROR_CODE_600007, "您此次委托买入该产品#num份，已超过您会员等级所能持有该产品普通份额的最大数量#maxHoldNum份,请重新输入委托购买的份数!");
		messages.append(ERROR_CODE_600008, "您此次委托买入该产品#num份，持有#totalNum份，已超过您会员等级能持有该产品普通份额的上限#maxHoldNum份,请重新输入委托购买的份数!");
		messages.append(ERROR_CODE_600009, "网络繁忙，冻结账户资金失败，请稍后再试。");
		messages.append(ERROR_CODE_600010, "您此次委托买入的份额，不能超过该产品的发售数量(#disNum份);!");
		messages.append(ERROR_CODE_600011, "可交易的资产数量不足!");
		messages.append(ERROR_CODE_600012, "添加资产变更流水记录失败!");
		messages.append(ERROR_CODE_600013, "可卖数量不足!");
		messages.append(ERROR_CODE_600014, "委托下单失败，线下配售产品卖出最短间隔时间为#placementMinIntervalTime天!");
		messages.append(ERROR_CODE_600016, "系统内部错误，撤销#type失败!");
		messages.append(ERROR_CODE_600017, "网络繁忙，解冻结账户资金失败，请稍后再试。");
		messages.append(ERROR_CODE_600030, "您的持仓中暂无可进行协议转让的品种！");
		messages.append(ERROR_CODE_600031, "非协议转让时间（协议转让时间：交易日15：00-15:30）");
		messages.append(ERROR_CODE_600032, "该品种暂停交易中，暂无法进行协议转让！");
		messages.append(ERROR_CODE_600033, "您指定的买方会员当前账户资金暂无法完成交易，是否要继续设置？");
		messages.append(ERROR_CODE_600034, "会员编号与手机号码不匹配，请重新输入！");
		messages.append(ERROR_CODE_600035, "买方会员编号不能为空！");
		messages.append(ERROR_CODE_600036, "买方手机号码不能为空！");
		messages.append(ERROR_CODE_600037, "转让价格不能为0！");
		messages.append(ERROR_CODE_600038, "转让数量不能为0！");
		messages.append(ERROR_CODE_600039, "协议转让撤单成功！");
		messages.append(ERROR_CODE_600040, "请勾选转让协议再进行提交！");
		messages.append(ERROR_CODE_600041, "协议卖出订单提交成功！");
		messages.append(ERROR_CODE_600042, "请根据民生银行下发短信，转账指定金额到您的资金账户，进行银行卡激活。");
		messages.append(ERROR_CODE_600043, "建议核查您的实名认证资料是否有误。如无误，请重试。");
		messages.append(ERROR_CODE_600044, "您转让的买方不可为本人！");
		messages.append(ERROR_CODE_600045, "您还未选择转让品种！");
		messages.append(ERROR_CODE_600046, "您暂时没有可转让的品种！");
		messages.append(ERROR_CODE_600047, "数据异常，请稍后再试！");
		messages.append(ERROR_CODE_600048, "您的会员权限已被冻结！");
		messages.append(ERROR_CODE_600049, "您的账户已被取缔！");
		messages.append(ERROR_CODE_600050, "您选择的信息已读！");
		messages.append(ERROR_CODE_600051, "您选择的用户处于冻结交易状态无法转让！");
		messages.append(ERROR_CODE_600052, "您的配售确认已完成！");
		messages.append(ERROR_CODE_600053, "该品种正式上市交易日期为：#time");
		// Example: a caller that replaces #transFee, #stampDuty and #minTransFee with its own
		// values gets the finished sentence. Left unreplaced, the tokens show through to the user.
		messages.append(ERROR_CODE_600054, "平台针对每笔委托交易卖单收取#transFee‰交易手续费以及#stampDuty‰印花税，最低收取交易费用#minTransFee元（含交易手续费及印花税）。");
		messages.append(ERROR_CODE_600055, "买方账户资金不足！");
		messages.append(ERROR_CODE_600056, "协议买入成功");
		// Same key as the line below. SparseArray replaces the value of an existing key, so after
		// loading, 600057 maps to the trade history hint, and this text can no longer be reached
		// through the built-in table.
		messages.append(ERROR_CODE_600057_2, "信息上传失败，请重试！");
		// Because this key equals the one just added, append does not take its fast end-insert
		// path here and replaces the value instead.
		messages.append(ERROR_CODE_600057, "您可前往【历史成交】记录中查看交易详情");

	}

	/**
	 * Resolves a code to text. A non-empty stored override wins; otherwise the built-in table
	 * answers, and null comes back when neither holds the code. Example: after saveMessages stores
	 * 100003 as "X", getMessage(100003) returns "X". For 100012, with nothing stored, the table
	 * has no entry and the result is null.
	 */
	public String getMessage(int errorCode) {
		// Starts as empty so that, when prefs is unset, the fallback branch below runs.
		String result = "";
		// Stored lookups happen only once prefs is open, that is after init, setVersion,
		// getVersion or saveMessages.
		if (prefs != null) {
			// The key is the decimal code text, the same form saveMessages writes.
			result = getStoredMessage(String.valueOf(errorCode));
		}
		// An empty stored string counts as absent, so a stored "" cannot blank out a built-in
		// text.
		if ("".equals(result) || result == null) {
			// Rebuilds the table when init never ran or the table was emptied. This lets the
			// getter work without init.
			if (messages == null || messages.size() == 0) {
				if (messages == null) {
					messages = new SparseArray<String>();
				} else {
					messages.clear();
				}
				loadMessages();
			}
			// SparseArray.get returns null for a code that has no entry.
			result = messages.get(errorCode);
		}
		return result;
	}

	/**
	 * Gives the same result as getMessage for every input, following the same order: stored
	 * override first, then the built-in table, rebuilt if needed.
	 */
	public String getErrorMessage(int errorCode) {
		String result = "";
		if (prefs != null) {
			result = getStoredMessage(String.valueOf(errorCode));
		}
		// As in getMessage, an empty stored text falls through to the built-in table.
		if ("".equals(result) || result == null) {
			if (messages == null || messages.size() == 0) {
				if (messages == null) {
					messages = new SparseArray<String>();
				} else {
					messages.clear();
				}
				loadMessages();
			}
			// Returns null when the code is in neither place.
			result = messages.get(errorCode);
		}
		return result;
	}

	/**
	 * A third entry point with the same steps and results as getMessage.
	 */
	public String getErrorText(int errorCode) {
		String result = "";
		if (prefs != null) {
			result = getStoredMessage(String.valueOf(errorCode));
		}
		// An empty or missing stored text leads to the built-in table.
		if ("".equals(result) || result == null) {
			if (messages == null || messages.size() == 0) {
				if (messages == null) {
					messages = new SparseArray<String>();
				} else {
					messages.clear();
				}
				loadMessages();
			}
			// Null when the code is unknown to both sources.
			result = messages.get(errorCode);
		}
		return result;
	}

	/**
	 * Reads one stored override, returning "" when the key is absent. It needs prefs to be
	 * non-null, which every caller checks before calling it.
	 */
	private String getStoredMessage(String messageID) {

		// The "" default is what the callers' empty check treats as "not stored".
		return prefs.getString(messageID, "");
	}

	/**
	 * Persists code-to-text overrides that the getters then prefer over the built-in table. Stored
	 * keys missing from values are left as they are, and the in-memory table is not changed.
	 */
	public void saveMessages(SparseArray<String> values) {
		// Null or empty input returns at once, without opening preferences or writing anything.
		if (values == null || values.size() == 0) {
			return;
		}

		// Opens both prefs and editor only when the editor is missing. After init, the editor made
		// there is reused.
		if (prefsEditor == null) {
			prefs = AppHelper.getContext().getSharedPreferences("ErrorCodeFile", Context.MODE_PRIVATE);
			prefsEditor = prefs.edit();
		}

		// keyAt walks the entries by index, and values.get(key) then fetches the text for that
		// key. Example: values {100003 -> "A", 130001 -> "B"} writes keys "100003" and "130001".
		for (int i = 0; i < values.size(); i++) {
			int key = values.keyAt(i);
			// Writing a key that is already stored overwrites its old text.
			prefsEditor.putString(String.valueOf(key), values.get(key));
		}
		// One commit after the loop saves every entry in a single synchronous write, not one disk
		// write per entry. Its boolean result is ignored.
		prefsEditor.commit();
	}

	/**
	 * Writes each given entry as three log lines: a constant declaration, an append call, and a
	 * comparison with the built-in table. Null or empty input returns without creating files. The
	 * table in messages must already be loaded. Any exception, including one from an unloaded
	 * table, is caught and its stack trace printed.
	 */
	public void exportComparison(SparseArray<String> values) {
		if (values == null || values.size() == 0) {
			return;
		}
		// try-with-resources closes all three streams when the block ends, in reverse order of
		// opening, even after an exception. openLogFile receives only a file name.
		try (FileOutputStream osID = HexFileLogger.openLogFile("id.log");
				FileOutputStream osLoad = HexFileLogger.openLogFile("log.log");
				FileOutputStream osCompare = HexFileLogger.openLogFile("cacheMapNet.log")) {
			// Entries are visited in SparseArray index order, which is ascending key order, so the
			// log lines come out sorted by code.
			for (int i = 0; i < values.size(); i++) {
				int key = values.keyAt(i);
				// getBytes() uses the platform default charset, which on Android is UTF-8. Example
				// for key 100003: the line declares ERROR_CODE_100003 with value 100003.
				osID.write(("public static final int ERROR_CODE_" + key + " = " + key + ";"
						+ "\n").getBytes());
				// The emitted line calls errorCodes.append, not messages.append, with the incoming
				// text placed between double quotes.
				osLoad.write(("errorCodes.append(ERROR_CODE_" + key + ", \"" + values.get(key)
						+ "\")" + "\n").getBytes());
				// indexOfKey is negative when the built-in table lacks the key. That case writes a
				// [cache beless:] line holding only the code and the incoming text.
				if (messages.indexOfKey(key) < 0) {
					osCompare.write(("[cache beless:]" + " \t " + "[id]" + " \t" + key
							+ "\t " + "[net]" + " \t" + values.get(key) + "\n").getBytes());
				} else {
					// Compares the two texts after removing both the ASCII and the full-width
					// exclamation mark, so a difference in that mark's width alone is not a
					// mismatch. Example: built-in "abc!" and incoming "abc！" both become "abc" and
					// produce a [cache issame:] line. replaceAll treats its argument as a regex,
					// and ! has no special meaning there.
					if (!(messages.get(key).replaceAll("!", "").replaceAll("！", "")).equals(values.get(
							key).replaceAll("!", "").replaceAll("！", ""))) {
						// A mismatch line carries both texts, the incoming one first and then the
						// built-in one.
						osCompare.write(("[cache unsame:]" + " \t " + "[id]" + " \t" + key
								+ "\t " + "[net]" + " \t" + values.get(key) + "\t " + "[cache]" + " \t"
								+ messages.get(key) + "\n").getBytes());
					} else {
						// A match line also carries both texts, so the file lists every incoming
						// code with its result.
						osCompare.write(("[cache issame:]" + " \t " + "[id]" + " \t" + key
								+ "\t " + "[net]" + " \t" + values.get(key) + "\t " + "[cache]" + " \t"
								+ messages.get(key) + "\n").getBytes());
					}
				}
			}
			osID.flush();
			osLoad.flush();
			osCompare.flush();
		} catch (Exception e) {
			// The method returns normally after any failure, and the files keep whatever lines
			// were written before it.
			e.printStackTrace();
		}
	}
}
