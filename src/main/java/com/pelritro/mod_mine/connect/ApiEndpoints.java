/*
 * Groups the server request paths for login, profile, notices, account export and cancellation,
 * feedback, customer-service chat, agreements and payment as constants. Each is a relative path
 * whose s query parameter names a V1 action of the form Group.Action.
 */
package com.pelritro.mod_mine.connect;

import androidx.annotation.NonNull;

public final class ApiEndpoints {
	@NonNull
	public static final ApiEndpoints instance = new ApiEndpoints();

	/**
	 * Login flow covers phone login, sending an SMS code and logging in with that code.
	 */
	@NonNull
	public static final String mobileLoginPath = "/?s=V1.Login.MobileLogin";
	@NonNull
	public static final String sendSmsPath = "/?s=V1.Login.SendSms";
	@NonNull
	public static final String loginCodePath = "/?s=V1.Login.LoginCode";

	@NonNull
	public static final String userProfilePath = "/?s=V1.User.Profile";

	/**
	 * Notice actions share the V1.Notice prefix and differ only in the final action name.
	 */
	@NonNull
	public static final String noticeListPath = "/?s=V1.Notice.NoticeList";
	@NonNull
	public static final String noticeDetailPath = "/?s=V1.Notice.Detail";
	@NonNull
	public static final String noticeDeletePath = "/?s=V1.Notice.Delete";
	@NonNull
	public static final String checkNoticePath = "/?s=V1.Notice.CheckNotice";

	/**
	 * Account-data actions cover exporting the user's information and cancelling the account.
	 */
	@NonNull
	public static final String exportUserInfoPath = "/?s=V1.User.ExportUserInfo";
	@NonNull
	public static final String cancellationPath = "/?s=V1.User.Cancellation";

	@NonNull
	public static final String addFeedbackPath = "/?s=V1.Feedback.AddFeedback";

	@NonNull
	public static final String customerServiceChatPath = "/?s=V1.CustomerService.Chat";

	/**
	 * Agreement texts are split into user, privacy and VIP terms.
	 */
	@NonNull
	public static final String userAgreementPath = "/?s=V1.Agreement.User";
	@NonNull
	public static final String privacyAgreementPath = "/?s=V1.Agreement.Privacy";
	@NonNull
	public static final String vipAgreementPath = "/?s=V1.Agreement.Vip";

	/**
	 * Payment covers the VIP price list, Alipay and Wxpay orders, and order status lookup.
	 */
	@NonNull
	public static final String vipPricePath = "/?s=V1.Payway.VipPrice";
	@NonNull
	public static final String alipayPath = "/?s=V1.Payway.Alipay";
	@NonNull
	public static final String wxpayPath = "/?s=V1.Payway.Wxpay";
	@NonNull
	public static final String orderStatusPath = "/?s=V1.Payway.Orderstatus";
}
