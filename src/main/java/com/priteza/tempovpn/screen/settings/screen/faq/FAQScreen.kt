/*
 * FAQScreen shows a top app bar and a vertically scrolling column holding two gradient cards, all
 * text taken from string resources. The bar has a bold title and a back button that pops the
 * NavController back stack, over a transparent container. GradientCard wraps any content in a
 * full-width, rounded card whose only visible fill is the gradient picked from cardGradients by
 * index.
 */
package com.priteza.tempovpn.screen.settings.screen.faq

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.QuestionAnswer
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.priteza.tempovpn.R
import com.priteza.tempovpn.ui.theme.cardGradients

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FAQScreen(navController: NavController) {
    // innerPadding is applied before fillMaxSize and verticalScroll, so the scrolling area starts
    // below the top bar. The horizontal 20 dp padding comes after verticalScroll, so it insets the
    // content rather than the scroll container. If the back stack has nothing to pop, popBackStack
    // returns false and the screen stays.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = stringResource(R.string.faq_title),
                        fontSize = 24.sp,
                        fontWeight = FontWeight.Bold,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.back),
                            modifier = Modifier.size(28.dp),
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
        ) {
            // The outer 24 dp spacers at the top, between cards and at the bottom scroll with the
            // content, since they sit inside the scrolled Column.
            Spacer(modifier = Modifier.height(24.dp))
            // Index 0 selects the first gradient. Only this icon takes its tint from the theme's
            // primary colour; the texts are fixed black so they stay readable on the gradient
            // regardless of theme.
            GradientCard(gradient = 0) {
                Icon(
                    Icons.Filled.QuestionAnswer,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.faq_title),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // The description uses black at 70% alpha and overrides the style's line height
                // with 20 sp.
                Text(
                    text = stringResource(R.string.faq_description),
                    color = Color.Black.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
            // Index 1 requires cardGradients to hold at least two entries; a shorter list makes
            // this card throw when it is composed.
            GradientCard(gradient = 1) {
                Icon(
                    Icons.Filled.Email,
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                    tint = Color.Black,
                )
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.faq_contact_title),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                )
                Spacer(modifier = Modifier.height(8.dp))
                // No lineHeight is set here, so this description uses the one from bodyMedium.
                Text(
                    text = stringResource(R.string.faq_contact_description),
                    color = Color.Black.copy(alpha = 0.7f),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

/**
 * The Card has a transparent container and zero elevation, so the gradient drawn by the inner
 * Column is the only fill. The same 20 dp rounded shape is passed to both the Card and the
 * background so their corners line up. gradient indexes cardGradients directly, without a range
 * check.
 */
@Composable
private fun GradientCard(gradient: Int, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(containerColor = Color.Transparent),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        // background comes before padding(24.dp), so the gradient also covers the padded margin
        // around the centred content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(cardGradients[gradient], RoundedCornerShape(20.dp))
                .padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) { content() }
    }
}
