/*
 * Holds two fixed composable lambdas for the onboarding screen as properties of an object, so each
 * is built once and passed by reference as slot content. One fills a row with a dimmed
 * previous-button label, and the other lays out five numbered beta notices in a padded column
 * spaced 16 dp apart.
 */
package com.priteza.tempovpn.screen.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.priteza.tempovpn.R

/**
 * As an object, it initialises its properties once on first access and shares them with every
 * caller.
 */
internal object ComposableSingletonsOnboardingScreenKt {
    // Label of the "previous" text button.
    val lambda_282140827: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.onboarding_button_previous),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.6f),
        )
    }

    // Body of the beta notice card.
    val lambda_406492178: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Each call passes a digit string and a localised notice text, and the column shows
            // them in call order.
            NoticeItem(
                "1",
                stringResource(R.string.onboarding_beta_notice_1),
            )
            NoticeItem(
                "2",
                stringResource(R.string.onboarding_beta_notice_2),
            )
            NoticeItem(
                "3",
                stringResource(R.string.onboarding_beta_notice_3),
            )
            NoticeItem(
                "4",
                stringResource(R.string.onboarding_beta_notice_4),
            )
            NoticeItem(
                "5",
                stringResource(R.string.onboarding_beta_notice_5),
            )
        }
    }
}
