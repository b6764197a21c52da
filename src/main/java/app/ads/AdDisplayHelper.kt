/*
 * Builds a fallback chain of ad-network objects for banner, rewarded-video and splash ads, then
 * starts the chain at its first link. Each method looks up the channel's codes through
 * ChannelRegistry and creates one instance per network. It then walks indexList: the entry at
 * position 0 to 4 picks which instance fills that slot, by comparing the entry against the ids
 * from SdkSortIds. The filled slots are linked in order with setNext, and only the head gets the
 * show or load call. If slot 0 is still empty, the callback's onError is called instead.
 */
package app.ads

import ads.callback.SplashAdCallback
import ads.callback.RewardVideoAdCallback
import ads.callback.BannerAdCallback
import ad.splash.BaseSplashAd
import ad.splash.GdtSplashAd
import ad.splash.GroMoreSplashAd
import ad.splash.KuaishouSplashAd
import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import app.banner.BannerAdBase
import app.banner.FallbackBannerAd
import app.banner.GdtBannerAd
import app.banner.GroMoreBannerAd
import app.rewardad.GdtRewardAd
import app.rewardad.GroMoreRewardAd
import app.rewardad.KuaishouRewardAd
import app.rewardad.RewardAdBase
import channel.ChannelRegistry
import sdksort.SdkSortIds

object AdDisplayHelper {

