/*
 * Checks whether the account has enough points for a feature and deducts them. The cost comes from
 * the CreditsConfig cache, which is reloaded from DeviceInfo's feature list when the cached value
 * is not positive. The balance comes from AhzyApi, resolved through Koin. deductFeatureCost runs
 * the check first, then deductPoints, and on success posts the new balance to pointsLiveData.
 * Fetch errors are turned into 0 or null, so callers get a result they cannot use rather than an
 * exception.
 */
package com.melritro.util

import androidx.lifecycle.MutableLiveData
import com.welsalia.common.DeviceInfo
import com.welsalia.common.net.AhzyApi
import org.koin.java.KoinJavaComponent

object FeatureCostManager {
    private val _pointsLiveData = MutableLiveData<Int>()
    val pointsLiveData: MutableLiveData<Int> get() = _pointsLiveData

    data class FeatureCostResult(
        val canUse: Boolean,
        val cost: Int,
        val remainingCredits: Int,
        val message: String
    )

    suspend fun checkFeatureCost(type: CreditsConfig.FeatureType): FeatureCostResult {
        val cost = fetchFeatureCost(type)
        val available = fetchAvailablePoints()
        return when {
            // A cost that is not positive means the config could not be loaded, and this is tested
            // before the balance; with cost 5 and balance 3, the next branch gives canUse false.
            cost <= 0 -> FeatureCostResult(false, 0, available, "获取灵感值配置失败，请稍后重试")
            available < cost -> FeatureCostResult(false, cost, available, "灵感值不足，本次需要${cost}，当前剩余${available}")
            else -> FeatureCostResult(true, cost, available, "")
        }
    }

    suspend fun deductFeatureCost(type: CreditsConfig.FeatureType): FeatureCostResult {
        val check = checkFeatureCost(type)
        if (!check.canUse || check.cost <= 0) return check
        val remaining = deductPoints(type)
        return if (remaining != null) {
            val result = FeatureCostResult(true, check.cost, remaining, "本次消耗${check.cost}灵感值，剩余${remaining}")
            // postValue lets this run from a background coroutine.
            _pointsLiveData.postValue(remaining)
            result
        } else {
            // remainingCredits here is the balance read before the deduction attempt.
            FeatureCostResult(false, check.cost, check.remainingCredits, "灵感值扣减失败，请稍后重试")
        }
    }

    suspend fun fetchAvailablePoints(): Int {
        return try {
            KoinJavaComponent.get<AhzyApi>(AhzyApi::class.java).queryAccountPoint().availablePoint
        } catch (e: Throwable) {
            // A failed query reads as a balance of 0, so the check reports too few points.
            0
        }
    }

    suspend fun fetchFeatureCost(type: CreditsConfig.FeatureType): Int {
        val cached = CreditsConfig.getPoints(type)
        // A positive cached value skips the feature-list reload.
        if (cached > 0) return cached
        return try {
            CreditsConfig.initFromFeatureList(DeviceInfo.getFeatureList())
            CreditsConfig.getPoints(type)
        } catch (e: Throwable) {
            0
        }
    }

    suspend fun deductPoints(type: CreditsConfig.FeatureType): Int? {
        val cost = fetchFeatureCost(type)
        if (cost <= 0) {
            type.configKey
            return null
        }
        val name = type.featureNames.firstOrNull().orEmpty().ifBlank { type.configKey }
        return try {
            // The first value of the pair marks success and the second is the new balance.
            DeviceInfo.deductAccountPoints(cost, name).let { if (it.first) it.second else null }
        } catch (e: Throwable) {
            type.configKey
            null
        }
    }
}
