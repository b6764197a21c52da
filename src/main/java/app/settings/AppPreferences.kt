/*
 * Keeps the app's local settings and user session in one object. Plain values and drafts are
 * stored through the PreferenceUtils singleton under the string keys declared here, and config
 * beans are saved as JSON through GsonUtils and parsed back on each read. User, account and login
 * data are not kept here: every call goes to the repository that RepositoryManager currently
 * holds. Getters give a default when nothing is stored, so callers can read before any setter has
 * run.
 */
package app.settings

import app.common.GsonUtils
import app.common.PreferenceUtils
import com.selmetra.lib_repository.RepositoryManager
import com.selmetra.lib_repository.po.UserInfo
import ads.DemoTimesBean
import ads.DiceConfigBean
import repo.UserRepo
import java.util.Locale

object AppPreferences {
    fun setUserInfo(userInfo: UserInfo) {
        RepositoryManager.getOrCreateInstance().saveUser(userInfo)
    }

    const val wheelDraftKey = "WHEEL_DRAFT"
    fun saveWheelDraft(result: String) {
        PreferenceUtils.getInstance()
            .putString(wheelDraftKey, result)
    }

    /**
     * Locales are matched by equality, so only the bare constants count. ENGLISH stores 1 and
     * TAIWAN stores 2 under both language keys. Any other locale, for example Locale.US, stores 0
     * under the setting key and leaves the language number unchanged.
     */
    fun setLanguage(type: Locale) {
        val langType = when (type) {
            Locale.ENGLISH -> {
                setLanguageNumber(1)
                1
            }

            Locale.TAIWAN -> {
                setLanguageNumber(2)
                2
            }

            else -> {
                0
            }
        }
        PreferenceUtils.getInstance().putInt(languageSettingKey, langType)
    }

    fun getLanguage(): Locale {
        // An unset value (0) or any unknown code falls back to ENGLISH, so a stored 0 from
        // setLanguage reads back as English.
        return when (PreferenceUtils.getInstance().getInt(languageSettingKey, 0)) {
            1 -> Locale.ENGLISH
            2 -> Locale.TAIWAN
            else -> Locale.ENGLISH
        }
    }

    fun getUserStore(): UserRepo {
        // The current repository is looked up again on every call, so results follow whichever
        // repository RepositoryManager holds at that moment.
        val repository = RepositoryManager.getOrCreateInstance().currentRepository
        return repository.daoProvider.userRepo
    }

    fun getAccountInfo() = getUserStore().accountInfo
    fun getPlayerData() = getUserStore().playerData
    /**
     * Reads the id from the stored UserInfo.
     */
    fun getUserId(): Long {
        return getUserInfo2().user_id
    }

    fun getUserInfo2(): UserInfo {
        return getUserStore().userInfo
    }

    fun isAgreementAccepted(): Boolean {
        return PreferenceUtils.getInstance()
            .getBoolean("AGREEMENT", false)
    }

    fun acceptAgreement() {
        PreferenceUtils.getInstance().putBoolean("AGREEMENT", true)
    }

    fun isLoggedIn(): Boolean {
        return RepositoryManager.getOrCreateInstance().isLogin()
    }

    /**
     * Clears only repository data; the preference keys in this object, such as the agreement flag,
     * are left as they are.
     */
    fun logout() {
        RepositoryManager.getOrCreateInstance().clearAllData()
    }

    fun getBombConfig(): String {
        // Returns an empty string when nothing has been saved, the same default used by
        // getRandomNumberConfig.
        return PreferenceUtils.getInstance().getString(bombConfigKey, "")
    }

    fun getMultilayerWheelCurrent(): Int {
        return PreferenceUtils.getInstance().getInt(multilayerWheelCurrentKey, 0)
    }

    fun getWheelMultilayerDraft(): String {
        return PreferenceUtils.getInstance().getString(wheelMultilayerDraftKey)
    }


    fun getRandomNumberConfig(): String {
        return PreferenceUtils.getInstance().getString(randomNumberConfigKey, "")
    }

    fun getSingleWheelCurrent(): Int {
        return PreferenceUtils.getInstance().getInt(singleWheelCurrentKey, 0)
    }

    fun getWheelDraft(): String {
        return PreferenceUtils.getInstance().getString(wheelDraftKey)
    }


