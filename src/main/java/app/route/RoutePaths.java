/*
 * Holds the route path strings for the app's screens, grouped by module, plus a set of integer
 * request codes. Each module has a root such as "/mine". Each screen path adds the screen name
 * under that root, as in "/mine/SettingActivity". Every path is a compile-time constant marked
 * non-null.
 */
package app.route;

import androidx.annotation.NonNull;

/**
 * All members are public static constants except INSTANCE. Callers read the values straight from
 * the class and need no object.
 */
public final class RoutePaths {
    /**
     * module: mine
     */
    @NonNull
    public static final String MINE = "/mine";

    /**
     * Paths in the mine module all begin with the MINE root. A new screen there should keep that
     * "/mine/Name" form so it stays grouped with its module.
     */
    @NonNull
    public static final String MINE_FRAGMENT = "/mine/MineFragment";

    @NonNull
    public static final String MINE_PB_FRAGMENT = "/mine/MinePBFragment";

    @NonNull
    public static final String SETTING_ACTIVITY = "/mine/SettingActivity";

    @NonNull
    public static final String VIP_CENTER_ACTIVITY = "/mine/VipCenterActivity";

    @NonNull
    public static final String FEEDBACK_ACTIVITY = "/mine/FeedbackActivity";

    @NonNull
    public static final String ONLINE_SERVICE_ACTIVITY = "/mine/OnlineServiceActivity";

    @NonNull
    public static final String MESSAGE_CENTER_ACTIVITY = "/mine/MessageCenterActivity";

    @NonNull
    public static final String MESSAGE_DETAILS_ACTIVITY = "/mine/MessageDetailsActivity";

    @NonNull
    public static final String EXPORT_USER_INFO_ACTIVITY = "/mine/ExportUserInfoActivity";

    @NonNull
    public static final String COINS_PURCHASE_ACTIVITY = "/mine/CoinsPurchaseActivity";

    @NonNull
    public static final String WALLET_ACTIVITY = "/mine/WalletActivity";

    @NonNull
    public static final String HISTORY_RECEIVED_ACTIVITY = "/mine/HistoryReceivedActivity";

    @NonNull
    public static final String REWARDS_ACTIVITY = "/mine/RewardsActivity";

    @NonNull
    public static final String WANT_BOOK_ACTIVITY = "/mine/WantBookActivity";

    @NonNull
    public static final String WANT_BOOK_RECORD_ACTIVITY = "/mine/WantBookRecordActivity";

    @NonNull
    public static final String UPLOAD_BOOK_ACTIVITY = "/mine/UploadBookActivity";

    @NonNull
    public static final String LANGUAGE_ACTIVITY = "/mine/LanguageActivity";

    /**
     * module: novel
     */
    @NonNull
    public static final String NOVEL = "/novel";

    /**
     * Novel screens follow the same pattern under the "/novel" root.
     */
    @NonNull
    public static final String NOVEL_DETAILS_ACTIVITY = "/novel/NovelDetailsActivity";

    @NonNull
    public static final String NOVEL_READ_ACTIVITY = "/novel/NovelReadActivity";

    @NonNull
    public static final String NOVEL_COMMENT_ACTIVITY = "/novel/NovelCommentActivity";

    /**
     * module: wheel
     */
    @NonNull
    public static final String WHEEL = "/wheel";

    /**
     * The wheel module has a single screen path under its root.
     */
    @NonNull
    public static final String EDIT_GROUP_ACTIVITY = "/wheel/EditGroupActivity";

    /**
     * module: game
     */
    @NonNull
    public static final String GAME = "/game";

    /**
     * In the game module, some routes have a REQUEST_CODE constant declared just after them.
     */
    @NonNull
    public static final String COIN_TOSSING_ACTIVITY = "/game/CoinTossingActivity";
    /**
     * REQUEST_CODE_n equals 10000 plus n, from 10001 to 10009. A new code should keep both its
     * name and its number distinct from the others.
     */
    public static final int REQUEST_CODE_1 = 10001;