    /**
     * Shows a banner in adContainer and tries the networks in the order indexList gives.
     * expressViewWidth and expressViewHeight go only to the head's show call.
     * lastLoadedSdkTimoutTime is given only to the GdtBannerAd instance.
     */
    fun showBannerAd(
        activity: Activity,
        adContainer: FrameLayout,
        callBack: BannerAdCallback,
        indexList: ArrayList<Int>,
        expressViewWidth: Int,
        expressViewHeight: Int,
        lastLoadedSdkTimoutTime: Int,
        mChannelId: Int
    ) {
        val adConfig = ChannelRegistry.findById(mChannelId)

        // Each network's id is read once here. An indexList entry that matches none of these four
        // values leaves its slot null.
        val sdkGroMore: Int = SdkSortIds.getGroMore()
        val sdkCsjFull: Int = SdkSortIds.getCsjFull()
        val sdkKuaishou: Int = SdkSortIds.getKuaishou()
        val sdkYlh: Int = SdkSortIds.getYlh()


        val ksAd = FallbackBannerAd(adConfig?.ks_code.toString())
        // A channel config must exist for mChannelId, because this !! throws NullPointerException
        // when findById returns null. After this line adConfig is smart-cast to non-null, so the
        // next lines read csj_code and ylh_code without safe calls.
        val groMoreAd = GroMoreBannerAd(adConfig?.gromore_code!!)
        // The CSJ id is served by the same GroMoreBannerAd class as GroMore; the two differ only
        // in the code they are given.
        val csjAd = GroMoreBannerAd(adConfig.csj_code)
        // Only the GDT banner gets a timeout; the other three instances are built without one.
        val ylhAd = GdtBannerAd(adConfig.ylh_code).apply { setTimeout(lastLoadedSdkTimoutTime) }
        // These are slots 0 to 4 of the chain, filled by position in indexList. Entries past index
        // 4 are ignored because the when has no branch for them. A duplicated id puts the same
        // instance into two slots, and that instance then gets setNext twice.
        var adError: BannerAdBase? = null
        var adError1: BannerAdBase? = null
        var adError2: BannerAdBase? = null
        var adError3: BannerAdBase? = null
        var adError4: BannerAdBase? = null


        // Example: indexList [ylh, groMore] puts ylhAd in slot 0 and groMoreAd in slot 1. With
        // [groMore, 99, ylh], slot 1 stays null, so groMoreAd.setNext(null) is called and ylhAd in
        // slot 2 is never linked from the head.
        indexList.forEachIndexed { index, sdkIndex ->
            when (index) {
                0 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError = ksAd
                    } else if (sdkIndex == sdkYlh) {
                        adError = ylhAd
                    }
                }

                1 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError1 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError1 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError1 = ksAd
                    } else if (sdkIndex == sdkYlh) {
                        adError1 = ylhAd
                    }
                }

                2 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError2 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError2 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError2 = ksAd
                    } else if (sdkIndex == sdkYlh) {
                        adError2 = ylhAd
                    }
                }

                3 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError3 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError3 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError3 = ksAd
                    } else if (sdkIndex == sdkYlh) {
                        adError3 = ylhAd
                    }
                }

                4 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError4 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError4 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError4 = ksAd
                    } else if (sdkIndex == sdkYlh) {
                        adError4 = ylhAd
                    }
                }
            }
        }

        // 按 indexList 的顺序串联
        adError?.setNext(adError1)
        // Each safe call is skipped when its slot is null. The chain therefore reaches only as far
        // as the first empty slot.
        adError1?.setNext(adError2)
        adError2?.setNext(adError3)
        adError3?.setNext(adError4)

        // Only the head is started; the later slots are reached only through their setNext links.
        adError?.show(
            activity,
            adContainer,
            callBack,
            expressViewWidth,
            expressViewHeight
        )
        // This covers an empty indexList, and also a slot 0 whose id matched no network, even when
        // later slots were filled.
        if (adError == null) {
            callBack.onError("没有广告配置")
        }
    }

    /**
     * Same slot and chain rules as showBannerAd, built from the RewardAdBase classes. No
     * timeout is set on any ad here.
     */
    fun showRewardAd(
        activity: Activity,
        callBack: RewardVideoAdCallback,
        application: Application,
        indexList: ArrayList<Int>,
        mChannelId: Int
    ) {
        val adConfig = ChannelRegistry.findById(mChannelId)
        var adError: RewardAdBase? = null
        var adError1: RewardAdBase? = null
        var adError2: RewardAdBase? = null
        var adError3: RewardAdBase? = null
        var adError4: RewardAdBase? = null
        val kuaIShouAd = KuaishouRewardAd(adConfig?.ks_code.toString())
        // As in showBannerAd, a missing channel config throws NullPointerException here, before
        // any ad object is used.
        val groMoreAd = GroMoreRewardAd(adConfig?.gromore_code!!)
        val csjAd = GroMoreRewardAd(adConfig.csj_code)
        val ylhAd = GdtRewardAd(adConfig.ylh_code)
        val sdkGroMore: Int = SdkSortIds.getGroMore()
        val sdkCsjFull: Int = SdkSortIds.getCsjFull()
        val sdkKuaishou: Int = SdkSortIds.getKuaishou()
        val sdkYlh: Int = SdkSortIds.getYlh()

        // This uses the same position-to-slot mapping as the banner loop, so only the first five
        // entries of indexList count.
        indexList.forEachIndexed { index, sdkIndex ->
            when (index) {
                0 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError = kuaIShouAd
                    } else if (sdkIndex == sdkYlh) {
                        adError = ylhAd
                    }
                }

                1 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError1 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError1 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError1 = kuaIShouAd
                    } else if (sdkIndex == sdkYlh) {
                        adError1 = ylhAd
                    }
                }

                2 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError2 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError2 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError2 = kuaIShouAd
                    } else if (sdkIndex == sdkYlh) {
                        adError2 = ylhAd
                    }
                }

                3 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError3 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError3 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError3 = kuaIShouAd
                    } else if (sdkIndex == sdkYlh) {
                        adError3 = ylhAd
                    }
                }

                4 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError4 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError4 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError4 = kuaIShouAd
                    } else if (sdkIndex == sdkYlh) {
                        adError4 = ylhAd
                    }
                }
            }
        }

        // 按 indexList 的顺序串联
        adError?.setNext(adError1)
        adError1?.setNext(adError2)
        adError2?.setNext(adError3)
        adError3?.setNext(adError4)

        // Unlike the banner path, the head's show call takes the Application as well as the
        // Activity.
        adError?.show(
            activity,
            callBack,
            application
        )
        // Reached when slot 0 is empty, including when indexList is empty.
        if (adError == null) {
            callBack.onError("没有广告配置")
        }
    }

    /**
     * Loads a splash ad into flContainer with the same slot and chain rules as showBannerAd. Here
     * the Kuaishou id is served by KuaishouSplashAd, while the banner path uses FallbackBannerAd.
     */
    fun showSplashAd(
        activity: Activity,
        flContainer: FrameLayout,
        callBack: SplashAdCallback,
        indexList: ArrayList<Int>,
        mChannelId: Int
    ) {
        val adConfig = ChannelRegistry.findById(mChannelId)
        var adError: BaseSplashAd? = null
        var adError1: BaseSplashAd? = null
        var adError2: BaseSplashAd? = null
        var adError3: BaseSplashAd? = null
        var adError4: BaseSplashAd? = null
        val kuaIShouAd = KuaishouSplashAd(adConfig?.ks_code.toString())
        // Throws NullPointerException here if ChannelRegistry has no config for mChannelId.
        val groMoreAd = GroMoreSplashAd(adConfig?.gromore_code!!)
        // The CSJ id is served by the GroMore splash class, set up with csj_code.
        val csjAd = GroMoreSplashAd(adConfig.csj_code)
        val ylhAd = GdtSplashAd(adConfig.ylh_code)
        val sdkGroMore: Int = SdkSortIds.getGroMore()
        val sdkCsjFull: Int = SdkSortIds.getCsjFull()
        val sdkKuaishou: Int = SdkSortIds.getKuaishou()
        val sdkYlh: Int = SdkSortIds.getYlh()

        // An entry that matches no network leaves its slot null, and that cuts the chain at that
        // point.
        indexList.forEachIndexed { index, sdkIndex ->
            when (index) {
                0 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError = kuaIShouAd
                    } else if (sdkIndex == sdkYlh) {
                        adError = ylhAd
                    }
                }

                1 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError1 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError1 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError1 = kuaIShouAd
                    } else if (sdkIndex == sdkYlh) {
                        adError1 = ylhAd
                    }
                }

                2 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError2 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError2 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError2 = kuaIShouAd
                    } else if (sdkIndex == sdkYlh) {
                        adError2 = ylhAd
                    }
                }

                3 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError3 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError3 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError3 = kuaIShouAd
                    } else if (sdkIndex == sdkYlh) {
                        adError3 = ylhAd
                    }
                }

                4 -> {
                    if (sdkIndex == sdkGroMore) {
                        adError4 = groMoreAd
                    } else if (sdkIndex == sdkCsjFull) {
                        adError4 = csjAd
                    } else if (sdkIndex == sdkKuaishou) {
                        adError4 = kuaIShouAd
                    } else if (sdkIndex == sdkYlh) {
                        adError4 = ylhAd
                    }
                }
            }
        }

        // 按 indexList 的顺序串联
        adError?.setNext(adError1)
        adError1?.setNext(adError2)
        adError2?.setNext(adError3)
        adError3?.setNext(adError4)

        // loadSplash is called on the head only; the other slots take part only through the links
        // set above.
        adError?.loadSplash(
            activity,
            flContainer,
            callBack
        )
        // Reports the missing configuration when no network filled slot 0.
        if (adError == null) {
            callBack.onError("没有广告配置")
        }
    }
}