    const val bombConfigKey = "BOMB_CONFIG"
    fun setBombConfig(config: String) {
        PreferenceUtils.getInstance()
            .putString(bombConfigKey, config)
    }

    const val bigTalkDiceKey = "BIG_TALK_DICE"
    /**
     * An empty stored string means no config has been saved, so a freshly constructed bean with
     * its own defaults is returned; otherwise the JSON written by setBigTalkDiceConfig is parsed.
     */
    fun getBigTalkDiceConfig(): DiceConfigBean {
        var result = PreferenceUtils.getInstance()
            .getString(bigTalkDiceKey, "")
        if (result.isEmpty()) {
            return DiceConfigBean()
        } else {
            return GsonUtils.fromJson(result, DiceConfigBean::class.java)
        }
    }

    /**
     * Holds the same bean type as the big-talk dice key but under its own key, so the two configs
     * are stored and read separately.
     */
    const val diceRatioKey = "DICE_RATIO"
    const val dimeTimeKey = "DIME_TIME"

    fun getDimeTimeConfig(): DemoTimesBean {
        var result = PreferenceUtils.getInstance()
            .getString(dimeTimeKey, "")
        if (result.isEmpty()) {
            return DemoTimesBean()
        } else {
            return GsonUtils.fromJson(result, DemoTimesBean::class.java)
        }
    }

    /**
     * Follows the same read pattern as getBigTalkDiceConfig: an empty string gives a new
     * DiceConfigBean, and anything else is parsed from JSON.
     */
    fun getDiceRatioConfig(): DiceConfigBean {
        var result = PreferenceUtils.getInstance()
            .getString(diceRatioKey, "")
        if (result.isEmpty()) {
            return DiceConfigBean()
        } else {
            return GsonUtils.fromJson(result, DiceConfigBean::class.java)
        }
    }

    fun setBigTalkDiceConfig(config: DiceConfigBean) {
        PreferenceUtils.getInstance()
            .putString(bigTalkDiceKey, GsonUtils.toJson(config))
    }

    fun setDimeTimeConfig(bean: DemoTimesBean) {
        PreferenceUtils.getInstance()
            .putString(dimeTimeKey, GsonUtils.toJson(bean))
    }

    fun setDiceRatioConfig(config: DiceConfigBean) {
        PreferenceUtils.getInstance()
            .putString(diceRatioKey, GsonUtils.toJson(config))
    }


    const val wheelMultilayerDraftKey = "WHEEL_MULTILAYER_DRAFT"
    fun setWheelMultilayerDraft(result: String) {
        PreferenceUtils.getInstance()
            .putString(wheelMultilayerDraftKey, result)
    }


    const val randomNumberConfigKey = "RANDOM_NUMBER_CONFIG"
    fun setRandomNumberConfig(config: String) {
        PreferenceUtils.getInstance()
            .putString(randomNumberConfigKey, config)
    }


    const val singleWheelCurrentKey = "SINGLE_WHEEL_CURRENT"
    fun setSingleWheelCurrent(i: Int) {
        PreferenceUtils.getInstance().putInt(singleWheelCurrentKey, i)
    }

    const val multilayerWheelCurrentKey = "MULTILAYER_WHEEL_CURRENT"
    fun setMultilayerWheelCurrent(i: Int) {
        PreferenceUtils.getInstance().putInt(multilayerWheelCurrentKey, i)
    }

    const val languageNumberKey = "LANGUAGE_NUMBER"
    fun setLanguageNumber(i: Int) {
        PreferenceUtils.getInstance().putInt(languageNumberKey, i)
    }

    fun getLanguageNumber(): Int {
        // The default here is 1, while the language setting defaults to 0; both values map to
        // English.
        return PreferenceUtils.getInstance().getInt(languageNumberKey, 1)
    }

    const val languageSettingKey = "LANGUAGE_SETTING" // 1=英文  2=繁体中文

    fun isVip(): Boolean {
        // Short-circuits when user_type is 0. The expiry is multiplied by 1000 before it is
        // compared with the clock in milliseconds, so a stored 1_700_000_000 becomes
        // 1_700_000_000_000 ms, and the user counts as VIP only while that is still in the future.
        return getUserInfo2().user_type != 0 && getUserInfo2().vip_expires_time * 1000 - System.currentTimeMillis() > 0

    }
}