    @NonNull
    public static final String RANDOM_NUMBER_ACTIVITY = "/game/RandomNumberActivity";

    @NonNull
    public static final String BOMB_NOT_ACTIVITY = "/game/BombNotActivity";

    @NonNull
    public static final String FINGERTIP_ROULETTE_ACTIVITY = "/game/FingertipRouletteActivity";
    public static final int REQUEST_CODE_2 = 10002;

    @NonNull
    public static final String BIG_TALK_DICE_ACTIVITY = "/game/BigTalkDiceActivity";
    public static final int REQUEST_CODE_3 = 10003;

    @NonNull
    public static final String DICE_RATIO_ACTIVITY = "/game/DiceRatioActivity";
    public static final int REQUEST_CODE_4 = 10004;

    //////////////////用于做设置的跳转//////////////
    @NonNull
    public static final String BIG_TALK_DICE_SETTING_ACTIVITY="/game/BigTalkDiceSettingActivity";
    /**
     * The two setting paths sit in the game module, next to the dice screens they are declared
     * beside.
     */
    public static final int REQUEST_CODE_5 = 10005;
    @NonNull
    public static final String DICE_RATIO_SETTING_ACTIVITY="/game/DiceRatioSettingActivity";
    public static final int REQUEST_CODE_6 = 10006;
    /**
     * 请求码
     */
    public static final int REQUEST_CODE_7 = 10007;
    /**
     * REQUEST_CODE_7, REQUEST_CODE_8 and REQUEST_CODE_9 are declared with no route beside them.
     */
    public static final int REQUEST_CODE_8 = 10008;
    public static final int REQUEST_CODE_9 = 10009;
    /**
     * module:basic_module
     * */

    @NonNull
    public static final String BASIC_MODULE = "/basic_module";

    /**
     * Basic module paths live under "/basic_module".
     */
    @NonNull
    public static final String BASIC_MODULE_H5_ACTIVITY = "/basic_module/H5Activity";

    /**
     * Joining the two literals yields "/basic_module/WebPayActivity", which is still a
     * compile-time constant. It has the same form as the paths written as a single literal.
     */
    @NonNull
    public static final String BASIC_MODULE_WEB_PAY_ACTIVITY="/basic_module/"+"WebPayActivity";

    @NonNull
    public static final String BASIC_MODULE_WEB_GAME_ACTIVITY="/basic_module/"+ "WebGameActivity";

    @NonNull
    public static final String BASIC_MODULE_SPLASH_ACTIVITY="/basic_module/"+"SplashActivity";

    /**
     * module: library
     */
    @NonNull
    public static final String LIBRARY = "/library";

    /**
     * Library and discover follow the same module-root pattern.
     */
    @NonNull
    public static final String LIBRARY_FRAGMENT = "/library/LibraryFragment";

    @NonNull
    public static final String READING_HISTORY_ACTIVITY = "/library/ReadingHistoryActivity";

    /**
     * module: discover
     */
    @NonNull
    public static final String DISCOVER = "/discover";

    @NonNull
    public static final String DISCOVER_FRAGMENT = "/discover/DiscoverFragment";

    @NonNull
    public static final String DISCOVER_MORE_ACTIVITY = "/discover/DiscoverMoreActivity";
    /**
     * module: login
     */
    @NonNull
    public static final String LOGIN = "/login";
    /**
     * Login screens sit under the "/login" root.
     */
    @NonNull
    public static final String AGREEMENT_ACTIVITY = "/login/AgreementActivity";
    @NonNull
    public static final String LOGIN_ACTIVITY = "/login/LoginActivity";
    @NonNull
    public static final String VERIFICATION_CODE_LOGIN_ACTIVITY = "/login/VerificationCodeLoginActivity";
    /**
     * A shared instance of the class. All the path and code values are static, so they can be read
     * without it.
     */
    @NonNull
    public static final RoutePaths INSTANCE = new RoutePaths();

}
