package com.elrazo.hkshanghutong.view.upgrade

import com.elrazo.hkshanghutong.AppTest
import com.elrazo.hkshanghutong.R
import com.elrazo.hkshanghutong.utils.SPUtils
import com.elrazo.hkshanghutong.view.detection.activity.detection.DetectionActivity
import com.elrazo.hkshanghutong.view.main.activity.main.MainActivity
import com.elrazo.hkshanghutong.view.mine.activity.setting.SettingActivity
import com.elrazo.hkshanghutong.view.serviceProvider.ServiceProviderMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/**
 * The upgrade offer. Its data comes from the Bugly upgrade service, which this device cannot reach:
 * the app runs to that service's empty answer (no upgrade known).
 */
class UpgradeTest : AppTest() {

    private fun upgradeAsked(): Boolean {
        var asked = false
        while (true) {
            val next = nextScreen() ?: return asked
            if (next == UpgradeActivity::class.java.name) asked = true
        }
    }

    // UP1
    @Test
    fun withNoUpgradeKnownNoScreenOffersOneAndSettingsSaysItIsTheLatest() {
        signIn()
        for (shell in listOf(MainActivity::class.java, ServiceProviderMainActivity::class.java, DetectionActivity::class.java)) {
            launch(shell)
            assertFalse(shell.simpleName, upgradeAsked())
        }
        val settings = launch(SettingActivity::class.java)
        settings.click(R.id.mVersion)
        assertEquals("目前是最新的版本", lastToast())
        assertFalse(upgradeAsked())
    }
}
