/*
 * Checks how CreditsConfig turns a feature list into per-feature credit costs. Each test passes
 * lists of local Feature objects to initFromFeatureList, then reads getPoints and the
 * initCountData counter. Between steps it runs the Robolectric main looper so that queued counter
 * updates arrive.
 */
package com.melritro.util

import android.app.Application
import com.melritro.util.CreditsConfig.FeatureType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The credit costs that every credits gate reads, as the feature list sets them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreditsConfigTest {

    /**
     * The shape of an entry given to initFromFeatureList; point is Any? so that a test can pass an
     * Int, a numeric String such as "7", or a non-numeric one.
     */
    class Feature(val configKey: String?, val name: String?, val point: Any?)

    @Test
    fun keyThenNameMatchingAndSkippedItems() {
        CreditsConfig.initFromFeatureList(
            listOf(
                Feature("credits_ai_image", "whatever", 5),
                Feature(null, "AI对口型使用所需积分", "7"),
                Feature("CREDITS_AI_PPT", "AI写作", 9),
                Feature(null, "AI写作", "abc"),
                Feature("unknown", "unknown", 3),
            )
        )
        assertEquals(5, CreditsConfig.getPoints(FeatureType.AI_IMAGE))
        assertEquals(7, CreditsConfig.getPoints(FeatureType.AI_LIP_SYNC))
        // the key wins over the name, and a non-numeric point is skipped
        assertEquals(9, CreditsConfig.getPoints(FeatureType.AI_PPT))
        /**
         * AI_WRITING reads 0, the value a feature keeps when no usable entry sets it.
         */
        assertEquals(0, CreditsConfig.getPoints(FeatureType.AI_WRITING))
    }

    @Test
    fun emptyListKeepsValuesAndNewListResetsMissingOnes() {
        CreditsConfig.initFromFeatureList(listOf(Feature("credits_ai_video", null, 12)))
        ShadowLooper.idleMainLooper()
        val count = CreditsConfig.initCountData.value!!
        // Neither an empty list nor null counts as an update, so the value 12 and the counter stay
        // as they were.
        CreditsConfig.initFromFeatureList(emptyList<Any>())
        CreditsConfig.initFromFeatureList(null)
        ShadowLooper.idleMainLooper()
        assertEquals(12, CreditsConfig.getPoints(FeatureType.AI_VIDEO))
        assertEquals(count, CreditsConfig.initCountData.value)

        // A new non-empty list replaces the whole table, so AI_VIDEO, which is absent from it,
        // drops to 0 and the counter rises by one.
        CreditsConfig.initFromFeatureList(listOf(Feature("credits_ai_image", null, 1)))
        ShadowLooper.idleMainLooper()
        assertEquals(0, CreditsConfig.getPoints(FeatureType.AI_VIDEO))
        assertEquals(count + 1, CreditsConfig.initCountData.value)
    }
}
